/*
 * Language picker hosted by IntroductionActivity. It lists LanguageUtils languages and preselects
 * the code stored under key_apply_language in MyPrefs, defaulting to en. Tapping a list item only
 * records it in languageSelect. The locale is applied only when the apply image is tapped. Coming
 * from onboarding, apply navigates to the remote-control introduction and recreates the activity;
 * from anywhere else, it starts MainActivity and finishes this activity. isCheckVisibleView swaps
 * the progress bar for the apply image, and the host reaches it through its loadnative field.
 */
package com.elvebex.universalremote.view.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateView
import com.elvebex.universalremote.R
import com.elvebex.universalremote.adapter.LanguageAdapter
import com.elvebex.universalremote.databinding.FragmentLanguageBinding
import com.elvebex.universalremote.model.Language
import com.elvebex.universalremote.util.LanguageUtils
import com.elvebex.universalremote.util.LoadNative
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.view.IntroductionActivity
import com.elvebex.universalremote.view.MainActivity

class LanguageFragment : Fragment(),LoadNative {
    private lateinit var mContext: Context
    private lateinit var binding: FragmentLanguageBinding
    private var fragmentActivity: FragmentActivity? = null
    private lateinit var recyclerViewLanguage: RecyclerView
    private lateinit var languageAdapter : LanguageAdapter
    private var language: String? = null
    private lateinit var sharedPreferences: SharedPreferences
    private var languageSelect : Language? = null
    private lateinit var imgApplyLanguage: ImageView
    /**
     * mContext is set here because onCreateView, which runs after onAttach, uses it to open the
     * preferences.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            fragmentActivity = context
        }
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLanguageBinding.inflate(inflater, container, false)

        // initView must run first, since setUpView and setUpListener use the lateinit views it
        // assigns. setUpView creates languageAdapter, which the preference code below writes to.
        initView()
        setUpView()

        setUpListener()
        (fragmentActivity as IntroductionActivity).loadnative = this

        sharedPreferences = mContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        // A missing key already yields en. The elvis only satisfies the nullable return type.
        val savedLanguage = sharedPreferences.getString("key_apply_language", "en") ?: "en"
        language = savedLanguage
        // find returns null when the saved code is not in the list, and apply then falls back to
        // en.
        languageSelect = LanguageUtils.getListLanguage().find { it.codeLanguage == savedLanguage }
        // selectPosition receives the language code string, not an index.
        languageAdapter.selectPosition = savedLanguage

        return binding.root
    }



    private fun initView() {
        recyclerViewLanguage = binding.recyclerViewLanguage
        imgApplyLanguage = binding.imgApplyLanguage
    }

    private fun setUpView() {
        fragmentActivity?.findViewById<TemplateView>(R.id.templateView_introduction)?.visibility = View.VISIBLE
        languageAdapter = LanguageAdapter()
        recyclerViewLanguage.adapter = languageAdapter
        languageAdapter.submitList(LanguageUtils.getListLanguage())

        // The click only stores the item. It is read when apply is tapped.
        languageAdapter.itemClick = {
            languageSelect = it
        }
    }
    private fun setUpListener() {
        imgApplyLanguage.setOnClickListener {
            // Both flags are cleared before leaving. IntroductionRemoteControlFragment.onResume
            // then finds isLoadInterstitalAds false and keeps Next hidden until isCheckVisibleView
            // runs.
            Singleton.getInstance().isLoadInterstitalAds = false
            Singleton.getInstance().isOpenPurchasesActivity = false
            // Any value other than exactly OnboardingActivity, including a missing extra, takes
            // the else branch.
            val checkOnboarding = fragmentActivity?.intent?.getStringExtra("from_data_language_fragment")
            if (checkOnboarding == "OnboardingActivity") {
                try {
                    findNavController().navigate(R.id.action_languageFragment_to_introductionRemoteControlFragment)
                    // If no item was tapped, languageSelect still holds the language stored as the
                    // saved language.
                    fragmentActivity?.let { activity ->
                        LanguageUtils.setLocale(activity, languageSelect?.codeLanguage ?: "en")
                    }
                    // If navigate throws, setLocale and recreate are both skipped and the
                    // exception is only logged.
                    fragmentActivity?.recreate()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            } else {
                // Nếu đó là các màn hình khác
                fragmentActivity?.let { activity ->
                    LanguageUtils.setLocale(activity, languageSelect?.codeLanguage ?: "en")
                }
                // In this branch the locale is set before MainActivity starts, and finish removes
                // this activity from the back stack.
                startActivity(Intent(fragmentActivity, MainActivity::class.java))
                fragmentActivity?.finish()
            }
        }
    }

    override fun isCheckVisibleView() {
        binding.progressBarLanguage.visibility = View.GONE
        imgApplyLanguage.visibility = View.VISIBLE
    }
}
