/*
 * Holds an album's songs and the current index from its arguments and drives playback on the TV
 * through a MediaControl obtained from Singleton.castMedia. onAudioFileSelected is the central
 * step: it refreshes the title, seek bar and album art, drops the previous MediaControl and starts
 * a new cast, and only a successful launch stores a new MediaControl and marks the song playing.
 * Play, pause and seek use that MediaControl while it is non-null; previous and next move the
 * index and restart the cast. Failed TV commands go through answer, which logs them and shows a
 * toast.
 */
package com.elvebex.universalremote.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.databinding.FragmentPlayAudioBinding;
import com.elvebex.universalremote.deviceService.ViewClickDispatcher;
import com.elvebex.universalremote.model.AudioFile;
import com.elvebex.universalremote.util.FragmentClickListener;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.view.ObjectSwitchClickListener;
import com.elvebex.universalremote.view.SettingsSwitchClickListener;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * A song of an album played on the connected TV, which fetches it from the phone's server: play /
 * pause, previous and next song of the album, and the seek bar (where the TV's protocol can seek).
 * Back, as the arrow, returns to the album's songs.
 */
public final class PlayAudioFragment extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onViewCreated.
     */
    private static final String ARG_SONGS = "songs";
    private static final String ARG_POSITION = "position";
    private static final String TAG = "PlayAudioFragment";
    private FragmentPlayAudioBinding binding;
    private ArrayList<AudioFile> songs;
    private int position;
    /**
     * Null until a castMedia launch succeeds and reset to null on every song change; while it is
     * null the play button recasts instead of resuming.
     */
    private MediaControl mediaControl;
    /**
     * Follows the button icon through showPlaying and is set at once, before the TV confirms play
     * or pause.
     */
    private boolean playing;

    public static PlayAudioFragment newInstance(ArrayList<AudioFile> songs, int position) {
        PlayAudioFragment fragment = new PlayAudioFragment();
        Bundle args = new Bundle();
        // Stored as Serializable, so AudioFile must be Serializable; onViewCreated casts the list
        // back to ArrayList<AudioFile>.
        args.putSerializable(ARG_SONGS, songs);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /** Play / pause. */
    public static void onPlayAudioClick(PlayAudioFragment fragment, View view) {
        // Without a MediaControl, for example after a failed launch or before the launch reply, a
        // tap casts the current song again instead of sending play.
        if (fragment.mediaControl == null) {
            onAudioFileSelected(fragment, fragment.songs.get(fragment.position));
        } else if (fragment.playing) {
            fragment.mediaControl.pause(fragment.answer("pause"));
            // The icon changes immediately; if the TV rejects the command, answer only shows a
            // toast and the icon is not switched back.
            fragment.showPlaying(false);
        } else {
            fragment.mediaControl.play(fragment.answer("play"));
            fragment.showPlaying(true);
        }
    }

    /** Previous song. */
    public static void onControlClick(PlayAudioFragment fragment, View view) {
        // Pre-decrement changes the index before it is read, so from index 2 the song at index 1
        // plays; at index 0 the tap does nothing.
        if (fragment.position > 0) onAudioFileSelected(fragment, fragment.songs.get(--fragment.position));
    }

    /** Next song. */
    public static void onActionClick(PlayAudioFragment fragment, View view) {
        // With 5 songs index 4 is the last (size - 1) and the tap does nothing; otherwise the
        // index is incremented before it is read.
        if (fragment.position < fragment.songs.size() - 1) onAudioFileSelected(fragment, fragment.songs.get(++fragment.position));
    }

    /** Back to the songs. */
    public static void onViewClick(PlayAudioFragment fragment, View view) {
        fragment.getParentFragmentManager().popBackStack();
    }

    /** Shows the song and plays it on the TV. */
    public static Unit onAudioFileSelected(PlayAudioFragment fragment, AudioFile song) {
        // Reads binding without a null check, so this must run while the view exists; the launch
        // callbacks only use showPlaying and answer, which check first.
        FragmentPlayAudioBinding binding = fragment.binding;
        binding.tvQuantityImg.setText(song.getName());
        // The duration is cast to int for the bar's range; seeking later sends the bar's progress
        // in the same unit as getDuration.
        binding.seekbarTimePlay.setMax((int) song.getDuration());
        binding.seekbarTimePlay.setProgress(0);
        Glide.with(fragment).load(song.getAlbumArt()).placeholder(R.drawable.audioimg).error(R.drawable.audioimg)
                .into(binding.imgViewAudio);
        // Clearing the old control before casting keeps play, pause and seek from reaching the
        // previous song while the new launch is pending.
        fragment.mediaControl = null;
        fragment.showPlaying(false);
        // With no TV connected, only the display changes and the button keeps the play icon set
        // just above.
        if (!Singleton.getInstance().isConnectedCustom()) {
            Toast.makeText(fragment.requireContext(), R.string.no_connected_device, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        Singleton.getInstance().castMedia(song.getData(), song.getName(), new MediaPlayer.LaunchListener() {
            @Override
            public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                fragment.mediaControl = object.mediaControl;
                fragment.showPlaying(true);
            }

            @Override
            public void onError(ServiceCommandError error) {
                // Reuses answer, so a failed launch is logged under the tag "cast" and shown as
                // the feature_not_supported toast.
                fragment.answer("cast").onError(error);
            }
        });
        return Unit.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPlayAudioBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        songs = (ArrayList<AudioFile>) requireArguments().getSerializable(ARG_SONGS);
        position = requireArguments().getInt(ARG_POSITION);
        // The share icon of this layout is hidden on this screen.
        binding.imgShare.setVisibility(View.GONE);
        binding.imgBack.setOnClickListener(new ViewClickDispatcher(this, 4));
        // Bound to the view's lifecycle; pops the back stack like the arrow, so both return to the
        // songs.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                getParentFragmentManager().popBackStack();
            }
        });
        binding.imgPlay.setOnClickListener(new FragmentClickListener(4, this));
        binding.imgBackward.setOnClickListener(new ObjectSwitchClickListener(4, this));
        binding.imgForward.setOnClickListener(new SettingsSwitchClickListener(2, this));
        binding.seekbarTimePlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the position only when the finger is lifted; before a launch succeeds the
                // bar moves locally and nothing is sent.
                if (mediaControl != null) mediaControl.seek(seekBar.getProgress(), answer("seek"));
            }
        });
        // Casting starts as soon as the view is ready, with the song chosen in the list.
        onAudioFileSelected(this, songs.get(position));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void showPlaying(boolean playing) {
        this.playing = playing;
        // The flag always updates; the icon only while the view exists.
        if (binding != null) binding.imgPlay.setImageResource(playing ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    /** What the TV answers to a command: nothing to show, or that it cannot do it. */
    private ResponseListener<Object> answer(String command) {
        return new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(ServiceCommandError error) {
                Log.e(TAG, command, error);
                // TV replies can arrive after the screen is closed; isAdded guards requireContext,
                // which throws once the fragment is detached.
                if (isAdded()) Toast.makeText(requireContext(), R.string.feature_not_supported, Toast.LENGTH_SHORT).show();
            }
        };
    }
}
