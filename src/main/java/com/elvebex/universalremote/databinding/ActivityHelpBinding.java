/*
 * Builds and holds the views of the help screen. inflate creates the tree from
 * R.layout.activity_help and passes it to bind. bind looks up the back button, title, toolbar and
 * web view by ID, then wraps them together with the root RelativeLayout. An instance either has
 * every field set or is never created, because bind throws rather than return a partial binding.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elvebex.universalremote.R;

import viewutil.ViewFinder;

public final class ActivityHelpBinding {
    public final ImageView btnBack;
    private final RelativeLayout rootView;
    public final TextView title;
    public final Toolbar toolbar;
    public final WebView webViewHelp;

    private ActivityHelpBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, Toolbar toolbar, WebView webView) {
        this.rootView = relativeLayout;
        this.btnBack = imageView;
        this.title = textView;
        this.toolbar = toolbar;
        this.webViewHelp = webView;
    }

    /**
     * Returns the same object as getRootView, typed as View for callers that only need to attach
     * or show it.
     */
    public View getRoot() {
        return getRootView();
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    public static ActivityHelpBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to LayoutInflater only so it can supply layout params. Attaching is done
     * here by addView, so passing true with a null parent throws a NullPointerException.
     */
    public static ActivityHelpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_help, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityHelpBinding bind(View view) {
        // id is set to each ID just before its lookup, so the exception names the first view that
        // was not found. Lookups stop at that miss.
        int id = R.ViewIds.btn_back;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.ViewIds.btn_back);
        if (imageView != null) {
            id = R.ViewIds.title;
            TextView textView = (TextView) ViewFinder.findChildViewById(view, R.ViewIds.title);
            if (textView != null) {
                id = R.ViewIds.toolbar;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.ViewIds.toolbar);
                if (toolbar != null) {
                    id = R.ViewIds.webViewHelp;
                    WebView webView = (WebView) ViewFinder.findChildViewById(view, R.ViewIds.webViewHelp);
                    if (webView != null) {
                        // Casting the root throws ClassCastException if the layout's top element
                        // is not a RelativeLayout.
                        return new ActivityHelpBinding((RelativeLayout) view, imageView, textView, toolbar, webView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
