package com.elvebex.universalremote.view.fragment;

import java.util.Comparator;

/**
 * Wraps the pair function so device lists can be sorted with a standard Comparator.
 */
public final class DeviceComparator implements Comparator {
    public final nd.p_2 comparison;

    public DeviceComparator(DeviceFragmentPairFunction comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return DeviceFragment.compareWith(this.comparison, obj, obj2);
    }
}
