/*
 * Wraps the item_photo layout so callers get its root LinearLayout and its one required ImageView
 * as typed fields. Both inflate overloads build the view and pass it to bind, which looks the
 * image up by ID and throws at once if it is absent.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class ItemPhotoBinding {
  private final LinearLayout rootView;

  public final ImageView imgPhoto;

  private ItemPhotoBinding(LinearLayout rootView, ImageView imgPhoto) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPhotoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the view take the parent's layout params, and
    // addView attaches it afterwards. The one-argument overload passes a null parent, so it must
    // keep attachToParent false or addView would throw.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhotoBinding bind(View rootView) {
    ImageView imgPhoto = (ImageView) ViewFinder.findView(rootView, R.id.img_photo);
    if (imgPhoto == null) {
      String missingId = rootView.getResources().getResourceName(R.id.img_photo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout's root is itself a LinearLayout; any other root type fails with
    // ClassCastException.
    return new ItemPhotoBinding((LinearLayout) rootView, imgPhoto);
  }
}
