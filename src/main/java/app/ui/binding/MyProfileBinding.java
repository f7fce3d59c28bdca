/*
 * Binds the profile-editing screen's views to an EditProfileFragment view model. It fills text,
 * visibility flags, six photo slots, a progress bar and a verification icon from the view model's
 * observable fields and its MyProfile, and it routes clicks and the smart-photos switch back to
 * view model methods. Observable changes reach onFieldChange, which only sets bits in dirtyFlags;
 * a later executeBindings takes and clears those bits, recomputes only the values whose mask bits
 * are set, and writes only the affected views. Listeners are built once in the constructor and
 * attached only on a full rebind (bit 0x10000), and the included header binding gets the same view
 * model and is rebound at the end of each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.AccountBehaviorType;
import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.entity.myprofile.MyProfileVerificationStatus;
import com.selvevan.grizzly.entity.photo.PhotoEntity;
import com.selvevan.grizzly.enums.BodyHairEnum;
import com.selvevan.grizzly.enums.BuildEnum;
import com.selvevan.grizzly.enums.EthnicityEnum;
import com.selvevan.grizzly.enums.HIVStatusEnum;
import com.selvevan.grizzly.enums.MyProfileVerificationStatusType;
import com.selvevan.grizzly.enums.ProfileFeaturingEnum;
import com.selvevan.grizzly.enums.RelationshipStatusEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.view.SquareImageView;

import java.util.List;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding2.BindingAdapters;
import callback.CheckedChangeHandler;
import callback.ClickHandler;
import app.util.ResourceStrings;
import app.viewmodel.BaseFragment;
import app.viewmodel.EditProfileFragment;
import app.viewmodel.ProfileViewModel3;

public class MyProfileBinding extends ProfileBinding2 implements ClickHandler.ClickCallback, CheckedChangeHandler.CheckedCallback {

    /**
     * Created with the same slot count, 182, that the public constructor passes to mapBindings;
     * the static block records the one included layout.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(182);

    /**
     * Maps view ids to binding slots 102 to 181, so mapBindings can place these views in the same
     * single tree walk; the private constructor then casts each slot to a fixed view type.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The header layout is included under the root in slot 0, and its binding lands in slot
        // 101, which the constructor casts to IconTextBinding.
        INCLUDES.setIncludes(0, new String[]{"header"}, new int[]{101}, new int[]{R.layout.header});
        // Each slot number here must match the index the private constructor reads and casts; for
        // example R.id.grid goes to slot 107, which is cast to GridLayout.
        VIEW_IDS.put(R.id.textView29, 102);
        VIEW_IDS.put(R.id.label_46, 103);
        VIEW_IDS.put(R.id.divider_4, 104);
        VIEW_IDS.put(R.id.divider_0, 105);
        VIEW_IDS.put(R.id.label_45, 106);
        VIEW_IDS.put(R.id.grid, 107);
        VIEW_IDS.put(R.id.frame_5, 108);
        VIEW_IDS.put(R.id.avatar_2, 109);
        VIEW_IDS.put(R.id.frame_6, 110);
        VIEW_IDS.put(R.id.avatar_3, 111);
        VIEW_IDS.put(R.id.frame_7, 112);
        VIEW_IDS.put(R.id.avatar_4, 113);
        VIEW_IDS.put(R.id.frame_8, 114);
        VIEW_IDS.put(R.id.avatar_5, 115);
        VIEW_IDS.put(R.id.frame_9, 116);
        VIEW_IDS.put(R.id.avatar_6, 117);
        VIEW_IDS.put(R.id.frame_10, 118);
        VIEW_IDS.put(R.id.avatar_7, 119);
        VIEW_IDS.put(R.id.textView52, 120);
        VIEW_IDS.put(R.id.menuButton, 121);
        VIEW_IDS.put(R.id.layout_0, 122);
        VIEW_IDS.put(R.id.textView18, 123);
        VIEW_IDS.put(R.id.divider_17, 124);
        VIEW_IDS.put(R.id.textView20, 125);
        VIEW_IDS.put(R.id.imageView11, 126);
        VIEW_IDS.put(R.id.divider_20, 127);
        VIEW_IDS.put(R.id.textView22, 128);
        VIEW_IDS.put(R.id.textView17, 129);
        VIEW_IDS.put(R.id.divider_24, 130);
        VIEW_IDS.put(R.id.textView14, 131);
        VIEW_IDS.put(R.id.imageView2, 132);
        VIEW_IDS.put(R.id.divider_16, 133);
        VIEW_IDS.put(R.id.frameLayout, 134);
        VIEW_IDS.put(R.id.textView2, 135);
        VIEW_IDS.put(R.id.divider_18, 136);
        VIEW_IDS.put(R.id.textView23, 137);
        VIEW_IDS.put(R.id.textView3, 138);
        VIEW_IDS.put(R.id.divider_19, 139);
        VIEW_IDS.put(R.id.textView27, 140);
        VIEW_IDS.put(R.id.frameLayout2, 141);
        VIEW_IDS.put(R.id.textView5, 142);
        VIEW_IDS.put(R.id.divider_88, 143);
        VIEW_IDS.put(R.id.cropImageButton3, 144);
        VIEW_IDS.put(R.id.imageView13, 145);
        VIEW_IDS.put(R.id.avatar_10, 146);
        VIEW_IDS.put(R.id.imageView9, 147);
        VIEW_IDS.put(R.id.avatar_11, 148);
        VIEW_IDS.put(R.id.imageView23, 149);
        VIEW_IDS.put(R.id.avatar_11_container, 150);
        VIEW_IDS.put(R.id.imageView12, 151);
        VIEW_IDS.put(R.id.avatar_12, 152);
        VIEW_IDS.put(R.id.imageView16, 153);
        VIEW_IDS.put(R.id.avatar_12_container, 154);
        VIEW_IDS.put(R.id.imageView7, 155);
        VIEW_IDS.put(R.id.avatar_13, 156);
        VIEW_IDS.put(R.id.imageView14, 157);
        VIEW_IDS.put(R.id.avatar_14, 158);
        VIEW_IDS.put(R.id.imageView4, 159);
        VIEW_IDS.put(R.id.avatar_15, 160);
        VIEW_IDS.put(R.id.imageView8, 161);
        VIEW_IDS.put(R.id.avatar_16, 162);
        VIEW_IDS.put(R.id.imageView10, 163);
        VIEW_IDS.put(R.id.textView55, 164);
        VIEW_IDS.put(R.id.imageView15, 165);
        VIEW_IDS.put(R.id.numberPickerView2, 166);
        VIEW_IDS.put(R.id.avatar_4_container, 167);
        VIEW_IDS.put(R.id.imageView5, 168);
        VIEW_IDS.put(R.id.avatar_5_container, 169);
        VIEW_IDS.put(R.id.textView53, 170);
        VIEW_IDS.put(R.id.imageView6, 171);
        VIEW_IDS.put(R.id.avatar_6_container, 172);
        VIEW_IDS.put(R.id.textView57, 173);
        VIEW_IDS.put(R.id.imageView18, 174);
        VIEW_IDS.put(R.id.avatar_7_container, 175);
        VIEW_IDS.put(R.id.textView66, 176);
        VIEW_IDS.put(R.id.layout_10, 177);
        VIEW_IDS.put(R.id.divider_8, 178);
        VIEW_IDS.put(R.id.numberPickerView, 179);
        VIEW_IDS.put(R.id.layout_11, 180);
        VIEW_IDS.put(R.id.textView62, 181);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout3;
    /**
     * Slot 10; setActive and setVisible both get true when the first photo slot holds a photo, the
     * opposite of the flag coverContainer gets.
     */
    @NonNull
    private final ImageView photoOneIcon;
    /**
     * Slot 100; its text is "@" plus getInstagram_username(), and setVisible gets true only when
     * that username has at least one character.
     */
    @NonNull
    private final TextView instagramText;
    /**
     * Slots 11 to 30 hold photo slots two to six, four views each in the order icon, image,
     * container, badge; executeBindings keys all four on whether that slot's photo is null.
     */
    @NonNull
    private final ImageView photoTwoIcon;
    @NonNull
    private final SquareImageView photoTwoImage;
    @NonNull
    private final ConstraintLayout photoTwoContainer;
    @NonNull
    private final ImageView photoTwoBadge;
    @NonNull
    private final ImageView photoThreeIcon;
    @NonNull
    private final SquareImageView photoThreeImage;
    @NonNull
    private final ConstraintLayout photoThreeContainer;
    @NonNull
    private final ImageView photoThreeBadge;
    @NonNull
    private final ImageView photoFourIcon;
    @NonNull
    private final SquareImageView photoFourImage;
    @NonNull
    private final ConstraintLayout photoFourContainer;
    @NonNull
    private final ImageView photoFourBadge;
    @NonNull
    private final ImageView photoFiveIcon;
    @NonNull
    private final SquareImageView photoFiveImage;
    @NonNull
    private final ConstraintLayout photoFiveContainer;
    @NonNull
    private final ImageView photoFiveBadge;
    @NonNull
    private final ImageView photoSixIcon;
    @NonNull
    private final SquareImageView photoSixImage;
    @NonNull
    private final ConstraintLayout photoSixContainer;
    @NonNull
    private final ImageView photoSixBadge;
    /**
     * Slot 32; its checked state is set from profile.isHasSmartPhotos(), and toggles reach
     * onCheckedChanged through checkedListener10.
     */
    @NonNull
    private final MaterialSwitch smartPhotosSwitch;
    /**
     * Each row's setVisible flag comes from one profile-derived boolean: nameRow nameBlank,
     * aboutRow aboutBlank, birthdayRow birthdayBlank, heightRow ethnicityMissing, residenceRow
     * helpUserPhotoShown, sexualPositionsRow sexualPositionsEmpty, practicesRow
     * relationshipUnspecified, typeRow lookingForMissing.
     */
    @NonNull
    private final View nameRow;
    @NonNull
    private final View aboutRow;
    /**
     * Slot 42; BindingAdapters.setFeaturingLabel gets the view model's featuring value whenever
     * bit 0x400, 0x100 or 0x10000 is set.
     */
    @NonNull
    private final TextView verificationText;
    /**
     * Slot 46; setVisible gets viewModel.isVerified, or false when the view model or that field is
     * null.
     */
    @NonNull
    private final TextView testingText;
    @NonNull
    private final View birthdayRow;
    @NonNull
    private final View heightRow;
    @NonNull
    private final View residenceRow;
    @NonNull
    private final View sexualPositionsRow;
    /**
     * Slot 67; holds getAsStringSexualPositions(), while its row's flag comes from whether the
     * position list is empty, not from this string.
     */
    @NonNull
    private final TextView sexualPositionsText;
    @NonNull
    private final ImageView coverIcon;
    @NonNull
    private final View practicesRow;
    @NonNull
    private final View typeRow;
    /**
     * Slot 8; shows the first photo's square URL, and a click on it goes through handler 3, which
     * passes the firstPhoto value to onPhotoClicked.
     */
    @NonNull
    private final SquareImageView coverImage;
    @NonNull
    private final ConstraintLayout coverContainer;
    /**
     * Slot 98; its text is "/" plus getFacebookUsername(), and setVisible gets true only when that
     * username has at least one character.
     */
    @NonNull
    private final TextView facebookText;
    /**
     * One click handler for each id from 1 to 35 except 10; each is given this binding and its
     * number, and onClick switches on the same numbers. They are attached in executeBindings only
     * when bit 0x10000 is set.
     */
    private final View.OnClickListener clickListener14;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener35;
    private final View.OnClickListener clickListener12;
    private final View.OnClickListener clickListener24;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener13;
    private final View.OnClickListener clickListener26;
    private final View.OnClickListener clickListener15;
    private final View.OnClickListener clickListener27;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener25;
    private final View.OnClickListener clickListener30;
    private final View.OnClickListener clickListener18;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener19;
    private final View.OnClickListener clickListener7;
    private final View.OnClickListener clickListener31;
    private final View.OnClickListener clickListener28;
    private final View.OnClickListener clickListener16;
    private final View.OnClickListener clickListener29;
    private final View.OnClickListener clickListener17;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener34;
    private final View.OnClickListener clickListener22;
    /**
     * Id 10 belongs to the smart-photos switch; onCheckedChanged does not look at the id.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener10;
    private final View.OnClickListener clickListener23;
    private final View.OnClickListener clickListener11;
    private final View.OnClickListener clickListener8;
    private final View.OnClickListener clickListener32;
    private final View.OnClickListener clickListener20;
    private final View.OnClickListener clickListener33;
    private final View.OnClickListener clickListener21;
    private final View.OnClickListener clickListener9;
    /**
     * Bit n marks local observable id n for ids 0 to 15 (0x1 to 0x8000), 0x10000 means rebind
     * everything, and higher bits are set only inside executeBindings to record which way a null
     * check went. The -1 start value is replaced by 0x10000 when the constructor calls
     * invalidateAll, and every read or write outside executeBindings' local copy holds the lock on
     * this.
     */
    private long dirtyFlags = -1L;

    /**
     * Walks the inflated tree once through mapBindings, which fills a 182-slot array using
     * INCLUDES and VIEW_IDS, and hands that array to the private constructor.
     */
    public MyProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 182, INCLUDES, VIEW_IDS));
    }

    /**
     * Reads views out of the slot array by fixed index, so the indexes here, in VIEW_IDS and in
     * the layout must stay in step; a mismatch gives a ClassCastException or binds the wrong view.
     */
    private MyProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 is the number of local observable ids, 0 to 15, that onFieldChange and
        // updateRegistration use; the remaining arguments are views the superclass stores, in the
        // order its constructor declares them.
        super(bindingComponent, root, 16
                , (ConstraintLayout) bindings[1]
                , (View) bindings[104]
                , (View) bindings[144]
                , (View) bindings[146]
                , (View) bindings[148]
                , (View) bindings[150]
                , (View) bindings[153]
                , (View) bindings[155]
                , (View) bindings[157]
                , (View) bindings[161]
                , (View) bindings[163]
                , (View) bindings[124]
                , (View) bindings[127]
                , (View) bindings[130]
                , (View) bindings[133]
                , (View) bindings[137]
                , (View) bindings[140]
                , (View) bindings[142]
                , (View) bindings[122]
                , (TextView) bindings[39]
                , (TextView) bindings[36]
                , (LinearLayout) bindings[177]
                , (LinearLayout) bindings[180]
                , (IconTextBinding) bindings[101]
                , (ImageView) bindings[109]
                , (ImageView) bindings[111]
                , (ImageView) bindings[113]
                , (ImageView) bindings[115]
                , (ImageView) bindings[117]
                , (ImageView) bindings[119]
                , (ImageView) bindings[176]
                , (ImageView) bindings[131]
                , (ImageView) bindings[2]
                , (ImageView) bindings[179]
                , (ImageView) bindings[128]
                , (ImageView) bindings[164]
                , (ImageView) bindings[172]
                , (ImageView) bindings[174]
                , (ImageView) bindings[31]
                , (TextView) bindings[126]
                , (TextView) bindings[136]
                , (TextView) bindings[149]
                , (TextView) bindings[147]
                , (TextView) bindings[83]
                , (TextView) bindings[145]
                , (TextView) bindings[158]
                , (TextView) bindings[178]
                , (TextView) bindings[132]
                , (TextView) bindings[143]
                , (TextView) bindings[166]
                , (TextView) bindings[181]
                , (TextView) bindings[170]
                , (TextView) bindings[156]
                , (TextView) bindings[160]
                , (TextView) bindings[106]
                , (TextView) bindings[162]
                , (TextView) bindings[129]
                , (TextView) bindings[123]
                , (TextView) bindings[105]
                , (TextView) bindings[103]
                , (TextView) bindings[73]
                , (TextView) bindings[77]
                , (TextView) bindings[5]
                , (TextView) bindings[34]
                , (TextView) bindings[37]
                , (TextView) bindings[48]
                , (TextView) bindings[57]
                , (TextView) bindings[65]
                , (TextView) bindings[69]
                , (TextView) bindings[154]
                , (TextView) bindings[139]
                , (TextView) bindings[168]
                , (TextView) bindings[165]
                , (TextView) bindings[151]
                , (TextView) bindings[175]
                , (TextView) bindings[135]
                , (TextView) bindings[173]
                , (TextView) bindings[169]
                , (TextView) bindings[171]
                , (ConstraintLayout) bindings[43]
                , (AppCompatImageView) bindings[44]
                , (TextView) bindings[45]
                , (FrameLayout) bindings[134]
                , (TextView) bindings[141]
                , (View) bindings[74]
                , (ConstraintLayout) bindings[125]
                , (ConstraintLayout) bindings[47]
                , (ConstraintLayout) bindings[62]
                , (ConstraintLayout) bindings[60]
                , (LinearLayout) bindings[159]
                , (ConstraintLayout) bindings[82]
                , (ConstraintLayout) bindings[56]
                , (ConstraintLayout) bindings[97]
                , (ConstraintLayout) bindings[41]
                , (ConstraintLayout) bindings[54]
                , (ConstraintLayout) bindings[85]
                , (ConstraintLayout) bindings[99]
                , (ConstraintLayout) bindings[91]
                , (ConstraintLayout) bindings[72]
                , (ConstraintLayout) bindings[76]
                , (GridLayout) bindings[107]
                , (ConstraintLayout) bindings[80]
                , (ConstraintLayout) bindings[40]
                , (ConstraintLayout) bindings[102]
                , (ConstraintLayout) bindings[68]
                , (ConstraintLayout) bindings[138]
                , (ConstraintLayout) bindings[87]
                , (LinearLayout) bindings[167]
                , (ConstraintLayout) bindings[64]
                , (ConstraintLayout) bindings[120]
                , (ConstraintLayout) bindings[95]
                , (ConstraintLayout) bindings[89]
                , (ConstraintLayout) bindings[93]
                , (ConstraintLayout) bindings[33]
                , (ConstraintLayout) bindings[52]
                , (ProgressBar) bindings[3]
                , (FrameLayout) bindings[108]
                , (FrameLayout) bindings[110]
                , (FrameLayout) bindings[112]
                , (FrameLayout) bindings[114]
                , (FrameLayout) bindings[116]
                , (FrameLayout) bindings[118]
                , (LinearLayout) bindings[152]
                , (LinearLayout) bindings[121]
                , (TextView) bindings[50]
                , (TextView) bindings[63]
                , (TextView) bindings[61]
                , (TextView) bindings[84]
                , (TextView) bindings[59]
                , (TextView) bindings[55]
                , (TextView) bindings[86]
                , (TextView) bindings[92]
                , (TextView) bindings[75]
                , (TextView) bindings[79]
                , (TextView) bindings[81]
                , (TextView) bindings[4]
                , (TextView) bindings[71]
                , (TextView) bindings[51]
                , (TextView) bindings[88]
                , (TextView) bindings[96]
                , (TextView) bindings[90]
                , (TextView) bindings[94]
                , (TextView) bindings[53]
        );
        // Clearing each tag removes the marker mapBindings used to find the view, leaving the tag
        // free for other code.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Registers the included header binding as a child of this one; invalidateAll and
        // hasPendingBindings below also forward to it, and executeBindings ends by running its
        // bindings.
        setContainedBinding(this.toolbar);
        this.icon9.setTag(null);
        this.icon15.setTag(null);
        this.label5.setTag(null);
        this.label22.setTag(null);
        this.label23.setTag(null);
        this.label24.setTag(null);
        this.value1.setTag(null);
        this.value2.setTag(null);
        this.value3.setTag(null);
        this.value4.setTag(null);
        this.value5.setTag(null);
        this.value6.setTag(null);
        this.panel1.setTag(null);
        this.avatar.setTag(null);
        this.label25.setTag(null);
        this.divider.setTag(null);
        this.panel3.setTag(null);
        this.panel4.setTag(null);
        this.panel5.setTag(null);
        this.panel6.setTag(null);
        this.panel7.setTag(null);
        this.panel8.setTag(null);
        this.panel9.setTag(null);
        this.panel10.setTag(null);
        this.panel11.setTag(null);
        this.panel12.setTag(null);
        this.panel13.setTag(null);
        this.panel14.setTag(null);
        this.panel15.setTag(null);
        this.panel16.setTag(null);
        this.panel17.setTag(null);
        this.panel19.setTag(null);
        this.panel21.setTag(null);
        this.panel22.setTag(null);
        this.panel24.setTag(null);
        this.panel25.setTag(null);
        this.panel26.setTag(null);
        this.panel27.setTag(null);
        this.panel28.setTag(null);
        // Slot 0 is the layout root, the view under which INCLUDES places the header include.
        this.rootLayout3 = (LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.photoOneIcon = (ImageView) bindings[10];
        this.photoOneIcon.setTag(null);
        this.instagramText = (TextView) bindings[100];
        this.instagramText.setTag(null);
        this.photoTwoIcon = (ImageView) bindings[11];
        this.photoTwoIcon.setTag(null);
        this.photoTwoImage = (SquareImageView) bindings[12];
        this.photoTwoImage.setTag(null);
        this.photoTwoContainer = (ConstraintLayout) bindings[13];
        this.photoTwoContainer.setTag(null);
        this.photoTwoBadge = (ImageView) bindings[14];
        this.photoTwoBadge.setTag(null);
        this.photoThreeIcon = (ImageView) bindings[15];
        this.photoThreeIcon.setTag(null);
        this.photoThreeImage = (SquareImageView) bindings[16];
        this.photoThreeImage.setTag(null);
        this.photoThreeContainer = (ConstraintLayout) bindings[17];
        this.photoThreeContainer.setTag(null);
        this.photoThreeBadge = (ImageView) bindings[18];
        this.photoThreeBadge.setTag(null);
        this.photoFourIcon = (ImageView) bindings[19];
        this.photoFourIcon.setTag(null);
        this.photoFourImage = (SquareImageView) bindings[20];
        this.photoFourImage.setTag(null);
        this.photoFourContainer = (ConstraintLayout) bindings[21];
        this.photoFourContainer.setTag(null);
        this.photoFourBadge = (ImageView) bindings[22];
        this.photoFourBadge.setTag(null);
        this.photoFiveIcon = (ImageView) bindings[23];
        this.photoFiveIcon.setTag(null);
        this.photoFiveImage = (SquareImageView) bindings[24];
        this.photoFiveImage.setTag(null);
        this.photoFiveContainer = (ConstraintLayout) bindings[25];
        this.photoFiveContainer.setTag(null);
        this.photoFiveBadge = (ImageView) bindings[26];
        this.photoFiveBadge.setTag(null);
        this.photoSixIcon = (ImageView) bindings[27];
        this.photoSixIcon.setTag(null);
        this.photoSixImage = (SquareImageView) bindings[28];
        this.photoSixImage.setTag(null);
        this.photoSixContainer = (ConstraintLayout) bindings[29];
        this.photoSixContainer.setTag(null);
        this.photoSixBadge = (ImageView) bindings[30];
        this.photoSixBadge.setTag(null);
        this.smartPhotosSwitch = (MaterialSwitch) bindings[32];
        this.smartPhotosSwitch.setTag(null);
        this.nameRow = (View) bindings[35];
        this.nameRow.setTag(null);
        this.aboutRow = (View) bindings[38];
        this.aboutRow.setTag(null);
        this.verificationText = (TextView) bindings[42];
        this.verificationText.setTag(null);
        this.testingText = (TextView) bindings[46];
        this.testingText.setTag(null);
        this.birthdayRow = (View) bindings[49];
        this.birthdayRow.setTag(null);
        this.heightRow = (View) bindings[58];
        this.heightRow.setTag(null);
        this.residenceRow = (View) bindings[6];
        this.residenceRow.setTag(null);
        this.sexualPositionsRow = (View) bindings[66];
        this.sexualPositionsRow.setTag(null);
        this.sexualPositionsText = (TextView) bindings[67];
        this.sexualPositionsText.setTag(null);
        this.coverIcon = (ImageView) bindings[7];
        this.coverIcon.setTag(null);
        this.practicesRow = (View) bindings[70];
        this.practicesRow.setTag(null);
        this.typeRow = (View) bindings[78];
        this.typeRow.setTag(null);
        this.coverImage = (SquareImageView) bindings[8];
        this.coverImage.setTag(null);
        this.coverContainer = (ConstraintLayout) bindings[9];
        this.coverContainer.setTag(null);
        this.facebookText = (TextView) bindings[98];
        this.facebookText.setTag(null);
        this.progressBar.setTag(null);
        this.label27.setTag(null);
        this.label28.setTag(null);
        this.label29.setTag(null);
        this.label30.setTag(null);
        this.label31.setTag(null);
        this.label32.setTag(null);
        this.label33.setTag(null);
        this.label34.setTag(null);
        this.label35.setTag(null);
        this.label36.setTag(null);
        this.label37.setTag(null);
        this.label38.setTag(null);
        this.label39.setTag(null);
        this.label40.setTag(null);
        this.label41.setTag(null);
        this.label42.setTag(null);
        this.label43.setTag(null);
        this.label44.setTag(null);
        this.label45.setTag(null);
        // Stores this binding on the root view so it can be looked up from the root later.
        setRootTag(root);
        // listeners
        this.clickListener14 = new ClickHandler(this, 14);
        this.clickListener2 = new ClickHandler(this, 2);
        this.clickListener3 = new ClickHandler(this, 3);
        this.clickListener35 = new ClickHandler(this, 35);
        this.clickListener12 = new ClickHandler(this, 12);
        this.clickListener24 = new ClickHandler(this, 24);
        this.clickListener1 = new ClickHandler(this, 1);
        this.clickListener13 = new ClickHandler(this, 13);
        this.clickListener26 = new ClickHandler(this, 26);
        this.clickListener15 = new ClickHandler(this, 15);
        this.clickListener27 = new ClickHandler(this, 27);
        this.clickListener4 = new ClickHandler(this, 4);
        this.clickListener25 = new ClickHandler(this, 25);
        this.clickListener30 = new ClickHandler(this, 30);
        this.clickListener18 = new ClickHandler(this, 18);
        this.clickListener6 = new ClickHandler(this, 6);
        this.clickListener19 = new ClickHandler(this, 19);
        this.clickListener7 = new ClickHandler(this, 7);
        this.clickListener31 = new ClickHandler(this, 31);
        this.clickListener28 = new ClickHandler(this, 28);
        this.clickListener16 = new ClickHandler(this, 16);
        this.clickListener29 = new ClickHandler(this, 29);
        this.clickListener17 = new ClickHandler(this, 17);
        this.clickListener5 = new ClickHandler(this, 5);
        this.clickListener34 = new ClickHandler(this, 34);
        this.clickListener22 = new ClickHandler(this, 22);
        // The only checked-change handler; it serves the smart-photos switch, which is why onClick
        // has no case 10.
        this.checkedListener10 = new CheckedChangeHandler(this, 10);
        this.clickListener23 = new ClickHandler(this, 23);
        this.clickListener11 = new ClickHandler(this, 11);
        this.clickListener8 = new ClickHandler(this, 8);
        this.clickListener32 = new ClickHandler(this, 32);
        this.clickListener20 = new ClickHandler(this, 20);
        this.clickListener33 = new ClickHandler(this, 33);
        this.clickListener21 = new ClickHandler(this, 21);
        this.clickListener9 = new ClickHandler(this, 9);
        // Runs last so every field and listener exists first; it sets bit 0x10000, so the first
        // executeBindings attaches all listeners and writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, so any leftover branch bits are dropped and only 0x10000
        // remains; executeBindings derives the branch bits again itself.
        synchronized (this) {
            this.dirtyFlags = 65536L;
        }
        // The header binding keeps its own dirty flags, so a full refresh must invalidate it
        // separately.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any bit is set here or in the header binding; the lock covers
        // only the read of dirtyFlags, and the child is asked outside it.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Called when a registered observable notifies; localFieldId is the id given to
     * updateRegistration and picks a handler, each of which only sets its bit. Returning true
     * makes the framework schedule a rebind; an id outside 0 to 15 returns false and changes
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelI((ObservableField<PhotoEntity>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelE((ObservableField<MyProfile>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelH((ObservableField<PhotoEntity>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelL((ObservableBoolean) object, fieldId);
            }
            case 4: {
                return onChangeViewModelG((ObservableField<PhotoEntity>) object, fieldId);
            }
            case 5: {
                return onChangeViewModelF((ObservableField<PhotoEntity>) object, fieldId);
            }
            case 6: {
                return onChangeViewModelO((ObservableInt) object, fieldId);
            }
            case 7: {
                return onChangeViewModelD((ObservableField<AccountBehaviorType>) object, fieldId);
            }
            case 8: {
                return onChangeViewModel((EditProfileFragment) object, fieldId);
            }
            case 9: {
                return onChangeProfile((MyProfile) object, fieldId);
            }
            case 10: {
                return onChangeViewModelR((ObservableField<ProfileFeaturingEnum>) object, fieldId);
            }
            case 11: {
                return onChangeViewModelHeader((IconTextBinding) object, fieldId);
            }
            case 12: {
                return onChangeViewModelP((ObservableField<String>) object, fieldId);
            }
            case 13: {
                return onChangeViewModelK((ObservableField<PhotoEntity>) object, fieldId);
            }
            case 14: {
                return onChangeViewModelN((BaseFragment) object, fieldId);
            }
            case 15: {
                return onChangeViewModelJ((ObservableField<PhotoEntity>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Id 4, the secondPhoto field: bit 0x10, tested by mask 0x10110. Only BR._all, which an
     * ObservableField sends on set, counts here; any other property id returns false and triggers
     * nothing.
     */
    private boolean onChangeViewModelG(ObservableField<PhotoEntity> ViewModelG, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 2, the thirdPhoto field: bit 0x4, tested by mask 0x10104.
     */
    private boolean onChangeViewModelH(ObservableField<PhotoEntity> ViewModelH, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0, the fourthPhoto field: bit 0x1, tested by mask 0x10101.
     */
    private boolean onChangeViewModelI(ObservableField<PhotoEntity> ViewModelI, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 15, the fifthPhoto field: bit 0x8000, tested by mask 0x18100.
     */
    private boolean onChangeViewModelJ(ObservableField<PhotoEntity> ViewModelJ, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 13, the sixthPhoto field: bit 0x2000, tested by mask 0x12100.
     */
    private boolean onChangeViewModelK(ObservableField<PhotoEntity> ViewModelK, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 1, the profile field: bit 0x2, which lies in both the profile detail mask 0x10302 and the
     * verification mask 0x10382, so putting a new MyProfile in the field re-runs both.
     */
    private boolean onChangeViewModelE(ObservableField<MyProfile> ViewModelE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 9, the MyProfile object itself, registered after each read of the field: bit 0x200, in
     * both profile masks. Only a whole-object BR._all change counts, so a notification for a
     * single MyProfile property rebinds nothing.
     */
    private boolean onChangeProfile(MyProfile Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 10, the featuring field: bit 0x400, tested by mask 0x10500 for verificationText.
     */
    private boolean onChangeViewModelR(ObservableField<ProfileFeaturingEnum> ViewModelR, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 12, the completionText field: bit 0x1000, tested by mask 0x11100 for label38.
     */
    private boolean onChangeViewModelP(ObservableField<String> ViewModelP, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 14, the view model registered a second time for the header: bit 0x4000, tested by mask
     * 0x14100, which passes the view model to toolbar.setViewModel.
     */
    private boolean onChangeViewModelN(BaseFragment ViewModelN, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 11: bit 0x800, which no mask in executeBindings includes (the top block tests 0x1f7ff,
     * which leaves it out), so this bit alone leads to a pass that writes no view.
     */
    private boolean onChangeViewModelHeader(IconTextBinding ViewModelHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 8, the view model itself: bit 0x100, which every view-writing mask includes, so a
     * whole-object change re-reads every field.
     */
    private boolean onChangeViewModel(EditProfileFragment ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 7, the accountBehavior field, which is registered only when a verification status exists:
     * bit 0x80 lies in mask 0x10382, so a change re-runs the verification branch but not the
     * profile text mask 0x10302.
     */
    private boolean onChangeViewModelD(ObservableField<AccountBehaviorType> ViewModelD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 3, the isVerified field: bit 0x8, tested by mask 0x10108 for testingText.
     */
    private boolean onChangeViewModelL(ObservableBoolean ViewModelL, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 6, the completedFieldCount field: bit 0x40, tested by mask 0x10140 for the progress bar.
     */
    private boolean onChangeViewModelO(ObservableInt ViewModelO, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 5, the firstPhoto field: bit 0x20, tested by mask 0x10120 for the cover area and
     * photoOneIcon.
     */
    private boolean onChangeViewModelF(ObservableField<PhotoEntity> ViewModelF, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, so the caller knows the
     * variable was not taken; a value that is not an EditProfileFragment fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EditProfileFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Order matters: updateRegistration moves the observer from the old view model to the new one
     * under id 8 before the field changes, and bit 0x100, present in every view-writing mask,
     * makes the next pass read every field through the new model. Passing null unregisters id 8,
     * and the pass then binds nulls, false and zero.
     */
    public void setViewModel(EditProfileFragment ViewModel) {
        updateRegistration(8, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        // Lets observers of this binding learn of the new view model, then schedules the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Runs in two stages: it first reads observables and derives values under masks, then writes
     * views under masks. Branch bits ORed into the local copy during the first stage decide which
     * derived values the later steps compute.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock: a change that arrives during the pass sets fresh bits and
        // schedules another pass rather than being lost, and the branch bits go only into the
        // local copy.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // May be null; every read below then falls back to null, false or 0.
        EditProfileFragment viewModel = this.viewModel;
        ObservableField<MyProfile> profileField = null;
        MyProfile profile = null;
        boolean profileNotNull = false;
        PhotoEntity firstPhoto = null;
        PhotoEntity secondPhoto = null;
        PhotoEntity thirdPhoto = null;
        PhotoEntity fourthPhoto = null;
        PhotoEntity fifthPhoto = null;
        PhotoEntity sixthPhoto = null;
        boolean firstPhotoNotNull = false;
        boolean firstPhotoNull = false;
        boolean secondPhotoNotNull = false;
        boolean secondPhotoNull = false;
        boolean thirdPhotoNotNull = false;
        boolean thirdPhotoNull = false;
        boolean fourthPhotoNotNull = false;
        boolean fourthPhotoNull = false;
        boolean fifthPhotoNotNull = false;
        boolean fifthPhotoNull = false;
        boolean sixthPhotoNotNull = false;
        boolean sixthPhotoNull = false;
        String lookingForTitle = null;
        String displayHeight = null;
        String displayBirthday = null;
        String displayTestingPractices = null;
        String displaySaferSexPractices = null;
        String displayName = null;
        String residenceLabel = null;
        String displayType = null;
        String displayWeight = null;
        String displayPreferredAgeRange = null;
        String asStringSexualPositions = null;
        String displayAbout = null;
        String displayLastTested = null;
        String bodyHairTitle = null;
        String ethnicityDisplay = null;
        String buildDisplay = null;
        String relationshipTitle = null;
        String hivStatusDisplay = null;
        String instagramLabel = null;
        String facebookLabel = null;
        boolean hasSmartPhotos = false;
        boolean lookingForMissing = false;
        boolean ethnicityMissing = false;
        boolean residenceMissing = false;
        boolean helpUserPhotoShown = false;
        boolean relationshipUnspecified = false;
        boolean nameBlank = false;
        boolean birthdayBlank = false;
        boolean aboutBlank = false;
        boolean sexualPositionsEmpty = false;
        boolean aboutNotNull = false;
        boolean hasInstagram = false;
        boolean hasFacebook = false;
        int stigmaFreeVisibility = 0;
        int codeVisibility = 0;
        int testingRemindVisibility = 0;
        boolean testingVisible = false;
        int completionProgress = 0;
        ProfileFeaturingEnum featuring = null;
        String completionText = null;
        EditProfileFragment headerViewModel = null;

        // Each bit of dirtyFlags marks an observable (or a value derived from one) that needs rebinding.
        if ((dirtyFlags & 0x1f7ffL) != 0L) {
            // Mask 0x10101 is full rebind, view model or the fourthPhoto field (id 0); each photo
            // slot repeats this pattern of reading the field, registering it and setting a present
            // or absent branch bit.
            long fourthPhotoDirty = dirtyFlags & 0x10101L;
            if (fourthPhotoDirty != 0L) {
                ObservableField<PhotoEntity> fourthPhotoField = viewModel != null ? viewModel.fourthPhoto : null;
                // Registering on each pass moves the listener to the current field object, or
                // drops it when the view model is null.
                updateRegistration(0, fourthPhotoField);
                fourthPhoto = fourthPhotoField != null ? fourthPhotoField.get() : null;
                fourthPhotoNotNull = fourthPhoto != null;
                fourthPhotoNull = fourthPhoto == null;
                if (fourthPhotoDirty != 0L) {
                    // 0x1000000000 means a photo is present and later lets its square URL be read;
                    // 0x800000000 means the slot is empty.
                    dirtyFlags |= fourthPhotoNotNull ? 0x1000000000L : 0x800000000L;
                }
            }
            // Mask 0x10382 adds the account behavior bit 0x80 to the profile bits, since the
            // verification status below depends on both.
            if ((dirtyFlags & 0x10382L) != 0L) {
                profileField = viewModel != null ? viewModel.profile : null;
                updateRegistration(1, profileField);
                profile = profileField != null ? profileField.get() : null;
                // The MyProfile object is observed under id 9 as well as the field under id 1, so
                // both replacing the profile and notifying on the object itself rebind.
                updateRegistration(9, profile);
                // Mask 0x10302 leaves out 0x80, so an account behavior change alone does not
                // recompute these profile values.
                long profileDetailsDirty = dirtyFlags & 0x10302L;
                if (profileDetailsDirty != 0L) {
                    boolean stigmaFree = false;
                    BodyHairEnum bodyHair = null;
                    EthnicityEnum ethnicity = null;
                    BuildEnum build = null;
                    Boolean showHelpUserPhoto = null;
                    List<SexualPositionEnum> sexualPositions = null;
                    HIVStatusEnum hivStatus = null;
                    boolean hasCode = false;
                    RelationshipStatusEnum relationshipStatus = null;
                    boolean testingRemind = false;
                    String instagramUsername = null;
                    String facebookUsername = null;
                    // With a null profile every value below stays null, false or 0; for example
                    // hasSmartPhotos stays false, which unchecks the switch, and each text view is
                    // given null.
                    if (profile != null) {
                        lookingForTitle = profile.getLookingForTitle();
                        displayHeight = profile.getDisplayHeight();
                        stigmaFree = profile.getStigmaFree();
                        displayBirthday = profile.getDisplayBirthday();
                        displayTestingPractices = profile.getDisplayTestingPractices();
                        displaySaferSexPractices = profile.getDisplaySaferSexPractices();
                        bodyHair = profile.getBodyHair();
                        ethnicity = profile.getEthnicity();
                        build = profile.getBuild();
                        displayName = profile.getDisplayName();
                        residenceLabel = profile.getResidenceLabel();
                        showHelpUserPhoto = profile.isShowHelpUserPhoto();
                        relationshipStatus = profile.getRelationshipStatus();
                        displayType = profile.getDisplayType();
                        displayWeight = profile.getDisplayWeight();
                        testingRemind = profile.getTestingRemind();
                        displayPreferredAgeRange = profile.getDisplayPreferredAgeRange();
                        asStringSexualPositions = profile.getAsStringSexualPositions();
                        sexualPositions = profile.getSexualPositions();
                        instagramUsername = profile.getInstagram_username();
                        displayAbout = profile.getDisplayAbout();
                        hasSmartPhotos = profile.isHasSmartPhotos();
                        hivStatus = profile.getHIVStatus();
                        displayLastTested = profile.getDisplayLastTested();
                        hasCode = profile.getDaddyhuntCode();
                        facebookUsername = profile.getFacebookUsername();
                    }
                    // These flags are also true for a null profile, because each value stayed
                    // null; relationshipUnspecified is false then, since null is not UNSPECIFIED.
                    lookingForMissing = lookingForTitle == null;
                    ethnicityMissing = ethnicity == null;
                    residenceMissing = residenceLabel == null;
                    // safeUnbox turns a null Boolean into false, so a missing flag gives false to
                    // label24 and residenceRow.
                    helpUserPhotoShown = ViewDataBinding.safeUnbox(showHelpUserPhoto);
                    relationshipUnspecified = relationshipStatus == RelationshipStatusEnum.UNSPECIFIED;
                    boolean testingRemindOff = !testingRemind;
                    // String concatenation turns a null username into "@null"; hasInstagram below
                    // is false in that case. Example: "abc" gives "@abc", length 3, so
                    // hasInstagram is true.
                    instagramLabel = "@" + instagramUsername;
                    aboutNotNull = displayAbout != null;
                    // Same rule with a "/" prefix: "abc" gives "/abc", and null gives "/null" with
                    // hasFacebook false.
                    facebookLabel = "/" + facebookUsername;
                    // These four steps record derived booleans as branch bits in the local copy:
                    // stigmaFree false 0x10000000 else 0x8000000, testingRemind off 0x400000000
                    // else 0x200000000, aboutNotNull 0x100000000000 else 0x80000000000, and
                    // hasCode false 0x4000000000 else 0x2000000000.
                    if (profileDetailsDirty != 0L) {
                        dirtyFlags |= !stigmaFree ? 268435456L : 134217728L;
                    }
                    if ((dirtyFlags & 0x10302L) != 0L) {
                        dirtyFlags |= testingRemindOff ? 17179869184L : 8589934592L;
                    }
                    if ((dirtyFlags & 0x10302L) != 0L) {
                        dirtyFlags |= aboutNotNull ? 0x100000000000L : 0x80000000000L;
                    }
                    if ((dirtyFlags & 0x10302L) != 0L) {
                        dirtyFlags |= !hasCode ? 274877906944L : 137438953472L;
                    }
                    // isBlank is true for empty or whitespace-only text, while null gives false
                    // here; so "" or "  " makes birthdayRow and value3 get true, and a null
                    // birthday gives them false.
                    birthdayBlank = displayBirthday != null ? displayBirthday.isBlank() : false;
                    bodyHairTitle = bodyHair != null ? bodyHair.getTitle() : null;
                    ethnicityDisplay = ethnicity != null ? ethnicity.getDisplay() : null;
                    buildDisplay = build != null ? build.getDisplayString() : null;
                    nameBlank = displayName != null ? displayName.isBlank() : false;
                    relationshipTitle = relationshipStatus != null ? relationshipStatus.getTitle() : null;
                    // A null list counts as not empty, so sexualPositionsRow and value5 get true
                    // only for a non-null empty list.
                    sexualPositionsEmpty = sexualPositions != null ? sexualPositions.isEmpty() : false;
                    int instagramLength = instagramUsername != null ? instagramUsername.length() : 0;
                    aboutBlank = displayAbout != null ? displayAbout.isBlank() : false;
                    hivStatusDisplay = hivStatus != null ? hivStatus.getDisplayString() : null;
                    int facebookLength = facebookUsername != null ? facebookUsername.length() : 0;
                    // 8 and 0 are View.GONE and View.VISIBLE: label30 shows only when hasCode is
                    // true, label42 only when stigmaFree is true, and label44 only when
                    // testingRemind is true.
                    codeVisibility = 8;
                    stigmaFreeVisibility = !stigmaFree ? 8 : 0;
                    testingRemindVisibility = testingRemindOff ? 8 : 0;
                    if (hasCode) {
                        codeVisibility = 0;
                    }
                    // Length decides, not content: a username of a single space still counts as
                    // present.
                    hasInstagram = instagramLength > 0;
                    hasFacebook = facebookLength > 0;
                }
                // Set outside the detail block so that an account behavior change alone (bit 0x80)
                // still knows whether a profile exists; 0x40000 marks a profile and 0x20000 none.
                profileNotNull = profile != null;
                if ((dirtyFlags & 0x10382L) != 0L) {
                    dirtyFlags |= profileNotNull ? 0x40000L : 0x20000L;
                }
            }
            // Mask 0x10104 is the thirdPhoto field (id 2); 0x40000000000 marks a photo and
            // 0x20000000000 an empty slot.
            long thirdPhotoDirty = dirtyFlags & 0x10104L;
            if (thirdPhotoDirty != 0L) {
                ObservableField<PhotoEntity> thirdPhotoField = viewModel != null ? viewModel.thirdPhoto : null;
                updateRegistration(2, thirdPhotoField);
                thirdPhoto = thirdPhotoField != null ? thirdPhotoField.get() : null;
                thirdPhotoNotNull = thirdPhoto != null;
                thirdPhotoNull = thirdPhoto == null;
                if (thirdPhotoDirty != 0L) {
                    dirtyFlags |= thirdPhotoNotNull ? 0x40000000000L : 0x20000000000L;
                }
            }
            // isVerified feeds only testingText; a null view model or field gives false.
            if ((dirtyFlags & 0x10108L) != 0L) {
                ObservableBoolean testingVisibleField = viewModel != null ? viewModel.isVerified : null;
                updateRegistration(3, testingVisibleField);
                testingVisible = testingVisibleField != null ? testingVisibleField.get() : false;
            }
            // Mask 0x10110 is the secondPhoto field (id 4); 0x1000000 marks a photo and 0x800000
            // an empty slot.
            long secondPhotoDirty = dirtyFlags & 0x10110L;
            if (secondPhotoDirty != 0L) {
                ObservableField<PhotoEntity> secondPhotoField = viewModel != null ? viewModel.secondPhoto : null;
                updateRegistration(4, secondPhotoField);
                secondPhoto = secondPhotoField != null ? secondPhotoField.get() : null;
                secondPhotoNull = secondPhoto == null;
                secondPhotoNotNull = secondPhoto != null;
                if (secondPhotoDirty != 0L) {
                    dirtyFlags |= secondPhotoNotNull ? 0x1000000L : 0x800000L;
                }
            }
            // Mask 0x10120 is the firstPhoto field (id 5), which drives the cover area; 0x400000
            // marks a photo and 0x200000 an empty slot.
            long firstPhotoDirty = dirtyFlags & 0x10120L;
            if (firstPhotoDirty != 0L) {
                ObservableField<PhotoEntity> firstPhotoField = viewModel != null ? viewModel.firstPhoto : null;
                updateRegistration(5, firstPhotoField);
                firstPhoto = firstPhotoField != null ? firstPhotoField.get() : null;
                firstPhotoNull = firstPhoto == null;
                firstPhotoNotNull = firstPhoto != null;
                if (firstPhotoDirty != 0L) {
                    dirtyFlags |= firstPhotoNotNull ? 0x400000L : 0x200000L;
                }
            }
            // completedFieldCount becomes the progress bar value, 0 when missing; ProgressBar
            // clamps any value outside its own range.
            if ((dirtyFlags & 0x10140L) != 0L) {
                ObservableInt completionProgressField = viewModel != null ? viewModel.completedFieldCount : null;
                updateRegistration(6, completionProgressField);
                completionProgress = completionProgressField != null ? completionProgressField.get() : 0;
            }
            // featuring stays null when the view model or field is null and is passed on
            // unchanged.
            if ((dirtyFlags & 0x10500L) != 0L) {
                ObservableField<ProfileFeaturingEnum> featuringField = viewModel != null ? viewModel.featuring : null;
                updateRegistration(10, featuringField);
                featuring = featuringField != null ? featuringField.get() : null;
            }
            // completionText, null when absent, goes straight to label38.
            if ((dirtyFlags & 0x11100L) != 0L) {
                ObservableField<String> completionTextField = viewModel != null ? viewModel.completionText : null;
                updateRegistration(12, completionTextField);
                completionText = completionTextField != null ? completionTextField.get() : null;
            }
            // Mask 0x12100 is the sixthPhoto field (id 13); 0x4000000 marks a photo and 0x2000000
            // an empty slot.
            long sixthPhotoDirty = dirtyFlags & 0x12100L;
            if (sixthPhotoDirty != 0L) {
                ObservableField<PhotoEntity> sixthPhotoField = viewModel != null ? viewModel.sixthPhoto : null;
                updateRegistration(13, sixthPhotoField);
                sixthPhoto = sixthPhotoField != null ? sixthPhotoField.get() : null;
                sixthPhotoNull = sixthPhoto == null;
                sixthPhotoNotNull = sixthPhoto != null;
                if (sixthPhotoDirty != 0L) {
                    dirtyFlags |= sixthPhotoNotNull ? 67108864L : 33554432L;
                }
            }
            // The same view model object is registered again under id 14, so a whole-object change
            // on it sets both 0x100 and 0x4000 and sends it to the header again.
            if ((dirtyFlags & 0x14100L) != 0L) {
                headerViewModel = viewModel;
                updateRegistration(14, headerViewModel);
            }
            // Mask 0x18100 is the fifthPhoto field (id 15); 0x100000000 marks a photo and
            // 0x80000000 an empty slot.
            long fifthPhotoDirty = dirtyFlags & 0x18100L;
            if (fifthPhotoDirty != 0L) {
                ObservableField<PhotoEntity> fifthPhotoField = viewModel != null ? viewModel.fifthPhoto : null;
                updateRegistration(15, fifthPhotoField);
                fifthPhoto = fifthPhotoField != null ? fifthPhotoField.get() : null;
                fifthPhotoNull = fifthPhoto == null;
                fifthPhotoNotNull = fifthPhoto != null;
                if (fifthPhotoDirty != 0L) {
                    dirtyFlags |= fifthPhotoNotNull ? 4294967296L : 2147483648L;
                }
            }
        }
        // A square URL is read only when that slot's present bit was set in this pass; otherwise
        // it stays null.
        String sixthPhotoSquare = (dirtyFlags & 0x4000000L) != 0L && sixthPhoto != null ? sixthPhoto.getSquare() : null;
        String fifthPhotoSquare = (dirtyFlags & 0x100000000L) != 0L && fifthPhoto != null ? fifthPhoto.getSquare() : null;
        // True only when the about text is non-null (bit 0x100000000000) and not blank: "Hi" gives
        // true, while "  " and null give false.
        boolean hasAbout = (dirtyFlags & 0x100000000000L) != 0L ? !aboutBlank : false;
        MyProfileVerificationStatus verificationStatus = null;
        boolean hasVerificationStatus = false;
        // Runs when the profile branch found a profile (bit 0x40000): the field and profile are
        // read and registered again under ids 1 and 9, and hasVerificationStatus records whether
        // getUserVerificationStatus() returned a non-null value.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (viewModel != null) {
                profileField = viewModel.profile;
            }
            updateRegistration(1, profileField);
            // If the field is null, the profile read in the top block is kept.
            profile = profileField != null ? profileField.get() : profile;
            updateRegistration(9, profile);
            verificationStatus = profile != null ? profile.getUserVerificationStatus() : null;
            hasVerificationStatus = verificationStatus != null;
        }
        String secondPhotoSquare = (dirtyFlags & 0x1000000L) != 0L && secondPhoto != null ? secondPhoto.getSquare() : null;
        String firstPhotoSquare = (dirtyFlags & 0x400000L) != 0L && firstPhoto != null ? firstPhoto.getSquare() : null;
        String thirdPhotoSquare = (dirtyFlags & 0x40000000000L) != 0L && thirdPhoto != null ? thirdPhoto.getSquare() : null;
        String fourthPhotoSquare = (dirtyFlags & 0x1000000000L) != 0L && fourthPhoto != null ? fourthPhoto.getSquare() : null;
        // A null profile forces hasVerificationStatus to false, and it is also false outside the
        // profile mask; the result is kept as bit 0x40000000 (status present) or 0x20000000.
        long profileDirty = dirtyFlags & 0x10382L;
        if (profileDirty != 0L) {
            if (!profileNotNull) {
                hasVerificationStatus = false;
            }
            if (profileDirty != 0L) {
                dirtyFlags |= hasVerificationStatus ? 0x40000000L : 0x20000000L;
            }
        } else {
            hasVerificationStatus = false;
        }
        // Each URL is the slot's square URL when its photo is present and its mask is set, else
        // null, which is what setImageUrl gets for an empty slot.
        String firstPhotoUrl = (dirtyFlags & 0x10120L) != 0L ? (!firstPhotoNotNull ? null : firstPhotoSquare) : null;
        String secondPhotoUrl = (dirtyFlags & 0x10110L) != 0L ? (!secondPhotoNotNull ? null : secondPhotoSquare) : null;
        String sixthPhotoUrl = (dirtyFlags & 0x12100L) != 0L ? (!sixthPhotoNotNull ? null : sixthPhotoSquare) : null;
        String fifthPhotoUrl = (dirtyFlags & 0x18100L) != 0L ? (!fifthPhotoNotNull ? null : fifthPhotoSquare) : null;
        String fourthPhotoUrl = (dirtyFlags & 0x10101L) != 0L ? (!fourthPhotoNotNull ? null : fourthPhotoSquare) : null;
        String thirdPhotoUrl = (dirtyFlags & 0x10104L) != 0L ? (!thirdPhotoNotNull ? null : thirdPhotoSquare) : null;
        // With the about text "Hi" value2 gets true; with null or blank text it gets false.
        boolean showAbout = (dirtyFlags & 0x10302L) != 0L ? (!aboutNotNull ? false : hasAbout) : false;
        // The account field is read, and registered under id 7, only when a verification status
        // exists (bit 0x40000000).
        long accountCheckDirty = dirtyFlags & 0x40000000L;
        boolean accountNotBad = false;
        if (accountCheckDirty != 0L) {
            ObservableField<AccountBehaviorType> accountBehaviorField = viewModel != null ? viewModel.accountBehavior : null;
            updateRegistration(7, accountBehaviorField);
            // A null account behavior counts as not BAD; the result is kept as bit 0x100000 (not
            // BAD) or 0x80000 (BAD).
            accountNotBad = (accountBehaviorField != null ? accountBehaviorField.get() : null) != AccountBehaviorType.BAD;
            if (accountCheckDirty != 0L) {
                dirtyFlags |= accountNotBad ? 1048576L : 524288L;
            }
        }
        MyProfileVerificationStatusType status = null;
        boolean showStatus = false;
        // Only for a BAD account: the status is read, and showStatus becomes true only for
        // LIMITED_INFORMATION.
        if ((dirtyFlags & 0x80000L) != 0L) {
            if (viewModel != null) {
                profileField = viewModel.profile;
            }
            updateRegistration(1, profileField);
            if (profileField != null) {
                profile = profileField.get();
            }
            updateRegistration(9, profile);
            if (profile != null) {
                verificationStatus = profile.getUserVerificationStatus();
            }
            status = verificationStatus != null ? verificationStatus.getStatus() : null;
            showStatus = status == MyProfileVerificationStatusType.LIMITED_INFORMATION;
        }
        // With a status present and the account not BAD, showStatus is true whatever the status;
        // with a status present and a BAD account it keeps the LIMITED_INFORMATION result; with no
        // status it is false.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (accountNotBad) {
                showStatus = true;
            }
        } else {
            showStatus = false;
        }
        // Final gate on hasVerificationStatus, kept as bit 0x10000000000 when the status will be
        // shown, else 0x8000000000.
        long statusDirty = dirtyFlags & 0x10382L;
        if (statusDirty != 0L) {
            if (!hasVerificationStatus) {
                showStatus = false;
            }
            if (statusDirty != 0L) {
                dirtyFlags |= showStatus ? 1099511627776L : 549755813888L;
            }
        } else {
            showStatus = false;
        }
        // When the status will be shown, the actual status is read from the profile here.
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            if (profile != null) {
                verificationStatus = profile.getUserVerificationStatus();
            }
            if (verificationStatus != null) {
                status = verificationStatus.getStatus();
            }
        }
        // Anything not shown becomes NONE. Trace: a null account behavior with status
        // LIMITED_INFORMATION shows that status, a BAD account with any other status shows NONE,
        // and a null profile shows NONE; outside the mask status is null, but the verification
        // views are then not written.
        long verificationDirty = dirtyFlags & 0x10382L;
        if (verificationDirty != 0L) {
            if (!showStatus) {
                status = MyProfileVerificationStatusType.NONE;
            }
        } else {
            status = null;
        }
        // Only on a full rebind: listeners and the fixed label5 string are set once, not on every
        // change, and invalidateAll is what sets them again.
        if ((dirtyFlags & 0x10000L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener1);
            this.subtitleText.setOnClickListener(this.clickListener12);
            this.icon9.setOnClickListener(this.clickListener2);
            this.icon15.setOnClickListener(this.clickListener9);
            // The text is resolved from a fixed resource id through ResourceStrings.
            TextViewBindingAdapter.setText(this.label5, ResourceStrings.resolveFormattedString(2132017459));
            this.panel1.setOnClickListener(this.clickListener15);
            this.panel3.setOnClickListener(this.clickListener16);
            this.panel4.setOnClickListener(this.clickListener21);
            this.panel5.setOnClickListener(this.clickListener20);
            this.panel6.setOnClickListener(this.clickListener27);
            this.panel7.setOnClickListener(this.clickListener19);
            this.panel8.setOnClickListener(this.clickListener34);
            this.panel9.setOnClickListener(this.clickListener14);
            this.panel10.setOnClickListener(this.clickListener18);
            this.panel11.setOnClickListener(this.clickListener28);
            this.panel12.setOnClickListener(this.clickListener35);
            this.panel13.setOnClickListener(this.clickListener31);
            this.panel14.setOnClickListener(this.clickListener24);
            this.panel15.setOnClickListener(this.clickListener25);
            this.panel16.setOnClickListener(this.clickListener26);
            this.panel17.setOnClickListener(this.clickListener13);
            this.panel19.setOnClickListener(this.clickListener23);
            this.panel21.setOnClickListener(this.clickListener29);
            this.panel22.setOnClickListener(this.clickListener22);
            this.panel24.setOnClickListener(this.clickListener33);
            this.panel25.setOnClickListener(this.clickListener30);
            this.panel26.setOnClickListener(this.clickListener32);
            this.panel27.setOnClickListener(this.clickListener11);
            this.panel28.setOnClickListener(this.clickListener17);
            this.photoTwoImage.setOnClickListener(this.clickListener4);
            this.photoThreeImage.setOnClickListener(this.clickListener5);
            this.photoFourImage.setOnClickListener(this.clickListener6);
            this.photoFiveImage.setOnClickListener(this.clickListener7);
            this.photoSixImage.setOnClickListener(this.clickListener8);
            // The null second argument means no two-way attribute listener. This block runs before
            // the checked state is bound below, so any bind that changes the switch's state, the
            // first one included, already reaches onSmartPhotosToggled.
            CompoundButtonBindingAdapter.setListeners(this.smartPhotosSwitch, this.checkedListener10, null);
            this.coverImage.setOnClickListener(this.clickListener3);
        }
        // All profile-derived text and flags are written here; with a null profile each text is
        // null and each flag takes the null default traced above.
        if ((dirtyFlags & 0x10302L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, displayAbout);
            TextViewBindingAdapter.setText(this.subtitleText, displayName);
            // label22 and divider share residenceMissing, so both get the same flag.
            BindingAdapters.setVisible(this.label22, residenceMissing);
            BindingAdapters.setVisible(this.label23, lookingForMissing);
            BindingAdapters.setVisible(this.label24, helpUserPhotoShown);
            BindingAdapters.setVisible(this.value1, nameBlank);
            BindingAdapters.setVisible(this.value2, showAbout);
            BindingAdapters.setVisible(this.value3, birthdayBlank);
            BindingAdapters.setVisible(this.value4, ethnicityMissing);
            BindingAdapters.setVisible(this.value5, sexualPositionsEmpty);
            BindingAdapters.setVisible(this.value6, relationshipUnspecified);
            BindingAdapters.setVisible(this.divider, residenceMissing);
            // The text is set whatever the flag, so "@null" can sit in this view while
            // hasInstagram is false.
            TextViewBindingAdapter.setText(this.instagramText, instagramLabel);
            BindingAdapters.setVisible(this.instagramText, hasInstagram);
            CompoundButtonBindingAdapter.setChecked(this.smartPhotosSwitch, hasSmartPhotos);
            BindingAdapters.setVisible(this.nameRow, nameBlank);
            BindingAdapters.setVisible(this.aboutRow, aboutBlank);
            BindingAdapters.setVisible(this.birthdayRow, birthdayBlank);
            BindingAdapters.setVisible(this.heightRow, ethnicityMissing);
            BindingAdapters.setVisible(this.residenceRow, helpUserPhotoShown);
            BindingAdapters.setVisible(this.sexualPositionsRow, sexualPositionsEmpty);
            TextViewBindingAdapter.setText(this.sexualPositionsText, asStringSexualPositions);
            BindingAdapters.setVisible(this.practicesRow, relationshipUnspecified);
            BindingAdapters.setVisible(this.typeRow, lookingForMissing);
            TextViewBindingAdapter.setText(this.facebookText, facebookLabel);
            BindingAdapters.setVisible(this.facebookText, hasFacebook);
            TextViewBindingAdapter.setText(this.label27, displayBirthday);
            TextViewBindingAdapter.setText(this.label28, bodyHairTitle);
            TextViewBindingAdapter.setText(this.label29, buildDisplay);
            // label30, label42 and label44 take raw visibility ints rather than going through
            // setVisible.
            this.label30.setVisibility(codeVisibility);
            TextViewBindingAdapter.setText(this.label31, ethnicityDisplay);
            TextViewBindingAdapter.setText(this.label32, displayHeight);
            TextViewBindingAdapter.setText(this.label33, hivStatusDisplay);
            TextViewBindingAdapter.setText(this.label34, displayLastTested);
            TextViewBindingAdapter.setText(this.label35, residenceLabel);
            TextViewBindingAdapter.setText(this.label36, lookingForTitle);
            TextViewBindingAdapter.setText(this.label37, displayPreferredAgeRange);
            TextViewBindingAdapter.setText(this.label39, relationshipTitle);
            TextViewBindingAdapter.setText(this.label40, displayType);
            TextViewBindingAdapter.setText(this.label41, displaySaferSexPractices);
            this.label42.setVisibility(stigmaFreeVisibility);
            TextViewBindingAdapter.setText(this.label43, displayTestingPractices);
            this.label44.setVisibility(testingRemindVisibility);
            TextViewBindingAdapter.setText(this.label45, displayWeight);
        }
        // Passes the view model to the header binding, null when the view model has been cleared.
        if ((dirtyFlags & 0x14100L) != 0L) {
            this.toolbar.setViewModel(headerViewModel);
        }
        // verificationDirty is mask 0x10382, so account behavior changes also update avatar and
        // label25.
        if (verificationDirty != 0L) {
            BindingAdapters.setMyVerificationIcon(this.avatar, status);
            BindingAdapters.setMyVerificationTitle(this.label25, status);
        }
        // The first slot drives the cover area: photoOneIcon and coverIcon get true when a photo
        // exists, coverImage gets its square URL, and coverContainer gets true only when there is
        // none.
        if ((dirtyFlags & 0x10120L) != 0L) {
            BindingAdapters.setActive(this.photoOneIcon, firstPhotoNotNull);
            BindingAdapters.setVisible(this.photoOneIcon, firstPhotoNotNull);
            BindingAdapters.setVisible(this.coverIcon, firstPhotoNotNull);
            BindingAdapters.setImageUrl(this.coverImage, firstPhotoUrl);
            BindingAdapters.setVisible(this.coverContainer, firstPhotoNull);
        }
        // Slots two to six follow one pattern: icon and badge get true when a photo exists, the
        // image gets its square URL, and the container gets true when the slot is empty.
        if ((dirtyFlags & 0x10110L) != 0L) {
            BindingAdapters.setVisible(this.photoTwoIcon, secondPhotoNotNull);
            BindingAdapters.setImageUrl(this.photoTwoImage, secondPhotoUrl);
            BindingAdapters.setVisible(this.photoTwoContainer, secondPhotoNull);
            BindingAdapters.setActive(this.photoTwoBadge, secondPhotoNotNull);
            BindingAdapters.setVisible(this.photoTwoBadge, secondPhotoNotNull);
        }
        if ((dirtyFlags & 0x10104L) != 0L) {
            BindingAdapters.setVisible(this.photoThreeIcon, thirdPhotoNotNull);
            BindingAdapters.setImageUrl(this.photoThreeImage, thirdPhotoUrl);
            BindingAdapters.setVisible(this.photoThreeContainer, thirdPhotoNull);
            BindingAdapters.setActive(this.photoThreeBadge, thirdPhotoNotNull);
            BindingAdapters.setVisible(this.photoThreeBadge, thirdPhotoNotNull);
        }
        if ((dirtyFlags & 0x10101L) != 0L) {
            BindingAdapters.setVisible(this.photoFourIcon, fourthPhotoNotNull);
            BindingAdapters.setImageUrl(this.photoFourImage, fourthPhotoUrl);
            BindingAdapters.setVisible(this.photoFourContainer, fourthPhotoNull);
            BindingAdapters.setActive(this.photoFourBadge, fourthPhotoNotNull);
            BindingAdapters.setVisible(this.photoFourBadge, fourthPhotoNotNull);
        }
        if ((dirtyFlags & 0x18100L) != 0L) {
            BindingAdapters.setVisible(this.photoFiveIcon, fifthPhotoNotNull);
            BindingAdapters.setImageUrl(this.photoFiveImage, fifthPhotoUrl);
            BindingAdapters.setVisible(this.photoFiveContainer, fifthPhotoNull);
            BindingAdapters.setActive(this.photoFiveBadge, fifthPhotoNotNull);
            BindingAdapters.setVisible(this.photoFiveBadge, fifthPhotoNotNull);
        }
        if ((dirtyFlags & 0x12100L) != 0L) {
            BindingAdapters.setVisible(this.photoSixIcon, sixthPhotoNotNull);
            BindingAdapters.setImageUrl(this.photoSixImage, sixthPhotoUrl);
            BindingAdapters.setVisible(this.photoSixContainer, sixthPhotoNull);
            BindingAdapters.setActive(this.photoSixBadge, sixthPhotoNotNull);
            BindingAdapters.setVisible(this.photoSixBadge, sixthPhotoNotNull);
        }
        if ((dirtyFlags & 0x10500L) != 0L) {
            BindingAdapters.setFeaturingLabel(this.verificationText, featuring);
        }
        if ((dirtyFlags & 0x10108L) != 0L) {
            BindingAdapters.setVisible(this.testingText, testingVisible);
        }
        // The value is the one read in the top block, 0 when the view model or field is null.
        if ((dirtyFlags & 0x10140L) != 0L) {
            this.progressBar.setProgress(completionProgress);
        }
        if ((dirtyFlags & 0x11100L) != 0L) {
            TextViewBindingAdapter.setText(this.label38, completionText);
        }
        // Runs the header binding's pending work in this pass, after its view model was set above,
        // so the header shows the new view model in the same pass.
        executeBindingsOn(this.toolbar);
    }

    /**
     * Every ClickHandler built in the constructor calls this with its number as _id and the
     * clicked view as callbackArg0. Each case checks the view model for null first, so a click
     * before setViewModel, or after it is set to null, does nothing.
     */
    @Override
    public final void onClick(int _id, View callbackArg0) {
        switch (_id) {
            // Id 1 comes from rootLayout, so a tap that no child view consumes calls
            // clearAboutFocus.
            case 1: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.clearAboutFocus();
                }
                break;
            }
            // Id 2 comes from icon9.
            case 2: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onUsernameClicked();
                }
                break;
            }
            // Reached from coverImage. Only the field is checked, not its value, so an empty slot
            // passes a null photo; all six photo cases pass false as the third argument.
            case 3: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<PhotoEntity> photoField = viewModel.firstPhoto;
                    if (photoField != null) {
                        viewModel.onPhotoClicked(callbackArg0, photoField.get(), false);
                    }
                }
                break;
            }
            // From photoTwoImage; ids 5 to 8 repeat this for the third to sixth photo images.
            case 4: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<PhotoEntity> photoField = viewModel.secondPhoto;
                    if (photoField != null) {
                        viewModel.onPhotoClicked(callbackArg0, photoField.get(), false);
                    }
                }
                break;
            }
            case 5: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<PhotoEntity> photoField = viewModel.thirdPhoto;
                    if (photoField != null) {
                        viewModel.onPhotoClicked(callbackArg0, photoField.get(), false);
                    }
                }
                break;
            }
            case 6: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<PhotoEntity> photoField = viewModel.fourthPhoto;
                    if (photoField != null) {
                        viewModel.onPhotoClicked(callbackArg0, photoField.get(), false);
                    }
                }
                break;
            }
            case 7: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<PhotoEntity> photoField = viewModel.fifthPhoto;
                    if (photoField != null) {
                        viewModel.onPhotoClicked(callbackArg0, photoField.get(), false);
                    }
                }
                break;
            }
            case 8: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    ObservableField<PhotoEntity> photoField = viewModel.sixthPhoto;
                    if (photoField != null) {
                        viewModel.onPhotoClicked(callbackArg0, photoField.get(), false);
                    }
                }
                break;
            }
            // Id 9 comes from icon15.
            case 9: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSexualHealthStrategyClicked();
                }
                break;
            }
            // Id 11 comes from panel27 and id 12 from subtitleText; both call onNameClicked.
            case 11: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onNameClicked();
                }
                break;
            }
            case 12: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onNameClicked();
                }
                break;
            }
            // Ids 13 to 15 open sections instead of one field editor: panel17 opens PHOTOS, panel9
            // REQUEST_FEATURING and panel1 VERIFY.
            case 13: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.PHOTOS);
                }
                break;
            }
            case 14: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.REQUEST_FEATURING);
                }
                break;
            }
            case 15: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openSection(ProfileViewModel3.ProfileSection.VERIFY);
                }
                break;
            }
            // Ids 16 to 35 each call one method from a panel; for example panel3 sends id 16 to
            // onBirthdayClicked and panel28 sends id 17 to onWeightClicked.
            case 16: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBirthdayClicked();
                }
                break;
            }
            case 17: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onWeightClicked();
                }
                break;
            }
            case 18: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onHeightClicked();
                }
                break;
            }
            case 19: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onEthnicityClicked();
                }
                break;
            }
            case 20: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBuildClicked();
                }
                break;
            }
            case 21: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBodyHairClicked();
                }
                break;
            }
            case 22: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSexualPositionsClicked();
                }
                break;
            }
            case 23: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRelationshipStatusClicked();
                }
                break;
            }
            case 24: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onResidenceClicked();
                }
                break;
            }
            case 25: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onLookingForClicked();
                }
                break;
            }
            case 26: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPreferAgeClicked();
                }
                break;
            }
            case 27: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDaddyhuntCodeClicked();
                }
                break;
            }
            case 28: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onHivStatusClicked();
                }
                break;
            }
            case 29: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSaferSexClicked();
                }
                break;
            }
            case 30: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTestingPracticesClicked();
                }
                break;
            }
            case 31: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onLastTestedClicked();
                }
                break;
            }
            case 32: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTestRemindClicked();
                }
                break;
            }
            case 33: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onStigmaFreeClicked();
                }
                break;
            }
            // Id 34 comes from panel8 and id 35 from panel12.
            case 34: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFacebookUsernameClicked();
                }
                break;
            }
            case 35: {
                EditProfileFragment viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onInstagramUsernameClicked();
                }
                break;
            }
            // No click handler uses id 10, which belongs to the switch, so an unknown id ends here
            // and does nothing.
            default:
                break;
        }
    }

    /**
     * Called for the smart-photos switch whether the user or a binding pass changed it; the id is
     * ignored because this binding has only one checked handler.
     */
    @Override
    public final void onCheckedChanged(int _id, CompoundButton button, boolean checked) {
        // Does nothing while no view model is set.
        EditProfileFragment viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onSmartPhotosToggled(button, checked);
        }
    }
}
