/*
 * Drives a remote-control screen that turns taps, drags and flings into key and app-launch
 * commands for a connected Fire TV. Setup runs in a fixed order: views are bound, the connection
 * label is filled, then listeners are attached; each listener receives a FireTv instance, client
 * and address read from Singleton at that moment. Nearly every button handler follows the same
 * path: optional vibration, the ad call, a rating prompt posted 500 ms later, then either the
 * command or the device picker when Singleton reports no connection. A held D-pad direction
 * repeats through a background loop that stops when isRunningOnClickLong turns false or when the
 * presses counter moves on. The companion object exposes the private handlers as static entry
 * points for Java callers.
 */
package com.elvebex.universalremote.view.fragment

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
import android.widget.Toolbar
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.codertainment.dpadview.DPadView
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.material.tabs.TabLayout
import com.elvebex.universalremote.R
import com.elvebex.universalremote.appPurchases.PurchasesActivity
import com.elvebex.universalremote.deviceService.FireTv
import com.elvebex.universalremote.util.AdsUtil
import com.elvebex.universalremote.util.DialogManager
import com.elvebex.universalremote.util.InApp
import com.elvebex.universalremote.util.KeycodeFireTv
import com.elvebex.universalremote.util.OnBlackListener
import com.elvebex.universalremote.util.RatingManager
import com.elvebex.universalremote.util.RelativeLayoutClickLongUtils
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.util.VoiceUtils
import com.elvebex.universalremote.util.restoreSwitchState
import com.elvebex.universalremote.view.KeyboardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own GestureDetector listener: touch events from tabLayout reach onFling and
 * onSingleTapUp, and only those two send commands.
 */
class HomeFireTVFragment :Fragment(),GestureDetector.OnGestureListener{
    private var linerTap: LinearLayout? = null
    private var linerSleep: LinearLayout? = null
    private var linerKeyboard: LinearLayout? = null
    private lateinit var linerHome: LinearLayout
    private lateinit var linerVoice: LinearLayout
    private lateinit var linerConnect: LinearLayout

    private var toTap: RelativeLayout? = null

    private var frameLayout: FrameLayout? = null
    private var imgTap: ImageView? = null
    private lateinit var tvNameDevice: TextView

    private lateinit var imgBackward: ImageView
    private lateinit var imgList: ImageView
    private lateinit var imgForward: ImageView
    private lateinit var imgPlay: ImageView
    private lateinit var imgRewind: ImageView
    private lateinit var circleView: View
    private lateinit var circleViewNoconnect: View

    private lateinit var dPadViewControl: DPadView
    private lateinit var tabLayout: TabLayout
    private lateinit var gestureDetector: GestureDetector

    private lateinit var linerSetting: LinearLayout
    /**
     * True while frameLayout is shown and toTap is hidden; onTabClick flips it, and it starts
     * false.
     */
    private var checkTab: Boolean= false
    /**
     * Becomes true once the sleep dialog has been confirmed; after that, the sleep button sends
     * the key without asking again. It lives only as long as this fragment instance.
     */
    private var checkSleep: Boolean= false

    private var inAppUpdate: InApp? = null
    private lateinit var sharedPreferences: SharedPreferences


    private lateinit var imgYoutube:ImageView
    private lateinit var imgNetflix:ImageView
    private lateinit var imgAppleTv:ImageView

