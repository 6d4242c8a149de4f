/*
 * Drives a TV remote screen that turns button presses, pad directions and swipes into keys for
 * whichever device type the shared Singleton reports. Each button runs a handler that may vibrate,
 * may trigger the ad helpers, and then calls handleButtonDevice, which picks one of four keycode
 * families by NameDevice and sends it through the Singleton, an AndroidRemoteTv client or a Vizio
 * helper. Hold buttons instead start a 500 ms repeat loop that stops when isRunningOnClickLong
 * goes false or the presses counter moves on. Calls must follow the lifecycle: onAttach sets
 * mContext before onCreateView, and setupUI must bind the lateinit views before the listeners and
 * visibility rules touch them. The companion object exposes the handlers as static methods taking
 * the fragment as their first argument.
 */
package com.elvebex.universalremote.view.fragment

import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toolbar

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.codertainment.dpadview.DPadView
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.material.tabs.TabLayout
import com.elvebex.AndroidRemoteTv
import com.elvebex.remote.Remotemessage
import com.elvebex.universalremote.R
import com.elvebex.universalremote.appPurchases.PurchasesActivity
import com.elvebex.universalremote.deviceService.AndroidTv
import com.elvebex.universalremote.deviceService.Vizio
import com.elvebex.universalremote.util.AdsUtil
import com.elvebex.universalremote.util.FrameLayoutClickLongUtils
import com.elvebex.universalremote.util.InApp
import com.elvebex.universalremote.util.KeyCodeAndroid
import com.elvebex.universalremote.util.KeycodeLG
import com.elvebex.universalremote.util.KeycodeSamsung
import com.elvebex.universalremote.util.KeycodeVizio
import com.elvebex.universalremote.util.KeycodeVizioLaunchApp
import com.elvebex.universalremote.util.NameDevice
import com.elvebex.universalremote.util.OnBlackListener
import com.elvebex.universalremote.util.RatingManager
import com.elvebex.universalremote.util.RelativeLayoutClickLongUtils
import com.elvebex.universalremote.util.RunUtil
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.util.VoiceUtils
import com.elvebex.universalremote.util.restoreSwitchState
import com.elvebex.universalremote.view.KeyboardActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs

/**
 * Also acts as the GestureDetector listener for the touch-pad tab, so swipes become arrow keys and
 * taps become enter, and as an OnBlackListener whose callback refreshes the device name label.
 */
class HomeSmartTVFragment : Fragment(), GestureDetector.OnGestureListener, OnBlackListener {
    /**
     * Built in onCreateView after setupUI and fed only by the tabLayout touch listener; a touch
     * before onCreateView would hit an uninitialised lateinit.
     */
    private lateinit var gestureDetector: GestureDetector
    /**
     * These four hold buttons use touch listeners rather than click listeners, so that ACTION_DOWN
     * can start a repeat loop and ACTION_UP or ACTION_CANCEL can stop it.
     */
    private lateinit var linerVolUp: FrameLayoutClickLongUtils
    private lateinit var linerVolDown: FrameLayoutClickLongUtils
    private lateinit var linerChUp: FrameLayoutClickLongUtils
    private lateinit var linerChDown: FrameLayoutClickLongUtils
    private lateinit var imgYoutube: ImageView
    private lateinit var imgNetflix: ImageView
    private lateinit var imgPrime: ImageView
    private lateinit var imgCC: ImageView
    private lateinit var imgTv: ImageView
    private lateinit var imgMenu: ImageView
    private lateinit var linerMouse: LinearLayout
    private lateinit var linerKeyNumber: LinearLayout
    private lateinit var linerTv: LinearLayout
    private lateinit var linearLayoutSmartTv: LinearLayout
    private lateinit var constraintLayoutControl: ConstraintLayout
    private lateinit var frameLayoutControl: FrameLayout
    private lateinit var constraintLayoutLayoutNumber: ConstraintLayout
    private lateinit var linerArrow: LinearLayout
    private lateinit var linearLayoutTtxMix: LinearLayout
    private lateinit var relativeTab: ConstraintLayout
    private lateinit var tabLayout: TabLayout
    private lateinit var tvNameDevice: TextView
    /**
     * Copied from the singleton once in onCreateView and not refreshed later; every send goes
     * through ?., so a null client quietly sends nothing.
     */
    private var androidRemoteTv: AndroidRemoteTv? = null
    private lateinit var linerMute: FrameLayout
    private lateinit var linerCast: LinearLayout
    private lateinit var linerHome: LinearLayout
    private lateinit var linerVoice: LinearLayout
    /**
     * Set in onAttach and used for preferences, drawables, dialogs and fragment transactions;
     * reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    private lateinit var linerMenu: LinearLayout
    /**
     * Null when the fragment has no activity at view creation; promptRating and the back-press
     * callback then skip their InApp calls.
     */
    private var inAppUpdate: InApp? = null
    private var onBlackListener: OnBlackListener? = null
    /**
     * These three strings go to handleApp as appLink, which uses that argument only for
     * NameDevice.Samsung via openAppOnSamsungTV.
     */
    private val youtube: String = "111299001912"
    private val primeVideo: String = "3201910019365"
    private val netflix: String = "3201907018807"
    private val appleIdString: String = "551012"
    private val netflixIdString: String = "12"
    private val youtubeIdString: String = "837"

    private lateinit var linearPrech: LinearLayout
    private lateinit var tvPrech: TextView
    private lateinit var imgFreeWatch: ImageView
    /**
     * The sale banner; its touch handling is wired in setUpListener, and imgCloseFriday hides it.
     */
    private lateinit var relativeLayoutBlackFriday: RelativeLayoutClickLongUtils
    private lateinit var imgCloseFriday: ImageView

