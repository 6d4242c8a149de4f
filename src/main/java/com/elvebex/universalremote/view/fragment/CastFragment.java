/*
 * The Cast tab, plus static helpers that the media lists reuse for their cast icon. checkConnect
 * swaps linerNoConnect and linerCast and sets the toolbar's TV name from Singleton. It runs on
 * every resume and after a disconnect from the dialog. The three rows are built in code and
 * matched back by their localized names in openList. The media permission is requested when the
 * view is created and checked again on each row tap. The dialog helpers take factories that turn
 * the created dialog into button listeners, so each caller picks its own cancel and disconnect
 * actions.
 */
package com.elvebex.universalremote.view.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.adapter.CastAdapter;
import com.elvebex.universalremote.databinding.FragmentCastBinding;
import com.elvebex.universalremote.model.Cast;
import com.elvebex.universalremote.util.OnBlackListener;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.view.FragmentSwitchClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The Cast tab. Without a connected TV it shows linerNoConnect, whose button opens the TV picker;
 * with one it lists Photo, Video and Audio, each opening its list of the phone's media. The lists
 * need the media permission: without it the user is sent to the permission screen (onBlack(1)).
 * The activity's toolbar shows the TV's name; its cast icon offers to disconnect, or opens the
 * picker.
 */
public final class CastFragment extends Fragment {
    /** MainActivity.onRequestPermissionsResult keeps the answer to this request code. */
    private static final int REQUEST_MEDIA_PERMISSION = 1;
    /**
     * Null once the view is destroyed. checkConnect returns early in that case.
     */
    private FragmentCastBinding binding;
    /**
     * A view of the activity, not of this fragment, looked up by id. It may be null, which
     * checkConnect allows.
     */
    private TextView nameDV;

    public static void onCastClick(CastFragment fragment, View view) {
        if (Singleton.Companion.getInstance().isConnectedCustom()) {
            fragment.showAlertDialogDisconnected();
        } else {
            startDeviceFragment(fragment.requireActivity());
        }
    }

    public static void onCancelClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /** Ends the TV's session, resets the toolbar's name and shows the not-connected state. */
    public static void onDisconnectClick(TextView textView, CastFragment fragment, AlertDialog dialog, View view) {
        disconnect();
        textView.setText(fragment.getString(R.string.tap_connect_device));
        dialog.dismiss();
        // disconnect runs before this call, so checkConnect already reads the not-connected state.
        fragment.checkConnect();
    }

