/*
 * Binds each ImageFolder to one row of the folder layout: its name, its photo count and up to
 * three thumbnails drawn by Glide. showThumbnails is package-level static so FolderVideoAdapter,
 * which uses the same layout, can share it. The click listener is optional and is read when a tap
 * happens, so it may be set after the adapter is attached.
 */
package com.elvebex.universalremote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvebex.universalremote.databinding.ItemFolderImageBinding;
import com.elvebex.universalremote.event.OnFolderClickListener;
import com.elvebex.universalremote.model.ImageFolder;

import java.io.File;
import java.util.List;

/**
 * The photo folders: the first three photos of each, its name and how many photos it holds. A
 * tap reports the folder to the listener.
 */
public final class FolderImageAdapter extends RecyclerView.Adapter<FolderImageAdapter.FolderViewHolder> {
    private final Context context;
    private final List<ImageFolder> folders;
    /**
     * Set after construction through the setter; while it is null, taps do nothing.
     */
    private OnFolderClickListener listener;

    public FolderImageAdapter(Context context, List<ImageFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    public final void setOnFolderClickListener(OnFolderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(ItemFolderImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        ImageFolder folder = folders.get(position);
        ItemFolderImageBinding binding = holder.binding;
        binding.tvNameFolder.setText(folder.getFolderName());
        // String.valueOf matters: setText with a bare int would treat the count as a string
        // resource id.
        binding.tvQuantityImg.setText(String.valueOf(folder.getQuantity()));
        showThumbnails(context, folder.getImageList(), binding.imgPhoto, binding.imgPhoto2, binding.imgPhoto3);
        binding.getRoot().setOnClickListener(view -> {
            // The listener is read at tap time, so one set after binding still receives taps on
            // rows already shown.
            if (listener != null) listener.onFolderClick(folder);
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /** The first files of a folder in its three thumbnails (Glide draws a video's first frame). */
    static void showThumbnails(Context context, List<File> files, ImageView... thumbnails) {
        // The loop runs over the views, not the files. A folder with one file fills the first
        // thumbnail and clears the other two; one with five files shows only its first three.
        for (int i = 0; i < thumbnails.length; i++) {
            if (i < files.size()) {
                // Glide.with(context) ties the load to that context's lifecycle; centerCrop fills
                // the view and crops whatever overflows.
                Glide.with(context).load(files.get(i)).centerCrop().into(thumbnails[i]);
            } else {
                // Clearing matters for recycled rows: otherwise a folder with fewer than three
                // files would still show the previous folder's images.
                thumbnails[i].setImageDrawable(null);
            }
        }
    }

    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        final ItemFolderImageBinding binding;

        FolderViewHolder(ItemFolderImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
