/*
 * Builds the Settings screen from saved preferences and Singleton state and wires each row to one
 * of the static handlers. setUpView restores the haptic switch, the version name and the saved
 * language label; setUpListener attaches all the listeners. Restoring purchases connects a new
 * BillingClient and fires two parallel queries whose replies meet in handleBillingResult, which
 * uses a shared list and counter to decide once, after both have answered. The cast button either
 * shows a disconnect dialog or pushes DeviceFragment over this screen.
 */
package com.elvebex.universalremote.view.fragment;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.elvebex.universalremote.BuildConfig;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.appPurchases.PurchasesActivity;
import com.elvebex.universalremote.databinding.FragmentSettingBinding;
import com.elvebex.universalremote.deviceService.ViewClickDispatcher;
import com.elvebex.universalremote.model.Language;
import com.elvebex.universalremote.util.ActivityClickListener;
import com.elvebex.universalremote.util.DialogClickListener;
import com.elvebex.universalremote.util.DialogManager;
import com.elvebex.universalremote.util.FragmentClickListener;
import com.elvebex.universalremote.util.InApp;
import com.elvebex.universalremote.util.LanguageUtils;
import com.elvebex.universalremote.util.RatingManager;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.util.SwitchStateKt;
import com.elvebex.universalremote.view.ContextMenuSwitchClickListener;
import com.elvebex.universalremote.view.HelpActivity;
import com.elvebex.universalremote.view.HomeSwitchClickListener;
import com.elvebex.universalremote.view.IntroductionActivity;
import com.elvebex.universalremote.view.ObjectSwitchClickListener;
import com.elvebex.universalremote.view.PrivatePolicyActivity;
import com.elvebex.universalremote.view.SettingsSwitchClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

/**
 * The Settings tab: haptic switch, language, rate, share, feedback, help, privacy policy, buy,
 * restore purchases and the app version. The rows are wired through the shared click dispatchers,
 * whose default branches call the static handlers below.
 */
public final class SettingFragment extends Fragment {
    private FragmentSettingBinding binding;
    /**
     * Created in onCreateView before any listener exists, so the rating and switch callbacks can
     * rely on it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Created with the activity in onCreateView; the rating callback uses it to request the in-app
     * review.
     */
    private InApp inAppUpdate;