    /** The permissions that let the app read the phone's photos, videos and songs. */
    public static String[] mediaPermissions() {
        // From Android 13 on, media reading is split into one permission per type. Older versions
        // use the single storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private boolean hasMediaPermission() {
        // All of them must be granted. With images and video granted but audio denied, this
        // returns false and blocks the Photo row too.
        for (String permission : mediaPermissions()) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCastBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameDV = requireActivity().findViewById(R.id.nameDV);
        ImageView imgCast = requireActivity().findViewById(R.id.img_cast);
        // The activity may lack img_cast, so the listener is set only when it is found.
        if (imgCast != null) {
            imgCast.setOnClickListener(new FragmentSwitchClickListener(this, 1));
        }
        binding.btnConnect.setOnClickListener(v -> startDeviceFragment(requireActivity()));
        binding.viewPagerContainer.setVisibility(View.GONE);
        List<Cast> rows = new ArrayList<>();
        // openList matches rows by these same localized strings, so the three names must stay
        // distinct.
        rows.add(new Cast(getString(R.string.photo), R.drawable.photo));
        rows.add(new Cast(getString(R.string.video), R.drawable.video));
        rows.add(new Cast(getString(R.string.audio), R.drawable.audio));
        CastAdapter castAdapter = new CastAdapter(rows, requireContext());
        castAdapter.setOnItemClickListener(this::openList);
        binding.recyclerCast.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerCast.setAdapter(castAdapter);
        if (!hasMediaPermission()) {
            // The answer is not awaited here. Rows stay tappable, and openList checks the
            // permission again at each tap.
            ActivityCompat.requestPermissions(requireActivity(), mediaPermissions(), REQUEST_MEDIA_PERMISSION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so the tab reflects the current connection when the user
        // comes back to it.
        checkConnect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    void checkConnect() {
        // onDisconnectClick can call this after the view is gone, hence the guard.
        if (binding == null) return;
        boolean connected = Singleton.Companion.getInstance().isConnectedCustom();
        binding.linerNoConnect.setVisibility(connected ? View.GONE : View.VISIBLE);
        binding.linerCast.setVisibility(connected ? View.VISIBLE : View.GONE);
        if (nameDV != null) {
            nameDV.setText(connected ? Singleton.Companion.getInstance().getNameDevice() : getString(R.string.tap_connect_device));
        }
    }

    /** A row (Photo, Video or Audio, by its name) opens its list over this tab. */
    private void openList(String name) {
        if (!hasMediaPermission()) {
            ((OnBlackListener) requireActivity()).onBlack(1);
            // This cast requires the hosting activity to implement OnBlackListener, and throws
            // otherwise.
            return;
        }
        Fragment list;
        if (name.equals(getString(R.string.photo))) {
            list = new PhotoFragment();
        } else if (name.equals(getString(R.string.video))) {
            list = new VideoFragment();
        } else {
            list = new AudioListFragment();
        }
        // This uses the activity's manager and the same container as startDeviceFragment. The back
        // stack entry lets Back return to the tab.
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_isNativeAds, list)
                .addToBackStack(null)
                .commit();
    }

    private void showAlertDialogDisconnected() {
        // This tab's factories: cancel only dismisses, and disconnect also resets nameDV and
        // refreshes the tab.
        showDisconnectDialog(this, dialog -> new CastDialogClickListener(dialog, 0),
                dialog -> new TextViewDialogClickListener(nameDV, this, dialog, 0));
    }

    /** The cast icon of the media lists: the disconnect dialog with a TV, else the TV picker. */
    static void onCastIconClick(Fragment fragment, Function<AlertDialog, View.OnClickListener> cancel,
                                Function<AlertDialog, View.OnClickListener> disconnect) {
        if (Singleton.Companion.getInstance().isConnectedCustom()) {
            showDisconnectDialog(fragment, cancel, disconnect);
        } else {
            startDeviceFragment(fragment.requireActivity());
        }
    }

    /** item_cast's dialog, naming the TV, with the listeners its cancel and disconnect buttons get. */
    static void showDisconnectDialog(Fragment fragment, Function<AlertDialog, View.OnClickListener> cancel,
                                     Function<AlertDialog, View.OnClickListener> disconnect) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        // Inflated without a parent, because the dialog supplies its own window for the view.
        View view = fragment.getLayoutInflater().inflate(R.layout.item_cast, null);
        builder.setView(view);
        TextView textNameDevice = view.findViewById(R.id.textNameDevice);
        Button btnDisconnect = view.findViewById(R.id.btnDisconnect);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        textNameDevice.setText(Singleton.Companion.getInstance().getNameDevice());
        // The dialog is created before the factories run, so each listener gets the exact dialog
        // it dismisses.
        AlertDialog dialog = builder.create();
        btnDisconnect.setOnClickListener(disconnect.apply(dialog));
        btnCancel.setOnClickListener(cancel.apply(dialog));
        dialog.show();
    }

    /** Ends the TV's session and forgets it. */
    static void disconnect() {
        Singleton instance = Singleton.Companion.getInstance();
        // The flag is cleared first, then the device session ends, then the stored name is
        // blanked.
        instance.setConnected(false);
        instance.disconnectDevice();
        instance.setNameDevice("");
    }

    /**
     * The TV picker, put over the screen in the container the Cast tab lives in (the other one is
     * hidden while the tab shows); once a TV is connected MainActivity shows its home screen.
     */
    static void startDeviceFragment(FragmentActivity activity) {
        // add, not replace, leaves the tab in place underneath. The tag names both the fragment
        // and the back stack entry, and only the entering animation is set.
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_bottom, 0, 0, 0)
                .add(R.id.fragment_container_isNativeAds, new DeviceFragment(), "findThisFragment")
                .addToBackStack("findThisFragment")
                .commit();
    }
}
