/*
 * Binds the layout fragment_introduction_remote_control to a holder with a typed field for each of
 * its six named children and for the root. inflate builds the tree, bind looks up the children in
 * a fixed order and hands them to the private constructor, and getRoot returns the top view. If
 * any child is absent, bind throws with that id's name and never builds a holder.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class FragmentIntroductionRemoteControlBinding {
  /**
   * The same view bind was given, kept as a ConstraintLayout. getRoot exposes it, and every public
   * field points into its subtree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIntroRemote;

  @NonNull
  public final ImageView imgSelectIntro;

  @NonNull
  public final ProgressBar progressBarIntro;

  @NonNull
  public final TextView tvDescriptionIntro;

  @NonNull
  public final TextView tvNextIntro;

  @NonNull
  public final TextView tvTittleIntro;

  /**
   * Just stores the references. The non-null guarantee comes from the checks in bind, which always
   * run first.
   */
  private FragmentIntroductionRemoteControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIntroRemote, @NonNull ImageView imgSelectIntro,
      @NonNull ProgressBar progressBarIntro, @NonNull TextView tvDescriptionIntro,
      @NonNull TextView tvNextIntro, @NonNull TextView tvTittleIntro) {
    this.rootView = rootView;
    this.imgIntroRemote = imgIntroRemote;
    this.imgSelectIntro = imgSelectIntro;
    this.progressBarIntro = progressBarIntro;
    this.tvDescriptionIntro = tvDescriptionIntro;
    this.tvNextIntro = tvNextIntro;
    this.tvTittleIntro = tvTittleIntro;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductionRemoteControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; layout params on the root element are
    // therefore not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroductionRemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag stays false so that the inflater returns the layout's root rather than parent;
    // parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_introduction_remote_control, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The view is attached before bind,
      // so it remains in parent if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that contains these six ids, not only one from inflate.
   */
  @NonNull
  public static FragmentIntroductionRemoteControlBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      // Setting id before each lookup keeps the error accurate. If img_select_intro is absent, id
      // holds R.id.img_select_intro when the break leaves the block, and progressBar_intro and the
      // text views are never searched.
      id = R.id.img_intro_remote;
      ImageView imgIntroRemote = ViewFinder.findView(rootView, R.id.img_intro_remote);
      if (imgIntroRemote == null) {
        break missingId;
      }

      id = R.id.img_select_intro;
      ImageView imgSelectIntro = ViewFinder.findView(rootView, R.id.img_select_intro);
      if (imgSelectIntro == null) {
        break missingId;
      }

      id = R.id.progressBar_intro;
      ProgressBar progressBarIntro = ViewFinder.findView(rootView, R.id.progressBar_intro);
      if (progressBarIntro == null) {
        break missingId;
      }

      id = R.id.tv_description_intro;
      TextView tvDescriptionIntro = ViewFinder.findView(rootView, R.id.tv_description_intro);
      if (tvDescriptionIntro == null) {
        break missingId;
      }

      id = R.id.tv_next_intro;
      TextView tvNextIntro = ViewFinder.findView(rootView, R.id.tv_next_intro);
      if (tvNextIntro == null) {
        break missingId;
      }

      id = R.id.tv_tittle_intro;
      TextView tvTittleIntro = ViewFinder.findView(rootView, R.id.tv_tittle_intro);
      if (tvTittleIntro == null) {
        break missingId;
      }

      // Reached only after all six checks have passed. The parameters include three TextViews of
      // the same type, so their order must match the constructor exactly.
      return new FragmentIntroductionRemoteControlBinding((ConstraintLayout) rootView,
          imgIntroRemote, imgSelectIntro, progressBarIntro, tvDescriptionIntro, tvNextIntro,
          tvTittleIntro);
    }
    // Gives the name of the first missing view, not a list of all missing ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