    private lateinit var relativeLayoutBlackFriday: RelativeLayoutClickLongUtils
    private lateinit var imgBlackFriday: ImageView
    private lateinit var imgCloseFriday:ImageView
    lateinit var mContext: Context
    /**
     * Set true on each D-pad press and false on release; the repeat loop in startOnLongPressFireTv
     * polls it between sends.
     */
    private var isRunningOnClickLong = true;
    /** Counts presses: a repeat loop ends once a newer press came, even if that one is released. */
    @Volatile private var presses = 0
    /**
     * Package names that the three app-launch buttons pass to openAppForFireTV.
     */
    private val youtube="com.amazon.firetv.youtube"
    private val netflix="com.netflix.ninja"
    private val appleTV="com.apple.atve.amazon.appletv"
    /**
     * Stays null unless the host context implements OnBlackListener.
     */
    private var onBlackListener: OnBlackListener? = null


//handle Moicro
    private val speechResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Registering in a property initializer creates the launcher before the fragment is
            // created, which registerForActivityResult requires; each speech result is passed to
            // VoiceUtils together with the shared Singleton.
            result -> VoiceUtils.handleSpeechResult(result, Singleton.getInstance())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The context is kept in mContext whatever its type; the cast to OnBlackListener is made
        // only after the type check.
        if(mContext is  OnBlackListener)
            onBlackListener =mContext as OnBlackListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView: View = inflater.inflate(R.layout.fragment_home_fire_tv, container, false)
        // InApp is built only while an activity is attached; otherwise it stays null, and
        // RatingManager later receives that null.
        inAppUpdate = activity?.let { InApp(it) }
        sharedPreferences = requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        val dataString = Singleton.getInstance().getNameDevice()
        // The current device name, which may be empty, is written to the "MyPrefs" preferences
        // under "key_data_notification" each time the view is created.
        sharedPreferences.edit().putString("key_data_notification", dataString).apply()
        someFunction()
        onBlack()
        // setUpUI must run before setTextName and setUpListener, because both use lateinit views
        // it assigns; calling them first would throw UninitializedPropertyAccessException.
        setUpUI(rootView)
        setTextName()
        setUpListener()
        goneNativeAds()
        return rootView
    }
    /**
     * Sets two shared Singleton flags: the app-open ad load status goes false, and the
     * shop/premium click is marked true. It is called before actions that open another app or
     * screen.
     */
    private fun noShowInterstital(){
        Singleton.getInstance().setStatusLoadAppOpenAd(false)
        Singleton.getInstance().setClickShopOrPeremium(true)
    }
    /**
     * Hides the host activity's toolbar and native ad template; a view the activity does not
     * contain is skipped by the safe calls.
     */
    private fun goneNativeAds(){
        val templateViewNativeAds = activity?.findViewById<TemplateView?>(R.id.templateView_nativeAds)
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar_main)
        toolbar?.visibility=View.GONE
        templateViewNativeAds?.visibility=View.GONE
    }
    private fun onBlack(){
        // Because the callback is bound to viewLifecycleOwner, it is removed when this view is
        // destroyed. While it is active, Back shows the exit dialog, and confirming it moves the
        // whole task to the background instead of popping the fragment.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                DialogManager.showDialogExit(mContext) {
                    activity?.moveTaskToBack(true)
                }
            }
        })
    }


    private fun showRating() {
        //Rating open
        if (activity != null) {
            RatingManager(sharedPreferences, inAppUpdate, requireActivity()).numberClickShowRating()
        }
    }
    private fun setUpListener(){
        // firetv, client and deviceInfo are read once here and captured by every button lambda
        // below. The gesture callbacks read the client and address from Singleton again each time
        // instead.
        val firetv = FireTv()
        val client = Singleton.getInstance().getClient()
        val deviceInfo = Singleton.getInstance().getIpAddress()
        imgCloseFriday.setOnClickListener {
            relativeLayoutBlackFriday.visibility = View.GONE
        }
        //        setup Evene Sale Black dayFriday
        val onClickBalckFriDay = object : View.OnTouchListener {
            // Last raw pointer position of the drag, and the number of move events since
            // ACTION_DOWN; that count is what distinguishes a tap from a drag.
            private var lastX = 0
            private var lastY = 0
            var count = 0;
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // Taken from the system display metrics, so the limits are the full screen size,
                // not the parent view's bounds.
                val widthScreen = Resources.getSystem().displayMetrics.widthPixels
                val heightScreen = Resources.getSystem().displayMetrics.heightPixels
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastX = event.rawX.toInt()
                        lastY = event.rawY.toInt()
                        count = 0
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = event.rawX.toInt() - lastX
                        val deltaY = event.rawY.toInt() - lastY

                        var newLeft = view.left + deltaX
                        var newTop = view.top + deltaY
                        var newRight = view.right + deltaX
                        var newBottom = view.bottom + deltaY
                        // Giới hạn vị trí của View trong phạm vi màn hình
                        if (newLeft < 0) {
                            newLeft = 0
                            newRight = 0 + view.width
                        }
                        if (newRight > widthScreen) {
                            newRight = widthScreen
                            newLeft = widthScreen - view.width
                        }
                        if (newTop < 0) {
                            newTop = 0
                            newBottom = 0 + view.height
                        }
                        if (newBottom > heightScreen) {
                            newBottom = heightScreen
                            newTop = heightScreen - view.height
                        }
                        // The banner is moved by calling layout() directly, without changing its
                        // layout params, so a later layout pass of the parent can put it back.
                        view.layout(newLeft, newTop, newRight, newBottom)

                        lastX = event.rawX.toInt()
                        lastY = event.rawY.toInt()
                        count++
                    }
                    MotionEvent.ACTION_UP -> {
                        // Fewer than 10 move events counts as a tap and opens the sale dialog; its
                        // confirm action opens the purchase screen with isEventSale set to true. A
                        // longer drag just moves the banner.
                        if (count < 10) {
                            DialogManager.showEvenBlackFridayDialog(mContext) {
                               startPuchasesActivity(mContext,true)
                            }


                        }
                    }

                }
                // Every event is consumed, so the banner gets no ordinary click handling; taps are
                // recognised only through the count check above.
                return true
            }
        }
        relativeLayoutBlackFriday.setOnTouchListener(onClickBalckFriDay)
//        End


        //        setup Touch
        val onTouchListener: View.OnTouchListener = View.OnTouchListener{ _, event ->
            someFunction()
            // Events go to the gesture detector only while connected; otherwise the device picker
            // opens. The listener always returns true, so tabLayout never handles the touch
            // itself.
            if (Singleton.getInstance().isConnected()) {
                gestureDetector.onTouchEvent(event)
            } else {
                startDeviceFragment()
            }
            true // Trả về true để ngăn chặn sự kiện xử lý tiếp theo
        }
        tabLayout.setOnTouchListener(onTouchListener)
