/*
 * Builds and holds the views of the main screen. inflate creates the tree from
 * R.layout.activity_main, and bind looks up ten child views by ID. These are the bottom
 * navigation, the fragment, banner and native-ad containers, the cast icon, the name text, the
 * template view and the toolbar. They are wrapped together with the root ConstraintLayout in final
 * fields that are set once. If any view is missing, binding stops with a NullPointerException
 * naming the first absent ID.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elvebex.universalremote.R;

import viewutil.ViewFinder;

public final class ActivityMainBinding {
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout fragmentContainer;
    public final FrameLayout fragmentContainerIsNativeAds;
    public final FrameLayout frameLayoutBannerAdmob;
    public final ImageView imgCast;
    public final LinearLayout linearLayoutFragment;
    public final LinearLayout linearNative;
    public final TextView nameDV;
    private final ConstraintLayout rootView;
    public final TemplateView templateViewNativeAds;
    /**
     * This is the platform android.widget.Toolbar class, so the cast in bind succeeds only if the
     * layout's toolbar_main is that class or a subclass.
     */
    public final Toolbar toolbarMain;

    /**
     * Several neighbouring parameters share a type: three FrameLayouts, then later two
     * LinearLayouts. Swapping arguments in the call from bind would still compile but would store
     * views under the wrong fields, so the argument order there must match this list.
     */
    private ActivityMainBinding(ConstraintLayout constraintLayout, BottomNavigationView bottomNavigationView, FrameLayout fragmentContainer, FrameLayout fragmentContainerIsNativeAds, FrameLayout frameLayoutBannerAdmob, ImageView imageView, LinearLayout linearLayoutFragment, LinearLayout linearNative, TextView textView, TemplateView templateView, Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.bottomNavigation = bottomNavigationView;
        this.fragmentContainer = fragmentContainer;
        this.fragmentContainerIsNativeAds = fragmentContainerIsNativeAds;
        this.frameLayoutBannerAdmob = frameLayoutBannerAdmob;
        this.imgCast = imageView;
        this.linearLayoutFragment = linearLayoutFragment;
        this.linearNative = linearNative;
        this.nameDV = textView;
        this.templateViewNativeAds = templateView;
        this.toolbarMain = toolbar;
    }

    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params when inflating. addView is called only for
     * attachToParent true, and a null parent in that case throws a NullPointerException.
     */
    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityMainBinding bind(View view) {
        // id tracks the current lookup. For example, if nameDV is absent, seven lookups succeed
        // and id holds nameDV when the exception is built, so the message names that view.
        int id = R.ViewIds.bottom_navigation;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewFinder.findChildViewById(view, R.ViewIds.bottom_navigation);
        if (bottomNavigationView != null) {
            id = R.ViewIds.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ViewFinder.findChildViewById(view, R.ViewIds.fragment_container);
            if (fragmentContainer != null) {
                id = R.ViewIds.fragment_container_isNativeAds;
                FrameLayout fragmentContainerIsNativeAds = (FrameLayout) ViewFinder.findChildViewById(view, R.ViewIds.fragment_container_isNativeAds);
                if (fragmentContainerIsNativeAds != null) {
                    id = R.ViewIds.frameLayout_bannerAdmob;
                    FrameLayout frameLayoutBannerAdmob = (FrameLayout) ViewFinder.findChildViewById(view, R.ViewIds.frameLayout_bannerAdmob);
                    if (frameLayoutBannerAdmob != null) {
                        id = R.ViewIds.img_cast;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.ViewIds.img_cast);
                        if (imageView != null) {
                            id = R.ViewIds.linearLayout_fragment;
                            LinearLayout linearLayoutFragment = (LinearLayout) ViewFinder.findChildViewById(view, R.ViewIds.linearLayout_fragment);
                            if (linearLayoutFragment != null) {
                                id = R.ViewIds.linear_native;
                                LinearLayout linearNative = (LinearLayout) ViewFinder.findChildViewById(view, R.ViewIds.linear_native);
                                if (linearNative != null) {
                                    id = R.ViewIds.nameDV;
                                    TextView textView = (TextView) ViewFinder.findChildViewById(view, R.ViewIds.nameDV);
                                    if (textView != null) {
                                        id = R.ViewIds.templateView_nativeAds;
                                        TemplateView templateView = (TemplateView) ViewFinder.findChildViewById(view, R.ViewIds.templateView_nativeAds);
                                        if (templateView != null) {
                                            id = R.ViewIds.toolbar_main;
                                            // The result is cast to android.widget.Toolbar. A
                                            // toolbar_main element of an unrelated Toolbar class
                                            // would throw ClassCastException here.
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.ViewIds.toolbar_main);
                                            if (toolbar != null) {
                                                // The root is cast to ConstraintLayout only after
                                                // all ten lookups have succeeded. A root of another
                                                // type throws ClassCastException here.
                                                return new ActivityMainBinding((ConstraintLayout) view, bottomNavigationView, fragmentContainer, fragmentContainerIsNativeAds, frameLayoutBannerAdmob, imageView, linearLayoutFragment, linearNative, textView, templateView, toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the ID held in id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
