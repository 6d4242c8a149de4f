/*
 * Wraps the item_dialog_exit layout, a ConstraintLayout root, in typed references to eight other
 * views, including a TemplateView from com.google.android.ads.nativetemplates alongside framework
 * and AndroidX widgets. inflate builds the tree and passes its root to bind. bind can also be used
 * directly on a view inflated elsewhere, as long as every required id yields a non-null result.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.elvebex.universalremote.R;

import va.b_2;

public final class ItemDialogExitBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTemplate;

  @NonNull
  public final FrameLayout frameLayoutCancel;

  @NonNull
  public final FrameLayout frameLayoutExit;

  @NonNull
  public final ImageView imgIconExit;

  @NonNull
  public final LinearLayout linearAction;

  @NonNull
  public final TemplateView templateViewDialog;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvExitTitle;

  /**
   * Stores the references without further checks, since bind has already rejected any null.
   */
  private ItemDialogExitBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvTemplate,
      @NonNull FrameLayout frameLayoutCancel, @NonNull FrameLayout frameLayoutExit,
      @NonNull ImageView imgIconExit, @NonNull LinearLayout linearAction,
      @NonNull TemplateView templateViewDialog, @NonNull TextView tvExit,
      @NonNull TextView tvExitTitle) {
    this.rootView = rootView;
    this.cvTemplate = cvTemplate;
    this.frameLayoutCancel = frameLayoutCancel;
    this.frameLayoutExit = frameLayoutExit;
    this.imgIconExit = imgIconExit;
    this.linearAction = linearAction;
    this.templateViewDialog = templateViewDialog;
    this.tvExit = tvExit;
    this.tvExitTitle = tvExitTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_exit, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must not be null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogExitBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the b_2.b call and breaks on null, so the code after the
    // block knows which of the eight failed. For example, a null for templateView_dialog means
    // tv_exit and tv_exit_title are never tried.
    missingId: {
      id = R.id.cv_template;
      CardView cvTemplate = (CardView) b_2.b(rootView, id);
      if (cvTemplate == null) {
        break missingId;
      }

      id = R.id.frameLayout_cancel;
      FrameLayout frameLayoutCancel = (FrameLayout) b_2.b(rootView, id);
      if (frameLayoutCancel == null) {
        break missingId;
      }

      id = R.id.frameLayout_exit;
      FrameLayout frameLayoutExit = (FrameLayout) b_2.b(rootView, id);
      if (frameLayoutExit == null) {
        break missingId;
      }

      id = R.id.img_icon_exit;
      ImageView imgIconExit = (ImageView) b_2.b(rootView, id);
      if (imgIconExit == null) {
        break missingId;
      }

      id = R.id.linear_action;
      LinearLayout linearAction = (LinearLayout) b_2.b(rootView, id);
      if (linearAction == null) {
        break missingId;
      }

      id = R.id.templateView_dialog;
      // The cast throws ClassCastException if the result is a non-null object of another type. The
      // null check below does not catch that case.
      TemplateView templateViewDialog = (TemplateView) b_2.b(rootView, id);
      if (templateViewDialog == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = (TextView) b_2.b(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_exit_title;
      TextView tvExitTitle = (TextView) b_2.b(rootView, id);
      if (tvExitTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eight results were non-null.
      return new ItemDialogExitBinding((ConstraintLayout) rootView, cvTemplate, frameLayoutCancel,
          frameLayoutExit, imgIconExit, linearAction, templateViewDialog, tvExit, tvExitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
