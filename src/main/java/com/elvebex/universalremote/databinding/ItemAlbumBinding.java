/*
 * Binds one album row, a LinearLayout root holding the albumName TextView, either by inflating the
 * item_album layout or by wrapping a root that is already inflated.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumName;

  private ItemAlbumBinding(@NonNull LinearLayout rootView, @NonNull TextView albumName) {
    this.rootView = rootView;
    this.albumName = albumName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the row is attached by hand when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the block exits either through the return or, when albumName is
    // not found, to the throw that names R.id.albumName.
    missingId: {
      id = R.id.albumName;
      TextView albumName = ViewFinder.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      return new ItemAlbumBinding((LinearLayout) rootView, albumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
