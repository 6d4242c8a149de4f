/*
 * Runs the remote library and AndroidTv against a local AndroidTvStandIn server on a random
 * loopback address. Each test instance gets its own server, started as its fields are set up and
 * stopped after each test. One test drives an unpaired Autoconnect whose listener answers the
 * secret request with a wrong code, and expects a PairingException with only the secret and error
 * callbacks seen. The other test checks the character and key-code tables.
 */
package com.elvebex.universalremote.deviceService

import com.elvebex.AndroidRemoteTv
import com.elvebex.AndroidTvListener
import com.elvebex.exception.PairingException
import com.elvebex.remote.Remotemessage
import com.elvebex.universalremote.util.KeyCodeAndroid
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tvstandin.AndroidTvStandIn

/**
 * The remote library's branches that the app's flow (view.AndroidTvScreensTest) does not take: an
 * unpaired autoconnect, and AndroidTv's character and key tables.
 */
@RunWith(RobolectricTestRunner::class)
class AndroidTvTest {
    private val context = RuntimeEnvironment.getApplication()
    private val ip = "127.0.0.${100 + (Math.random() * 100).toInt()}"
    /**
     * Starts while the instance is built, so every test has a running server before its body runs.
     */
    private val tv = AndroidTvStandIn(ip).apply { start() }

    @After
    fun stop() = tv.stop()

    @Test
    fun unpairedAutoconnectAsksForTheCodeAndRefusesAWrongOne() {
        val remote = AndroidRemoteTv()
        val seen = mutableListOf<String>()
        val listener = object : AndroidTvListener {
            override fun onPaired() { seen += "paired" }
            override fun onSessionCreated() {}
            override fun onConnectingToRemote() {}
            override fun onConnected() { seen += "connected" }
            override fun onDisconnect() {}
            override fun onSecretRequested() {
                seen += "secret"
                // Swaps the last character: a code ending 7 is sent ending 0, and a code ending 0
                // is sent ending 1, so the sent code always differs from the server's.
                remote.sendSecret(tv.code.dropLast(1) + if (tv.code.endsWith("0")) "1" else "0")
            }
            override fun onError(error: String?) { seen += "error" }
        }
        try {
            remote.Autoconnect(context, ip, listener)
            fail("a wrong code paired")
        } catch (expected: PairingException) {
        }
        // Order matters here: the secret request comes first, then the refused code reaches
        // onError, and onPaired and onConnected must never fire.
        assertEquals(listOf("secret", "error"), seen)
    }

    @Test
    fun everyTypedLetterAndDigitAndTheAudioTrackKeyGoAsTheirOwnKeys() {
        val androidTv = AndroidTv(context)
        for (c in ('A'..'Z') + ('0'..'9')) {
            // If getKeyCodeForChar returns null, null passes through let and fails the assertion,
            // which names the character.
            val key = androidTv.getKeyCodeForChar(c)?.let { androidTv.mapToRemoteKeyCode(it) }
            assertEquals("$c", Remotemessage.RemoteKeyCode.valueOf("KEYCODE_$c"), key)
        }
        assertEquals(Remotemessage.RemoteKeyCode.KEYCODE_MEDIA_AUDIO_TRACK, androidTv.mapToRemoteKeyCode(KeyCodeAndroid.MEDIA_AUDIO_TRACK))
    }
}
