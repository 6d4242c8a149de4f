/*
 * Wraps the item_video layout, whose RelativeLayout root must contain two ImageViews, a play icon
 * and the video image. inflate builds the view and passes it to bind. bind checks the two views in
 * a fixed order and throws a NullPointerException naming the first missing resource.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class ItemVideoBinding {
  private final RelativeLayout rootView;

  public final ImageView imgPlay;

  public final ImageView imgVideo;

  private ItemVideoBinding(RelativeLayout rootView, ImageView imgPlay,
      ImageView imgVideo) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.imgVideo = imgVideo;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is added by hand when attachToParent is true, so the inflater still applies the
    // parent's layout params without attaching it.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVideoBinding bind(View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      ImageView imgPlay = (ImageView) ViewFinder.findView(rootView, R.id.img_play);
      if (imgPlay == null) {
        id = R.id.img_play;
        break missingId;
      }
      // img_video is only looked up after img_play is found, so if both are missing the message
      // names img_play.
      ImageView imgVideo = (ImageView) ViewFinder.findView(rootView, R.id.img_video);
      if (imgVideo == null) {
        id = R.id.img_video;
        break missingId;
      }
      return new ItemVideoBinding((RelativeLayout) rootView, imgPlay, imgVideo);
    }
    // getResourceName turns the numeric ID into its full resource name so the exception message
    // can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
