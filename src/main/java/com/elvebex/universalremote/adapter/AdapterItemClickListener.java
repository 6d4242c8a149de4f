/*
 * Sends a list row's click to one of two static handlers, chosen by the actionId fixed at
 * construction. The adapter and item are kept as plain objects and cast only inside onClick, so
 * the creator must pair each actionId with matching types.
 */
package com.elvebex.universalremote.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvebex.universalremote.model.VideoFolder;

// Shared click listener; actionId selects which adapter handles the click.
public final class AdapterItemClickListener implements View.OnClickListener {
    public final int actionId;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public AdapterItemClickListener(RecyclerView.Adapter adapter, Object item, int actionId) {
        this.actionId = actionId;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int id = this.actionId;
        Object item = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        // Only 0 selects the app branch. Any other value, such as 1 or 5, falls to the folder
        // branch.
        switch (id) {
            case 0:
                AppLGAdapter.ViewHolder.onAppClick((AppLGAdapter) adapter, (String) item, view);
                return;
            default:
                FolderVideoAdapter.VideoFolderViewHolder.onFolderClick((FolderVideoAdapter) adapter, (VideoFolder) item, view);
                return;
        }
    }
}
