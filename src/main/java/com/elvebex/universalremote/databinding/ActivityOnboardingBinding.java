/*
 * Builds and holds the views of the onboarding screen. bind casts the root to ConstraintLayout,
 * finds its single progress bar child, and stores the root both as rootView and as main.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvebex.universalremote.R;

import viewutil.ViewFinder;

public final class ActivityOnboardingBinding {
    public final ConstraintLayout main;
    public final ProgressBar progressBarSplash;
    private final ConstraintLayout rootView;

    private ActivityOnboardingBinding(ConstraintLayout rootView, ConstraintLayout main, ProgressBar progressBar) {
        this.rootView = rootView;
        this.main = main;
        this.progressBarSplash = progressBar;
    }

    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params. Attaching is done by addView, which throws a
     * NullPointerException if attachToParent is true and the parent is null.
     */
    public static ActivityOnboardingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_onboarding, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityOnboardingBinding bind(View view) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before the progress bar is searched.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.ViewIds.progressBar_splash);
        if (progressBar != null) {
            return new ActivityOnboardingBinding(constraintLayout, constraintLayout, progressBar);
        }
        // Only one child is required, so the message names progressBar_splash directly and no
        // tracking variable is needed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.ViewIds.progressBar_splash)));
    }
}
