/*
 * Comparator that hands every comparison to DeviceFragment.compareWith, passing the stored
 * Function2 and both objects. It is constructed around a DeviceFragmentPairFunction.
 */
package com.elvebex.universalremote.view.fragment;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class DeviceComparator implements Comparator {
    public final Function2 comparison;

    public DeviceComparator(DeviceFragmentPairFunction comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return DeviceFragment.compareWith(this.comparison, obj, obj2);
    }
}
