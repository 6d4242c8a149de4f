/*
 * Turns the home screen layout into one holder object with a typed field for each of its 33 named
 * child views, plus the root. Control runs from inflate to bind to the private constructor.
 * inflate builds the view tree from the layout resource. bind looks up every required child by id
 * in a fixed order, and the constructor only stores what bind found. Every field is final and set
 * once, so a holder always points into the one tree it was bound to. If a child is missing, bind
 * throws an exception naming that id and returns no holder.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.codertainment.dpadview.DPadView;
import com.google.android.material.tabs.TabLayout;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.util.RelativeLayoutClickLongUtils;

import views.ViewFinder;

/**
 * Holds references, not copies: each field is the same view object that sits in the tree, so a
 * change made through a field shows on screen. The only way to get an instance is bind, because
 * the constructor is private.
 */
public final class FragmentHomeFireTvBinding {
  /**
   * The top of the tree. bind casts the view it was given to ConstraintLayout, so if the layout's
   * root element is another type, that cast throws ClassCastException after all the lookups have
   * passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, not as the LinearLayout widget; the field name follows the id
   * R.id.LinearLayout as it stands.
   */
  @NonNull
  public final ConstraintLayout LinearLayout;

  /**
   * Also a ConstraintLayout named after its id. It is separate from the RelativeLayout widget type
   * that the toTap field uses.
   */
  @NonNull
  public final ConstraintLayout RelativeLayout;

  @NonNull
  public final View circleView;

  @NonNull
  public final View circleViewNoconnect;

  @NonNull
  public final CardView cvNetflix;

  @NonNull
  public final CardView cvTv;

  @NonNull
  public final CardView cvYoutube;

  /**
   * DPadView comes from the dpadview library, so this field exposes that library class's own API
   * for the pad in this layout.
   */
  @NonNull
  public final DPadView dPadViewRemoteControl;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imgAppletv;

  @NonNull
  public final ImageView imgBackward;

  @NonNull
  public final ImageView imgCloseEventSale;

  @NonNull
  public final ImageView imgEventSale;

  @NonNull
  public final ImageView imgForward;

  @NonNull
  public final ImageView imgList;

  @NonNull
  public final ImageView imgNetflix;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgRewind;

  @NonNull
  public final ImageView imgTap;

  @NonNull
  public final ImageView imgYoutube;

  @NonNull
  public final LinearLayout linerConnect;

  @NonNull
  public final LinearLayout linerHome;

  @NonNull
  public final LinearLayout linerKeyboard;

  @NonNull
  public final LinearLayout linerSetting;

  @NonNull
  public final LinearLayout linerSleep;

  @NonNull
  public final LinearLayout linerTap;

  @NonNull
  public final LinearLayout linerVoice;

  /**
   * Typed as the project's RelativeLayoutClickLongUtils rather than a platform layout, so callers
   * reach that class's members directly through this field.
   */
  @NonNull
  public final RelativeLayoutClickLongUtils relativeLayoutEventSale;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout toTap;

