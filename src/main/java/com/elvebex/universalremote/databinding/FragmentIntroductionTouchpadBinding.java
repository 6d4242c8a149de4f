/*
 * Binds the layout fragment_introduction_touchpad to a holder exposing its root and five named
 * children. inflate creates the tree, bind checks each id in turn, and the private constructor
 * records the views. bind throws, naming the first absent id, instead of returning a partial
 * holder.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class FragmentIntroductionTouchpadBinding {
  /**
   * Cast from the view given to bind, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIntroKeyboard;

  @NonNull
  public final ImageView imgSelectIntro;

  @NonNull
  public final TextView tvDescriptionIntro;

  @NonNull
  public final TextView tvNextIntro;

  @NonNull
  public final TextView tvTittleIntro;

  /**
   * Private, so bind is the only way to create a holder, and its null checks always come before
   * this.
   */
  private FragmentIntroductionTouchpadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIntroKeyboard, @NonNull ImageView imgSelectIntro,
      @NonNull TextView tvDescriptionIntro, @NonNull TextView tvNextIntro,
      @NonNull TextView tvTittleIntro) {
    this.rootView = rootView;
    this.imgIntroKeyboard = imgIntroKeyboard;
    this.imgSelectIntro = imgSelectIntro;
    this.tvDescriptionIntro = tvDescriptionIntro;
    this.tvNextIntro = tvNextIntro;
    this.tvTittleIntro = tvTittleIntro;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductionTouchpadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; layout params set on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroductionTouchpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the layout's own root comes back for bind. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_introduction_touchpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up five ids in a fixed order. The first null stops the search, and the rest are not
   * checked.
   */
  @NonNull
  public static FragmentIntroductionTouchpadBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // The block can be left without returning only by a break, so the lines after it run only when
    // a view is missing.
    missingId: {
      // The id is saved before each lookup. For example, if tv_description_intro is missing, id
      // holds R.id.tv_description_intro when control breaks out, and that is the id the message
      // reports.
      id = R.id.img_intro_keyboard;
      ImageView imgIntroKeyboard = ViewFinder.findView(rootView, R.id.img_intro_keyboard);
      if (imgIntroKeyboard == null) {
        break missingId;
      }

      id = R.id.img_select_intro;
      ImageView imgSelectIntro = ViewFinder.findView(rootView, R.id.img_select_intro);
      if (imgSelectIntro == null) {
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

      // The cast throws ClassCastException for a root that is not a ConstraintLayout, even when
      // all five children were found.
      return new FragmentIntroductionTouchpadBinding((ConstraintLayout) rootView, imgIntroKeyboard,
          imgSelectIntro, tvDescriptionIntro, tvNextIntro, tvTittleIntro);
    }
    // Turns the saved id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
