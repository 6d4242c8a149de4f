/*
 * Dispatches a click either to the Fire TV app adapter's favourite handler or to a Fire TV key
 * handler, chosen by actionId. The four stored objects are cast in place, and each branch gives
 * them its own slot order.
 */
package com.elvebex.universalremote.adapter;

import android.content.SharedPreferences;
import android.view.View;

import com.elvebex.universalremote.deviceService.FireTv;
import com.elvebex.universalremote.model.AppInfoFireTv;
import com.elvebex.universalremote.view.fragment.HomeFireTVFragment;

// Shared click listener; actionId selects which handler receives the click.
public final class FireTvClickListener2 implements View.OnClickListener {
    public final int actionId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public FireTvClickListener2(Object first, Object second, Object third, Object fourth, int actionId) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View view) {
        int id = this.actionId;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (id) {
            case 0:
                // In branch 0, second is the SharedPreferences, third the app info and fourth the
                // view holder.
                AppFireTVAdapter.onFavouriteClick((AppFireTVAdapter) first, (SharedPreferences) second, (AppInfoFireTv) third, (AppFireTVAdapter.AppViewHolder) fourth, view);
                return;
            default:
                // Slots are passed out of order: fourth is the String and third the qe.v_2 value,
                // the same as in FavouriteClickListener.
                HomeFireTVFragment.onFireTvKeyClick((HomeFireTVFragment) first, (FireTv) second, (String) fourth, (qe.v_2) third, view);
                return;
        }
    }
}
