/*
 * Gives typed, final references to the eleven views of the activity_play_video layout and to its
 * RelativeLayout root. Both inflate overloads build the tree from that layout and pass its root to
 * bind. bind looks each view up by id in a fixed order and calls the private constructor only
 * after every lookup has returned non-null. The first absent view ends bind with a
 * NullPointerException that names its resource, so a caller gets either a fully populated binding
 * or none at all.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toolbar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class ActivityPlayVideoBinding {
    /**
     * The same object that was handed to bind, narrowed to RelativeLayout; it is private and
     * reached only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameLayoutBannerAdmob;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgBackward;

    @NonNull
    public final ImageView imgForward;

    @NonNull
    public final ImageView imgPlay;

    @NonNull
    public final ImageView imgShare;

    @NonNull
    public final RelativeLayout relativeLayoutMedia;

    @NonNull
    public final SeekBar seekbarTimePlay;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvQuantityImg;

    @NonNull
    public final VideoView videoViewVideo;

    private ActivityPlayVideoBinding(@NonNull RelativeLayout rootView,
                                     @NonNull FrameLayout frameLayoutBannerAdmob,
                                     @NonNull ImageView imgBack,
                                     @NonNull ImageView imgBackward,
                                     @NonNull ImageView imgForward,
                                     @NonNull ImageView imgPlay,
                                     @NonNull ImageView imgShare,
                                     @NonNull RelativeLayout relativeLayoutMedia,
                                     @NonNull SeekBar seekbarTimePlay,
                                     @NonNull Toolbar toolbar,
                                     @NonNull TextView tvQuantityImg,
                                     @NonNull VideoView videoViewVideo) {
        this.rootView = rootView;
        this.frameLayoutBannerAdmob = frameLayoutBannerAdmob;
        this.imgBack = imgBack;
        this.imgBackward = imgBackward;
        this.imgForward = imgForward;
        this.imgPlay = imgPlay;
        this.imgShare = imgShare;
        this.relativeLayoutMedia = relativeLayoutMedia;
        this.seekbarTimePlay = seekbarTimePlay;
        this.toolbar = toolbar;
        this.tvQuantityImg = tvQuantityImg;
        this.videoViewVideo = videoViewVideo;
    }

    /**
     * Returns the layout root, not any parent it may have been added to, because bind receives the
     * inflated root itself.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the returned root is detached and the caller decides where
        // to place getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false here even when attaching, because with true LayoutInflater returns
        // the parent instead of the inflated root, and bind needs the root to cast and search; a
        // given parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_play_video, parent, false);
        // A true attachToParent requires a non-null parent, since addView is then called on it;
        // the view is added before bind runs, so it stays attached even if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayVideoBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so when a lookup fails it still holds that view's id for
        // the error message.
        int id;
        // Every failed lookup breaks out of this labeled block and skips the return; the code
        // after the block runs only on such a miss.
        missingId:
        {
            id = R.id.frameLayoutBannerAdmob;
            FrameLayout frameLayoutBannerAdmob = ViewFinder.find(rootView, id);
            if (frameLayoutBannerAdmob == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewFinder.find(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_backward;
            ImageView imgBackward = ViewFinder.find(rootView, id);
            if (imgBackward == null) {
                break missingId;
            }

            id = R.id.img_forward;
            ImageView imgForward = ViewFinder.find(rootView, id);
            if (imgForward == null) {
                break missingId;
            }

            id = R.id.img_play;
            ImageView imgPlay = ViewFinder.find(rootView, id);
            if (imgPlay == null) {
                break missingId;
            }

            id = R.id.img_share;
            ImageView imgShare = ViewFinder.find(rootView, id);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.relativeLayout_media;
            RelativeLayout relativeLayoutMedia = ViewFinder.find(rootView, id);
            if (relativeLayoutMedia == null) {
                break missingId;
            }

            id = R.id.seekbar_time_play;
            SeekBar seekbarTimePlay = ViewFinder.find(rootView, id);
            if (seekbarTimePlay == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewFinder.find(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_quantity_img;
            TextView tvQuantityImg = ViewFinder.find(rootView, id);
            if (tvQuantityImg == null) {
                break missingId;
            }

            id = R.id.video_viewVideo;
            VideoView videoViewVideo = ViewFinder.find(rootView, id);
            if (videoViewVideo == null) {
                break missingId;
            }

            // Reached only when all lookups were non-null; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ActivityPlayVideoBinding((RelativeLayout) rootView, frameLayoutBannerAdmob,
                    imgBack, imgBackward, imgForward, imgPlay, imgShare, relativeLayoutMedia,
                    seekbarTimePlay, toolbar, tvQuantityImg, videoViewVideo);
        }
        // Example: if img_play is absent, the four earlier lookups succeeded, the six later ones
        // never ran, id equals R.id.img_play, and getResourceName yields a package:type/entry
        // string ending in id/img_play.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
