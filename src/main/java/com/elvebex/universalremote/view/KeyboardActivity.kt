/*
 * Turns the phone into a keyboard and touchpad for whichever TV the shared Singleton is connected
 * to. Typing in the text field, swipes and taps on the tab area, and the back, home and power
 * buttons all end in handleType, handleTextInput or handleTextDelete. Each of those switches on
 * Singleton's current device type and calls one brand-specific sender. Most senders first check
 * the connection and open DeviceFragment when it is down. onCreate must run setupUI before
 * showSoftKeyboard and setUpListener, because both use the lateinit views.
 */
package com.elvebex.universalremote.view

import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.tabs.TabLayout
import com.elvebex.AndroidRemoteTv
import com.elvebex.remote.Remotemessage
import com.elvebex.universalremote.R
import com.elvebex.universalremote.deviceService.AndroidTv
import com.elvebex.universalremote.deviceService.FireTv
import com.elvebex.universalremote.deviceService.Vizio
import com.elvebex.universalremote.util.KeyCodeAndroid
import com.elvebex.universalremote.util.KeycodeFireTv
import com.elvebex.universalremote.util.KeycodeLG
import com.elvebex.universalremote.util.KeycodeSamsung
import com.elvebex.universalremote.util.KeycodeVizio
import com.elvebex.universalremote.util.KeycodesRoku
import com.elvebex.universalremote.util.LanguageUtils
import com.elvebex.universalremote.util.NameDevice
import com.elvebex.universalremote.util.RunUtil
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.util.restoreSwitchState
import com.elvebex.universalremote.view.fragment.DeviceFragment
import kotlin.math.abs

/**
 * Acts as its own GestureDetector listener; only onFling and onSingleTapUp send anything, and the
 * other callbacks are no-ops.
 */
class KeyboardActivity : AppCompatActivity(), GestureDetector.OnGestureListener {
    private lateinit var linerBack: LinearLayout
    private lateinit var linerHome: LinearLayout
    private lateinit var linerPower: LinearLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var frameLayoutCast: FrameLayout
    private lateinit var imgBack: FrameLayout
    /**
     * Held from construction and used for the FireTv, Vizio and AndroidTv text senders and to
     * fetch androidRemoteTv; other paths call Singleton.getInstance() each time.
     */
    private val singleton = Singleton.getInstance()
    private lateinit var edtHandelDevice: EditText
    private lateinit var gestureDetector: GestureDetector
    /**
     * Read once in onCreate; while it is null, AndroidTv key presses are dropped by the safe call
     * in handleEventButtonAndroidTv.
     */
    private var androidRemoteTv: AndroidRemoteTv? = null


    /**
     * Runs before resources load, so layout strings follow the stored language; a missing or null
     * value in "MyPrefs" falls back to "en".
     */
    override fun attachBaseContext(newBase: Context) {
        val sharedPreferences =
            newBase.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        val language = sharedPreferences.getString("key_apply_language", "en") ?: "en"
        super.attachBaseContext(LanguageUtils.setLocale(newBase, language))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keyboard)
        // Fetched only here, so a connection made after this screen opens is not seen by the
        // AndroidTv key path.
        androidRemoteTv = singleton.getAndroidRemoteTv()

        setupUI()
        showSoftKeyboard(this, edtHandelDevice)
        setUpListener()
        gestureDetector = GestureDetector(this, this)
        // Plain text with the caps-characters flag, which asks the soft keyboard to start in upper
        // case.
        edtHandelDevice.inputType =
            (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
    }

