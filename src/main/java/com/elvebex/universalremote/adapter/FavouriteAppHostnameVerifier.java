/*
 * Sends hostname checks to one of two static verifiers, chosen by actionId. It follows the same
 * pattern as AppLgHostnameVerifier but calls a different pair of methods.
 */
package com.elvebex.universalremote.adapter;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

// Shared hostname verifier; actionId selects which adapter decides.
public final class FavouriteAppHostnameVerifier implements HostnameVerifier {
    public final int actionId;

    public FavouriteAppHostnameVerifier(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        switch (this.actionId) {
            case 0:
                return AppLGAdapter.getImagePathLg2(hostname, session);
            default:
                // Any actionId other than 0 uses the icon verifier.
                return FavouriteAppAdapter.verifyIconHostname(hostname, session);
        }
    }
}