//        End Touch





        linerConnect.setOnClickListener(::onConnectClick)
        // These views are nullable fields, but setUpUI has just assigned them; the !! fails only
        // if the layout lacks one of the ids.
        linerTap!!.setOnClickListener(::onTabClick)


        linerKeyboard!!.setOnClickListener(::onKeyboardClick)
        linerSleep!!.setOnClickListener {onSleepClick(firetv,deviceInfo, client = client)  }
        linerHome.setOnClickListener { onHomeClick(firetv,deviceInfo, client) }
        linerVoice.setOnClickListener { onVoiceClick() }
        // The view's own haptic feedback is turned off; vibration comes only from
        // performVibrateAction, which obeys the saved switch.
        dPadViewControl.isHapticFeedbackEnabled = false;
        // The listener passes the direction's enum name, or null, together with the raw press
        // state; onDpadDirection decides whether to send once or repeat.
        dPadViewControl.setOnDirectionPressListener { direction, state ->
            onDpadDirection(firetv,client,deviceInfo,direction?.name,state) }
        imgYoutube.setOnClickListener { onYoutubeClick(firetv,deviceInfo,client) }
        imgNetflix.setOnClickListener { onNetflixClick(firetv,deviceInfo,client)  }
        imgAppleTv.setOnClickListener { onAppleTvClick(firetv,deviceInfo,client) }
        imgBackward.setOnClickListener {  onBackClick(firetv,deviceInfo,client)}
        imgList.setOnClickListener {  onMenuClick(firetv,deviceInfo,client) }
        imgForward.setOnClickListener { onFastForwardClick(firetv,deviceInfo,client)  }
        imgPlay.setOnClickListener { onPlayClick(firetv,deviceInfo,client) }
        imgRewind.setOnClickListener {  onRewindClick(firetv,deviceInfo,client)}
        linerSetting.setOnClickListener { onSettingsClick(firetv,deviceInfo,client) }
    }
    private fun onVoiceClick(){
        performVibrateAction()
        visibleAdsNativeAds()
        noShowInterstital()
        // A new main-thread Handler is created per click; the rating check runs 500 ms later
        // whether or not a device is connected.
        val handler: Handler =  Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            showRating()
        }, 500)
        if(!Singleton.getInstance().isConnected()){
           startDeviceFragment()
        }else{
            // Voice input requires a successful purchase. Without one, the purchase screen opens
            // with isEventSale false; with one, VoiceUtils starts speech capture through
            // speechResultLauncher inside lifecycleScope.
            if (Singleton.getInstance().isPurchaseSuccess()){
                lifecycleScope.launch {
                    VoiceUtils.handleMicro(mContext,speechResultLauncher)
                }
            }
            else{
                startPuchasesActivity(mContext,false)
            }

        }
    }
    /**
     * The first press on a connected device asks for confirmation through showSleepDialog; once
     * checkSleep is true, the sleep key is sent directly.
     */
    private fun onSleepClick(firetv:FireTv,deviceInfo: String, client: qe.v_2?){
        performVibrateAction()
        someFunction()
        visibleAdsNativeAds()
        val handler: Handler =  Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            showRating()
        }, 500)
        if(Singleton.getInstance().isConnected()){
            if(checkSleep){
                context?.let {
                    firetv.sendKeyPromiseForFireTv(KeycodeFireTv.sleep,client!!,deviceInfo,it)
                }
            }else{
                showSleepDialog(context,firetv,client!!,deviceInfo)
            }
        }else{
            startDeviceFragment()
        }
    }
    /**
     * The template shared by the back, menu, rewind, fast-forward and play handlers: vibrate, make
     * the ad call, post the rating prompt, then send a single key if connected, or open the device
     * picker if not. Each differs only in its KeycodeFireTv value.
     */
    private fun onHomeClick(firetv:FireTv,deviceInfo: String, client: qe.v_2?){
        performVibrateAction()
        someFunction()
        visibleAdsNativeAds()
        val handler: Handler =  Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            showRating()
        }, 500)
        if(Singleton.getInstance().isConnected()){
            // With no attached context the key is silently not sent; the client is force-unwrapped
            // only inside that branch.
            context?.let {
                firetv.sendKeyPromiseForFireTv(KeycodeFireTv.home,client!!,deviceInfo, it) }
        }else{
            startDeviceFragment()
        }
    }
    /**
     * A tap while connected offers disconnection and shows the current label text in the dialog;
     * while disconnected it opens the device picker.
     */
    private fun onConnectClick(view: View){
        performVibrateAction()
        someFunction()
        visibleAdsNativeAds()
        if(Singleton.getInstance().isConnected()){
            showAlertDialogDisconnected(tvNameDevice)
        }else{
            startDeviceFragment()
        }
    }
    /**
     * Sends the back key as one press; there is no repeat here, unlike the D-pad directions.
     */
    private fun onBackClick(firetv: FireTv,deviceInfo: String, client: qe.v_2?){
        performVibrateAction()
        someFunction()
        visibleAdsNativeAds()
        val handler: Handler =  Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            showRating()
        }, 500)
        if(Singleton.getInstance().isConnected()){
            context?.let {
                firetv.sendKeyPromiseForFireTv(KeycodeFireTv.back,client!!,deviceInfo, it)
            }
        }else{
            startDeviceFragment()
        }
    }

    /**
     * Sends the menu key, with the same connection fallback as onHomeClick.
     */
    private fun onMenuClick(firetv: FireTv,deviceInfo: String, client: qe.v_2?){
        performVibrateAction()
        someFunction()
        visibleAdsNativeAds()
        val handler: Handler =  Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            showRating()
        }, 500)
        if(Singleton.getInstance().isConnected()){
            context?.let {
                firetv.sendKeyPromiseForFireTv(KeycodeFireTv.menu,client!!,deviceInfo,it)
            }
        }else{
            startDeviceFragment()
        }
    }
    /**
     * Sends the media rewind key once per click.
     */
    private fun onRewindClick(firetv: FireTv,deviceInfo: String, client: qe.v_2?){
        performVibrateAction()
        someFunction()
        visibleAdsNativeAds()
        val handler: Handler =  Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            showRating()
        }, 500)
        if (Singleton.getInstance().isConnected()){
            context?.let {
                firetv.sendKeyPromiseForFireTv(KeycodeFireTv.key_media_rewind,
                    client!!
                    ,deviceInfo,
                    it
                )
            }
        }else{
            startDeviceFragment()
        }
    }
    /**
     * Sends the media fast-forward key once per click.
     */
    private fun onFastForwardClick(firetv: FireTv,deviceInfo: String, client: qe.v_2?){
        performVibrateAction()
        someFunction()
        visibleAdsNativeAds()
        val handler: Handler =  Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            showRating()
        }, 500)
        if(Singleton.getInstance().isConnected()){
            context?.let {
                firetv.sendKeyPromiseForFireTv(KeycodeFireTv.key_media_fast_forward,client!!,deviceInfo,
                    it
                )
            }
        }else{
            startDeviceFragment()
        }
    }
    /**
     * Sends the play key once per click.
     */
    private fun onPlayClick(firetv: FireTv,deviceInfo: String, client: qe.v_2?){
        performVibrateAction()
        someFunction()
        visibleAdsNativeAds()
        val handler: Handler =  Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            showRating()
        }, 500)
        if(Singleton.getInstance().isConnected()) {
            context?.let {
                firetv.sendKeyPromiseForFireTv(KeycodeFireTv.play,client!!,deviceInfo, it )
            }
        }else{
            startDeviceFragment()
        }
    }
    /**
     * Opens the TV's settings by passing "settings" as the target of openAppForFireTV. Unlike the
     * app buttons, it does not call noShowInterstital.
     */
    private fun onSettingsClick(firetv: FireTv,deviceInfo: String, client: qe.v_2?){
        performVibrateAction()
        visibleAdsNativeAds()
        val handler: Handler =  Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            showRating()
        }, 500)
        if(Singleton.getInstance().isConnected()){
            context?.let { firetv.openAppForFireTV(deviceInfo,"settings", it,client!!) }
        }else{
            startDeviceFragment()
        }
    }
    /**
     * The three app buttons share this shape: noShowInterstital runs before the launch, and the
     * connection check comes first, with the negated condition.
     */
    private fun onNetflixClick(firetv: FireTv,deviceInfo: String, client: qe.v_2?){
        performVibrateAction()
        visibleAdsNativeAds()
        noShowInterstital()
        val handler: Handler =  Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            showRating()
        }, 500)
        if(!Singleton.getInstance().isConnected()){
            startDeviceFragment()

        }else{
            context?.let {
                firetv.openAppForFireTV(deviceInfo,netflix,it,client!!)
            }

        }
    }
    /**
     * Launches the app named by the youtube field.
     */
    private fun onYoutubeClick(firetv: FireTv,deviceInfo: String, client: qe.v_2?){
        performVibrateAction()
        visibleAdsNativeAds()
        noShowInterstital()
        val handler: Handler =  Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            showRating()
        }, 500)
        if(!Singleton.getInstance().isConnected()){
            startDeviceFragment()
        }else{
            context?.let {
                firetv.openAppForFireTV(deviceInfo,youtube,it,client!!)
            }
        }
    }
    /**
     * Launches the app named by the appleTV field.
     */
    private fun onAppleTvClick(firetv: FireTv,deviceInfo: String, client: qe.v_2?){
        performVibrateAction()
        visibleAdsNativeAds()
        noShowInterstital()
        val handler: Handler =  Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            showRating()
        }, 500)
        if(!Singleton.getInstance().isConnected()){
            startDeviceFragment()
        }else{
            context?.let {
                firetv.openAppForFireTV(deviceInfo,appleTV,it,client!!)
            }
        }
    }
    /**
     * Toggles between the two control areas only while connected. Because checkTab starts false,
     * the first click shows frameLayout, hides toTap (GONE) and switches the icon to tap_icon; the
     * next click reverses this, hiding frameLayout with INVISIBLE so it still keeps its space.
     */
    private fun onTabClick(view: View){
        performVibrateAction()
        someFunction()
        visibleAdsNativeAds()
        val handler: Handler =  Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            showRating()
        }, 500)
        if(Singleton.getInstance().isConnected()){
            if(checkTab){
                frameLayout!!.visibility=View.INVISIBLE
                toTap!!.visibility=View.VISIBLE
                imgTap!!.setImageResource(R.drawable.tap_green_icon)
                checkTab=false
            }else{
                frameLayout!!.visibility=View.VISIBLE
                toTap!!.visibility=View.GONE
                imgTap!!.setImageResource(R.drawable.tap_icon)
                checkTab=true
            }
        }else{
            startDeviceFragment()

        }
    }


    /**
     * There is no rating prompt here. When connected, KeyboardActivity is started from mContext,
     * while the Intent is built from the activity.
     */
    private fun onKeyboardClick(view: View) {
        performVibrateAction()
        visibleAdsNativeAds()
        noShowInterstital()
        if(!Singleton.getInstance().isConnected()){
            startDeviceFragment()
        }else{
            val intent = Intent(activity, KeyboardActivity::class.java)
            mContext.startActivity(intent)
        }

    }

    /**
     * Every lateinit view field used elsewhere is assigned here; a missing id leaves a
     * platform-typed null in a non-null field, which fails on first use.
     */
    private  fun setUpUI(view: View){
        linerTap=view.findViewById(R.id.liner_Tap)
        linerSleep=view.findViewById(R.id.liner_sleep)
        linerKeyboard=view.findViewById(R.id.liner_keyboard)

        frameLayout=view.findViewById(R.id.frameLayout)
        toTap=view.findViewById(R.id.toTap)
        imgTap=view.findViewById(R.id.imgTap)

        linerVoice=view.findViewById(R.id.liner_voice)

        dPadViewControl=view.findViewById(R.id.dPadView_remote_control)

        imgYoutube=view.findViewById(R.id.img_youtube)
        imgNetflix=view.findViewById(R.id.img_netflix)
        imgAppleTv=view.findViewById(R.id.img_appletv)

        imgBackward=view.findViewById(R.id.img_backward)
        linerHome=view.findViewById(R.id.liner_home)
        imgList=view.findViewById(R.id.img_list)
        imgForward=view.findViewById(R.id.img_forward)
        imgPlay=view.findViewById(R.id.img_play)
        imgRewind=view.findViewById(R.id.img_rewind)
        // The detector is built with this fragment as the listener, so the callbacks below handle
        // gestures fed in by tabLayout's touch listener.
        gestureDetector = GestureDetector(context,this)

        tabLayout=view.findViewById(R.id.tabLayout)

        linerConnect=view.findViewById(R.id.liner_connect)
        circleView=view.findViewById(R.id.circle_view)
        circleViewNoconnect=view.findViewById(R.id.circle_view_noconnect)
        tvNameDevice=view.findViewById(R.id.tv_nameDevice)
        linerSetting=view.findViewById(R.id.liner_setting)

        imgCloseFriday=view.findViewById(R.id.img_close_event_sale)
        imgBlackFriday=view.findViewById(R.id.img_event_sale)
        relativeLayoutBlackFriday=view.findViewById(R.id.relativeLayout_event_sale)

    }

    /**
     * Shows the connected or disconnected indicator, based only on Singleton.isConnected at the
     * moment of the call.
     */
    private  fun setTextName(){
        val isCheck=Singleton.getInstance().isConnected()

        if(isCheck){
            val nameDevice=Singleton.getInstance().getNameDevice()
            circleViewNoconnect.visibility=View.GONE
            circleView.visibility=View.VISIBLE
            // An empty stored name leaves the label text taken from the layout unchanged.
            if(nameDevice.isNotEmpty()){
                tvNameDevice.text=nameDevice
            }
        }else{
            circleViewNoconnect.visibility=View.VISIBLE
            circleView.visibility=View.GONE
            tvNameDevice.text=getString(R.string.tap_connect_device)
            circleView.setBackgroundResource(R.drawable.circle_background_off)
        }

    }


    /**
     * Inflates a custom layout into an AlertDialog and returns the dialog after showing it; the
     * device name is copied from the given label's current text.
     */
    fun showAlertDialogDisconnected(txtDevice: TextView):AlertDialog{
        val builder = AlertDialog.Builder(activity)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.item_cast,null)
        builder.setView(dialogView)

        val textNameDevi=dialogView.findViewById<TextView>(R.id.textNameDevice)
        val btnCancel=dialogView.findViewById<Button>(R.id.btn_cancel)
        val btnDisconnect=dialogView.findViewById<Button>(R.id.btnDisconnect)
        val nameDevice=txtDevice.text
        textNameDevi.text=nameDevice

        val dialog = builder.create()
        // Disconnect first clears the shared connection flag, then closes the device link and
        // empties the stored name, and finally resets the label and indicator background.
        // Afterwards, every handler that checks isConnected falls through to the device picker.
        btnDisconnect.setOnClickListener {
            Singleton.getInstance().setConnected(false)
            Singleton.getInstance().disconnectDevice()
            Singleton.getInstance().setNameDevice("")
            txtDevice.text=getString(R.string.tap_connect_device)
            circleView.setBackgroundResource(R.drawable.circle_background_off)
            dialog!!.dismiss()
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        return  dialog
    }
    /**
     * A plain confirmation dialog: Cancel only dismisses it, and Sleep sends the sleep key with
     * the passed-in client and address.
     */
    private fun showSleepDialog(context: Context?,firetv: FireTv, client: qe.v_2, ipAddress:String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Are you sleep")
        builder.setMessage("Do you want to sleep now?")
        builder.setPositiveButton("Sleep") { dialog, which ->
            if (context != null) {
                firetv.sendKeyPromiseForFireTv(KeycodeFireTv.sleep,client,ipAddress,context)
                // The flag is set only when a context existed to send with, so a failed send keeps
                // the confirmation for the next press.
                checkSleep=true
            }
        }
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }
    private fun someFunction() {
    }
    /**
     * Replaces whatever is in fragment_container with a fresh DeviceFragment, animating only its
     * entry, and adds the change to the back stack under the same tag, so Back returns to this
     * screen.
     */
    fun startDeviceFragment(){
        val deviceFragment= DeviceFragment()
        val findFragmentManager=requireActivity().supportFragmentManager
        val bundle=findFragmentManager.beginTransaction()
        bundle.setCustomAnimations(R.anim.slide_in_bottom,0,0,0)
        bundle.replace(R.id.fragment_container, deviceFragment,"findThisFragment")
        bundle.addToBackStack("findThisFragment")
        bundle.commit()
    }
    /**
     * The boolean is sent as the "key_event_sale" extra: the sale banner passes true, and the
     * voice button without a purchase passes false. The slide-in animation is applied through
     * ActivityOptions.
     */
    fun startPuchasesActivity(context: Context,isEventSale:Boolean = false){
        val options = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_bottom, 0)
        val intent=Intent(context,PurchasesActivity::class.java)
        intent.putExtra("key_event_sale",isEventSale)
        context.startActivity(intent,options.toBundle())


    }

    /**
     * i is the press state from DPadView, compared with MotionEvent action codes: ACTION_DOWN
     * starts sending and ACTION_UP stops it. Any other value does nothing.
     */
    private fun onDpadDirection(firetv: FireTv,client: qe.v_2?, deviceInfo: String, directionName: String?, i: Int) {
        if (i == MotionEvent.ACTION_DOWN) {
            // Pressed: repeat the direction key until released
            isRunningOnClickLong=true
            // Each press gets a new number, so a loop left over from an earlier press stops at its
            // next check even if this press has already been released.
            presses++
            someFunction()
            visibleAdsNativeAds()
            performVibrateAction()

            // Handle DPAD direction
            val keyCode = when (directionName) {
                "UP" -> KeycodeFireTv.dpad_up
                "DOWN" -> KeycodeFireTv.dpad_down
                "LEFT" -> KeycodeFireTv.dpad_left
                "RIGHT" -> KeycodeFireTv.dpad_right
                "CENTER" -> {
                    // CENTER sends select exactly once, then returns null, so it never starts the
                    // repeat loop. The direction keys skip this connection check, and the loop
                    // checks the connection instead.
                    if(Singleton.getInstance().isConnected()){
                        context?.let {
                            firetv. sendKeyPromiseForFireTv(KeycodeFireTv.select,client!!,deviceInfo, it)
                        }
                    }else{startDeviceFragment()}
                    null
                }
                else -> null
            }
            // A direction name that does not match (null or unknown) also yields null and sends
            // nothing.
            if (keyCode !=null ){
                startOnLongPressFireTv(firetv,keyCode,client!!,deviceInfo)
            }
        } else if (i == MotionEvent.ACTION_UP) {
            // Released: stop repeating
            val handler: Handler =  Handler(Looper.getMainLooper())
            handler.postDelayed(Runnable {
                showRating()
            }, 500)
            stopClickPressLong()
        }
    }
    /**
     * Only clears the flag; a running loop sees it at its next check, at most about 500 ms later.
     */
    private fun stopClickPressLong() {
        isRunningOnClickLong=false
    }
    /**
     * Returns the saved vibration switch state, or null when the fragment has no context; null
     * counts as off.
     */
    private fun checkRing():Boolean?{
        return context?.let {
            restoreSwitchState(it)
        }

    }

    /**
     * When ads are loaded and nothing has been purchased, AdsUtil may show an interstitial;
     * otherwise the host's native ad template is hidden.
     */
    private fun visibleAdsNativeAds(){
        if(Singleton.getInstance().isLoadAds() && !Singleton.getInstance().isPurchaseSuccess()){
            AdsUtil.ranDomeLoadInterstitalAds(activity)
        }
        else {
            activity?.findViewById<TemplateView>(R.id.templateView_nativeAds)?.visibility=View.GONE
        }
    }
    /**
     * Vibrates for 70 ms only when checkRing returns exactly true.
     */
    private fun performVibrateAction() {
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (checkRing()==true){
            vibrator.vibrate(70)
        }
    }

    /**
     * Returning false here does not stop later gestures, because tabLayout's touch listener passes
     * every event to the detector anyway.
     */
    override fun onDown(e: MotionEvent): Boolean {
        Log.d("TAG", "onDown: ")
        return false
    }

    /**
     * The dominant axis decides the key. For example, a fling from (100, 300) to (220, 260) gives
     * deltaX 120 and deltaY -40; since |deltaY| is not greater than |deltaX|, it is horizontal,
     * and deltaX > 0 sends dpad_right. The client and address are read fresh from Singleton.
     */
    override fun onFling(p0: MotionEvent?, p1: MotionEvent, p2: Float, p3: Float): Boolean {
        visibleAdsNativeAds()
        performVibrateAction()
        val deltaX = p1.x - p0!!.x
        val deltaY = p1.y - p0.y
        val firetv = FireTv()
        val client = Singleton.getInstance().getClient()
        val deviceInfo = Singleton.getInstance().getIpAddress()
        // Equal magnitudes, such as 50 and -50, fall to the horizontal branch; a zero delta on the
        // chosen axis returns without sending.
        if (Math.abs(deltaY) > Math.abs(deltaX)) {
            if (deltaY < 0) context?.let {
                firetv.sendKeyPromiseForFireTv(KeycodeFireTv.dpad_up,
                    client!!,
                    deviceInfo,
                    it
                )
            }// UP
            else if (deltaY > 0) context?.let {
                firetv.sendKeyPromiseForFireTv(KeycodeFireTv.dpad_down,
                    client!!,
                    deviceInfo,
                    it
                )
            } // DOWN
            else return true
        } else {
            if (deltaX > 0) context?.let {
                firetv.sendKeyPromiseForFireTv(KeycodeFireTv.dpad_right,
                    client!!,
                    deviceInfo, it
                )
            } // RIGHT
            else if (deltaX < 0) context?.let {
                firetv.sendKeyPromiseForFireTv(KeycodeFireTv.dpad_left,
                    client!!,
                    deviceInfo, it
                )
            } // LEFT
            else return true
        }

        return  true
    }

    override fun onLongPress(e: MotionEvent) {
        Log.d("TAG", "onLongPress: ")

    }

    /**
     * Scrolls are ignored, so dragging on the pad sends nothing until the finger is lifted as a
     * fling.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, p2: Float, p3: Float): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
        Log.d("TAG", "onShowPress: ")
    }

    /**
     * Any single tap on the pad sends select. The touch listener feeds this detector only while
     * connected, so no connection check is repeated here.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val firetv = FireTv()
        val client = Singleton.getInstance().getClient()
        val deviceInfo = Singleton.getInstance().getIpAddress()
        context?.let {
            firetv. sendKeyPromiseForFireTv(KeycodeFireTv.select,
                client!!,
                deviceInfo, it
            )
        }
        return true
    }

    /**
     * Sends the key immediately, then again every 500 ms on a GlobalScope coroutine while the key
     * is held. For example, holding for 1.2 s sends at 0, 500 and 1000 ms; the release at 1200 ms
     * clears the flag, and the check at 1500 ms ends the loop. Because GlobalScope is not tied to
     * the fragment, the loop depends on these flags to end.
     */
    fun  startOnLongPressFireTv(fireTvManager:FireTv,keycodeFireTv: KeycodeFireTv,client: qe.v_2,address:String,){
        // The press number is captured at launch; comparing it with presses is how a stale loop
        // detects that a newer press has taken over.
        val press = presses
        GlobalScope.launch {
            while (isRunningOnClickLong){
                if (press != presses) break
                if(Singleton.getInstance().isConnected()){
                    context?.let {
                        fireTvManager.sendKeyPromiseForFireTv(keycodeFireTv,client,address,it)
                    }
                }else{
                    // Switches to the main thread for the fragment transaction, since the loop
                    // itself runs on a background dispatcher.
                    withContext(Dispatchers.Main) {
                        startDeviceFragment()
                    }
                    // The picker opens once; the held key repeats no further.
                    break
                }

                delay(500)
            }
        }

    }

    /**
     * Each entry takes the fragment as its first argument and calls the matching instance method,
     * so Java callers can reach private handlers without changing their visibility.
     */
    companion object {
        // Java dispatchers (ViewClickDispatcher, HomeSwitchClickListener, FragmentSwitchClickListener,
        // FragmentClickListener, FragmentTouchListener, CastDialogClickListener, TextViewDialogClickListener) reach this screen's handlers through these.
        @JvmStatic
        fun onConnectClick(fragment: HomeFireTVFragment, view: View) = fragment.onConnectClick(view)
        /**
         * Forwards to onKeyboardClick with the given view.
         */
        @JvmStatic
        fun onKeyboardClick(fragment: HomeFireTVFragment, view: View) = fragment.onKeyboardClick(view)
        /**
         * Forwards to onTabClick, which toggles the pad only while connected.
         */
        @JvmStatic
        fun onTabClick(fragment: HomeFireTVFragment, view: View) = fragment.onTabClick(view)
        /** The sale banner's close button: its own listener runs. */
        @JvmStatic
        fun onFireTvClick(fragment: HomeFireTVFragment, view: View) = fragment.imgCloseFriday.performClick()
        /** The touch pad, under the name FragmentTouchListener case 0 calls: the event goes to tabLayout's own touch listener. */
        @JvmStatic
        fun `setupListeners$lambda13`(fragment: HomeFireTVFragment, view: View, event: MotionEvent) = fragment.tabLayout.dispatchTouchEvent(event)
        /** The disconnect dialog's Cancel. */
        @JvmStatic
        fun dismissDialog(dialog: AlertDialog, view: View?) = dialog.dismiss()
        /** The disconnect dialog's Disconnect: its own listener runs. */
        @JvmStatic
        fun onDisconnectConfirm(textView: TextView, fragment: HomeFireTVFragment, dialog: AlertDialog, view: View?) =
            dialog.findViewById<Button>(R.id.btnDisconnect).performClick()

        // The Java dispatchers FireTv*ClickListener, FireTvKeyPadFunction, HomeFireTVRunnable and
        // FragmentSetupSupplier (view.fragment), and the adapters' FireTvClickListener(2),
        // FavouriteClickListener, DeviceActionClickListener and VizioAppClickListener call the
        // Fire TV buttons under these names, with the device, address and client they captured.
        // A name that tells no button goes to the handler its dispatcher's name points at.
        @JvmStatic
        fun onRewindClick(fragment: HomeFireTVFragment, firetv: FireTv, deviceInfo: String, client: qe.v_2?, view: View?) =
            fragment.onRewindClick(firetv, deviceInfo, client)
        /**
         * Runs the home key handler; the trailing view argument is not used.
         */
        @JvmStatic
        fun `bindActions$lambda18`(fragment: HomeFireTVFragment, firetv: FireTv, deviceInfo: String, client: qe.v_2?, view: View?) =
            fragment.onHomeClick(firetv, deviceInfo, client)
        /**
         * Runs the menu key handler.
         */
        @JvmStatic
        fun `bindActions$lambda12`(fragment: HomeFireTVFragment, firetv: FireTv, deviceInfo: String, client: qe.v_2?, view: View?) =
            fragment.onMenuClick(firetv, deviceInfo, client)
        /**
         * Runs the sleep handler, including its first-time confirmation dialog.
         */
        @JvmStatic
        fun `setupListeners$lambda8`(fragment: HomeFireTVFragment, firetv: FireTv, deviceInfo: String, client: qe.v_2?, view: View?) =
            fragment.onSleepClick(firetv, deviceInfo, client)
        /**
         * Runs the settings opener.
         */
        @JvmStatic
        fun `setupListeners$lambda14`(fragment: HomeFireTVFragment, firetv: FireTv, deviceInfo: String, client: qe.v_2?, view: View?) =
            fragment.onSettingsClick(firetv, deviceInfo, client)
        /**
         * Runs the back key handler.
         */
        @JvmStatic
        fun `bindActions$lambda10`(fragment: HomeFireTVFragment, firetv: FireTv, deviceInfo: String, client: qe.v_2?, view: View?) =
            fragment.onBackClick(firetv, deviceInfo, client)
        /**
         * Launches the appleTV package through onAppleTvClick.
         */
        @JvmStatic
        fun onAppleTvClick(fragment: HomeFireTVFragment, firetv: FireTv, deviceInfo: String, client: qe.v_2?, view: View?) =
            fragment.onAppleTvClick(firetv, deviceInfo, client)
        /**
         * Runs the play key handler.
         */
        @JvmStatic
        fun onFireTvKeyClick(fragment: HomeFireTVFragment, firetv: FireTv, deviceInfo: String, client: qe.v_2?, view: View?) =
            fragment.onPlayClick(firetv, deviceInfo, client)
        /**
         * Launches the youtube package through onYoutubeClick.
         */
        @JvmStatic
        fun onFireTvCommandClick(fragment: HomeFireTVFragment, firetv: FireTv, deviceInfo: String, client: qe.v_2?, view: View?) =
            fragment.onYoutubeClick(firetv, deviceInfo, client)
        /**
         * Runs the fast-forward handler.
         */
        @JvmStatic
        fun onFireTvButtonClick(fragment: HomeFireTVFragment, firetv: FireTv, deviceInfo: String, client: qe.v_2?, view: View?) =
            fragment.onFastForwardClick(firetv, deviceInfo, client)
        /**
         * Launches the netflix package through onNetflixClick.
         */
        @JvmStatic
        fun onFireTvActionClick(fragment: HomeFireTVFragment, firetv: FireTv, deviceInfo: String, client: qe.v_2?, view: View?) =
            fragment.onNetflixClick(firetv, deviceInfo, client)
        /** The D-pad, as setUpListener's direction listener. */
        @JvmStatic
        fun onDpadDirection(fragment: HomeFireTVFragment, firetv: FireTv, client: qe.v_2?, deviceInfo: String,
                                         direction: DPadView.Direction?, state: Int): Any {
            fragment.onDpadDirection(firetv, client, deviceInfo, direction?.name, state)
            // Declared as returning Any so that Java callers get a value; Unit is returned after
            // the press has been handled.
            return Unit
        }
        /** The rating prompt that every Fire TV button posts 500 ms after its click. */
        @JvmStatic
        fun runPendingAction(fragment: HomeFireTVFragment) = fragment.showRating()
        /**
         * Same as runPendingAction: shows the rating prompt immediately, with no delay.
         */
        @JvmStatic
        fun runDelayedAction(fragment: HomeFireTVFragment) = fragment.showRating()
        /** The sale dialog's buy button: the purchase screen, as the sale banner's touch listener opens it. */
        @JvmStatic
        fun openPurchasesActivity(fragment: HomeFireTVFragment): Any {
            fragment.startPuchasesActivity(fragment.mContext, true)
            // Uses the mContext saved in onAttach, so it must run only after the fragment has been
            // attached.
            return Unit
        }
    }

}
