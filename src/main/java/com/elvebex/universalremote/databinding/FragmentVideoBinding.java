/*
 * Binds the video screen's layout, whose root is a LinearLayout, and exposes its back and cast
 * images, the nameDV text, the RecyclerView and the Toolbar as final fields. The inflate methods
 * create the view tree and hand it to bind. bind checks the five views in order and either builds
 * the binding or throws, naming the first absent one.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCast;

  @NonNull
  public final TextView nameDV;

  @NonNull
  public final RecyclerView recyclerVideo;

  /**
   * Typed as the platform android.widget.Toolbar from the import, not an AndroidX toolbar class.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgCast, @NonNull TextView nameDV, @NonNull RecyclerView recyclerVideo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgCast = imgCast;
    this.nameDV = nameDV;
    this.recyclerVideo = recyclerVideo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root keeps layout params that suit parent
    // and bind receives the root, not the parent; with attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id, which the
    // message below turns into its resource name.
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

      id = R.id.recycler_video;
      RecyclerView recyclerVideo = ViewFinder.findChildViewById(rootView, id);
      if (recyclerVideo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is handed a root of
      // another type.
      return new FragmentVideoBinding((LinearLayout) rootView, imgBack, imgCast, nameDV,
          recyclerVideo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
