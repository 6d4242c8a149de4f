/*
 * Wraps the pairing layout, whose LinearLayout root is exposed twice, through getRoot and as
 * pairingLayout, together with the required PIN EditText. inflate builds the view and passes it to
 * bind. bind throws if the PIN field cannot be found.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class PairingBinding {
  private final LinearLayout rootView;

  public final LinearLayout pairingLayout;

  public final EditText pairingPinEntry;

  private PairingBinding(LinearLayout rootView, LinearLayout pairingLayout,
      EditText pairingPinEntry) {
    this.rootView = rootView;
    this.pairingLayout = pairingLayout;
    this.pairingPinEntry = pairingPinEntry;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PairingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PairingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, then attaches by hand, so layout params still come from
    // the parent; a null parent needs attachToParent false.
    View root = inflater.inflate(R.layout.pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PairingBinding bind(View rootView) {
    // pairingLayout is the root itself, not a child looked up by ID, so it needs no null check.
    // The cast throws ClassCastException if the root is not a LinearLayout.
    LinearLayout pairingLayout = (LinearLayout) rootView;
    // Only the PIN entry is looked up by ID, so it is the only view that can trigger the
    // missing-view exception.
    EditText pairingPinEntry = (EditText) ViewFinder.findView(rootView, R.id.pairing_pin_entry);
    if (pairingPinEntry == null) {
      String missingId = rootView.getResources().getResourceName(R.id.pairing_pin_entry);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PairingBinding((LinearLayout) rootView, pairingLayout, pairingPinEntry);
  }
}
