// Stand-in for thoughtbot expandable-recycler-view's GroupViewHolder, on the androidx RecyclerView: a click on
// the row toggles its group through the adapter, then expand() or collapse() runs.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter;

public class GroupViewHolder extends RecyclerView.ViewHolder {
    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public void setAdapter(MultiTypeExpandableRecyclerViewAdapter<?, ?> adapter) {
        itemView.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (adapter.onGroupClick(position)) {
                expand();
            } else {
                collapse();
            }
        });
    }

    public void expand() {
    }

    public void collapse() {
    }
}
