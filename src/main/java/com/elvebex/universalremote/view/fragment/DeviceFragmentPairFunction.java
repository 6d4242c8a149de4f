/*
 * Function2 that casts both arguments to ConnectableDevice and returns
 * DeviceFragment.compareDevices' result. Arguments of any other non-null type throw
 * ClassCastException.
 */
package com.elvebex.universalremote.view.fragment;

import com.connectsdk.device.ConnectableDevice;

import kotlin.jvm.functions.Function2;

public final class DeviceFragmentPairFunction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return DeviceFragment.compareDevices((ConnectableDevice) obj, (ConnectableDevice) obj2);
    }
}