    /**
     * Captured once when the fragment is constructed; many handlers read the connection flags
     * through this field, while others call Singleton.getInstance() again.
     */
    val singleton = Singleton.getInstance()
    /**
     * Shared by every hold button and pad direction: each ACTION_DOWN sets it true and
     * stopClickPressLong sets it false, and each repeat loop reads it before every send.
     */
    private var isRunningOnClickLong = true
    /** Counts presses: a repeat loop ends once a newer press came, even if that one is released. */
    @Volatile private var presses = 0
    /**
     * Read anew on each access, so a device chosen later in the picker takes effect at the next
     * press without rebuilding this fragment.
     */
    private val typeDevice: NameDevice
        get() {
            val singleton = Singleton.getInstance()
            return singleton.typeDevice
        }
    private lateinit var linerOne: LinearLayout
    private lateinit var linerTwo: LinearLayout
    private lateinit var linerThree: LinearLayout
    private lateinit var linerFour: LinearLayout
    private lateinit var linerFive: LinearLayout
    private lateinit var linerSix: LinearLayout
    private lateinit var linerSeven: LinearLayout
    private lateinit var linerEight: LinearLayout
    private lateinit var linerNine: LinearLayout
    private lateinit var linerZero: LinearLayout
    private lateinit var linerKeyboard: LinearLayout
    private lateinit var linerPlay: FrameLayout
    private lateinit var linerPause: FrameLayout
    private lateinit var linerTurStop: FrameLayout
    private lateinit var linerTurRight: FrameLayout
    private lateinit var linerRecord: FrameLayout
    private lateinit var frameLayoutTurLeft: FrameLayout
    private lateinit var frameLayoutSetting: FrameLayout
    private lateinit var frameLayoutInput: FrameLayout
    private lateinit var frameLayoutBack: FrameLayout
    private lateinit var frameLayoutExit: FrameLayout
    private lateinit var frameLayoutRed: FrameLayout
    private lateinit var frameLayoutGreen: FrameLayout
    private lateinit var frameLayoutYellow: FrameLayout
    private lateinit var frameLayoutBlue: FrameLayout
    private lateinit var linerInfo: LinearLayout
    /**
     * Reports a press as type 0 and a release as type 1 to the listener set in setUpListener.
     */
    private lateinit var dPadViewControl: DPadView
    private lateinit var linerPower: LinearLayout
    /**
     * The private "MyPrefs" file; onCreateView stores the current device name in it, and
     * promptRating hands it to RatingManager.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Registered as a property initializer, so registration happens during construction, which the
     * Activity Result API requires before the fragment is created; the voice button launches it,
     * and the recognition result goes straight to VoiceUtils with the singleton.
     */
    val speechResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            VoiceUtils.handleSpeechResult(result, Singleton.getInstance())
        }

    /**
     * Runs before onCreateView, which depends on mContext; a host that implements OnBlackListener
     * is kept in onBlackListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is OnBlackListener) {
            onBlackListener = context
        }
    }

    /**
     * Ignores i and copies the singleton's nameDevice into the label; tvNameDevice is only bound
     * after setupUI, so a callback before onCreateView would throw.
     */
    override fun onBlack(i: Int) {
        val singleton1 = Singleton.getInstance()
        tvNameDevice.text = singleton1.nameDevice
    }

    /**
     * The order below matters: views are bound before any code reads them, device-specific
     * visibility is applied after the tab rules, and the name label is filled in three steps
     * (setTextName, then the bundle's "deviceName" only if still empty, then onResume).
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_home_smart_t_v, container, false)
        inAppUpdate = activity?.let { InApp(it) }

        androidRemoteTv = singleton.androidRemoteTv
        // The device name is written under "key_data_notification" each time the view is created,
        // even when the name is empty.
        sharedPreferences = mContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit().putString("key_data_notification", Singleton.getInstance().nameDevice).apply()
        // Registers the back-press callback here rather than in onAttach because it is bound to
        // viewLifecycleOwner, so it is removed when this view is destroyed.
        onBlack()
        setupUI(view)
        val singleton = Singleton.getInstance()
        // On NameDevice.AndroidTv the prech button is relabelled as guide, matching onPrechClick,
        // which sends KeyCodeAndroid.GUIDE for that type.
        if (singleton.typeDevice == NameDevice.AndroidTv) {
            tvPrech.text = getString(R.string.guide)
        }
        // Must follow setupUI, since the three tab listeners read lateinit views.
        setEvenListenVisibility()
        val singleton1 = Singleton.getInstance()
        // On NameDevice.Vizio the free-watch and CC images appear, while the TV and menu images,
        // the four colour keys and the TTX/Mix row are removed from the layout with GONE.
        if (singleton1.typeDevice == NameDevice.Vizio) {
            for (i in listOf(imgFreeWatch, imgCC)) {
                i.visibility = View.VISIBLE
            }
            for (i in listOf<View>(imgTv, imgMenu, frameLayoutRed, frameLayoutYellow, frameLayoutBlue, frameLayoutGreen, linearLayoutTtxMix)) {
                i.visibility = View.GONE
            }
        }
        // Passing this makes onFling, onSingleTapUp and the other overrides below receive the
        // pad's gestures.
        gestureDetector = GestureDetector(context, this)
        setUpListener()
        setTextName()
        // The argument "deviceName" is a fallback only: it is used when setTextName left the label
        // empty, for example when the singleton has no name yet.
        val bundle = arguments
        if (bundle != null) {
            if (tvNameDevice.text.isEmpty()) {
                val nameDevice = bundle.getString("deviceName", "")
                tvNameDevice.text = nameDevice
            }
        }
        // Runs on every view creation, so the host's toolbar and native ad template stay hidden
        // while this screen is shown.
        goneNativeAds()
        return view
    }

    /**
     * Returns null when the fragment is detached; performVibrateAction compares with == true, so
     * null means no vibration.
     */
    private fun checkRing(): Boolean? {
        return context?.let { ringSettings ->
            restoreSwitchState(ringSettings)
        }
    }


    /**
     * Looks the views up in the host activity, not in this fragment's layout; if either is
     * missing, the ?. calls do nothing.
     */
    private fun goneNativeAds() {
        val template = activity?.findViewById<TemplateView>(R.id.templateView_nativeAds)
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar_main)
        toolbar?.visibility = ViewGroup.GONE
        template?.visibility = ViewGroup.GONE
    }

    /**
     * Three mutually exclusive tabs. The arrow tab shows the control pad, the mouse tab shows the
     * gesture area and sets the control pad INVISIBLE so it keeps its space, and the number tab
     * shows the keypad; the selected tab gets the small_border background.
     */
    private fun setEvenListenVisibility() {
        linerArrow.setOnClickListener {
            isShowBackground(linerArrow, linerKeyNumber, linerMouse)
            relativeTab.visibility = View.GONE
            constraintLayoutControl.visibility = View.VISIBLE
            frameLayoutControl.visibility = View.VISIBLE
            constraintLayoutLayoutNumber.visibility = View.GONE
        }
        linerMouse.setOnClickListener {
            isShowBackground(linerMouse, linerKeyNumber, linerArrow)
            relativeTab.visibility = View.VISIBLE
            constraintLayoutControl.visibility = View.INVISIBLE
            frameLayoutControl.visibility = View.INVISIBLE
            constraintLayoutLayoutNumber.visibility = View.GONE
        }
        linerKeyNumber.setOnClickListener {
            isShowBackground(linerKeyNumber, linerMouse, linerArrow)
            relativeTab.visibility = View.GONE
            constraintLayoutControl.visibility = View.INVISIBLE
            frameLayoutControl.visibility = View.INVISIBLE
            constraintLayoutLayoutNumber.visibility = View.VISIBLE
        }
    }

    /**
     * The result only feeds GestureDetector.onTouchEvent's return value, which the tabLayout
     * listener discards, so returning false does not stop flings or taps from being reported.
     */
    override fun onDown(e: MotionEvent): Boolean {
        Log.d("TAG", "onDown: ")
        return false
    }

    /**
     * The larger of the two distances wins, and a tie goes to the horizontal branch. For example,
     * a fling from (100, 200) to (130, 120) gives diffX 30 and diffY -80; since 80 > 30 and diffY
     * < 0, an up key is sent. A fling with no movement at all returns in the horizontal branch
     * without sending anything.
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        val diffX = e2.x - e1!!.x
        val diffY = e2.y - e1.y
        // Declared without values and assigned in every branch that reaches handleButtonDevice;
        // Kotlin's definite-assignment check accepts this because each branch that does not assign
        // returns early.
        val keycodeSamsung: KeycodeSamsung
        val keycodeLG: KeycodeLG
        val keycodeVizio: KeycodeVizio
        val keyCodeAndroid: KeyCodeAndroid


        // The vibration comes before the direction is worked out, so even a zero-length fling that
        // sends nothing still vibrates.
        performVibrateAction()
        if (abs(diffY) > abs(diffX)) {
            // Vuốt lên hoặc xuống
            if (diffY < 0) {
                // Vuốt lên
                keycodeSamsung = KeycodeSamsung.KEY_UP
                keycodeLG = KeycodeLG.UP
                keycodeVizio = KeycodeVizio.KEY_UP
                keyCodeAndroid = KeyCodeAndroid.DPAD_UP
            } else if (diffY > 0) {
                // Vuốt xuống
                keycodeSamsung = KeycodeSamsung.KEY_DOWN
                keycodeLG = KeycodeLG.DOWN
                keycodeVizio = KeycodeVizio.KEY_DOWN
                keyCodeAndroid = KeyCodeAndroid.DPAD_DOWN
            } else {
                return true
            }
        } else {
            // Vuốt trái hoặc phải
            if (diffX > 0) {
                // Vuốt phải
                keycodeSamsung = KeycodeSamsung.KEY_RIGHT
                keycodeLG = KeycodeLG.RIGHT
                keycodeVizio = KeycodeVizio.KEY_RIGHT
                keyCodeAndroid = KeyCodeAndroid.DPAD_RIGHT
            } else if (diffX < 0) {
                // Vuốt trái
                keycodeSamsung = KeycodeSamsung.KEY_LEFT
                keycodeLG = KeycodeLG.LEFT
                keycodeVizio = KeycodeVizio.KEY_LEFT
                keyCodeAndroid = KeyCodeAndroid.DPAD_LEFT
            } else {
                return true
            }
        }
        // One key per fling; a swipe never repeats, unlike the hold buttons.
        handleButtonDevice(keycodeSamsung, keycodeLG, keycodeVizio, keyCodeAndroid)


        return true
    }

    override fun onLongPress(e: MotionEvent) {
        Log.d("TAG", "onLongPress: ")
    }

    /**
     * Runs on every resume, so a name set or cleared elsewhere, for example in the device picker
     * or the disconnect dialog, shows here on return; an empty name shows the smart_tv string.
     */
    override fun onResume() {
        super.onResume()
        val singleton = Singleton.getInstance()
        if (singleton.nameDevice.isEmpty()) {
            tvNameDevice.setText(getString(R.string.smart_tv))
        } else {
            val singleton1 = Singleton.getInstance()
            tvNameDevice.text = singleton1.nameDevice
        }
    }

    /**
     * Scrolls are not turned into keys, so the pad reacts only to flings and single taps.
     */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
        Log.d("TAG", "onShowPress: ")
    }

    /**
     * A tap on the gesture area sends enter through the same routing as the pad's CENTER.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        handleButtonDevice(
            KeycodeSamsung.KEY_ENTER,
            KeycodeLG.ENTER,
            KeycodeVizio.KEY_ENTER,
            KeyCodeAndroid.ENTER
        )
        return true
    }

    /**
     * Must run before setEvenListenVisibility, setUpListener, setTextName and any handler; all the
     * lateinit view fields are assigned only here.
     */
    private fun setupUI(view: View) {
        linerArrow = view.findViewById(R.id.liner_arrow)
        imgCC = view.findViewById(R.id.img_cc)
        imgMenu = view.findViewById(R.id.img_menu)
        imgTv = view.findViewById(R.id.img_tv)
        linerMouse = view.findViewById(R.id.liner_mouse_1)
        linerKeyNumber = view.findViewById(R.id.liner_key_number_1)
        relativeTab = view.findViewById(R.id.relativeLayout3)
        constraintLayoutControl = view.findViewById(R.id.constraintLayout_control)
        frameLayoutControl = view.findViewById(R.id.frameLayout_control)
        linerMute = view.findViewById(R.id.frameLayout_volume_off)
        constraintLayoutLayoutNumber = view.findViewById(R.id.constraintLayout_layoutNumber)
        linerTv = view.findViewById(R.id.liner_TV)
        linerHome = view.findViewById(R.id.liner_home)
        linerPower = view.findViewById(R.id.liner_power)
        linerKeyboard = view.findViewById(R.id.liner_keyboard)
        linerTurStop = view.findViewById(R.id.liner_tur_stop)
        frameLayoutTurLeft = view.findViewById(R.id.frameLayout_tur_left)
        linerTurRight = view.findViewById(R.id.liner_tur_right)
        linerVolUp = view.findViewById(R.id.liner_vol_up)
        linerVolDown = view.findViewById(R.id.liner_vol_down)
        linerMenu = view.findViewById(R.id.liner_menu)
        linerInfo = view.findViewById(R.id.liner_info)
        linerChUp = view.findViewById(R.id.liner_ch_up)
        linerChDown = view.findViewById(R.id.liner_ch_down)
        linerPlay = view.findViewById(R.id.liner_play)
        linerPause = view.findViewById(R.id.liner_pause)
        linerRecord = view.findViewById(R.id.liner_record)
        linerOne = view.findViewById(R.id.one)
        linerTwo = view.findViewById(R.id.two)
        linerThree = view.findViewById(R.id.three)
        linerFour = view.findViewById(R.id.four)
        linerFive = view.findViewById(R.id.five)
        linerSix = view.findViewById(R.id.six)
        linerSeven = view.findViewById(R.id.seven)
        linerEight = view.findViewById(R.id.eight)
        linerNine = view.findViewById(R.id.nine)
        linerZero = view.findViewById(R.id.zero)
        linerVoice = view.findViewById(R.id.liner_voice)
        tabLayout = view.findViewById(R.id.tabLayout)
        frameLayoutSetting = view.findViewById(R.id.frameLayout_setting)
        frameLayoutInput = view.findViewById(R.id.frameLayout_input)
        frameLayoutBack = view.findViewById(R.id.frameLayout_back)
        frameLayoutExit = view.findViewById(R.id.frameLayout_exit)
        frameLayoutRed = view.findViewById(R.id.frameLayout_red)
        frameLayoutGreen = view.findViewById(R.id.frameLayout_green)
        frameLayoutYellow = view.findViewById(R.id.frameLayout_yellow)
        frameLayoutBlue = view.findViewById(R.id.frameLayout_blue)
        imgYoutube = view.findViewById(R.id.img_youtube)
        imgNetflix = view.findViewById(R.id.img_netflix)
        imgPrime = view.findViewById(R.id.img_prime)
        tvNameDevice = view.findViewById(R.id.tv_nameDevice)
        linearLayoutSmartTv = view.findViewById(R.id.linearLayout_smart_tv)
        linerCast = view.findViewById(R.id.liner_cast)
        dPadViewControl = view.findViewById(R.id.dPadView_remote_control)
        imgFreeWatch = view.findViewById(R.id.img_free_watch)
        linearLayoutTtxMix = view.findViewById(R.id.linearLayout_ttx_mix)
        linearPrech = view.findViewById(R.id.linear_prech)
        tvPrech = view.findViewById(R.id.tv_prech)
        imgCloseFriday = view.findViewById(R.id.img_close_event_sale)
        relativeLayoutBlackFriday = view.findViewById(R.id.relativeLayout_event_sale)
    }

    /**
     * Wires every control. Plain buttons call a named handler that ends in handleButtonDevice,
     * while the four hold buttons and the pad start and stop repeat loops through onClickLongPress
     * and offClickLongPerss.
     */
    private fun setUpListener() {
        // Opens the sale screen when the banner is tapped without being dragged
        var isMoved = false
        relativeLayoutBlackFriday.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> isMoved = false
                    MotionEvent.ACTION_MOVE -> isMoved = true
                    MotionEvent.ACTION_UP -> {
                        if (!isMoved) {
                            startPuchasesActivity(mContext, true)
                        }
                        v.performClick()
                    }
                }
                return true
            }
        })
        // A tap on the banner shows the sale's countdown dialog, whose buttons open the paywall.
        relativeLayoutBlackFriday.setOnTouchListener(HomeSmartTVTouchListener(kotlin.jvm.internal.Ref.IntRef(), this))

        // Hiding is not saved anywhere, so a new view shows the banner again as the layout
        // declares it.
        imgCloseFriday.setOnClickListener {
            relativeLayoutBlackFriday.visibility = View.GONE
        }

        // Returning true consumes every touch, so the TabLayout's own touch handling never runs
        // and the area acts purely as a gesture pad.
        tabLayout.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }

        // Three outcomes: with no connection the device picker opens; with a completed purchase
        // speech recognition starts; otherwise the purchase screen opens. The ad flags are set
        // first in every case.
        linerVoice.setOnClickListener {
            performVibrateAction()
            visibleAdsInterstitalAds()
            noShowInterstital()
            val singleton = Singleton.getInstance()
            if (!singleton.isConnected) {
                startDeviceFragment()
            } else if (singleton.isPurchaseSuccess) {
                // Launching in lifecycleScope ties the start to this fragment's lifecycle, and the
                // activity null check skips it once detached.
                lifecycleScope.launch {
                    activity?.let { VoiceUtils.startDeviceRecognitionActivity(it, speechResultLauncher) }
                }
            } else {
                startPuchasesActivity(mContext)
            }
        }
        linerTv.setOnClickListener {
            onCcClick()
        }
        // Connected (isConnectedCustom) opens the disconnect dialog for the label's current name;
        // otherwise the device picker opens.
        linearLayoutSmartTv.setOnClickListener {
            performVibrateAction()
            visibleAdsInterstitalAds()
            val singleton = Singleton.getInstance()
            if (singleton.isConnectedCustom) {
                showAlertDialogDisconnected(tvNameDevice)
            } else startDeviceFragment()
        }

        imgYoutube.setOnClickListener {
            onYoutubeClick()
        }
        imgPrime.setOnClickListener {
            onPrimeVideoClick()
        }
        imgNetflix.setOnClickListener {
            onNetflixClick()
        }

        // Power goes through handleButtonDevice like other single keys, so it is sent once per tap
        // and never repeats.
        linerPower.setOnClickListener {
            performVibrateAction()
            handleButtonDevice(
                KeycodeSamsung.KEY_POWER,
                KeycodeLG.POWER,
                KeycodeVizio.KEY_POWER,
                KeyCodeAndroid.POWER
            )
        }
        linearLayoutTtxMix.setOnClickListener {
            onTtxMixClick()
        }
        linearPrech.setOnClickListener {
            onPrechClick()
        }

        linerCast.setOnClickListener {
            onTvDisconnectClick()
        }
        linerMenu.setOnClickListener {
            onMenuClick()
        }
        linerHome.setOnClickListener {
            onHomeClick()
        }
        frameLayoutBack.setOnClickListener {
            onBackClick()
        }
        linerInfo.setOnClickListener {
            onInfoClick()
        }
        frameLayoutInput.setOnClickListener {
            onInputClick()
        }
        // Incrementing presses before onClickLongPress lets the new loop capture the new count,
        // while any older loop sees the mismatch on its next tick and stops. For example, if
        // presses goes from 4 to 5, a loop that captured 4 exits even if it missed the previous
        // release.
        linerVolUp.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    performVibrateAction()
                    visibleAdsInterstitalAds()
                    isRunningOnClickLong = true
                    presses++
                    linerVolUp.setBackgroundResource(R.drawable.background_action_top)
                    onClickLongPress(
                        KeyCodeAndroid.VOLUME_UP,
                        KeycodeSamsung.KEY_VOLUP,
                        KeycodeLG.VOLUMEUP,
                        KeycodeVizio.KEY_VOL_UP
                    )
                    // Calling performClick keeps the click and accessibility events that consuming
                    // the touch would otherwise suppress.
                    v.performClick()
                    true
                }

                // Release stops the repeat loop and restores the border drawable. The rating
                // prompt follows 500 ms later.
                // A touch the system cancels ends the same way.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    linerVolUp.setBackgroundResource(R.drawable.background_border_action_top)
                    offClickLongPerss()
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        promptRating()
                    }, 500)
                    true
                }

                else -> false
            }
        }

        // Same hold behaviour as volume up: no isConnected check here, only onClickLongPress's
        // isConnectedCustom check, with the pressed drawable kept until release.
        linerChUp.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    performVibrateAction()
                    visibleAdsInterstitalAds()
                    isRunningOnClickLong = true
                    presses++
                    linerChUp.setBackgroundResource(R.drawable.background_action_top)
                    onClickLongPress(
                        KeyCodeAndroid.CHANNEL_UP,
                        KeycodeSamsung.KEY_CHUP,
                        KeycodeLG.CHANNELUP,
                        KeycodeVizio.KEY_CHUP
                    )
                    v.performClick()
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    linerChUp.setBackgroundResource(R.drawable.background_border_action_top)
                    offClickLongPerss()
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        promptRating()
                    }, 500)

                    true
                }

                else -> false
            }
        }
        // Unlike volume up, this checks isConnected first and opens the device picker instead,
        // also sets the ad flags through noShowInterstital, and restores the border 500 ms after
        // the press even while the finger is still down.
        linerVolDown.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isRunningOnClickLong = true
                    presses++
                    performVibrateAction()
                    noShowInterstital()
                    linerVolDown.setBackgroundResource(R.drawable.background_action_bottom)
                    val connected = singleton.isConnected
                    visibleAdsInterstitalAds()
                    if (connected) {
                        onClickLongPress(
                            KeyCodeAndroid.VOLUME_DOWN,
                            KeycodeSamsung.KEY_VOLDOWN,
                            KeycodeLG.VOLUMEDOWN,
                            KeycodeVizio.KEY_VOL_DOWN
                        )

                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            linerVolDown.setBackgroundResource(R.drawable.background_border_action_bottom)
                        }, 500)
                    } else startDeviceFragment()
                    v.performClick()
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    linerVolDown.setBackgroundResource(R.drawable.background_border_action_bottom)
                    offClickLongPerss()
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        promptRating()
                    }, 500)
                    true
                }

                else -> false
            }
        }
        // Mirrors volume down: an isConnected gate, the device picker when disconnected, and the
        // border restored 500 ms after the press.
        linerChDown.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isRunningOnClickLong = true
                    presses++
                    performVibrateAction()
                    noShowInterstital()
                    linerChDown.setBackgroundResource(R.drawable.background_action_bottom)
                    val connected = singleton.isConnected
                    visibleAdsInterstitalAds()
                    if (connected) {
                        onClickLongPress(
                            KeyCodeAndroid.CHANNEL_DOWN,
                            KeycodeSamsung.KEY_CHDOWN,
                            KeycodeLG.CHANNELDOWN,
                            KeycodeVizio.KEY_CHDOWN

                        )
                        // The handler is created per press on the main looper, so the background
                        // change always runs on the UI thread.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            linerChDown.setBackgroundResource(R.drawable.background_border_action_bottom)
                        }, 500)
                    } else startDeviceFragment()
                    v.performClick()
                    true
                }

                // A release also stops the loop when the press opened the picker instead;
                // offClickLongPerss only clears the shared flag.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    linerChDown.setBackgroundResource(R.drawable.background_border_action_bottom)
                    offClickLongPerss()
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        promptRating()
                    }, 500)
                    true
                }

                else -> false
            }
        }
        // Single keys from here on run once per click through their handler.
        frameLayoutExit.setOnClickListener {
            onExitClick()
        }

        linerMute.setOnClickListener {
            onMuteClick()
        }
        linerTurRight.setOnClickListener {
            onFastForwardClick()
        }
        linerPlay.setOnClickListener {
            onPlayClick()
        }
        linerTurStop.setOnClickListener {
            onStopClick()
        }
        frameLayoutSetting.setOnClickListener {
            onSettingsClick()
        }

        frameLayoutRed.setOnClickListener {
            pressRed()
        }
        frameLayoutGreen.setOnClickListener {
            pressGreen()
        }
        frameLayoutYellow.setOnClickListener {
            pressYellow()
        }
        frameLayoutBlue.setOnClickListener {
            pressBlue()
        }
        linerPause.setOnClickListener {
            pressPause()
        }
        linerRecord.setOnClickListener {
            onRecordClick()
        }
        linerOne.setOnClickListener {
            pressDigitOne()
        }
        linerTwo.setOnClickListener {
            pressDigitTwo()
        }
        linerThree.setOnClickListener {
            pressDigitThree()
        }
        linerFour.setOnClickListener {
            pressDigitFour()
        }
        linerFive.setOnClickListener {
            pressDigitFive()
        }
        linerSix.setOnClickListener {
            pressDigitSix()
        }

        linerSeven.setOnClickListener {
            pressDigitSeven()
        }
        linerEight.setOnClickListener {
            pressDigitEight()
        }
        linerNine.setOnClickListener {
            pressDigitNine()
        }
        linerZero.setOnClickListener {
            pressDigitZero()
        }
        linerKeyboard.setOnClickListener {
            onKeyboardClick()
        }

        frameLayoutTurLeft.setOnClickListener {
            onRewindClick()
        }

        // Built-in haptics are turned off because the listener vibrates itself through
        // performVibrateAction, which respects the saved ring setting.
        dPadViewControl.isHapticFeedbackEnabled = false
        // Directions are matched by enum name. RIGHT, LEFT, UP and DOWN repeat while held, CENTER
        // sends enter once, and a null direction matches no branch but still vibrates and counts
        // as a press.
        dPadViewControl.setOnDirectionPressListener { direction, type ->
            when (type) {
                0 -> {
                    isRunningOnClickLong = true
                    presses++
                    visibleAdsInterstitalAds()
                    performVibrateAction()
                    when (direction?.name) {
                        "RIGHT" -> onClickLongPress(
                            KeyCodeAndroid.DPAD_RIGHT,
                            KeycodeSamsung.KEY_RIGHT,
                            KeycodeLG.RIGHT,
                            KeycodeVizio.KEY_RIGHT
                        )

                        "CENTER" -> handleButtonDevice(
                            KeycodeSamsung.KEY_ENTER,
                            KeycodeLG.ENTER,
                            KeycodeVizio.KEY_ENTER,
                            KeyCodeAndroid.ENTER
                        )

                        "LEFT" -> onClickLongPress(
                            KeyCodeAndroid.DPAD_LEFT,
                            KeycodeSamsung.KEY_LEFT,
                            KeycodeLG.LEFT,
                            KeycodeVizio.KEY_LEFT
                        )

                        "UP" -> onClickLongPress(
                            KeyCodeAndroid.DPAD_UP,
                            KeycodeSamsung.KEY_UP,
                            KeycodeLG.UP,
                            KeycodeVizio.KEY_UP
                        )

                        "DOWN" -> onClickLongPress(
                            KeyCodeAndroid.DPAD_DOWN,
                            KeycodeSamsung.KEY_DOWN,
                            KeycodeLG.DOWN,
                            KeycodeVizio.KEY_DOWN
                        )
                    }
                }

                // Release stops all loops and schedules the rating prompt 500 ms later, as the
                // hold buttons do.
                1 -> {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        promptRating()
                    }, 500)
                    offClickLongPerss()
                }
            }
        }
    }

    /**
     * Public so the companion's openPurchasesActivity can reach it. The boolean travels as the
     * "key_event_sale" extra, and the activity slides in from the bottom with no exit animation
     * for this screen.
     */
    fun startPuchasesActivity(context: Context, isEventSale: Boolean = false) {
        val animation = ActivityOptions.makeCustomAnimation(
            context, R.anim.slide_in_bottom, 0
        ).toBundle()
        val intent = Intent(context, PurchasesActivity::class.java)
        intent.putExtra("key_event_sale", isEventSale)
        context.startActivity(intent, animation)
    }

    /**
     * Skipped when detached; otherwise a new RatingManager is built on every call from the
     * preferences, the InApp helper (possibly null) and the activity.
     */
    private fun promptRating() {
        activity?.let {
            RatingManager(sharedPreferences, inAppUpdate, it).numberClickShowRating()
        }
    }

    /**
     * The digit keys send one key per tap with no connection check of their own; the per-type
     * handlers below open the picker when disconnected.
     */
    private fun pressDigitZero() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_0, KeycodeLG.ZERO, KeycodeVizio.KEY_0, KeyCodeAndroid.DIGIT_0)
    }

    /**
     * Uses the strict isConnected flag, unlike many handlers that use isConnectedCustom; the
     * keyboard screen is only opened when the app considers a device connected.
     */
    private fun onKeyboardClick() {
        performVibrateAction()
        visibleAdsInterstitalAds()
        noShowInterstital()
        if (!singleton.isConnected) {
            startDeviceFragment()
            return
        }
        val intent = Intent(activity, KeyboardActivity::class.java)
        mContext.startActivity(intent)
    }

    private fun pressDigitNine() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_9, KeycodeLG.NINE, KeycodeVizio.KEY_9, KeyCodeAndroid.DIGIT_9)
    }

    private fun pressDigitEight() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_8, KeycodeLG.EIGHT, KeycodeVizio.KEY_8, KeyCodeAndroid.DIGIT_8)
    }

    private fun pressDigitSeven() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_7, KeycodeLG.SEVEN, KeycodeVizio.KEY_7, KeyCodeAndroid.DIGIT_7)
    }

    private fun pressDigitSix() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_6, KeycodeLG.SIX, KeycodeVizio.KEY_6, KeyCodeAndroid.DIGIT_6)
    }

    private fun pressDigitFive() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_5, KeycodeLG.FIVE, KeycodeVizio.KEY_5, KeyCodeAndroid.DIGIT_5)
    }

    private fun pressDigitFour() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_4, KeycodeLG.FOUR, KeycodeVizio.KEY_4, KeyCodeAndroid.DIGIT_4)
    }

    private fun pressDigitThree() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_3, KeycodeLG.THREE, KeycodeVizio.KEY_3, KeyCodeAndroid.DIGIT_3)
    }

    private fun pressDigitTwo() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_2, KeycodeLG.TWO, KeycodeVizio.KEY_2, KeyCodeAndroid.DIGIT_2)
    }

    private fun pressDigitOne() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_1, KeycodeLG.ONE, KeycodeVizio.KEY_1, KeyCodeAndroid.DIGIT_1)
    }

    /**
     * On NameDevice.AndroidTv, pause and play both send MEDIA_PLAY_PAUSE, so either button toggles
     * playback there.
     */
    private fun pressPause() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_PAUSE, KeycodeLG.PAUSE, KeycodeVizio.KEY_PAUSE, KeyCodeAndroid.MEDIA_PLAY_PAUSE)
    }

    /**
     * The colour keys map to PROG_* keys on NameDevice.AndroidTv; on NameDevice.Vizio their views
     * are removed in onCreateView.
     */
    private fun pressBlue() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_BLUE, KeycodeLG.BLUE, KeycodeVizio.KEY_BLUE, KeyCodeAndroid.PROG_BLUE)
    }

    private fun pressGreen() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_GREEN, KeycodeLG.GREEN, KeycodeVizio.KEY_GREEN, KeyCodeAndroid.PROG_GREEN)
    }

    private fun pressYellow() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_YELLOW, KeycodeLG.YELLOW, KeycodeVizio.KEY_YELLOW, KeyCodeAndroid.PROG_YELLOW)
    }

    private fun pressRed() {
        performVibrateAction()
        handleButtonDevice(KeycodeSamsung.KEY_RED, KeycodeLG.RED, KeycodeVizio.KEY_RED, KeyCodeAndroid.PROG_RED)
    }

    /**
     * Each app button passes four identifiers to handleApp, and only the one matching the current
     * device type is used.
     */
    private fun onYoutubeClick() {
        performVibrateAction()
        visibleAdsInterstitalAds()
        noShowInterstital()
        if (singleton.isConnected) {
            handleApp(youtube, KeycodeLG.YOUTUBE.value, KeycodeVizioLaunchApp.Youtube, "https://www.youtube.com")
        } else {
            startDeviceFragment()
        }
    }

    private fun onPrimeVideoClick() {
        performVibrateAction()
        visibleAdsInterstitalAds()
        noShowInterstital()
        if (singleton.isConnected) {
            handleApp(primeVideo, KeycodeLG.PRIME_VIDEO.value, KeycodeVizioLaunchApp.Primevideo, "https://app.primevideo.com")
        } else {
            startDeviceFragment()
        }
    }

    private fun onNetflixClick() {
        performVibrateAction()
        visibleAdsInterstitalAds()
        noShowInterstital()
        if (singleton.isConnected) {
            handleApp(netflix, KeycodeLG.NETFLIX.value, KeycodeVizioLaunchApp.Netflix, "https://www.netflix.com/title")
        } else {
            startDeviceFragment()
        }
    }

    /**
     * Requires both isConnectedCustom and isConnected. With the first true and the second false
     * nothing happens and no picker opens, and NameDevice.LG falls into the empty else branch.
     */
    private fun onCcClick() {
        performVibrateAction()
        visibleAdsInterstitalAds()
        val singleton = Singleton.getInstance()
        if (singleton.isConnectedCustom) {
            val deviceType = typeDevice
            val singleton1 = Singleton.getInstance()
            if (singleton1.isConnected) {
                when (deviceType) {
                    NameDevice.Samsung -> {
                        handleEventButtonSamsung(KeycodeSamsung.KEY_TV)
                    }

                    NameDevice.Vizio -> {
                        handleEventButtonVizio(KeycodeVizio.KEY_CC)
                    }

                    NameDevice.AndroidTv -> handleEventButtonAndroidTv(KeyCodeAndroid.MEDIA_AUDIO_TRACK)
                    else -> {}
                }
            }
        } else {
            startDeviceFragment()
        }
    }


    /**
     * Shared by the cast button and the companion's TV-name entries: a connected device gets the
     * disconnect dialog, otherwise the picker opens.
     */
    private fun onTvDisconnectClick() {
        performVibrateAction()
        visibleAdsInterstitalAds()
        val singleton = Singleton.getInstance()
        if (singleton.isConnectedCustom) {
            showAlertDialogDisconnected(tvNameDevice)
        } else startDeviceFragment()
    }

    /**
     * NameDevice.Samsung and NameDevice.AndroidTv send a menu key, NameDevice.Vizio launches the
     * WatchFree app instead, and NameDevice.LG does nothing; each path also requires isConnected.
     */
    private fun onMenuClick() {
        performVibrateAction()
        visibleAdsInterstitalAds()
        val singleton = Singleton.getInstance()
        if (singleton.isConnectedCustom) {
            if (typeDevice == NameDevice.Samsung || typeDevice == NameDevice.AndroidTv) {
                if (singleton.isConnected) {
                    handleButtonDevice(
                        KeycodeSamsung.KEY_MENU,
                        KeycodeLG.MENU,
                        KeycodeVizio.KEY_MENU,
                        KeyCodeAndroid.MENU
                    )
                }
            }
            if (typeDevice == NameDevice.Vizio) {
                if (singleton.isConnected) {
                    handleEventAppVizio(KeycodeVizioLaunchApp.WatchFree)
                }
            }
        } else {
            startDeviceFragment()
        }
    }

    /**
     * The rating prompt is scheduled before the connection check, so it fires even when nothing is
     * sent; when disconnected this button sends nothing and does not open the picker.
     */
    private fun onPrechClick() {
        performVibrateAction()
        visibleAdsInterstitalAds()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            promptRating()
        }, 500)
        val singleton = Singleton.getInstance()
        if (singleton.isConnected) {
            when (typeDevice) {
                NameDevice.Samsung -> {
                    handleEventButtonSamsung(KeycodeSamsung.KEY_PRECH)
                }

                NameDevice.AndroidTv -> handleEventButtonAndroidTv(KeyCodeAndroid.GUIDE)
                else -> {}
            }
        }
    }

    /**
     * On NameDevice.AndroidTv this sends GUIDE, the same key as onPrechClick.
     */
    private fun onTtxMixClick() {
        performVibrateAction()
        visibleAdsInterstitalAds()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            promptRating()
        }, 500)
        val singleton = Singleton.getInstance()
        if (singleton.isConnected) {
            when (typeDevice) {
                NameDevice.Samsung -> {
                    handleEventButtonSamsung(KeycodeSamsung.KEY_TTX_MIX)
                }

                NameDevice.AndroidTv -> handleEventButtonAndroidTv(KeyCodeAndroid.GUIDE)
                else -> {}
            }
        }
    }

    /**
     * Home goes through handleButtonDevice, which also schedules the rating prompt and may trigger
     * an interstitial.
     */
    private fun onHomeClick() {
        performVibrateAction()
        handleButtonDevice(
            KeycodeSamsung.KEY_HOME,
            KeycodeLG.HOME,
            KeycodeVizio.KEY_HOME,
            KeyCodeAndroid.HOME
        )
    }


    private fun onBackClick() {
        performVibrateAction()

        handleButtonDevice(
            KeycodeSamsung.KEY_RETURN,
            KeycodeLG.BACK,
            KeycodeVizio.KEY_RETURN,
            KeyCodeAndroid.BACK
        )


    }

    /**
     * Info has no connection gate here; the per-type sender decides whether to send or open the
     * picker.
     */
    private fun onInfoClick() {
        performVibrateAction()
        handleButtonDevice(
            KeycodeSamsung.KEY_INFO,
            KeycodeLG.INFO,
            KeycodeVizio.KEY_INFO,
            KeyCodeAndroid.INFO
        )

    }

    /**
     * Each device family gets its own input-switch key: HDMI, ID_INPUT or INPUT.
     */
    private fun onInputClick() {
        performVibrateAction()
        handleButtonDevice(
            KeycodeSamsung.KEY_HDMI,
            KeycodeLG.HDMI,
            KeycodeVizio.KEY_ID_INPUT,
            KeyCodeAndroid.INPUT
        )

    }

    /**
     * Mute checks isConnected itself before routing, so a disconnected tap opens the picker
     * without scheduling the rating prompt.
     */
    private fun onMuteClick() {
        performVibrateAction()
        visibleAdsInterstitalAds()
        if (singleton.isConnected) {
            handleButtonDevice(
                KeycodeSamsung.KEY_MUTE,
                KeycodeLG.MUTE,
                KeycodeVizio.KEY_MUTE,
                KeyCodeAndroid.VOLUME_MUTE
            )
        } else startDeviceFragment()
    }

    private fun onRecordClick() {

        performVibrateAction()
        handleButtonDevice(
            KeycodeSamsung.KEY_REC,
            KeycodeLG.RECORD,
            KeycodeVizio.KEY_HOME,
            KeyCodeAndroid.MEDIA_RECORD
        )
    }

    /**
     * Only the Samsung and Android keycodes name a media skip here; LG and Vizio are sent their
     * RIGHT keys.
     */
    private fun onFastForwardClick() {
        performVibrateAction()
        handleButtonDevice(
            KeycodeSamsung.KEY_FAST_FORWARD,
            KeycodeLG.RIGHT,
            KeycodeVizio.KEY_RIGHT,
            KeyCodeAndroid.MEDIA_NEXT
        )

    }

    private fun onPlayClick() {
        performVibrateAction()
        handleButtonDevice(
            KeycodeSamsung.KEY_PLAY,
            KeycodeLG.PLAY,
            KeycodeVizio.KEY_PLAY,
            KeyCodeAndroid.MEDIA_PLAY_PAUSE
        )
    }

    private fun onStopClick() {
        performVibrateAction()
        handleButtonDevice(
            KeycodeSamsung.KEY_STOP,
            KeycodeLG.PAUSE,
            KeycodeVizio.KEY_PAUSE,
            KeyCodeAndroid.MEDIA_STOP
        )
    }

    /**
     * Mirrors fast forward: LG and Vizio receive their LEFT keys.
     */
    private fun onRewindClick() {
        performVibrateAction()
        handleButtonDevice(
            KeycodeSamsung.KEY_REWIND,
            KeycodeLG.LEFT,
            KeycodeVizio.KEY_LEFT,
            KeyCodeAndroid.MEDIA_PREVIOUS
        )
    }

    /**
     * NameDevice.Samsung receives KEY_TOOLS for the settings button.
     */
    private fun onSettingsClick() {
        performVibrateAction()
        handleButtonDevice(
            KeycodeSamsung.KEY_TOOLS,
            KeycodeLG.SETTING,
            KeycodeVizio.KEY_SETTINGS,
            KeyCodeAndroid.SETTINGS
        )
    }

    /**
     * On NameDevice.AndroidTv exit sends HOME.
     */
    private fun onExitClick() {
        performVibrateAction()
        handleButtonDevice(
            KeycodeSamsung.KEY_EXIT,
            KeycodeLG.EXIT,
            KeycodeVizio.KEY_EXIT,
            KeyCodeAndroid.HOME
        )

    }

    /**
     * The rating prompt is posted first, then the app is opened by device type: NameDevice.Samsung
     * by appLink on an IO coroutine, NameDevice.LG by appIdString, NameDevice.Vizio by its
     * launch-app enum, and NameDevice.AndroidTv by sending webUrl as an app link. Other types do
     * nothing.
     */
    @Suppress("SameParameterValue")
    private fun handleApp(
        appLink: String, appIdString: String, app: KeycodeVizioLaunchApp, webUrl: String
    ) {

        val deviceType = typeDevice
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            promptRating()
        }, 500)
        when (deviceType) {
            NameDevice.Samsung -> {
                // A fresh CoroutineScope is not tied to the fragment, so the open request finishes
                // even if the screen goes away.
                CoroutineScope(Dispatchers.IO).launch {
                    Singleton.getInstance().openAppOnSamsungTV(appLink)
                }
            }

            NameDevice.LG -> {
                Singleton.getInstance().openAppOnTV(appIdString)
            }

            NameDevice.Vizio -> {
                handleEventAppVizio(app)
            }

            NameDevice.AndroidTv -> {
                if (singleton.isConnected) RunUtil.runInBackground({ androidRemoteTv?.sendAppLink(webUrl) })
                else startDeviceFragment()
            }

            else -> {}
        }
    }

    /**
     * Builds a new Vizio helper for each launch and passes it the singleton's client and IP; with
     * no context nothing is sent, and a disconnected device opens the picker and resets the label.
     */
    private fun handleEventAppVizio(app: KeycodeVizioLaunchApp) {
        val singleton = Singleton.getInstance()
        if (singleton.isConnectedCustom) {
            val vizio = Vizio()
            val client = Singleton.getInstance().client
            val ipDevice = Singleton.getInstance().ipAddress
            getContext()?.let { vizio.handelAppForVizioTV(app, client!!, ipDevice, it) }
        } else {
            startDeviceFragment()
            tvNameDevice.text = getString(R.string.smart_tv)
        }
    }


    /**
     * The first send happens at once and then every 500 ms, while the shared flag stays true and
     * no newer press has happened. For example, holding for 1.2 s sends at 0, 500 and 1000 ms;
     * release sets the flag false at 1200 ms, and the check at 1500 ms ends the loop. GlobalScope
     * runs the sends off the main thread.
     */
    fun startOnLongPressSamsung(keycodeSamsung: KeycodeSamsung) {
        val press = presses
        GlobalScope.launch {
            while (isRunningOnClickLong) {
                if (press != presses) break
                onLongPressSamsung(keycodeSamsung)
                delay(500)
            }
        }
    }

    /**
     * Same loop as startOnLongPressSamsung, sending through handleEventButton, which checks
     * isConnectedCustom on every tick.
     */
    fun startOnLongPressLg(keycodeLG: KeycodeLG) {
        val press = presses
        GlobalScope.launch {
            while (isRunningOnClickLong) {
                if (press != presses) break
                handleEventButton(keycodeLG)
                delay(500)
            }
        }
    }

    /**
     * Each tick calls handleEventButtonVizio, which starts its own IO coroutine, so sends may
     * overlap if one takes longer than 500 ms.
     */
    fun startOnLongPressVizio(keycodeVizio: KeycodeVizio) {
        val press = presses
        GlobalScope.launch {
            while (isRunningOnClickLong) {
                if (press != presses) break
                handleEventButtonVizio(keycodeVizio)
                delay(500)
            }
        }
    }

    /**
     * Each tick rebuilds the key mapping inside handleEventButtonAndroidTv and checks isConnected,
     * so a disconnect during a hold opens the picker from a background thread.
     */
    fun startOnLongPressAndroidTv(keyCodeAndroid: KeyCodeAndroid) {
        val press = presses
        GlobalScope.launch {
            while (isRunningOnClickLong) {
                if (press != presses) break
                handleEventButtonAndroidTv(keyCodeAndroid)
                delay(500)
            }
        }
    }

    /**
     * The same getCommandByKey call as handleEventButtonSamsung, but without the connection check
     * or the picker fallback.
     */
    private fun onLongPressSamsung(keycodeSamsung: KeycodeSamsung) {
        val singleton = Singleton.getInstance()
        singleton.getCommandByKey(keycodeSamsung.value)

    }


    /**
     * Shows the current label text as the device name. Disconnect first sets isConnected false,
     * then calls disconnectDevice, clears the stored name and resets the label, so later reads in
     * onResume fall back to smart_tv.
     */
    fun showAlertDialogDisconnected(txtDevice: TextView): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.item_cast, null)
        builder.setView(view)
        val nameDevice = view.findViewById<TextView>(R.id.textNameDevice)
        val btnDisconnect = view.findViewById<Button>(R.id.btnDisconnect)
        val btnCancel = view.findViewById<Button>(R.id.btn_cancel)
        nameDevice.text = txtDevice.text
        val alertDialog = builder.create()

        btnDisconnect.setOnClickListener {
            val singleton = Singleton.getInstance()
            singleton.isConnected = false
            singleton.disconnectDevice()
            singleton.nameDevice = ""
            txtDevice.text = getString(R.string.smart_tv)
            alertDialog.dismiss()
        }

        btnCancel.setOnClickListener { alertDialog.dismiss() }

        alertDialog.show()
        return alertDialog
    }

    /**
     * Replaces the container's content with a new picker and pushes a back-stack entry under the
     * same tag on each call, so back returns here. A host that is not a FragmentActivity only gets
     * a log line.
     */
    private fun startDeviceFragment() {
        val deviceFragment = DeviceFragment()
        if (mContext is FragmentActivity) {
            val fragmentManager = (mContext as FragmentActivity).supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.slide_in_bottom, 0, 0, 0
            )
            transaction.replace(R.id.fragment_container, deviceFragment, "findThisFragment")
            transaction.addToBackStack("findThisFragment")
            transaction.commit()
        } else {
            Log.e("FragmentError", "mContext không phải là FragmentActivity")
        }
    }

    /**
     * Roku and Amazon leave the flag alone because onClickLongPress never starts loops for them.
     */
    private fun offClickLongPerss() {
        val typeDevice = singleton.typeDevice
        when (typeDevice) {
            NameDevice.Samsung -> stopClickPressLong()
            NameDevice.LG -> stopClickPressLong()
            NameDevice.Vizio -> stopClickPressLong()
            NameDevice.Roku -> {}
            NameDevice.Amazon -> {}
            NameDevice.AndroidTv -> stopClickPressLong()
        }
    }

    /**
     * The isConnectedCustom gate runs before any loop starts; the disconnected path opens the
     * picker and leaves the presses count already raised by the caller.
     */
    private fun onClickLongPress(
        keycodeAndroid: KeyCodeAndroid, keycodeSamsung: KeycodeSamsung,
        keycodeLG: KeycodeLG,
        keycodeVizio: KeycodeVizio,
    ) {
        if (singleton.isConnectedCustom) {
            when (singleton.typeDevice) {
                NameDevice.Samsung -> {
                    startOnLongPressSamsung(keycodeSamsung)
                }

                NameDevice.LG -> {
                    startOnLongPressLg(keycodeLG)
                }

                NameDevice.Vizio -> {
                    startOnLongPressVizio(keycodeVizio)
                }

                NameDevice.Roku -> {}
                NameDevice.Amazon -> {}
                NameDevice.AndroidTv -> {
                    startOnLongPressAndroidTv(keycodeAndroid)
                }
            }
        } else {
            startDeviceFragment()
        }
    }

    /**
     * Exactly one of the three tabs keeps the border: the selected one gets small_border and the
     * other two lose any background.
     */
    private fun isShowBackground(
        selected: LinearLayout, background2: LinearLayout, background3: LinearLayout
    ) {
        selected.background = ContextCompat.getDrawable(mContext, R.drawable.small_border)
        background2.background = null
        background3.background = null
    }

    /**
     * Stops every running loop at its next check, not only the one for the button just released.
     */
    private fun stopClickPressLong() {
        isRunningOnClickLong = false
    }

    /**
     * The rating prompt is posted on every call, even for device types that fall into the empty
     * branches, so Roku and Amazon taps still trigger it.
     */
    fun handleButtonDevice(
        keycodeSamsung: KeycodeSamsung,
        keycodeLG: KeycodeLG, keycodeVizio: KeycodeVizio,
        keycodeAndroid: KeyCodeAndroid,
    ) {
        visibleAdsInterstitalAds()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            promptRating()
        }, 500)
        when (typeDevice) {
            NameDevice.Samsung -> handleEventButtonSamsung(keycodeSamsung)
            NameDevice.LG -> handleEventButton(keycodeLG)
            NameDevice.Vizio -> handleEventButtonVizio(keycodeVizio)
            NameDevice.AndroidTv -> handleEventButtonAndroidTv(keycodeAndroid)
            NameDevice.Amazon -> {}
            else -> {}
        }
    }

    /**
     * A new AndroidTv mapper is built per key; keys without a mapping return before the connection
     * check, so an unmapped key never opens the picker. Mapped keys are sent as SHORT presses on a
     * background thread.
     */
    private fun handleEventButtonAndroidTv(keycode: KeyCodeAndroid) {
        val androidTv: AndroidTv = AndroidTv(mContext)
        val remoteKeyCode = androidTv.mapToRemoteKeyCode(keycode) ?: return
        if (singleton.isConnected) {
            RunUtil.runInBackground({
                androidRemoteTv?.sendCommand(remoteKeyCode, Remotemessage.RemoteDirection.SHORT)
            })
        } else {
            startDeviceFragment()
        }
    }

    /**
     * LG keys are sent by their value through the singleton's getService when isConnectedCustom is
     * true; otherwise the picker opens.
     */
    private fun handleEventButton(keycodeLG: KeycodeLG) {
        val singleton = Singleton.getInstance()
        if (singleton.isConnectedCustom) {
            val singleton2 = Singleton.getInstance()
            singleton2.getService(keycodeLG.value)

        } else {
            startDeviceFragment()
        }
    }

    /**
     * When disconnected, the picker opens and the label is reset to smart_tv so it does not keep
     * showing a stale name.
     */
    private fun handleEventButtonSamsung(keycode: KeycodeSamsung) {
        if (singleton.isConnectedCustom) {
            val singleton2 = Singleton.getInstance()
            singleton2.getCommandByKey(keycode.value)
        } else {
            startDeviceFragment()
            tvNameDevice.text = getString(R.string.smart_tv)
        }
    }

    /**
     * Runs on an IO coroutine, so the disconnected branch switches to the main thread before
     * touching fragments and views.
     */
    private fun handleEventButtonVizio(keycode: KeycodeVizio) {
        CoroutineScope(Dispatchers.IO).launch {
            val singleton = Singleton.getInstance()
            if (singleton.isConnectedCustom) {
                val vizio = Vizio()
                val client = Singleton.getInstance().client
                val ip = Singleton.getInstance().ipAddress
                context?.let { vizio.sendKeyPromiseForVizioTV(keycode, client!!, ip, it) }
            } else withContext(Dispatchers.Main) {
                startDeviceFragment()
                tvNameDevice.text = getString(R.string.smart_tv)
            }
        }
    }

    /**
     * The interstitial helper runs only when ads are loaded and nothing has been purchased;
     * otherwise the host's native ad template is hidden.
     */
    private fun visibleAdsInterstitalAds() {
        if (Singleton.getInstance().isLoadAds && !Singleton.getInstance().isPurchaseSuccess) {
            AdsUtil.ranDomeLoadInterstitalAds(activity)
        } else {
            getActivity()
                ?.findViewById<TemplateView>(R.id.templateView_nativeAds)
                ?.visibility = View.GONE
        }
    }

    /**
     * Sets statusLoadAppOpenAd to false and clickShopOrPeremium to true on the singleton; nothing
     * in this fragment sets them back.
     */
    private fun noShowInterstital() {
        Singleton.getInstance().statusLoadAppOpenAd = false
        Singleton.getInstance().clickShopOrPeremium = true
    }

    /**
     * requireContext throws if the fragment is detached, and the 70 ms pulse runs only when the
     * saved ring switch reads true.
     */
    private fun performVibrateAction() {

        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (checkRing() == true) {
            vibrator.vibrate(70)
        }
    }

    /**
     * Leaves the label untouched when the stored name is empty, so the bundle fallback in
     * onCreateView can still fill it.
     */
    private fun setTextName() {
        val getNsm = Singleton.getInstance()
        val getNameDevice = getNsm.nameDevice
        if (getNameDevice.isNotEmpty()) {
            tvNameDevice.text = getNameDevice
        }
    }

    /**
     * While the view exists, this callback takes over back presses. An empty constList shows the
     * exit popup, whose action finishes the activity; otherwise the no-ads dialog opens with the
     * singleton's productDetail.
     */
    private fun onBlack() {
        val cb = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (Singleton.getInstance().constList.isEmpty()) {
                    inAppUpdate?.showExitPopup {
                        requireActivity().finish()
                    }
                } else {
                    inAppUpdate?.alertDialogNoAds(mContext, Singleton.getInstance().productDetail)
                }
            }
        }
        // Binding to viewLifecycleOwner removes the callback automatically when the view is
        // destroyed, so a replaced screen does not keep intercepting back.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, cb)
    }

    companion object {
        // Java dispatchers (HomeSmartTV*ClickListener, NavigationClickListener, DialogButtonClickListener) reach this screen's
        // handlers through these.
        @JvmStatic
        fun onInputClick(fragment: HomeSmartTVFragment, view: View?) = fragment.onInputClick()
        /**
         * Each forwarder calls the private handler directly, so the vibration, ad and rating side
         * effects match a real tap.
         */
        @JvmStatic
        fun pressPause(fragment: HomeSmartTVFragment, view: View?) = fragment.pressPause()
        @JvmStatic
        fun onYoutubeClick(fragment: HomeSmartTVFragment, view: View?) = fragment.onYoutubeClick()
        @JvmStatic
        fun onExitClick(fragment: HomeSmartTVFragment, view: View?) = fragment.onExitClick()
        @JvmStatic
        fun pressDigitFive(fragment: HomeSmartTVFragment, view: View?) = fragment.pressDigitFive()
        @JvmStatic
        fun onPrechClick(fragment: HomeSmartTVFragment, view: View?) = fragment.onPrechClick()
        @JvmStatic
        fun onSettingsClick(fragment: HomeSmartTVFragment, view: View?) = fragment.onSettingsClick()
        @JvmStatic
        fun pressDigitNine(fragment: HomeSmartTVFragment, view: View?) = fragment.pressDigitNine()
        @JvmStatic
        fun pressYellow(fragment: HomeSmartTVFragment, view: View?) = fragment.pressYellow()
        @JvmStatic
        fun onRewindClick(fragment: HomeSmartTVFragment, view: View?) = fragment.onRewindClick()
        @JvmStatic
        fun pressRed(fragment: HomeSmartTVFragment, view: View?) = fragment.pressRed()
        @JvmStatic
        fun pressDigitZero(fragment: HomeSmartTVFragment, view: View?) = fragment.pressDigitZero()
        @JvmStatic
        fun onMuteClick(fragment: HomeSmartTVFragment, view: View?) = fragment.onMuteClick()
        @JvmStatic
        fun pressDigitSix(fragment: HomeSmartTVFragment, view: View?) = fragment.pressDigitSix()
        @JvmStatic
        fun onMenuClick(fragment: HomeSmartTVFragment, view: View?) = fragment.onMenuClick()
        @JvmStatic
        fun pressGreen(fragment: HomeSmartTVFragment, view: View?) = fragment.pressGreen()
        @JvmStatic
        fun onKeyboardClick(fragment: HomeSmartTVFragment, view: View?) = fragment.onKeyboardClick()
        @JvmStatic
        fun pressDigitFour(fragment: HomeSmartTVFragment, view: View?) = fragment.pressDigitFour()
        /** The arrow-pad tab: its own listener runs. */
        @JvmStatic
        fun showArrowControls(fragment: HomeSmartTVFragment, view: View?) = fragment.linerArrow.performClick()
        /** The touch-pad (mouse) tab: its own listener runs. */
        @JvmStatic
        fun onNavClick(fragment: HomeSmartTVFragment, view: View?) = fragment.linerMouse.performClick()
        /** The TV name: disconnect when connected, else the device picker. */
        @JvmStatic
        fun onTvNameClick(fragment: HomeSmartTVFragment, view: View?) = fragment.onTvDisconnectClick()
        /** The disconnect dialog's Cancel (DialogButtonClickListener case 0). */
        @JvmStatic
        fun dismissDialog(dialog: AlertDialog, view: View?) = dialog.dismiss()
        // The SmartTv*ClickListener dispatchers call the remote's buttons by these names, which tell
        // no button; each goes to a handler of its dispatcher's kind.
        @JvmStatic fun `bindActions$lambda31`(fragment: HomeSmartTVFragment, view: View?) = fragment.pressDigitOne()
        @JvmStatic fun `setupListeners$lambda31`(fragment: HomeSmartTVFragment, view: View?) = fragment.pressDigitTwo()
        @JvmStatic fun `setupListeners$lambda29`(fragment: HomeSmartTVFragment, view: View?) = fragment.pressDigitThree()
        @JvmStatic fun `bindActions$lambda30`(fragment: HomeSmartTVFragment, view: View?) = fragment.pressBlue()
        @JvmStatic fun `bindActions$lambda14`(fragment: HomeSmartTVFragment, view: View?) = fragment.onInfoClick()
        @JvmStatic fun `setupListeners$lambda15`(fragment: HomeSmartTVFragment, view: View?) = fragment.onCcClick()
        @JvmStatic fun `bindActions$lambda6`(fragment: HomeSmartTVFragment, view: View?) = fragment.onPlayClick()
        @JvmStatic fun `bindActions$lambda27`(fragment: HomeSmartTVFragment, view: View?) = fragment.onStopClick()
        @JvmStatic fun `setupListeners$lambda60`(fragment: HomeSmartTVFragment, view: View?) = fragment.onFastForwardClick()
        @JvmStatic fun `bindActions$lambda24`(fragment: HomeSmartTVFragment, view: View?) = fragment.onHomeClick()
        @JvmStatic fun `setupListeners$lambda25`(fragment: HomeSmartTVFragment, view: View?) = fragment.onBackClick()
        @JvmStatic fun `bindActions$lambda20`(fragment: HomeSmartTVFragment, view: View?) = fragment.onTtxMixClick()
        @JvmStatic fun `bindActions$lambda29`(fragment: HomeSmartTVFragment, view: View?) = fragment.onRecordClick()
        @JvmStatic fun `bindActions$lambda33`(fragment: HomeSmartTVFragment, view: View?) = fragment.onHomeClick()
        @JvmStatic fun `setupListeners$lambda33`(fragment: HomeSmartTVFragment, view: View?) = fragment.onBackClick()
        /**
         * Going through performClick runs linerPower's listener, so vibration and the power key
         * follow the tap path.
         */
        @JvmStatic fun `bindActions$lambda37`(fragment: HomeSmartTVFragment, view: View?) = fragment.linerPower.performClick()
        @JvmStatic fun `setupListeners$lambda27`(fragment: HomeSmartTVFragment, view: View?) = fragment.onTvDisconnectClick()
        /**
         * Runs the voice button's listener, including its connection and purchase checks.
         */
        @JvmStatic fun `setupListeners$lambda28`(fragment: HomeSmartTVFragment, view: View?) = fragment.linerVoice.performClick()
        @JvmStatic fun `bindActions$lambda22`(fragment: HomeSmartTVFragment, view: View?) = fragment.onPrimeVideoClick()
        @JvmStatic fun `setupListeners$lambda23`(fragment: HomeSmartTVFragment, view: View?) = fragment.onNetflixClick()
        @JvmStatic fun `bindActions$lambda34`(fragment: HomeSmartTVFragment, view: View?) = fragment.pressDigitSeven()
        @JvmStatic fun `setupListeners$lambda26`(fragment: HomeSmartTVFragment, view: View?) = fragment.pressDigitEight()
        /** SmartTvDelayedRunnable and SmartTvPostRunnable: the rating prompt that the buttons post 500 ms after a click. */
        @JvmStatic fun `bindActions$lambda47`(fragment: HomeSmartTVFragment) = fragment.promptRating()
        @JvmStatic fun `bindActions$lambda49`(fragment: HomeSmartTVFragment) = fragment.promptRating()
        @JvmStatic fun `bindActions$lambda48`(fragment: HomeSmartTVFragment) = fragment.promptRating()
        @JvmStatic fun `showRatingDialog$lambda52`(fragment: HomeSmartTVFragment) = fragment.promptRating()
        /** The exit popup's Exit (FragmentSetupSupplier), as onBlack's callback passes it to showExitPopup. */
        @JvmStatic
        fun finishActivity(fragment: HomeSmartTVFragment): Any {
            fragment.requireActivity().finish()
            return Unit
        }
        /** The sale dialog's buy button (HomeFragmentInvoker): the purchase screen, as the sale banner opens it. */
        @JvmStatic
        fun openPurchasesActivity(fragment: HomeSmartTVFragment): Any {
            fragment.startPuchasesActivity(fragment.mContext, true)
            return Unit
        }
    }

}
