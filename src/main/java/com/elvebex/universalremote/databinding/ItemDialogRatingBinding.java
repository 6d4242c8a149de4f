/*
 * Wraps the item_dialog_rating layout, a ConstraintLayout root, in typed references to five other
 * views, among them a CustomRatingBar from the app's util package. inflate builds the tree and
 * passes its root to bind. bind checks the five ids in order and throws on the first null result,
 * so a returned binding has every field set.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.util.CustomRatingBar;

import va.b_2;

public final class ItemDialogRatingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CustomRatingBar customRatingBar;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final TextView tvRemindMeLater;

  @NonNull
  public final TextView tvTitleStar;

  /**
   * Private; only bind calls it, after all five results are non-null.
   */
  private ItemDialogRatingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSure,
      @NonNull CustomRatingBar customRatingBar, @NonNull ImageView imgStar,
      @NonNull TextView tvRemindMeLater, @NonNull TextView tvTitleStar) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.customRatingBar = customRatingBar;
    this.imgStar = imgStar;
    this.tvRemindMeLater = tvRemindMeLater;
    this.tvTitleStar = tvTitleStar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the optional addView below is the only place the view joins
    // parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogRatingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each call and not changed after a success, so after a break it names
    // the failed view. A null for img_star, for example, leaves tv_remind_me_later and
    // tv_title_star untried.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = (Button) b_2.b(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.customRatingBar;
      // A non-null result that is not a CustomRatingBar fails this cast with ClassCastException,
      // not with the missing-view message.
      CustomRatingBar customRatingBar = (CustomRatingBar) b_2.b(rootView, id);
      if (customRatingBar == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = (ImageView) b_2.b(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.tv_remind_me_later;
      TextView tvRemindMeLater = (TextView) b_2.b(rootView, id);
      if (tvRemindMeLater == null) {
        break missingId;
      }

      id = R.id.tv_title_star;
      TextView tvTitleStar = (TextView) b_2.b(rootView, id);
      if (tvTitleStar == null) {
        break missingId;
      }

      return new ItemDialogRatingBinding((ConstraintLayout) rootView, btnSure, customRatingBar,
          imgStar, tvRemindMeLater, tvTitleStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