    /** Buy: the paywall. */
    public static void onSettingItemClick(SettingFragment fragment, View view) {
        Context context = fragment.requireContext();
        // Slides the paywall in from the bottom; the 0 means this screen gets no exit animation.
        fragment.startActivity(new Intent(context, PurchasesActivity.class),
                ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_bottom, 0).toBundle());
    }

    /** Restore purchases: queries the store's in-app and subscription purchases. */
    public static void onSettingOptionClick(SettingFragment fragment, View view) {
        fragment.restorePurchases();
    }

    /** Language: the language screen, which applies the choice and reopens MainActivity. */
    public static void onSettingViewClick(SettingFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.requireContext(), IntroductionActivity.class));
    }

    /** Share: the app's store link through the share sheet. */
    public static void onViewClick(SettingFragment fragment, View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The package name is read at run time, so the link follows the installed application id.
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName());
        fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_app)));
    }

    /** Rate: the rating dialog; 4-5 stars go to the in-app review and the store, fewer to feedback. */
    public static void onRowClick(SettingFragment fragment, View view) {
        FragmentActivity activity = fragment.requireActivity();
        // The callback receives the chosen star count and returns Unit to satisfy the Kotlin
        // function type.
        DialogManager.INSTANCE.showRatingDialog(activity, rating -> {
            // Example: 4 or 5 stars request the review and schedule the store check; 1 to 3 open
            // the feedback mail instead.
            if (rating >= 4) {
                fragment.inAppUpdate.requestReview(activity);
                RatingManager manager = new RatingManager(fragment.sharedPreferences, fragment.inAppUpdate, activity);
                // Runs on the main thread 100 ms later, after requestReview has already been
                // called.
                new Handler(Looper.getMainLooper()).postDelayed(() -> RatingManager.openPlayStoreIfNotRated(manager), 100);
            } else {
                fragment.sendFeedback();
            }
            return Unit.INSTANCE;
        });
    }

    /** Feedback: a mail to support. */
    public static void onButtonClick(SettingFragment fragment, View view) {
        fragment.sendFeedback();
    }

    /** Help: the help page. */
    public static void onOptionClick(SettingFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.requireContext(), HelpActivity.class));
    }

    /** Privacy policy: the policy page. */
    public static void onItemClick(SettingFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.requireContext(), PrivatePolicyActivity.class));
    }

    /** Disconnect in the cast dialog. */
    public static void onDisconnectClick(AlertDialog dialog, View view) {
        // Besides disconnecting, resets the stored connected flag and clears the device name the
        // cast dialog shows.
        Singleton instance = Singleton.Companion.getInstance();
        instance.setConnected(false);
        instance.disconnectDevice();
        instance.setNameDevice("");
        dialog.dismiss();
    }

    /** Cancel in the cast dialog. */
    public static void onDialogButtonClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * One reply of the two purchase queries (in-app and subscriptions). The second reply decides:
     * a purchased item restores the premium state, as at start-up.
     */
    public static void handleBillingResult(List items, AtomicInteger counter, SettingFragment fragment,
            BillingResult result, List list) {
        // The two replies may come on different threads, so additions to the shared list are
        // synchronized on it; a failed or null reply adds nothing but still counts.
        synchronized (items) {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                items.addAll(list);
            }
        }
        // incrementAndGet lets exactly one caller see 2: if the in-app reply comes first it gets 1
        // and returns, and the subscription reply gets 2 and goes on to decide.
        if (counter.incrementAndGet() != 2) {
            return;
        }
        boolean purchased = false;
        for (Object item : items) {
            // Only PURCHASED items count; pending purchases do not restore anything.
            if (((Purchase) item).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                purchased = true;
            }
        }
        // When nothing purchased is found, no state is reset, so an existing premium state stays.
        if (purchased) {
            Singleton.Companion.getInstance().setPurchase(true);
            Singleton.Companion.getInstance().setLoadAds(false);
        }
        // Copied into an effectively final local so the lambda below can capture it.
        boolean restored = purchased;
        // Posted to the main thread because billing replies may arrive on another thread;
        // getContext is null if the fragment was detached in the meantime, and then no toast is
        // shown.
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = fragment.getContext();
            if (context != null) {
                Toast.makeText(context, restored ? R.string.purchased : R.string.no_item_owned, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingBinding.inflate(inflater, container, false);
        // The same MyPrefs file the introduction writes its flag to.
        sharedPreferences = requireContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        inAppUpdate = new InApp(requireActivity());
        setUpView();
        setUpListener();
        return binding.getRoot();
    }

    private void setUpView() {
        binding.switchRing.setChecked(SwitchStateKt.restoreSwitchState(requireContext()));
        binding.version.setText(getString(R.string.version) + " " + BuildConfig.VERSION_NAME);
        // Falls back to en when no language was saved; a code that matches no listed language
        // leaves the label as the layout set it.
        String code = sharedPreferences.getString("key_apply_language", "en");
        for (Language language : LanguageUtils.INSTANCE.getListLanguage()) {
            if (language.getCodeLanguage().equals(code)) {
                binding.tvLanguage.setText(language.getTitleLanguage());
            }
        }
    }

    private void setUpListener() {
        // The user's choice; enable_vibrate false keeps MainActivity's start-up default off it.
        binding.switchRing.setOnCheckedChangeListener((button, isChecked) -> sharedPreferences.edit()
                .putBoolean("switchState", isChecked).putBoolean("enable_vibrate", false).apply());
        // Toggling the switch fires the checked-change listener above, so tapping the row also
        // saves the state.
        binding.HapticLayout.setOnClickListener(view -> binding.switchRing.toggle());
        // Each row passes a code and this fragment to a shared dispatcher; the code picks which
        // static handler above runs.
        binding.linerBuyLayout.setOnClickListener(new FragmentClickListener(5, this));
        binding.linerRestore.setOnClickListener(new DialogClickListener(2, this));
        binding.linearLanguage.setOnClickListener(new ActivityClickListener(4, this));
        binding.ShareAppLayout.setOnClickListener(new ViewClickDispatcher(this, 5));
        binding.RateLayout.setOnClickListener(new SettingsSwitchClickListener(3, this));
        binding.FeedbackLayout.setOnClickListener(new HomeSwitchClickListener(3, this));
        binding.HelpLayout.setOnClickListener(new ContextMenuSwitchClickListener(this, 4));
        binding.PolicyLayout.setOnClickListener(new ObjectSwitchClickListener(5, this));
        binding.btnCastSetting.setOnClickListener(view -> onCastClick());
    }

    /** Connected: the disconnect dialog; otherwise the TV picker. */
    private void onCastClick() {
        // The same connection test PlayAudioFragment uses before casting.
        if (Singleton.Companion.getInstance().isConnectedCustom()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Inflated with a null parent because the dialog supplies its own window, so layout
            // parameters on the root are not applied.
            View dialogView = getLayoutInflater().inflate(R.layout.item_cast, null);
            builder.setView(dialogView);
            ((TextView) dialogView.findViewById(R.id.textNameDevice)).setText(Singleton.Companion.getInstance().getNameDevice());
            AlertDialog dialog = builder.create();
            dialogView.findViewById(R.id.btnDisconnect).setOnClickListener(new DialogButtonClickListener(dialog, 2));
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissClickListener(dialog, 1));
            dialog.show();
        } else {
            // Replaces fragment_container and adds the change to the back stack, so
            // DeviceFragment's close button or a connection pops back to Settings.
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, 0, 0, 0)
                    .replace(R.id.fragment_container, new DeviceFragment(), "findThisFragment")
                    .addToBackStack("findThisFragment")
                    .commit();
        }
    }

    private void sendFeedback() {
        // Uri.encode escapes spaces and other reserved characters so the subject stays intact in
        // the mailto query.
        String subject = Uri.encode(getString(R.string.app_name) + " - Version: " + BuildConfig.VERSION_NAME);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@app.example?subject=" + subject));
        // Without a mail app startActivity throws ActivityNotFoundException, which is caught to
        // show a toast instead.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), R.string.gmail_app_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    private void restorePurchases() {
        // A new client on every tap; the purchases-updated listener does nothing because only
        // queries are made here.
        BillingClient client = BillingClient.newBuilder(requireContext()).enablePendingPurchases()
                .setListener((result, purchases) -> { }).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // The setup reply may come off the main thread, so the toast is posted there;
                // getContext is null once the fragment is detached.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), R.string.billing_unavailable, Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // One listener, list and counter serve both queries, so their results meet in
                // handleBillingResult.
                BillingPurchasesUpdateListener listener =
                        new BillingPurchasesUpdateListener(new ArrayList(), new AtomicInteger(), SettingFragment.this);
                // The two queries run concurrently, and either may answer first.
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), listener);
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), listener);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
}
