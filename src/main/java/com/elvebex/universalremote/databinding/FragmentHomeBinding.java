/*
 * Binds the home screen layout to typed references. inflate builds the fragment_home view tree,
 * then bind searches that tree for each of 37 child IDs in a fixed order and casts every match to
 * its declared widget type. Only when all 37 are found does bind call the private constructor,
 * which stores the root and the children in final public fields, so code holding a
 * FragmentHomeBinding can use every field without null checks. A single absent ID instead ends in
 * a NullPointerException naming that ID. getRoot hands back the root ConstraintLayout.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.codertainment.dpadview.DPadView;
import com.google.android.material.tabs.TabLayout;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.util.RelativeLayoutClickLongUtils;

import views.ViewFinder;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot; bind fills it by
   * casting the view it was given, so the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and non-null for the life of the binding, because bind
   * constructs a binding only after every lookup has returned a view; each field holds the view
   * bind found for its ID.
   */
  @NonNull
  public final View circleView;

  @NonNull
  public final DPadView dPadViewRemoteControl;

  @NonNull
  public final View entityOne;

  @NonNull
  public final View entityTow;

  @NonNull
  public final View entityTowCopy;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgAppletv;

  @NonNull
  public final ImageView imgCloseEventSale;

  @NonNull
  public final ImageView imgEventSale;

  @NonNull
  public final ImageView imgNetflix;

  @NonNull
  public final ImageView imgYoutube;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayoutActionColumnFor;

  @NonNull
  public final LinearLayout linearLayoutActionColumnOne;

  @NonNull
  public final LinearLayout linearLayoutActionColumnThree;

  @NonNull
  public final LinearLayout linearLayoutActionColumnTow;

  @NonNull
  public final LinearLayout linerBack;

  @NonNull
  public final LinearLayout linerBackward;

  @NonNull
  public final LinearLayout linerForward;

  @NonNull
  public final LinearLayout linerHdmi;

  @NonNull
  public final LinearLayout linerHome;

  @NonNull
  public final LinearLayout linerKeyboard;

  @NonNull
  public final LinearLayout linerMute;

  @NonNull
  public final LinearLayout linerPower;

  @NonNull
  public final LinearLayout linerReload;

  @NonNull
  public final LinearLayout linerResume;

  @NonNull
  public final LinearLayout linerStar;

  @NonNull
  public final LinearLayout linerTap;

  @NonNull
  public final LinearLayout linerTextDevice;

  @NonNull
  public final LinearLayout linerVoice;

  @NonNull
  public final LinearLayout linerVolumeDown;

  @NonNull
  public final LinearLayout linerVolumeUp;

  /**
   * Declared as a ConstraintLayout, and bind casts the view under R.id.relativeLayout to that
   * type, so changing that layout element's class means changing this field and its cast too.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * Typed as the app's own RelativeLayoutClickLongUtils class, so the layout element with this ID
   * must be that class or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final RelativeLayoutClickLongUtils relativeLayoutEventSale;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout toTap;

  @NonNull
  public final TextView tvNameDevice;

  /**
   * Private so that bind is the only way to create a binding; arguments arrive in the same order
   * in which bind looks the views up.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View circleView,
      @NonNull DPadView dPadViewRemoteControl, @NonNull View entityOne, @NonNull View entityTow,
      @NonNull View entityTowCopy, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imgAppletv, @NonNull ImageView imgCloseEventSale,
      @NonNull ImageView imgEventSale, @NonNull ImageView imgNetflix,
      @NonNull ImageView imgYoutube, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayoutActionColumnFor,
      @NonNull LinearLayout linearLayoutActionColumnOne,
      @NonNull LinearLayout linearLayoutActionColumnThree,
      @NonNull LinearLayout linearLayoutActionColumnTow, @NonNull LinearLayout linerBack,
      @NonNull LinearLayout linerBackward, @NonNull LinearLayout linerForward,
      @NonNull LinearLayout linerHdmi, @NonNull LinearLayout linerHome,
      @NonNull LinearLayout linerKeyboard, @NonNull LinearLayout linerMute,
      @NonNull LinearLayout linerPower, @NonNull LinearLayout linerReload,
      @NonNull LinearLayout linerResume, @NonNull LinearLayout linerStar,
      @NonNull LinearLayout linerTap, @NonNull LinearLayout linerTextDevice,
      @NonNull LinearLayout linerVoice, @NonNull LinearLayout linerVolumeDown,
      @NonNull LinearLayout linerVolumeUp, @NonNull ConstraintLayout relativeLayout,
      @NonNull RelativeLayoutClickLongUtils relativeLayoutEventSale,
      @NonNull TabLayout tabLayout, @NonNull RelativeLayout toTap,
      @NonNull TextView tvNameDevice) {
    // Plain assignments with no checks of their own; non-nullness rests on bind having tested each
    // argument before this call.
    this.rootView = rootView;
    this.circleView = circleView;
    this.dPadViewRemoteControl = dPadViewRemoteControl;
    this.entityOne = entityOne;
    this.entityTow = entityTow;
    this.entityTowCopy = entityTowCopy;
    this.frameLayout = frameLayout;
    this.imgAppletv = imgAppletv;
    this.imgCloseEventSale = imgCloseEventSale;
    this.imgEventSale = imgEventSale;
    this.imgNetflix = imgNetflix;
    this.imgYoutube = imgYoutube;
    this.linearLayout = linearLayout;
    this.linearLayoutActionColumnFor = linearLayoutActionColumnFor;
    this.linearLayoutActionColumnOne = linearLayoutActionColumnOne;
    this.linearLayoutActionColumnThree = linearLayoutActionColumnThree;
    this.linearLayoutActionColumnTow = linearLayoutActionColumnTow;
    this.linerBack = linerBack;
    this.linerBackward = linerBackward;
    this.linerForward = linerForward;
    this.linerHdmi = linerHdmi;
    this.linerHome = linerHome;
    this.linerKeyboard = linerKeyboard;
    this.linerMute = linerMute;
    this.linerPower = linerPower;
    this.linerReload = linerReload;
    this.linerResume = linerResume;
    this.linerStar = linerStar;
    this.linerTap = linerTap;
    this.linerTextDevice = linerTextDevice;
    this.linerVoice = linerVoice;
    this.linerVolumeDown = linerVolumeDown;
    this.linerVolumeUp = linerVolumeUp;
    this.relativeLayout = relativeLayout;
    this.relativeLayoutEventSale = relativeLayoutEventSale;
    this.tabLayout = tabLayout;
    this.toTap = toTap;
    this.tvNameDevice = tvNameDevice;
  }

  /**
   * Satisfies ViewBinding by returning the root stored at construction, the same object on every
   * call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and nothing is attached; the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false for attaching, so the inflater can build layout
    // parameters from the parent while still returning the inflated root rather than the parent;
    // attaching, when asked, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException; with false the parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree in both branches, so a layout lacking any required ID fails
    // here, after an attach has already happened, and the caller gets no binding.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these IDs, not only one built by inflate; rootView must
   * itself be a ConstraintLayout or the cast at the constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one that is missing ends the lookup.
    int id;
    // The labeled block lets each failed check jump straight past the constructor call to the
    // exception code while id keeps the last ID tried. For example, if circle_view is found but
    // dPadView_remote_control is not, id holds R.id.dPadView_remote_control at the break, and
    // entityOne and every later ID are never searched.
    missingId: {
      // id is set before each search so that the error report names the view being sought at the
      // moment of failure, not an earlier one.
      id = R.id.circle_view;
      View circleView = ViewFinder.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.dPadView_remote_control;
      // The cast runs before the null check: a null result passes the cast and is caught below,
      // while a non-null view of another class throws ClassCastException here instead of the
      // missing-view error.
      DPadView dPadViewRemoteControl = (DPadView) ViewFinder.findChildViewById(rootView, id);
      if (dPadViewRemoteControl == null) {
        break missingId;
      }

      id = R.id.entityOne;
      View entityOne = ViewFinder.findChildViewById(rootView, id);
      if (entityOne == null) {
        break missingId;
      }

      id = R.id.entityTow;
      View entityTow = ViewFinder.findChildViewById(rootView, id);
      if (entityTow == null) {
        break missingId;
      }

      id = R.id.entityTow_copy;
      View entityTowCopy = ViewFinder.findChildViewById(rootView, id);
      if (entityTowCopy == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_appletv;
      ImageView imgAppletv = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgAppletv == null) {
        break missingId;
      }

      id = R.id.img_close_event_sale;
      ImageView imgCloseEventSale = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgCloseEventSale == null) {
        break missingId;
      }

      id = R.id.img_event_sale;
      ImageView imgEventSale = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgEventSale == null) {
        break missingId;
      }

      id = R.id.img_netflix;
      ImageView imgNetflix = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgNetflix == null) {
        break missingId;
      }

      id = R.id.img_youtube;
      ImageView imgYoutube = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgYoutube == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_action_column_for;
      // Lookups follow the order of the constructor's parameters; adding a view means adding a
      // field, a constructor parameter, an assignment and a block here in matching positions.
      LinearLayout linearLayoutActionColumnFor = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearLayoutActionColumnFor == null) {
        break missingId;
      }

      id = R.id.linearLayout_action_column_one;
      LinearLayout linearLayoutActionColumnOne = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearLayoutActionColumnOne == null) {
        break missingId;
      }

      id = R.id.linearLayout_action_column_three;
      LinearLayout linearLayoutActionColumnThree = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearLayoutActionColumnThree == null) {
        break missingId;
      }

      id = R.id.linearLayout_action_column_tow;
      LinearLayout linearLayoutActionColumnTow = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linearLayoutActionColumnTow == null) {
        break missingId;
      }

      id = R.id.liner_back;
      LinearLayout linerBack = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerBack == null) {
        break missingId;
      }

      id = R.id.liner_backward;
      LinearLayout linerBackward = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerBackward == null) {
        break missingId;
      }

      id = R.id.liner_forward;
      LinearLayout linerForward = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerForward == null) {
        break missingId;
      }

      id = R.id.liner_hdmi;
      LinearLayout linerHdmi = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerHdmi == null) {
        break missingId;
      }

      id = R.id.liner_home;
      LinearLayout linerHome = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerHome == null) {
        break missingId;
      }

      id = R.id.liner_keyboard;
      LinearLayout linerKeyboard = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerKeyboard == null) {
        break missingId;
      }

      id = R.id.liner_mute;
      LinearLayout linerMute = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerMute == null) {
        break missingId;
      }

      id = R.id.liner_power;
      LinearLayout linerPower = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerPower == null) {
        break missingId;
      }

      id = R.id.liner_reload;
      LinearLayout linerReload = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerReload == null) {
        break missingId;
      }

      id = R.id.liner_resume;
      LinearLayout linerResume = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerResume == null) {
        break missingId;
      }

      id = R.id.liner_star;
      LinearLayout linerStar = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerStar == null) {
        break missingId;
      }

      id = R.id.liner_Tap;
      LinearLayout linerTap = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerTap == null) {
        break missingId;
      }

      id = R.id.liner_text_device;
      LinearLayout linerTextDevice = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerTextDevice == null) {
        break missingId;
      }

      id = R.id.liner_voice;
      LinearLayout linerVoice = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerVoice == null) {
        break missingId;
      }

      id = R.id.liner_volume_down;
      LinearLayout linerVolumeDown = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerVolumeDown == null) {
        break missingId;
      }

      id = R.id.liner_volume_up;
      LinearLayout linerVolumeUp = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (linerVolumeUp == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout_event_sale;
      // The same cast-then-check pattern applies to the app's own view class; a layout element of
      // another class surfaces as ClassCastException, not as a missing ID.
      RelativeLayoutClickLongUtils relativeLayoutEventSale = (RelativeLayoutClickLongUtils) ViewFinder.findChildViewById(rootView, id);
      if (relativeLayoutEventSale == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toTap;
      RelativeLayout toTap = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (toTap == null) {
        break missingId;
      }

      // tv_nameDevice is the last of the 37 checks; passing it is the only path that reaches the
      // return below.
      id = R.id.tv_nameDevice;
      TextView tvNameDevice = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvNameDevice == null) {
        break missingId;
      }

      // Reached only when every local is non-null; rootView itself is cast here, so a root of
      // another class fails only after all children were found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, circleView, dPadViewRemoteControl,
          entityOne, entityTow, entityTowCopy, frameLayout, imgAppletv, imgCloseEventSale,
          imgEventSale, imgNetflix, imgYoutube, linearLayout, linearLayoutActionColumnFor,
          linearLayoutActionColumnOne, linearLayoutActionColumnThree, linearLayoutActionColumnTow,
          linerBack, linerBackward, linerForward, linerHdmi, linerHome, linerKeyboard, linerMute,
          linerPower, linerReload, linerResume, linerStar, linerTap, linerTextDevice, linerVoice,
          linerVolumeDown, linerVolumeUp, relativeLayout, relativeLayoutEventSale, tabLayout,
          toTap, tvNameDevice);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, such as
    // com.elvebex.universalremote:id/liner_home when liner_home was the view not found, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, keeping the @NonNull return promise; callers see the
    // failure at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
