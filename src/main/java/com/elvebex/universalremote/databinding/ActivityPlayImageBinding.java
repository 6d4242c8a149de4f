/*
 * Builds and holds the views of the image playback screen. inflate creates the tree from
 * R.layout.activity_play_image, and bind looks up eleven child views by ID. These are the banner
 * frame, the back and share icons, the photo view, three control rows, the media container, the
 * seek bar, the toolbar and the count text. They are stored together with the root RelativeLayout.
 * The lookups run in a fixed nested order, and the first null result throws a NullPointerException
 * naming that ID. So every field of a created instance is non-null.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.elvebex.universalremote.R;

import viewutil.ViewFinder;

public final class ActivityPlayImageBinding {
    public final FrameLayout frameLayoutBannerAdmob;
    public final ImageView imgBack;
    public final ImageView imgShare;
    public final ImageView imgViewPhoto;
    public final LinearLayout linerBackward;
    public final LinearLayout linerForward;
    public final LinearLayout linerResume;
    /**
     * This is a child found by the relativeLayout_media ID, a different object from the root held
     * in rootView, although both are RelativeLayouts.
     */
    public final RelativeLayout relativeLayoutMedia;
    private final RelativeLayout rootView;
    public final SeekBar seekbarTimePlay;
    /**
     * This is the platform android.widget.Toolbar class, so the element with the toolbar ID must
     * be that class or a subclass for the cast in bind to succeed.
     */
    public final Toolbar toolbar;
    public final TextView tvQuantityImg;

    /**
     * Three ImageView parameters and three LinearLayout parameters sit next to each other.
     * Reordering arguments in the call from bind would compile but mix up the icons or control
     * rows, so that call must follow this order.
     */
    private ActivityPlayImageBinding(RelativeLayout rootView, FrameLayout frameLayout, ImageView imgBack, ImageView imgShare, ImageView imgViewPhoto, LinearLayout linerBackward, LinearLayout linerForward, LinearLayout linerResume, RelativeLayout relativeLayoutMedia, SeekBar seekBar, Toolbar toolbar, TextView textView) {
        this.rootView = rootView;
        this.frameLayoutBannerAdmob = frameLayout;
        this.imgBack = imgBack;
        this.imgShare = imgShare;
        this.imgViewPhoto = imgViewPhoto;
        this.linerBackward = linerBackward;
        this.linerForward = linerForward;
        this.linerResume = linerResume;
        this.relativeLayoutMedia = relativeLayoutMedia;
        this.seekbarTimePlay = seekBar;
        this.toolbar = toolbar;
        this.tvQuantityImg = textView;
    }

    public View getRoot() {
        return getRootView();
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    public static ActivityPlayImageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. addView runs only when
     * attachToParent is true, and a null parent in that case throws a NullPointerException.
     */
    public static ActivityPlayImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_play_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityPlayImageBinding bind(View view) {
        // id is updated before each lookup. For example, if seekbar_time_play is missing, eight
        // lookups have succeeded and id holds seekbar_time_play, so the message names that view
        // alone.
        int id = R.ViewIds.frameLayoutBannerAdmob;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.ViewIds.frameLayoutBannerAdmob);
        if (frameLayout != null) {
            id = R.ViewIds.img_back;
            ImageView imgBack = (ImageView) ViewFinder.findChildViewById(view, R.ViewIds.img_back);
            if (imgBack != null) {
                id = R.ViewIds.img_share;
                ImageView imgShare = (ImageView) ViewFinder.findChildViewById(view, R.ViewIds.img_share);
                if (imgShare != null) {
                    id = R.ViewIds.img_viewPhoto;
                    ImageView imgViewPhoto = (ImageView) ViewFinder.findChildViewById(view, R.ViewIds.img_viewPhoto);
                    if (imgViewPhoto != null) {
                        id = R.ViewIds.liner_backward;
                        LinearLayout linerBackward = (LinearLayout) ViewFinder.findChildViewById(view, R.ViewIds.liner_backward);
                        if (linerBackward != null) {
                            id = R.ViewIds.liner_forward;
                            LinearLayout linerForward = (LinearLayout) ViewFinder.findChildViewById(view, R.ViewIds.liner_forward);
                            if (linerForward != null) {
                                id = R.ViewIds.liner_resume;
                                LinearLayout linerResume = (LinearLayout) ViewFinder.findChildViewById(view, R.ViewIds.liner_resume);
                                if (linerResume != null) {
                                    id = R.ViewIds.relativeLayout_media;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, R.ViewIds.relativeLayout_media);
                                    if (relativeLayout != null) {
                                        id = R.ViewIds.seekbar_time_play;
                                        SeekBar seekBar = (SeekBar) ViewFinder.findChildViewById(view, R.ViewIds.seekbar_time_play);
                                        if (seekBar != null) {
                                            id = R.ViewIds.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.ViewIds.toolbar);
                                            if (toolbar != null) {
                                                id = R.ViewIds.tv_quantity_img;
                                                TextView textView = (TextView) ViewFinder.findChildViewById(view, R.ViewIds.tv_quantity_img);
                                                if (textView != null) {
                                                    // The root is cast to RelativeLayout only after all
                                                    // eleven lookups succeed. A root of another type
                                                    // throws ClassCastException here, not earlier.
                                                    return new ActivityPlayImageBinding((RelativeLayout) view, frameLayout, imgBack, imgShare, imgViewPhoto, linerBackward, linerForward, linerResume, relativeLayout, seekBar, toolbar, textView);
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
        // getResourceName turns the ID held in id into its resource name for the message. Any null
        // lookup above reaches this line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
