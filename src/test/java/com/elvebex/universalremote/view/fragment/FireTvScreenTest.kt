/*
 * Pairs MainActivity with a StandInTv that speaks FireTvRest at a fixed loopback address. It
 * checks the remote, keyboard, voice and app list by the HTTP lines the TV receives. The instance
 * sets up in declaration order: the TV starts, the discovery address property is pointed
 * elsewhere, the database opens, then the activity is built; stop() undoes each step. choose()
 * hands the device to the picker and answers the PIN dialog through enterPin(), and pair() waits
 * for HomeFireTVFragment and checks the stored token. arrives() runs an action and waits for one
 * more matching request line than before.
 */
package com.elvebex.universalremote.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.speech.RecognizerIntent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.codertainment.dpadview.DPadView
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.elvebex.universalremote.R
import com.elvebex.universalremote.TestApp
import com.elvebex.universalremote.adapter.AppFireTVAdapter
import com.elvebex.universalremote.appPurchases.PurchasesActivity
import com.elvebex.universalremote.database.AppDatabase
import com.elvebex.universalremote.model.AppInfoFireTv
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.view.KeyboardActivity
import com.elvebex.universalremote.view.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import tvstandin.FireTvRest
import tvstandin.StandInTv
import java.time.Duration

/** The Fire TV as its user meets it: picked in DeviceFragment, paired with the PIN it shows, then driven from its screens. */
@RunWith(RobolectricTestRunner::class)
class FireTvScreenTest {
    // its own set; discovery asks an address where nothing answers, so builds side by side don't clash
    private val ip = "127.0.0.64"
    private val rest = FireTvRest()
    private val tv = StandInTv("Fire TV", ip, "Fire TV Stick 4K", "Amazon", "AFTMM").protocol(rest).apply { start() }
    /**
     * Kotlin runs initializers in textual order, so this is set after the TV starts and before
     * MainActivity is built below.
     */
    init { System.setProperty(DiscoveryManager.ADDRESS_PROPERTY, "127.0.0.63") }
    private val dao = AppDatabase.getDatabase(TestApp.start()).deviceDao()
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun stop() {
        Singleton.getInstance().setConnected(false)
        Singleton.getInstance().setPurchase(false)
        DiscoveryManager.getInstance().stop()
        System.setProperty(DiscoveryManager.ADDRESS_PROPERTY, "127.0.0.1")
        AppDatabase.getDatabase(activity).clearAllTables()
        tv.stop()
    }

    /** Runs the main looper until done() holds: the TV's answers come on OkHttp's threads. */
    private fun until(what: String, done: () -> Boolean) {
        // 200 rounds of 50 ms looper time plus a 50 ms sleep give about ten seconds of wall time
        // before failing.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        fail("$what; the TV received ${tv.received()}")
    }

    private fun arrives(line: String, action: () -> Unit) {
        // Counting before the action keeps an earlier identical request from counting: once one
        // sleep has reached the TV, the next needs a second line.
        val before = tv.received().count { it.startsWith(line) }
        action()
        until("$line did not reach the TV") { tv.received().count { it.startsWith(line) } > before }
    }

    /** The PIN dialog (item_input_pincode) that opens after before, once the TV shows a PIN; pin answers it. */
    private fun enterPin(before: Dialog?, pin: (String) -> String) {
        until("no PIN dialog") {
            val latest = ShadowDialog.getLatestDialog()
            // The dialog must be newer than before, showing, and holding the PIN field; a leftover
            // dialog fails at least one of these.
            latest != before && latest?.isShowing == true && latest.findViewById<View>(R.id.edt_pinCode) != null
        }
        val dialog = ShadowDialog.getLatestDialog()
        // pin gets the PIN the TV shows and returns what is typed.
        dialog.findViewById<EditText>(R.id.edt_pinCode).setText(pin(rest.pin))
        dialog.findViewById<View>(R.id.btn_ok_connect).performClick()
    }

    /** The TV found by discovery: its row in the app's TV picker (DeviceFragment) is tapped; pin answers its PIN dialog. */
    private fun choose(pin: (String) -> String) {
        val picker = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as DeviceFragment
        picker.onDeviceAdded(DiscoveryManager.getInstance(),
            ConnectableDevice(ip, "Fire TV Stick 4K", "AFTMM", "AFTMM").apply { manufacturer = "Amazon" })
        val list = activity.findViewById<ListView>(R.id.device_list)
        val before = ShadowDialog.getLatestDialog()
        // This device is the only one added, so it is row 0.
        list.adapter.getView(0, null, list).findViewById<View>(R.id.constraint).performClick()
        enterPin(before, pin)
    }

