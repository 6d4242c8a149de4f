/*
 * Holds typed references to the views of the fragment_photo_detail layout, whose root must be a
 * RelativeLayout. It uses the same five view ids and field types as the photo binding, but
 * inflates a different layout resource. inflate adds the inflated root to a parent only when asked
 * and then hands it to bind. bind finds each view by id in order and throws a NullPointerException
 * naming the first absent one.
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

public final class FragmentPhotoDetailBinding implements ViewBinding {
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

  private FragmentPhotoDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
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
  public static FragmentPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller is left to place the returned root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself is returned for bind; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoDetailBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that the throw below can name whichever view was absent.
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

      // The root cast throws ClassCastException rather than the missing-view exception if the
      // layout root is not a RelativeLayout.
      return new FragmentPhotoDetailBinding((RelativeLayout) rootView, imgBack, imgCast, nameDV,
          recyclerPhoto, toolbar);
    }
    // getResourceName yields package:id/entry, so an absent recycler_photo gives a message ending
    // in id/recycler_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
