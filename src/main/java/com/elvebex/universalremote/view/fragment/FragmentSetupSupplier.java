/*
 * A Kotlin no-argument function that calls one of two static fragment methods with the stored
 * fragment and returns that method's result as its own. The selector chooses the method.
 */
package com.elvebex.universalremote.view.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSetupSupplier implements Function0 {

    public final int selector;
    public final Fragment fragment;

    public FragmentSetupSupplier(Fragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        Fragment fragment = this.fragment;
        // Selector 0 needs a HomeFireTVFragment and any other value a HomeSmartTVFragment; a
        // fragment of the wrong type makes the cast throw ClassCastException.
        switch (selector) {
            case 0:
                return HomeFireTVFragment.openPurchasesActivity((HomeFireTVFragment) fragment);
            default:
                return HomeSmartTVFragment.finishActivity((HomeSmartTVFragment) fragment);
        }
    }
}
