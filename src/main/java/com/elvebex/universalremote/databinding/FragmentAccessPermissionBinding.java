/*
 * Binds the fragment_access_permission layout, whose root is a ConstraintLayout, to fourteen typed
 * child views: a Button, an ImageView, four LinearLayouts and eight TextViews. inflate creates the
 * tree from the layout and passes the root to bind. bind looks each view up by id in declaration
 * order and builds the binding only when all of them are present. The first absent id stops bind
 * with a NullPointerException naming that resource.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvebex.universalremote.R;

import views.ViewFinder;

public final class FragmentAccessPermissionBinding {
    /**
     * The root passed to bind, narrowed to ConstraintLayout; only getRoot exposes it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSettingPermission;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout linearLayoutTabFive;

    @NonNull
    public final LinearLayout linearLayoutTabFor;

    @NonNull
    public final LinearLayout linearLayoutTabOne;

    /**
     * Typed TextView, unlike the LinearLayout tab fields around it; bind assigns the result of the
     * R.id.linearLayout_tab_six lookup to a TextView.
     */
    @NonNull
    public final TextView linearLayoutTabSix;

    @NonNull
    public final LinearLayout linearLayoutTabThree;

    /**
     * Also a TextView; it comes from the R.id.linearLayout_tab_tow lookup.
     */
    @NonNull
    public final TextView linearLayoutTabTow;

    @NonNull
    public final TextView nameDV;

    @NonNull
    public final TextView titleSettingPermission;

    @NonNull
    public final TextView tvGoToSettings;

    @NonNull
    public final TextView tvMusicAndAudio;

    @NonNull
    public final TextView tvPermission;

    @NonNull
    public final TextView tvPhotoAndVideos;

    /**
     * Private, so bind is the only way to obtain an instance, and bind calls this only once all
     * fourteen views have been found.
     */
    private FragmentAccessPermissionBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull Button btnSettingPermission,
                                            @NonNull ImageView imgBack,
                                            @NonNull LinearLayout linearLayoutTabFive,
                                            @NonNull LinearLayout linearLayoutTabFor,
                                            @NonNull LinearLayout linearLayoutTabOne,
                                            @NonNull TextView linearLayoutTabSix,
                                            @NonNull LinearLayout linearLayoutTabThree,
                                            @NonNull TextView linearLayoutTabTow,
                                            @NonNull TextView nameDV,
                                            @NonNull TextView titleSettingPermission,
                                            @NonNull TextView tvGoToSettings,
                                            @NonNull TextView tvMusicAndAudio,
                                            @NonNull TextView tvPermission,
                                            @NonNull TextView tvPhotoAndVideos) {
        this.rootView = rootView;
        this.btnSettingPermission = btnSettingPermission;
        this.imgBack = imgBack;
        this.linearLayoutTabFive = linearLayoutTabFive;
        this.linearLayoutTabFor = linearLayoutTabFor;
        this.linearLayoutTabOne = linearLayoutTabOne;
        this.linearLayoutTabSix = linearLayoutTabSix;
        this.linearLayoutTabThree = linearLayoutTabThree;
        this.linearLayoutTabTow = linearLayoutTabTow;
        this.nameDV = nameDV;
        this.titleSettingPermission = titleSettingPermission;
        this.tvGoToSettings = tvGoToSettings;
        this.tvMusicAndAudio = tvMusicAndAudio;
        this.tvPermission = tvPermission;
        this.tvPhotoAndVideos = tvPhotoAndVideos;
    }

    /**
     * Returns the ConstraintLayout given to bind, which after inflate is the layout's own root.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccessPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, leaving the returned root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccessPermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot stays false so that LayoutInflater returns the inflated root rather than
        // parent; a given parent only supplies layout parameters at this point.
        View root = inflater.inflate(R.layout.fragment_access_permission, parent, false);
        // With attachToParent true the parent must not be null, because addView is called on it
        // before bind runs; the view remains added even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccessPermissionBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the error path below can report the id that failed.
        int id;
        // A null lookup breaks out of this block past the return; the code after the block runs
        // only on such a break.
        missingId:
        {
            // The lookups follow a fixed order and stop at the first null, so later views are
            // never looked up and only one missing id is reported.
            id = R.id.btn_setting_permission;
            Button btnSettingPermission = ViewFinder.find(rootView, id);
            if (btnSettingPermission == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewFinder.find(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.linearLayout_tab_five;
            LinearLayout linearLayoutTabFive = ViewFinder.find(rootView, id);
            if (linearLayoutTabFive == null) {
                break missingId;
            }

            id = R.id.linearLayout_tab_for;
            LinearLayout linearLayoutTabFor = ViewFinder.find(rootView, id);
            if (linearLayoutTabFor == null) {
                break missingId;
            }

            id = R.id.linearLayout_tab_one;
            LinearLayout linearLayoutTabOne = ViewFinder.find(rootView, id);
            if (linearLayoutTabOne == null) {
                break missingId;
            }

            id = R.id.linearLayout_tab_six;
            TextView linearLayoutTabSix = ViewFinder.find(rootView, id);
            if (linearLayoutTabSix == null) {
                break missingId;
            }

            id = R.id.linearLayout_tab_three;
            LinearLayout linearLayoutTabThree = ViewFinder.find(rootView, id);
            if (linearLayoutTabThree == null) {
                break missingId;
            }

            id = R.id.linearLayout_tab_tow;
            TextView linearLayoutTabTow = ViewFinder.find(rootView, id);
            if (linearLayoutTabTow == null) {
                break missingId;
            }

            id = R.id.nameDV;
            TextView nameDV = ViewFinder.find(rootView, id);
            if (nameDV == null) {
                break missingId;
            }

            id = R.id.title_setting_permission;
            TextView titleSettingPermission = ViewFinder.find(rootView, id);
            if (titleSettingPermission == null) {
                break missingId;
            }

            id = R.id.tv_go_to_settings;
            TextView tvGoToSettings = ViewFinder.find(rootView, id);
            if (tvGoToSettings == null) {
                break missingId;
            }

            id = R.id.tv_music_and_audio;
            TextView tvMusicAndAudio = ViewFinder.find(rootView, id);
            if (tvMusicAndAudio == null) {
                break missingId;
            }

            id = R.id.tv_permission;
            TextView tvPermission = ViewFinder.find(rootView, id);
            if (tvPermission == null) {
                break missingId;
            }

            id = R.id.tv_photo_and_videos;
            TextView tvPhotoAndVideos = ViewFinder.find(rootView, id);
            if (tvPhotoAndVideos == null) {
                break missingId;
            }

            // Reached only if all fourteen lookups succeeded; the cast throws ClassCastException
            // when the root is not a ConstraintLayout.
            return new FragmentAccessPermissionBinding((ConstraintLayout) rootView,
                    btnSettingPermission, imgBack, linearLayoutTabFive, linearLayoutTabFor,
                    linearLayoutTabOne, linearLayoutTabSix, linearLayoutTabThree,
                    linearLayoutTabTow, nameDV, titleSettingPermission, tvGoToSettings,
                    tvMusicAndAudio, tvPermission, tvPhotoAndVideos);
        }
        // Example: if tv_go_to_settings is absent, the ten lookups before it succeeded, the
        // remaining three were skipped, and the message ends with a resource name ending in
        // id/tv_go_to_settings.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull contract of bind and of every
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
