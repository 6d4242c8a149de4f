/*
 * Runs the app's one screen: onCreate sets up ads, billing, in-app updates, analytics, the device
 * picker and TV discovery, and the other methods then swap fragments between two containers as the
 * bottom navigation or callers ask. Connections go through the DevicePicker dialog or Singleton's
 * pick listener; both attach deviceListener to mConnectableDevice, which shows and dismisses the
 * pairing dialogs and drops the device on failure or disconnect. Whether each ad view shows is
 * decided again from Singleton flags on every screen change and network change. Network broadcasts
 * reach onNetworkChanged through a receiver registered at the end of onCreate and unregistered in
 * onDestroy.
 */
package com.elvebex.universalremote.view

import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.device.DevicePicker
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.CastDiscoveryProvider
import com.connectsdk.discovery.provider.FireTVDiscoveryProvider
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.discovery.provider.ZeroconfDiscoveryProvider
import com.connectsdk.service.AirPlayService
import com.connectsdk.service.CastService
import com.connectsdk.service.DIALService
import com.connectsdk.service.DLNAService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.FireTVService
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.config.ServiceConfig
import com.connectsdk.service.config.WebOSTVServiceConfig
import com.connectsdk.service.roku.AndroidService
import com.connectsdk.service.roku.NewAndroidService
import com.connectsdk.service.roku.VizioService
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.elvebex.universalremote.R
import com.elvebex.universalremote.appPurchases.BillingCallback
import com.elvebex.universalremote.appPurchases.BillingUtils
import com.elvebex.universalremote.appPurchases.PurchasesActivity
import com.elvebex.universalremote.notification.NotificationScheduler
import com.elvebex.universalremote.util.AdsUtil
import com.elvebex.universalremote.util.AppOpenAdManager
import com.elvebex.universalremote.util.InApp
import com.elvebex.universalremote.util.LanguageUtils
import com.elvebex.universalremote.util.NameDevice
import com.elvebex.universalremote.util.NetworkChangeListener
import com.elvebex.universalremote.util.OnBlackListener
import com.elvebex.universalremote.util.PermissionUtils
import com.elvebex.universalremote.util.ReloadAds
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.util.loadNativeAds
import com.elvebex.universalremote.util.showInterstital
import com.elvebex.universalremote.view.fragment.AccessPermissionFragment
import com.elvebex.universalremote.view.fragment.AppsDeviceFragment
import com.elvebex.universalremote.view.fragment.CastFragment
import com.elvebex.universalremote.view.fragment.DeviceFragment
import com.elvebex.universalremote.view.fragment.HomeFireTVFragment
import com.elvebex.universalremote.view.fragment.HomeFragment
import com.elvebex.universalremote.view.fragment.HomeSmartTVFragment
import com.elvebex.universalremote.view.fragment.SettingFragment
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The overrides showAds, checkAndStartPurchasesActivity, onBlack and onNetworkChanged are the
 * callbacks that the three listener interfaces bring in.
 */
class MainActivity : AppCompatActivity(), OnBlackListener, BillingCallback, NetworkChangeListener {

    private var bottomNavigationView: BottomNavigationView? = null

    /**
     * initializeFragments creates each of these once, so every tab switch reuses the same
     * instance. displayDefaultFragment does not: it builds a new DeviceFragment each time.
     */
    private var homeFragment: Fragment? = null
    private var homeFireTVFragment: Fragment? = null
    private var homeSmartTVFragment: Fragment? = null
    private var castFragment: Fragment? = null
    private var listDeviceFragment: Fragment? = null
    private var settingFragment: Fragment? = null

    /**
     * Assigned only in isCheckAdNativeAds. replaceFragment and replaceFragmentIsNativeAds read it,
     * so that call must come first; onCreate makes it near its end, before any tab can be tapped.
     */
    private lateinit var frameLayoutNativeAds: TemplateView
    /**
     * Assigned at the start of onCreate. showAds checks isInitialized because it is a callback and
     * may be reached before onCreate has set this.
     */
    private lateinit var frameLayoutBannerAdmob: FrameLayout
    private var sharedPreferences: SharedPreferences? = null
    private val PREF_NAME = "MyPrefs"
    private var mDialog: AlertDialog? = null
    /**
     * Registered in setupReciverCheckNetwork with this activity as its listener, and unregistered
     * in onDestroy.
     */
    private val receiverIsCheckNetWork = NotificationScheduler.NotificationReceiver()
    private var firebaseAnalytics: FirebaseAnalytics? = null

    // Check mobile ads initialization
    private var isMobileAdsInitializeCalled = AtomicBoolean(false)
    private var appOpenAdManager: AppOpenAdManager? = null

