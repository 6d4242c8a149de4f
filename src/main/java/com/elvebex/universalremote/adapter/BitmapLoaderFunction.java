/*
 * Lets one class serve as the bitmap loader for two adapters. The adapter is captured at
 * construction, and e passes the given path to that adapter's static loader.
 */
package com.elvebex.universalremote.adapter;

import androidx.recyclerview.widget.RecyclerView;

import nd.l_2;

// Shared loader function; actionId selects which adapter loads the bitmap.
public final class BitmapLoaderFunction implements l_2 {
    public final int actionId;
    public final RecyclerView.Adapter adapter;

    public BitmapLoaderFunction(RecyclerView.Adapter adapter, int actionId) {
        this.actionId = actionId;
        this.adapter = adapter;
    }

    @Override
    public final Object e(Object path) {
        int id = this.actionId;
        RecyclerView.Adapter adapter = this.adapter;
        switch (id) {
            case 0:
                return AppLGAdapter.BitmapLoaderTask.loadBitmap((AppLGAdapter) adapter, (String) path);
            default:
                return FavouriteAppAdapter.BitmapLoaderTask.loadBitmap((FavouriteAppAdapter) adapter, (String) path);
        }
    }
}
