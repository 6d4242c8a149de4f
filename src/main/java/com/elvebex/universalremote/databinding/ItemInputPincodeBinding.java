/*
 * Wraps the item_input_pincode layout, a LinearLayout root, in typed references to two
 * LinearLayouts named btnCancelConnect and btnOkConnect, an EditText and a TextView. inflate
 * builds the tree and hands it to bind, which checks four ids and throws naming the first whose
 * result is null. linerLayout is the root itself rather than a separately checked view.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvebex.universalremote.R;

import va.b_2;

public final class ItemInputPincodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCancelConnect;

  @NonNull
  public final LinearLayout btnOkConnect;

  @NonNull
  public final EditText edtPinCode;

  @NonNull
  public final LinearLayout linerLayout;

  @NonNull
  public final TextView tvTitle;

  private ItemInputPincodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCancelConnect, @NonNull LinearLayout btnOkConnect,
      @NonNull EditText edtPinCode, @NonNull LinearLayout linerLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancelConnect = btnCancelConnect;
    this.btnOkConnect = btnOkConnect;
    this.edtPinCode = edtPinCode;
    this.linerLayout = linerLayout;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_input_pincode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputPincodeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its call so the exception after the block can name the one that
    // failed. A null for edt_pinCode, for example, skips the tv_title call.
    missingId: {
      id = R.id.btn_cancel_connect;
      LinearLayout btnCancelConnect = (LinearLayout) b_2.b(rootView, id);
      if (btnCancelConnect == null) {
        break missingId;
      }

      id = R.id.btn_ok_connect;
      LinearLayout btnOkConnect = (LinearLayout) b_2.b(rootView, id);
      if (btnOkConnect == null) {
        break missingId;
      }

      id = R.id.edt_pinCode;
      EditText edtPinCode = (EditText) b_2.b(rootView, id);
      if (edtPinCode == null) {
        break missingId;
      }

      // linerLayout and rootView end up as the same object. A root of another type throws
      // ClassCastException here, before tv_title is checked.
      LinearLayout linerLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) b_2.b(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemInputPincodeBinding((LinearLayout) rootView, btnCancelConnect, btnOkConnect,
          edtPinCode, linerLayout, tvTitle);
    }
    // getResourceName maps the failed int id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
