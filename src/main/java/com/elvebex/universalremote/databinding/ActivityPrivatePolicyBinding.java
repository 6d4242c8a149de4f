/*
 * Binds the activity_private_policy layout: inflate builds it from the layout resource, and bind
 * resolves four views (an ImageView, a TextView, an androidx appcompat Toolbar and a WebView)
 * under a RelativeLayout root. bind constructs the binding only when all four are found and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class ActivityPrivatePolicyBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    /**
     * Private, so bind is its sole caller, and bind calls it only after all four lookups came back
     * non-null.
     */
    private ActivityPrivatePolicyBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ImageView btnBack,
                                         @NonNull TextView title,
                                         @NonNull Toolbar toolbar,
                                         @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.title = title;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivatePolicyBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflates without attaching so that the layout root, not parent, reaches bind; attaching
        // is done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_private_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivatePolicyBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookups stop at the first null, so once one view is missing the views after it
            // are not looked up.
            id = R.id.btn_back;
            ImageView btnBack = ViewFinder.find(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.find(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.find(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewFinder.find(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new ActivityPrivatePolicyBinding((RelativeLayout) rootView, btnBack, title,
                    toolbar, webView);
        }
        // For example, a missing webView leaves id at R.id.webView after the three earlier lookups
        // succeeded, so the message ends with id/webView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
