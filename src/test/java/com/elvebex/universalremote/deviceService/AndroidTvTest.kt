package com.elvebex.universalremote.deviceService

import com.elvebex.AndroidRemoteTv
import com.elvebex.AndroidTvListener
import com.elvebex.exception.PairingException
import com.elvebex.remote.Remotemessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tvstandin.AndroidTvStandIn
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** AndroidTv and the remote library against the Android TV stand-in, over real TLS on loopback. */
@RunWith(RobolectricTestRunner::class)
class AndroidTvTest {
    private val context = RuntimeEnvironment.getApplication()
    private val ip = "127.0.0.${100 + (Math.random() * 100).toInt()}"
    private val tv = AndroidTvStandIn(ip).apply { start() }

    @After
    fun stop() = tv.stop()

    private fun <T> waitFor(list: List<T>, item: T) {
        for (i in 0 until 100) if (list.contains(item)) return else Thread.sleep(50)
        fail("$item did not reach the TV: $list")
    }

    @Test
    fun pairsWithTheShownCodeSendsKeysAndAppLinksThenAutoconnectsWithoutCode() {
        val androidTv = AndroidTv(context)
        val connected = CountDownLatch(1)
        // the PIN dialog's part: the code the TV shows goes back to the waiting pairing
        androidTv.connectTv(ip, { androidTv.androidRemoteTv.sendSecret(tv.code) }, { connected.countDown() })
        assertTrue(connected.await(30, TimeUnit.SECONDS))
        val remote = androidTv.androidRemoteTv
        remote.sendCommand(androidTv.mapToRemoteKeyCode(androidTv.getKeyCodeForChar('Q')!!)!!, Remotemessage.RemoteDirection.SHORT)
        remote.sendAppLink("https://www.netflix.com/title")
        waitFor(tv.keys, Remotemessage.RemoteKeyCode.KEYCODE_Q)
        waitFor(tv.appLinks, "https://www.netflix.com/title")

        val code = tv.code
        val later = AndroidTv(context)
        val again = CountDownLatch(1)
        later.autoconnect(ip) { again.countDown() }
        assertTrue(again.await(30, TimeUnit.SECONDS))
        assertEquals(code, tv.code)
        later.androidRemoteTv.sendCommand(Remotemessage.RemoteKeyCode.KEYCODE_HOME, Remotemessage.RemoteDirection.SHORT)
        waitFor(tv.keys, Remotemessage.RemoteKeyCode.KEYCODE_HOME)
    }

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
                remote.sendSecret(tv.code.dropLast(1) + if (tv.code.endsWith("0")) "1" else "0")
            }
            override fun onError(error: String?) { seen += "error" }
        }
        try {
            remote.Autoconnect(context, ip, listener)
            fail("a wrong code paired")
        } catch (expected: PairingException) {
        }
        assertEquals(listOf("secret", "error"), seen)
    }

    @Test
    fun everyTypedLetterAndDigitGoesAsItsOwnKey() {
        val androidTv = AndroidTv(context)
        for (c in ('A'..'Z') + ('0'..'9')) {
            val key = androidTv.getKeyCodeForChar(c)?.let { androidTv.mapToRemoteKeyCode(it) }
            assertEquals("$c", Remotemessage.RemoteKeyCode.valueOf("KEYCODE_$c"), key)
        }
    }
}
