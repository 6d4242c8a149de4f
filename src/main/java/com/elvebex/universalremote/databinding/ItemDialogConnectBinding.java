/*
 * Wraps the item_dialog_connect layout in typed references to its views. Both inflate overloads
 * end in bind, which checks each required id in a fixed order and either builds the instance or
 * throws naming the first id whose b_2.b result was null. innerLayout is not checked by id; it is
 * the root itself.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvebex.universalremote.R;

import va.b_2;

public final class ItemDialogConnectBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Body;

  @NonNull
  public final TextView Title;

  @NonNull
  public final TextView btnOkConnect;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView timeConnect;

  private ItemDialogConnectBinding(@NonNull LinearLayout rootView, @NonNull TextView Body,
      @NonNull TextView Title, @NonNull TextView btnOkConnect, @NonNull LinearLayout innerLayout,
      @NonNull TextView timeConnect) {
    this.rootView = rootView;
    this.Body = Body;
    this.Title = Title;
    this.btnOkConnect = btnOkConnect;
    this.innerLayout = innerLayout;
    this.timeConnect = timeConnect;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still supplies layout params.
    // The addView below attaches instead, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogConnectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each b_2.b call, so after a break it holds the one that returned null. For
    // example, a null result for R.id.Title skips the later calls and the message names Title's
    // resource.
    missingId: {
      id = R.id.Body;
      TextView Body = (TextView) b_2.b(rootView, id);
      if (Body == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = (TextView) b_2.b(rootView, id);
      if (Title == null) {
        break missingId;
      }

      id = R.id.btn_ok_connect;
      TextView btnOkConnect = (TextView) b_2.b(rootView, id);
      if (btnOkConnect == null) {
        break missingId;
      }

      // This is the same object as rootView; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout innerLayout = (LinearLayout) rootView;

      id = R.id.time_connect;
      TextView timeConnect = (TextView) b_2.b(rootView, id);
      if (timeConnect == null) {
        break missingId;
      }

      return new ItemDialogConnectBinding((LinearLayout) rootView, Body, Title, btnOkConnect,
          innerLayout, timeConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