  @NonNull
  public final TextView tvNameDevice;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  private FragmentHomeFireTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LinearLayout, @NonNull ConstraintLayout RelativeLayout,
      @NonNull View circleView, @NonNull View circleViewNoconnect, @NonNull CardView cvNetflix,
      @NonNull CardView cvTv, @NonNull CardView cvYoutube, @NonNull DPadView dPadViewRemoteControl,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imgAppletv,
      @NonNull ImageView imgBackward, @NonNull ImageView imgCloseEventSale,
      @NonNull ImageView imgEventSale, @NonNull ImageView imgForward, @NonNull ImageView imgList,
      @NonNull ImageView imgNetflix, @NonNull ImageView imgPlay, @NonNull ImageView imgRewind,
      @NonNull ImageView imgTap, @NonNull ImageView imgYoutube, @NonNull LinearLayout linerConnect,
      @NonNull LinearLayout linerHome, @NonNull LinearLayout linerKeyboard,
      @NonNull LinearLayout linerSetting, @NonNull LinearLayout linerSleep,
      @NonNull LinearLayout linerTap, @NonNull LinearLayout linerVoice,
      @NonNull RelativeLayoutClickLongUtils relativeLayoutEventSale, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout toTap, @NonNull TextView tvNameDevice, @NonNull TextView txt1,
      @NonNull TextView txt2) {
    this.rootView = rootView;
    this.LinearLayout = LinearLayout;
    this.RelativeLayout = RelativeLayout;
    this.circleView = circleView;
    this.circleViewNoconnect = circleViewNoconnect;
    this.cvNetflix = cvNetflix;
    this.cvTv = cvTv;
    this.cvYoutube = cvYoutube;
    this.dPadViewRemoteControl = dPadViewRemoteControl;
    this.frameLayout = frameLayout;
    this.imgAppletv = imgAppletv;
    this.imgBackward = imgBackward;
    this.imgCloseEventSale = imgCloseEventSale;
    this.imgEventSale = imgEventSale;
    this.imgForward = imgForward;
    this.imgList = imgList;
    this.imgNetflix = imgNetflix;
    this.imgPlay = imgPlay;
    this.imgRewind = imgRewind;
    this.imgTap = imgTap;
    this.imgYoutube = imgYoutube;
    this.linerConnect = linerConnect;
    this.linerHome = linerHome;
    this.linerKeyboard = linerKeyboard;
    this.linerSetting = linerSetting;
    this.linerSleep = linerSleep;
    this.linerTap = linerTap;
    this.linerVoice = linerVoice;
    this.relativeLayoutEventSale = relativeLayoutEventSale;
    this.tabLayout = tabLayout;
    this.toTap = toTap;
    this.tvNameDevice = tvNameDevice;
    this.txt1 = txt1;
    this.txt2 = txt2;
  }

  /**
   * Returns the exact view that bind received, now typed as ConstraintLayout; every other field is
   * a view inside this tree.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false. Without a parent, layout params declared on the
   * layout's root element are not applied.
   */
  @NonNull
  public static FragmentHomeFireTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced for addView. With a null parent and false, this behaves like the one-argument
   * form.
   */
  @NonNull
  public static FragmentHomeFireTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params
    // and returns the layout's own root instead of parent. bind needs that root to find the
    // children and to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_home_fire_tv, parent, false);
    if (attachToParent) {
      // The view is added to parent before bind runs, so it stays attached even if bind then
      // throws for a missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 33 ids, including one that inflate did not create.
   * The first lookup that yields null ends the search.
   */
  @NonNull
  public static FragmentHomeFireTvBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // The block ends in a return, so the code after it runs only through a break, which means only
    // when a lookup came back null.
    missingId: {
      // Each id is saved before its lookup so that after a break it still names the view that
      // failed. For example, if circle_view is absent, id stays at R.id.circle_view, the checks
      // for the cards and later views never run, and the error names circle_view.
      id = R.id.LinearLayout;
      ConstraintLayout LinearLayout = ViewFinder.findView(rootView, R.id.LinearLayout);
      if (LinearLayout == null) {
        break missingId;
      }

      id = R.id.RelativeLayout;
      ConstraintLayout RelativeLayout = ViewFinder.findView(rootView, R.id.RelativeLayout);
      if (RelativeLayout == null) {
        break missingId;
      }

      id = R.id.circle_view;
      View circleView = ViewFinder.findView(rootView, R.id.circle_view);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.circle_view_noconnect;
      View circleViewNoconnect = ViewFinder.findView(rootView, R.id.circle_view_noconnect);
      if (circleViewNoconnect == null) {
        break missingId;
      }

      id = R.id.cv_netflix;
      CardView cvNetflix = ViewFinder.findView(rootView, R.id.cv_netflix);
      if (cvNetflix == null) {
        break missingId;
      }

      id = R.id.cv_tv;
      CardView cvTv = ViewFinder.findView(rootView, R.id.cv_tv);
      if (cvTv == null) {
        break missingId;
      }

      id = R.id.cv_youtube;
      CardView cvYoutube = ViewFinder.findView(rootView, R.id.cv_youtube);
      if (cvYoutube == null) {
        break missingId;
      }

      // The pad is looked up like any other view; if it is missing, the error names
      // dPadView_remote_control and frameLayout is never searched.
      id = R.id.dPadView_remote_control;
      DPadView dPadViewRemoteControl = ViewFinder.findView(rootView, R.id.dPadView_remote_control);
      if (dPadViewRemoteControl == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewFinder.findView(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_appletv;
      ImageView imgAppletv = ViewFinder.findView(rootView, R.id.img_appletv);
      if (imgAppletv == null) {
        break missingId;
      }

      id = R.id.img_backward;
      ImageView imgBackward = ViewFinder.findView(rootView, R.id.img_backward);
      if (imgBackward == null) {
        break missingId;
      }

      id = R.id.img_close_event_sale;
      ImageView imgCloseEventSale = ViewFinder.findView(rootView, R.id.img_close_event_sale);
      if (imgCloseEventSale == null) {
        break missingId;
      }

      id = R.id.img_event_sale;
      ImageView imgEventSale = ViewFinder.findView(rootView, R.id.img_event_sale);
      if (imgEventSale == null) {
        break missingId;
      }

      id = R.id.img_forward;
      ImageView imgForward = ViewFinder.findView(rootView, R.id.img_forward);
      if (imgForward == null) {
        break missingId;
      }

      id = R.id.img_list;
      ImageView imgList = ViewFinder.findView(rootView, R.id.img_list);
      if (imgList == null) {
        break missingId;
      }

      id = R.id.img_netflix;
      ImageView imgNetflix = ViewFinder.findView(rootView, R.id.img_netflix);
      if (imgNetflix == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewFinder.findView(rootView, R.id.img_play);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_rewind;
      ImageView imgRewind = ViewFinder.findView(rootView, R.id.img_rewind);
      if (imgRewind == null) {
        break missingId;
      }

      id = R.id.imgTap;
      ImageView imgTap = ViewFinder.findView(rootView, R.id.imgTap);
      if (imgTap == null) {
        break missingId;
      }

      id = R.id.img_youtube;
      ImageView imgYoutube = ViewFinder.findView(rootView, R.id.img_youtube);
      if (imgYoutube == null) {
        break missingId;
      }

      id = R.id.liner_connect;
      LinearLayout linerConnect = ViewFinder.findView(rootView, R.id.liner_connect);
      if (linerConnect == null) {
        break missingId;
      }

      id = R.id.liner_home;
      LinearLayout linerHome = ViewFinder.findView(rootView, R.id.liner_home);
      if (linerHome == null) {
        break missingId;
      }

      id = R.id.liner_keyboard;
      LinearLayout linerKeyboard = ViewFinder.findView(rootView, R.id.liner_keyboard);
      if (linerKeyboard == null) {
        break missingId;
      }

      id = R.id.liner_setting;
      LinearLayout linerSetting = ViewFinder.findView(rootView, R.id.liner_setting);
      if (linerSetting == null) {
        break missingId;
      }

      id = R.id.liner_sleep;
      LinearLayout linerSleep = ViewFinder.findView(rootView, R.id.liner_sleep);
      if (linerSleep == null) {
        break missingId;
      }

      id = R.id.liner_Tap;
      LinearLayout linerTap = ViewFinder.findView(rootView, R.id.liner_Tap);
      if (linerTap == null) {
        break missingId;
      }

      id = R.id.liner_voice;
      LinearLayout linerVoice = ViewFinder.findView(rootView, R.id.liner_voice);
      if (linerVoice == null) {
        break missingId;
      }

      // Same null check as the others. Only the first missing id in this sequence is ever
      // reported, even if views further down are absent too.
      id = R.id.relativeLayout_event_sale;
      RelativeLayoutClickLongUtils relativeLayoutEventSale = ViewFinder.findView(rootView, R.id.relativeLayout_event_sale);
      if (relativeLayoutEventSale == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewFinder.findView(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toTap;
      RelativeLayout toTap = ViewFinder.findView(rootView, R.id.toTap);
      if (toTap == null) {
        break missingId;
      }

      id = R.id.tv_nameDevice;
      TextView tvNameDevice = ViewFinder.findView(rootView, R.id.tv_nameDevice);
      if (tvNameDevice == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewFinder.findView(rootView, R.id.txt1);
      if (txt1 == null) {
        break missingId;
      }

      // The last lookup. Getting past it means all 33 children were found.
      id = R.id.txt2;
      TextView txt2 = ViewFinder.findView(rootView, R.id.txt2);
      if (txt2 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, and several neighbours share
      // a type (for example the ImageViews). Swapping two of them would still compile but would
      // put views in the wrong fields.
      return new FragmentHomeFireTvBinding((ConstraintLayout) rootView, LinearLayout,
          RelativeLayout, circleView, circleViewNoconnect, cvNetflix, cvTv, cvYoutube,
          dPadViewRemoteControl, frameLayout, imgAppletv, imgBackward, imgCloseEventSale,
          imgEventSale, imgForward, imgList, imgNetflix, imgPlay, imgRewind, imgTap, imgYoutube,
          linerConnect, linerHome, linerKeyboard, linerSetting, linerSleep, linerTap, linerVoice,
          relativeLayoutEventSale, tabLayout, toTap, tvNameDevice, txt1, txt2);
    }
    // Turns the saved numeric id into its full resource name of the form package:id/entry, so the
    // message names the view readably, for example ending in id/tabLayout when tabLayout was the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a holder with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
