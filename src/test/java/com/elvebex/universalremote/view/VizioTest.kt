/*
 * Drives MainActivity under Robolectric from the TV picker, through pairing, to the smart-TV home.
 * The other side is a StandInTv speaking VizioSmartCast, which records the keys, launches and
 * tokens it gets. Each test instance takes its own loopback address, starts its TV when built and
 * stops it in stop(); start() and stop() clear the process-wide Singleton flags so they do not
 * carry into the next test. choose() hands the picker a device as discovery would and answers the
 * PIN dialog, pair() waits for the home that follows, and hold() keeps a key pressed until its
 * code reaches the TV. until() pumps the main looper in small steps, because the TV's answers come
 * back on network threads.
 */
package com.elvebex.universalremote.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.config.ServiceConfig
import com.connectsdk.service.config.ServiceDescription
import com.connectsdk.service.roku.VizioService
import com.elvebex.universalremote.R
import com.elvebex.universalremote.TestApp
import com.elvebex.universalremote.adapter.AppVizioAdapter
import com.elvebex.universalremote.database.AppDatabase
import com.elvebex.universalremote.model.AppInfoVizio
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.view.fragment.AppsDeviceFragment
import com.elvebex.universalremote.view.fragment.DeviceFragment
import com.elvebex.universalremote.view.fragment.HomeSmartTVFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import tvstandin.StandInTv
import tvstandin.VizioSmartCast
import java.time.Duration

/** Vizio through the app's screens, from the TV picker on, against a SmartCast stand-in of the test's own. */
@RunWith(RobolectricTestRunner::class)
class VizioTest {
    private val ip = "127.0.0.${next++}"
    private val smartCast = VizioSmartCast()
    /**
     * The TV starts as the instance is built, so it already answers when start() opens the
     * activity; stop() shuts it down.
     */
    private val tv = StandInTv("Vizio", ip, "VIZIO M55Q7-J01", "VIZIO", "M55Q7-J01").protocol(smartCast).apply { start() }
    private val singleton = Singleton.getInstance()
    private lateinit var activity: MainActivity

    /** Each test pairs with a TV at a new address: the app's database outlives a test, and another run may use one. */
    companion object {
        /**
         * The counter starts between 100 and 199, because Math.random() stays below 1; with six
         * tests the last octet stays under 205.
         */
        private var next = 100 + (Math.random() * 100).toInt()
    }

    @Before
    fun start() {
        TestApp.start()
        singleton.setConnected(false)
        // The activity is built only after the app has started and the connected flag is cleared,
        // so every test opens on the same state.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        tv.stop()
        singleton.setConnected(false)
        // Both flags live in the shared Singleton; only the voice test sets the purchase flag, yet
        // it is cleared after every test.
        singleton.setPurchaseSuccess(false)
    }

