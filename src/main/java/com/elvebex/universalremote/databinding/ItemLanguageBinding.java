/*
 * Wraps the item_language layout, a RelativeLayout root, in typed references to a CardView, an
 * ImageView, a RadioButton and a TextView. inflate creates the tree and passes its root to bind.
 * bind checks the four ids in order and builds a binding only when every result is non-null.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.elvebex.universalremote.R;

import va.b_2;

public final class ItemLanguageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvLanguage;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final RadioButton radioButtonLanguage;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Private; bind is the only caller, so all four references are checked before this runs.
   */
  private ItemLanguageBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvLanguage,
      @NonNull ImageView imgLanguage, @NonNull RadioButton radioButtonLanguage,
      @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.cvLanguage = cvLanguage;
    this.imgLanguage = imgLanguage;
    this.radioButtonLanguage = radioButtonLanguage;
    this.tvLanguage = tvLanguage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below rather than the inflater, so attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the first null result. If radioButton_language's
    // result is null, tv_language is never tried and the message names radioButton_language.
    missingId: {
      id = R.id.cv_language;
      CardView cvLanguage = (CardView) b_2.b(rootView, id);
      if (cvLanguage == null) {
        break missingId;
      }

      id = R.id.img_language;
      ImageView imgLanguage = (ImageView) b_2.b(rootView, id);
      if (imgLanguage == null) {
        break missingId;
      }

      id = R.id.radioButton_language;
      RadioButton radioButtonLanguage = (RadioButton) b_2.b(rootView, id);
      if (radioButtonLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = (TextView) b_2.b(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all four results were non-null, so a
      // wrong root type throws ClassCastException instead.
      return new ItemLanguageBinding((RelativeLayout) rootView, cvLanguage, imgLanguage,
          radioButtonLanguage, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
