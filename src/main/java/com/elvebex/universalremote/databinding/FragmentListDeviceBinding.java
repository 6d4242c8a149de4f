/*
 * Holds typed references to twelve views of the fragment_list_device layout, whose root is a
 * LinearLayout. inflate inflates the layout unattached, optionally adds it to a parent, and hands
 * the root to bind. bind resolves eleven children by id in a fixed order and stops at the first
 * absent one with a NullPointerException that names it. swipeRefreshLayout is not looked up; it is
 * the root cast to LinearLayout, so it and getRoot refer to the same object.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class FragmentListDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ImageView imgCast;

  @NonNull
  public final LinearLayout linerChannel;

  @NonNull
  public final LinearLayout linerFavourite;

  @NonNull
  public final LinearLayout linerNoConnect;

  @NonNull
  public final TextView nameDV;

  @NonNull
  public final ProgressBar progressLoadRcl;

  @NonNull
  public final RecyclerView recyclerChannel;

  @NonNull
  public final RecyclerView recyclerFavourite;

  /**
   * Refers to the root LinearLayout itself, the same object that getRoot returns, not a separate
   * child view.
   */
  @NonNull
  public final LinearLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtChannel;

  @NonNull
  public final TextView txtFavourite;

  private FragmentListDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnConnect,
      @NonNull ImageView imgCast, @NonNull LinearLayout linerChannel,
      @NonNull LinearLayout linerFavourite, @NonNull LinearLayout linerNoConnect,
      @NonNull TextView nameDV, @NonNull ProgressBar progressLoadRcl,
      @NonNull RecyclerView recyclerChannel, @NonNull RecyclerView recyclerFavourite,
      @NonNull LinearLayout swipeRefreshLayout, @NonNull TextView txtChannel,
      @NonNull TextView txtFavourite) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.imgCast = imgCast;
    this.linerChannel = linerChannel;
    this.linerFavourite = linerFavourite;
    this.linerNoConnect = linerNoConnect;
    this.nameDV = nameDV;
    this.progressLoadRcl = progressLoadRcl;
    this.recyclerChannel = recyclerChannel;
    this.recyclerFavourite = recyclerFavourite;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtChannel = txtChannel;
    this.txtFavourite = txtFavourite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root and not parent. An
    // explicit addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_list_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListDeviceBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      // Lookups run in this order, and only the first absent view is reported; with both
      // liner_favourite and nameDV absent, the message names liner_favourite and nameDV is never
      // checked.
      id = R.id.btn_connect;
      Button btnConnect = ViewFinder.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.img_cast;
      ImageView imgCast = ViewFinder.findChildViewById(rootView, id);
      if (imgCast == null) {
        break missingId;
      }

      id = R.id.liner_channel;
      LinearLayout linerChannel = ViewFinder.findChildViewById(rootView, id);
      if (linerChannel == null) {
        break missingId;
      }

      id = R.id.liner_favourite;
      LinearLayout linerFavourite = ViewFinder.findChildViewById(rootView, id);
      if (linerFavourite == null) {
        break missingId;
      }

      id = R.id.linerNoConnect;
      LinearLayout linerNoConnect = ViewFinder.findChildViewById(rootView, id);
      if (linerNoConnect == null) {
        break missingId;
      }

      id = R.id.nameDV;
      TextView nameDV = ViewFinder.findChildViewById(rootView, id);
      if (nameDV == null) {
        break missingId;
      }

      id = R.id.progress_load_rcl;
      ProgressBar progressLoadRcl = ViewFinder.findChildViewById(rootView, id);
      if (progressLoadRcl == null) {
        break missingId;
      }

      id = R.id.recycler_channel;
      RecyclerView recyclerChannel = ViewFinder.findChildViewById(rootView, id);
      if (recyclerChannel == null) {
        break missingId;
      }

      id = R.id.recycler_favourite;
      RecyclerView recyclerFavourite = ViewFinder.findChildViewById(rootView, id);
      if (recyclerFavourite == null) {
        break missingId;
      }

      // The root is cast here only after the nine lookups above have succeeded; a root that is not
      // a LinearLayout throws ClassCastException at this point.
      LinearLayout swipeRefreshLayout = (LinearLayout) rootView;

      id = R.id.txt_Channel;
      TextView txtChannel = ViewFinder.findChildViewById(rootView, id);
      if (txtChannel == null) {
        break missingId;
      }

      id = R.id.txt_favourite;
      TextView txtFavourite = ViewFinder.findChildViewById(rootView, id);
      if (txtFavourite == null) {
        break missingId;
      }

      // The root is cast again for the private field, so rootView and swipeRefreshLayout are the
      // same object.
      return new FragmentListDeviceBinding((LinearLayout) rootView, btnConnect, imgCast,
          linerChannel, linerFavourite, linerNoConnect, nameDV, progressLoadRcl, recyclerChannel,
          recyclerFavourite, swipeRefreshLayout, txtChannel, txtFavourite);
    }
    // Reached only through a break; getResourceName turns the failing id into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
