/*
 * Shows image paths as thumbnails loaded with Glide. Each time a path is bound, it asks the shared
 * Singleton whether it already holds that path and calls addBitmap if not. A row click forwards
 * its position and path to the listener set through setOnImageClickListener. addPhoto appends one
 * path and notifies only that insertion.
 */
package com.elvebex.universalremote.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.event.OnMediaClickListener;
import com.elvebex.universalremote.util.Singleton;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ImageViewHolder> {
  /**
   * May be null, in which case no rows are shown. The list passed to the constructor is kept and
   * modified by addPhoto, not copied.
   */
  private List<String> images;
  private OnMediaClickListener onClick;
  private final Context context;

  public static final class ImageViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;

    public ImageViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "itemView");
      View findViewById = view.findViewById(R.id.img_photo);
      Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
      imageView = (ImageView) findViewById;
    }

    public final ImageView getImageView() {
      return imageView;
    }
  }

  public PhotoAdapter(List<String> list, Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.images = list;
    this.context = context;
  }

  /**
   * Reached from the click lambda set in onBindViewHolder. When no listener has been set, nothing
   * happens beyond the log line.
   */
  private static void onPhotoClick(
      PhotoAdapter photoAdapter, int i, String str, View view) {
    Log.d("nextSocket", "onBindViewHolder image:" + str + " positon: " + i + " ");
    OnMediaClickListener onMediaClickListener = photoAdapter.onClick;
    if (onMediaClickListener != null) {
      onMediaClickListener.onMediaClick(i, str);
    }
  }

  public final void addPhoto(String str) {
    Intrinsics.checkNotNullParameter(str, "photoPath");
    Log.d("folderImageAdapter", "addPhoto: " + str);
    // A null list skips the add, but the checkNotNull below then throws, so addPhoto needs a
    // non-null list.
    List<String> list = this.images;
    if (list != null) {
      list.add(str);
    }
    List<String> list2 = this.images;
    Intrinsics.checkNotNull(list2);
    // The new path is always the last element, so its index is size minus one. For example, with 3
    // paths already present, the insert is reported at position 3.
    notifyItemInserted(list2.size() - 1);
  }

  public final Context getContext() {
    return this.context;
  }

  @Override
  public int getItemCount() {
    List<String> list = this.images;
    if (list != null) {
      return list.size();
    }
    return 0;
  }

  @Override
  public void onBindViewHolder(ImageViewHolder imageViewHolder, int i) {
    Intrinsics.checkNotNullParameter(imageViewHolder, "holder");
    List<String> list = this.images;
    // This is the path at position i. Glide loads it center-cropped without a fade and caches both
    // the source and the transformed result on disk.
    String str = list != null ? list.get(i) : null;
    ((RequestBuilder) Glide.with(imageViewHolder.itemView.getContext())
        .load(str)
        .apply(new RequestOptions().centerCrop().dontAnimate())
        .diskCacheStrategy(DiskCacheStrategy.ALL))
        .into(imageViewHolder.getImageView());
    Boolean boolContainsBitmap =
        str != null
            ? Boolean.valueOf(Singleton.Companion.getInstance().containsBitmap(str))
            : null;
    // A null entry in the list gives a null path, and checkNotNull throws here before the
    // Singleton is consulted.
    Intrinsics.checkNotNull(boolContainsBitmap);
    if (!boolContainsBitmap.booleanValue()) {
      Log.d("#AAAA###", "addd: " + str);
      Singleton.Companion.getInstance().addBitmap(str);
    } else {
      Log.d("observeBitmap###", "no ad\u0111: " + str);
    }
    // A fresh listener is set on every bind and captures this binding's position and path. A
    // recycled view therefore reports the row it was last bound to.
    imageViewHolder.itemView.setOnClickListener(
        view -> onPhotoClick(this, i, str, view));
  }

  @Override
  public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    View viewInflate =
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
    Intrinsics.checkNotNull(viewInflate);
    return new ImageViewHolder(viewInflate);
  }

  public final void setOnImageClickListener(OnMediaClickListener onMediaClickListener) {
    Intrinsics.checkNotNullParameter(onMediaClickListener, "listener");
    this.onClick = onMediaClickListener;
  }
}
