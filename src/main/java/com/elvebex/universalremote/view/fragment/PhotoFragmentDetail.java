/*
 * Shows a grid of photo paths passed as arguments and opens a full-screen player on the tapped
 * one. newInstance is the only route that stores the list under ARG_PATHS, and onViewCreated reads
 * it back with requireArguments, which throws when the fragment was created without arguments. The
 * cast icon and the disconnect dialog reuse CastFragment's static helpers, supplying factories
 * that build the dialog's two button listeners.
 */
package com.elvebex.universalremote.view.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elvebex.universalremote.adapter.PhotoAdapter;
import com.elvebex.universalremote.databinding.FragmentPhotoDetailBinding;
import com.elvebex.universalremote.event.OnMediaClickListener;
import com.elvebex.universalremote.view.FragmentSwitchClickListener;
import com.elvebex.universalremote.view.PlayImageActivity;

import java.util.ArrayList;

/**
 * The photos of one folder (PhotoAdapter); a photo opens PlayImageActivity, which shows it on the
 * TV. The cast icon offers to disconnect, or opens the TV picker.
 */
public final class PhotoFragmentDetail extends Fragment {
    /**
     * Mirrors a Kotlin companion object, so callers write
     * PhotoFragmentDetail.Companion.newInstance(paths).
     */
    public static final Companion Companion = new Companion();
    private static final String ARG_PATHS = "paths";
    private FragmentPhotoDetailBinding binding;

    public static final class Companion {
        private Companion() {
        }

        public PhotoFragmentDetail newInstance(ArrayList<String> paths) {
            PhotoFragmentDetail fragment = new PhotoFragmentDetail();
            Bundle args = new Bundle();
            // Arguments survive recreation of the fragment, unlike constructor parameters, so the
            // paths are still there after a configuration change.
            args.putStringArrayList(ARG_PATHS, paths);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /** The cast icon. */
    public static void onPhotoClick(PhotoFragmentDetail fragment, View view) {
        // Listeners are built through factories because each dialog exists only once CastFragment
        // has created it.
        CastFragment.onCastIconClick(fragment, dialog -> new DialogDismissClickListener(dialog, 0),
                dialog -> new DialogButtonClickListener(dialog, 1));
    }

    /** Cancel in the disconnect dialog. */
    public static void onDialogButtonClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /** Disconnect in the disconnect dialog. */
    public static void onDisconnectClick(AlertDialog dialog, View view) {
        // Disconnects first, then closes the dialog, so the dialog stays up until the disconnect
        // call returns.
        CastFragment.disconnect();
        dialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPhotoDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<String> paths = requireArguments().getStringArrayList(ARG_PATHS);
        PhotoAdapter adapter = new PhotoAdapter(paths, requireContext());
        adapter.setOnImageClickListener(new OnMediaClickListener() {
            @Override
            public void onMediaClick(int position) {
                // The single-argument form looks up the path and delegates to the two-argument
                // form, so both end in the same intent.
                onMediaClick(position, paths.get(position));
            }

            @Override
            public void onMediaClick(int position, String path) {
                // The whole list and the index go to PlayImageActivity, so it receives the entire
                // folder with the chosen position, for example index 3 of 10 photos.
                startActivity(PlayImageActivity.newIntent(requireContext(), paths, position));
            }
        });
        binding.recyclerPhoto.setAdapter(adapter);
        binding.imgCast.setOnClickListener(new FragmentSwitchClickListener(this, 5));
        // Returns to whichever screen pushed this one; with an empty back stack popBackStack does
        // nothing.
        binding.imgBack.setOnClickListener(v -> getParentFragmentManager().popBackStack());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view tree is not held while the fragment itself waits on the
        // back stack.
        binding = null;
    }
}
