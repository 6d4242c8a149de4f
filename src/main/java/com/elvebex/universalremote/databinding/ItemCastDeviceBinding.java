/*
 * Binds a cast-device card whose CardView root contains an image, a ConstraintLayout named
 * linerCast and a text view. The inflate overloads produce the root and delegate to bind. bind
 * requires all three children and otherwise throws with the first missing one's resource name.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class ItemCastDeviceBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns the card itself and bind accepts only a root of that
   * type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCast;

  @NonNull
  public final ConstraintLayout linerCast;

  @NonNull
  public final TextView tvCast;

  private ItemCastDeviceBinding(@NonNull CardView rootView, @NonNull ImageView imgCast,
      @NonNull ConstraintLayout linerCast, @NonNull TextView tvCast) {
    this.rootView = rootView;
    this.imgCast = imgCast;
    this.linerCast = linerCast;
    this.tvCast = tvCast;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCastDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCastDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation so bind always receives the card root; parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_cast_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCastDeviceBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run img_cast, liner_cast, tv_cast in that order, and the first null among them
    // decides which id the exception names.
    missingId: {
      id = R.id.img_cast;
      ImageView imgCast = ViewFinder.findChildViewById(rootView, id);
      if (imgCast == null) {
        break missingId;
      }

      id = R.id.liner_cast;
      ConstraintLayout linerCast = ViewFinder.findChildViewById(rootView, id);
      if (linerCast == null) {
        break missingId;
      }

      id = R.id.tv_cast;
      TextView tvCast = ViewFinder.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }

      // The cast to CardView happens only after all three children are found, so a missing child
      // is reported before a wrong root type.
      return new ItemCastDeviceBinding((CardView) rootView, imgCast, linerCast, tvCast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
