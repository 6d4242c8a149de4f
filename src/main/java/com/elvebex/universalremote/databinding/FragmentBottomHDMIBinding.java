/*
 * Binds the fragment_bottom_h_d_m_i layout, whose LinearLayout root holds six text views. inflate
 * produces the root and passes it to bind. bind first casts the root so it can serve as
 * bottomSheet, then looks up each text view by ID in a fixed order. The binding is created only
 * when every lookup succeeds. The first missing view stops the search and causes a
 * NullPointerException that carries that view's resource name.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvebex.universalremote.R;

import viewutil.ViewFinder;

public final class FragmentBottomHDMIBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView btnABottomTuner;

  @NonNull
  public final TextView btnBBottomHDMI1;

  @NonNull
  public final TextView btnCBottomHDMI2;

  @NonNull
  public final TextView btnDBottomAV;

  @NonNull
  public final TextView btnDBottomHDMI3;

  @NonNull
  public final TextView btnDBottomHDMI4;

  private FragmentBottomHDMIBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull TextView btnABottomTuner,
      @NonNull TextView btnBBottomHDMI1, @NonNull TextView btnCBottomHDMI2,
      @NonNull TextView btnDBottomAV, @NonNull TextView btnDBottomHDMI3,
      @NonNull TextView btnDBottomHDMI4) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnABottomTuner = btnABottomTuner;
    this.btnBBottomHDMI1 = btnBBottomHDMI1;
    this.btnCBottomHDMI2 = btnCBottomHDMI2;
    this.btnDBottomAV = btnDBottomAV;
    this.btnDBottomHDMI3 = btnDBottomHDMI3;
    this.btnDBottomHDMI4 = btnDBottomHDMI4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomHDMIBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomHDMIBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attaching happens below only when it is asked for. So a true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_bottom_h_d_m_i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomHDMIBinding bind(@NonNull View rootView) {
    // The root view itself is the bottom sheet.
    LinearLayout bottomSheet = (LinearLayout) rootView;

    // The cast of the root above runs before any lookup, so a root that is not a LinearLayout
    // throws ClassCastException before any child is searched. After that, id records which lookup,
    // if any, came back null.
    int id;
    missingId: {
      id = R.id.btn_a_bottom_tuner;
      TextView btnABottomTuner = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnABottomTuner == null) {
        break missingId;
      }

      id = R.id.btn_b_bottom_HDMI1;
      TextView btnBBottomHDMI1 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnBBottomHDMI1 == null) {
        break missingId;
      }

      id = R.id.btn_c_bottom_HDMI2;
      TextView btnCBottomHDMI2 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnCBottomHDMI2 == null) {
        break missingId;
      }

      id = R.id.btn_d_bottom_AV;
      TextView btnDBottomAV = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnDBottomAV == null) {
        break missingId;
      }

      id = R.id.btn_d_bottom_HDMI3;
      TextView btnDBottomHDMI3 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnDBottomHDMI3 == null) {
        break missingId;
      }

      id = R.id.btn_d_bottom_HDMI4;
      TextView btnDBottomHDMI4 = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnDBottomHDMI4 == null) {
        break missingId;
      }

      // rootView and bottomSheet receive the same object, so getRoot() and the bottomSheet field
      // return the same LinearLayout.
      return new FragmentBottomHDMIBinding((LinearLayout) rootView, bottomSheet, btnABottomTuner,
          btnBBottomHDMI1, btnCBottomHDMI2, btnDBottomAV, btnDBottomHDMI3, btnDBottomHDMI4);
    }
    // This point is reached only through a break. getResourceName turns the numeric ID left in id
    // into its full resource name for the message. For example, if btn_d_bottom_AV is absent, the
    // first three lookups succeed and the message names btn_d_bottom_AV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
