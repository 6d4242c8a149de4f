/*
 * Binds the fragment_cast layout: a connect button, two linear sections, a recycler, a view pager
 * and its container, all under a LinearLayout root. inflate inflates the layout and delegates to
 * bind. bind searches the root for each child by ID in declaration order and aborts with a
 * NullPointerException naming the first absent one. The root is stored twice, as rootView and as
 * swipeRefreshLayout, so both fields refer to the same object.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.elvebex.universalremote.R;

import viewutil.ViewFinder;

public final class FragmentCastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final LinearLayout linerCast;

  @NonNull
  public final LinearLayout linerNoConnect;

  @NonNull
  public final RecyclerView recyclerCast;

  @NonNull
  public final LinearLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout viewPagerContainer;

  @NonNull
  public final ViewPager viewpager;

  private FragmentCastBinding(@NonNull LinearLayout rootView, @NonNull Button btnConnect,
      @NonNull LinearLayout linerCast, @NonNull LinearLayout linerNoConnect,
      @NonNull RecyclerView recyclerCast, @NonNull LinearLayout swipeRefreshLayout,
      @NonNull LinearLayout viewPagerContainer, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.linerCast = linerCast;
    this.linerNoConnect = linerNoConnect;
    this.recyclerCast = recyclerCast;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewPagerContainer = viewPagerContainer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent for layout params but is not attached. Attaching is
    // done only when attachToParent is true, and a null parent in that case throws from addView.
    View root = inflater.inflate(R.layout.fragment_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCastBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block with id left at that view's ID. For
    // example, if only viewpager is missing, the five earlier lookups succeed and the error names
    // viewpager.
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.liner_cast;
      LinearLayout linerCast = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerCast == null) {
        break missingId;
      }

      id = R.id.linerNoConnect;
      LinearLayout linerNoConnect = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerNoConnect == null) {
        break missingId;
      }

      id = R.id.recycler_cast;
      RecyclerView recyclerCast = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerCast == null) {
        break missingId;
      }

      // The root view itself serves as the swipe refresh layout.
      LinearLayout swipeRefreshLayout = (LinearLayout) rootView;

      // The root cast just above happens after four lookups. So a root that is not a LinearLayout
      // surfaces as ClassCastException only if those four views exist; otherwise the missing-view
      // exception comes first.
      id = R.id.viewPagerContainer;
      LinearLayout viewPagerContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and swipeRefreshLayout end up holding the same
      // LinearLayout.
      return new FragmentCastBinding((LinearLayout) rootView, btnConnect, linerCast,
          linerNoConnect, recyclerCast, swipeRefreshLayout, viewPagerContainer, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