    /** Picks the stand-in in the TV picker and types the PIN it shows; its remote opens. */
    private fun pair(): View {
        choose { it }
        until("the Fire TV remote is not shown") {
            (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? HomeFireTVFragment)?.view != null
        }
        // The token stored for the address must be one the TV issued.
        assertTrue(rest.tokens.contains(dao.getTokenByAddress(ip)))
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
    }

    /**
     * The event time is passed in, so a sequence can be spaced out, as the touchpad gestures below
     * are.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float, time: Long) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0))

    @Test
    fun thePairedRemoteSendsEveryKeyMediaSleepAndAppLaunch() {
        val remote = pair()
        // Each press must add one request line that starts with POST and the given path.
        fun press(id: Int, line: String) = arrives("POST $line") { remote.findViewById<View>(id).performClick() }
        press(R.id.liner_home, "/v1/FireTV?action=home")
        press(R.id.img_backward, "/v1/FireTV?action=back")
        press(R.id.img_list, "/v1/FireTV?action=menu")
        press(R.id.img_play, "/v1/media?action=play")
        // Scan lines carry a JSON body, and only its start is matched.
        press(R.id.img_rewind, "/v1/media?action=scan {\"direction\":\"back\"")
        press(R.id.img_forward, "/v1/media?action=scan {\"direction\":\"forward\"")
        press(R.id.img_youtube, "/v1/FireTV/app/com.amazon.firetv.youtube")
        press(R.id.img_netflix, "/v1/FireTV/app/com.netflix.ninja")
        press(R.id.img_appletv, "/v1/FireTV/app/com.apple.atve.amazon.appletv")
        press(R.id.liner_setting, "/v1/FireTV/app/settings")

        remote.findViewById<View>(R.id.liner_sleep).performClick()
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        // The first sleep asks for confirmation and is sent only through the dialog's positive
        // button.
        arrives("POST /v1/FireTV?action=sleep") { confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        press(R.id.liner_sleep, "/v1/FireTV?action=sleep")
        // The second press sends at once and opens no new dialog, since the latest dialog is still
        // the first.
        assertSame("sleep asks only once", confirm, ShadowAlertDialog.getLatestAlertDialog())

        assertEquals("the touchpad shows first", View.VISIBLE, remote.findViewById<View>(R.id.toTap).visibility)
        remote.findViewById<View>(R.id.liner_Tap).performClick()
        assertEquals("one Tap shows the D-pad", View.VISIBLE, remote.findViewById<View>(R.id.frameLayout).visibility)
        val pad = remote.findViewById<DPadView>(R.id.dPadView_remote_control)
        // A 300 by 300 size lets touch positions fall on the pad: y of 20 is near its top, and
        // 150,150 is its centre.
        pad.layout(0, 0, 300, 300)
        touch(pad, MotionEvent.ACTION_DOWN, 150f, 20f, 0)
        // At least two dpad_up lines show that the held key repeats.
        until("a held D-pad key does not repeat") { tv.received().count { it.endsWith("action=dpad_up") } >= 2 }
        touch(pad, MotionEvent.ACTION_UP, 150f, 20f, 0)
        Thread.sleep(600) // the repeat ends at its next turn
        // A press at the centre sends select.
        arrives("POST /v1/FireTV?action=select") { touch(pad, MotionEvent.ACTION_DOWN, 150f, 150f, 0) }
        touch(pad, MotionEvent.ACTION_UP, 150f, 150f, 0)

        val touchpad = remote.findViewById<View>(R.id.tabLayout)
        val now = SystemClock.uptimeMillis()
        // A down and an up 20 ms apart at one point form a tap, which sends select.
        arrives("POST /v1/FireTV?action=select") {
            touch(touchpad, MotionEvent.ACTION_DOWN, 100f, 100f, now)
            touch(touchpad, MotionEvent.ACTION_UP, 100f, 100f, now + 20)
        }
        // A second later, a move from x 300 to 100 sends dpad_left; the time gap keeps it apart
        // from the tap.
        arrives("POST /v1/FireTV?action=dpad_left") {
            touch(touchpad, MotionEvent.ACTION_DOWN, 300f, 100f, now + 1000)
            touch(touchpad, MotionEvent.ACTION_MOVE, 200f, 100f, now + 1010)
            touch(touchpad, MotionEvent.ACTION_UP, 100f, 100f, now + 1020)
        }

        // no longer connected, a held direction opens the TV picker once: Back returns to the remote
        Singleton.getInstance().setConnected(false)
        touch(pad, MotionEvent.ACTION_DOWN, 150f, 20f, 0)
        // Keeps the direction held for about 1.2 s of wall time, with the looper running.
        for (i in 0 until 24) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        touch(pad, MotionEvent.ACTION_UP, 150f, 20f, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is DeviceFragment)
        // A single pop brings the remote back; had the hold opened the picker twice, a
        // DeviceFragment would still show.
        activity.supportFragmentManager.popBackStackImmediate()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFireTVFragment)
    }

    @Test
    fun textGoesFromTheKeyboardAndFromAPaidUsersVoiceTheUnpaidGetThePaywall() {
        val remote = pair()
        remote.findViewById<View>(R.id.liner_keyboard).performClick()
        // The keyboard activity is built from the intent the remote started.
        val keyboard = Robolectric.buildActivity(KeyboardActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        arrives("POST /v1/FireTV/text {\"text\":\"n\"}") { keyboard.findViewById<EditText>(R.id.edt_handel_device).setText("n") }

        // Cleared so the next started activity read below is the one the voice tap starts.
        shadowOf(activity).clearNextStartedActivities()
        remote.findViewById<View>(R.id.liner_voice).performClick()
        // Without a purchase, voice opens PurchasesActivity instead of speech.
        assertEquals(PurchasesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        Singleton.getInstance().setPurchase(true)
        remote.findViewById<View>(R.id.liner_voice).performClick()
        // Lets the click's work run, so the speech request has been started.
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.action)
        arrives("POST /v1/FireTV/text {\"text\":\"news\"}") {
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("news")))
        }
    }

    @Test
    fun theListTabShowsTheTvsAppsLaunchesOneAndKeepsAFavourite() {
        pair()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_list
        val apps = activity.findViewById<RecyclerView>(R.id.recycler_channel)
        // The list is ready once it has a row for each app FireTvRest reports.
        until("no app list") { apps.adapter?.itemCount == FireTvRest.APPS.size }
        val row = apps.adapter!!.onCreateViewHolder(apps, 0)
        // A holder made by hand is bound to position 1, the second app.
        apps.adapter!!.onBindViewHolder(row, 1)
        assertEquals("Netflix", row.itemView.findViewById<TextView>(R.id.txt_item_NameChannel).text)
        row.itemView.findViewById<View>(R.id.img_item_favourite).performClick()
        // The heart stores the app's id under this TV's address.
        assertEquals(listOf("com.netflix.ninja"), dao.getFavouritesByIp(ip).map { it.id })
        arrives("POST /v1/FireTV/app/com.netflix.ninja") { row.itemView.findViewById<View>(R.id.img_item_Channel).performClick() }

        // the row, once bound to an app that is not installed, is reused for an installed one: the heart is back
        (row as AppFireTVAdapter.AppViewHolder).bind(AppInfoFireTv("com.other", "Other", "", false))
        assertEquals(View.VISIBLE, row.itemView.findViewById<View>(R.id.img_item_favorite_download).visibility)
        // Binding an installed app again must reset both icons rather than keep the state of the
        // previous bind.
        apps.adapter!!.onBindViewHolder(row, 1)
        assertEquals(View.VISIBLE, row.itemView.findViewById<View>(R.id.img_item_favourite).visibility)
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.img_item_favorite_download).visibility)
    }

    @Test
    fun aWrongPinIsRefusedAndChoosingTheTvAgainPairsAndARefusedTokenLaterReopensPairing() {
        // The answer always differs from the shown PIN: 0000 gets 1111, and any other PIN gets
        // 0000.
        choose { if (it == "0000") "1111" else "0000" }
        until("no error shown") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.the_entered_pin_is_incorrect_please_try_again),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertNull(dao.getTokenByAddress(ip))
        assertFalse(Singleton.getInstance().isConnected)
        // Choosing the TV again after the refusal pairs normally.
        pair()

        // the TV forgets the phone: the List tab's call is refused (403), the app says so and pairing begins again
        rest.tokens.clear()
        // Kept so enterPin waits for the dialog the refusal opens, not an earlier one.
        val before = ShadowDialog.getLatestDialog()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_list
        enterPin(before) { it }
        // The refusal's toast has been shown by the time the new PIN dialog is answered.
        assertEquals(activity.getString(R.string.request_unauthorized_contains_invalid_client_token), ShadowToast.getTextOfLatestToast())
        // Pairing again stores a token the TV now accepts.
        until("no new token") { rest.tokens.contains(dao.getTokenByAddress(ip)) }
    }
}
