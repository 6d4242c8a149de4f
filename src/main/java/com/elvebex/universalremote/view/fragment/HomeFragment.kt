/*
 * Runs the main remote-control screen. It inflates the layout and binds the buttons and the D-pad
 * to handlers. When the shared Singleton reports a connection, a press becomes a key sent through
 * Singleton; otherwise it opens DeviceFragment. Most press logic lives in companion functions that
 * take the fragment. They usually follow one route: vibrate if the saved switch state allows, run
 * the ad step, schedule a rating request 500 ms later, then act. A held D-pad direction repeats
 * through a coroutine loop, which stops when isRunningOnClickLong is cleared on release or when a
 * newer press changes dpadPresses.
 */
package com.elvebex.universalremote.view.fragment

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.codertainment.dpadview.DPadView
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.material.tabs.TabLayout
import com.elvebex.universalremote.R
import com.elvebex.universalremote.appPurchases.NavigationClickListener
import com.elvebex.universalremote.appPurchases.PurchasesActivity
import com.elvebex.universalremote.deviceService.MediaClickDispatcher
import com.elvebex.universalremote.deviceService.ViewClickDispatcher
import com.elvebex.universalremote.util.AdsUtil
import com.elvebex.universalremote.util.ActivityClickListener
import com.elvebex.universalremote.util.DialogClickListener
import com.elvebex.universalremote.util.DialogManager
import com.elvebex.universalremote.util.InApp
import com.elvebex.universalremote.util.KeycodesRoku
import com.elvebex.universalremote.util.OnBlackListener
import com.elvebex.universalremote.util.RatingManager
import com.elvebex.universalremote.util.RelativeLayoutClickLongUtils
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.util.VoiceUtils
import com.elvebex.universalremote.util.restoreSwitchState
import com.elvebex.universalremote.view.ContextMenuSwitchClickListener
import com.elvebex.universalremote.view.FragmentSwitchClickListener
import com.elvebex.universalremote.view.HomeSwitchClickListener
import com.elvebex.universalremote.view.KeyboardActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Implements OnGestureListener so that gestureDetector, built in onCreateView, turns flings into
 * arrow keys and single taps into select.
 */
class HomeFragment : Fragment(), GestureDetector.OnGestureListener {
    /**
     * Passed unchanged to openAppOnTV by onAppleTvClick; the next two ids are passed the same way
     * by onNetflixClick and onYoutubeClick.
     */
    private val appleIdString = "551012"
    private val netflixIdString = "12"
    private val youtubeIdString = "837"

    /**
     * Assigned from the "MyPrefs" file in onCreateView, and every RatingManager reads it, so no
     * rating request may run before onCreateView.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Set in onAttach and never cleared; the companion handlers use it to start activities and to
     * build dialogs.
     */
    private lateinit var mContext: Context
    private var linerBack: LinearLayout? = null
    private var linerPower: LinearLayout? = null
    private var tvNameDevice: TextView? = null
    private lateinit var gestureDetector: GestureDetector
    private lateinit var relativeLayoutBlackFriday: RelativeLayoutClickLongUtils
    private lateinit var imgCloseFriday: ImageView
    private lateinit var imgBlackFriday: ImageView
    private var linerTextDevice: LinearLayout? = null
    private var linerTap: LinearLayout? = null
    private lateinit var circleView: View
    /**
     * Selects which panel onTapToggleClick shows next: while true, the next toggle shows toTap and
     * hides frameLayout, and then the flag flips.
     */
    private var isTap: Boolean = true
    private var toTap: RelativeLayout? = null
    private var frameLayout: FrameLayout? = null
    private lateinit var tabLayout: TabLayout
    private var dpad: DPadView? = null
    private var linerVoice: LinearLayout? = null
    private var linerHome: LinearLayout? = null
    private var linerHdmi: LinearLayout? = null
    private var imgYoutube: ImageView? = null
    private var imgNetflix: ImageView? = null
    private var imgAppleTV: ImageView? = null
    private var linerReload: LinearLayout? = null
    private var linerKeyboard: LinearLayout? = null
    private var linerStar: LinearLayout? = null
    private var linerBackward: LinearLayout? = null
    private var linerResume: LinearLayout? = null
    private var linerForward: LinearLayout? = null
    private var linerMute: LinearLayout? = null
    private var linerVolumeDown: LinearLayout? = null
    private var linerVolumeUp: LinearLayout? = null

