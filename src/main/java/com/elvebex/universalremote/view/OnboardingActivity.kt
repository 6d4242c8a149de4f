/*
 * Runs a splash screen that fills a progress bar and then routes the user. startMainActivity wires
 * the consent manager, preferences and handler, and shows an interstitial. It then posts a
 * self-repeating runnable that raises the bar. Once the bar is full, the saved first-open flag
 * selects MainActivity or IntroductionActivity. Users without a purchase pass through
 * startConsent, which gathers consent, may initialize MobileAds and then calls
 * loadAdsStartActivity. Purchasers go straight to MainActivity. onDestroy clears the handler so no
 * pending step navigates later.
 */
package com.elvebex.universalremote.view

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ProgressBar
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.MobileAds
import com.elvebex.universalremote.R
import com.elvebex.universalremote.util.GoogleMobileAdsConsentManager
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.util.showInterstital
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("CustomSplashScreen")
class OnboardingActivity : AppCompatActivity() {
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    private val gatherConsentFinished = AtomicBoolean(false)
    private lateinit var progressBarSplash: ProgressBar
    private var runnable: Runnable? = null
    /**
     * Read only in startConsent; nothing in this class changes it from 0, so the consent callback
     * goes on to loadAdsStartActivity.
     */
    private var secondsRemaining: Long = 0
    /**
     * Percentage shown on the bar, 0 to 100, raised by one per tick.
     */
    private var progressStatus = 0
    private lateinit var handler: Handler
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * nextActivity is used only for its class; the Intent targets nextActivity.javaClass, and
     * navigation happens inside the interstitial's completion callback.
     */
    private fun loadAdsStartActivity(nextActivity: FragmentActivity) {
            showInterstital(
            this,
            "YOUR_INTERSTITIAL_AD_UNIT_ID"
        ) {
            val intent = Intent(this, nextActivity.javaClass)
            val options = ActivityOptions.makeCustomAnimation(
                this,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            ).toBundle()
            // REORDER_TO_FRONT brings an existing instance of the target forward instead of
            // stacking a new one; the extra tells the target it was opened from here.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra("from_data_language_fragment", "OnboardingActivity")
            startActivity(intent, options)
            finish()
        }
    }

    private fun startConsent(nextActivity: FragmentActivity) {
        // A non-null consentError is only logged; the callback then continues the same way as on
        // success.
        googleMobileAdsConsentManager.gatherConsent(this) { consentError ->
            consentError?.let {
                Log.w(
                    "LOG_TAG",
                    String.format("%s: %s", it.errorCode, it.message)
                )
            }
            gatherConsentFinished.set(true)

            // Initialize the Mobile Ads SDK once ads may be requested.
            if (googleMobileAdsConsentManager.canRequestAds) {
                MobileAds.initialize(this) { }
            }
            // With no seconds remaining, show the interstitial and open the next activity.
            if (secondsRemaining <= 0L){
                loadAdsStartActivity(nextActivity)
            }
        }
    }
    private fun startMainActivity() {
        googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(applicationContext)
        sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            // This interstitial call has no callback and fires before the countdown begins.
            showInterstital(this, "YOUR_INTERSTITIAL_AD_UNIT_ID")
        progressBarSplash = this.findViewById(R.id.progressBar_splash)
        handler = Handler(Looper.getMainLooper())
        // A missing key reads as false, which routes to IntroductionActivity instead of
        // MainActivity.
        val isCheckFirstOpen = sharedPreferences.getBoolean("key_first_open_app", false)

        runnable = object : Runnable {
            override fun run() {
                // Timing example: the first tick runs at 1000 ms and sets 1. The 100th tick runs
                // at 2980 ms and sets 100. The tick at 3000 ms takes the else branch, and routing
                // happens at about 3500 ms.
                if (progressStatus < 100) {
                    progressStatus++
                    progressBarSplash.progress = progressStatus
                    handler.postDelayed(this, 20)
                } else {
                    handler.postDelayed({
                        if (isCheckFirstOpen) {
                            if (!Singleton.instance.isPurchaseSuccess) {
                                // The MainActivity instance is created only to supply its class to
                                // loadAdsStartActivity.
                                startConsent(MainActivity())
                            }else {
                                // Purchasers skip consent and the interstitial and open
                                // MainActivity directly.
                                val intent = Intent(this@OnboardingActivity, MainActivity::class.java)
                                val options = ActivityOptions.makeCustomAnimation(
                                    this@OnboardingActivity,
                                    android.R.anim.fade_in,
                                    android.R.anim.fade_out
                                ).toBundle()
                                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                startActivity(intent, options)
                                finish()
                            }
                        } else {
                            if (!Singleton.instance.isPurchaseSuccess) {
                                // On a first open without a purchase, the user is sent to
                                // IntroductionActivity after consent.
                                startConsent(IntroductionActivity())
                            } else {
                                // Purchasers go to MainActivity on this branch as well, not
                                // IntroductionActivity.
                                val intent = Intent(this@OnboardingActivity, MainActivity::class.java)
                                val options = ActivityOptions.makeCustomAnimation(
                                    this@OnboardingActivity,
                                    android.R.anim.fade_in,
                                    android.R.anim.fade_out
                                ).toBundle()
                                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                startActivity(intent, options)
                                finish()
                            }
                        }
                    }, 500)
                }
            }
        }
        // The initial 1000 ms delay pushes the first tick to one second after creation.
        handler.postDelayed(runnable as Runnable, 1000)

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_onboarding)
        startMainActivity()
    }

    // A splash left or recreated before its countdown ends navigates no more.
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
