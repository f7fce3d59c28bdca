/*
 * Holds final references to the views of a profile-editing layout, all handed in through one
 * constructor, so callers and subclasses reach each view directly. The constructor passes the
 * binding component, root view and local field count to ViewDataBinding, then stores each view
 * argument in its matching field exactly once. Fields are declared in an order that differs from
 * the constructor's parameter order, so a caller must follow the parameter list, not the field
 * list. A protected viewModel slot typed EditProfileFragment is declared for subclasses, but
 * nothing in this class assigns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewmodel.EditProfileFragment;

/**
 * Abstract, so it is only created through a subclass, which supplies the constructor arguments and
 * the binding methods that ViewDataBinding leaves abstract.
 */
public abstract class ProfileBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * Root container of the layout, set from rootLayout_, which is the fourth constructor
     * argument, right after the three values forwarded to the superclass.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * separator1 through separator18 are typed only as View, so any View subtype may be supplied;
     * they take constructor arguments five to twenty-two, in order.
     */
    @NonNull
    public final View separator1;

    @NonNull
    public final View separator2;

    @NonNull
    public final View separator3;

    @NonNull
    public final View separator4;

    @NonNull
    public final View separator5;

    @NonNull
    public final View separator6;

    @NonNull
    public final View separator7;

    @NonNull
    public final View separator8;

    @NonNull
    public final View separator9;

    @NonNull
    public final View separator10;

    @NonNull
    public final View separator11;

    @NonNull
    public final View separator12;

    @NonNull
    public final View separator13;

    @NonNull
    public final View separator14;

    @NonNull
    public final View separator15;

    @NonNull
    public final View separator16;

    @NonNull
    public final View separator17;

    @NonNull
    public final View separator18;

    /**
     * icon1 through icon15 are passed as one consecutive run right after the toolbar argument and
     * are assigned in that same order.
     */
    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final ImageView icon5;

    @NonNull
    public final ImageView icon6;

    @NonNull
    public final ImageView icon7;

    @NonNull
    public final ImageView icon8;

    @NonNull
    public final ImageView icon9;

    @NonNull
    public final ImageView icon10;

    @NonNull
    public final ImageView icon11;

    @NonNull
    public final ImageView icon12;

    @NonNull
    public final ImageView icon13;

    @NonNull
    public final ImageView icon14;

    @NonNull
    public final ImageView icon15;

    /**
     * label1 through label24 arrive in one run after icon15_. Labels numbered 25 and up come from
     * scattered positions further along the parameter list.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    @NonNull
    public final TextView label6;

    @NonNull
    public final TextView label7;

    @NonNull
    public final TextView label8;

    @NonNull
    public final TextView label9;

    @NonNull
    public final TextView label10;

    @NonNull
    public final TextView label11;

    @NonNull
    public final TextView label12;

    @NonNull
    public final TextView label13;

    @NonNull
    public final TextView label14;

    @NonNull
    public final TextView label15;

    @NonNull
    public final TextView label16;

    @NonNull
    public final TextView label17;

    @NonNull
    public final TextView label18;

    @NonNull
    public final TextView label19;

    @NonNull
    public final TextView label20;

    @NonNull
    public final TextView label21;

    @NonNull
    public final TextView label22;

    @NonNull
    public final TextView label23;

    @NonNull
    public final TextView label24;

    /**
     * label27 to label34 and label45 are declared here next to the other public labels, but their
     * values come from the final run of nineteen parameters, label27_ through label45_, at the
     * very end of the constructor.
     */
    @NonNull
    public final TextView label27;

    @NonNull
    public final TextView label28;

    @NonNull
    public final TextView label29;

    @NonNull
    public final TextView label30;

    @NonNull
    public final TextView label31;

    @NonNull
    public final TextView label32;

    @NonNull
    public final TextView label33;

    @NonNull
    public final TextView label34;

    @NonNull
    public final TextView label45;

    /**
     * Assigned from progressBar_, which in the parameter list follows panel28_ rather than sitting
     * near the text fields declared beside it.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView subtitleText;

    /**
     * In the parameter list titleText_ comes before subtitleText_, the reverse of the declaration
     * order here. Both are TextViews, so swapping them at a call site would compile and cross the
     * two fields.
     */
    @NonNull
    public final TextView titleText;

    /**
     * value1 through value16 directly follow label24_ in the constructor, as one run of sixteen
     * TextViews.
     */
    @NonNull
    public final TextView value1;

    @NonNull
    public final TextView value2;

    @NonNull
    public final TextView value3;

    @NonNull
    public final TextView value4;

    @NonNull
    public final TextView value5;

    @NonNull
    public final TextView value6;

    @NonNull
    public final TextView value7;

    @NonNull
    public final TextView value8;

    @NonNull
    public final TextView value9;

    @NonNull
    public final TextView value10;

    @NonNull
    public final TextView value11;

    @NonNull
    public final TextView value12;

    @NonNull
    public final TextView value13;

    @NonNull
    public final TextView value14;

    @NonNull
    public final TextView value15;

    @NonNull
    public final TextView value16;

    protected ProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout_, View separator1_, View separator2_, View separator3_, View separator4_, View separator5_, View separator6_, View separator7_, View separator8_, View separator9_, View separator10_, View separator11_, View separator12_, View separator13_, View separator14_, View separator15_, View separator16_, View separator17_, View separator18_, TextView titleText_, TextView subtitleText_, LinearLayout leftPanel_, LinearLayout rightPanel_, app.ui.binding.IconTextBinding toolbar_, ImageView icon1_, ImageView icon2_, ImageView icon3_, ImageView icon4_, ImageView icon5_, ImageView icon6_, ImageView icon7_, ImageView icon8_, ImageView icon9_, ImageView icon10_, ImageView icon11_, ImageView icon12_, ImageView icon13_, ImageView icon14_, ImageView icon15_, TextView label1_, TextView label2_, TextView label3_, TextView label4_, TextView label5_, TextView label6_, TextView label7_, TextView label8_, TextView label9_, TextView label10_, TextView label11_, TextView label12_, TextView label13_, TextView label14_, TextView label15_, TextView label16_, TextView label17_, TextView label18_, TextView label19_, TextView label20_, TextView label21_, TextView label22_, TextView label23_, TextView label24_, TextView value1_, TextView value2_, TextView value3_, TextView value4_, TextView value5_, TextView value6_, TextView value7_, TextView value8_, TextView value9_, TextView value10_, TextView value11_, TextView value12_, TextView value13_, TextView value14_, TextView value15_, TextView value16_, ConstraintLayout panel1_, AppCompatImageView avatar_, TextView label25_, FrameLayout frame1_, TextView label26_, View divider_, ConstraintLayout panel2_, ConstraintLayout panel3_, ConstraintLayout panel4_, ConstraintLayout panel5_, LinearLayout row1_, ConstraintLayout panel6_, ConstraintLayout panel7_, ConstraintLayout panel8_, ConstraintLayout panel9_, ConstraintLayout panel10_, ConstraintLayout panel11_, ConstraintLayout panel12_, ConstraintLayout panel13_, ConstraintLayout panel14_, ConstraintLayout panel15_, GridLayout gridLayout_, ConstraintLayout panel16_, ConstraintLayout panel17_, ConstraintLayout panel18_, ConstraintLayout panel19_, ConstraintLayout panel20_, ConstraintLayout panel21_, LinearLayout row2_, ConstraintLayout panel22_, ConstraintLayout panel23_, ConstraintLayout panel24_, ConstraintLayout panel25_, ConstraintLayout panel26_, ConstraintLayout panel27_, ConstraintLayout panel28_, ProgressBar progressBar_, FrameLayout frame2_, FrameLayout frame3_, FrameLayout frame4_, FrameLayout frame5_, FrameLayout frame6_, FrameLayout frame7_, LinearLayout row3_, LinearLayout row4_, TextView label27_, TextView label28_, TextView label29_, TextView label30_, TextView label31_, TextView label32_, TextView label33_, TextView label34_, TextView label35_, TextView label36_, TextView label37_, TextView label38_, TextView label39_, TextView label40_, TextView label41_, TextView label42_, TextView label43_, TextView label44_, TextView label45_) {
        // Java requires the superclass call before any field assignment, and ViewDataBinding needs
        // the component, root and local field count from it.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored as given, in parameter order. Because the fields are final, this
        // is the only place any of them can be set, and every one must be assigned before the
        // constructor ends or the class does not compile.
        this.rootLayout = rootLayout_;
        this.separator1 = separator1_;
        this.separator2 = separator2_;
        this.separator3 = separator3_;
        this.separator4 = separator4_;
        this.separator5 = separator5_;
        this.separator6 = separator6_;
        this.separator7 = separator7_;
        this.separator8 = separator8_;
        this.separator9 = separator9_;
        this.separator10 = separator10_;
        this.separator11 = separator11_;
        this.separator12 = separator12_;
        this.separator13 = separator13_;
        this.separator14 = separator14_;
        this.separator15 = separator15_;
        this.separator16 = separator16_;
        this.separator17 = separator17_;
        this.separator18 = separator18_;
        this.titleText = titleText_;
        this.subtitleText = subtitleText_;
        // leftPanel, rightPanel and toolbar are declared after the constructor but are still
        // final, so they too must be set here.
        this.leftPanel = leftPanel_;
        this.rightPanel = rightPanel_;
        // toolbar holds an IconTextBinding instead of a View.
        this.toolbar = toolbar_;
        this.icon1 = icon1_;
        this.icon2 = icon2_;
        this.icon3 = icon3_;
        this.icon4 = icon4_;
        this.icon5 = icon5_;
        this.icon6 = icon6_;
        this.icon7 = icon7_;
        this.icon8 = icon8_;
        this.icon9 = icon9_;
        this.icon10 = icon10_;
        this.icon11 = icon11_;
        this.icon12 = icon12_;
        this.icon13 = icon13_;
        this.icon14 = icon14_;
        this.icon15 = icon15_;
        this.label1 = label1_;
        this.label2 = label2_;
        this.label3 = label3_;
        this.label4 = label4_;
        this.label5 = label5_;
        this.label6 = label6_;
        this.label7 = label7_;
        this.label8 = label8_;
        this.label9 = label9_;
        this.label10 = label10_;
        this.label11 = label11_;
        this.label12 = label12_;
        this.label13 = label13_;
        this.label14 = label14_;
        this.label15 = label15_;
        this.label16 = label16_;
        this.label17 = label17_;
        this.label18 = label18_;
        this.label19 = label19_;
        this.label20 = label20_;
        this.label21 = label21_;
        this.label22 = label22_;
        this.label23 = label23_;
        this.label24 = label24_;
        this.value1 = value1_;
        this.value2 = value2_;
        this.value3 = value3_;
        this.value4 = value4_;
        this.value5 = value5_;
        this.value6 = value6_;
        this.value7 = value7_;
        this.value8 = value8_;
        this.value9 = value9_;
        this.value10 = value10_;
        this.value11 = value11_;
        this.value12 = value12_;
        this.value13 = value13_;
        this.value14 = value14_;
        this.value15 = value15_;
        this.value16 = value16_;
        // From panel1 on, the arguments mix ConstraintLayout, LinearLayout, GridLayout,
        // FrameLayout and single views. The assignment order follows the parameter list exactly,
        // which differs from the declaration order further down.
        this.panel1 = panel1_;
        this.avatar = avatar_;
        this.label25 = label25_;
        this.frame1 = frame1_;
        this.label26 = label26_;
        this.divider = divider_;
        this.panel2 = panel2_;
        this.panel3 = panel3_;
        this.panel4 = panel4_;
        this.panel5 = panel5_;
        this.row1 = row1_;
        this.panel6 = panel6_;
        this.panel7 = panel7_;
        this.panel8 = panel8_;
        this.panel9 = panel9_;
        this.panel10 = panel10_;
        this.panel11 = panel11_;
        this.panel12 = panel12_;
        this.panel13 = panel13_;
        this.panel14 = panel14_;
        this.panel15 = panel15_;
        this.gridLayout = gridLayout_;
        this.panel16 = panel16_;
        this.panel17 = panel17_;
        this.panel18 = panel18_;
        this.panel19 = panel19_;
        this.panel20 = panel20_;
        this.panel21 = panel21_;
        this.row2 = row2_;
        this.panel22 = panel22_;
        this.panel23 = panel23_;
        this.panel24 = panel24_;
        this.panel25 = panel25_;
        this.panel26 = panel26_;
        this.panel27 = panel27_;
        this.panel28 = panel28_;
        // progressBar is assigned between panel28 and frame2, matching its position in the
        // parameter list.
        this.progressBar = progressBar_;
        this.frame2 = frame2_;
        this.frame3 = frame3_;
        this.frame4 = frame4_;
        this.frame5 = frame5_;
        this.frame6 = frame6_;
        this.frame7 = frame7_;
        this.row3 = row3_;
        this.row4 = row4_;
        // The last block assigns label27 through label45 from the final nineteen parameters.
        this.label27 = label27_;
        this.label28 = label28_;
        this.label29 = label29_;
        this.label30 = label30_;
        this.label31 = label31_;
        this.label32 = label32_;
        this.label33 = label33_;
        this.label34 = label34_;
        this.label35 = label35_;
        this.label36 = label36_;
        this.label37 = label37_;
        this.label38 = label38_;
        this.label39 = label39_;
        this.label40 = label40_;
        this.label41 = label41_;
        this.label42 = label42_;
        this.label43 = label43_;
        this.label44 = label44_;
        this.label45 = label45_;
    }

    /**
     * Declared after the constructor; the position of the declaration does not affect
     * initialization, because the constructor assigns it explicitly.
     */
    @NonNull
    public final IconTextBinding toolbar;

    /**
     * Not final and never assigned in this class, so it stays null until other code sets it.
     * Protected access lets subclasses read and write it.
     */
    protected EditProfileFragment viewModel;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * panel1 to panel28 are ConstraintLayout containers and row1 to row4 are LinearLayouts. Their
     * constructor arguments are interleaved with the frames, the avatar, label25 and label26.
     */
    @NonNull public final ConstraintLayout panel1;

    /**
     * Typed as AppCompatImageView rather than ImageView, so callers can use AppCompat methods on
     * it without a cast.
     */
    @NonNull public final AppCompatImageView avatar;

    @NonNull public final TextView label25;

    @NonNull public final FrameLayout frame1;

    @NonNull public final TextView label26;

    @NonNull public final View divider;

    @NonNull public final ConstraintLayout panel2;

    @NonNull public final ConstraintLayout panel3;

    @NonNull public final ConstraintLayout panel4;

    @NonNull public final ConstraintLayout panel5;

    @NonNull public final LinearLayout row1;

    @NonNull public final ConstraintLayout panel6;

    @NonNull public final ConstraintLayout panel7;

    @NonNull public final ConstraintLayout panel8;

    @NonNull public final ConstraintLayout panel9;

    @NonNull public final ConstraintLayout panel10;

    @NonNull public final ConstraintLayout panel11;

    @NonNull public final ConstraintLayout panel12;

    @NonNull public final ConstraintLayout panel13;

    @NonNull public final ConstraintLayout panel14;

    @NonNull public final ConstraintLayout panel15;

    @NonNull public final ConstraintLayout panel16;

    @NonNull public final ConstraintLayout panel17;

    @NonNull public final ConstraintLayout panel18;

    @NonNull public final ConstraintLayout panel19;

    @NonNull public final ConstraintLayout panel20;

    @NonNull public final ConstraintLayout panel21;

    @NonNull public final LinearLayout row2;

    @NonNull public final ConstraintLayout panel22;

    @NonNull public final ConstraintLayout panel23;

    @NonNull public final ConstraintLayout panel24;

    @NonNull public final ConstraintLayout panel25;

    @NonNull public final ConstraintLayout panel26;

    @NonNull public final ConstraintLayout panel27;

    @NonNull public final ConstraintLayout panel28;

    /**
     * The only GridLayout; its argument comes between panel15_ and panel16_.
     */
    @NonNull public final GridLayout gridLayout;

    /**
     * frame2 to frame7 are passed right after progressBar_, while frame1 comes much earlier, next
     * to the avatar.
     */
    @NonNull
    public final FrameLayout frame2;

    @NonNull
    public final FrameLayout frame3;

    @NonNull
    public final FrameLayout frame4;

    @NonNull
    public final FrameLayout frame5;

    @NonNull
    public final FrameLayout frame6;

    @NonNull
    public final FrameLayout frame7;

    /**
     * row3 and row4 come after frame7_ and just before the trailing run of labels.
     */
    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final LinearLayout row4;

    /**
     * label35 through label44 arrive only inside the trailing run of labels, between label34_ and
     * label45_.
     */
    @NonNull
    public final TextView label35;

    @NonNull
    public final TextView label36;

    @NonNull
    public final TextView label37;

    @NonNull
    public final TextView label38;

    @NonNull
    public final TextView label39;

    @NonNull
    public final TextView label40;

    @NonNull
    public final TextView label41;

    @NonNull
    public final TextView label42;

    @NonNull
    public final TextView label43;

    @NonNull
    public final TextView label44;

}
