/*
 * Wraps the item_folder_image layout, a LinearLayout root, in typed references to three
 * ImageViews, a LinearLayout and two TextViews. inflate creates the tree and hands its root to
 * bind. bind confirms all six ids in order before constructing, and any null result ends in an
 * exception naming that id.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvebex.universalremote.R;

import va.b_2;

public final class ItemFolderImageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgPhoto2;

  @NonNull
  public final ImageView imgPhoto3;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView tvNameFolder;

  @NonNull
  public final TextView tvQuantityImg;

  /**
   * Only bind reaches this constructor, so all six fields are non-null once it runs.
   */
  private ItemFolderImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPhoto,
      @NonNull ImageView imgPhoto2, @NonNull ImageView imgPhoto3,
      @NonNull LinearLayout linearLayout3, @NonNull TextView tvNameFolder,
      @NonNull TextView tvQuantityImg) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.imgPhoto2 = imgPhoto2;
    this.imgPhoto3 = imgPhoto3;
    this.linearLayout3 = linearLayout3;
    this.tvNameFolder = tvNameFolder;
    this.tvQuantityImg = tvQuantityImg;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_folder_image, parent, false);
    // Attaching happens after inflation here; parent must be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited by break on the first null, and id keeps that id. For example, a
    // null for img_photo_3 leaves id as R.id.img_photo_3 and skips linearLayout3 and both
    // TextViews.
    missingId: {
      id = R.id.img_photo;
      ImageView imgPhoto = (ImageView) b_2.b(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.img_photo_2;
      ImageView imgPhoto2 = (ImageView) b_2.b(rootView, id);
      if (imgPhoto2 == null) {
        break missingId;
      }

      id = R.id.img_photo_3;
      ImageView imgPhoto3 = (ImageView) b_2.b(rootView, id);
      if (imgPhoto3 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) b_2.b(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.tv_nameFolder;
      TextView tvNameFolder = (TextView) b_2.b(rootView, id);
      if (tvNameFolder == null) {
        break missingId;
      }

      id = R.id.tv_quantity_img;
      TextView tvQuantityImg = (TextView) b_2.b(rootView, id);
      if (tvQuantityImg == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root throws ClassCastException only after
      // every other result was non-null.
      return new ItemFolderImageBinding((LinearLayout) rootView, imgPhoto, imgPhoto2, imgPhoto3,
          linearLayout3, tvNameFolder, tvQuantityImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