    private var billingClient: BillingClient? = null

    /**
     * Built when the activity is constructed. The billing client made in onCreate forwards every
     * purchase update to it.
     */
    private val purchasesUpdatedListener: PurchasesUpdatedListener =
        BillingUtils.createPurchasesUpdatedListener(this)

    private var inAppUpdate: InApp? = null

    /**
     * Set from outside through setReloadAds. onNetworkChanged asks it to reload only when it is
     * non-null.
     */
    private var reloadAds: ReloadAds? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById below, and the banner frame is fetched
        // first because later steps in onCreate depend on it.
        setContentView(R.layout.activity_main)
        MobileAds.initialize(this) {}
        frameLayoutBannerAdmob = findViewById(R.id.frameLayout_bannerAdmob)
        sharedPreferences =
            getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

        PermissionUtils.requestNotificationPermission(this)
        // This device is built only so its services can be walked. Any WebOSTVServiceConfig found
        // among them is given a server certificate string.
        val device = ConnectableDevice("", "", "", "")
        val services: Collection<DeviceService> =
            device.services
        for (service in services) {
            val config: ServiceConfig = service.serviceConfig
            if (config is WebOSTVServiceConfig) {
                config.setServerCertificate("key")
            }
        }
        for (service in device.services) {
            if (service.serviceConfig is WebOSTVServiceConfig) {
            }
        }
        // Khởi tạo appOpenAdManager
        lifecycleScope.launch {
            // No app-open ad manager is made once Singleton records a purchase.
            appOpenAdManager = if (!Singleton.getInstance().isPurchaseSuccess) {
                AppOpenAdManager(this@MainActivity)
            } else {
                null
            }
            delay(1000)
        }
        Singleton.getInstance().initContext(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Called for its side effect: on first launch it stores the current time. The returned
        // flag is not used here.
        isFirstTime()
        // Must exist before checkForAppUpdate below, and before onResume, onActivityResult and
        // onDestroy, which all dereference it with !!.
        inAppUpdate = InApp(this)
        // Khởi tạo các fragments
        initializeFragments()

        // Thiết lập BottomNavigationView
        setupBottomNavigationView()

        // Hiển thị fragment mặc định
        displayDefaultFragment()

        // Thiết lập DevicePicker
        setupPicker()
        // TVs picked in DeviceFragment report to deviceListener as the picker's do: its pairing
        // dialog shows while the TV asks its user, and goes when the TV is ready.
        Singleton.getInstance().setDevicePickListener { device ->
            mConnectableDevice?.removeListener(deviceListener)
            // The old device was detached above, so deviceListener now hears from this device
            // only.
            mConnectableDevice = device
            device.addListener(deviceListener)
            mDevicePicker!!.pickDevice(device)
        }

        // Đăng ký device types và dịch vụ từ xa
        getDiscoveryManager()

        inAppUpdate!!.checkForAppUpdate()

        Singleton.getInstance().setActivity(this)
        logEventFirebase()
        BillingUtils.setBillingCallback(this)
        // Purchase updates from this client pass straight to purchasesUpdatedListener.
        // connectToGooglePlayBilling below receives the built client.
        val client = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult, list ->
                purchasesUpdatedListener.onPurchasesUpdated(billingResult, list)
            }
            .build()
        billingClient = client
        BillingUtils.connectToGooglePlayBilling(client)
        // saveSwitchState stores true only while the vibrate preference is on.
        saveSwitchState(true)
        isCheckAdNativeAds()
        // Registered last, so a network broadcast cannot reach onNetworkChanged before the banner
        // frame and ad views are set up.
        setupReciverCheckNetwork()
    }

    /**
     * switchState is written only when enable_vibrate is true or missing. For example, with
     * enable_vibrate false, this call leaves switchState unchanged.
     */
    private fun saveSwitchState(isChecked: Boolean) {
        val sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE)
        val enableVibrate = sharedPreferences.getBoolean("enable_vibrate", true)
        if (enableVibrate) {
            sharedPreferences.edit()
                .putBoolean("switchState", isChecked)
                .apply()
        }
    }

    /**
     * These are plain instances. Nothing is added to the fragment manager until a tab or onBlack
     * places them.
     */
    private fun initializeFragments() {
        homeFragment = HomeFragment()
        castFragment = CastFragment()
        listDeviceFragment = AppsDeviceFragment()
        settingFragment = SettingFragment()
        homeFireTVFragment = HomeFireTVFragment()
        homeSmartTVFragment = HomeSmartTVFragment()
    }

    /**
     * Every branch returns true, so the tapped item is shown as selected. Cast and list go to the
     * native-ad container, setting goes to the main container, and home lets displayHome choose a
     * home variant.
     */
    private fun setupBottomNavigationView() {
        bottomNavigationView = findViewById(R.id.bottom_navigation)
        bottomNavigationView?.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu_cast -> {
                    castFragment?.let { replaceFragmentIsNativeAds(it, item) }
                    true
                }

                R.id.menu_home -> {
                    findViewById<Toolbar>(R.id.toolbar_main).visibility = View.GONE
                    displayHome()
                    isCheckAdNativeAds()
                    true
                }

                R.id.menu_list -> {
                    listDeviceFragment?.let { replaceFragmentIsNativeAds(it, item) }
                    true
                }

                R.id.menu_setting -> {
                    settingFragment?.let { replaceFragment(it, item) }
                    isCheckAdNativeAds()
                    true
                }

                else -> true
            }
        }
    }

    /**
     * The bottom navigation is hidden here and only displayHome shows it again, so the device list
     * appears without tabs.
     */
    private fun displayDefaultFragment() {
        bottomNavigationView?.visibility = View.GONE
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            DeviceFragment()
        ).commit()
    }

    /**
     * Every callback here works on mConnectableDevice rather than on the device it is passed. The
     * dialog calls use !!, which relies on setupPicker having run.
     */
    private val deviceListener: ConnectableDeviceListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice) {
            Log.d("2ndScreenAPP", "onPairingSuccess")
            // The device is ready, so whichever pairing prompt is still open is closed before the
            // success is logged.
            if (mPairingAlertDialog!!.isShowing()) {
                mPairingAlertDialog!!.dismiss()
            }
            if (mPairingCodeDialog!!.isShowing()) {
                mPairingCodeDialog!!.dismiss()
            }
            registerSuccess()
        }

        override fun onDeviceDisconnected(device: ConnectableDevice) {
            Log.d("2ndScreenAPP", "Device Disconnected")
            connectEnded()
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice,
            added: List<String>,
            removed: List<String>
        ) {
            Log.d("2ndScreenAPP", "onCapabilityUpdated")
        }

        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            Log.d("2ndScreenAPP", "onConnectFailed")
            // The field is passed rather than the callback's device, so connectFailed detaches and
            // disconnects the currently picked device.
            connectFailed(mConnectableDevice)
        }

        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: DeviceService.PairingType
        ) {
            Log.d("2ndScreenAPP", "Connected to " + mConnectableDevice!!.ipAddress)
            // FIRST_SCREEN means the user confirms on the TV, so only the alert shows. PIN_CODE
            // and MIXED need a code typed here. NONE shows nothing.
            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN -> {
                    Log.d("2ndScreenAPP", "First Screen")
                    mPairingAlertDialog!!.show()
                }

                DeviceService.PairingType.PIN_CODE, DeviceService.PairingType.MIXED -> {
                    Log.d("2ndScreenAPP", "Pin Code")
                    mPairingCodeDialog!!.show()
                }

                DeviceService.PairingType.NONE -> {}
            }
        }
    }

    private var mDevicePicker: DevicePicker? = null
    private var mConnectableDevice: ConnectableDevice? = null
    private var mPairingAlertDialog: AlertDialog? = null
    private var mPairingCodeDialog: AlertDialog? = null

    /**
     * Builds three dialogs once: the device list kept in mDialog, the confirm-on-TV alert and the
     * pairing-code prompt. Later code shows them and dismisses them, and does not create new ones.
     */
    private fun setupPicker() {
        mDevicePicker = DevicePicker(this)
        mDialog = mDevicePicker!!.getPickerDialog("Device List")
            { arg0: AdapterView<*>, arg1: View?, arg2: Int, arg3: Long ->
                val adapterView: AdapterView<*> = arg0
                // The list adapter holds ConnectableDevice items, so the cast picks up the tapped
                // device. The listener is attached before connect so that no connection event is
                // missed.
                val selectedDevice: Any? = adapterView.getItemAtPosition(arg2)
                mConnectableDevice = selectedDevice as ConnectableDevice
                mConnectableDevice!!.addListener(deviceListener)
                mConnectableDevice!!.setPairingType(null)
                mConnectableDevice!!.connect()
                mDevicePicker!!.pickDevice(mConnectableDevice)
            }
        // Okay has no handler and only closes the alert. Cancel closes the picker and runs
        // hConnectToggle, which drops the current device.
        mPairingAlertDialog = AlertDialog.Builder(this)
            .setTitle("Pairing with TV")
            .setMessage("Please confirm the connection on your TV")
            .setPositiveButton("Okay", null)
            .setNegativeButton("Cancel"
            ) { arg0, arg1 ->
                mDevicePicker!!.cancelPicker()
                hConnectToggle()
            }
            .create()
        // One EditText serves every showing of the code dialog. The keyboard is hidden through its
        // window token after either button.
        val input = EditText(this)
        input.setInputType(InputType.TYPE_CLASS_TEXT)
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        mPairingCodeDialog = AlertDialog.Builder(this)
            .setTitle("Enter Pairing Code on TV")
            .setView(input)
            .setPositiveButton(android.R.string.ok
            ) { arg0, arg1 ->
                if (mConnectableDevice != null) {
                    val value: String = input.text.toString()
                    // Characters up to the space are trimmed from both ends. For example, "
                    // 1234\n" is sent as "1234".
                    mConnectableDevice!!.sendPairingKey(value.trim { it <= ' ' })
                    inputManager.hideSoftInputFromWindow(input.windowToken, 0)
                }
            }
            .setNegativeButton(android.R.string.cancel
            ) { arg0, arg1 ->
                mDevicePicker!!.cancelPicker()
                hConnectToggle()
                inputManager.hideSoftInputFromWindow(input.windowToken, 0)
            }
            .create()
    }

    /**
     * The log line needs the argument, but the cleanup works on the field: it detaches the
     * listener, disconnects, and clears mConnectableDevice so that hConnectToggle shows the picker
     * next time.
     */
    fun connectFailed(connectableDevice: ConnectableDevice?) {
        if (connectableDevice != null) Log.d("2ndScreenAPP", "Failed to connect to " + connectableDevice.ipAddress)
        if (mConnectableDevice != null) {
            mConnectableDevice!!.removeListener(deviceListener)
            mConnectableDevice!!.disconnect()
            mConnectableDevice = null
        }
    }

    /**
     * Both pairing dialogs are closed. The device is then kept only while it is still connecting;
     * otherwise it is detached and forgotten. mConnectableDevice must be non-null here.
     */
    fun connectEnded() {
        if (mPairingAlertDialog!!.isShowing()) {
            mPairingAlertDialog!!.dismiss()
        }
        if (mPairingCodeDialog!!.isShowing()) {
            mPairingCodeDialog!!.dismiss()
        }
        if (mConnectableDevice!!.isConnecting) {
            // keep the device while it is still connecting
        } else {
            mConnectableDevice!!.removeListener(deviceListener)
            mConnectableDevice = null
        }
    }

    fun registerSuccess() {
        Log.d("2ndScreenAPP", "successful register")
        // Logs the same analytics event that onCreate logs.
        logEventFirebase()
    }

    /**
     * With a device it disconnects if connected, detaches and clears the device. Without one it
     * reopens the picker dialog. Nothing happens while the activity is finishing, so no dialog
     * opens on a closing window.
     */
    private fun hConnectToggle() {
        if (!this.isFinishing) {
            if (mConnectableDevice != null) {
                if (mConnectableDevice!!.isConnected) {
                    mConnectableDevice!!.disconnect()
                }
                mConnectableDevice!!.removeListener(deviceListener)
                mConnectableDevice = null
            } else {
                mDialog!!.show()
            }
        }
    }

    /**
     * Pairing level ON lets services request pairing, which is what reaches onPairingRequired.
     * Each registerDeviceService call pairs one service class with the provider that finds it.
     */
    private fun getDiscoveryManager() {
        // The following lines connect Service with Discovery
        val discoveryManager = DiscoveryManager.getInstance()
        discoveryManager.registerDefaultDeviceTypes()
        discoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.ON)
        discoveryManager.setServiceIntegration(true)
        // Register support for specific devices.
        try {
            // All ten registrations share one try, so a ClassNotFoundException skips the ones
            // after the failing call. discoveryManager.start() still runs afterwards.
            discoveryManager.registerDeviceService(
                AirPlayService::class.java,
                ZeroconfDiscoveryProvider::class.java
            )
            discoveryManager.registerDeviceService(
                WebOSTVService::class.java,
                SSDPDiscoveryProvider::class.java
            )
            discoveryManager.registerDeviceService(
                DLNAService::class.java,
                SSDPDiscoveryProvider::class.java
            )
            discoveryManager.registerDeviceService(
                DIALService::class.java,
                SSDPDiscoveryProvider::class.java
            )
            discoveryManager.registerDeviceService(
                DeviceService::class.java,
                SSDPDiscoveryProvider::class.java
            )
            discoveryManager.registerDeviceService(
                AndroidService::class.java,
                ZeroconfDiscoveryProvider::class.java
            )
            discoveryManager.registerDeviceService(
                NewAndroidService::class.java,
                ZeroconfDiscoveryProvider::class.java
            )
            discoveryManager.registerDeviceService(
                VizioService::class.java,
                ZeroconfDiscoveryProvider::class.java
            )
            discoveryManager.registerDeviceService(
                FireTVService::class.java,
                FireTVDiscoveryProvider::class.java
            )
            discoveryManager.registerDeviceService(
                CastService::class.java,
                CastDiscoveryProvider::class.java
            )
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        discoveryManager.start()
    }

    /**
     * This runs before onCreate, so preferences are read from newBase. The stored language wins;
     * the device's current language is used both when the key is missing and when it holds null.
     */
    public override fun attachBaseContext(newBase: Context) {
        val sharedPreferences = newBase.getSharedPreferences("MyPrefs", MODE_PRIVATE)
        val language = sharedPreferences.getString(
            "key_apply_language",
            getCurrentLanguage(newBase)
        ) ?: getCurrentLanguage(newBase)
        val context = LanguageUtils.setLocale(newBase, language)
        super.attachBaseContext(context)
    }

    /**
     * The language code of the first configured locale, for example "en" for an English first
     * locale.
     */
    private fun getCurrentLanguage(context: Context): String {
        val configuration = context.resources.configuration
        return configuration.locales[0].language
    }

    // network change listener
    override fun onNetworkChanged(isWifi: Boolean) {
        // isWifi is not read: any connectivity change reloads the banner, and it also reloads
        // whatever ReloadAds was registered.
        isCheckAdMod()

        reloadAds?.loadAds()
    }

    /**
     * Sets up the layout for the main container: the native ad, the native-ad container and the
     * toolbar are hidden, and the banner shows only when the last banner load succeeded and
     * nothing was purchased. The interstitial counter rises on every call, ads or not.
     */
    private fun replaceFragment(fragment: Fragment, item: MenuItem?) {
        val singleton = Singleton.getInstance()
        //checkAds
        if (singleton.isLoadAds && !singleton.isPurchaseSuccess) {
            frameLayoutNativeAds.visibility = View.GONE
            // An interstitial is tried only when ads are on and no purchase is recorded. The
            // native ad is hidden in both branches.
            AdsUtil.ranDomeLoadInterstitalAds(this)
        } else {
            frameLayoutNativeAds.visibility = View.GONE
        }
        singleton.numberLoadInterstitalAds++
        findViewById<LinearLayout>(R.id.linear_native)?.visibility = View.GONE
        findViewById<FrameLayout>(R.id.fragment_container)?.visibility = View.VISIBLE
        findViewById<TemplateView>(R.id.templateView_nativeAds).visibility = View.GONE
        findViewById<Toolbar>(R.id.toolbar_main).visibility = View.GONE

        if (singleton.isLoadBannerAds && !singleton.isPurchaseSuccess) frameLayoutBannerAdmob.visibility =
            View.VISIBLE
        else {
            frameLayoutBannerAdmob.visibility = View.GONE
        }
        // The permission screen pops itself, so it goes on the back stack (commitNow takes none).
        if (fragment is AccessPermissionFragment) supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment).addToBackStack(null).commit()
        else
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            fragment
        ).commitNow()
        // item is null when onBlack calls this, so no tab changes then.
        item?.isChecked = true
    }

    /**
     * The reverse of replaceFragment: the main container is hidden, and the native-ad linear
     * layout and the toolbar are shown. The banner is always hidden, and the native ad shows when
     * isLoadInterstitalAds is set and nothing was purchased. The interstitial counter is not
     * touched here.
     */
    private fun replaceFragmentIsNativeAds(fragment: Fragment, item: MenuItem?) {
        val singleton = Singleton.getInstance()
        //checkAds
        if (singleton.isLoadAds && !singleton.isPurchaseSuccess) {
            frameLayoutNativeAds.visibility = View.GONE
            AdsUtil.ranDomeLoadInterstitalAds(this)
        } else {
            frameLayoutNativeAds.visibility = View.GONE
        }
        findViewById<FrameLayout>(R.id.fragment_container)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.linear_native)?.visibility = View.VISIBLE
        findViewById<Toolbar>(R.id.toolbar_main).visibility = View.VISIBLE

        frameLayoutBannerAdmob.visibility = View.GONE
        if (singleton.isLoadInterstitalAds && !singleton.isPurchaseSuccess) frameLayoutNativeAds.visibility =
            View.VISIBLE
        else {
            frameLayoutNativeAds.visibility = View.GONE
        }
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container_isNativeAds,
            fragment
        ).commitNow()
        item?.isChecked = true
    }

    /**
     * Picks the home fragment from Singleton's connection state and shows it in the main container
     * along with the bottom navigation. The cast fragment is removed first so that it does not
     * stay attached.
     */
    private fun displayHome() {
        try {
            val singleton = Singleton.getInstance()
            //checkAds
            if (!singleton.isLoadAds || singleton.isPurchaseSuccess) {
                findViewById<TemplateView>(R.id.templateView_nativeAds).visibility =
                    View.GONE
            }

            findViewById<FrameLayout>(R.id.fragment_container)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.linear_native)?.visibility = View.GONE
            if (castFragment != null) {
                supportFragmentManager.beginTransaction().remove(castFragment!!).commit()
            }
            findViewById<Toolbar>(R.id.toolbar_main).visibility = View.GONE
            bottomNavigationView?.visibility = View.VISIBLE
            if (singleton.isLoadBannerAds && !singleton.isPurchaseSuccess) {
                frameLayoutBannerAdmob.visibility =
                    View.VISIBLE
            } else {
                frameLayoutBannerAdmob.visibility = View.GONE
            }
            // This default string matches no NameDevice value, so when not connected the else
            // branch gives homeFragment.
            var nameDevice: Any? = "HomeFragment"

            if (singleton.isConnected) {
                nameDevice = singleton.typeDevice
            } else {
                singleton.nameDevice = ""
            }
            var fragment: Fragment? = null

            Log.d("####", "displayDefaultFragment: $nameDevice")
            // When connected, typeDevice picks the variant. For example, any of the four values in
            // the third branch gives homeSmartTVFragment, and any unlisted value gives
            // homeFragment.
            fragment = when (nameDevice) {
                NameDevice.Roku -> {
                    homeFragment
                }

                NameDevice.Amazon -> {
                    homeFireTVFragment
                }

                NameDevice.Samsung, NameDevice.LG, NameDevice.AndroidTv, NameDevice.Vizio -> {
                    homeSmartTVFragment
                }

                else -> {
                    homeFragment
                }
            }
            // A commit after onSaveInstanceState throws, so the swap is skipped while the state is
            // saved. Other IllegalStateExceptions in this block are logged by the catch.
            if (!supportFragmentManager.isStateSaved) {
                supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_container,
                    fragment!!
                ).commit()
            }
        } catch (e: IllegalStateException) {
            Log.d("####", "displayDefaultFragment: " + e.message)
        }
    }

    override fun showAds() {
        // runOnUiThread lets this callback arrive from any thread while the views are still
        // touched on the main thread.
        runOnUiThread {
            if (::frameLayoutBannerAdmob.isInitialized) {
                if (Singleton.getInstance().isLoadAds) {
                    loadBannerAds()
                } else {
                    frameLayoutBannerAdmob.visibility = View.GONE
                }
            } else {
                Log.e("MainActivity", "frameLayoutBannerAdmob Initialized")
            }
        }
    }

    /**
     * A stored value of 0, or no value at all, means this is the first launch. The time saved then
     * makes every later call return false.
     */
    private fun isFirstTime(): Boolean {
        val firstTime =
            getSharedPreferences(PREF_NAME, MODE_PRIVATE).getLong("firstTime", 0L) == 0L
        if (firstTime) {
            saveFirstTime()
        }
        return firstTime
    }

    private fun saveFirstTime() {
        val editor =
            getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit()
        editor.putLong("firstTime", Date().time)
        editor.apply()
    }

    public override fun onResume() {
        super.onResume()
        val singleton = Singleton.getInstance()
        // The flag is cleared before it is acted on, so a return from purchasing redraws the
        // screen only once: home if a device is connected, otherwise the device list.
        if (singleton.isCheckBackPurchaseSuccess) {
            singleton.isCheckBackPurchaseSuccess = false
            if (singleton.isConnected) {
                displayHome()
            } else {
                displayDefaultFragment()
            }
        }
        inAppUpdate!!.onResume()

        if (singleton.isLoadAdsOnBack && !singleton.isPurchaseSuccess && singleton.isLoadAds) {
            // Setting statusLoadAppOpenAd here blocks the purchases screen check below in this
            // same onResume. For example, with both isLoadAdsOnBack and isOpenPurchasesActivity
            // set, only the interstitial is scheduled.
            singleton.statusLoadAppOpenAd = true
            singleton.isLoadAdsOnBack = false
            Handler(Looper.getMainLooper()).postDelayed({
                showInterstital(this, "YOUR_INTERSTITIAL_AD_UNIT_ID")
            }, 500)
        }
        // When the purchases screen opens, isOpenPurchasesActivity is cleared first, so it opens
        // at most once per setting of the flag, 500 ms after resume.
        if (singleton.isOpenPurchasesActivity && !singleton.statusLoadAppOpenAd &&
            !singleton.isPurchaseSuccess
        ) {
            singleton.isOpenPurchasesActivity = false
            Handler(Looper.getMainLooper()).postDelayed({
                startPurchasesActivity()
            }, 500)
        }
    }

    /**
     * This also assigns the lateinit native-ad view that the replace methods read. The view is
     * hidden in both branches; loadNativeAds receives the view only when ads are on and nothing
     * was purchased.
     */
    private fun isCheckAdNativeAds() {
        frameLayoutNativeAds = findViewById(R.id.templateView_nativeAds)
        val singleton = Singleton.getInstance()
        if (singleton.isLoadAds && !singleton.isPurchaseSuccess) {
            frameLayoutNativeAds.visibility = View.GONE
            loadNativeAds(this, frameLayoutNativeAds)
        } else {
            frameLayoutNativeAds.visibility = View.GONE
        }
    }

    /**
     * A new banner load starts whenever ads are on, but visibility uses isLoadBannerAds as it
     * stands now. The new load's listener updates that flag later, so this call shows or hides
     * according to the previous load's result.
     */
    private fun isCheckAdMod() {
        val singleton = Singleton.getInstance()
        if (singleton.isLoadAds) {
            loadBannerAds()
            if (singleton.isLoadBannerAds && !singleton.isPurchaseSuccess) {
                frameLayoutBannerAdmob.visibility = View.VISIBLE
            } else {
                frameLayoutBannerAdmob.visibility = View.GONE
            }
        } else {
            frameLayoutBannerAdmob.visibility = View.GONE
        }
    }

    /**
     * Fits the banner to the full screen width. The load outcome is recorded in
     * Singleton.isLoadBannerAds, which replaceFragment, displayHome and isCheckAdMod read when
     * deciding banner visibility.
     */
    private fun loadBannerAds() {
        try {
            val adView = AdView(this)

            val displayMetrics = resources.displayMetrics
            val screenWidthPixels = displayMetrics.widthPixels
            // AdSize takes dp: the pixel width over the density, with a fixed height of 60. For
            // example, 1080 px at density 3 gives AdSize(360, 60).
            adView.setAdSize(AdSize((screenWidthPixels / displayMetrics.density).toInt(), 60))
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID")
            // A reload replaces the banner shown before.
            (0 until frameLayoutBannerAdmob.childCount).forEach { (frameLayoutBannerAdmob.getChildAt(it) as? AdView)?.destroy() }
            frameLayoutBannerAdmob.removeAllViews()
            frameLayoutBannerAdmob.addView(adView)

            val adRequest = AdRequest.Builder().build()
            adView.setAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Singleton.getInstance().isLoadBannerAds = false
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.d("AdStatus", "Ad loaded successfully")
                    Singleton.getInstance().isLoadBannerAds = true
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Log.d("AdStatus", "Ad clicked")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Log.d("AdStatus", "Ad closed")
                }

            })
            adView.loadAd(adRequest)
        } catch (e: IllegalStateException) {
            e.message?.let { Log.d("AdStatus", it) }
        }
    }

    /**
     * Every call logs the same SELECT_CONTENT event with fixed values. It does nothing if
     * analytics has not been set up yet.
     */
    private fun logEventFirebase() {
        val bundle = Bundle()

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "connected")

        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Done connected")

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image")

        firebaseAnalytics?.logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundle
        )
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Balances the registration made at the end of onCreate. The picker dialog is dismissed
        // and any picked device is disconnected before in-app update cleanup.
        unregisterReceiver(receiverIsCheckNetWork)
        if (mDialog != null) mDialog!!.dismiss()
        if (mConnectableDevice != null) mConnectableDevice!!.disconnect()
        inAppUpdate!!.onDestroy()
    }

    // onRequestPermissionsResult
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled; results for other codes change nothing.
        when (requestCode) {
            1 -> {
                // allGranted is true only for a non-empty array with every entry granted. For
                // example, [GRANTED, DENIED] stops at the second entry with false.
                var allGranted = grantResults.isNotEmpty()
                // An empty result array, as when the request is cancelled, grants nothing.
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false
                        break
                    }
                }
                Singleton.getInstance().isCheckPermission = allGranted
            }
        }
    }

    // onActivityResult
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to InApp with the request code and the result code only; data is not passed
        // on.
        inAppUpdate!!.onActivityResult(requestCode, resultCode)
    }

    private fun setupReciverCheckNetwork() {
        // The listener is set before registration, so the first broadcast already reaches
        // onNetworkChanged.
        receiverIsCheckNetWork.networkChangeListener = this
        // Đăng ký BroadcastReceiver
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(receiverIsCheckNetWork, intentFilter)
    }

    private fun startPurchasesActivity() {
        // The purchases screen slides in from the bottom; 0 means no exit animation for this
        // activity.
        val options = ActivityOptions.makeCustomAnimation(
            this, R.anim.slide_in_bottom,
            0
        )
        startActivity(Intent(this, PurchasesActivity::class.java), options.toBundle())
    }

    override fun checkAndStartPurchasesActivity() {
        val singleton = Singleton.getInstance()
        // Clears the purchase flag, which makes the ad checks elsewhere treat ads as allowed
        // again.
        singleton.isPurchaseSuccess = false
        Log.d("Dsadadadada", "11")
        // While isHasStartedPurchasesActivity stays true, later calls start nothing.
        if (!singleton.isHasStartedPurchasesActivity) {
            singleton.isHasStartedPurchasesActivity = true
            val options =
                ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_bottom, 0)
            startActivity(Intent(this, PurchasesActivity::class.java), options.toBundle())
        }

    }

    /**
     * Another screen reports a type code: 1 opens the permission screen, 2 may open purchases, 3
     * shows the smart-TV home, 4 calls initializeMobileAdsSdk, and any other value is used as a
     * bottom-menu index before showing home. All of this runs 500 ms later on the main thread.
     */
    override fun onBlack(type: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            when (type) {
                1 -> {
                    replaceFragment(AccessPermissionFragment(), null)
                }

                2 -> {
                    val singleton = Singleton.getInstance()
                    if (singleton.isOpenPurchasesActivity && !singleton.statusLoadAppOpenAd &&
                        !singleton.isPurchaseSuccess
                    ) {
                        singleton.isOpenPurchasesActivity = false
                        Handler(Looper.getMainLooper()).postDelayed({
                            startPurchasesActivity()
                        }, 500)
                    }
                    // Type 2 returns early, so it is the only case that skips the native-ad
                    // refresh below.
                    return@postDelayed
                }

                3 -> {
                    if (homeSmartTVFragment != null) {
                        supportFragmentManager.beginTransaction().replace(
                            R.id.fragment_container,
                            homeSmartTVFragment!!
                        ).commit()
                    }
                }

                4 -> initializeMobileAdsSdk()
                else -> {
                    // For example, onBlack(0) checks the first menu item and shows home. The menu
                    // may be null before setup, and the safe calls then skip the check.
                    bottomNavigationView?.menu?.getItem(type)?.isChecked = true
                    displayHome()
                }
            }
            isCheckAdNativeAds()
        }, 500)
    }

    /**
     * Only records the first call through the atomic flag. MobileAds.initialize is already called
     * in onCreate.
     */
    private fun initializeMobileAdsSdk() {
        // Check if mobile ads is already initialized
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
    }

    fun setReloadAds(reloadAds: ReloadAds?) {
        this.reloadAds = reloadAds
    }

    fun getReloadAds(): ReloadAds? {
        return reloadAds
    }

    companion object {
        // The pairing-code dialog's buttons as KeyboardDialogOkListener and
        // KeyboardDialogCancelListener reach them: the steps of the dialog's own buttons.
        /** OK: the trimmed code goes to the TV being paired, and the keyboard closes. */
        @JvmStatic
        fun sendPairingCode(activity: MainActivity, inputManager: InputMethodManager, input: EditText, dialog: DialogInterface?, which: Int) {
            // Companion code may read the activity's private fields. It sends the key only when a
            // device has been picked, as the dialog's own OK button does.
            if (activity.mConnectableDevice != null) {
                activity.mConnectableDevice!!.sendPairingKey(input.text.toString().trim { it <= ' ' })
                inputManager.hideSoftInputFromWindow(input.windowToken, 0)
            }
        }

        /** Cancel: the picker closes, the connect toggle resets and the keyboard closes. */
        @JvmStatic
        fun cancelPickerAndToggle(activity: MainActivity, inputManager: InputMethodManager, input: EditText, dialog: DialogInterface?, which: Int) {
            // The !! needs setupPicker to have run.
            activity.mDevicePicker!!.cancelPicker()
            activity.hConnectToggle()
            inputManager.hideSoftInputFromWindow(input.windowToken, 0)
        }
    }
}
