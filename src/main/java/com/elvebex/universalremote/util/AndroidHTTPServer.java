/*
 * Serves local media files to the TV over HTTP. getUrl registers a path in Singleton and builds
 * the URL for it, and serve answers only paths that were registered and exist as regular files.
 * The port is static and shared: getUrl uses the port of the last server constructed, or 5555 if
 * none has been. A server must therefore be built before URLs are handed out if it listens on
 * another port.
 */
package com.elvebex.universalremote.util;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import fi.iki.elonen.NanoHTTPD;

/**
 * The phone's media server for casting (NanoHTTPD): the TV fetches the photo, video or song at
 * http://(phone address):port/(file path). Only the files the app has handed to the TV
 * (Singleton's list of cast paths) are served, with their content type. The phone address is the
 * system property universalremote.phone.address when set (loopback in tests and runs), else the
 * phone's LAN address.
 */
public final class AndroidHTTPServer extends NanoHTTPD {
    public static final String ADDRESS_PROPERTY = "universalremote.phone.address";
    private static final String TAG = "AndroidHTTPServer";
    /**
     * volatile because the constructor writes it and getUrl may read it from other threads.
     */
    private static volatile int port = 5555;

    public AndroidHTTPServer(int port) {
        // With the property unset the hostname is null, and NanoHTTPD then binds to every
        // interface of the phone.
        super(System.getProperty(ADDRESS_PROPERTY), port);
        AndroidHTTPServer.port = port;
    }

    /** Starts serving on daemon threads; a port already taken is logged, not thrown. */
    @Override
    public void start() {
        try {
            // SOCKET_READ_TIMEOUT is NanoHTTPD's default read timeout; true makes the server
            // threads daemons, so they do not keep the process alive.
            start(SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            Log.e(TAG, "start on port " + port + " failed", e);
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        // The request path is used as an absolute file path as it stands, so it must match the
        // path registered through getUrl.
        String path = session.getUri();
        File file = new File(path);
        // Both checks must pass: an unregistered path and a registered one that is now missing or
        // a directory both get 404.
        if (!Singleton.getInstance().containsBitmap(path) || !file.isFile()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        }
        try {
            // The length is passed so the response carries a fixed Content-Length; the content
            // type comes from the file's extension.
            return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(path), new FileInputStream(file), file.length());
        } catch (IOException e) {
            // getMessage can be null, so String.valueOf keeps the response body from being null.
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
        }
    }

    /** The address the TV fetches a file from; the file is added to the paths served. */
    public static String getUrl(String path) {
        Singleton singleton = Singleton.getInstance();
        // Checking first means each path is added to Singleton's list only once, however often it
        // is cast.
        if (!singleton.containsBitmap(path)) singleton.addBitmap(path);
        // Slashes stay as they are and everything else is percent-encoded, so a path like
        // /storage/My Song.mp3 is sent as /storage/My%20Song.mp3.
        return "http://" + phoneAddress() + ":" + port + Uri.encode(path, "/");
    }

    private static String phoneAddress() {
        String address = System.getProperty(ADDRESS_PROPERTY);
        if (address != null) return address;
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress inet : Collections.list(network.getInetAddresses())) {
                    // Takes the first private-range IPv4 address of any interface, which skips
                    // loopback and IPv6.
                    if (inet instanceof Inet4Address && inet.isSiteLocalAddress()) return inet.getHostAddress();
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "no network address", e);
        }
        // Reached when no interface has a private IPv4 address or listing the interfaces fails.
        return "127.0.0.1";
    }
}
