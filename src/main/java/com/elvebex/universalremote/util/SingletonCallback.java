package com.elvebex.universalremote.util;

import android.content.Context;
import android.widget.ProgressBar;

import com.elvebex.universalremote.deviceService.AndroidTv;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class SingletonCallback implements Function1<String, Unit> {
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
    public final Unit invoke(String pinCode) {
        return Singleton.submitPinCode(this.tvService, this.device, this.singleton, this.progressBar, this.context, (String) pinCode);
    }
}
