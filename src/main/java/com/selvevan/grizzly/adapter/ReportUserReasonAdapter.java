/*
 * Lists report reasons as checkable rows, with at most one row selected, and keeps the selection
 * as an index. A click selects the row and then tells the listener. setSelectedPosition
 * re-notifies the old and new rows with a "SELECTION" payload. The payload overload of
 * onBindViewHolder then updates only the check mark instead of rebinding the text.
 */
package com.selvevan.grizzly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.R;

import java.util.List;

public class ReportUserReasonAdapter extends RecyclerView.Adapter<ReportUserReasonAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private String[] items;
    private ItemClickListener mClickListener;
    /**
     * Index of the checked row, or -1 for none; set by the constructor and by clicks.
     */
    private int selectedPosition;

    // data is passed into the constructor
    public ReportUserReasonAdapter(Context context, String[] items, int selectedPosition) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.inflater = LayoutInflater.from(context);
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.report_user_reason_item_cell, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String item = items[position];
        holder.checkedTextView.setText(item);
        // A full bind also sets the check mark, so a recycled row never keeps another row's state.
        holder.checkedTextView.setChecked(position == selectedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any payload means only the selection changed; an empty list falls back to the full bind.
        if (!payloads.isEmpty()) {
            holder.checkedTextView.setChecked(position == selectedPosition);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return items.length;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CheckedTextView checkedTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            checkedTextView = (CheckedTextView) itemView.findViewById(R.id.report_user_reason_item_cell_checked_text_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The selection changes only while a listener is set; without one, a click does
            // nothing.
            if (mClickListener != null) {

                // A row with no current position leaves the selection unchanged, but the listener
                // is still called.
                final int position = getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    setSelectedPosition(position);
                }

                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setSelectedPosition(int selectedPosition) {
        final int lastPos = this.selectedPosition;
        this.selectedPosition = selectedPosition;

        // Moving from row 2 to row 4, for example, notifies both rows, so row 2 is unchecked and
        // row 4 checked; -1 on either side skips that notification.
        if (lastPos != -1) {
            notifyItemChanged(lastPos, "SELECTION");
        }

        if (this.selectedPosition != -1) {
            notifyItemChanged(this.selectedPosition, "SELECTION");
        }
    }
}
