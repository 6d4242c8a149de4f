/*
 * Adapts a fetched Samsung app entry to the nd.l_2 interface. e casts its argument to
 * AppInfoSamsung and forwards it to AppsDeviceFragment.loadAppList$onSamsungAppFetched, along with
 * the list, callback, counter, count and completion captured at construction, and returns that
 * method's result.
 */
package com.elvebex.universalremote.view.fragment;

import com.elvebex.universalremote.model.AppInfoSamsung;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

public final class AppInfoSamsungMapper implements nd.l_2 {
    public final List appList;
    public final nd.l_2 callback;
    /**
     * Every call of e passes this same IntRef instance, so a change one call makes to it is seen
     * by the next.
     */
    public final Ref.IntRef ref;
    public final int count;
    public final nd.l_2 completion;

    public AppInfoSamsungMapper(ArrayList appList, nd.l_2 callback, Ref.IntRef ref, int count, nd.l_2 completion) {
        this.appList = appList;
        this.callback = callback;
        this.ref = ref;
        this.count = count;
        this.completion = completion;
    }

    @Override
    public final Object e(Object obj) {
        return AppsDeviceFragment.loadAppList$onSamsungAppFetched(this.appList, this.callback, this.ref, this.count, this.completion, (AppInfoSamsung) obj);
    }
}
