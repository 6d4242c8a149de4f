/*
 * Binds each ConnectSDK AppInfo to an item_app row: the name, a fixed TV image and a heart. The
 * heart's selected state comes from the preference "isFavourite_" plus the app id. A tap on the
 * image vibrates, calls the host's onBlack(0), asks Singleton to open the app, and then shows an
 * interstitial or hides the native ad. A tap on the heart flips the preference, brings the
 * favourites table in line and calls onItemClicked. The activity must implement OnBlackListener.
 */
package com.elvebex.universalremote.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.core.AppInfo;
import com.google.android.ads.nativetemplates.TemplateView;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.database.AppDatabase;
import com.elvebex.universalremote.database.DeviceDao;
import com.elvebex.universalremote.event.OnItemClickListener;
import com.elvebex.universalremote.model.Favourite;
import com.elvebex.universalremote.util.AdsUtil;
import com.elvebex.universalremote.util.OnBlackListener;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.util.SwitchStateKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists the apps (channels) of the connected TV as its ConnectSDK service gives them (Roku): the
 * name of each under the TV logo. Tapping one goes to the home screen and launches that channel
 * on the TV; tapping the heart toggles it as a favourite of the TV at ipAddress in both
 * preferences and the database, as the other brands' lists do.
 */
public final class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
    private final Context context;
    /**
     * Kept as given. getItemCount reads its size on every call, so changes appear after the owner
     * notifies the adapter.
     */
    private final List<? extends AppInfo> listApp;
    private final String ipAddress;
    private final OnItemClickListener itemClickListener;
    private final FragmentActivity activity;

    public AppAdapter(Context context, List<? extends AppInfo> listApp, String ipAddress,
                      OnItemClickListener itemClickListener, FragmentActivity activity) {
        this.context = context;
        this.listApp = listApp;
        this.ipAddress = ipAddress;
        this.itemClickListener = itemClickListener;
        this.activity = activity;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public int getItemCount() {
        return listApp.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppInfo app = listApp.get(position);
        holder.txtNameChannel.setText(app.getName());
        holder.imgChannel.setImageResource(R.drawable.icontv);
        // The same preferences file and key format as the other lists, so one app id has one
        // favourite flag.
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        holder.imgFavourite.setSelected(sharedPreferences.getBoolean("isFavourite_" + app.getId(), false));
        // Listeners are set on every bind, so a recycled row acts on the app it now shows, not the
        // one it showed before.
        holder.imgFavourite.setOnClickListener(view -> onFavouriteClick(holder, sharedPreferences, app));
        holder.imgChannel.setOnClickListener(view -> AppViewHolder.onAppClick(this, app, view));
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        final TextView txtNameChannel;
        final ImageView imgChannel;
        final ImageView imgFavourite;

        AppViewHolder(View itemView) {
            super(itemView);
            txtNameChannel = itemView.findViewById(R.id.txt_item_NameChannel);
            imgChannel = itemView.findViewById(R.id.img_item_Channel);
            imgFavourite = itemView.findViewById(R.id.img_item_favourite);
        }

        /** Goes to the home screen of the connected TV, then launches the app by its id. */
        public static void onAppClick(AppAdapter adapter, AppInfo app, View view) {
            adapter.performVibrateAction();
            ((OnBlackListener) adapter.activity).onBlack(0);
            Singleton.getInstance().openAppOnTV(app.getId());
            // Runs last, after the launch request, so an interstitial cannot delay it.
            adapter.visibleAdsNativeAds();
        }
    }

    /**
     * The preference flag decides which way the tap toggles; the database row follows it (updated
     * when a row for the id exists, else inserted), then the host refreshes.
     */
    private void onFavouriteClick(AppViewHolder holder, SharedPreferences sharedPreferences, AppInfo app) {
        performVibrateAction();
        String id = app.getId();
        // The flag is read at tap time rather than taken from the button, so it stays right even
        // if the row was rebound.
        boolean isFavourite = sharedPreferences.getBoolean("isFavourite_" + id, false);
        DeviceDao deviceDao = AppDatabase.Companion.getDatabase(context).deviceDao();
        // Counted before any write, so the insert-or-update choice reflects the table as it was.
        int count = deviceDao.countFavouriteWithId(id);
        holder.imgFavourite.setSelected(!isFavourite);
        sharedPreferences.edit().putBoolean("isFavourite_" + id, !isFavourite).apply();
        // Example: flag false and no row, so the heart turns on, the flag becomes true and a new
        // row is inserted. Flag true deletes the row whatever the count. Flag false with a row
        // present sets that row's favourite field to true.
        if (isFavourite) {
            deviceDao.deleteFavourite(id);
        } else if (count > 0) {
            deviceDao.updateFavourite(true, id);
        } else {
            Favourite favourite = new Favourite();
            favourite.setId(id);
            favourite.setName(app.getName());
            favourite.setIpAddress(ipAddress);
            // Recent date as day/month/year hours:minutes:seconds on a 24-hour clock, in the
            // device's locale.
            favourite.setRecentDate(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
            favourite.setFavourite(true);
            deviceDao.insertFavourite(favourite);
        }
        // Called on every branch, so the host can reload its favourites.
        itemClickListener.onItemClicked();
    }

    /** Vibrates for 70 ms when the stored switch allows it. */
    private void performVibrateAction() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The Vibrator is fetched before the switch check, and vibrate takes the duration in
        // milliseconds.
        if (SwitchStateKt.restoreSwitchState(context)) vibrator.vibrate(70);
    }

    /** An interstitial for unpaid users while ads are on; otherwise the native ad is hidden. */
    private void visibleAdsNativeAds() {
        Singleton singleton = Singleton.getInstance();
        if (singleton.isLoadAds() && !singleton.isPurchaseSuccess()) {
            AdsUtil.INSTANCE.ranDomeLoadInterstitalAds(activity);
        } else {
            TemplateView nativeAd = activity.findViewById(R.id.templateView_nativeAds);
            // The null check covers screens whose layout has no native ad view.
            if (nativeAd != null) nativeAd.setVisibility(View.GONE);
        }
    }
}
