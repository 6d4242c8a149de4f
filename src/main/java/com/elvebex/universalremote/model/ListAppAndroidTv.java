/*
 * Holds one list of AppInfoAndroidTv entries; the field is final, but the list is stored and
 * returned without copying.
 */
package com.elvebex.universalremote.model;

import java.util.List;

public final class ListAppAndroidTv {

    private final List<AppInfoAndroidTv> listApp;

    public ListAppAndroidTv(List<AppInfoAndroidTv> listApp) {
        this.listApp = listApp;
    }

    public final List<AppInfoAndroidTv> getListApp() {
        return this.listApp;
    }
}
