/*
 * Shows an introduction screen with a native ad slot, in the language stored in the "MyPrefs"
 * preferences. attachBaseContext applies that language before anything else runs. onCreate
 * inflates the layout and caches the ad view. It then requests a native ad unless Singleton
 * reports a purchase, and 5000 ms later re-checks whether the ad container should be hidden.
 * loadAds, the ReloadAds callback, reruns both checks. onResume shows an interstitial once after a
 * flagged return.
 */
package com.elvebex.universalremote.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ads.nativetemplates.TemplateView
import com.elvebex.universalremote.R
import com.elvebex.universalremote.databinding.ActivityIntroductionBinding
import com.elvebex.universalremote.util.LanguageUtils
import com.elvebex.universalremote.util.LoadNative
import com.elvebex.universalremote.util.ReloadAds
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.util.loadNativeAds
import com.elvebex.universalremote.util.showInterstital

class IntroductionActivity : AppCompatActivity(), ReloadAds {
    private lateinit var binding: ActivityIntroductionBinding
    private lateinit var templateViewIntroduction: TemplateView
    var loadnative: LoadNative? = null
    private lateinit var sharedPreferences: SharedPreferences

    private fun initUi() {
        // Must run before isCheckAdNativeAds and visibleNativeAds, which read this lateinit field
        // and would throw if it were unset.
        templateViewIntroduction = binding.templateViewIntroduction
    }
    private fun isCheckAdNativeAds() {
        // When a purchase is recorded, no ad is requested, and both the template and its card
        // container are hidden.
        if (!Singleton.instance.isPurchaseSuccess) {
            loadNativeAds(
                this,
                templateViewIntroduction,
                "YOUR_NATIVE_AD_UNIT_ID"
            ) {
                // Passed as the completion callback of loadNativeAds; the safe call skips it while
                // loadnative is null.
                loadnative?.isCheckVisibleView()
            }
        } else {
            loadnative?.isCheckVisibleView()
            templateViewIntroduction.visibility = View.GONE
            binding.cvTemplate.visibility = View.GONE

        }
    }
    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before onCreate, so preferences are read through newBase; this
        // also fills the sharedPreferences field early.
        sharedPreferences = newBase.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        // The "en" fallback covers both a missing key and a stored null.
        val language = sharedPreferences.getString("key_apply_language", "en") ?: "en"
        val context = LanguageUtils.setLocale(newBase, language)
        super.attachBaseContext(context)
    }

    override fun loadAds() {
        isCheckAdNativeAds()
        visibleNativeAds()
    }
    private fun visibleNativeAds(){
        // Hides the ad when a purchase is recorded or isLoadInterstitalAds is false; otherwise
        // visibility is left as it is.
        if (Singleton.instance.isPurchaseSuccess || !Singleton.instance.isLoadInterstitalAds) {
            loadnative?.isCheckVisibleView()
            templateViewIntroduction.visibility = View.GONE
            binding.cvTemplate.visibility = View.GONE
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before inflation so the inflated views pick up theme_intro.
        setTheme(R.style.theme_intro)
        binding = ActivityIntroductionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUi()
        isCheckAdNativeAds()
        // Runs visibleNativeAds on the main thread 5000 ms after creation.
        Handler(Looper.getMainLooper()).postDelayed({
            visibleNativeAds()
        }, 5000)
    }

    override fun onResume() {
        super.onResume()
        if (Singleton.instance.isOpenPurchasesActivity) {
            // The flag is cleared before the interstitial is shown, so each flagged return
            // triggers one call.
            Singleton.instance.isOpenPurchasesActivity = false
            showInterstital(this, "YOUR_INTERSTITIAL_AD_UNIT_ID")
        }
    }
}
