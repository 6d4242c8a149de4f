/*
 * Wraps the item_dialog_event_sale layout, whose root is a ConstraintLayout, in typed references
 * to eight other views. Callers get an instance only through inflate or bind. inflate builds the
 * view tree and hands its root to bind, which verifies all eight ids before any field is set. A
 * null result for any of them makes bind throw rather than return a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvebex.universalremote.R;

import va.b_2;

public final class ItemDialogEventSaleBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutBackFriday;

  @NonNull
  public final FrameLayout frameLayoutBuyNow;

  @NonNull
  public final ImageView imgBlackLimitedTimeOnly;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout linearTimeBlackFriday;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMin;

  /**
   * Private, so every instance comes from bind with all eight references already checked non-null.
   */
  private ItemDialogEventSaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutBackFriday, @NonNull FrameLayout frameLayoutBuyNow,
      @NonNull ImageView imgBlackLimitedTimeOnly, @NonNull ImageView imgClose,
      @NonNull LinearLayout linearTimeBlackFriday, @NonNull TextView tvDay, @NonNull TextView tvHour,
      @NonNull TextView tvMin) {
    this.rootView = rootView;
    this.frameLayoutBackFriday = frameLayoutBackFriday;
    this.frameLayoutBuyNow = frameLayoutBuyNow;
    this.imgBlackLimitedTimeOnly = imgBlackLimitedTimeOnly;
    this.imgClose = imgClose;
    this.linearTimeBlackFriday = linearTimeBlackFriday;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogEventSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout_ attributes have no container to produce params
    // from, and the view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogEventSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done by the addView below. That call
    // dereferences parent, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_dialog_event_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogEventSaleBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in declaration order and stop at the first null, with id holding the id being
    // tried. So if tv_hour's result is null, tv_min is never tried and the exception names
    // tv_hour.
    missingId: {
      id = R.id.frameLayout_back_friday;
      FrameLayout frameLayoutBackFriday = (FrameLayout) b_2.b(rootView, id);
      if (frameLayoutBackFriday == null) {
        break missingId;
      }

      id = R.id.frameLayout_buy_now;
      FrameLayout frameLayoutBuyNow = (FrameLayout) b_2.b(rootView, id);
      if (frameLayoutBuyNow == null) {
        break missingId;
      }

      id = R.id.img_black_limited_time_only;
      ImageView imgBlackLimitedTimeOnly = (ImageView) b_2.b(rootView, id);
      if (imgBlackLimitedTimeOnly == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) b_2.b(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.linear_time_black_friday;
      LinearLayout linearTimeBlackFriday = (LinearLayout) b_2.b(rootView, id);
      if (linearTimeBlackFriday == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) b_2.b(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = (TextView) b_2.b(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = (TextView) b_2.b(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      // The root cast happens only after all eight results are non-null, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new ItemDialogEventSaleBinding((ConstraintLayout) rootView, frameLayoutBackFriday,
          frameLayoutBuyNow, imgBlackLimitedTimeOnly, imgClose, linearTimeBlackFriday, tvDay, tvHour,
          tvMin);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // resource name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
