/*
 * Binds values and callbacks from layouts onto Android views through static methods. Images load
 * through Glide, each method with its own transform, placeholder, cross-fade and cache setting.
 * Editor, click, touch, focus and menu events go to the app's listener interfaces. Tag lists are
 * wrapped into rows by measured width, and a connection banner fades in and out. The class has no
 * fields, but several methods replace a listener already on the view (editor action, focus, click,
 * every scroll listener), so when two of them are bound to the same view only the last one stays.
 */
package app.ui.binding2;

import action.ActionCallback;
import action.ActionRunnable;
import app.listeners.NextListener;
import callback.RefreshAction;
import listener.SearchListener;
import listener.ClickListener;
import listener.TouchListener;
import app.listener.ValueListener;

import app.transform.BorderedCircleTransform;
import app.transform.ImageTransform;
import app.transform.RoundedCornersTransform;

import app.util.DateFormatter;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jsibbold.zoomage.ZoomageView;
import com.selvevan.grizzly.GrizzlyApplication;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.enums.MyProfileVerificationStatusType;
import com.selvevan.grizzly.enums.ProfileAttributeEnum;
import com.selvevan.grizzly.enums.ProfileFeaturingEnum;
import com.selvevan.grizzly.enums.ProfileVerificationEnum;
import com.selvevan.grizzly.enums.SexualPositionEnum;
import com.selvevan.grizzly.enums.UserVerificationStatusType;
import com.selvevan.grizzly.spanned_grid.SpannedGridLayoutManager;
import com.selvevan.grizzly.view.bottombar.BottomBar;
import com.selvevan.grizzly.view.bottombar.BottomBarTab;


import app.ui.binding.ContainerBindingBase2;
import app.ui.binding.LinearLayoutBinding;
import app.ui.binding.SelectorBinding2;
import app.ui.binding.SingleTextBinding2;

import app.callbacks.PreparedCallback;
import app.realtime.ConnectionMonitor;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Date;
import java.util.List;


import app.conversation.ConversationItemViewModel;

public class BindingAdapters {

    /**
     * Returns true only for IME_ACTION_NEXT, which tells the field the action was handled, so the
     * system's default move to the next field is skipped. For any other action it returns false
     * and the system keeps its normal handling.
     */
    private static boolean invokeNextAction(NextListener nextListener, @NonNull EditText searchView, @Nullable TextView textView, int actionCode, @Nullable KeyEvent keyEvent) {
        if (actionCode == EditorInfo.IME_ACTION_NEXT) {
            nextListener.onNext(searchView);
            return true;
        }
        return false;
    }

    /**
     * Sends the tag string captured when the row was built, not any text read back from the
     * clicked view.
     */
    private static void invokeTagClick(ValueListener clickListener, String tag, @Nullable View view) {
        clickListener.onValue(tag);
    }

    /**
     * Always returns true, so the long press counts as consumed and the view does not also perform
     * a click when the finger lifts.
     */
    private static boolean invokeLongClick(ActionRunnable longClick, @Nullable View view) {
        longClick.run();
        return true;
    }