    /** Runs the main looper until done() holds: the TV's answers arrive on OkHttp's threads. */
    private fun until(what: String, done: () -> Boolean) {
        // Sixty seconds of wall time. Each round advances the looper's clock by 50 ms, then sleeps
        // 25 ms so the network threads can post their answers.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(25)
        }
        // The failure message names what the TV did receive, which tells a request that never left
        // apart from one the app sent wrongly.
        fail("$what; the TV received ${tv.received()}")
    }

    /**
     * The fragment in the main container, or null while none is there; it is read fresh each time
     * because transactions replace it.
     */
    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** Chooses the Vizio set (as discovery reports it) in the TV picker and answers the PIN dialog. */
    private fun choose(pin: (String) -> String) {
        // The device is built as discovery would report it, with one VizioService on this test's
        // address.
        val description = ServiceDescription(VizioService.FILTER, "uuid:$ip", ip)
        val device = ConnectableDevice(ip, "VIZIO M55Q7-J01", "M55Q7-J01", "M55Q7-J01")
        device.addService(VizioService(description, ServiceConfig(description)))
        val picker = shown() as DeviceFragment
        // Handing it to the picker's discovery callback lists it without running real discovery.
        picker.onDeviceAdded(DiscoveryManager.getInstance(), device)
        val list = picker.requireView().findViewById<ListView>(R.id.device_list)
        // its own row: discovery may list other sets (stand-ins of other runs answer on loopback too)
        val row = (0 until list.adapter.count).first { list.adapter.getItem(it) === device }
        // The dialog shown before the tap is kept, so the wait below accepts only a newer dialog
        // that holds the PIN field.
        val before = ShadowDialog.getLatestDialog()
        list.adapter.getView(row, null, list).findViewById<View>(R.id.constraint).performClick()
        until("no PIN dialog") { ShadowDialog.getLatestDialog().let { it !== before && it?.findViewById<View>(R.id.edt_pinCode) != null } }
        val dialog = ShadowDialog.getLatestDialog()
        // pin gets the PIN the TV currently shows and returns what is typed; { it } types it as
        // shown.
        dialog.findViewById<EditText>(R.id.edt_pinCode).setText(pin(smartCast.pin))
        dialog.findViewById<View>(R.id.btn_ok_connect).performClick()
    }

    private fun pair(): View {
        choose { it }
        // Pairing is over only when HomeSmartTVFragment has replaced the picker; its view is
        // returned for the key tests.
        until("the smart-TV home did not open") { shown() is HomeSmartTVFragment }
        return shown()!!.requireView()
    }

    /**
     * The event falls at the view's horizontal middle, at height y; a y of -1 is just above the
     * top edge.
     */
    private fun touch(view: View, action: Int, y: Float = 0f) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.width / 2f, y, 0))

    /** Holds a repeating key down until key arrives, then lets go. */
    private fun hold(view: View, key: String, y: Float = 0f) {
        touch(view, MotionEvent.ACTION_DOWN, y)
        // The touch is released only after the code has reached the TV at least once.
        until("$key did not arrive") { smartCast.keys.contains(key) }
        touch(view, MotionEvent.ACTION_UP, y)
    }

    @Test
    fun pairsWithThePinTheTvShowsAndOpensTheSmartTvHome() {
        pair()
        val dao = AppDatabase.getDatabase(activity).deviceDao()
        // The token stored for this address must be one the TV issued.
        assertTrue(smartCast.tokens.contains(dao.getTokenByAddress(ip)))
        assertTrue(singleton.isConnected)
        assertEquals("VIZIO M55Q7-J01", singleton.nameDevice)
    }

    @Test
    fun aWrongPinIsRefusedWithTheAppsMessage() {
        // The answer always differs from the shown PIN: 0000 is answered with 1111, and any other
        // PIN with 0000.
        choose { if (it == "0000") "1111" else "0000" }
        until("no error shown") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.the_entered_pin_is_incorrect_please_try_again),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // A refused PIN stores no token, leaves the app disconnected and keeps the picker on
        // screen.
        assertNull(AppDatabase.getDatabase(activity).deviceDao().getTokenByAddress(ip))
        assertFalse(singleton.isConnected)
        assertTrue(shown() is DeviceFragment)
    }

    @Test
    fun everyKeyGroupOfTheSmartTvHomeReachesTheTv() {
        val home = pair()
        hold(home.findViewById(R.id.dPadView_remote_control), "3/8", -1f) // d-pad up
        hold(home.findViewById(R.id.liner_vol_up), "5/1")
        hold(home.findViewById(R.id.liner_vol_down), "5/0")
        hold(home.findViewById(R.id.liner_ch_up), "8/1")
        hold(home.findViewById(R.id.liner_ch_down), "8/0")
        // These taps are not awaited one by one; the set comparison below waits for all of them
        // together.
        for (id in listOf(R.id.one, R.id.zero, R.id.liner_play, R.id.liner_tur_right, R.id.frameLayout_tur_left,
                R.id.liner_home, R.id.frameLayout_back, R.id.liner_info, R.id.frameLayout_input, R.id.frameLayout_setting,
                R.id.frameLayout_exit, R.id.liner_power, R.id.frameLayout_volume_off, R.id.liner_TV)) {
            home.findViewById<View>(id).performClick()
        }
        // There are nineteen codes, five from the holds and fourteen from the taps. Comparing
        // whole sets means a stray code also keeps the wait from ending.
        val all = setOf("3/8", "5/1", "5/0", "8/1", "8/0", "0/49", "0/48", "3/2", "3/7", "3/1",
            "4/15", "4/0", "4/6", "7/1", "4/8", "4/3", "11/2", "5/4", "13/1")
        until("not every key arrived") { smartCast.keys.toSet() == all }

        // a hold that the system cancels, not released, stops repeating too
        val volUp = home.findViewById<View>(R.id.liner_vol_up)
        touch(volUp, MotionEvent.ACTION_DOWN)
        touch(volUp, MotionEvent.ACTION_CANCEL)
        // The first 700 ms let any key already under way land before the list is cleared; the next
        // 1100 ms must then bring none.
        Thread.sleep(700)
        smartCast.keys.clear()
        Thread.sleep(1100)
        assertEquals(listOf<String>(), smartCast.keys.toList())
    }

    @Test
    fun aKeyWhenNoLongerConnectedOpensTheTvPickerWherePairingAgainKeepsTheNewToken() {
        val home = pair()
        // The token is still stored; dropping the flag alone sends the key to the picker instead
        // of the TV.
        singleton.setConnected(false)
        home.findViewById<View>(R.id.one).performClick()
        until("the TV picker did not open") { shown() is DeviceFragment }
        // The home's label has gone back to the generic smart_tv text once the picker opens.
        assertEquals(activity.getString(R.string.smart_tv), home.findViewById<TextView>(R.id.tv_nameDevice).text)
        assertTrue(smartCast.keys.isEmpty())

        // the TV forgot the phone: paired again, the app keeps the new token and its keys are taken
        smartCast.tokens.clear()
        val again = pair()
        // The stored token must be the new one, because the TV no longer knows the old; the key
        // that follows is refused otherwise.
        assertTrue(smartCast.tokens.contains(AppDatabase.getDatabase(activity).deviceDao().getTokenByAddress(ip)))
        again.findViewById<View>(R.id.one).performClick()
        until("the key was refused") { smartCast.keys.contains("0/49") }
    }

    @Test
    fun textFromTheKeyboardAndFromVoiceReachesTheTv() {
        pair().findViewById<View>(R.id.liner_keyboard).performClick()
        // The keyboard is built from the intent MainActivity started, so it gets whatever extras
        // the home put into it.
        val keyboard = Robolectric.buildActivity(KeyboardActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val field = keyboard.findViewById<EditText>(R.id.edt_handel_device)
        field.setText("h")
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        // Typing h and then deleting it gives two codes, and either order of arrival is accepted.
        until("typing did not arrive") { smartCast.keys == listOf("0/104", "0/8") || smartCast.keys == listOf("0/8", "0/104") }

        singleton.setPurchaseSuccess(true) // voice is for paying users
        smartCast.keys.clear()
        (shown() as HomeSmartTVFragment).requireView().findViewById<View>(R.id.liner_voice).performClick()
        // Runs the click's work, so the speech request has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val speech = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.action)
        // The recognizer's answer "ok" is handed back as the result. It arrives as two codes,
        // compared sorted because their order is not fixed.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("ok")))
        until("speech did not arrive") { smartCast.keys.sorted() == listOf("0/107", "0/111") }

        // with the TV's stored row gone (its token with it), a key sends nothing
        AppDatabase.getDatabase(activity).clearAllTables()
        keyboard.findViewById<View>(R.id.liner_home).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The list still holds only the two speech codes, so the click sent nothing.
        assertEquals(2, smartCast.keys.size)
    }

    @Test
    fun appsLaunchTheEmptyCatalogueListsNoneAndAHeartedRowIsAFavouriteOfThisTv() {
        val home = pair()
        // Three app icons and the menu button; each is expected to produce one launch code.
        for (id in listOf(R.id.img_youtube, R.id.img_netflix, R.id.img_prime, R.id.liner_menu)) {
            home.findViewById<View>(id).performClick()
        }
        until("not every app launched") { smartCast.launches.toSet() == setOf("5/1", "3/1", "2/4", "2/22") }

        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_list
        until("no app list") { activity.supportFragmentManager.fragments.any { it is AppsDeviceFragment && it.isResumed } }
        // After the fragment is resumed, one more idle lets its loading finish before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.first { it is AppsDeviceFragment } as AppsDeviceFragment
        val list = fragment.requireView()
        val channels = list.findViewById<RecyclerView>(R.id.recycler_channel)
        // The TV's catalogue is empty: the list has no rows, the progress bar is gone and no error
        // dialog opened.
        assertEquals(0, channels.adapter!!.itemCount)
        assertEquals(View.GONE, list.findViewById<View>(R.id.progress_load_rcl).visibility)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // A catalogue row as loadAppVizio makes it: its heart keeps it for this TV, its icon launches it.
        val rows = AppVizioAdapter(activity, listOf(AppInfoVizio("Disney+", "Disney+", 4, "75", "", "disney_app_icon")), ip, fragment, activity)
        // The holder is created and bound by hand, as the RecyclerView would do, so its clicks run
        // the adapter's own code.
        val row = rows.onCreateViewHolder(channels, 0).also { rows.onBindViewHolder(it, 0) }.itemView
        row.findViewById<View>(R.id.img_item_favourite).performClick()
        // The favourite is stored under this TV's address and appears at once in the favourite
        // list.
        assertEquals(listOf("Disney+"), AppDatabase.getDatabase(activity).deviceDao().getFavouritesByIp(ip).map { it.name })
        assertEquals(1, list.findViewById<RecyclerView>(R.id.recycler_favourite).adapter!!.itemCount)
        row.findViewById<View>(R.id.img_item_Channel).performClick()
        // The row's 4 and "75" come back in the launch code 4/75.
        until("the row's app did not launch") { smartCast.launches.contains("4/75") }
    }
}
