/*
 * Holds typed references to the five child views of the fragment_photo layout, whose root must be
 * a RelativeLayout. The inflate overloads inflate the layout without attaching it, add it to the
 * parent only on request, and pass the root to bind. bind looks up img_back, img_cast, nameDV,
 * recycler_photo and toolbar in that order. It throws a NullPointerException naming the first id
 * it cannot find, and otherwise builds the binding.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class FragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCast;

  @NonNull
  public final TextView nameDV;

  @NonNull
  public final RecyclerView recyclerPhoto;

  /**
   * Typed as the platform android.widget.Toolbar, so the layout's toolbar view must be of that
   * class.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgCast, @NonNull TextView nameDV, @NonNull RecyclerView recyclerPhoto,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgCast = imgCast;
    this.nameDV = nameDV;
    this.recyclerPhoto = recyclerPhoto;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not parent, is returned. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it holding the id that came back null.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewFinder.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_cast;
      ImageView imgCast = ViewFinder.findChildViewById(rootView, id);
      if (imgCast == null) {
        break missingId;
      }

      id = R.id.nameDV;
      TextView nameDV = ViewFinder.findChildViewById(rootView, id);
      if (nameDV == null) {
        break missingId;
      }

      id = R.id.recycler_photo;
      RecyclerView recyclerPhoto = ViewFinder.findChildViewById(rootView, id);
      if (recyclerPhoto == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a RelativeLayout.
      return new FragmentPhotoBinding((RelativeLayout) rootView, imgBack, imgCast, nameDV,
          recyclerPhoto, toolbar);
    }
    // Converts the failing id to its package:id/entry name; an absent toolbar gives a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
