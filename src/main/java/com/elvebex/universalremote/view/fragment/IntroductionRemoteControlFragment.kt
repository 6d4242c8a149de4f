/*
 * First introduction page. It shows a Next button when the Singleton's isLoadInterstitalAds flag
 * is set, and otherwise keeps Next hidden behind a progress bar until isCheckVisibleView reveals
 * it. The host must be an IntroductionActivity, which gets this fragment as its loadnative so that
 * it can reach isCheckVisibleView. If the host also implements ReloadAds, Next asks it to load ads
 * again. Next navigates to the touchpad introduction and, 300 ms later, hides the activity's
 * native ad template.
 */
package com.elvebex.universalremote.view.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.google.android.ads.nativetemplates.TemplateView
import com.elvebex.universalremote.R
import com.elvebex.universalremote.databinding.FragmentIntroductionRemoteControlBinding
import com.elvebex.universalremote.util.LoadNative
import com.elvebex.universalremote.util.ReloadAds
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.view.IntroductionActivity

class IntroductionRemoteControlFragment : Fragment() , LoadNative {
    private lateinit var binding: FragmentIntroductionRemoteControlBinding
    private var fragmentActivity: FragmentActivity? = null
    private var reloadAds: ReloadAds? = null

    override fun isCheckVisibleView() {
        binding.tvNextIntro.visibility = View.VISIBLE
        binding.progressBarIntro.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Contexts that are not a FragmentActivity leave fragmentActivity null. The
        // IntroductionActivity cast in onCreateView then throws.
        if (context is FragmentActivity) {
            fragmentActivity = context
        }
        if (context is ReloadAds) {
            reloadAds = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIntroductionRemoteControlBinding.inflate(inflater, container, false)
        setUpClicks()
        // The back callback is tied to viewLifecycleOwner, so it is removed when this view is
        // destroyed. While it is active, back sends the task to the background instead of leaving
        // this page.
        onBlack()
        (fragmentActivity as IntroductionActivity).loadnative = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (Singleton.getInstance().isLoadInterstitalAds) {
            binding.tvNextIntro.visibility = View.VISIBLE
            binding.progressBarIntro.visibility = View.GONE
        } else {
            binding.tvNextIntro.visibility = View.GONE
        }
    }


    private fun setUpClicks() {
        binding.tvNextIntro.setOnClickListener {
            onNextClick()
        }
    }

    private fun onBlack() {
        fragmentActivity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    fragmentActivity?.moveTaskToBack(true)
                }

            })
    }

    private fun onNextClick() {
        // navigate throws IllegalArgumentException when the action is not valid from the current
        // destination, for example on a second quick tap after navigating. The exception is only
        // logged, and the hide and the ad reload are skipped.
        try {
            findNavController().navigate(R.id.action_introductionRemoteControlFragment_to_introductionTouchpadFragment)
            // The delayed hide runs on the main looper even if this fragment is gone by then,
            // because it looks the view up through activity, which may be null.
            Handler(Looper.getMainLooper()).postDelayed({
                hideTemplateView()
            }, 300)
            reloadAds?.loadAds()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun hideTemplateView() {
        activity?.findViewById<TemplateView>(R.id.templateView_introduction)?.visibility = View.GONE
    }

    companion object {
        /** The Next button, as ObjectSwitchClickListener case 3 reaches it. */
        @JvmStatic
        fun onButtonClick(fragment: IntroductionRemoteControlFragment, view: View?) = fragment.onNextClick()
    }
}
