/*
 * Function0 whose id picks both the cast and the call. Id 0 treats the fragment as a HomeFragment
 * and returns invokeBackAction's result, and any other id treats it as a HomeSmartTVFragment and
 * returns openPurchasesActivity's result. A mismatched fragment throws ClassCastException on
 * invoke.
 */
package com.elvebex.universalremote.view.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class HomeFragmentInvoker implements Function0 {
    public final int id;
    public final Fragment fragment;

    public HomeFragmentInvoker(Fragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return HomeFragment.invokeBackAction((HomeFragment) this.fragment);
            default:
                return HomeSmartTVFragment.openPurchasesActivity((HomeSmartTVFragment) this.fragment);
        }
    }
}
