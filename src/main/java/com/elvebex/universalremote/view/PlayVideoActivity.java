/*
 * Takes one file path and plays it twice: muted in the local VideoView, and on the TV through
 * Singleton.castMedia. mediaControl stays null until the TV accepts the launch. Until then the
 * play button retries the cast, and rewind and fast-forward do nothing. playing records what this
 * screen last asked the TV for, not what the TV reports. showPlaying applies that state to the
 * local player and the progress loop. The loop polls the local player every 500 ms on the main
 * thread while playing, and stops on pause or in onDestroy.
 */
package com.elvebex.universalremote.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.databinding.ActivityPlayVideoBinding;
import com.elvebex.universalremote.deviceService.MediaClickDispatcher;
import com.elvebex.universalremote.util.ActivityClickListener;
import com.elvebex.universalremote.util.LanguageUtils;
import com.elvebex.universalremote.util.Singleton;

import java.io.File;

/**
 * A video played on the connected TV, which fetches it from the phone's server. The phone shows it
 * too, muted, in step: play / pause, rewind and fast-forward go to the TV, and moving the seek bar
 * seeks both (where the TV's protocol can seek).
 */
public final class PlayVideoActivity extends AppCompatActivity {
    public static final String EXTRA_PATH = "path";
    private static final String TAG = "PlayVideoActivity";
    /**
     * Bound to the main looper, so showProgress always runs on the UI thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showProgress = new Runnable() {
        @Override
        public void run() {
            // The progress is the local player's position in milliseconds, on the same scale as
            // the maximum set from the duration.
            binding.seekbarTimePlay.setProgress(binding.videoViewVideo.getCurrentPosition());
            // The runnable reschedules itself. Only removeCallbacks stops the loop.
            handler.postDelayed(this, 500);
        }
    };
    private ActivityPlayVideoBinding binding;
    private String path;
    private MediaControl mediaControl;
    /**
     * This flips as soon as a command is sent, before the TV answers. A failed command shows a
     * toast but does not flip it back.
     */
    private boolean playing;

    public static Intent newIntent(Context context, String path) {
        return new Intent(context, PlayVideoActivity.class).putExtra(EXTRA_PATH, path);
    }

    /** Play / pause. */
    public static void onPlayVideoClick(PlayVideoActivity activity, View view) {
        // A null mediaControl means no cast has succeeded yet, so the button tries again.
        if (activity.mediaControl == null) {
            activity.cast();
        } else if (activity.playing) {
            activity.mediaControl.pause(activity.answer("pause"));
            activity.showPlaying(false);
        } else {
            activity.mediaControl.play(activity.answer("play"));
            activity.showPlaying(true);
        }
    }

    /** Rewind (img_backward) or fast-forward (img_forward) on the TV. */
    public static void onControlClick(PlayVideoActivity activity, View view) {
        if (activity.mediaControl == null) return;
        // One handler serves both buttons and tells them apart by view id. Any view other than
        // img_backward fast-forwards.
        if (view.getId() == R.id.img_backward) {
            activity.mediaControl.rewind(activity.answer("rewind"));
        } else {
            activity.mediaControl.fastForward(activity.answer("fast-forward"));
        }
    }

    /** Back. */
    public static void onViewClick(PlayVideoActivity activity, View view) {
        activity.finish();
    }

    @Override
    public void attachBaseContext(Context context) {
        String language = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("key_apply_language", "en");
        super.attachBaseContext(LanguageUtils.INSTANCE.setLocale(context, language == null ? "en" : language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        path = getIntent().getStringExtra(EXTRA_PATH);
        if (path == null) {
            finish();
            return;
        }
        binding.imgShare.setVisibility(View.GONE);
        binding.tvQuantityImg.setText(new File(path).getName());
        binding.imgBack.setOnClickListener(new MediaClickDispatcher(this, 1));
        binding.imgPlay.setOnClickListener(new ActivityClickListener(1, this));
        binding.imgBackward.setOnClickListener(new SettingsSwitchClickListener(1, this));
        binding.imgForward.setOnClickListener(new SettingsSwitchClickListener(1, this));
        binding.videoViewVideo.setOnPreparedListener(player -> {
            // The local copy is muted so that only the TV is heard.
            player.setVolume(0f, 0f);
            // The maximum is in milliseconds, so seek bar values are positions. A 90-second video
            // gives a maximum of 90000.
            binding.seekbarTimePlay.setMax(player.getDuration());
        });
        binding.videoViewVideo.setVideoPath(path);
        binding.seekbarTimePlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the thumb is released, so dragging sends the TV a
                // single command instead of one per step.
                seek(seekBar.getProgress());
            }
        });
        // Casting starts at once, so opening the screen is enough to play the video on the TV.
        cast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the loop stops it from touching views after the activity is gone.
        handler.removeCallbacks(showProgress);
    }

    private void seek(int position) {
        binding.videoViewVideo.seekTo(position);
        // The local player always seeks. The TV gets the same millisecond value only once a cast
        // has given a control.
        if (mediaControl != null) mediaControl.seek(position, answer("seek"));
    }

    private void cast() {
        if (!Singleton.getInstance().isConnectedCustom()) {
            Toast.makeText(this, R.string.no_connected_device, Toast.LENGTH_SHORT).show();
            return;
        }
        Singleton.getInstance().castMedia(path, new File(path).getName(), new MediaPlayer.LaunchListener() {
            @Override
            public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                mediaControl = object.mediaControl;
                // Local playback starts only when the TV accepts the video, which keeps the two
                // roughly in step.
                showPlaying(true);
            }

            @Override
            public void onError(ServiceCommandError error) {
                // Launch errors go through the same log-and-toast path as any other command.
                answer("cast").onError(error);
            }
        });
    }

    private void showPlaying(boolean playing) {
        this.playing = playing;
        binding.imgPlay.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
        // Clearing first means at most one copy of the loop is queued. Two copies would tick twice
        // per interval.
        handler.removeCallbacks(showProgress);
        if (playing) {
            binding.videoViewVideo.start();
            handler.post(showProgress);
        } else {
            binding.videoViewVideo.pause();
        }
    }

    /** What the TV answers to a command: nothing to show, or that it cannot do it. */
    private ResponseListener<Object> answer(String command) {
        return new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(ServiceCommandError error) {
                // The log line names the failed command and the file. The user sees only the
                // generic toast.
                Log.e(TAG, command + " " + path, error);
                Toast.makeText(PlayVideoActivity.this, R.string.feature_not_supported, Toast.LENGTH_SHORT).show();
            }
        };
    }
}
