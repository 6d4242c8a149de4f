/*
 * Holds typed references to the eleven child views of the fragment_play_audio layout, whose root
 * must be a RelativeLayout. inflate inflates the layout unattached and adds it to the parent only
 * when requested. It then passes the root to bind, which looks up every child by id in a fixed
 * order. The first lookup that returns null ends the search with a NullPointerException that names
 * that id. Only when all eleven are found is the binding built, with the cast root kept privately
 * and returned by getRoot.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class FragmentPlayAudioBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is a different object from relativeLayoutMedia,
   * which is a child found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutBannerAdmob;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgBackward;

  @NonNull
  public final ImageView imgForward;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgViewAudio;

  @NonNull
  public final RelativeLayout relativeLayoutMedia;

  @NonNull
  public final SeekBar seekbarTimePlay;

  /**
   * Typed as the platform android.widget.Toolbar, so the layout's toolbar view must be of that
   * class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvQuantityImg;

  private FragmentPlayAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutBannerAdmob, @NonNull ImageView imgBack,
      @NonNull ImageView imgBackward, @NonNull ImageView imgForward, @NonNull ImageView imgPlay,
      @NonNull ImageView imgShare, @NonNull ImageView imgViewAudio,
      @NonNull RelativeLayout relativeLayoutMedia, @NonNull SeekBar seekbarTimePlay,
      @NonNull Toolbar toolbar, @NonNull TextView tvQuantityImg) {
    this.rootView = rootView;
    this.frameLayoutBannerAdmob = frameLayoutBannerAdmob;
    this.imgBack = imgBack;
    this.imgBackward = imgBackward;
    this.imgForward = imgForward;
    this.imgPlay = imgPlay;
    this.imgShare = imgShare;
    this.imgViewAudio = imgViewAudio;
    this.relativeLayoutMedia = relativeLayoutMedia;
    this.seekbarTimePlay = seekbarTimePlay;
    this.toolbar = toolbar;
    this.tvQuantityImg = tvQuantityImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false because a true value would make inflate return parent, and
    // bind would then search the parent's tree. addView attaches the root afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayAudioBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first absent view.
    int id;
    missingId: {
      // Lookups run in this order, so if both img_play and seekbar_time_play are absent, only
      // img_play is reported.
      id = R.id.frameLayoutBannerAdmob;
      FrameLayout frameLayoutBannerAdmob = ViewFinder.findChildViewById(rootView, id);
      if (frameLayoutBannerAdmob == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewFinder.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_backward;
      ImageView imgBackward = ViewFinder.findChildViewById(rootView, id);
      if (imgBackward == null) {
        break missingId;
      }

      id = R.id.img_forward;
      ImageView imgForward = ViewFinder.findChildViewById(rootView, id);
      if (imgForward == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewFinder.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewFinder.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_view_audio;
      ImageView imgViewAudio = ViewFinder.findChildViewById(rootView, id);
      if (imgViewAudio == null) {
        break missingId;
      }

      // Unlike the root, this RelativeLayout is a child and must exist under its own id.
      id = R.id.relativeLayout_media;
      RelativeLayout relativeLayoutMedia = ViewFinder.findChildViewById(rootView, id);
      if (relativeLayoutMedia == null) {
        break missingId;
      }

      id = R.id.seekbar_time_play;
      SeekBar seekbarTimePlay = ViewFinder.findChildViewById(rootView, id);
      if (seekbarTimePlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_quantity_img;
      TextView tvQuantityImg = ViewFinder.findChildViewById(rootView, id);
      if (tvQuantityImg == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast throws ClassCastException if the layout root is not
      // a RelativeLayout.
      return new FragmentPlayAudioBinding((RelativeLayout) rootView, frameLayoutBannerAdmob,
          imgBack, imgBackward, imgForward, imgPlay, imgShare, imgViewAudio, relativeLayoutMedia,
          seekbarTimePlay, toolbar, tvQuantityImg);
    }
    // getResourceName gives the package:id/entry form, so an absent img_share gives a message
    // ending in id/img_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
