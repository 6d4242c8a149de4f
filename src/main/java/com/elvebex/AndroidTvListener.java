/*
 * Receives progress and failure callbacks from AndroidRemoteTv. Pairing calls onSessionCreated,
 * onSecretRequested and onPaired in that order. A remote connection then calls onSessionCreated,
 * onConnectingToRemote and onConnected.
 */
package com.elvebex;

/**
 * Events of an {@link AndroidRemoteTv} connection, called on the thread that runs
 * connect/Autoconnect (or, for onDisconnect and onError after connecting, on the remote reader thread).
 */
public interface AndroidTvListener {
    /** The TV accepted the pairing code; the client certificate is now known to it. */
    void onPaired();

    /** A TLS session with the TV is open (pairing or remote channel). */
    void onSessionCreated();

    /** The remote channel (port 6466) is being set up. */
    void onConnectingToRemote();

    /** The remote channel is active: keys and app links can be sent. */
    void onConnected();

    /** The remote channel was closed. */
    void onDisconnect();

    /** The TV shows a pairing code: pass it to {@link AndroidRemoteTv#sendSecret(String)}. */
    void onSecretRequested();

    /**
     * Gets each pairing failure just before PairingException is thrown, and each write failure
     * from send.
     */
    void onError(String error);
}
