/*
 * Takes a list of file paths and a starting index from the intent built by newIntent. It clamps
 * the index, then shows that photo with Glide under a one-based counter. position is the only
 * cursor into paths: show moves it and always casts afterwards, and cast reads it to pick the file
 * for Singleton.castMedia. The TV therefore follows every step taken on the phone. The static
 * click handlers take the activity as a parameter and act only on its position, paths and cast, so
 * previous and next stop at the ends of the list instead of wrapping.
 */
package com.elvebex.universalremote.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.databinding.ActivityPlayImageBinding;
import com.elvebex.universalremote.util.LanguageUtils;
import com.elvebex.universalremote.util.Singleton;

import java.io.File;
import java.util.ArrayList;

/**
 * One photo of a folder, shown here and on the connected TV; previous and next move through the
 * folder and show each photo on the TV too, and the middle button shows the current one again.
 */
public final class PlayImageActivity extends AppCompatActivity {
    /**
     * Intent keys written by newIntent and read back in onCreate.
     */
    public static final String EXTRA_PATHS = "paths";
    public static final String EXTRA_POSITION = "position";
    private static final String TAG = "PlayImageActivity";
    private ActivityPlayImageBinding binding;
    private ArrayList<String> paths;
    /**
     * Index into paths of the photo on screen. show keeps it in range.
     */
    private int position;

    public static Intent newIntent(Context context, ArrayList<String> paths, int position) {
        return new Intent(context, PlayImageActivity.class).putStringArrayListExtra(EXTRA_PATHS, paths)
                .putExtra(EXTRA_POSITION, position);
    }

    /** Previous photo. */
    public static void onPreviewClick(PlayImageActivity activity, View view) {
        // At the first photo nothing happens. There is no wrap to the end.
        if (activity.position > 0) activity.show(activity.position - 1);
    }

    /** Next photo. */
    public static void onActionClick(PlayImageActivity activity, View view) {
        // With 5 paths at position 4, the check is 4 < 4, which is false, so the last photo stays.
        if (activity.position < activity.paths.size() - 1) activity.show(activity.position + 1);
    }

    /** Shows the current photo on the TV again. */
    public static void onControlClick(PlayImageActivity activity, View view) {
        activity.cast();
    }

    /** Back. */
    public static void onViewClick(PlayImageActivity activity, View view) {
        activity.finish();
    }

    public static void dismissAlertDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void attachBaseContext(Context context) {
        // The language is read before super.attachBaseContext, so every resource this activity
        // loads is in the saved locale. A null value falls back to "en".
        String language = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("key_apply_language", "en");
        super.attachBaseContext(LanguageUtils.INSTANCE.setLocale(context, language == null ? "en" : language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        // A missing or empty list ends the screen before anything reads paths. Without the return,
        // paths.get would throw.
        if (paths == null || paths.isEmpty()) {
            finish();
            return;
        }
        // A photo has no playback time, and sharing is not offered here, so both controls are
        // hidden.
        binding.seekbarTimePlay.setVisibility(View.GONE);
        binding.imgShare.setVisibility(View.GONE);
        binding.imgBack.setOnClickListener(view -> onViewClick(this, view));
        binding.linerBackward.setOnClickListener(new FragmentSwitchClickListener(this, 0));
        binding.linerResume.setOnClickListener(new ObjectSwitchClickListener(1, this));
        binding.linerForward.setOnClickListener(new HomeSwitchClickListener(0, this));
        // The index is clamped into range. For example, 9 with 3 paths gives min(9, 2) = 2, and -1
        // gives max(0, -1) = 0.
        show(Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), paths.size() - 1)));
    }

    private void show(int index) {
        position = index;
        Glide.with(this).load(new File(paths.get(index))).into(binding.imgViewPhoto);
        // The counter is one-based: index 0 of 3 reads "1/3".
        binding.tvQuantityImg.setText((index + 1) + "/" + paths.size());
        // Casting on every show keeps the TV on the same photo as the phone.
        cast();
    }

    private void cast() {
        // Without a connected TV the photo still shows locally. Only a toast reports the missing
        // device.
        if (!Singleton.getInstance().isConnectedCustom()) {
            Toast.makeText(this, R.string.no_connected_device, Toast.LENGTH_SHORT).show();
            return;
        }
        // path is taken from position when cast is called, so the callbacks log the file that was
        // sent even if the user moves on.
        String path = paths.get(position);
        Singleton.getInstance().castMedia(path, new File(path).getName(), new MediaPlayer.LaunchListener() {
            @Override
            public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                Log.d(TAG, "shown on the TV: " + path);
            }

            @Override
            public void onError(ServiceCommandError error) {
                Log.e(TAG, "cast " + path, error);
                // Every cast error gets the same toast, whatever its cause.
                Toast.makeText(PlayImageActivity.this, R.string.feature_not_supported, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
