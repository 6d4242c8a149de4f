/*
 * Builds and holds the views of the keyboard screen. inflate creates the tree from
 * R.layout.activity_keyboard. bind then looks up thirteen child views by ID and casts each to the
 * class its field declares. Those views are stored together with the root LinearLayout, which
 * fills both the private rootView and the public main field. The lookups are nested in a fixed
 * order, and the first null result aborts with an exception naming that ID. So every field of an
 * instance is non-null, and a binding missing any view is never created.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.elvebex.universalremote.R;

import viewutil.ViewFinder;

public final class ActivityKeyboardBinding {
    public final ConstraintLayout constraintLayoutTabLayout;
    public final EditText edtHandelDevice;
    public final FrameLayout frameLayoutCast;
    /**
     * This field is typed FrameLayout, so the layout element with this ID must be a FrameLayout or
     * a subclass, or the cast in bind throws ClassCastException.
     */
    public final FrameLayout imgBack;
    public final ImageView imgCast;
    /**
     * This field is typed ConstraintLayout, so the element with this ID must be a ConstraintLayout
     * for the cast in bind to succeed.
     */
    public final ConstraintLayout linearLayout;
    public final LinearLayout linerBack;
    public final LinearLayout linerHome;
    public final LinearLayout linerPower;
    /**
     * bind passes the root view for both main and rootView, so the two fields always refer to the
     * same LinearLayout.
     */
    public final LinearLayout main;
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final TextView tvNote;
    public final TextView txt1;
    public final TextView txt2;

    /**
     * The constructor is private, so instances come only from bind, which reaches this call only
     * after every lookup has returned non-null.
     */
    private ActivityKeyboardBinding(LinearLayout rootView, ConstraintLayout constraintLayoutTabLayout, EditText edtHandelDevice, FrameLayout frameLayoutCast, FrameLayout imgBack, ImageView imgCast, ConstraintLayout linearLayout, LinearLayout linerBack, LinearLayout linerHome, LinearLayout linerPower, LinearLayout main, TabLayout tabLayout, TextView tvNote, TextView txt1, TextView txt2) {
        this.rootView = rootView;
        this.constraintLayoutTabLayout = constraintLayoutTabLayout;
        this.edtHandelDevice = edtHandelDevice;
        this.frameLayoutCast = frameLayoutCast;
        this.imgBack = imgBack;
        this.imgCast = imgCast;
        this.linearLayout = linearLayout;
        this.linerBack = linerBack;
        this.linerHome = linerHome;
        this.linerPower = linerPower;
        this.main = main;
        this.tabLayout = tabLayout;
        this.tvNote = tvNote;
        this.txt1 = txt1;
        this.txt2 = txt2;
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Returns the stored root already typed as LinearLayout, so callers can use layout-specific
     * methods without casting.
     */
    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static ActivityKeyboardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params to LayoutInflater. Attaching is done by addView, so
     * attachToParent set to true with a null parent throws a NullPointerException.
     */
    public static ActivityKeyboardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_keyboard, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityKeyboardBinding bind(View view) {
        // id always holds the ID being searched. For example, if liner_home is missing, id was set
        // to liner_home just before that lookup, so the message names it. The seven lookups that
        // succeeded before it leave no trace in the message.
        int id = R.ViewIds.constraintLayout_tabLayout;
        ConstraintLayout constraintLayoutTabLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.ViewIds.constraintLayout_tabLayout);
        if (constraintLayoutTabLayout != null) {
            id = R.ViewIds.edt_handel_device;
            EditText editText = (EditText) ViewFinder.findChildViewById(view, R.ViewIds.edt_handel_device);
            if (editText != null) {
                id = R.ViewIds.frameLayout_cast;
                FrameLayout frameLayoutCast = (FrameLayout) ViewFinder.findChildViewById(view, R.ViewIds.frameLayout_cast);
                if (frameLayoutCast != null) {
                    id = R.ViewIds.img_back;
                    FrameLayout imgBack = (FrameLayout) ViewFinder.findChildViewById(view, R.ViewIds.img_back);
                    if (imgBack != null) {
                        id = R.ViewIds.img_cast;
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.ViewIds.img_cast);
                        if (imageView != null) {
                            id = R.ViewIds.linearLayout;
                            ConstraintLayout linearLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.ViewIds.linearLayout);
                            if (linearLayout != null) {
                                id = R.ViewIds.liner_back;
                                LinearLayout linerBack = (LinearLayout) ViewFinder.findChildViewById(view, R.ViewIds.liner_back);
                                if (linerBack != null) {
                                    id = R.ViewIds.liner_home;
                                    LinearLayout linerHome = (LinearLayout) ViewFinder.findChildViewById(view, R.ViewIds.liner_home);
                                    if (linerHome != null) {
                                        id = R.ViewIds.liner_power;
                                        LinearLayout linerPower = (LinearLayout) ViewFinder.findChildViewById(view, R.ViewIds.liner_power);
                                        if (linerPower != null) {
                                            // The root is cast only after nine lookups have
                                            // succeeded. A root that is not a LinearLayout throws
                                            // ClassCastException at this point, not at the start.
                                            LinearLayout main = (LinearLayout) view;
                                            id = R.ViewIds.tabLayout;
                                            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, R.ViewIds.tabLayout);
                                            if (tabLayout != null) {
                                                id = R.ViewIds.tv_note;
                                                TextView tvNote = (TextView) ViewFinder.findChildViewById(view, R.ViewIds.tv_note);
                                                if (tvNote != null) {
                                                    id = R.ViewIds.txt1;
                                                    TextView txt1 = (TextView) ViewFinder.findChildViewById(view, R.ViewIds.txt1);
                                                    if (txt1 != null) {
                                                        id = R.ViewIds.txt2;
                                                        TextView txt2 = (TextView) ViewFinder.findChildViewById(view, R.ViewIds.txt2);
                                                        if (txt2 != null) {
                                                            // main is passed for both the rootView and main
                                                            // parameters.
                                                            return new ActivityKeyboardBinding(main, constraintLayoutTabLayout, editText, frameLayoutCast, imgBack, imageView, linearLayout, linerBack, linerHome, linerPower, main, tabLayout, tvNote, txt1, txt2);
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
                }
            }
        }
        // Reached after any null lookup. getResourceName turns the numeric ID held in id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
