/*
 * Sends a click either to the Vizio app adapter's favourite handler or to a Fire TV action
 * handler, chosen by actionId. The four untyped slots are cast in place, and the two branches read
 * them in different orders.
 */
package com.elvebex.universalremote.adapter;

import android.content.SharedPreferences;
import android.view.View;

import com.elvebex.universalremote.deviceService.FireTv;
import com.elvebex.universalremote.model.AppInfoVizio;
import com.elvebex.universalremote.view.fragment.HomeFireTVFragment;

// Shared click listener; actionId selects which handler receives the click.
public final class VizioAppClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public VizioAppClickListener(Object first, Object second, Object third, Object fourth, int actionId) {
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
                AppVizioAdapter.onFavouriteClick((AppVizioAdapter) first, (SharedPreferences) second, (AppInfoVizio) third, (AppVizioAdapter.AppViewHolder) fourth, view);
                return;
            default:
                // Here fourth is the String and third the qe.v_2 value, so the arguments reach the
                // handler in swapped order.
                HomeFireTVFragment.onFireTvActionClick((HomeFireTVFragment) first, (FireTv) second, (String) fourth, (qe.v_2) third, view);
                return;
        }
    }
}
