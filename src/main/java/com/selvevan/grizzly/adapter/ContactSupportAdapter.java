package com.selvevan.grizzly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvevan.grizzly.R;

/**
 * Plain list of support topic strings; a click reports the row position to an optional listener.
 */
public class ContactSupportAdapter extends RecyclerView.Adapter<ContactSupportAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private String[] items;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public ContactSupportAdapter(Context context, String[] items) {
        // The array is kept by reference, so changing it later needs a notify call before the list
        // shows it.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.support_item_cell, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final String item = items[position];
        holder.titleTextView.setText(item);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null array fails here, so callers must pass at least an empty array.
        return items.length;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleTextView = itemView.findViewById(R.id.text);
        }

        @Override
        public void onClick(View view) {
            // Clicks are dropped until a listener is set. The position can be NO_POSITION (-1)
            // during a layout change, so listeners should check it.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