    /**
     * Same pattern as the next-action helper, but only IME_ACTION_DONE is consumed and passed on
     * as a search with the field itself. Every other action id returns false.
     */
    private static boolean invokeDoneAction(SearchListener searchListener, @NonNull EditText searchView, @Nullable TextView textView, int actionCode, @Nullable KeyEvent keyEvent) {
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            searchListener.onSearch(searchView);
            return true;
        }
        return false;
    }

    /**
     * addTextChangedListener appends rather than replaces, so each call on the same field adds one
     * more watcher, and every watcher reports each edit.
     */
    public static void setOnTextChangedListener(EditText editText, ClickListener textChangeListener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reports the whole current text after every change, including text set from code,
                // not just the edited range.
                textChangeListener.onTextChanged(editable.toString());
            }
        });
    }

    /**
     * Both null and 0 hide the icon, because 0 is never a valid resource id. Any other id is
     * loaded and then made visible.
     */
    public static void setChipIconResId(Chip chip, @Nullable Integer resId) {
        if (resId == null || resId == 0) {
            chip.setChipIconVisible(false);
        } else {
            chip.setChipIconResource(resId);
            chip.setChipIconVisible(true);
        }
    }

    /**
     * Detects single taps on the zoomable image without taking its pinch and drag handling away.
     * Each call builds a new detector and replaces the view's touch listener.
     */
    public static void setOnSingleTapListener(ZoomageView zoomageView, TouchListener singleTapListener) {
        GestureDetector detector = new GestureDetector(zoomageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                singleTapListener.onClick(zoomageView);
                return true;
            }
        });

        // The detector only observes touches; the view still handles them itself.
        zoomageView.setOnTouchListener((view, event) -> {
            // Every event is fed in, down and up included, so the detector sees complete gestures.
            detector.onTouchEvent(event);
            return false;
        });
    }

    /**
     * Passing 0 as placeholder and error resource means Glide shows no drawable in either case.
     * The cross-fade lasts 500 ms. The Uri and String variants differ only in the type of source
     * handed to load.
     */
    public static void setImageUri(ImageView view, Uri imageUri) {
        Glide.with(view.getContext()).load(imageUri).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().placeholder(0).error(0)).into(view);
    }

    public static void setImageUrl(ImageView view, String imageUrl) {
        Glide.with(view.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().placeholder(0).error(0)).into(view);
    }

    public static void setButtonEnabled(MaterialButton button, boolean enabled) {
        button.setEnabled(enabled);
    }

    public static void setOnLongClickAction(View view, ActionRunnable longClick) {
        view.setOnLongClickListener(v -> invokeLongClick(longClick, v));
    }

    /**
     * Layout width becomes (height / width) × D and layout height becomes D, where D is read from
     * a dimension resource. Example: D = 300, height 400, width 200 gives a width of 2.0 × 300 =
     * 600 and a height of 300. If width is 0, the float quotient is infinite, and the int cast
     * turns it into Integer.MAX_VALUE. If both are 0, it is NaN, which casts to 0.
     */
    public static void setRatioWidth(View rect, long height, long width) {
        final float screenWidth = rect.getResources().getDimension(2131165383);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (((float) height / (float) width) * screenWidth), (int) screenWidth);
        // Equal start and end margins come from one more dimension resource. Top and bottom
        // margins are 0.
        layoutParams.setMargins((int) rect.getResources().getDimension(2131165390), 0, (int) rect.getResources().getDimension(2131165390), 0);
        rect.setLayoutParams(layoutParams);
    }

    /**
     * Layout height is D divided by (height / width), that is D × width / height, and the width
     * fills the parent. Example: D = 360, height 480, width 640 gives a ratio of 0.75 and a height
     * of 480.
     */
    public static void setRatioHeight(View rect, long height, long width) {
        final float screenWidth = rect.getResources().getDimension(2131165392);
        // The view's earlier layout params are replaced as a whole, so any margins or gravity they
        // held are dropped.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((float) screenWidth / (((float) height / (float) width))));
        rect.setLayoutParams(layoutParams);
    }

    public static void setBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Runs the image through ImageTransform. One drawable resource serves as both placeholder and
     * error image, so a failed load looks the same as one still in progress.
     */
    public static void setImageWithTransform(ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().transform(new ImageTransform(imageView.getContext())).placeholder(2131231074)
                .error(2131231074)).into(imageView);
    }

    /**
     * MultiTransformation applies its parts in order. CenterCrop first fills the target area, then
     * the bordered circle is cut from that cropped image. The border size is read in whole pixels
     * from a dimension resource.
     */
    public static void loadPlaceholderCircleImage(ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new BorderedCircleTransform(imageView.getContext(), imageView.getContext().getResources().getDimensionPixelSize(2131165409), 0)))
                .placeholder(2131231493)
                .error(2131231493)).into(imageView);
    }

    /**
     * Same crop and circle as the method above, but with no placeholder or error drawable, so the
     * view shows nothing until the image arrives.
     */
    public static void loadBorderedCircleImage(ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new BorderedCircleTransform(imageView.getContext(), imageView.getContext().getResources().getDimensionPixelSize(2131165409), 0)))
                .placeholder(0)
                .error(0)).into(imageView);
    }

    /**
     * isCircle chooses between Glide's own circleCrop and RoundedCornersTransform with 5 and 5.
     * Both branches use a 200 ms fade and DiskCacheStrategy.NONE, so the disk cache is neither
     * read nor written. Glide's memory cache still applies.
     */
    public static void loadOptionalRoundedImage(ImageView imageView, String imageUrl, boolean isCircle) {
        if (isCircle) {
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .transition(new DrawableTransitionOptions().crossFade(200))
                    .apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(0).error(0)).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(imageUrl)
                    .transition(new DrawableTransitionOptions().crossFade(200))
                    .apply(new RequestOptions().transform(new RoundedCornersTransform(imageView.getContext(), 5, 5)).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(0).error(0))
                    .into(imageView);
        }
    }

    /**
     * Same as setImageWithTransform, except that a different drawable resource is used for both
     * placeholder and error.
     */
    public static void loadImageWithAltTransform(ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().transform(new ImageTransform(imageView.getContext())).placeholder(2131231075)
                .error(2131231075)).into(imageView);
    }

    /**
     * Null and 0 both clear the image. AppCompatResources resolves the id, which lets vector
     * drawables load on older platform versions too.
     */
    public static void setDrawableResIdOrClear(ImageView imageView, @Nullable Integer resId) {
        if (resId != null && resId != 0) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), resId));
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Reads the ObservableInt's value once, at the time of the call. A null holder leaves the
     * current background in place.
     */
    public static void setBackgroundFromResource(ImageView imageView, @Nullable ObservableInt drawable) {
        if (drawable != null) {
            imageView.setBackground(ContextCompat.getDrawable(imageView.getContext(), drawable.get()));
        }
    }

    /**
     * The view is sized to width × height pixels, centred, and then scaled on both axes by D /
     * width + 0.1. Example: D = 360 and width 300 give 1.2 + 0.1 = 1.3. Scaling uses the view's
     * pivot, which is its centre unless changed, so the frame grows outward from the middle.
     */
    public static void loadSizedImage(ImageView view, String imageUrl, long width, long height) {
        final float screenWidth = view.getResources().getDimension(2131165392);
        view.setLayoutParams(new FrameLayout.LayoutParams((int) width, (int) height, Gravity.CENTER));
        final float percentage = ((float) screenWidth / (float) width) + 0.1f;
        view.setScaleX(percentage);
        view.setScaleY(percentage);
        // asGif makes Glide decode the source only as an animated GIF, so a source that is not a
        // GIF ends in the error state, which has no drawable. The placeholder is plain
        // transparent.
        Glide.with(view.getContext()).asGif().load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(android.R.color.transparent).error(0)).into(view);
    }

    /**
     * Same as loadSizedImage, except that the scale comes from the height and from a different
     * dimension resource. Example: D = 200 and height 400 give 0.5 + 0.1 = 0.6.
     */
    public static void loadScaledImage(ImageView view, String imageUrl, long width, long height) {
        final float screenWidth = view.getResources().getDimension(2131165383);
        view.setLayoutParams(new FrameLayout.LayoutParams((int) width, (int) height, Gravity.CENTER));
        final float percentage = ((float) screenWidth / (float) height) + 0.1f;
        view.setScaleX(percentage);
        view.setScaleY(percentage);
        Glide.with(view.getContext()).asGif().load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(android.R.color.transparent).error(0)).into(view);
    }

    /**
     * Same bordered circle as loadBorderedCircleImage, but with the disk cache turned off.
     */
    public static void loadCircleImageNoCache(ImageView view, String imageUrl) {
        Glide.with(view.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new BorderedCircleTransform(view.getContext(), view.getContext().getResources().getDimensionPixelSize(2131165409), 0)))
                .placeholder(0)
                .error(0)).into(view);
    }

    /**
     * Replaces any editor-action listener already on the field, so this and the next method cannot
     * both be active on one field.
     */
    public static void setOnDoneActionListener(EditText editText, SearchListener handler) {
        editText.setOnEditorActionListener((textView, actionId, keyEvent) -> invokeDoneAction(handler, editText, textView, actionId, keyEvent));
    }

    public static void setOnNextActionListener(EditText editText, NextListener handler) {
        editText.setOnEditorActionListener((textView, actionId, keyEvent) -> invokeNextAction(handler, editText, textView, actionId, keyEvent));
    }

    /**
     * The result is a label string, a space and the date formatted by DateFormatter. Both are
     * resolved through the application context. A null date empties the text so a reused view
     * shows no old date.
     */
    public static void setMemberSinceDate(TextView textView, Date memberSinceDate) {
        if (memberSinceDate != null) {
            String memberSinceStart = GrizzlyApplication.getAppContext().getString(2132017786);
            textView.setText(memberSinceStart + " " + DateFormatter.formatDate(GrizzlyApplication.getAppContext(), memberSinceDate));
        } else {
            textView.setText("");
        }
    }

    /**
     * true tints the image with a fixed color resource. false removes any color filter, including
     * one set elsewhere.
     */
    public static void setColorFilterEnabled(ImageView imageView, boolean isEnabled) {
        if (isEnabled) {
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), 2131099835));
        } else {
            imageView.clearColorFilter();
        }
    }

    /**
     * A null list returns before removeAllViews, so the chips already shown stay. An empty list
     * clears them. Every chip is built from scratch: not clickable, no stroke, fixed background
     * and ripple colours.
     */
    public static void setChips(ChipGroup chipGroup, List<String> tags) {
        if (tags == null) {
            return;
        }
        chipGroup.removeAllViews();
        for (String string : tags) {
            Chip chip = new Chip(chipGroup.getContext());
            chip.setChipBackgroundColorResource(2131099686);
            chip.setChipStrokeWidth(0);
            chip.setRippleColorResource(2131101232);
            chip.setClickable(false);
            chip.setText(string);
            chipGroup.addView(chip);
        }
    }

    public static void bindPlaceholderText(TextView messageTextView, ConversationItemViewModel viewModel) {
        // Intentionally does nothing.
    }

    public static void loadImageWithDiskCache(ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext()).load(imageUrl).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(0)
                .error(0)).into(imageView);
    }

    /**
     * Loads as a GIF with no transition or placeholder. Glide's timeout is in milliseconds, so
     * 2,000,000 allows about 33 minutes.
     */
    public static void loadAnimatedImage(ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext()).asGif().load(imageUrl)
                .apply(new RequestOptions().timeout(2000000)).into(imageView);
    }

    public static void setImageResourceId(ImageView imageView, @DrawableRes int resourceId) {
        imageView.setImageResource(resourceId);
    }

    /**
     * A null URL returns at once and keeps the media and listeners that were already set.
     */
    public static void setVideoUrl(VideoView videoView, String videoUrl) {
        if (videoUrl == null) {
            return;
        }
        Uri videoUri = Uri.parse(videoUrl);
        // The flag lives in this listener instance, so each call starts fresh. The first prepare
        // starts playback and any later prepare pauses it.
        videoView.setOnPreparedListener(new PreparedCallback() {
            boolean prepared = false;

            @Override
            public void onPrepared() {
                if (!prepared) {
                    videoView.start();
                } else {
                    videoView.pause();
                }
                prepared = true;
            }
        });
        // Restarting on completion makes the video loop.
        videoView.setOnCompletionListener(() -> videoView.restart());
        // The listeners are installed before the media is set, so the prepare caused by this media
        // reaches the new listener.
        videoView.setMedia(videoUri);
    }

    /**
     * A higher page index is reached with showPrevious, so page indexes run opposite to the
     * flipper's child order. One child is stepped per page of difference: going from 1 to 3 calls
     * showPrevious twice. The bindings pass the page shown before, then the new one.
     */
    public static void flipToPage(ViewFlipper viewFlipper, int previousPage, int newPage) {
        if (newPage == previousPage) {
            return;
        } else if (newPage > previousPage) {
            while (previousPage < newPage) {
                viewFlipper.setInAnimation(GrizzlyApplication.getAppContext(), 2130772015);
                viewFlipper.setOutAnimation(GrizzlyApplication.getAppContext(), 2130772019);
                viewFlipper.showPrevious();
                previousPage++;
            }
        } else {
            // From page 3 to page 1, showNext runs twice. The in and out animations are set again
            // before every step. ViewFlipper wraps around at either end, so a difference larger
            // than the number of children keeps cycling through them.
            while (previousPage > newPage) {
                viewFlipper.setInAnimation(GrizzlyApplication.getAppContext(), 2130772016);
                viewFlipper.setOutAnimation(GrizzlyApplication.getAppContext(), 2130772018);
                viewFlipper.showNext();
                previousPage--;
            }
        }
    }

    /**
     * Moves at most one child, whatever the size of the difference. Example: new 4 and previous 0
     * runs showPrevious once. Note that the new page comes first here, the reverse of flipToPage.
     */
    public static void flipOnce(ViewFlipper viewFlipper, int newPage, int previousPage) {
        if (newPage == previousPage) {
            return;
        } else if (newPage > previousPage) {
            viewFlipper.setInAnimation(GrizzlyApplication.getAppContext(), 2130772015);
            viewFlipper.setOutAnimation(GrizzlyApplication.getAppContext(), 2130772019);
            viewFlipper.showPrevious();
        } else {
            viewFlipper.setInAnimation(GrizzlyApplication.getAppContext(), 2130772016);
            viewFlipper.setOutAnimation(GrizzlyApplication.getAppContext(), 2130772018);
            viewFlipper.showNext();
        }
    }

    /**
     * setGone and setVisible are exact inverses, and neither one uses INVISIBLE.
     */
    public static void setGone(View view, boolean isGone) {
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    public static void setVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The badge is highlighted only while the conversations tab is the current tab. Without that
     * tab nothing happens.
     */
    public static void setBottomBarBadge(BottomBar bottomBar, int count) {
        BottomBarTab messageTab = bottomBar.getTabWithId(R.id.navigation_item_conversations);
        if (messageTab != null) {
            messageTab.setBadgeCount(count, bottomBar.getCurrentTab() == messageTab);
        }
    }

    /**
     * The visitors badge is never highlighted.
     */
    public static void setBottomBarBadgeNoHighlight(BottomBar bottomBar, int count) {
        BottomBarTab myProfileTab = bottomBar.getTabWithId(R.id.navigation_item_visitors);
        if (myProfileTab != null) {
            myProfileTab.setBadgeCount(count, false);
        }
    }

    /**
     * Builds rows of clickable tag views, starting a new row when the next tag does not fit.
     * removeAllViews runs before the null or empty check, so both of those leave the layout empty.
     */
    public static void populateClickableTags(LinearLayout linearLayout, List<String> tags, ValueListener clickListener) {
        linearLayout.removeAllViews();

        if (tags == null || tags.isEmpty()) {
            return;
        }

        // The budget is based on the full display width, not on the width of the parent layout.
        WindowManager wm = (WindowManager) linearLayout.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Each row may use 75% of the display width. Example: 1080 px gives a budget of 810. Tags
        // 300 px wide fit twice, leaving 210. The third starts a new row, whose budget then drops
        // to 510.
        int reducedWidth = (int) (width * 0.75);

        LayoutInflater layoutInflater = LayoutInflater.from(linearLayout.getContext());
        // Inflated with the parent so layout params are generated, but not attached, and then
        // added by hand, so the binding object stays available for adding tags.
        LinearLayoutBinding linearLayoutBinding = DataBindingUtil.inflate(layoutInflater, 2131623971, linearLayout, false);
        linearLayout.addView(linearLayoutBinding.getRoot());

        for (int i = 0; i < tags.size(); i++) {
            final String tag = tags.get(i);
            SelectorBinding2 selectorBinding = DataBindingUtil.inflate(layoutInflater, 2131623970, linearLayout, false);

            selectorBinding.label.setText(tag);

            // tag is a new final local on every loop pass, so each row reports its own tag.
            selectorBinding.getRoot().setOnClickListener(v -> invokeTagClick(clickListener, tag, v));

            // measure(0, 0) passes UNSPECIFIED for both dimensions, which gives the tag's natural
            // width before it is laid out.
            selectorBinding.getRoot().measure(0, 0);
            // A tag wider than the whole budget still gets a new row. If it is the first tag, the
            // first row stays empty. The budget then goes negative, so the next tag also starts a
            // new row.
            if (reducedWidth < selectorBinding.getRoot().getMeasuredWidth()) {
                linearLayoutBinding = DataBindingUtil.inflate(layoutInflater, 2131623971, linearLayout, false);
                linearLayout.addView(linearLayoutBinding.getRoot());
                reducedWidth = (int) (width * 0.75);
            }

            reducedWidth -= selectorBinding.getRoot().getMeasuredWidth();

            linearLayoutBinding.root.addView(selectorBinding.getRoot());
        }
    }

    /**
     * Same row-wrapping as populateClickableTags, but with non-clickable items. Any exception in
     * the body is printed, and the rows built so far stay.
     */
    public static <T> void populateAttributeChips(LinearLayout linearLayout, List<T> tags) {
        try {
            linearLayout.removeAllViews();

            if (tags == null || tags.isEmpty()) {
                return;
            }

            WindowManager wm = (WindowManager) linearLayout.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);
            int width = size.x;

            int reducedWidth = (int) (width * 0.75);

            LayoutInflater layoutInflater = LayoutInflater.from(linearLayout.getContext());
            ContainerBindingBase2 linearLayoutBinding = DataBindingUtil.inflate(layoutInflater, 2131624412, linearLayout, false);
            linearLayout.addView(linearLayoutBinding.getRoot());

            for (int i = 0; i < tags.size(); i++) {
                // Null items are skipped and use no width.
                if (tags.get(i) == null)
                    continue;

                String tag;

                // The label comes first from ProfileAttributeEnum. If that lookup throws, the item
                // itself is cast to String. If that cast also fails, the exception leaves the
                // catch, reaches the outer handler and ends the loop, so the remaining items are
                // never shown.
                try {
                    tag = linearLayout.getResources().getString(new ProfileAttributeEnum(tags.get(i)).getTitleStringResId());
                } catch (Exception e) {
                    tag = (String) tags.get(i);
                }

                // SexualPositionEnum items are labelled by getDisplayString instead of by the text
                // found above. Apart from that, both branches measure and place the item the same
                // way.
                if (tags.get(i) instanceof SexualPositionEnum) {
                    SingleTextBinding2 selectorBinding = DataBindingUtil.inflate(layoutInflater, 2131624406, linearLayout, false);
                    selectorBinding.textView.setText(((SexualPositionEnum) (tags.get(i))).getDisplayString());

                    selectorBinding.getRoot().measure(0, 0);
                    if (reducedWidth < selectorBinding.getRoot().getMeasuredWidth()) {
                        linearLayoutBinding = DataBindingUtil.inflate(layoutInflater, 2131624412, linearLayout, false);
                        linearLayout.addView(linearLayoutBinding.getRoot());
                        reducedWidth = (int) (width * 0.75);
                    }

                    reducedWidth -= selectorBinding.getRoot().getMeasuredWidth();

                    linearLayoutBinding.container.addView(selectorBinding.getRoot());
                } else {
                    SingleTextBinding2 selectorBinding = DataBindingUtil.inflate(layoutInflater, 2131624406, linearLayout, false);

                    selectorBinding.textView.setText(tag);

                    selectorBinding.getRoot().measure(0, 0);
                    if (reducedWidth < selectorBinding.getRoot().getMeasuredWidth()) {
                        // If the remaining width is not enough, create a new LinearLayout.
                        linearLayoutBinding = DataBindingUtil.inflate(layoutInflater, 2131624412, linearLayout, false);
                        linearLayout.addView(linearLayoutBinding.getRoot());
                        reducedWidth = (int) (width * 0.75);
                    }

                    reducedWidth -= selectorBinding.getRoot().getMeasuredWidth();

                    linearLayoutBinding.container.addView(selectorBinding.getRoot());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null status leaves the view unchanged, so a reused view keeps its previous icon. The same
     * holds for the title and description below.
     */
    public static void setVerificationIcon(ImageView imageView, UserVerificationStatusType verificationStatusType) {
        if (verificationStatusType != null) {
            imageView.setImageResource(verificationStatusType.getIconResId());
        }
    }

    public static void setVerificationTitle(TextView textView, UserVerificationStatusType verificationStatusType) {
        if (verificationStatusType != null) {
            textView.setText(verificationStatusType.getTitleResId());
        }
    }

    public static void setVerificationDescription(TextView textView, UserVerificationStatusType verificationStatusType) {
        if (verificationStatusType != null) {
            textView.setText(verificationStatusType.getDescriptionResId());
        }
    }

    /**
     * The icon is set only for a non-null status with a non-zero icon id.
     */
    public static void setMyVerificationIcon(ImageView imageView, MyProfileVerificationStatusType myProfileVerificationStatusType) {
        if (myProfileVerificationStatusType != null && myProfileVerificationStatusType.getIconResId() != 0) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), myProfileVerificationStatusType.getIconResId()));
        }
    }

    /**
     * The title is set under the same condition as the icon, including a non-zero icon id.
     */
    public static void setMyVerificationTitle(TextView textView, MyProfileVerificationStatusType myProfileVerificationStatusType) {
        if (myProfileVerificationStatusType != null && myProfileVerificationStatusType.getIconResId() != 0) {
            textView.setText(myProfileVerificationStatusType.getTitleResId());
        }
    }


    /**
     * Each state sets the banner's colour and text and then animates it. A null state throws
     * NullPointerException at the switch. A state with no case leaves the banner as it is.
     */
    public static void setConnectionStatus(TextView textView, ConnectionMonitor.ConnectionState connectionState) {
        switch (connectionState) {
            case CONNECTED:
                textView.setBackgroundColor(textView.getResources().getColor(2131099694));
                textView.setText(2132017695);
                // The banner fades out only if it is showing: after a 2000 ms delay, over 300 ms.
                // Setting GONE at the end is what lets a later connecting or disconnected state
                // notice the hidden banner and fade it back in.
                if (textView.getVisibility() == View.VISIBLE) {
                    textView.animate().alpha(0.0f).setStartDelay(2000).setDuration(300).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            textView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                }
                break;
            case CONNECTING:
                textView.setBackgroundColor(textView.getResources().getColor(2131099695));
                textView.setText(2132017696);
                // A hidden banner fades in over 300 ms. Alpha is set to 0 before the banner
                // becomes visible, so it never shows at full opacity first.
                if (textView.getVisibility() == View.GONE) {
                    textView.setAlpha(0.0f);
                    textView.setVisibility(View.VISIBLE);
                    textView.animate().alpha(1.0f).setDuration(300).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            textView.setAlpha(1.0f);
                            textView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    // This runs when the banner is still visible, for example during the delayed
                    // fade-out after connecting. The listener is cleared before cancel, because a
                    // cancelled animation still ends and would otherwise set the banner to GONE.
                    // Alpha then goes back to full.
                    textView.animate().setListener(null).cancel();
                    textView.setAlpha(1.0f);
                }
                break;
            case DISCONNECT:
                textView.setBackgroundColor(textView.getResources().getColor(2131099696));
                textView.setText(2132017703);
                // Same fade-in and cancel handling as the connecting case, with a different colour
                // and text.
                if (textView.getVisibility() == View.GONE) {
                    textView.setAlpha(0.0f);
                    textView.setVisibility(View.VISIBLE);
                    textView.animate().alpha(1.0f).setDuration(300).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            textView.setAlpha(1.0f);
                            textView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                } else {
                    textView.animate().setListener(null).cancel();
                    textView.setAlpha(1.0f);
                }
                break;
        }
    }

    /**
     * A null value leaves the label's visibility and text untouched. This method only ever makes
     * the label visible and never hides it. The same holds for setVerificationLabel.
     */
    public static void setFeaturingLabel(TextView textView, ProfileFeaturingEnum profileFeaturingEnum) {
        if (profileFeaturingEnum != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(GrizzlyApplication.getAppContext().getString(profileFeaturingEnum.getStringRes()));
            textView.setTextColor(ContextCompat.getColor(GrizzlyApplication.getAppContext(), profileFeaturingEnum.getColorRes()));
        }
    }

    public static void setVerificationLabel(TextView textView, ProfileVerificationEnum profileVerificationEnum) {
        if (profileVerificationEnum != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(GrizzlyApplication.getAppContext().getString(profileVerificationEnum.getStringRes()));
            textView.setTextColor(ContextCompat.getColor(GrizzlyApplication.getAppContext(), profileVerificationEnum.getColorRes()));
        }
    }

    /**
     * Selected shows a drawable background. Unselected shows a flat colour, which replaces the
     * drawable.
     */
    public static void setSelectedBackground(TextView textView, boolean selected) {
        if (selected) {
            textView.setBackgroundResource(2131231442);
        } else {
            textView.setBackgroundColor(ContextCompat.getColor(GrizzlyApplication.getAppContext(), 2131101222));
        }
    }

    /**
     * Background and text colour change together, so both states set both of them.
     */
    public static void setSelectableTextStyle(TextView textView, boolean selected) {
        if (selected)
            textView.setBackgroundResource(2131231443);
        else
            textView.setBackgroundColor(ContextCompat.getColor(GrizzlyApplication.getAppContext(), 2131101232));
        textView.setTextColor(ContextCompat.getColor(GrizzlyApplication.getAppContext(),
                selected ? 2131099860 : 2131099847));
    }

    /**
     * VectorDrawableCompat loads these vector resources so they also work on older platform
     * versions.
     */
    public static void setCheckIcon(ImageView imageView, boolean isChecked) {
        if (isChecked) {
            imageView.setImageDrawable(VectorDrawableCompat.create(imageView.getResources(), 2131231189, null));
        } else {
            imageView.setImageDrawable(VectorDrawableCompat.create(imageView.getResources(), 2131231186, null));
        }
    }

    /**
     * The Boolean is unboxed, so null throws NullPointerException. Each style is applied on top of
     * the current typeface.
     */
    public static void setBoldText(TextView textView, Boolean isLiked) {
        if (isLiked) {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        } else {
            textView.setTypeface(textView.getTypeface(), Typeface.NORMAL);
        }
    }

    /**
     * The toggled state loads a vector drawable. The other state uses setImageResource with a
     * different resource.
     */
    public static void setToggleIcon(ImageView imageView, boolean isToggled) {
        if (isToggled) {
            imageView.setImageDrawable(VectorDrawableCompat.create(imageView.getResources(), 2131231230, null));
        } else {
            imageView.setImageResource(2131230912);
        }
    }

    /**
     * SnapHelper returns early if it is already attached to the same list. If the list already has
     * a different fling listener, for example another snap helper, it throws
     * IllegalStateException.
     */
    public static void attachSnapHelper(RecyclerView recyclerView, SnapHelper snapHelper) {
        snapHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * clearOnScrollListeners removes every scroll listener on the list, including ones added
     * elsewhere, so that rebinds do not stack up. adapterSize and isLoading are captured as they
     * are now, and the listener sees new values only when the binding runs again.
     */
    public static void bindEndlessScroll(RecyclerView recyclerView,
                                         ActionCallback loadMoreAction,
                                         int loadMoreCount,
                                         int adapterMinSize,
                                         int adapterSize,
                                         boolean isLoading,
                                         boolean loadingEnabled) {
        recyclerView.clearOnScrollListeners();

        if (loadingEnabled) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The cast needs a LinearLayoutManager or a subclass of it such as
                    // GridLayoutManager. Any other manager throws ClassCastException on the first
                    // scroll.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Loads when the items beyond the last laid-out child are loadMoreCount or
                    // fewer. Example: 50 items, first visible 38, 8 children gives 50 − 46 = 4,
                    // and 4 ≤ 5 triggers a load. The call repeats on every scroll event that
                    // matches until a rebind passes isLoading as true. onScrolled also runs with
                    // dx and dy both 0 after a layout pass, so this check can fire without any
                    // scrolling.
                    if ((totalItemCount - (visibleItemCount + firstVisibleItem)) <= loadMoreCount && adapterSize >= adapterMinSize && !isLoading) {
                        loadMoreAction.onAction();
                    }
                }
            });
        }
    }

    public static void bindEndlessScrollWithBottom(RecyclerView recyclerView,
                                                   ActionCallback loadMoreAction,
                                                   int loadMoreCount,
                                                   int adapterMinSize,
                                                   int adapterSize,
                                                   boolean isLoading,
                                                   boolean loadingEnabled,
                                                   RefreshAction refreshAndReachEndAction) {
        recyclerView.clearOnScrollListeners();

        if (loadingEnabled) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    if ((totalItemCount - (visibleItemCount + firstVisibleItem)) <= loadMoreCount && adapterSize >= adapterMinSize && !isLoading) {
                        loadMoreAction.onAction();
                    }

                    if (refreshAndReachEndAction != null) {

                        // canScrollVertically(1) is false at the bottom. Requiring dy > 0 keeps
                        // the layout-pass call, where dy is 0, and upward scrolls from firing the
                        // end action. In a single event it may run together with the load-more
                        // call above.
                        if (!recyclerView.canScrollVertically(1) && dy > 0) {
                            refreshAndReachEndAction.onAction();
                        }
                    }
                }
            });
        }
    }

    public static void bindSpannedEndlessScroll(RecyclerView recyclerView,
                                                ActionCallback loadMoreAction,
                                                int loadMoreCount,
                                                int adapterMinSize,
                                                int adapterSize,
                                                boolean isLoading,
                                                boolean loadingEnabled) {
        recyclerView.clearOnScrollListeners();

        if (loadingEnabled) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Same arithmetic as the linear version, but the first visible position comes
                    // from SpannedGridLayoutManager. A list with any other manager throws
                    // ClassCastException here.
                    SpannedGridLayoutManager layoutManager = (SpannedGridLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.getFirstVisiblePosition();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    if ((totalItemCount - (visibleItemCount + firstVisibleItem)) <= loadMoreCount && adapterSize >= adapterMinSize && !isLoading) {
                        loadMoreAction.onAction();
                    }
                }
            });
        }
    }

    public static void bindSpannedEndlessScrollWithBottom(RecyclerView recyclerView,
                                                          ActionCallback loadMoreAction,
                                                          int loadMoreCount,
                                                          int adapterMinSize,
                                                          int adapterSize,
                                                          boolean isLoading,
                                                          boolean loadingEnabled,
                                                          RefreshAction refreshAndReachEndAction) {
        recyclerView.clearOnScrollListeners();

        if (loadingEnabled) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Combines the spanned-grid load check with the same bottom-reached check as
                    // bindEndlessScrollWithBottom.
                    SpannedGridLayoutManager layoutManager = (SpannedGridLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.getFirstVisiblePosition();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    if ((totalItemCount - (visibleItemCount + firstVisibleItem)) <= loadMoreCount && adapterSize >= adapterMinSize && !isLoading) {
                        loadMoreAction.onAction();
                    }

                    if (refreshAndReachEndAction != null) {

                        if (!recyclerView.canScrollVertically(1) && dy > 0) {
                            refreshAndReachEndAction.onAction();
                        }
                    }

                }
            });
        }
    }

    /**
     * Sets the activated state, which state-list drawables can match separately from the selected
     * state set by setSelected.
     */
    public static void setActive(View view, boolean active) {
        view.setActivated(active);
    }

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /** Unlike setGone, the hidden view keeps its space. */
    public static void setInvisible(View view, boolean isInvisible) {
        view.setVisibility(isInvisible ? View.INVISIBLE : View.VISIBLE);
    }

    /** A label of a premium row is enabled only while premium is unlocked. */
    public static void applyFlag(TextView textView, boolean unlocked) {
        textView.setEnabled(unlocked);
    }

    /** Own messages' texts line up at the end, the other user's at the start. */
    public static void setSentByMe(TextView textView, boolean sentByMe) {
        textView.setGravity(sentByMe ? Gravity.END : Gravity.START);
    }

    /** A message time: the time of day within a day, else the day; null clears the text. */
    public static void setDate(TextView textView, Date date) {
        textView.setText(date == null ? "" : DateFormatter.formatTimeOrRelative(textView.getContext(), date));
    }

    public static void setOnClickAction(View view, ActionRunnable action) {
        // Null removes the click listener, but the platform's setOnClickListener still leaves the
        // view clickable.
        view.setOnClickListener(action == null ? null : v -> action.run());
    }

    /** The button offers the options in a menu; the picked one goes to the listener. */
    public static void setOptions(View button, List<String> options, ValueListener listener) {
        // The menu is rebuilt on every click from the list captured at bind time. A null list
        // gives an empty menu.
        button.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(v.getContext(), v);
            if (options != null) {
                for (String option : options) {
                    // Items carry only a title, and the title text is what the listener receives,
                    // so two equal options cannot be told apart.
                    menu.getMenu().add(option);
                }
            }
            menu.setOnMenuItemClickListener(item -> {
                if (listener != null) {
                    listener.onValue(item.getTitle().toString());
                }
                // Returning true marks the item click as handled whether or not a listener is set.
                return true;
            });
            menu.show();
        });
    }

    /** The field's text goes to the listener on its editor action (done, search, next). */
    public static void setEditorListener(EditText editText, ClickListener listener) {
        // Every action id reaches the listener, including IME_NULL from a hardware Enter key, and
        // this replaces any other editor-action listener. Returning false lets the system's own
        // handling of the action run as well.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (listener == null) {
                return false;
            }
            listener.onTextChanged(editText.getText().toString());
            return false;
        });
    }

    /** The field's text goes to the listener when the field loses focus. */
    public static void setFocusListener(EditText editText, ClickListener listener) {
        // Replaces any focus listener already on the field. Gaining focus does nothing, so the
        // text is sent once each time focus leaves.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && listener != null) {
                listener.onTextChanged(editText.getText().toString());
            }
        });
    }

    /**
     * Attaches a list's swipe helper (the conversations list swipes a row to delete it).
     */
    public static void attachItemTouchHelper(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        // ItemTouchHelper does nothing when attached again to the same list. Attaching it to a new
        // list first removes it from the old one.
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
}
