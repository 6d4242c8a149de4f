package com.elvebex.universalremote.deviceService

import com.elvebex.universalremote.TestApp
import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.connectsdk.device.ConnectableDevice
import com.elvebex.universalremote.R
import com.elvebex.universalremote.database.AppDatabase
import com.elvebex.universalremote.util.KeycodeFireTv
import com.elvebex.universalremote.util.Singleton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import tvstandin.FireTvRest
import tvstandin.StandInTv
import java.time.Duration

/** Fire TV pairing and remote through Singleton and FireTv, against the stand-in over HTTPS on loopback. */
@RunWith(RobolectricTestRunner::class)
class FireTvTest {
    private val ip = "127.0.0.${100 + (Math.random() * 100).toInt()}"
    private val rest = FireTvRest()
    private val tv = StandInTv("Fire TV", ip, "Fire TV Stick 4K", "Amazon", "AFTMM").protocol(rest).apply { start() }
    init { TestApp.start() }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val dao = AppDatabase.getDatabase(activity).deviceDao()
    private val client = Singleton.getInstance().client
    private val home = mutableListOf<Int>()

    @After
    fun stop() = tv.stop()

    /** Runs the main looper until done() holds: the app's answers arrive on OkHttp's threads. */
    private fun until(what: String, done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        fail("$what; the TV received ${tv.received()}")
    }

    /** The PIN dialog (item_input_pincode) that opens after before, once the TV shows a PIN. */
    private fun pinDialog(before: Dialog?): Dialog {
        until("no PIN dialog") {
            val latest = ShadowDialog.getLatestDialog()
            latest != before && latest?.isShowing == true && latest.findViewById<View>(R.id.edt_pinCode) != null
        }
        return ShadowDialog.getLatestDialog()
    }

    private fun enter(dialog: Dialog, pin: String) {
        dialog.findViewById<EditText>(R.id.edt_pinCode).setText(pin)
        dialog.findViewById<View>(R.id.btn_ok_connect).performClick()
    }

    /** Chooses the TV as DeviceAdapter does and answers its PIN dialog with pin. */
    private fun choose(pin: (String) -> String) {
        val device = ConnectableDevice(ip, "Fire TV Stick 4K", "AFTMM", "AFTMM").apply { manufacturer = "Amazon" }
        val before = ShadowDialog.getLatestDialog()
        Singleton.getInstance().handelTypeTV(device, dao, dao.countDevicesWithAddress(ip), null, activity,
            { home += it }, false, null)
        enter(pinDialog(before), pin(rest.pin))
    }

    @Test
    fun pairsWithTheShownPinThenKeysMediaSleepAppsAndTextGoWithItsToken() {
        Singleton.getInstance().setConnected(false)
        choose { it }
        until("not paired") { home == listOf(0) }
        assertTrue(Singleton.getInstance().isConnected)
        assertEquals("Fire TV Stick 4K", Singleton.getInstance().nameDevice)
        assertTrue(rest.tokens.contains(dao.getTokenByAddress(ip)))

        tv.clearReceived()
        val fireTv = FireTv()
        for (key in listOf(KeycodeFireTv.home, KeycodeFireTv.back, KeycodeFireTv.menu, KeycodeFireTv.dpad_up,
                KeycodeFireTv.select, KeycodeFireTv.play, KeycodeFireTv.key_media_rewind,
                KeycodeFireTv.key_media_fast_forward, KeycodeFireTv.sleep)) {
            fireTv.sendKeyPromiseForFireTv(key, client, ip, activity)
        }
        fireTv.openAppForFireTV(ip, "com.netflix.ninja", activity, client)
        fireTv.openAppForFireTV(ip, "settings", activity, client)
        Singleton.getInstance().initContext(activity)
        Singleton.getInstance().sendTextFireTv("hi")
        until("not everything arrived") { tv.received().size == 12 }
        val got = tv.received().sorted().joinToString("\n")
        for (line in listOf("/v1/FireTV?action=home", "/v1/FireTV?action=back", "/v1/FireTV?action=menu",
                "/v1/FireTV?action=dpad_up", "/v1/FireTV?action=select", "/v1/FireTV?action=sleep", "/v1/media?action=play",
                "/v1/media?action=scan {\"direction\":\"back\"", "/v1/media?action=scan {\"direction\":\"forward\"",
                "/v1/FireTV/app/com.netflix.ninja", "/v1/FireTV/app/settings", "/v1/FireTV/text {\"text\":\"hi\"}")) {
            assertTrue("$line in\n$got", got.contains("POST $line"))
        }
        assertNull("a call was refused and pairing began again", rest.pin)
    }

    @Test
    fun aWrongPinIsRefusedWithTheAppsErrorAndChoosingTheTvAgainPairs() {
        Singleton.getInstance().setConnected(false)
        choose { if (it == "0000") "1111" else "0000" }
        until("no error shown") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.the_entered_pin_is_incorrect_please_try_again),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertNull(dao.getTokenByAddress(ip))
        assertFalse(Singleton.getInstance().isConnected)

        choose { it }
        until("not paired on the second try") { home == listOf(0) }
        assertTrue(rest.tokens.contains(dao.getTokenByAddress(ip)))
    }

    @Test
    fun aRefusedTokenReopensPairingAndTheNewTokenIsSaved() {
        choose { it }
        until("not paired") { home == listOf(0) }
        rest.tokens.clear() // the TV forgets the phone
        val before = ShadowDialog.getLatestDialog()
        FireTv().sendKeyPromiseForFireTv(KeycodeFireTv.home, client, ip, activity)
        enter(pinDialog(before), rest.pin)
        until("no new token") { rest.tokens.contains(dao.getTokenByAddress(ip)) }
    }
}
