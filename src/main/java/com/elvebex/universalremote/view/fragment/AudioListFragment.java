/*
 * Shows the phone's audio in one RecyclerView with two modes, and the album field picks the mode:
 * null lists albums, otherwise that album's songs. Each showSongs call installs a new
 * AudioAdapter. A tapped album switches modes in place. A tapped song replaces the container with
 * PlayAudioFragment on the back stack, passing the whole song list and the index. album outlives
 * the view, so onViewCreated restores the same album when the player is popped. The Back callback
 * is registered per view and undoes the album step before leaving the screen.
 */
package com.elvebex.universalremote.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.databinding.FragmentAudioListBinding;
import com.elvebex.universalremote.databinding.ItemAlbumBinding;
import com.elvebex.universalremote.databinding.ItemAudioBinding;
import com.elvebex.universalremote.deviceService.MediaClickDispatcher;
import com.elvebex.universalremote.model.Album;
import com.elvebex.universalremote.model.AudioFile;
import com.elvebex.universalremote.util.MediaManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The phone's albums; an album shows its songs, and a song opens PlayAudioFragment, which plays it
 * (and the album's other songs) on the TV. Back from an album's songs returns to the albums, and
 * from the albums to the Cast tab; with the TV picker over the list, Back closes the picker.
 * The cast icon offers to disconnect, or opens the TV picker.
 */
public final class AudioListFragment extends Fragment {
    /**
     * The binding is null between onDestroyView and the next onCreateView.
     */
    private FragmentAudioListBinding binding;
    /** The album whose songs show, kept while a song plays over this screen. */
    private Album album;
    /**
     * Enabled from the start, so this screen always handles Back while its view exists.
     */
    private final OnBackPressedCallback back = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // the TV picker over the list is the container's last screen; Back closes it first
            if (album != null && getParentFragmentManager().findFragmentById(getId()) == AudioListFragment.this) showSongs(null);
            else getParentFragmentManager().popBackStack();
        }
    };

    /** The back arrow and the cast icon. */
    public static void onViewClick(AudioListFragment fragment, View view) {
        if (view.getId() == R.id.img_back) {
            // The back arrow goes through the dispatcher, so it takes exactly the same path as the
            // system Back key.
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        } else {
            // Each argument builds a button listener once the dialog exists. Cancel only
            // dismisses. Disconnect ends the session before dismissing, and updates no name label
            // here.
            CastFragment.onCastIconClick(fragment, dialog -> v -> dialog.dismiss(), dialog -> v -> {
                CastFragment.disconnect();
                dialog.dismiss();
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAudioListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.imgBack.setOnClickListener(new MediaClickDispatcher(this, 2));
        binding.imgCast.setOnClickListener(new MediaClickDispatcher(this, 2));
        // Tied to the view's lifecycle, so the callback is removed while PlayAudioFragment
        // replaces this view and added again when the view is recreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), back);
        // On a recreated view this shows the album kept in the field, not the album list.
        showSongs(album);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** The album's songs, or the albums when album is null. */
    private void showSongs(Album album) {
        this.album = album;
        // A new adapter is built on every switch, with no diffing. The songs are copied into an
        // ArrayList because openSong passes an ArrayList on.
        binding.recyclerAudio.setAdapter(album == null ? new AudioAdapter(MediaManager.INSTANCE.getAllAlbums(), null)
                : new AudioAdapter(null, new ArrayList<>(MediaManager.INSTANCE.getAudioFiles(album))));
    }

    /**
     * Because replace is put on the back stack, Back from the player brings this fragment back
     * with its album still set.
     */
    private void openSong(ArrayList<AudioFile> songs, int position) {
        getParentFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_isNativeAds, PlayAudioFragment.newInstance(songs, position))
                .addToBackStack(null)
                .commit();
    }

    /** Albums (songs null), or the songs of one album. */
    private final class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Album> albums;
        private final ArrayList<AudioFile> songs;

        AudioAdapter(List<Album> albums, ArrayList<AudioFile> songs) {
            this.albums = albums;
            this.songs = songs;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // viewType is ignored. An adapter serves a single mode, so the mode alone picks the
            // row layout.
            View row = songs == null ? ItemAlbumBinding.inflate(inflater, parent, false).getRoot()
                    : ItemAudioBinding.inflate(inflater, parent, false).getRoot();
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (songs == null) {
                Album album = albums.get(position);
                // The row's binding is looked up again on every bind instead of being kept in the
                // holder.
                ItemAlbumBinding.bind(holder.itemView).albumName.setText(album.getName());
                holder.itemView.setOnClickListener(v -> showSongs(album));
                return;
            }
            AudioFile song = songs.get(position);
            ItemAudioBinding row = ItemAudioBinding.bind(holder.itemView);
            row.tvAudioName.setText(song.getName());
            row.tvArtist.setText(song.getArtist());
            // The duration is in milliseconds. 185000 becomes 185 s and reads "3:05". Minutes are
            // not capped, so 3725 s reads "62:05".
            long seconds = song.getDuration() / 1000;
            row.tvAudioDuration.setText(String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60));
            holder.itemView.setOnClickListener(v -> openSong(songs, position));
        }

        @Override
        public int getItemCount() {
            // Whichever list is non-null sets the count.
            return songs == null ? albums.size() : songs.size();
        }
    }
}
