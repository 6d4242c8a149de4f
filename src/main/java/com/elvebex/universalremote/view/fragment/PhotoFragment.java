/*
 * Shows the device's photo folders in a two-column grid and opens a detail screen for the chosen
 * folder, with a cast button and back navigation. onCreateView finds the views, builds the adapter
 * in loadPhotoFolders and then attaches the folder-click listener to that adapter. A folder tap
 * converts its files to path strings and adds PhotoFragmentDetail to the back stack. The cast
 * button either offers a disconnect dialog when Singleton reports a connection, or adds
 * DeviceFragment. The back image and the system back press both pop the activity's fragment back
 * stack.
 */
package com.elvebex.universalremote.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.b_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.adapter.FolderImageAdapter;
import com.elvebex.universalremote.appPurchases.NavigationClickListener;
import com.elvebex.universalremote.event.OnFolderClickListener;
import com.elvebex.universalremote.model.ImageFolder;
import com.elvebex.universalremote.util.MediaManager;
import com.elvebex.universalremote.util.Singleton;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PhotoFragment extends Fragment {
    /**
     * Null until loadPhotoFolders creates it. onCreateView dereferences it right after that call,
     * so the call must come first.
     */
    private FolderImageAdapter folderImageAdapter;
    /**
     * This and the other view fields are assigned in onCreateView from R.layout.fragment_photo,
     * and the handlers that use them assume that has run.
     */
    private ImageView imgBack;

    private ImageView imgCast;
    private RecyclerView recyclerPhoto;

    /**
     * The static dispatch* and onPhotoClick methods forward unchanged to private handlers, letting
     * dispatcher classes elsewhere reach them.
     */
    public static void dispatchCastClick(PhotoFragment fragment, View view) {
        onCastClick(fragment, view);
    }

    public static void dispatchDisconnectClick(AlertDialog dialog, View view) {
        onDisconnectClick(dialog, view);
    }

    public static void dispatchCancelClick(AlertDialog dialog, View view) {
        onCancelClick(dialog, view);
    }

    public static void dispatchBackClick(PhotoFragment fragment, View view) {
        onBackClick(fragment, view);
    }

    /** ActivityClickListener case 3's name for the back button's handler. */
    public static void onPhotoClick(PhotoFragment fragment, View view) {
        onBackClick(fragment, view);
    }

    /**
     * Builds the dialog from R.layout.item_cast, labeled with the device name stored in Singleton.
     * Disconnect runs onDisconnectClick directly, while cancel goes through
     * NavigationClickListener case 5. The dialog is shown before it is returned.
     */
    private final AlertDialog showAlertDialogDisconnected() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View viewInflate = getLayoutInflater().inflate(R.layout.item_cast, null);
        builder.setView(viewInflate);
        TextView textView = (TextView) viewInflate.findViewById(R.id.textNameDevice);
        Button button = (Button) viewInflate.findViewById(R.id.btnDisconnect);
        Button button2 = (Button) viewInflate.findViewById(R.id.btn_cancel);
        textView.setText(Singleton.Companion.getInstance().getNameDevice());
        // Created before the listeners are set, because the disconnect lambda and the
        // NavigationClickListener both need this dialog instance.
        AlertDialog dialogCreate = builder.create();
        button.setOnClickListener(view -> onDisconnectClick(dialogCreate, view));
        button2.setOnClickListener(new NavigationClickListener(dialogCreate, 5));
        dialogCreate.show();
        return dialogCreate;
    }

    /**
     * Clears the connected flag, disconnects, then blanks the stored name. Singleton therefore
     * reports no device by the time the dialog closes, and the next cast tap takes the
     * startDeviceFragment path.
     */
    private static void onDisconnectClick(AlertDialog dialog, View view) {
        Singleton instance = Singleton.Companion.getInstance();
        instance.setConnected(false);
        instance.disconnectDevice();
        instance.setNameDevice("");
        dialog.dismiss();
    }

    private static void onCancelClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Fetches every photo folder from MediaManager, logs the list, and installs a new
     * FolderImageAdapter on a grid with 2 columns. Each call replaces folderImageAdapter, so a
     * listener set on an earlier adapter does not carry over. An empty folder list simply yields
     * an empty grid.
     */
    private final void loadPhotoFolders() {
        List<ImageFolder> allPhotoFolders = MediaManager.INSTANCE.getAllPhotoFolders();
        Log.d("loadPhotoFolders", "loadPhotoFolders: " + allPhotoFolders);
        RecyclerView recyclerView = this.recyclerPhoto;
        // The return value is discarded. The call throws IllegalStateException if the fragment has
        // no context, before any view is touched.
        requireContext();
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        Context context = requireContext();
        FolderImageAdapter folderImageAdapter = this.folderImageAdapter = new FolderImageAdapter(context, allPhotoFolders);
        RecyclerView photoRecycler = this.recyclerPhoto;
        photoRecycler.setAdapter(folderImageAdapter);
        FolderImageAdapter currentAdapter = this.folderImageAdapter;
        currentAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the folder's File list to path strings, in iteration order, and opens them in a new
     * PhotoFragmentDetail. collectionSizeOrDefault presizes the list to the collection's size, or
     * 10 when imageList isn't a Collection. For example, a folder holding 3 files yields 3 paths.
     */
    private final void loadImagesForFolder(ImageFolder imageFolder) {
        Iterable<File> imageList = imageFolder.getImageList();
        ArrayList<String> paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imageList, 10));
        for (File file : imageList) {
            paths.add(file.getPath());
        }
        PhotoFragmentDetail fragmentPhotoDetail = PhotoFragmentDetail.Companion.newInstance(paths);
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        b_2 transaction = new b_2(supportFragmentManager);
        // The detail screen goes into fragment_container_isNativeAds, as startDeviceFragment does.
        transaction.add(R.id.fragment_container_isNativeAds, fragmentPhotoDetail, null);
        // Same call order as startDeviceFragment, but with null where that method passes its tag,
        // and with no call to f.
        transaction.c(null);
        transaction.i();
    }

    /**
     * Pops the activity's fragment back stack on a back press. Tied to the view lifecycle, so each
     * recreated view gets its own callback. Because the callback is enabled, the press is consumed
     * even when the activity or its manager is null and nothing pops.
     */
    private final void registerBackHandler() {
        OnBackPressedDispatcher dispatcher;
        FragmentActivity activity = getActivity();
        if (activity != null && (dispatcher = activity.getOnBackPressedDispatcher()) != null) {
            dispatcher.addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    FragmentManager fragmentManager;
                    FragmentActivity activity2 = PhotoFragment.this.getActivity();
                    if (activity2 != null && (fragmentManager = activity2.getSupportFragmentManager()) != null) {
                        fragmentManager.popBackStack();
                    }
                }
            });
        }
    }

    private final void setUpCastClick() {
        ImageView imageView = this.imgCast;
        imageView.setOnClickListener(new com.elvebex.universalremote.deviceService.MediaClickDispatcher(this, 4));
    }

    /**
     * When Singleton's isConnectedCustom is true, opens the disconnect dialog; otherwise adds
     * DeviceFragment.
     */
    private static void onCastClick(PhotoFragment fragment, View view) {
        if (Singleton.Companion.getInstance().isConnectedCustom()) {
            fragment.showAlertDialogDisconnected();
        } else {
            fragment.startDeviceFragment();
        }
    }

    /**
     * Pops the same back stack as the system back callback, but through requireActivity, which
     * throws IllegalStateException if no activity is attached.
     */
    private static void onBackClick(PhotoFragment fragment, View view) {
        fragment.requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Adds a new DeviceFragment to fragment_container_isNativeAds under the tag
     * "findThisFragment", and passes that same string to c. Each call adds another instance.
     */
    private final void startDeviceFragment() {
        DeviceFragment deviceFragment = new DeviceFragment();
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        b_2 transaction = new b_2(supportFragmentManager);
        transaction.f(R.anim.slide_in_bottom, 0, 0, 0);
        transaction.add(R.id.fragment_container_isNativeAds, deviceFragment, "findThisFragment");
        transaction.c("findThisFragment");
        transaction.i();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_photo, viewGroup, false);
        recyclerPhoto = (RecyclerView) viewInflate.findViewById(R.id.recycler_photo);
        imgCast = (ImageView) viewInflate.findViewById(R.id.img_cast);
        imgBack = (ImageView) viewInflate.findViewById(R.id.img_back);
        // Creates folderImageAdapter, which the next lines dereference.
        loadPhotoFolders();
        FolderImageAdapter folderImageAdapter = this.folderImageAdapter;
        folderImageAdapter.setOnFolderClickListener(new OnFolderClickListener() {
            @Override
            public void onFolderClick(ImageFolder imageFolder) {
                // Each tap opens a new detail screen for that folder on top of this one.
                loadImagesForFolder(imageFolder);
            }
        });
        ImageView imageView = imgBack;
        imageView.setOnClickListener(new com.elvebex.universalremote.util.ActivityClickListener(3, this));
        setUpCastClick();
        // getViewLifecycleOwner is valid during onCreateView, so the back callback can be
        // registered here.
        registerBackHandler();
        return viewInflate;
    }
}
