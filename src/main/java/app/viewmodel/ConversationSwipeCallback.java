/*
 * Handles left and right swipes on conversation rows. A swipe from a user whose profile
 * verification is APPROVED or WAITING opens a confirmation dialog; any other swipe rebuilds the
 * list and shows the verification prompt. Confirming in SwipeDeleteCallback calls deleteItemAt,
 * which takes the row out of the view model's conversations, parks it in deletedItems, clears its
 * unread mark and shows the undo snackbar. While a row is swiped, only its bound labelText view is
 * moved, and one of two images is shown depending on the swipe direction.
 */
package app.viewmodel;

import app.util.DialogHelper;

import android.graphics.Canvas;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.selvevan.grizzly.entity.messaging.ConversationEntity;
import com.selvevan.grizzly.enums.ProfileVerificationEnum;
import com.selvevan.grizzly.view.StatefulLayout;

import app.ui.binding.SelectorBinding;

import org.jetbrains.annotations.NotNull;

import app.listitem.ItemModel;
import app.realtime.ProfileManager;
import app.realtime.UnreadConversationsTracker;

class ConversationSwipeCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Package-visible so SwipeDeleteCallback can reach the view model's binding and adapter.
     */
    final ProfileViewModel viewModel;

    ConversationSwipeCallback(ProfileViewModel viewModel, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.viewModel = viewModel;
    }

    /**
     * Static entry point that lets SwipeDeleteCallback reach the private removeItemAt.
     */
    static void deleteItemAt(ConversationSwipeCallback callback, int position) {
        callback.removeItemAt(position);
    }

    private void removeItemAt(int i) {
        try {
            // Positions outside the list are ignored, including -1, which RecyclerView reports as
            // NO_POSITION for a holder that is no longer bound.
            if (i > -1 && i < ProfileViewModel.conversationsOf(viewModel).size()) {
                ItemModel itemModel = (ItemModel) ProfileViewModel.conversationsOf(this.viewModel).get(i);
                ProfileViewModel.conversationsOf(this.viewModel).remove(i);
                // For example, removing the only row (size 1) leaves the list empty and switches
                // the layout to EMPTY.
                if (ProfileViewModel.conversationsOf(this.viewModel).isEmpty()) {
                    this.viewModel.getState().set(StatefulLayout.State.EMPTY);
                }
                // While the item is in deletedItems, refreshConversationList skips the matching
                // conversation, so a rebuild does not bring it back before undo or the server
                // delete.
                ProfileViewModel.deletedItemsOf(this.viewModel).add(itemModel);
                UnreadConversationsTracker.getInstance().removeUnread(((ConversationEntity) itemModel.getEntity().get()).getOtherUser().getId());
                // The index i is passed on so that undo, or a failed delete, can reinsert the item
                // at the same place.
                ProfileViewModel.showDeleteSnackbarFor(this.viewModel, itemModel, i);
            }
        } catch (NullPointerException unused) {
            DialogHelper.showErrorCodeDialog(this.viewModel.getActivity(), 127);
        }
    }

    private boolean isProfileVerified() {
        // A missing ProfileManager or profile counts as not verified; any status other than
        // APPROVED or WAITING is also refused.
        return ProfileManager.getInstance() != null && ProfileManager.getInstance().getProfile() != null && (ProfileManager.getInstance().getProfile().getVerification().getStatus() == ProfileVerificationEnum.APPROVED || ProfileManager.getInstance().getProfile().getVerification().getStatus() == ProfileVerificationEnum.WAITING);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        if (!isProfileVerified()) {
            // Rebuilding the list redraws the swiped row before the prompt is shown.
            this.viewModel.refresh();
            DialogHelper.showVerificationPrompt(this.viewModel.getActivity());
            return;
        }
        // The holder itself is passed, not its position, so SwipeDeleteCallback reads the adapter
        // position only when the user answers.
        DialogHelper.showDialogWithResources(this.viewModel.getActivity(), 2132017469, 2132017467, 2132017468, new SwipeDeleteCallback(this, viewHolder));
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        // Returning false refuses every drag move; ProfileViewModel also builds this callback with
        // zero drag directions.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The flags come straight from the constructor: no drag directions, and LEFT or RIGHT
        // swipe as set in ProfileViewModel.
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public void clearView(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
        try {
            // Resets the translation on labelText, the only view that onChildDraw moves; a holder
            // without a SelectorBinding only prints the exception.
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(((SelectorBinding) DataBindingUtil.getBinding(viewHolder.itemView)).labelText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a failed reset, so the default cleanup still happens.
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        try {
            SelectorBinding selectorBinding = (SelectorBinding) DataBindingUtil.getBinding(viewHolder.itemView);
            // f is the horizontal offset: a rightward swipe (for example f = 40) shows firstImage,
            // while zero or a leftward offset shows secondImage.
            if (f > 0.0f) {
                selectorBinding.firstImage.setVisibility(View.VISIBLE);
                selectorBinding.secondImage.setVisibility(View.GONE);
            } else {
                selectorBinding.firstImage.setVisibility(View.GONE);
                selectorBinding.secondImage.setVisibility(View.VISIBLE);
            }
            // Only labelText is translated by the offsets, not the whole itemView, so the images
            // stay in place behind it.
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(canvas, recyclerView, selectorBinding.labelText, f, f2, i, z);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float f, float f2, int i, boolean z) {
        try {
            SelectorBinding selectorBinding = (SelectorBinding) DataBindingUtil.getBinding(viewHolder.itemView);
            // The same direction rule is applied again for the draw-over pass, so both passes
            // agree on which image is visible.
            if (f > 0.0f) {
                selectorBinding.firstImage.setVisibility(View.VISIBLE);
                selectorBinding.secondImage.setVisibility(View.GONE);
            } else {
                selectorBinding.firstImage.setVisibility(View.GONE);
                selectorBinding.secondImage.setVisibility(View.VISIBLE);
            }
            ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(canvas, recyclerView, selectorBinding.labelText, f, f2, i, z);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
