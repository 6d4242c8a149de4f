/*
 * Thrown by AndroidRemoteTv.fail after the same message has gone to onError.
 */
package com.elvebex.exception;

/** The TV refused pairing (a wrong code, or a pairing step it did not answer with OK). */
public class PairingException extends Exception {
    public PairingException(String message) {
        super(message);
    }
}
