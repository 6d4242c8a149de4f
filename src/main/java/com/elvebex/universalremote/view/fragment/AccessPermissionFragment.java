/*
 * Shows a screen that asks the user to grant permissions and sends them to the system settings
 * page for it. The settings button sets a checkPermission flag on the shared Singleton before
 * opening settings. When the user comes back, onResume sees the flag, clears it and pops the back
 * stack, so the screen closes itself on return. The back icon goes through the activity's back
 * dispatcher instead. Four labels get their inner text tinted blue. The activity reference that
 * every handler needs comes from onAttach.
 */
package com.elvebex.universalremote.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.util.PermissionUtils;
import com.elvebex.universalremote.util.Singleton;

public final class AccessPermissionFragment extends Fragment {
    private android.widget.Button btnSettingPermission;
    private Context mContext;
    /**
     * Stays null when the attaching context is not a FragmentActivity; every handler checks it and
     * then does nothing.
     */
    private FragmentActivity mActivity;
    private Singleton singleton;

    /**
     * Routes the back icon through the dispatcher, so registered back callbacks and the normal
     * back-stack pop both apply, just as with the system back key.
     */
    private static final void onBackButtonClick(AccessPermissionFragment fragment, View v) {
        FragmentActivity mActivity = fragment.mActivity;
        if (mActivity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = mActivity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.onBackPressed();
            }
        }
    }

    private static final void onSettingsButtonClick(com.elvebex.universalremote.view.fragment.AccessPermissionFragment fragment, View v) {
        // The flag is set before leaving, so that onResume can tell the next resume is a return
        // from the settings screen.
        Singleton.Companion.getInstance().setCheckPermission(true);
        FragmentActivity mActivity = fragment.mActivity;
        if (mActivity != null) {
            PermissionUtils.INSTANCE.permissionSettingScreen(mActivity);
        }
    }

    /**
     * Colors every character except the first and the last. For example, a 10-character string
     * gets indices 1 to 8 in blue, because the end index 9 is exclusive. The value must have at
     * least two characters, or the end falls before the start and setSpan throws. Flag 33 is
     * SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private final void setColorTextPermission(TextView textView, String value) {
        SpannableString spanNotification = new SpannableString(value);
        int colorNotification = ContextCompat.getColor(this.mContext, R.color.blue);
        float num = 1;
        spanNotification.setSpan(new ForegroundColorSpan(colorNotification), (int)num, value.length() - 1, 33);
        textView.setText(spanNotification);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        if (context instanceof FragmentActivity) {
            this.mActivity = (FragmentActivity)context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_access_permission, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before popping, so later resumes of this fragment do not pop again.
        if (Singleton.Companion.getInstance().isCheckPermission()) {
            Singleton.Companion.getInstance().setCheckPermission(false);
            FragmentActivity fragmentActivity = this.mActivity;
            if (fragmentActivity != null) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    // A return from settings removes the top back-stack entry, closing this screen
                    // without a tap.
                    fragmentManager.popBackStack();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView tvMusicAndAudio;
        TextView tvPhotoAndVideos;
        TextView tvPermission;
        ImageView imgBack;
        TextView tvGoToSettings;
        super.onViewCreated(view, savedInstanceState);
        this.singleton = Singleton.Companion.getInstance();
        int id = R.id.tv_go_to_settings;
        tvGoToSettings = (TextView)view.findViewById(id);
        int id1 = R.id.tv_permission;
        tvPermission = (TextView)view.findViewById(id1);
        int id2 = R.id.tv_photo_and_videos;
        tvPhotoAndVideos = (TextView)view.findViewById(id2);
        int id3 = R.id.tv_music_and_audio;
        tvMusicAndAudio = (TextView)view.findViewById(id3);
        int id4 = R.id.img_back;
        imgBack = (ImageView)view.findViewById(id4);
        this.btnSettingPermission = view.findViewById(R.id.btn_setting_permission);
        // Each label gets the same inner tint, so each string needs the two-character minimum of
        // setColorTextPermission.
        String string = this.getString(R.string.go_to_settings);
        this.setColorTextPermission(tvGoToSettings, string);
        String string1 = this.getString(R.string.permission);
        this.setColorTextPermission(tvPermission, string1);
        String string2 = this.getString(R.string.photo_and_videos);
        this.setColorTextPermission(tvPhotoAndVideos, string2);
        String string3 = this.getString(R.string.music_and_audio);
        this.setColorTextPermission(tvMusicAndAudio, string3);
        // The handlers are static and take the fragment explicitly, and they read mActivity at
        // click time rather than at binding time.
        imgBack.setOnClickListener(v -> onBackButtonClick(this, v));
        Button settingButton = this.btnSettingPermission;
        settingButton.setOnClickListener(v -> onSettingsButtonClick(this, v));
    }
}
