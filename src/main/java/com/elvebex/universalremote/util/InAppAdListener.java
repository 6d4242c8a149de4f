package com.elvebex.universalremote.util;

import android.app.Activity;

import la.c_2;
import la.g_2;

import v8.i_2;

public final class InAppAdListener implements v8.d_2 {
    public final c_2 consentLoader;
    public final Activity activity;

    public InAppAdListener(g_2 consentLoader, Activity activity) {
        this.consentLoader = consentLoader;
        this.activity = activity;
    }

    @Override
    public final void a(i_2 result) {
        InApp.onRequestComplete(this.consentLoader, this.activity, result);
    }
}