    private fun setUpListener() {
        // Runs for every touch event on the tab area, moves included, so each event may vibrate
        // and hides the keyboard before the detector sees it; returning true consumes the event so
        // the tabs themselves never react.
        tabLayout.setOnTouchListener { _, event ->
            performVibrateAction()
            hideKeyboard(edtHandelDevice, this)
            gestureDetector.onTouchEvent(event)

            true
        }

        // handleType passes on only the code that matches the current device type; the other five
        // are ignored.
        linerBack.setOnClickListener {
            performVibrateAction()
            handleType(
                KeycodeSamsung.KEY_RETURN,
                KeycodeLG.BACK,
                KeycodesRoku.back,
                KeycodeFireTv.back,
                KeycodeVizio.KEY_RETURN,
                KeyCodeAndroid.BACK
            )

        }

        linerHome.setOnClickListener {
            performVibrateAction()
            handleType(
                KeycodeSamsung.KEY_HOME,
                KeycodeLG.HOME,
                KeycodesRoku.home,
                KeycodeFireTv.home,
                KeycodeVizio.KEY_HOME,
                KeyCodeAndroid.HOME
            )

        }

        linerPower.setOnClickListener {
            performVibrateAction()
            handleType(
                KeycodeSamsung.KEY_POWER,
                KeycodeLG.POWER,
                KeycodesRoku.power,
                KeycodeFireTv.power,
                KeycodeVizio.KEY_POWER,
                KeyCodeAndroid.POWER
            )
        }

        // Samsung receives the whole field text on each change; the other device types receive
        // what each change added, one key at a time. An empty field sends nothing.
        edtHandelDevice.addTextChangedListener(object : TextWatcher {
            var previousText = ""

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                previousText = s.toString()
            }

            // For non-Samsung devices, s.subSequence(start, start + count) is the inserted text:
            // typing "b" after "a" gives start 1, count 1 and sends "b", and pasting "xyz" sends
            // three single-character calls. A deletion has count 0 and sends nothing here; deletes
            // go through the key listener.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    val text = edtHandelDevice.text.toString()
                    performVibrateAction()
                    // Samsung instead resends the whole field after every change, deletions
                    // included, as long as the field is not empty.
                    if (Singleton.getInstance().getTypeDevice() != NameDevice.Samsung) {
                        s.subSequence(start, start + count).forEach { handleTextInput(it.toString()) }
                        return
                    }
                    if (text.isNotEmpty()) {
                        handleTextInput(text)

                    }


                } catch (e: Exception) {
                    Log.e("###", "afterTextChanged: ", e)

                }


            }

