/*
 * Binds a device row with a ConstraintLayout root, also exposed as constraint, that contains an
 * inner LinearLayout, a logo image and brand and IP-address texts. Callers inflate the item_device
 * layout or pass an inflated root to bind. bind verifies the four looked-up children in order and
 * builds the binding only if none is null; otherwise it throws with the missing view's resource
 * name.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, since bind assigns it from the root rather than finding
   * it by id.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final ImageView logoTv;

  @NonNull
  public final TextView txtBrand;

  @NonNull
  public final TextView txtIpAddress;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull LinearLayout innerLayout,
      @NonNull ImageView logoTv, @NonNull TextView txtBrand, @NonNull TextView txtIpAddress) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.innerLayout = innerLayout;
    this.logoTv = logoTv;
    this.txtBrand = txtBrand;
    this.txtIpAddress = txtIpAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attachToParent false yields layout params that fit parent
    // without attaching, and the addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, before any lookup, so a root of another type throws ClassCastException
      // immediately instead of reporting a missing id.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.innerLayout;
      LinearLayout innerLayout = ViewFinder.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.logoTv;
      ImageView logoTv = ViewFinder.findChildViewById(rootView, id);
      if (logoTv == null) {
        break missingId;
      }

      id = R.id.txtBrand;
      TextView txtBrand = ViewFinder.findChildViewById(rootView, id);
      if (txtBrand == null) {
        break missingId;
      }

      // Last of the four checks; if it fails, the exception names R.id.txtIpAddress even though
      // the three earlier views were found.
      id = R.id.txtIpAddress;
      TextView txtIpAddress = ViewFinder.findChildViewById(rootView, id);
      if (txtIpAddress == null) {
        break missingId;
      }

      return new ItemDeviceBinding((ConstraintLayout) rootView, constraint, innerLayout, logoTv,
          txtBrand, txtIpAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
