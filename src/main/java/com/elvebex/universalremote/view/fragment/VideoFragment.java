/*
 * Shows the phone's video folders, then one folder's files, in one RecyclerView by swapping its
 * adapter, so the adapter's type records which level is on screen. onViewCreated reads the folders
 * once from MediaManager, wires both icons, registers the Back callback and shows the folders. A
 * video row hands its file path to PlayVideoActivity. The static handlers take the fragment or
 * dialog as an argument instead of reading fields.
 */
package com.elvebex.universalremote.view.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvebex.universalremote.adapter.FolderVideoAdapter;
import com.elvebex.universalremote.appPurchases.NavigationClickListener;
import com.elvebex.universalremote.databinding.FragmentVideoBinding;
import com.elvebex.universalremote.databinding.ItemVideoBinding;
import com.elvebex.universalremote.model.VideoFolder;
import com.elvebex.universalremote.util.MediaManager;
import com.elvebex.universalremote.view.PlayVideoActivity;

import java.io.File;
import java.util.List;

/**
 * The phone's video folders (FolderVideoAdapter); a folder shows its videos, and a video opens
 * PlayVideoActivity, which plays it on the TV. Back from a folder's videos returns to the folders,
 * and from the folders to the Cast tab; with the TV picker over the list, Back closes the picker.
 * The cast icon offers to disconnect, or opens the TV picker.
 */
public final class VideoFragment extends Fragment {
    /**
     * Valid only between onCreateView and onDestroyView. The Back callback reads it, which holds
     * because that callback is removed with the view.
     */
    private FragmentVideoBinding binding;
    private List<VideoFolder> folders;
    private final OnBackPressedCallback back = new OnBackPressedCallback(true) {
        // Back returns to the folders only when the videos are showing and this fragment is still
        // the one the container shows; every other case pops the parent manager's back stack. The
        // callback is never disabled, so while the view exists Back never reaches the activity's
        // own handling.
        @Override
        public void handleOnBackPressed() {
            // the TV picker over the list is the container's last screen; Back closes it first
            if (binding.recyclerVideo.getAdapter() instanceof VideoAdapter
                    && getParentFragmentManager().findFragmentById(getId()) == VideoFragment.this) showFolders();
            else getParentFragmentManager().popBackStack();
        }
    };

    /** The cast icon. */
    public static void onActionButtonClick(VideoFragment fragment, View view) {
        // CastFragment passes its dialog to each factory, so each listener is bound to that
        // dialog.
        CastFragment.onCastIconClick(fragment, dialog -> new DialogDismissClickListener(dialog, 2),
                dialog -> new DialogButtonClickListener(dialog, 3));
    }

    /** Cancel in the disconnect dialog. */
    public static void onDialogButtonClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /** Disconnect in the disconnect dialog. */
    public static void onDisconnectClick(AlertDialog dialog, View view) {
        // If disconnect throws, the dialog stays open.
        CastFragment.disconnect();
        dialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVideoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        folders = MediaManager.INSTANCE.getAllVideoFolders();
        binding.imgCast.setOnClickListener(new NavigationClickListener(this, 6));
        // Goes through the dispatcher, so the icon runs the same callback as the system Back key.
        binding.imgBack.setOnClickListener(v -> requireActivity().getOnBackPressedDispatcher().onBackPressed());
        // Bound to the view lifecycle owner, so a fragment kept on the back stack without a view
        // stops intercepting Back.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), back);
        showFolders();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void showFolders() {
        FolderVideoAdapter adapter = new FolderVideoAdapter(requireContext(), folders);
        adapter.setOnFolderClickListener(this::showVideos);
        binding.recyclerVideo.setAdapter(adapter);
    }

    /** The videos of the folder at path. */
    private void showVideos(String path) {
        // Each matching folder replaces the adapter in turn, so with duplicate paths the last one
        // wins; with no match the folders stay showing.
        for (VideoFolder folder : folders) {
            if (folder.getFolderPath().equals(path)) {
                binding.recyclerVideo.setAdapter(new VideoAdapter(folder.getVideoList()));
            }
        }
    }

    /**
     * Inner, not static, so rows can use the fragment's startActivity and requireContext; it keeps
     * the folder's list as given.
     */
    private final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
        private final List<File> videos;

        VideoAdapter(List<File> videos) {
            this.videos = videos;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            File video = videos.get(position);
            // Glide loads the file into the row image, cropped to fill it, and drops an earlier
            // load into the same view when a holder is rebound.
            Glide.with(holder.itemView).load(video).centerCrop().into(holder.binding.imgVideo);
            // A listener is set on every bind, so a recycled holder opens the file at its current
            // position.
            holder.itemView.setOnClickListener(v -> startActivity(PlayVideoActivity.newIntent(requireContext(), video.getPath())));
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        final class Holder extends RecyclerView.ViewHolder {
            final ItemVideoBinding binding;

            Holder(ItemVideoBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
