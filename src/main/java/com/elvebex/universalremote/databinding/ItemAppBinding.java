/*
 * Binds an item_app row whose ConstraintLayout root is exposed twice, as getRoot and as
 * constraintLayoutItem, along with a CardView, three ImageViews and a name TextView. inflate
 * builds the view tree and passes it to bind. bind checks each looked-up child against null in a
 * fixed order and constructs the binding only if all five exist; otherwise it throws with the
 * missing id's resource name.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class ItemAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view: bind fills it from rootView itself rather than from a lookup, so
   * changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutItem;

  @NonNull
  public final CardView cvItemFavourite;

  @NonNull
  public final ImageView imgItemChannel;

  @NonNull
  public final ImageView imgItemFavoriteDownload;

  @NonNull
  public final ImageView imgItemFavourite;

  @NonNull
  public final TextView txtItemNameChannel;

  private ItemAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutItem, @NonNull CardView cvItemFavourite,
      @NonNull ImageView imgItemChannel, @NonNull ImageView imgItemFavoriteDownload,
      @NonNull ImageView imgItemFavourite, @NonNull TextView txtItemNameChannel) {
    this.rootView = rootView;
    this.constraintLayoutItem = constraintLayoutItem;
    this.cvItemFavourite = cvItemFavourite;
    this.imgItemChannel = imgItemChannel;
    this.imgItemFavoriteDownload = imgItemFavoriteDownload;
    this.imgItemFavourite = imgItemFavourite;
    this.txtItemNameChannel = txtItemNameChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the explicit addView below is skipped when
    // attachToParent is false and needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails at once
      // with ClassCastException. It needs no id check because it is the root itself.
      ConstraintLayout constraintLayoutItem = (ConstraintLayout) rootView;

      // Checks stop at the first absent view: if both cv_item_favourite and txt_item_NameChannel
      // were missing, only cv_item_favourite is named.
      id = R.id.cv_item_favourite;
      CardView cvItemFavourite = ViewFinder.findChildViewById(rootView, id);
      if (cvItemFavourite == null) {
        break missingId;
      }

      id = R.id.img_item_Channel;
      ImageView imgItemChannel = ViewFinder.findChildViewById(rootView, id);
      if (imgItemChannel == null) {
        break missingId;
      }

      id = R.id.img_item_favorite_download;
      ImageView imgItemFavoriteDownload = ViewFinder.findChildViewById(rootView, id);
      if (imgItemFavoriteDownload == null) {
        break missingId;
      }

      id = R.id.img_item_favourite;
      ImageView imgItemFavourite = ViewFinder.findChildViewById(rootView, id);
      if (imgItemFavourite == null) {
        break missingId;
      }

      id = R.id.txt_item_NameChannel;
      TextView txtItemNameChannel = ViewFinder.findChildViewById(rootView, id);
      if (txtItemNameChannel == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same reference already held in
      // constraintLayoutItem.
      return new ItemAppBinding((ConstraintLayout) rootView, constraintLayoutItem, cvItemFavourite,
          imgItemChannel, imgItemFavoriteDownload, imgItemFavourite, txtItemNameChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
