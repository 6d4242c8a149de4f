// Stand-in replacement for ConnectSDK (not served by any registry), written from the app's callers;
// see README "Stand-ins".
package com.connectsdk.service.command;

/** A command or connection that failed; a Throwable, so that Log.e can take it. */
public class ServiceCommandError extends Error {
    private final int code;

    public ServiceCommandError(int code, String message) {
        super(message);
        this.code = code;
    }

    public ServiceCommandError(String message, Throwable cause) {
        super(message, cause);
        this.code = 0;
    }

    /** The HTTP status of the reply, or 0 when none came. */
    public int getCode() {
        return code;
    }
}
