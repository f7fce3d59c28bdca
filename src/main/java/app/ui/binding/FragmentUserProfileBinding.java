/*
 * Maps the layout's views into a 17-slot array, hands the ones ProfileBinding takes to its
 * constructor and keeps three more itself, then wires click listeners that call into the current
 * ProfileViewModel4. setVariable stores the model, and the model's encounter field is observed as
 * local field 0; either change sets a dirty bit and requests a rebind. executeBindings then
 * rewrites every text, visibility and adapter in one pass, whatever bits are set.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.BindingAdapters;
import app.viewmodel.ProfileViewModel4;

import com.selvevan.grizzly.BR;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.view.PagerRecyclerView;
import com.selvevan.grizzly.view.ViewPagerIndicator;

import frame.FrameClickHandler;
import instagram.InstagramPhotoPicker;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewArg;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

/**
 * Binding of the profile page layout (fragment_user_profile): the photo pager and its indicator,
 * the name and age of the shown encounter, the details block, the about text, height, weight and
 * residence, the note editor, the social links and the Instagram strip. The layout holds only the
 * views the page's code reaches; the other ProfileBinding views stay null.
 */
public class FragmentUserProfileBinding extends ProfileBinding {

    /** The Instagram strip: the photos, then the tile that opens the member's Instagram. */
    private static final ItemViewSelector<InstagramPhotoPicker> INSTAGRAM_ITEMS = new ItemViewSelector<InstagramPhotoPicker>() {
        @Override
        public void select(ItemView itemView, int position, InstagramPhotoPicker item) {
            // Items that are FrameClickHandler get the load-more layout and every other item gets
            // the preview-picture layout; the first argument is the binding variable id the item
            // is set on.
            itemView.set(14, item instanceof FrameClickHandler ? R.layout.view_load_more : R.layout.item_instagram_preview_picture);
        }

        @Override
        public int viewTypeCount() {
            return 2;
        }
    };

    private final TextView instagramLink;
    private final TextView facebookLink;
    private final RecyclerView instagramStrip;
    /**
     * Starts as -1 with every bit set, until the constructor's invalidateAll replaces it with 0x7;
     * 0x1 marks a new view model and 0x2 a changed encounter, and all later writes happen under
     * this object's lock.
     */
    private long dirtyFlags = -1L;

    public FragmentUserProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, null));
    }

    private FragmentUserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        // Arguments are positional and must follow ProfileBinding's parameter order; a view one
        // slot off would fail its cast or land in the wrong field. The 2 is the observed-field
        // count.
        super(bindingComponent, root, 2, null, null, null, null, (EditText) b[8], null, null, null,
                (ImageView) b[9], null, null, null, null, null, null, (TextView) b[5], null, (TextView) b[4], null,
                null, null, null, null, (ConstraintLayout) b[6], null, null, null, null, null, (LinearLayout) b[3], null,
                (PagerRecyclerView) b[1], (ViewPagerIndicator) b[2], null, null, null, (TextView) b[13], (TextView) b[16],
                null, null, (TextView) b[14], (TextView) b[15], (TextView) b[7], null);
        // Clears the tags on every mapped view; every slot must hold a view, since each is cast
        // and dereferenced.
        for (Object view : b) {
            ((View) view).setTag(null);
        }
        instagramLink = (TextView) b[10];
        facebookLink = (TextView) b[11];
        instagramStrip = (RecyclerView) b[12];
        // The note icon edits the note in place for premium users; others get the premium offer.
        shareIcon.setOnClickListener(v -> {
            // Reads viewModel at click time, so the listener follows later setVariable calls and
            // does nothing before the first one.
            ProfileViewModel4 model = viewModel;
            if (model == null) return;
            if (model.getCanShowNotes().get()) {
                model.toggleNoteEdit();
            } else {
                model.openNotesDialog();
            }
        });
        instagramLink.setOnClickListener(v -> {
            if (viewModel != null) viewModel.openInstagramProfile();
        });
        facebookLink.setOnClickListener(v -> {
            if (viewModel != null) viewModel.openFacebookProfile();
        });
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets every bit this class uses, so hasPendingBindings answers true until
            // executeBindings next runs.
            dirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        // Any other type fails the cast with ClassCastException; null is accepted and blanks the
        // texts on the next bind.
        viewModel = (ProfileViewModel4) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
        return true;
    }

    /** Local field 0 is the view model's encounter: a loaded profile rebinds its texts and links. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the model is read, so a change arriving during this pass
            // sets them again and schedules another.
            dirtyFlags = 0L;
        }
        ObservableField<EncounterUserEntity> encounter = viewModel == null ? null : viewModel.encounter;
        // Moves the field-0 listener to the current encounter field, or drops it when there is
        // none, so onFieldChange hears only the model now bound.
        updateRegistration(0, encounter);
        EncounterUserEntity shown = encounter == null ? null : encounter.get();
        // With no model or no loaded encounter, each text here gets null; before the first
        // setVariable, for example, the name, note and both links are blank.
        TextViewBindingAdapter.setText(nameText, shown == null ? null : shown.getDisplayName());
        TextViewBindingAdapter.setText(ageText, viewModel == null ? null : viewModel.getProfileAgeText());
        TextViewBindingAdapter.setText(searchField, shown == null ? null : shown.getNote());
        TextViewBindingAdapter.setText(instagramLink, shown == null ? null : shown.getInstagram_username());
        TextViewBindingAdapter.setText(facebookLink, shown == null ? null : shown.getFacebookUsername());
        showFilled(bioText, shown == null ? null : shown.getAbout());
        showFilled(heightText, shown == null ? null : shown.getDisplayHeight());
        showFilled(weightText, shown == null ? null : shown.getDisplayWeight());
        showFilled(locationText, viewModel == null ? null : viewModel.getWhereILiveText());
        BindingAdapters.setVisible(instagramLink, viewModel != null && !viewModel.isInstagramUsernameMissing());
        BindingAdapters.setVisible(facebookLink, viewModel != null && !viewModel.isFacebookUsernameMissing());
        // Adapters are set only while a model exists; setting the model to null afterwards leaves
        // the last lists in place.
        if (viewModel != null) {
            BindingRecyclerViewAdapters.setAdapter(photosPager, ItemViewArg.of(viewModel.photoItemBinding), viewModel.photoItems, null, null, null);
            photosIndicator.setItems(viewModel.photoItems);
            BindingRecyclerViewAdapters.setAdapter(instagramStrip, ItemViewArg.of(INSTAGRAM_ITEMS), viewModel.instagramItems, null, null, null);
        }
    }

    /** A detail the user hasn't filled stays hidden. */
    private static void showFilled(TextView view, String text) {
        // Sets the text, then hides the view when it is null or empty; an empty about text, for
        // example, leaves bioText hidden.
        TextViewBindingAdapter.setText(view, text);
        BindingAdapters.setVisible(view, !TextUtils.isEmpty(text));
    }
}
