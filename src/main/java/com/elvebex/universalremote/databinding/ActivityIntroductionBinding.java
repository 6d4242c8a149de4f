/*
 * Builds and holds the views of the introduction screen. inflate creates the tree from
 * R.layout.activity_introduction and passes it to bind. bind finds the card, the fragment
 * container and the ad template view by ID. The root ConstraintLayout is stored twice, as the
 * private rootView and as the public main field, so both refer to one object. bind either returns
 * a complete binding or throws a NullPointerException naming the first missing view.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.elvebex.universalremote.R;

import viewutil.ViewFinder;

public final class ActivityIntroductionBinding {
    public final CardView cvTemplate;
    public final FragmentContainerView fragmentContainerViewIntroduction;
    public final ConstraintLayout main;
    private final ConstraintLayout rootView;
    public final TemplateView templateViewIntroduction;

    private ActivityIntroductionBinding(ConstraintLayout rootView, CardView cardView, FragmentContainerView fragmentContainerView, ConstraintLayout main, TemplateView templateView) {
        this.rootView = rootView;
        this.cvTemplate = cardView;
        this.fragmentContainerViewIntroduction = fragmentContainerView;
        this.main = main;
        this.templateViewIntroduction = templateView;
    }

    public View getRoot() {
        return getRootView();
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static ActivityIntroductionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityIntroductionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // LayoutInflater never attaches the view here; the parent only supplies layout params.
        // addView runs only when attachToParent is true, and that case needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.activity_introduction, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityIntroductionBinding bind(View view) {
        // Lookups run in a fixed order: cv_template, then the fragment container, then the
        // template view. For example, if only the template view is absent, id already holds
        // templateView_introduction when the exception is built, so the message names it.
        int id = R.ViewIds.cv_template;
        CardView cardView = (CardView) ViewFinder.findChildViewById(view, R.ViewIds.cv_template);
        if (cardView != null) {
            id = R.ViewIds.fragmentContainerView_introduction;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewFinder.findChildViewById(view, R.ViewIds.fragmentContainerView_introduction);
            if (fragmentContainerView != null) {
                // The root is cast only after two lookups have succeeded. A root that is not a
                // ConstraintLayout therefore throws ClassCastException only when both earlier
                // views exist.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = R.ViewIds.templateView_introduction;
                TemplateView templateView = (TemplateView) ViewFinder.findChildViewById(view, R.ViewIds.templateView_introduction);
                if (templateView != null) {
                    return new ActivityIntroductionBinding(constraintLayout, cardView, fragmentContainerView, constraintLayout, templateView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
