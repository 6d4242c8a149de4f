/*
 * Wraps the settings screen's inflated view tree, a NestedScrollView root, and exposes twenty of
 * its descendant views as final fields, so callers reach them without their own id lookups.
 * Callers either inflate the layout with one of the two inflate methods, both of which end in
 * bind, or pass an already inflated root straight to bind. bind resolves every view once, in a
 * fixed order. It builds the object only if all twenty are found and throws otherwise, so a
 * constructed binding never holds a null field.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView so getRoot can return this narrower type instead of
   * the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The public fields are set once in the constructor and never reassigned, and a binding keeps
   * all of these views reachable for as long as the binding itself is.
   */
  @NonNull
  public final LinearLayout FeedbackLayout;

  @NonNull
  public final LinearLayout HapticLayout;

  @NonNull
  public final LinearLayout HelpLayout;

  @NonNull
  public final LinearLayout PolicyLayout;

  @NonNull
  public final LinearLayout RateLayout;

  @NonNull
  public final LinearLayout ShareAppLayout;

  @NonNull
  public final ImageView btnCastSetting;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final LinearLayout linearLanguage;

  @NonNull
  public final LinearLayout linerBuyLayout;

  @NonNull
  public final LinearLayout linerRestore;

  @NonNull
  public final TextView moreAppText;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final Switch switchRing;

  @NonNull
  public final TextView titleSetting;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor only stores them.
   */
  private FragmentSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout FeedbackLayout, @NonNull LinearLayout HapticLayout,
      @NonNull LinearLayout HelpLayout, @NonNull LinearLayout PolicyLayout,
      @NonNull LinearLayout RateLayout, @NonNull LinearLayout ShareAppLayout,
      @NonNull ImageView btnCastSetting, @NonNull TextView feedbackText, @NonNull TextView helpText,
      @NonNull LinearLayout linearLanguage, @NonNull LinearLayout linerBuyLayout,
      @NonNull LinearLayout linerRestore, @NonNull TextView moreAppText,
      @NonNull TextView privacyPolicyText, @NonNull TextView rateText, @NonNull Switch switchRing,
      @NonNull TextView titleSetting, @NonNull TextView tvBuy, @NonNull TextView tvLanguage,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.FeedbackLayout = FeedbackLayout;
    this.HapticLayout = HapticLayout;
    this.HelpLayout = HelpLayout;
    this.PolicyLayout = PolicyLayout;
    this.RateLayout = RateLayout;
    this.ShareAppLayout = ShareAppLayout;
    this.btnCastSetting = btnCastSetting;
    this.feedbackText = feedbackText;
    this.helpText = helpText;
    this.linearLanguage = linearLanguage;
    this.linerBuyLayout = linerBuyLayout;
    this.linerRestore = linerRestore;
    this.moreAppText = moreAppText;
    this.privacyPolicyText = privacyPolicyText;
    this.rateText = rateText;
    this.switchRing = switchRing;
    this.titleSetting = titleSetting;
    this.tvBuy = tvBuy;
    this.tvLanguage = tvLanguage;
    this.version = version;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent and is not attached
   * anywhere; the caller places getRoot() in a container itself.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // attaching. Attaching is done separately below so that bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the NestedScrollView root of this layout, or the cast when the binding is
   * constructed throws ClassCastException.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Any break leaves this labeled block and skips the return, reaching the error path below;
    // passing every check reaches the return instead.
    missingId: {
      // Lookups stop at the first miss, so if both HelpLayout and version were absent, only
      // HelpLayout would be reported.
      id = R.id.FeedbackLayout;
      LinearLayout FeedbackLayout = ViewFinder.findChildViewById(rootView, id);
      if (FeedbackLayout == null) {
        break missingId;
      }

      id = R.id.HapticLayout;
      LinearLayout HapticLayout = ViewFinder.findChildViewById(rootView, id);
      if (HapticLayout == null) {
        break missingId;
      }

      id = R.id.HelpLayout;
      LinearLayout HelpLayout = ViewFinder.findChildViewById(rootView, id);
      if (HelpLayout == null) {
        break missingId;
      }

      id = R.id.PolicyLayout;
      LinearLayout PolicyLayout = ViewFinder.findChildViewById(rootView, id);
      if (PolicyLayout == null) {
        break missingId;
      }

      id = R.id.RateLayout;
      LinearLayout RateLayout = ViewFinder.findChildViewById(rootView, id);
      if (RateLayout == null) {
        break missingId;
      }

      id = R.id.ShareAppLayout;
      LinearLayout ShareAppLayout = ViewFinder.findChildViewById(rootView, id);
      if (ShareAppLayout == null) {
        break missingId;
      }

      id = R.id.btn_cast_setting;
      ImageView btnCastSetting = ViewFinder.findChildViewById(rootView, id);
      if (btnCastSetting == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      TextView feedbackText = ViewFinder.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewFinder.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.linear_language;
      LinearLayout linearLanguage = ViewFinder.findChildViewById(rootView, id);
      if (linearLanguage == null) {
        break missingId;
      }

      id = R.id.liner_buyLayout;
      LinearLayout linerBuyLayout = ViewFinder.findChildViewById(rootView, id);
      if (linerBuyLayout == null) {
        break missingId;
      }

      id = R.id.liner_restore;
      LinearLayout linerRestore = ViewFinder.findChildViewById(rootView, id);
      if (linerRestore == null) {
        break missingId;
      }

      id = R.id.more_app_text;
      TextView moreAppText = ViewFinder.findChildViewById(rootView, id);
      if (moreAppText == null) {
        break missingId;
      }

      id = R.id.privacy_policy_text;
      TextView privacyPolicyText = ViewFinder.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewFinder.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.switchRing;
      Switch switchRing = ViewFinder.findChildViewById(rootView, id);
      if (switchRing == null) {
        break missingId;
      }

      id = R.id.title_setting;
      TextView titleSetting = ViewFinder.findChildViewById(rootView, id);
      if (titleSetting == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewFinder.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewFinder.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewFinder.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root cast happens only after all twenty lookups succeed, so a missing child is
      // reported before a wrong root type is.
      return new FragmentSettingBinding((NestedScrollView) rootView, FeedbackLayout,
          HapticLayout, HelpLayout, PolicyLayout, RateLayout, ShareAppLayout, btnCastSetting,
          feedbackText, helpText, linearLanguage, linerBuyLayout, linerRestore, moreAppText,
          privacyPolicyText, rateText, switchRing, titleSetting, tvBuy, tvLanguage, version);
    }
    // getResourceName gives the full package:type/entry name for id. For example, a null
    // HapticLayout lookup leaves id equal to R.id.HapticLayout, and the message ends with that
    // entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
