/*
 * Dispatches a view click to one of two static handlers, selected by the type given at
 * construction. It passes along four stored objects, and each handler casts them to its own
 * parameter types.
 */
package com.elvebex.universalremote.adapter;

import android.content.SharedPreferences;
import android.view.View;

import com.elvebex.universalremote.deviceService.FireTv;
import com.elvebex.universalremote.model.AppInfoAndroidTv;
import com.elvebex.universalremote.view.fragment.HomeFireTVFragment;

public final class FireTvClickListener implements View.OnClickListener {

    public final Object extra;
    public final Object owner;
    public final Object device;
    public final Object data;
    public final int type;

    /**
     * The type comes last in the argument list. The other four arguments are stored unchanged and
     * are checked only through casts when a click arrives.
     */
    public FireTvClickListener(Object owner, Object device, Object data, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.device = device;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 reads owner, device, data and extra as an AppAndroidTvAdapter, a
        // SharedPreferences, an AppInfoAndroidTv and that adapter's AppViewHolder. Every other
        // type reads them as a HomeFireTVFragment, a FireTv, a String and a qe.v_2 value, so the
        // same slots carry different things depending on type.
        switch (this.type) {
            case 0:
                AppAndroidTvAdapter.onFavouriteClick((AppAndroidTvAdapter) this.owner, (SharedPreferences) this.device, (AppInfoAndroidTv) this.data, (AppAndroidTvAdapter.AppViewHolder) this.extra, view);
                break;
            default:
                HomeFireTVFragment.onAppleTvClick((HomeFireTVFragment) this.owner, (FireTv) this.device, (String) this.data, (qe.v_2) this.extra, view);
                break;
        }
    }
}
