/*
 * Keeps a list of discovered TVs while the picker is started and pushes it, sorted, into
 * DeviceAdapter on every discovery event. The fragment registers with the DiscoveryManager
 * singleton in onStart and unregisters in onStop, so events arrive only while it is started.
 * showDevices is the single path that sorts the list, hands it to the adapter and toggles the
 * loading indicator. When a connection is reported through onBlack, the fragment pops itself if it
 * was pushed and forwards the code to the activity, which must implement OnBlackListener.
 */
package com.elvebex.universalremote.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.adapter.DeviceAdapter;
import com.elvebex.universalremote.adapter.MultiActionClickListener;
import com.elvebex.universalremote.databinding.FragmentDeviceBinding;
import com.elvebex.universalremote.util.AppOpenAdManager;
import com.elvebex.universalremote.util.OnBlackListener;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.util.UtillsAdmobKt;
import com.elvebex.universalremote.view.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function2;

/**
 * The TV picker: lists the TVs discovery finds, sorted by name, as they come; a click connects
 * through DeviceAdapter and Singleton.handelTypeTV. It is MainActivity's first screen, or is put
 * on the back stack by a remote screen; either way the home screen replaces it once connected.
 */
public final class DeviceFragment extends Fragment implements DiscoveryManagerListener, OnBlackListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; showDevices returns early while it is
     * null, before the view exists or after it is gone.
     */
    private FragmentDeviceBinding binding;
    private DeviceAdapter deviceAdapter;
    /**
     * Grows for the fragment's lifetime: onDeviceAdded appends each device once, and nothing in
     * this class removes entries, so a TV seen once stays listed while this instance lives.
     */
    private final List<ConnectableDevice> devices = new ArrayList<>();
    /**
     * Kept from onViewCreated so onBlack can still reach the activity's fragment manager after the
     * fragment is removed, when requireActivity would throw.
     */
    private FragmentActivity host;

    /** Orders TVs by name, ignoring case; TVs without a name come last. */
    public static Integer compareDevices(ConnectableDevice first, ConnectableDevice second) {
        String a = first.getFriendlyName() == null ? "\uffff" : first.getFriendlyName().toLowerCase(Locale.ROOT);
        String b = second.getFriendlyName() == null ? "\uffff" : second.getFriendlyName().toLowerCase(Locale.ROOT);
        return a.compareTo(b);
    }

    public static int compareWith(Function2 comparison, Object first, Object second) {
        // Turns a Kotlin two-argument function into an int comparator result; the function must
        // return a Number, such as compareDevices' Integer, or the cast throws ClassCastException.
        return ((Number) comparison.invoke(first, second)).intValue();
    }

    /** The close button: back to the screen that opened the picker, or to the home screen. */
    public static void onDeviceItemClick(View root, DeviceFragment fragment, View view) {
        // Clicks can land after the fragment is detached; without this check
        // getParentFragmentManager and requireActivity would throw IllegalStateException.
        if (!fragment.isAdded()) return;
        // A non-empty back stack means the picker was pushed over another screen, as
        // SettingFragment does, so popping returns there; otherwise it is the activity's first
        // screen and code 0 asks the activity for the home screen.
        if (fragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getParentFragmentManager().popBackStack();
        } else {
            ((OnBlackListener) fragment.requireActivity()).onBlack(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host = requireActivity();
        binding.itemProgressBar.setVisibility(View.GONE);
        // The adapter starts empty and is filled only by showDevices. Casting requireActivity to
        // MainActivity means only MainActivity can host the picker; any other host throws
        // ClassCastException here.
        deviceAdapter = new DeviceAdapter(requireContext(), new ArrayList<>(), this,
                new AppOpenAdManager((MainActivity) requireActivity()), requireActivity(), binding.itemProgressBar);
        binding.deviceList.setAdapter(deviceAdapter);
        // The dispatcher gets the root view, code 2 and this fragment, matching
        // onDeviceItemClick's parameters (root, fragment, view).
        binding.btnCloseDevice.setOnClickListener(new MultiActionClickListener(view, 2, this));
        // The native ad is for unpaid users only, like every other ad.
        Singleton singleton = Singleton.getInstance();
        if (singleton.isLoadAds() && !singleton.isPurchaseSuccess()) {
            UtillsAdmobKt.loadNativeAds(requireContext(), binding.templateViewDevice, "YOUR_NATIVE_AD_UNIT_ID", null);
        } else {
            // GONE hides the whole card and also removes its space from the layout.
            binding.cvTemplate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each add in onStart is paired with the remove in onStop, so the singleton holds no
        // reference to a stopped picker; showDevices then redraws the devices already collected,
        // for example on return from another screen.
        DiscoveryManager.getInstance().addListener(this);
        showDevices();
    }

    @Override
    public void onStop() {
        super.onStop();
        DiscoveryManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * A TV is connected (0: its home screen; 3: the smart-TV home). A picker on the back stack
     * leaves it first, so Back does not bring it back over the home screen.
     */
    @Override
    public void onBlack(int cmdName) {
        // onBlack can arrive after DeviceAdapter has removed the picker; getParentFragmentManager
        // would then throw, so the saved host is used and nothing is forwarded to the activity.
        if (!isAdded()) {
            // DeviceAdapter removed the picker put over the Cast tab on the click: the tab shows the TV
            Fragment under = host.getSupportFragmentManager().findFragmentById(R.id.fragment_container_isNativeAds);
            // Only a CastFragment in that container is refreshed; any other fragment there is left
            // as it is.
            if (under instanceof CastFragment) ((CastFragment) under).checkConnect();
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) manager.popBackStack();
        ((OnBlackListener) requireActivity()).onBlack(cmdName);
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
        // Discovery may report the same device again; List.contains, which uses equals, keeps it
        // listed once.
        if (!devices.contains(device)) devices.add(device);
        showDevices();
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
        // The list is not changed here; if the device is already listed, re-sorting picks up a
        // changed name.
        showDevices();
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
    }

    private void showDevices() {
        if (binding == null) return;
        // Sorted in place before every update; with an empty list the loading view stays visible
        // until the first TV arrives.
        Collections.sort(devices, new DeviceComparator(new DeviceFragmentPairFunction()));
        deviceAdapter.updateData(devices);
        binding.loadingDevice.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
