/*
 * Binds each VideoFolder to the same row layout that photo folders use: name, video count and
 * three thumbnails drawn by FolderImageAdapter.showThumbnails. Taps go to
 * VideoFolderViewHolder.onFolderClick, which reads the adapter's listener at that moment and
 * passes on only the folder's path. With no listener set, taps are dropped.
 */
package com.elvebex.universalremote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elvebex.universalremote.databinding.ItemFolderImageBinding;
import com.elvebex.universalremote.event.OnFolderClickListenerVideo;
import com.elvebex.universalremote.model.VideoFolder;

import java.util.List;

/**
 * The video folders: the first frames of three videos, the folder's name and how many videos it
 * holds. A tap reports the folder's path to the listener.
 */
public final class FolderVideoAdapter extends RecyclerView.Adapter<FolderVideoAdapter.VideoFolderViewHolder> {
    private final Context context;
    private final List<VideoFolder> folders;
    /**
     * Set after construction; while it is null, onFolderClick ignores taps.
     */
    private OnFolderClickListenerVideo listener;

    public FolderVideoAdapter(Context context, List<VideoFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    public final void setOnFolderClickListener(OnFolderClickListenerVideo listener) {
        this.listener = listener;
    }

    @Override
    public VideoFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the photo folder binding, so both lists share the same views and ids.
        return new VideoFolderViewHolder(ItemFolderImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(VideoFolderViewHolder holder, int position) {
        VideoFolder folder = folders.get(position);
        ItemFolderImageBinding binding = holder.binding;
        binding.tvNameFolder.setText(folder.getFolderName());
        binding.tvQuantityImg.setText(String.valueOf(folder.getQuantity()));
        FolderImageAdapter.showThumbnails(context, folder.getVideoList(), binding.imgPhoto, binding.imgPhoto2, binding.imgPhoto3);
        // A new listener is built on each bind with this row's folder, so a recycled row reports
        // the folder it currently shows.
        binding.getRoot().setOnClickListener(new AdapterItemClickListener(this, folder, 1));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public static final class VideoFolderViewHolder extends RecyclerView.ViewHolder {
        final ItemFolderImageBinding binding;

        VideoFolderViewHolder(ItemFolderImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Static and given the adapter explicitly, so it can reach the private listener; it
         * reports the folder's path, not the VideoFolder itself.
         */
        public static void onFolderClick(FolderVideoAdapter adapter, VideoFolder folder, View view) {
            if (adapter.listener != null) adapter.listener.onFolderClick(folder.getFolderPath());
        }
    }
}