            // Installs the delete listener again after each edit, replacing the previous one.
            // Until the first edit no listener exists, so delete presses on an untouched field
            // send nothing.
            override fun afterTextChanged(s: Editable) {
                edtHandelDevice.setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                        try {
                            handleTextDelete()
                        } catch (e: Exception) {
                            Log.e("###", "onKey: Error", e)
                        }
                    }
                    // Returning false lets the field also apply the delete locally.
                    false
                }


            }

        })
        imgBack.setOnClickListener {
            finish()
        }

        // The cast area opens the disconnect dialog instead of sending a key.
        frameLayoutCast.setOnClickListener {
            showAlertDialogDisconnected()
        }

    }

    /**
     * Must run before anything touches the lateinit view fields.
     */
    private fun setupUI() {
        imgBack = findViewById(R.id.img_back)
        frameLayoutCast = findViewById(R.id.frameLayout_cast)
        linerBack = findViewById(R.id.liner_back)
        linerHome = findViewById(R.id.liner_home)
        linerPower = findViewById(R.id.liner_power)
        tabLayout = findViewById(R.id.tabLayout)
        edtHandelDevice = findViewById(R.id.edt_handel_device)


    }


    /**
     * Its false return does not stop later events, because the tabLayout listener already returns
     * true.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    /**
     * p0 is the start and p1 the end of the fling, and the dominant axis picks the direction. For
     * a start at (100,300) and an end at (140,120), diffX is 40 and diffY is -180, so the result
     * is up. Equal magnitudes go to the horizontal branch: diffX 50 and diffY -50 gives right.
     * p0!! throws if the detector passes no start event.
     */
    override fun onFling(
        p0: MotionEvent?,
        p1: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {

        val diffX = p1.x - p0!!.x
        val diffY = p1.y - p0.y

        val keycodeLG: KeycodeLG
        val keyCodeRoku: KeycodesRoku
        val keyCodeSamsung: KeycodeSamsung
        val keyCodeFireTv: KeycodeFireTv
        val keyCodeVizio: KeycodeVizio
        val keyCodeAndroid: KeyCodeAndroid


        if (abs(diffY) > abs(diffX)) {

            if (diffY < 0) {
                performVibrateAction()
                keycodeLG = KeycodeLG.UP
                keyCodeRoku = KeycodesRoku.up
                keyCodeSamsung = KeycodeSamsung.KEY_UP
                keyCodeFireTv = KeycodeFireTv.dpad_up
                keyCodeVizio = KeycodeVizio.KEY_UP
                keyCodeAndroid = KeyCodeAndroid.DPAD_UP
                // Swipe Up
            } else if (diffY > 0) {
                performVibrateAction()
                keycodeLG = KeycodeLG.DOWN
                keyCodeRoku = KeycodesRoku.down
                keyCodeSamsung = KeycodeSamsung.KEY_DOWN
                keyCodeFireTv = KeycodeFireTv.dpad_down
                keyCodeVizio = KeycodeVizio.KEY_DOWN
                keyCodeAndroid = KeyCodeAndroid.DPAD_DOWN
                // Swipe Down
            } else {
                return true
            }
        } else {
            if (diffX > 0) {
                performVibrateAction()
                keycodeLG = KeycodeLG.RIGHT
                keyCodeRoku = KeycodesRoku.right
                keyCodeSamsung = KeycodeSamsung.KEY_RIGHT
                keyCodeFireTv = KeycodeFireTv.dpad_right
                keyCodeVizio = KeycodeVizio.KEY_RIGHT
                keyCodeAndroid = KeyCodeAndroid.DPAD_RIGHT
                // Swipe Right
            } else if (diffX < 0) {
                performVibrateAction()
                keycodeLG = KeycodeLG.LEFT
                keyCodeRoku = KeycodesRoku.left
                keyCodeSamsung = KeycodeSamsung.KEY_LEFT
                keyCodeFireTv = KeycodeFireTv.dpad_left
                keyCodeVizio = KeycodeVizio.KEY_LEFT
                keyCodeAndroid = KeyCodeAndroid.DPAD_LEFT
                // Swipe Left
            } else {
                // Reached only when start and end coincide; nothing is sent, but the fling still
                // counts as handled.
                return true
            }
        }

        // The six vals have no initialisers; every branch that gets here assigns all of them, so
        // the compiler accepts their use.
        handleType(
            keyCodeSamsung,
            keycodeLG,
            keyCodeRoku,
            keyCodeFireTv,
            keyCodeVizio,
            keyCodeAndroid
        )
        return true
    }


    override fun onLongPress(e: MotionEvent) {

    }

    override fun onScroll(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {

    }

    /**
     * A tap sends enter or select; vibration has already come from the tabLayout touch listener.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        handleType(
            KeycodeSamsung.KEY_ENTER,
            KeycodeLG.ENTER,
            KeycodesRoku.select,
            KeycodeFireTv.select,
            KeycodeVizio.KEY_ENTER,
            KeyCodeAndroid.ENTER
        )
        return false
    }

    /**
     * Vibrates for 70 ms only when the saved switch state read by restoreSwitchState is true.
     */
    private fun performVibrateAction() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        checkRing().let {
            if (it) {
                vibrator.vibrate(70)
            } else {
                return
            }
        }
    }

    private fun checkRing(): Boolean {
        return restoreSwitchState(this)
    }

    /**
     * Disconnect clears the shared state in this order: connected flag false, device disconnected,
     * name blanked. It then dismisses the dialog and opens MainActivity with a slide-in. This
     * activity is not finished, so it stays on the back stack.
     */
    fun showAlertDialogDisconnected() {
        val builder = AlertDialog.Builder(this)
        val view: View = layoutInflater.inflate(R.layout.item_cast, null)
        builder.setView(view)
        val nameDevice: TextView = view.findViewById(R.id.textNameDevice)
        val btnDisconnect: Button = view.findViewById(R.id.btnDisconnect)
        val btnCancel: Button = view.findViewById(R.id.btn_cancel)
        val NameDeviceText = Singleton.getInstance().getNameDevice()
        nameDevice.setText(NameDeviceText)
        val dialog: AlertDialog = builder.create()

        btnDisconnect.setOnClickListener {
            val instance = Singleton.getInstance()
            instance.setConnected(false)
            instance.disconnectDevice()
            instance.setNameDevice("")
            dialog.dismiss()
            val options = ActivityOptions.makeCustomAnimation(
                this,
                R.anim.slide_in_bottom,
                0
            ).toBundle()
            startActivity(
                Intent(this, MainActivity::class.java),
                options
            )
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()

        }
        dialog.show()
    }


    /**
     * Parameters are named after their types, so inside this method each name means the argument,
     * not the type. A device type outside these six cases sends nothing.
     */
    private fun handleType(
        KeycodeSamsung: KeycodeSamsung,
        KeycodeLG: KeycodeLG,
        KeycodesRoku: KeycodesRoku,
        KeycodeFireTv: KeycodeFireTv,
        KeycodeVizio: KeycodeVizio,
        KeyCodeAndroid: KeyCodeAndroid
    ) {

        when (Singleton.getInstance().getTypeDevice()) {
            NameDevice.Samsung -> handleEventButtonSamsung(KeycodeSamsung)
            NameDevice.Roku -> handleEventButtonRoku(KeycodesRoku)
            NameDevice.LG -> handleEventButtonLG(KeycodeLG)
            NameDevice.Amazon -> handleEventButtonFireTv(KeycodeFireTv)
            NameDevice.Vizio -> handleEventButtonVizio(KeycodeVizio)
            NameDevice.AndroidTv -> handleEventButtonAndroidTv(KeyCodeAndroid)


        }

    }

    /**
     * Samsung and LG/Roku use their own delete paths. FireTv and Vizio send a backspace key code.
     * AndroidTv falls into the else branch and only logs.
     */
    fun handleTextDelete() {
        when (Singleton.getInstance().getTypeDevice()) {
            NameDevice.Samsung -> handleEventButtonSamsung(KeycodeSamsung.KEY_BACKSPACE)
            NameDevice.Roku -> {
                Log.d("sendDelete", "handleTextDelete: ")
                Singleton.getInstance().deleteText()
            }

            NameDevice.LG -> {
                Log.d("sendDelete", "handleTextDelete: ")
                Singleton.getInstance().deleteText()
            }

            NameDevice.Amazon -> deleteTextFireTv()

            NameDevice.Vizio -> deleteTextVizio()


            else -> {
                Log.d("######", "handleType: Smart ")
            }
        }

    }

    /**
     * Every type except Samsung sends key.first() only. onTextChanged already passes those types
     * one character at a time, so nothing is lost, and Samsung never receives an empty string.
     */
    fun handleTextInput(key: String) {
        when (Singleton.getInstance().getTypeDevice()) {
            NameDevice.Samsung -> textInputSamsung(key)
            NameDevice.Roku -> textInput(key.first().toString())
            NameDevice.LG -> textInput(key.first().toString())
            NameDevice.Amazon -> textInputFireTv(key.first().toString())
            NameDevice.Vizio -> textInputVizioTv(key.first().toString())
            NameDevice.AndroidTv -> singleton.sendTextAndroid(key.first().toString())
            else -> {
                Log.d("######", "handleType: Smart ")
            }
        }

    }


    /**
     * A null mapping means the key has no AndroidTv equivalent and nothing is sent. The command
     * goes through RunUtil.runInBackground, off the main thread, with no connection check.
     */
    private fun handleEventButtonAndroidTv(
        KeyCodeAndroid: KeyCodeAndroid
    ) {
        val keycodeAndroid: Remotemessage.RemoteKeyCode? = AndroidTv(this).mapToRemoteKeyCode(
            KeyCodeAndroid
        )
        if (keycodeAndroid == null) {
            return
        }
        RunUtil.runInBackground {
            androidRemoteTv?.sendCommand(keycodeAndroid, Remotemessage.RemoteDirection.SHORT)
        }

    }

    /**
     * Needs a client in Singleton when connected; getClient()!! throws otherwise.
     */
    private fun handleEventButtonVizio(
        keycode: KeycodeVizio
    ) {
        if (isConnected()) {
            Vizio().sendKeyPromiseForVizioTV(
                keycode,
                Singleton.getInstance().getClient()!!,
                Singleton.getInstance().getIpAddress(),
                this
            )
        } else {
            startDeviceFragment()
        }


    }


    /**
     * The keycode's value string is passed to Singleton.getCommandByKey only while connected.
     */
    private fun handleEventButtonSamsung(
        keycode: KeycodeSamsung,

        ) {
        handleEvent(keycode.value) { event ->
            Singleton.getInstance().getCommandByKey(event)
        }
    }


    /**
     * Roku and LG share the same Singleton.getService call; only the keycode enum differs.
     */
    private fun handleEventButtonRoku(
        keycode: KeycodesRoku,

        ) {
        handleEvent(keycode.value) { event ->
            Singleton.getInstance().getService(event)
        }
    }


    private fun handleEventButtonLG(
        keycode: KeycodeLG,

        ) {
        handleEvent(keycode.value) { event ->
            Singleton.getInstance().getService(event)
        }
    }

    /**
     * Unlike Vizio there is no connection check here, so a client must already be set or
     * getClient()!! throws.
     */
    private fun handleEventButtonFireTv(
        keycode: KeycodeFireTv
    ) {
        FireTv().sendKeyPromiseForFireTv(
            keycode,
            Singleton.getInstance().getClient()!!,
            Singleton.getInstance().getIpAddress(),
            this
        )
    }

    /**
     * Shared connection gate for Samsung, Roku and LG buttons: when disconnected, the device
     * picker opens and the key is dropped.
     */
    private fun handleEvent(input: String, action: (String) -> Unit) {
        if (isConnected()) {
            Singleton.getInstance()
            action(input)
        } else {
            startDeviceFragment()
        }
    }

    private fun deleteTextFireTv() {
        handleEventButtonFireTv(KeycodeFireTv.backspace)
    }

    private fun deleteTextVizio() {
        handleEventButtonVizio(KeycodeVizio.KEY_BACKSPACE)
    }

    private fun textInput(input: String) {
        Singleton.getInstance().sendText(input)
    }

    private fun textInputFireTv(input: String) {
        singleton.sendTextFireTv(input)
    }

    /**
     * Uses add, not replace, and pushes onto the back stack, so back removes it. Two key presses
     * while disconnected stack two DeviceFragment instances.
     */
    fun startDeviceFragment() {
        val fragment = DeviceFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom, 0, 0, 0)
        fragmentTransaction.add(R.id.fragment_container, fragment, "findThisFragment")
        fragmentTransaction.addToBackStack("findThisFragment")
        fragmentTransaction.commit()
    }

    /**
     * Receives the whole field text, not one character.
     */
    private fun textInputSamsung(input: String) {
        Singleton.getInstance().getCommandByInput(input)
    }


    private fun textInputVizioTv(input: String) {
        val textValue = input.first()
        singleton.sendTextVizio(textValue.toString())
    }

    private fun isConnected(): Boolean {
        return Singleton.getInstance().isConnectedCustom()
    }

    /**
     * The 200 ms delay gives the window time to gain focus; if it still lacks focus then, no
     * keyboard is shown and nothing retries.
     */
    private fun showSoftKeyboard(context: Context, editText: EditText) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            editText.requestFocus()
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (editText.hasWindowFocus()) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        }, 200)
    }


    /**
     * Focus is cleared before hiding, so the field does not reopen the keyboard on its own.
     */
    private fun hideKeyboard(editText: View, context: Context) {
        editText.clearFocus()
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    companion object {
        // Java dispatchers (ViewClickDispatcher, ContextMenuSwitchClickListener, FragmentClickListener,
        // LanguageClickListener, ObjectSwitchClickListener, SettingsSwitchClickListener) reach this screen's buttons through these; each runs the button's
        // own listener.
        @JvmStatic
        fun onHomeClick(activity: KeyboardActivity, view: View) = activity.linerHome.performClick()
        /**
         * Runs linerBack's listener, which sends the back code for the current device type.
         */
        @JvmStatic
        fun onBackClick(activity: KeyboardActivity, view: View) = activity.linerBack.performClick()
        /** The screen's own back arrow: closes it. */
        @JvmStatic
        fun onFinishClick(activity: KeyboardActivity, view: View) = activity.imgBack.performClick()
        /** The text field: the soft keyboard opens on it. */
        @JvmStatic
        fun onInputClick(activity: KeyboardActivity, view: View) = activity.showSoftKeyboard(activity, activity.edtHandelDevice)
        /**
         * Does the same as onInputClick.
         */
        @JvmStatic
        fun onKeyboardClick(activity: KeyboardActivity, view: View) = activity.showSoftKeyboard(activity, activity.edtHandelDevice)
        /** A dialog's close button (DialogSwitchClickListener case 0). */
        @JvmStatic
        fun onDismissDialogClick(dialog: AlertDialog, view: View) = dialog.dismiss()
        /** The disconnect dialog's Disconnect button. */
        @JvmStatic
        fun onDisconnectClick(dialog: AlertDialog, activity: KeyboardActivity, view: View) =
            dialog.findViewById<Button>(R.id.btnDisconnect).performClick()
    }

}
