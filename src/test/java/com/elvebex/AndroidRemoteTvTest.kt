package com.elvebex

import com.elvebex.exception.PairingException
import com.elvebex.remote.Remotemessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tvstandin.AndroidTvStandIn

/** The library against the Android TV stand-in over real TLS on loopback. */
@RunWith(RobolectricTestRunner::class)
class AndroidRemoteTvTest {
    private val ip = "127.0.0.${100 + (Math.random() * 100).toInt()}"
    private val tv = AndroidTvStandIn(ip).apply { start() }
    private val context = RuntimeEnvironment.getApplication()

    /** Records the events; a requested code is typed as `typed` gives it (like the PIN dialog). */
    private class Events(val remote: AndroidRemoteTv, val typed: () -> String?) : AndroidTvListener {
        val seen = mutableListOf<String>()
        override fun onPaired() { seen += "paired" }
        override fun onSessionCreated() {}
        override fun onConnectingToRemote() {}
        override fun onConnected() { seen += "connected" }
        override fun onDisconnect() {}
        override fun onSecretRequested() { seen += "secret"; remote.sendSecret(typed()) }
        override fun onError(error: String?) { seen += "error" }
    }

    @After
    fun stop() = tv.stop()

    private fun <T> waitFor(list: List<T>, item: T) {
        for (i in 0 until 100) if (list.contains(item)) return else Thread.sleep(50)
        fail("$item did not reach the TV: $list")
    }

    @Test
    fun pairsWithTheShownCodeThenSendsAndAutoconnectsWithoutCode() {
        val remote = AndroidRemoteTv()
        val events = Events(remote) { tv.code }
        remote.connect(context, ip, events)
        assertEquals(listOf("secret", "paired", "connected"), events.seen)
        remote.sendCommand(Remotemessage.RemoteKeyCode.KEYCODE_HOME, Remotemessage.RemoteDirection.SHORT)
        remote.sendAppLink("https://www.netflix.com/title")
        waitFor(tv.keys, Remotemessage.RemoteKeyCode.KEYCODE_HOME)
        waitFor(tv.appLinks, "https://www.netflix.com/title")

        val again = AndroidRemoteTv()
        val later = Events(again) { null }
        again.Autoconnect(context, ip, later)
        assertEquals(listOf("connected"), later.seen)
        again.sendCommand(Remotemessage.RemoteKeyCode.KEYCODE_VOLUME_UP, Remotemessage.RemoteDirection.SHORT)
        waitFor(tv.keys, Remotemessage.RemoteKeyCode.KEYCODE_VOLUME_UP)
    }

    @Test
    fun unpairedAutoconnectAsksForTheCodeAndRefusesAWrongOne() {
        val remote = AndroidRemoteTv()
        val events = Events(remote) { tv.code.dropLast(1) + if (tv.code.endsWith("0")) "1" else "0" }
        try {
            remote.Autoconnect(context, ip, events)
            fail("a wrong code paired")
        } catch (expected: PairingException) {
        }
        assertEquals(listOf("secret", "error"), events.seen)
        remote.sendCommand(Remotemessage.RemoteKeyCode.KEYCODE_HOME, Remotemessage.RemoteDirection.SHORT)
        Thread.sleep(200)
        assertTrue(tv.keys.isEmpty())
        assertFalse(events.seen.contains("connected"))
    }
}
