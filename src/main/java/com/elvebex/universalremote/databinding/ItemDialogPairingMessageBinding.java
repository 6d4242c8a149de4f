/*
 * Wraps the item_dialog__pairing_message layout, a LinearLayout root, with one required EditText,
 * edtPinCode. inflate builds the tree and hands its root to bind, which returns a binding only if
 * the b_2.b result for edt_pin_code is non-null.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvebex.universalremote.R;

import va.b_2;

public final class ItemDialogPairingMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtPinCode;

  private ItemDialogPairingMessageBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtPinCode) {
    this.rootView = rootView;
    this.edtPinCode = edtPinCode;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogPairingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogPairingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does so only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_dialog__pairing_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogPairingMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_pin_code;
      EditText edtPinCode = (EditText) b_2.b(rootView, id);
      if (edtPinCode == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new ItemDialogPairingMessageBinding((LinearLayout) rootView, edtPinCode);
    }
    // With a single check, id can only be R.id.edt_pin_code when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
