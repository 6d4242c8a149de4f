/*
 * Gives typed, final references to the views of the fragment_audio_list layout: a back image, a
 * cast image, a text view, a recycler and a toolbar, all under a RelativeLayout root. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up each child by ID
 * and builds the binding only when all five are found; otherwise it throws, naming the first
 * missing ID. Callers can also call bind directly on a view that is already inflated.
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

import viewutil.ViewFinder;

public final class FragmentAudioListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCast;

  @NonNull
  public final TextView nameDV;

  @NonNull
  public final RecyclerView recyclerAudio;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAudioListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgCast, @NonNull TextView nameDV, @NonNull RecyclerView recyclerAudio,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgCast = imgCast;
    this.nameDV = nameDV;
    this.recyclerAudio = recyclerAudio;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params from it, but attaching is done
    // separately below. If attachToParent is true and parent is null, the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioListBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the view that was not found. For example, if img_cast is absent, the message names img_cast,
    // not img_back.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_cast;
      ImageView imgCast = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgCast == null) {
        break missingId;
      }

      id = R.id.nameDV;
      TextView nameDV = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (nameDV == null) {
        break missingId;
      }

      id = R.id.recycler_audio;
      RecyclerView recyclerAudio = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerAudio == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // RelativeLayout, even after all five lookups have succeeded.
      return new FragmentAudioListBinding((RelativeLayout) rootView, imgBack, imgCast, nameDV,
          recyclerAudio, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
