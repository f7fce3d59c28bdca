/*
 * Listener for the swipe-delete confirmation dialog. Confirming removes the row at the holder's
 * current adapter position through ConversationSwipeCallback, and cancelling asks the adapter to
 * rebind that row so it is drawn in place again.
 */
package app.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListScreenBinding2;

import app.dialog.ConfirmationDialogFragment;

class SwipeDeleteCallback implements ConfirmationDialogFragment.ConfirmationListener {
    final ConversationSwipeCallback swipeCallback;
    final RecyclerView.ViewHolder viewHolder;

    SwipeDeleteCallback(ConversationSwipeCallback swipeCallBack, RecyclerView.ViewHolder viewHolder) {
        this.swipeCallback = swipeCallBack;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onPositiveClicked() {
        // The position is read when the user confirms, not when the row was swiped; -1 for an
        // unbound holder is ignored by removeItemAt.
        ConversationSwipeCallback.deleteItemAt(this.swipeCallback, this.viewHolder.getAdapterPosition());
    }

    @Override
    public void onNegativeClicked() {
        // When the list or its adapter is null, nothing is refreshed.
        if (((ListScreenBinding2) this.swipeCallback.viewModel.getBinding()).list != null && ((ListScreenBinding2) this.swipeCallback.viewModel.getBinding()).list.getAdapter() != null) {
            ((ListScreenBinding2) this.swipeCallback.viewModel.getBinding()).list.getAdapter().notifyItemChanged(this.viewHolder.getAdapterPosition());
        }
    }
}
