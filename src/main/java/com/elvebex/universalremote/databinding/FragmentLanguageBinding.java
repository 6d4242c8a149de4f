/*
 * Holds typed references to the views of the fragment_language layout so callers reach them
 * without repeated lookups. The inflate overloads inflate the layout, optionally attach it to a
 * parent, and pass the root to bind. bind can also be called on a view that is already inflated.
 * bind looks up each required child by id and throws at the first one it cannot find. The root
 * must be a ConstraintLayout, and that one object backs both getRoot and the main field.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgApplyLanguage;

  /**
   * Holds the same object as rootView, because bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBarLanguage;

  @NonNull
  public final RecyclerView recyclerViewLanguage;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  private FragmentLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgApplyLanguage, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progressBarLanguage, @NonNull RecyclerView recyclerViewLanguage,
      @NonNull RelativeLayout relativeLayoutTitle) {
    this.rootView = rootView;
    this.imgApplyLanguage = imgApplyLanguage;
    this.main = main;
    this.progressBarLanguage = progressBarLanguage;
    this.recyclerViewLanguage = recyclerViewLanguage;
    this.relativeLayoutTitle = relativeLayoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached anywhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root; with true it would return
    // parent, and bind would search the wrong tree. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so that, after a break, the exception names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.img_apply_language;
      ImageView imgApplyLanguage = ViewFinder.findChildViewById(rootView, id);
      if (imgApplyLanguage == null) {
        break missingId;
      }

      // A root of any other type fails here with a ClassCastException, not with the missing-view
      // exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar_language;
      ProgressBar progressBarLanguage = ViewFinder.findChildViewById(rootView, id);
      if (progressBarLanguage == null) {
        break missingId;
      }

      id = R.id.recyclerView_language;
      RecyclerView recyclerViewLanguage = ViewFinder.findChildViewById(rootView, id);
      if (recyclerViewLanguage == null) {
        break missingId;
      }

      id = R.id.relativeLayout_title;
      RelativeLayout relativeLayoutTitle = ViewFinder.findChildViewById(rootView, id);
      if (relativeLayoutTitle == null) {
        break missingId;
      }

      return new FragmentLanguageBinding((ConstraintLayout) rootView, imgApplyLanguage, main,
          progressBarLanguage, recyclerViewLanguage, relativeLayoutTitle);
    }
    // getResourceName returns the package:type/entry form, so an absent recycler view gives a
    // message ending in id/recyclerView_language.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
