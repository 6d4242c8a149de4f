/*
 * Connects to a TV at an IP address through an AndroidRemoteTv client and turns the app's typed
 * characters and key values into the remote protocol's key codes. Both connect methods hand their
 * work to RunUtil.runInBackground and report back only through the lambdas they receive:
 * onConnected comes from the listener, and onFailed comes from either the listener's onError or a
 * caught exception. connectTv also passes the listener's onSecretRequested on to a PIN prompt
 * callback, while every other listener event is only logged under TAG. Typed text goes through
 * getKeyCodeForChar and then mapToRemoteKeyCode, and each of them returns null for input it has no
 * branch for, so a caller needs two null checks before it has a key to send.
 */
package com.elvebex.universalremote.deviceService

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.elvebex.AndroidRemoteTv
import com.elvebex.AndroidTvListener
import com.elvebex.exception.PairingException
import com.elvebex.remote.Remotemessage
import com.elvebex.universalremote.R
import com.elvebex.universalremote.util.KeyCodeAndroid
import com.elvebex.universalremote.util.RunUtil
import com.elvebex.universalremote.util.Singleton
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * The context is handed to each AndroidRemoteTv connect call, and in connectTv it also shows the
 * wrong-PIN Toast, so it has to stay usable for as long as a connection attempt can still report
 * back.
 */
class AndroidTv(val context: Context) {
    /**
     * One client instance is shared by autoconnect and connectTv. Because this is a var, the
     * connectTv listener logs the hash of whichever instance the field holds when onConnected
     * fires, not necessarily the one that started the attempt.
     */
    var androidRemoteTv: AndroidRemoteTv = AndroidRemoteTv()
    val singleton: Singleton = Singleton.getInstance()

    /**
     * Starts a connection to ipAddress without a PIN step. The work runs through
     * RunUtil.runInBackground, so this returns before any listener event arrives. On an error,
     * onFailed is invoked.
     */
    fun autoconnect(ipAddress: String, onFailed: () -> Unit, onConnected: () -> Unit) {
        // The library call and its catch blocks both run inside the block passed to
        // RunUtil.runInBackground, so these four exception types are handled there and never
        // propagate out of autoconnect itself.
        RunUtil.runInBackground({
            try {
                androidRemoteTv.Autoconnect(context, ipAddress, object : AndroidTvListener {
                        override fun onPaired() {
                            Log.d(TAG, "AndroidTv :onPaired")
                        }

                        override fun onSessionCreated() {
                            Log.d(TAG, "AndroidTv : onSessionCreated")
                        }

                        override fun onConnectingToRemote() {
                            Log.d(TAG, "AndroidTv :onConnectingToRemote")
                        }

                        // The caller's lambda is invoked on whatever thread the library calls the
                        // listener from. Nothing here posts it to the main looper, unlike the
                        // wrong-PIN Toast in connectTv, so a caller that updates views must switch
                        // threads itself.
                        override fun onConnected() {
                            onConnected.invoke()
                        }

                        override fun onDisconnect() {
                            Log.d(TAG, "AndroidTv :onConnectingToRemote")
                        }

                        // This listener has no PIN callback. If the device asks for a secret
                        // during autoconnect, the request is only logged, and the caller hears
                        // back only through onConnected or onFailed.
                        override fun onSecretRequested() {
                            Log.d(TAG, "AndroidTv :  onSecretRequested")
                        }

                        // The error text v is logged, and the caller hears of it through onFailed.
                        override fun onError(v: String?) {
                            Log.d(TAG, "AndroidTv :onError $v")
                            onFailed.invoke()
                        }
                    })
            } catch (e: GeneralSecurityException) {
                // Each of the four caught types ends in the same onFailed call and nothing is
                // logged, so the caller cannot tell a security, I/O, interruption or pairing
                // failure apart. Exception types outside these four are not caught by this block.
                onFailed.invoke()
            } catch (e: IOException) {
                onFailed.invoke()
            } catch (e: InterruptedException) {
                onFailed.invoke()
            } catch (e: PairingException) {
                onFailed.invoke()
            }
        })
    }