    /**
     * Starts true, is set true on each D-pad down and is cleared by stopClickPressLong on release.
     * handleEventButton runs the ad step only while it is false, so keys repeated during a hold
     * skip that step. Keys sent before the first D-pad release also skip it.
     */
    private var isRunningOnClickLong = true
    /** Counts D-pad presses: a repeat loop ends once a newer press came, even if that one is released. */
    @Volatile private var dpadPresses = 0
    /**
     * Built from the host activity in onCreateView and stays null if there is no activity then; it
     * is handed as-is to each RatingManager.
     */
    private var inAppUpdate: InApp? = null

    /**
     * Set only when the attached Context implements OnBlackListener; otherwise it stays null.
     */
    private var onBlackListener: OnBlackListener? = null
    /**
     * Returns null when the fragment has no context, so callers compare with true and treat null
     * as off.
     */
    private fun checkRing(): Boolean? {
        return context?.let { restoreSwitchState(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        if (context is OnBlackListener) {
            onBlackListener = context
        }
    }

    /**
     * Order matters here: the prefs and InApp must exist before any listener can request a rating,
     * and setUpUI must fill the view fields before setUpListener dereferences them with !!.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_home, container, false)
        inAppUpdate = activity?.let { InApp(it) }
        sharedPreferences =
            requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        // Copies the current device name, which may be empty, into the prefs under
        // key_data_notification each time the view is created.
        sharedPreferences.edit()
            .putString("key_data_notification", Singleton.getInstance().getNameDevice())
            .apply()
        someFunction()
        onBlack()
        // Built on the fragment's context; in this class, onGestureTouch is the only code that
        // feeds it events.
        gestureDetector = GestureDetector(context, this)


        setUpUI(view)

        // A NoSuchMethodError thrown while listeners are wired is printed and swallowed, so the
        // view is still returned, with the listeners set before the error in place.
        try {
            setUpListener()
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
        }

        setTextName()
        return view
    }

    /**
     * handleEventButton, onDeviceNameClick and onHdmiClick test the connection through this
     * method, using isConnectedCustom. The voice, app-launch and keyboard handlers call
     * Singleton's isConnected directly instead.
     */
    private fun isConnected(): Boolean {

        return Singleton.getInstance().isConnectedCustom()
    }

    /**
     * Clears the app-open-ad load status and sets the shop-or-premium click flag in Singleton; the
     * voice, app-launch and keyboard handlers call it before they act.
     */
    private fun noShowInterstital() {
        Singleton.getInstance().setStatusLoadAppOpenAd(false)
        Singleton.getInstance().setClickShopOrPeremium(true)

    }


    /**
     * Each requestRatingFrom function builds a new RatingManager from the prefs, inAppUpdate and
     * the host activity, then calls numberClickShowRating. When the delayed call fires after the
     * fragment has lost its activity, nothing happens.
     */
    private fun requestRatingFromKeyboard() {
        activity?.let { RatingManager(sharedPreferences, inAppUpdate, it).numberClickShowRating() }
    }

    private fun requestRatingFromPurchase() {
        activity?.let { RatingManager(sharedPreferences, inAppUpdate, it).numberClickShowRating() } }

    private fun requestRatingFromHdmi() {
        activity?.let  {RatingManager(sharedPreferences, inAppUpdate, it).numberClickShowRating() } }

    private fun requestRatingFromNetflix() {
        activity?.let { RatingManager(sharedPreferences, inAppUpdate, it).numberClickShowRating() }
    }

    private fun requestRatingFromYoutube() {
        activity?.let  {RatingManager(sharedPreferences, inAppUpdate, it).numberClickShowRating() } }

    private fun requestRatingFromAppleTv() {
        activity?.let  {RatingManager(sharedPreferences, inAppUpdate, it).numberClickShowRating() } }

    private fun requestRatingFromDpad() {
        activity?.let { RatingManager(sharedPreferences, inAppUpdate, it).numberClickShowRating() } }

    private fun requestRatingFromHandleEvent() {
        activity?.let { RatingManager(sharedPreferences, inAppUpdate, it).numberClickShowRating() } }

    private fun requestRatingFromTapToggle() {
        activity?.let { RatingManager(sharedPreferences, inAppUpdate, it).numberClickShowRating() } }

    /**
     * Must run after setUpUI, because most view fields are dereferenced with !! and a missing view
     * would throw here.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setUpListener() {
        // Number of move events since the last touch down; few moves count as a tap.
        var count = 0
        // Drags the sale banner with the finger. A touch with fewer than 10 move events counts as
        // a tap and shows the sale dialog. Returning true keeps every event of the gesture in this
        // listener.
        relativeLayoutBlackFriday.setOnTouchListener(object : View.OnTouchListener {
            private var lastX = 0
            private var lastY = 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // The bounds come from the system display metrics, so the banner is clamped to the
                // whole screen, not to its parent view.
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels

                when (event.action) {

                    MotionEvent.ACTION_DOWN -> {

                        lastX = event.rawX.toInt()
                        lastY = event.rawY.toInt()
                        count = 0
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Moves the view by the change in raw screen position since the last
                        // event. For example, going from (100,200) to (130,190) shifts the view 30
                        // px right and 10 px up.
                        val dx = event.rawX.toInt() - lastX
                        val dy = event.rawY.toInt() - lastY
                        var left = v.left + dx
                        var top = v.top + dy
                        var right = v.right + dx
                        var bottom = v.bottom + dy

                        // Ensure that the view does not go off the screen
                        if (left < 0) {
                            // Each clamp keeps the view's size: a left of -15 on a 200 px wide
                            // view becomes 0..200.
                            left = 0
                            right = left + v.width
                        }
                        if (right > screenWidth) {
                            right = screenWidth
                            left = right - v.width
                        }
                        if (top < 0) {
                            top = 0
                            bottom = top + v.height
                        }
                        if (bottom > screenHeight) {
                            bottom = screenHeight
                            top = bottom - v.height
                        }

                        // layout() places the view directly, and a later layout pass by the parent
                        // may move it back to its layout position.
                        v.layout(left, top, right, bottom)

                        lastX = event.rawX.toInt()
                        lastY = event.rawY.toInt()
                        count++
                    }

                    MotionEvent.ACTION_UP -> {
                        // For example, 3 move events between down and up count as a tap; 10 or
                        // more count as a drag, and no dialog is shown.
                        if (count < 10) {
                            val c = mContext
                            DialogManager.showEvenBlackFridayDialog(c) {
                                // The dialog's action opens PurchasesActivity with key_event_sale
                                // set to true.
                                startPuchasesActivity(c, true)

                            }
                        }
                    }
                }
                return true
            }
        })
        // Most views get listener objects built with this fragment and an integer. The backward,
        // forward, mute and volume-down views instead call companion handlers directly through
        // lambdas.
        imgCloseFriday.setOnClickListener(ViewClickDispatcher(this@HomeFragment, 3))
        tabLayout.setOnTouchListener(FragmentTouchListener(this@HomeFragment, 1))
        linerPower!!.setOnClickListener(HomeSwitchClickListener(2, this@HomeFragment))
        linerTap!!.setOnClickListener(DialogClickListener(1, this@HomeFragment))

        linerTextDevice!!.setOnClickListener(ContextMenuSwitchClickListener(this@HomeFragment, 2))
        // View haptics are turned off, so the only buzz on a press comes from
        // performVibrateAction.
        dpad?.setHapticFeedbackEnabled(false)

        // The four arrows start the repeating loop, CENTER sends select once, and any other name,
        // or null, does nothing.
        fun handleDirectionClick(direction: String?) {
            when (direction) {
                "UP" -> startOnLongPressRoku(KeycodesRoku.up)
                "DOWN" -> startOnLongPressRoku(KeycodesRoku.down)
                "LEFT" -> startOnLongPressRoku(KeycodesRoku.left)
                "RIGHT" -> startOnLongPressRoku(KeycodesRoku.right)
                "CENTER" -> handleEventButton(KeycodesRoku.select)
                else -> null
            }
        }

        dpad?.setOnDirectionPressListener { direction, action ->
            when (action) {
                // The flag is set and dpadPresses is bumped before the loop starts. The new loop
                // therefore captures the new count, and any older loop sees a different count and
                // breaks.
                MotionEvent.ACTION_DOWN -> {
                    performVibrateAction()
                    isRunningOnClickLong = true
                    dpadPresses++
                    handleDirectionClick(direction?.name)
                }
                // Release clears the loop flag and runs the ad step at once, while the rating
                // request waits 500 ms.
                MotionEvent.ACTION_UP -> {
                    Handler(Looper.getMainLooper()).postDelayed({
                        requestRatingFromDpad()
                    }, 500)
                    stopClickPressLong()
                    visibleAdsNativeAds()
                }
            }
        }
        linerBack!!.setOnClickListener(HomeClickListener(this@HomeFragment, 1))
        linerVoice!!.setOnClickListener(HomeActionClickListener((this@HomeFragment), 1))
        linerHome!!.setOnClickListener(HomeMenuClickListener(this@HomeFragment, 1))
        linerHdmi!!.setOnClickListener(HomeNavClickListener((this@HomeFragment), 1))
        imgYoutube!!.setOnClickListener(HomeClickListener(this@HomeFragment, 0))
        imgNetflix!!.setOnClickListener(HomeActionClickListener(this@HomeFragment, 0))
        imgAppleTV!!.setOnClickListener(HomeMenuClickListener(this@HomeFragment, 0))
        linerReload!!.setOnClickListener(HomeNavClickListener(this@HomeFragment, 0))
        linerKeyboard!!.setOnClickListener(ActivityClickListener(2, this@HomeFragment))
        linerStar!!.setOnClickListener(MediaClickDispatcher(this@HomeFragment, 3))
        linerBackward!!.setOnClickListener { onRevClick(this@HomeFragment, it) }
        linerResume!!.setOnClickListener(NavigationClickListener(this@HomeFragment, 3))
        linerForward!!.setOnClickListener { onFastForwardClick(this@HomeFragment, it) }
        linerMute!!.setOnClickListener { onMuteClick(this@HomeFragment, it) }
        linerVolumeDown!!.setOnClickListener { onVolumeDownClick(this@HomeFragment, it) }
        linerVolumeUp!!.setOnClickListener(FragmentSwitchClickListener(this@HomeFragment, 3))
    }

    /**
     * Looks up every view from fragment_home by id; setUpListener and the handlers rely on these
     * fields afterwards.
     */
    private fun setUpUI(view: View) {
        tvNameDevice = view.findViewById(R.id.tv_nameDevice)
        circleView = view.findViewById(R.id.circle_view)
        tabLayout = view.findViewById(R.id.tabLayout)
        frameLayout = view.findViewById(R.id.frameLayout)
        toTap = view.findViewById(R.id.toTap)
        linerPower = view.findViewById(R.id.liner_power)
        linerTap = view.findViewById(R.id.liner_Tap)
        linerTextDevice = view.findViewById(R.id.liner_text_device)
        linerVoice = view.findViewById(R.id.liner_voice)
        linerBack = view.findViewById(R.id.liner_back)
        linerHome = view.findViewById(R.id.liner_home)
        linerHdmi = view.findViewById(R.id.liner_hdmi)
        imgYoutube = view.findViewById(R.id.img_youtube)
        imgNetflix = view.findViewById(R.id.img_netflix)
        imgAppleTV = view.findViewById(R.id.img_appletv)
        linerReload = view.findViewById(R.id.liner_reload)
        linerKeyboard = view.findViewById(R.id.liner_keyboard)
        linerStar = view.findViewById(R.id.liner_star)
        linerBackward = view.findViewById(R.id.liner_backward)
        linerResume = view.findViewById(R.id.liner_resume)
        linerForward = view.findViewById(R.id.liner_forward)
        linerMute = view.findViewById(R.id.liner_mute)
        linerVolumeDown = view.findViewById(R.id.liner_volume_down)
        linerVolumeUp = view.findViewById(R.id.liner_volume_up)
        dpad = view.findViewById(R.id.dPadView_remote_control)
        imgCloseFriday = view.findViewById(R.id.img_close_event_sale)
        imgBlackFriday = view.findViewById(R.id.img_event_sale)
        relativeLayoutBlackFriday = view.findViewById(R.id.relativeLayout_event_sale)
        // The close icon starts non-clickable, but setUpListener runs later and calls
        // setOnClickListener on it, which makes the view clickable again.
        imgCloseFriday.isClickable = false
    }


    /**
     * Vibrates for 70 ms only when restoreSwitchState reports true. requireContext throws if the
     * fragment is not attached.
     */
    private fun performVibrateAction() {

        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (checkRing() == true) {
            vibrator.vibrate(70)
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; every result goes to onSpeechResult.
     */
    val speechResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSpeechResult(result)
    }

    /**
     * Acts only when a name is set: it shows the name and switches the circle to
     * circle_background. An empty name leaves the layout defaults.
     */
    private fun setTextName() {
        val nameDevice = Singleton.getInstance().getNameDevice()
        if (nameDevice.isNotEmpty()) {
            tvNameDevice!!.text = nameDevice
            circleView.setBackgroundResource(R.drawable.circle_background)
        }
    }

    /**
     * Refreshes the label every time the screen resumes, for example after returning from
     * DeviceFragment. Unlike setTextName, it leaves the circle background as it is.
     */
    override fun onResume() {
        super.onResume()
        if (Singleton.getInstance().getNameDevice().isEmpty()) {
            tvNameDevice?.text = getString(R.string.tap_connect_device)
        } else {
            tvNameDevice?.text = Singleton.getInstance().getNameDevice()
        }
    }


    /**
     * The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
     * While it is active, back shows the exit dialog, whose action moves the task to the back
     * instead of finishing it.
     */
    private fun onBlack() {
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    DialogManager.showDialogExit(mContext) {
                        activity?.moveTaskToBack(true)
                    }
                }
            }
        )
    }

