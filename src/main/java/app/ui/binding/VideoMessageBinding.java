/*
 * Binds a video message row to a VideoMessageItem, loading the thumbnail from the message's video
 * URL and routing two click listeners through onClick. setVideoMessage and the item's change
 * events set dirty bits and request a rebind. executeBindings snapshots and clears the bits, and
 * when any bit is set it re-reads the URL. The listeners are attached only after invalidateAll.
 */
package app.ui.binding;

import callback.ClickHandler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public class VideoMessageBinding extends VideoMessageBindingBase implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because there are no included layouts and no views mapped by id;
        // all three slots come from the views the private constructor reads.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout videoContainer;
    @NonNull
    private final com.selvevan.grizzly.view.SquareImageView videoThumbnail;
    private final android.view.View.OnClickListener rootClickListener;
    private final android.view.View.OnClickListener videoClickListener;

    public VideoMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the video message item, as local field 0.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.videoContainer = (android.widget.RelativeLayout) bindings[1];
        this.videoContainer.setTag(null);
        this.videoThumbnail = (com.selvevan.grizzly.view.SquareImageView) bindings[2];
        this.videoThumbnail.setTag(null);
        setRootTag(root);
        // Source ids for onClick: 1 is the root layout and 2 the video container.
        this.rootClickListener = new ClickHandler(this, 1);
        this.videoClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in mask 0x7, so the first pass reads the URL and also attaches the
                // listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 14 is accepted; the item is stored in mViewModel.
            if (14 == variableId) {
                setVideoMessage((app.chat.item.VideoMessageItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setVideoMessage(app.chat.item.VideoMessageItem VideoMessage) {
        updateRegistration(0, VideoMessage);
        this.mViewModel = VideoMessage;
        synchronized(this) {
            // 0x1 lies in mask 0x7, so a new item refreshes the thumbnail.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVideoChanged((app.chat.item.VideoMessageItem) object, fieldId);
        }
        return false;
    }
    private boolean onVideoChanged(app.chat.item.VideoMessageItem ViewModelVideo, int localFieldId) {
        // Property id 0 from the item sets 0x1 and property id 17 sets 0x2. Both fall in mask 0x7
        // and lead to the same thumbnail refresh; any other id is ignored.
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
                else if (localFieldId == 17) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.chat.item.VideoMessageItem viewModel = mViewModel;
        java.lang.String viewModelMessageVideoUrl = null;
        com.selvevan.grizzly.entity.messaging.message.VideoMessageEntity viewModelMessage = null;


        // Mask 0x7 covers all three bits, so any change re-reads the whole chain. With no item or
        // no message, the URL stays null and null is passed to setImageUrl.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }


                if (viewModelMessage != null) {
                    // read viewModel.message.videoUrl
                    viewModelMessageVideoUrl = viewModelMessage.getVideoUrl();
                }
        }


            // Listeners are attached only on a full rebind, since onClick reads mViewModel when
            // the click happens.
            if ((dirtyFlags & 0x4L) != 0) {
                this.rootLayout.setOnClickListener(rootClickListener);
                this.videoContainer.setOnClickListener(videoClickListener);
            }
        if ((dirtyFlags & 0x7L) != 0) {
            app.ui.binding2.BindingAdapters.setImageUrl(this.videoThumbnail, viewModelMessageVideoUrl);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases read mViewModel at click time and do nothing when none is bound. The root
        // layout selects the item, and the video container calls onVideoClick.
        switch(sourceId) {
            case 1: {
                app.chat.item.MessageItem item = mViewModel;
                if (item != null) {
                    item.onSelect();
                }
                break;
            }
            case 2: {
                app.chat.item.VideoMessageItem viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onVideoClick();
                }
                break;
            }
        }
    }
    // one bit per observed field; -1 until the first invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
