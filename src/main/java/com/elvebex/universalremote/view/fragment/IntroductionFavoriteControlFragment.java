/*
 * Shows the introduction's last page and waits for the hosting activity's ad load before offering
 * Next. onCreateView hides Next, shows a spinner, registers the fragment as the activity's
 * LoadNative callback and asks the activity to load ads; the activity later calls
 * isCheckVisibleView, which swaps the spinner for Next. The host must be an IntroductionActivity
 * that also implements ReloadAds, or the casts throw ClassCastException.
 */
package com.elvebex.universalremote.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.databinding.FragmentIntroductionFavoriteControlBinding;
import com.elvebex.universalremote.util.LoadNative;
import com.elvebex.universalremote.util.ReloadAds;
import com.elvebex.universalremote.view.ContextMenuSwitchClickListener;
import com.elvebex.universalremote.view.IntroductionActivity;
import com.elvebex.universalremote.view.MainActivity;

/**
 * Last step of the introduction. Next shows once the activity's native ad has answered (or its
 * 5 s fallback ran); it marks the introduction as seen, so later launches go straight to
 * MainActivity, and opens MainActivity. Back returns to the touchpad step.
 */
public final class IntroductionFavoriteControlFragment extends Fragment implements LoadNative {
    /**
     * Set in onAttach, which runs before onCreateView, so it is non-null there whenever the host
     * is a FragmentActivity.
     */
    private FragmentActivity fragmentActivity;
    private FragmentIntroductionFavoriteControlBinding binding;

    public static void onButtonClick(IntroductionFavoriteControlFragment fragment, View view) {
        FragmentActivity activity = fragment.requireActivity();
        // The flag goes into the same MyPrefs file that SettingFragment reads; apply writes it to
        // disk asynchronously, so finishing the activity straight after does not wait on storage.
        activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("key_first_open_app", true).apply();
        fragment.startActivity(new Intent(activity, MainActivity.class));
        // Finishing the introduction activity removes it from the task, so Back from MainActivity
        // does not return to the introduction.
        activity.finish();
    }

    @Override
    public void isCheckVisibleView() {
        // Uses binding without a null check, so it relies on being called while this fragment's
        // view exists.
        binding.tvNextIntro.setVisibility(View.VISIBLE);
        binding.progressBarIntro.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            this.fragmentActivity = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = FragmentIntroductionFavoriteControlBinding.inflate(layoutInflater, viewGroup, false);
        // Next stays hidden until isCheckVisibleView runs, so the page cannot be left before the
        // ad answer or its fallback.
        binding.tvNextIntro.setVisibility(View.GONE);
        binding.progressBarIntro.setVisibility(View.VISIBLE);
        binding.tvNextIntro.setOnClickListener(new ContextMenuSwitchClickListener(this, 3));
        // Registering with getViewLifecycleOwner removes the callback when the view is destroyed,
        // so callbacks do not pile up when this page is shown again.
        fragmentActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back does not pop; it navigates forward to the touchpad step through the
                // navigation graph action.
                NavHostFragment.findNavController(IntroductionFavoriteControlFragment.this)
                        .navigate(R.id.action_introductionFavoriteControlFragment_to_introductionTouchpadFragment);
            }
        });
        ((IntroductionActivity) fragmentActivity).setLoadnative(this);
        ((ReloadAds) fragmentActivity).loadAds();
        return binding.getRoot();
    }
}
