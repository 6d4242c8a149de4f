/*
 * Offers a bottom sheet of six TV input choices (tuner, AV and HDMI 1 to 4) and sends the chosen
 * Roku key through the shared Singleton. onCreateView first finds the six text views and then
 * attaches their click listeners. Each click runs handleEventButton with its own KeycodesRoku
 * value and then dismisses the sheet. When the Singleton reports no connection, no key is sent and
 * a DeviceFragment is shown instead, pushed on the activity's back stack so that back returns to
 * the prior screen.
 */
package com.elvebex.universalremote.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.util.KeycodesRoku;
import com.elvebex.universalremote.util.Singleton;

public final class BottomHDMIFragment extends BottomSheetDialogFragment {
    private android.widget.TextView btnABottomTuner;
    private android.widget.TextView btnBBottomHdmi1;
    private android.widget.TextView btnCBottomHdmi2;
    private android.widget.TextView btnDBottomAv;
    private android.widget.TextView btnDBottomHdmi3;
    private android.widget.TextView btnDBottomHdmi4;

    /**
     * Either hands the key's value to the Singleton's getService or opens the device screen, never
     * both. The caller dismisses the sheet afterwards in both cases.
     */
    private final void handleEventButton(com.elvebex.universalremote.util.KeycodesRoku keyCode) {
        if (this.isConnected()) {
            Singleton.Companion.getInstance().getService(keyCode.getValue());
        } else {
            this.startDeviceFragment();
        }
    }

    private final boolean isConnected() {
        // Reads the connection state at click time, so a device connected after the sheet opened
        // is used.
        return Singleton.Companion.getInstance().isConnectedCustom();
    }

    /**
     * Binding happens once per view creation. Each lambda captures this fragment and passes it to
     * a static handler.
     */
    private final void setupEven() {
        android.widget.TextView textView = this.btnDBottomAv;
        textView.setOnClickListener(v -> onAvClick(this, v));
        android.widget.TextView textView1 = this.btnDBottomHdmi4;
        textView1.setOnClickListener(v -> onHdmi4Click(this, v));
        android.widget.TextView textView2 = this.btnDBottomHdmi3;
        textView2.setOnClickListener(v -> onHdmi3Click(this, v));
        android.widget.TextView textView3 = this.btnCBottomHdmi2;
        textView3.setOnClickListener(v -> onHdmi2Click(this, v));
        android.widget.TextView textView4 = this.btnBBottomHdmi1;
        textView4.setOnClickListener(v -> onHdmi1Click(this, v));
        android.widget.TextView textView5 = this.btnABottomTuner;
        textView5.setOnClickListener(v -> onTunerClick(this, v));
    }

    /**
     * All six handlers have this shape: send or redirect first, then dismiss. The sheet closes
     * whether or not a device is connected.
     */
    private static final void onAvClick(com.elvebex.universalremote.view.fragment.BottomHDMIFragment this$0, View v) {
        this$0.handleEventButton(KeycodesRoku.InputAV1);
        this$0.dismiss();
    }

    public static void onHdmi4Click(com.elvebex.universalremote.view.fragment.BottomHDMIFragment this$0, View v) {
        this$0.handleEventButton(KeycodesRoku.InputHDMI4);
        this$0.dismiss();
    }

    private static final void onHdmi3Click(com.elvebex.universalremote.view.fragment.BottomHDMIFragment this$0, View v) {
        this$0.handleEventButton(KeycodesRoku.InputHDMI3);
        this$0.dismiss();
    }

    private static final void onHdmi2Click(com.elvebex.universalremote.view.fragment.BottomHDMIFragment this$0, View v) {
        this$0.handleEventButton(KeycodesRoku.InputHDMI2);
        this$0.dismiss();
    }

    public static final void onHdmi1Click(com.elvebex.universalremote.view.fragment.BottomHDMIFragment this$0, View v) {
        this$0.handleEventButton(KeycodesRoku.InputHDMI1);
        this$0.dismiss();
    }

    private static final void onTunerClick(com.elvebex.universalremote.view.fragment.BottomHDMIFragment this$0, View v) {
        this$0.handleEventButton(KeycodesRoku.InputTuner);
        this$0.dismiss();
    }

    /**
     * The views are kept in fields because setupEven reads them afterwards.
     */
    private final void setupUI(View view) {
        int id = R.id.btn_d_bottom_AV;
        this.btnDBottomAv = (android.widget.TextView)view.findViewById(id);
        int id1 = R.id.btn_d_bottom_HDMI4;
        this.btnDBottomHdmi4 = (android.widget.TextView)view.findViewById(id1);
        int id2 = R.id.btn_d_bottom_HDMI3;
        this.btnDBottomHdmi3 = (android.widget.TextView)view.findViewById(id2);
        int id3 = R.id.btn_c_bottom_HDMI2;
        this.btnCBottomHdmi2 = (android.widget.TextView)view.findViewById(id3);
        int id4 = R.id.btn_b_bottom_HDMI1;
        this.btnBBottomHdmi1 = (android.widget.TextView)view.findViewById(id4);
        int id5 = R.id.btn_a_bottom_tuner;
        this.btnABottomTuner = (android.widget.TextView)view.findViewById(id5);
    }

    private final void startDeviceFragment() {
        DeviceFragment devicesFragment = new DeviceFragment();
        // Uses the activity's fragment manager, not this sheet's child manager, so DeviceFragment
        // replaces the main fragment_container behind the sheet. requireActivity throws if the
        // sheet is no longer attached.
        FragmentTransaction fragmentTransaction = this.requireActivity().getSupportFragmentManager().beginTransaction();
        // Only the enter animation is set; the 0 values for exit, pop-enter and pop-exit mean no
        // animation.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom, 0, 0, 0);
        fragmentTransaction.replace(R.id.fragment_container, devicesFragment, "findThisFragment");
        // The back-stack entry name matches the tag, so back restores whatever was in
        // fragment_container before.
        fragmentTransaction.addToBackStack("findThisFragment");
        fragmentTransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_h_d_m_i, container, false);
        // Order matters: setupEven reads the fields that setupUI fills, and calling it first would
        // hit null views.
        this.setupUI(view);
        this.setupEven();
        return view;
    }
}
