/*
 * Binds the item_cast layout, a LinearLayout holding cancel and disconnect buttons and a
 * device-name text, either through inflate or by wrapping an existing root with bind. bind finds
 * the three children in order and throws, naming the first one absent, before a binding can exist
 * with a null field.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class ItemCastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final TextView textNameDevice;

  private ItemCastBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDisconnect, @NonNull TextView textNameDevice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDisconnect = btnDisconnect;
    this.textNameDevice = textNameDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the layout params fit it; attaching is done by hand
    // afterwards, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCastBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here to the error path with id left on the failed lookup; with
    // btnDisconnect missing, the message carries the name of R.id.btnDisconnect.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewFinder.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDisconnect;
      Button btnDisconnect = ViewFinder.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.textNameDevice;
      TextView textNameDevice = ViewFinder.findChildViewById(rootView, id);
      if (textNameDevice == null) {
        break missingId;
      }

      return new ItemCastBinding((LinearLayout) rootView, btnCancel, btnDisconnect, textNameDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