    /**
     * INVISIBLE keeps the hidden panel's space in the layout, and frameLayout is clickable only
     * while it is visible.
     */
    private fun setVisibilityFrameLayout() {
        toTap!!.visibility = View.INVISIBLE
        frameLayout!!.visibility = View.VISIBLE
        frameLayout!!.isClickable = true
    }

    private fun setVisibilityToTap() {
        toTap!!.visibility = View.VISIBLE
        frameLayout!!.visibility = View.INVISIBLE
        frameLayout!!.isClickable = false
    }

    /**
     * tv_nameDevice must not be null. Disconnect clears Singleton's connection state and name,
     * resets the label and sets the circle to circle_background_off. Cancel gets a listener built
     * with the dialog and 4.
     */
    @SuppressLint("MissingInflatedId")
    private fun showAlertDialogDisconnected(tv_nameDevice: TextView?): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        val dialogView = layoutInflater.inflate(R.layout.item_cast, null)
        builder.setView(dialogView)
        val tvDeviceName = dialogView.findViewById<TextView>(R.id.textNameDevice)
        val btnDisconnect = dialogView.findViewById<Button>(R.id.btnDisconnect)
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_cancel)
        tvDeviceName.text = tv_nameDevice!!.text
        val alertDialog = builder.create()
        btnDisconnect.setOnClickListener {
            Singleton.getInstance().setConnected(false)
            Singleton.getInstance().disconnectDevice()
            Singleton.getInstance().setNameDevice("")
            tv_nameDevice.text = getString(R.string.tap_connect_device)
            Singleton.getInstance().setNameDevice("")
            circleView.setBackgroundResource(R.drawable.circle_background_off)
            alertDialog.dismiss()
        }
        btnCancel.setOnClickListener(FragmentSwitchClickListener(alertDialog, 4))
        alertDialog.show()
        return alertDialog
    }

    /**
     * Shown on the activity's fragment manager with the fragment's tag, which is null before the
     * fragment is added.
     */
    private fun showBottomSheetDialogFragment() {
        val bottomSheetDialogFragment = BottomHDMIFragment()
        bottomSheetDialogFragment.show(
            requireActivity().supportFragmentManager,
            bottomSheetDialogFragment.tag
        )
    }

    private fun someFunction() {
    }

    /**
     * Slides PurchasesActivity in from the bottom with no exit animation. key is sent as
     * key_event_sale: the sale banner passes true, and onVoiceClick uses the default false.
     */
    @SuppressLint("MissingInflatedId")
    fun startPuchasesActivity(context: Context, key: Boolean = false) {
        val enterAnim = R.anim.slide_in_bottom
        val exitAnim = 0
        val bundle = ActivityOptions.makeCustomAnimation(
            context, enterAnim, exitAnim
        ).toBundle()
        val intent = Intent(context, PurchasesActivity::class.java)
        intent.putExtra("key_event_sale", key)
        context.startActivity(intent, bundle)
    }

    /**
     * Replaces fragment_container in the activity's manager and adds the change to the back stack
     * under findThisFragment, so popping the stack brings this fragment back.
     */
    private fun startDeviceFragment() {
        val fragment = DeviceFragment()
        requireActivity().supportFragmentManager.commit() {
            // Set custom animations
            setCustomAnimations(
                R.anim.slide_in_bottom,
                0,
                0,
                0
            )

            // Replace the fragment
            replace(R.id.fragment_container, fragment, "findThisFragment")
            addToBackStack("findThisFragment")
        }
    }

    /**
     * Only clears the flag; a running loop sees the change at its next check, up to 500 ms later.
     */
    private fun stopClickPressLong() {
        isRunningOnClickLong = false
    }


    /**
     * When ads are loaded and nothing has been purchased, calls AdsUtil's interstitial loader.
     * Otherwise it hides the activity's native ad template, if that view exists.
     */
    private fun visibleAdsNativeAds() {
        if (Singleton.getInstance().isLoadAds() && !Singleton.getInstance().isPurchaseSuccess()) {
            AdsUtil.ranDomeLoadInterstitalAds(activity)
        } else {
            activity?.let {
                val nativeAd = it.findViewById<TemplateView?>(R.id.templateView_nativeAds)
                nativeAd?.visibility = View.GONE
            }
        }
    }

    /**
     * Returning false here does not stop detection, since onGestureTouch passes every event to the
     * detector and returns true regardless.
     */
    override fun onDown(p0: MotionEvent): Boolean {
        Log.d("TAG", "onDown: ")
        return false
    }

    /**
     * Picks the dominant axis: dx=40, dy=-120 gives up, dx=90, dy=30 gives right, and a tie such
     * as 50/50 goes horizontal. Only a zero movement on both axes returns without sending. The
     * vibration happens first, even in that case.
     */
    override fun onFling(
        p0: MotionEvent?,
        p1: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        val diffX = p1.x - p0!!.x
        val diffY = p1.y - p0.y
        performVibrateAction()

        val direction = when {
            abs(diffY) > abs(diffX) -> when {
                diffY < 0 -> KeycodesRoku.up
                diffY > 0 -> KeycodesRoku.down
                else -> return true
            }

            diffX > 0 -> KeycodesRoku.right
            diffX < 0 -> KeycodesRoku.left
            else -> return true
        }
        // A fling sends one key through handleEventButton and does not start the repeating loop.
        handleEventButton(direction)

        return true
    }


    override fun onLongPress(p0: MotionEvent) {
        Log.d("TAG", "onLongPress: ")
    }

    /**
     * Scrolls are not used; only flings and single taps produce keys.
     */
    override fun onScroll(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {

        return false
    }

    override fun onShowPress(p0: MotionEvent) {
        Log.d("TAG", "onShowPress: ")
    }

    /**
     * A single tap on the gesture area sends select once.
     */
    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        handleEventButton(KeycodesRoku.select)
        return true
    }

    /**
     * The common send path. Each call schedules its own rating request 500 ms later. It runs the
     * ad step only when no D-pad hold is active. It then passes k.value to Singleton.getService
     * when connected, or opens DeviceFragment when not. During a hold this runs every 500 ms, so
     * each repeat schedules another rating request.
     */
    private fun handleEventButton(k: KeycodesRoku) {
        someFunction()
        Handler(Looper.getMainLooper()).postDelayed({
            requestRatingFromHandleEvent()
        }, 500)
        if (!isRunningOnClickLong) {
            visibleAdsNativeAds()
        }
        if (isConnected()) {
            Singleton.getInstance().getService(k.value)
        } else {
            startDeviceFragment()
        }
    }

    /**
     * The first key is sent at once and then again every 500 ms. The coroutine runs on the main
     * thread while this screen's view lives, so clearing isRunningOnClickLong or leaving ends it.
     */
    fun startOnLongPressRoku(keycodesRoku: KeycodesRoku) {
        // Repeats the key every 500 ms until the D-pad is released.
        val press = dpadPresses
        // Worked case: press A captures 1, then a second press raises dpadPresses to 2. A's loop
        // breaks at its next check, even though isRunningOnClickLong is true again.
        viewLifecycleOwner.lifecycleScope.launch {
            while (isRunningOnClickLong) {
                if (press != dpadPresses) break
                handleEventButton(keycodesRoku)
                delay(500)
            }
        }
    }

    companion object {

        /**
         * Feeds each event to gestureDetector and claims it by returning true. event must not be
         * null, and gestureDetector exists only after onCreateView.
         */
        @JvmStatic
        @SuppressLint("ClickableViewAccessibility")
        fun onGestureTouch(fragment: HomeFragment, v: View?, event: MotionEvent?): Boolean {
            fragment.gestureDetector.onTouchEvent(event!!)
            return true
        }
        /**
         * GONE hides the banner and frees its space; no code in this fragment shows it again.
         */
        @JvmStatic
        fun onBlackFridayCloseClick(fragment: HomeFragment, view: View?) {
            fragment.relativeLayoutBlackFriday.visibility = View.GONE
        }

        /**
         * isTap starts true, so the first toggle shows toTap and hides frameLayout, and the second
         * toggle reverses that.
         */
        @JvmStatic
        fun onTapToggleClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.visibleAdsNativeAds()
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.requestRatingFromTapToggle()
            }, 500)
            if (fragment.isTap) {
                fragment.setVisibilityToTap()
            } else {
                fragment.setVisibilityFrameLayout()
            }
            fragment.isTap = !fragment.isTap
        }

        /**
         * When connected, it opens the disconnect dialog for the current name; otherwise it opens
         * DeviceFragment. It schedules no rating request.
         */
        @JvmStatic
        fun onDeviceNameClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.visibleAdsNativeAds()
            if (fragment.isConnected()) {
                fragment.showAlertDialogDisconnected(fragment.tvNameDevice)
            } else {
                fragment.startDeviceFragment()
            }
        }
        /**
         * Vibrates, then sends power through handleEventButton; that method handles the
         * disconnected case.
         */
        @JvmStatic
        fun onPowerClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.handleEventButton(KeycodesRoku.power)
        }
        @JvmStatic
        fun onBackClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.handleEventButton(KeycodesRoku.back)
        }

        /**
         * Needs a connection first, then a purchase. A connected buyer starts
         * VoiceUtils.handleMicro in the fragment's lifecycleScope with speechResultLauncher. A
         * connected non-buyer gets PurchasesActivity without the sale flag. The rating request is
         * scheduled before either check.
         */
        @JvmStatic
        fun onVoiceClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.visibleAdsNativeAds()
            fragment.noShowInterstital()
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.requestRatingFromPurchase()
            }, 500)
            if (!Singleton.getInstance().isConnected()) {
                fragment.startDeviceFragment()
            } else {
                if (Singleton.getInstance().isPurchaseSuccess()) {
                    fragment.lifecycleScope.launch {
                        VoiceUtils.handleMicro(fragment.mContext, fragment.speechResultLauncher)
                    }
                } else {
                    fragment.startPuchasesActivity(fragment.mContext)
                }
            }
        }

        @JvmStatic
        fun onHomeClick(fragment: HomeFragment, v: View?) {
            fragment.performVibrateAction()
            fragment.handleEventButton(KeycodesRoku.home)
        }

        @JvmStatic
        fun onHdmiClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.visibleAdsNativeAds()
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.requestRatingFromHdmi()
            }, 500)
            if (fragment.isConnected()) {
                fragment.showBottomSheetDialogFragment()
            } else {
                fragment.startDeviceFragment()
            }
        }

        /**
         * Unlike onVoiceClick and onKeyboardClick, the three app-launch handlers schedule the
         * rating request only when connected, just before openAppOnTV.
         */
        @JvmStatic
        fun onYoutubeClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.visibleAdsNativeAds()
            fragment.noShowInterstital()
            if (!Singleton.getInstance().isConnected()) {
                fragment.startDeviceFragment()
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    fragment.requestRatingFromYoutube()
                }, 500)
                Singleton.getInstance().openAppOnTV(fragment.youtubeIdString)
            }

        }

        @JvmStatic
        fun onNetflixClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.visibleAdsNativeAds()
            fragment.noShowInterstital()
            if (!Singleton.getInstance().isConnected()) {
                fragment.startDeviceFragment()
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    fragment.requestRatingFromNetflix()
                }, 500)
                Singleton.getInstance().openAppOnTV(fragment.netflixIdString)
            }
        }

        @JvmStatic
        fun onAppleTvClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.visibleAdsNativeAds()
            fragment.noShowInterstital()
            if (!Singleton.getInstance().isConnected()) {
                fragment.startDeviceFragment()
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    fragment.requestRatingFromAppleTv()
                }, 500)
                Singleton.getInstance().openAppOnTV(fragment.appleIdString)
            }
        }

        /**
         * Disconnected users go to DeviceFragment; connected users get KeyboardActivity, started
         * from mContext.
         */
        @JvmStatic
        fun onKeyboardClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.visibleAdsNativeAds()
            fragment.noShowInterstital()
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.requestRatingFromKeyboard()
            }, 500)
            if (!Singleton.getInstance().isConnected()) {
                fragment.startDeviceFragment()
            } else {
                val intent = Intent(fragment.activity, KeyboardActivity::class.java)
                fragment.mContext.startActivity(intent)
            }
        }

        /**
         * These key handlers only vibrate and send one key through handleEventButton, which also
         * schedules the rating request and decides between sending and opening DeviceFragment.
         */
        @JvmStatic
        fun onMuteClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.handleEventButton(KeycodesRoku.VolumeMute)
        }

        @JvmStatic
        fun onVolumeDownClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.handleEventButton(KeycodesRoku.VolumeDown)
        }

        @JvmStatic
        fun onVolumeUpClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.handleEventButton(KeycodesRoku.VolumeUp)
        }

        /**
         * Same pattern for the info key: vibrate, then send one key through handleEventButton.
         */
        @JvmStatic
        fun onInfoClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.handleEventButton(KeycodesRoku.info)
        }

        @JvmStatic
        fun onFastForwardClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.handleEventButton(KeycodesRoku.fwd)
        }

        @JvmStatic
        fun onRevClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.handleEventButton(KeycodesRoku.rev)
        }

        @JvmStatic
        fun onPlayClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.handleEventButton(KeycodesRoku.play)
        }

        @JvmStatic
        fun onInstantReplayClick(fragment: HomeFragment, view: View?) {
            fragment.performVibrateAction()
            fragment.handleEventButton(KeycodesRoku.instantReplay)
        }

        /**
         * Takes the dialog itself, so a listener can close it without needing the fragment; v is
         * ignored.
         */
        @JvmStatic
        fun dismissAlertDialog(alertDialog: AlertDialog, v: View?) {
            alertDialog.dismiss()
        }
        /**
         * Passes the result and the shared Singleton to VoiceUtils. The launcher forwards every
         * result, including cancelled ones.
         */
        @JvmStatic
        fun onSpeechResult(result: ActivityResult) {
            VoiceUtils.handleSpeechResult(result, Singleton.getInstance())
        }

        /** The exit dialog's Exit (HomeFragmentInvoker), as onBlack's callback passes it to showDialogExit. */
        @JvmStatic
        fun invokeBackAction(fragment: HomeFragment): Any {
            fragment.activity?.moveTaskToBack(true)
            return Unit
        }

    }


}
