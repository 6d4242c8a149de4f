/*
 * Touchpad step of an introduction flow. It inflates its layout, sends the next button to
 * openKeyboardControl and registers a back handler that returns to the remote-control intro. Both
 * navigations go through the Navigation component and then make the activity's
 * templateView_introduction visible, while onResume hides that view again. The host activity is
 * captured in onAttach, which the fragment lifecycle runs before onCreateView and onResume.
 */
package com.elvebex.universalremote.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import androidx.navigation.fragment.NavHostFragment;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.databinding.FragmentIntroductionTouchpadBinding;
import com.elvebex.universalremote.util.FragmentClickListener;

public final class IntroductionTouchpadFragment extends Fragment
{
    /**
     * Set in onAttach. While it is null, every templateView toggle in this class is skipped, but
     * navigation still happens.
     */
    private FragmentActivity fragmentActivity;

    /**
     * Assigned in onCreateView before setUpClicks reads it, so that order must be kept.
     */
    private FragmentIntroductionTouchpadBinding binding;

    /**
     * Has the same effect as onIntroductionClick. The view argument is passed through to
     * openKeyboardControl.
     */
    public static void dispatchNextClick(IntroductionTouchpadFragment fragment, View view) {
        openKeyboardControl(fragment, view);
    }

    /** FragmentClickListener case 3's name for dispatchNextClick. */
    public static void onIntroductionClick(IntroductionTouchpadFragment fragment, View view) {
        openKeyboardControl(fragment, view);
    }

    /**
     * As an inner class, it reads fragmentActivity from the enclosing fragment at press time, so
     * it sees the activity stored by onAttach. It navigates back to the remote-control intro and
     * shows the template view that onResume hid.
     */
    class BackCallback extends OnBackPressedCallback {
        BackCallback(boolean enabled) {
            super(enabled);
        }

        @Override
        public void handleOnBackPressed() {
            NavHostFragment.findNavController(IntroductionTouchpadFragment.this).navigate(R.id.action_introductionTouchpadFragment_to_introductionRemoteControlFragment);
            Activity activity = IntroductionTouchpadFragment.this.fragmentActivity;
            if (activity != null) {
                TemplateView templateView = (TemplateView) activity.findViewById(R.id.templateView_introduction);
                if (templateView != null) {
                    templateView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Binding the callback to getViewLifecycleOwner removes it when the view is destroyed, and
     * each new view registers a fresh one. getViewLifecycleOwner is valid during onCreateView,
     * which is why this is called from there.
     */
    private void registerBackHandler() {
        if (fragmentActivity != null) {
            OnBackPressedDispatcher dispatcher = fragmentActivity.getOnBackPressedDispatcher();
            if (dispatcher != null) {
                dispatcher.addCallback(getViewLifecycleOwner(), new BackCallback(true));
            }
        }
    }

    /**
     * Navigates forward to the keyboard-control intro, then re-shows templateView_introduction.
     * navigate throws IllegalArgumentException when the action isn't valid from the current
     * destination, for example on a second tap after the first already navigated. That exception
     * is caught and logged, and the template view step is skipped because it follows navigate.
     */
    private static void openKeyboardControl(IntroductionTouchpadFragment fragment, View view) {
        try {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_introductionTouchpadFragment_to_introductionKeyboardControlFragment);
            Activity activity = fragment.fragmentActivity;
            if (activity != null) {
                TemplateView templateView = (TemplateView) activity.findViewById(R.id.templateView_introduction);
                if (templateView != null) {
                    templateView.setVisibility(View.VISIBLE);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other kind of context leaves fragmentActivity null.
        if (context instanceof FragmentActivity) {
            this.fragmentActivity = (FragmentActivity) context;
        }
    }

    private void setUpClicks() {
        // FragmentClickListener case 3 is the route the existing note on onIntroductionClick
        // describes.
        binding.tvNextIntro.setOnClickListener(new FragmentClickListener(3, this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentIntroductionTouchpadBinding.inflate(layoutInflater, viewGroup, false);
        setUpClicks();
        registerBackHandler();
        return binding.getRoot();
    }

    /**
     * Hides the shared template view whenever this screen resumes. Both navigation paths above
     * make it visible again on the way out.
     */
    @Override
    public void onResume() {
        super.onResume();
        Activity activity = fragmentActivity;
        if (activity != null) {
            TemplateView templateView = (TemplateView) activity.findViewById(R.id.templateView_introduction);
            if (templateView != null) {
                templateView.setVisibility(View.GONE);
            }
        }
    }
}
