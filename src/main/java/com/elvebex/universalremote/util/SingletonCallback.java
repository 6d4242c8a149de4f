/*
 * Implements nd.l_2 by binding five objects at construction: a context, a boolean reference, an
 * AndroidTv device, the Singleton and a progress bar. When e is called, its argument is cast to
 * String and submitted with them through Singleton.submitPinCode, whose return value becomes e's
 * result. A non-String argument fails with a ClassCastException.
 */
package com.elvebex.universalremote.util;

import android.content.Context;
import android.widget.ProgressBar;

import com.elvebex.universalremote.deviceService.AndroidTv;

import kotlin.jvm.internal.Ref;

public final class SingletonCallback implements nd.l_2 {
    public final Ref.BooleanRef tvService;
    public final AndroidTv device;
    public final Singleton singleton;
    public final ProgressBar progressBar;
    public final Context context;

    public SingletonCallback(Context context, Ref.BooleanRef tvService, AndroidTv device, Singleton singleton, ProgressBar progressBar) {
        this.tvService = tvService;
        this.device = device;
        this.singleton = singleton;
        this.progressBar = progressBar;
        this.context = context;
    }

    @Override
    public final Object e(Object pinCode) {
        return Singleton.submitPinCode(this.tvService, this.device, this.singleton, this.progressBar, this.context, (String) pinCode);
    }
}