    /**
     * Connects to ipAddress. If the device asks for a secret, showDialogPinCodeCallback is
     * invoked. On success, onConnected is invoked; on an error, onFailed.
     */
    fun connectTv(
        ipAddress: String,
        showDialogPinCodeCallback: () -> Unit,
        onFailed: () -> Unit,
        onConnected: () -> Unit
    ) {
        // Follows the same background pattern as autoconnect, but this listener forwards
        // onSecretRequested so the caller can prompt for a PIN, and each catch block logs the
        // exception message.
        RunUtil.runInBackground({
            try {
                androidRemoteTv.connect(context,ipAddress,object : AndroidTvListener {
                        override fun onPaired() {
                            Log.d(TAG, "AndroidTv :onPaired")
                        }

                        override fun onSessionCreated() {
                            Log.d(TAG, "AndroidTv : onSessionCreated")
                        }

                        override fun onConnectingToRemote() {
                            Log.d(TAG, "AndroidTv :onConnectingToRemote")
                        }


                        override fun onConnected() {
                            onConnected.invoke()
                            // The hash is read from the androidRemoteTv field at callback time,
                            // after the caller's onConnected lambda has already returned.
                            Log.d(TAG, "AndroidTv :onConnected "+ androidRemoteTv.hash)
                        }

                        override fun onDisconnect() {
                            Log.d(TAG, "AndroidTv :onConnectingToRemote")
                        }

                        override fun onSecretRequested() {
                            // The callback takes no argument and returns nothing, so it only
                            // signals that a PIN is wanted. The PIN the user enters has to reach
                            // the TV by a path outside this listener.
                            showDialogPinCodeCallback.invoke()
                            Log.d(TAG, "AndroidTv: onSecretRequested: Entered PIN: onSecretRequested")
                        }

                        // The error text v is logged, and the caller hears of it through onFailed.
                        override fun onError(v: String?) {
                            Log.d(TAG, "AndroidTv :onError $v")
                            onFailed.invoke()
                        }
                    })
            } catch (e: GeneralSecurityException) {
                // message.toString() on a null message logs the text "null" rather than throwing,
                // so a catch block always gets as far as onFailed.
                Log.d(TAG, e.message.toString())
                onFailed.invoke()
            } catch (e: IOException) {
                Log.d(TAG, e.message.toString())
                onFailed.invoke()
            } catch (e: InterruptedException) {
                Log.d(TAG, e.message.toString())
                onFailed.invoke()
            } catch (e: PairingException) {
                Log.d(TAG, e.message.toString())
                // onFailed runs first, on the background path, and the Toast follows later. The
                // Toast is posted to the main looper because a Toast needs a thread with a Looper,
                // and this catch block runs inside the background task. A PairingException is the
                // only caught case that also tells the user directly, with a message that the
                // entered PIN was wrong.
                onFailed.invoke()
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, R.string.the_entered_pin_is_incorrect_please_try_again, Toast.LENGTH_SHORT).show()
                }
            }

        })

    }

    /**
     * Maps a typed character to a key. Only uppercase 'A' to 'Z' and '0' to '9' have branches.
     * Lowercase letters, whitespace and punctuation return null, so callers must uppercase input
     * and skip nulls.
     */
    fun getKeyCodeForChar(c: Char): KeyCodeAndroid? {
        // Example: the text "ok 7" uppercased gives 'O', 'K', ' ', '7'. These map to O, K, null
        // (skipped) and DIGIT_7, and mapToRemoteKeyCode then turns DIGIT_7 into KEYCODE_7. No
        // character yields SPACE or ENTER, even though mapToRemoteKeyCode handles both, so those
        // keys have to be sent from a KeyCodeAndroid value directly.
        return when (c) {
            'A' -> KeyCodeAndroid.A
            'B' -> KeyCodeAndroid.B
            'C' -> KeyCodeAndroid.C
            'D' -> KeyCodeAndroid.D
            'E' -> KeyCodeAndroid.E
            'F' -> KeyCodeAndroid.F
            'G' -> KeyCodeAndroid.G
            'H' -> KeyCodeAndroid.H
            'I' -> KeyCodeAndroid.I
            'J' -> KeyCodeAndroid.J
            'K' -> KeyCodeAndroid.K
            'L' -> KeyCodeAndroid.L
            'M' -> KeyCodeAndroid.M
            'N' -> KeyCodeAndroid.N
            'O' -> KeyCodeAndroid.O
            'P' -> KeyCodeAndroid.P
            'Q' -> KeyCodeAndroid.Q
            'R' -> KeyCodeAndroid.R
            'S' -> KeyCodeAndroid.S
            'T' -> KeyCodeAndroid.T
            'U' -> KeyCodeAndroid.U
            'V' -> KeyCodeAndroid.V
            'W' -> KeyCodeAndroid.W
            'X' -> KeyCodeAndroid.X
            'Y' -> KeyCodeAndroid.Y
            'Z' -> KeyCodeAndroid.Z
            '0' -> KeyCodeAndroid.DIGIT_0
            '1' -> KeyCodeAndroid.DIGIT_1
            '2' -> KeyCodeAndroid.DIGIT_2
            '3' -> KeyCodeAndroid.DIGIT_3
            '4' -> KeyCodeAndroid.DIGIT_4
            '5' -> KeyCodeAndroid.DIGIT_5
            '6' -> KeyCodeAndroid.DIGIT_6
            '7' -> KeyCodeAndroid.DIGIT_7
            '8' -> KeyCodeAndroid.DIGIT_8
            '9' -> KeyCodeAndroid.DIGIT_9
            else -> null
        }
    }

    /**
     * Translates the app's key enum to the protocol's RemoteKeyCode. Any value without a branch
     * returns null, so callers must check for null before sending.
     */
    fun mapToRemoteKeyCode(keyCodeAndroid: KeyCodeAndroid): Remotemessage.RemoteKeyCode? {
        // Most entries keep their name with a KEYCODE_ prefix. Each of the 26 letters and the ten
        // DIGIT_ values has a branch, so every non-null result of getKeyCodeForChar also maps to a
        // non-null code here. Two keys, VOLUME_MUTE and VOLUME_MUTE_ALT, share one target, so the
        // result cannot be mapped back to a unique KeyCodeAndroid.
        return when (keyCodeAndroid) {
            KeyCodeAndroid.POWER -> Remotemessage.RemoteKeyCode.KEYCODE_POWER
            KeyCodeAndroid.HOME -> Remotemessage.RemoteKeyCode.KEYCODE_HOME
            KeyCodeAndroid.BACK -> Remotemessage.RemoteKeyCode.KEYCODE_BACK
            KeyCodeAndroid.VOLUME_UP -> Remotemessage.RemoteKeyCode.KEYCODE_VOLUME_UP
            KeyCodeAndroid.VOLUME_DOWN -> Remotemessage.RemoteKeyCode.KEYCODE_VOLUME_DOWN
            KeyCodeAndroid.MEDIA_PLAY_PAUSE -> Remotemessage.RemoteKeyCode.KEYCODE_MEDIA_PLAY_PAUSE
            KeyCodeAndroid.MEDIA_NEXT -> Remotemessage.RemoteKeyCode.KEYCODE_MEDIA_NEXT
            KeyCodeAndroid.MEDIA_PREVIOUS -> Remotemessage.RemoteKeyCode.KEYCODE_MEDIA_PREVIOUS
            KeyCodeAndroid.MEDIA_STOP -> Remotemessage.RemoteKeyCode.KEYCODE_MEDIA_STOP
            KeyCodeAndroid.DPAD_UP -> Remotemessage.RemoteKeyCode.KEYCODE_DPAD_UP
            KeyCodeAndroid.DPAD_DOWN -> Remotemessage.RemoteKeyCode.KEYCODE_DPAD_DOWN
            KeyCodeAndroid.DPAD_LEFT -> Remotemessage.RemoteKeyCode.KEYCODE_DPAD_LEFT
            KeyCodeAndroid.DPAD_RIGHT -> Remotemessage.RemoteKeyCode.KEYCODE_DPAD_RIGHT
            KeyCodeAndroid.DPAD_CENTER -> Remotemessage.RemoteKeyCode.KEYCODE_DPAD_CENTER
            KeyCodeAndroid.Q -> Remotemessage.RemoteKeyCode.KEYCODE_Q
            KeyCodeAndroid.A -> Remotemessage.RemoteKeyCode.KEYCODE_A
            KeyCodeAndroid.B -> Remotemessage.RemoteKeyCode.KEYCODE_B
            KeyCodeAndroid.C -> Remotemessage.RemoteKeyCode.KEYCODE_C
            KeyCodeAndroid.D -> Remotemessage.RemoteKeyCode.KEYCODE_D
            KeyCodeAndroid.E -> Remotemessage.RemoteKeyCode.KEYCODE_E
            KeyCodeAndroid.F -> Remotemessage.RemoteKeyCode.KEYCODE_F
            KeyCodeAndroid.G -> Remotemessage.RemoteKeyCode.KEYCODE_G
            KeyCodeAndroid.H -> Remotemessage.RemoteKeyCode.KEYCODE_H
            KeyCodeAndroid.I -> Remotemessage.RemoteKeyCode.KEYCODE_I
            KeyCodeAndroid.J -> Remotemessage.RemoteKeyCode.KEYCODE_J
            KeyCodeAndroid.K -> Remotemessage.RemoteKeyCode.KEYCODE_K
            KeyCodeAndroid.L -> Remotemessage.RemoteKeyCode.KEYCODE_L
            KeyCodeAndroid.M -> Remotemessage.RemoteKeyCode.KEYCODE_M
            KeyCodeAndroid.N -> Remotemessage.RemoteKeyCode.KEYCODE_N
            KeyCodeAndroid.O -> Remotemessage.RemoteKeyCode.KEYCODE_O
            KeyCodeAndroid.P -> Remotemessage.RemoteKeyCode.KEYCODE_P
            KeyCodeAndroid.R -> Remotemessage.RemoteKeyCode.KEYCODE_R
            KeyCodeAndroid.S -> Remotemessage.RemoteKeyCode.KEYCODE_S
            KeyCodeAndroid.T -> Remotemessage.RemoteKeyCode.KEYCODE_T
            KeyCodeAndroid.U -> Remotemessage.RemoteKeyCode.KEYCODE_U
            KeyCodeAndroid.V -> Remotemessage.RemoteKeyCode.KEYCODE_V
            KeyCodeAndroid.W -> Remotemessage.RemoteKeyCode.KEYCODE_W
            KeyCodeAndroid.X -> Remotemessage.RemoteKeyCode.KEYCODE_X
            KeyCodeAndroid.Y -> Remotemessage.RemoteKeyCode.KEYCODE_Y
            KeyCodeAndroid.Z -> Remotemessage.RemoteKeyCode.KEYCODE_Z
            KeyCodeAndroid.PROG_BLUE -> Remotemessage.RemoteKeyCode.KEYCODE_PROG_BLUE
            KeyCodeAndroid.PROG_GREEN -> Remotemessage.RemoteKeyCode.KEYCODE_PROG_GREEN
            KeyCodeAndroid.PROG_RED -> Remotemessage.RemoteKeyCode.KEYCODE_PROG_RED
            KeyCodeAndroid.PROG_YELLOW -> Remotemessage.RemoteKeyCode.KEYCODE_PROG_YELLOW
            KeyCodeAndroid.GUIDE -> Remotemessage.RemoteKeyCode.KEYCODE_GUIDE
            KeyCodeAndroid.MEDIA_AUDIO_TRACK -> Remotemessage.RemoteKeyCode.KEYCODE_MEDIA_AUDIO_TRACK
            // DIGIT_n becomes KEYCODE_n, which is separate from the NUMPAD_ codes further down, so
            // digits typed through getKeyCodeForChar are never sent as numpad keys.
            KeyCodeAndroid.DIGIT_0 -> Remotemessage.RemoteKeyCode.KEYCODE_0
            KeyCodeAndroid.DIGIT_1 -> Remotemessage.RemoteKeyCode.KEYCODE_1
            KeyCodeAndroid.DIGIT_2 -> Remotemessage.RemoteKeyCode.KEYCODE_2
            KeyCodeAndroid.DIGIT_3 -> Remotemessage.RemoteKeyCode.KEYCODE_3
            KeyCodeAndroid.DIGIT_4 -> Remotemessage.RemoteKeyCode.KEYCODE_4
            KeyCodeAndroid.DIGIT_5 -> Remotemessage.RemoteKeyCode.KEYCODE_5
            KeyCodeAndroid.DIGIT_6 -> Remotemessage.RemoteKeyCode.KEYCODE_6
            KeyCodeAndroid.DIGIT_7 -> Remotemessage.RemoteKeyCode.KEYCODE_7
            KeyCodeAndroid.DIGIT_8 -> Remotemessage.RemoteKeyCode.KEYCODE_8
            KeyCodeAndroid.DIGIT_9 -> Remotemessage.RemoteKeyCode.KEYCODE_9
            KeyCodeAndroid.ENTER -> Remotemessage.RemoteKeyCode.KEYCODE_ENTER
            KeyCodeAndroid.SPACE -> Remotemessage.RemoteKeyCode.KEYCODE_SPACE
            KeyCodeAndroid.VOLUME_MUTE -> Remotemessage.RemoteKeyCode.KEYCODE_MUTE
            KeyCodeAndroid.VOLUME_MUTE_ALT -> Remotemessage.RemoteKeyCode.KEYCODE_MUTE // Mapping both VOLUME_MUTE and VOLUME_MUTE_ALT
            KeyCodeAndroid.ESCAPE -> Remotemessage.RemoteKeyCode.KEYCODE_ESCAPE
            KeyCodeAndroid.F1 -> Remotemessage.RemoteKeyCode.KEYCODE_F1
            KeyCodeAndroid.F2 -> Remotemessage.RemoteKeyCode.KEYCODE_F2
            KeyCodeAndroid.F3 -> Remotemessage.RemoteKeyCode.KEYCODE_F3
            KeyCodeAndroid.F4 -> Remotemessage.RemoteKeyCode.KEYCODE_F4
            KeyCodeAndroid.F5 -> Remotemessage.RemoteKeyCode.KEYCODE_F5
            KeyCodeAndroid.F6 -> Remotemessage.RemoteKeyCode.KEYCODE_F6
            KeyCodeAndroid.F7 -> Remotemessage.RemoteKeyCode.KEYCODE_F7
            KeyCodeAndroid.F8 -> Remotemessage.RemoteKeyCode.KEYCODE_F8
            KeyCodeAndroid.F9 -> Remotemessage.RemoteKeyCode.KEYCODE_F9
            KeyCodeAndroid.F10 -> Remotemessage.RemoteKeyCode.KEYCODE_F10
            KeyCodeAndroid.F11 -> Remotemessage.RemoteKeyCode.KEYCODE_F11
            KeyCodeAndroid.F12 -> Remotemessage.RemoteKeyCode.KEYCODE_F12
            KeyCodeAndroid.NUM_LOCK -> Remotemessage.RemoteKeyCode.KEYCODE_NUM_LOCK
            KeyCodeAndroid.NUMPAD_0 -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_0
            KeyCodeAndroid.NUMPAD_1 -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_1
            KeyCodeAndroid.NUMPAD_2 -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_2
            KeyCodeAndroid.NUMPAD_3 -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_3
            KeyCodeAndroid.NUMPAD_4 -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_4
            KeyCodeAndroid.NUMPAD_5 -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_5
            KeyCodeAndroid.NUMPAD_6 -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_6
            KeyCodeAndroid.NUMPAD_7 -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_7
            KeyCodeAndroid.NUMPAD_8 -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_8
            KeyCodeAndroid.NUMPAD_9 -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_9
            KeyCodeAndroid.NUMPAD_DIVIDE -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_DIVIDE
            KeyCodeAndroid.NUMPAD_MULTIPLY -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_MULTIPLY
            KeyCodeAndroid.NUMPAD_SUBTRACT -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_SUBTRACT
            KeyCodeAndroid.NUMPAD_ADD -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_ADD
            KeyCodeAndroid.NUMPAD_DOT -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_DOT
            KeyCodeAndroid.NUMPAD_ENTER -> Remotemessage.RemoteKeyCode.KEYCODE_NUMPAD_ENTER
            KeyCodeAndroid.SETTINGS -> Remotemessage.RemoteKeyCode.KEYCODE_SETTINGS
            KeyCodeAndroid.HELP->Remotemessage.RemoteKeyCode.KEYCODE_HELP
            KeyCodeAndroid.ALL_APPS->Remotemessage.RemoteKeyCode.KEYCODE_ALL_APPS
            KeyCodeAndroid.CHANNEL_UP->Remotemessage.RemoteKeyCode.KEYCODE_CHANNEL_UP
            KeyCodeAndroid.CHANNEL_DOWN->Remotemessage.RemoteKeyCode.KEYCODE_CHANNEL_DOWN
            KeyCodeAndroid.SEARCH->Remotemessage.RemoteKeyCode.KEYCODE_SEARCH
            // This is one of the entries whose target name differs beyond the prefix: INPUT
            // becomes KEYCODE_TV_INPUT.
            KeyCodeAndroid.INPUT->Remotemessage.RemoteKeyCode.KEYCODE_TV_INPUT
            KeyCodeAndroid.INFO->Remotemessage.RemoteKeyCode.KEYCODE_INFO
            KeyCodeAndroid.MENU->Remotemessage.RemoteKeyCode.KEYCODE_MENU

            else -> null
        }
    }

    /**
     * TAG is the tag of every Log.d call in this class, so filtering the log on it shows the
     * listener events and caught exception messages from both connect paths.
     */
    companion object {
        const val TAG = "AndroidTv"
    }
}
