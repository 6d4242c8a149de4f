/*
 * Binds each app of a JSONArray to an item_app row: its title, and an icon fetched from the TV's
 * url that replaces a placeholder once loaded. The row's image tag records which url the row is
 * waiting for. A late bitmap is applied only if the tag still matches. A tap on the image
 * vibrates, calls the host's onBlack(0), has Singleton open the app by id and then handles ads. A
 * tap on the heart flips a preference and keeps the favourites table in line.
 */
package com.elvebex.universalremote.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.database.AppDatabase;
import com.elvebex.universalremote.database.DeviceDao;
import com.elvebex.universalremote.event.OnItemClickListener;
import com.elvebex.universalremote.model.Favourite;
import com.elvebex.universalremote.util.AdsUtil;
import com.elvebex.universalremote.util.OnBlackListener;
import com.elvebex.universalremote.util.RunUtil;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.util.SwitchStateKt;
import com.elvebex.universalremote.util.TrustConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Lists the apps of the LG webOS TV at ipAddress, each one the TV's JSON object (id, title and
 * the url of its icon, which is loaded from the TV). Tapping an icon goes to the home screen and
 * launches that app on the TV; tapping the heart toggles it as a favourite in both preferences
 * and the database, as the other brands' lists do.
 */
public final class AppLGAdapter extends RecyclerView.Adapter<AppLGAdapter.ViewHolder> {
    private final Context context;
    /**
     * Read by index on every bind. getItemCount uses its current length, so the array must not
     * shrink without notifying the adapter.
     */
    private final JSONArray listApp;
    private final String ipAddress;
    private final OnItemClickListener itemClickListener;
    private final FragmentActivity activity;

    public AppLGAdapter(Context context, JSONArray listApp, String ipAddress, OnItemClickListener itemClickListener,
                        FragmentActivity activity) {
        this.context = context;
        this.listApp = listApp;
        this.ipAddress = ipAddress;
        this.itemClickListener = itemClickListener;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public int getItemCount() {
        // length() counts every element, including any that are not objects.
        return listApp.length();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject app = listApp.optJSONObject(position);
        // optString returns an empty string for a missing key, so an app without an icon url skips
        // the fetch below.
        String id = app.optString("id");
        String icon = app.optString("icon");
        holder.txtNameChannel.setText(app.optString("title"));
        // The brand logo shows until the TV's icon has loaded; a recycled row drops a late icon.
        holder.imgChannel.setImageResource(R.drawable.ic_lg);
        // Example: a row bound to url A starts a fetch, then is recycled for url B, which sets the
        // tag to B. When A's bitmap arrives, the tag no longer equals A, so it is dropped and the
        // placeholder waits for B.
        holder.imgChannel.setTag(icon);
        if (!icon.isEmpty()) {
            // Every bind fetches again and nothing here caches bitmaps. Posting to the main looper
            // keeps the view change on the UI thread whatever thread the fetch ran on.
            RunUtil.runInBackground(() -> {
                Bitmap bitmap = BitmapLoaderTask.loadBitmap(this, icon);
                new Handler(Looper.getMainLooper()).post(() -> {
                    // A failed fetch returns null and leaves the placeholder in place.
                    if (bitmap != null && icon.equals(holder.imgChannel.getTag())) holder.imgChannel.setImageBitmap(bitmap);
                });
            });
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        holder.imgFavourite.setSelected(sharedPreferences.getBoolean("isFavourite_" + id, false));
        // Listeners are replaced on every bind, so a recycled row acts on the app it now shows.
        holder.imgFavourite.setOnClickListener(view -> onFavouriteClick(holder, sharedPreferences, app));
        holder.imgChannel.setOnClickListener(view -> ViewHolder.onAppClick(this, id, view));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtNameChannel;
        final ImageView imgChannel;
        final ImageView imgFavourite;

        ViewHolder(View itemView) {
            super(itemView);
            txtNameChannel = itemView.findViewById(R.id.txt_item_NameChannel);
            imgChannel = itemView.findViewById(R.id.img_item_Channel);
            imgFavourite = itemView.findViewById(R.id.img_item_favourite);
        }

        /** Goes to the home screen of the connected TV, then launches the app by its webOS id. */
        public static void onAppClick(AppLGAdapter adapter, String appId, View view) {
            adapter.performVibrateAction();
            ((OnBlackListener) adapter.activity).onBlack(0);
            Singleton.getInstance().openAppOnTV(appId);
            // Runs after the launch request, so the ad step cannot delay it.
            adapter.visibleAdsNativeAds();
        }
    }

    /** The icon of an app, fetched from the TV (over HTTPS with the TV's own certificate), or null. */
    public static final class BitmapLoaderTask {
        private BitmapLoaderTask() {
        }

        /**
         * Opens a new connection on every call. Any failure, including a bad url, a timeout or an
         * HTTP error, is logged and gives null, so callers must check for null.
         */
        public static Bitmap loadBitmap(AppLGAdapter adapter, String path) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                // Only HTTPS connections get the custom socket factory and host check; a plain
                // http url is read as it is.
                if (connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(TrustConnection.INSTANCE.createUnsafeSSLSocketFactory());
                    ((HttpsURLConnection) connection).setHostnameVerifier(AppLGAdapter::getImagePathLg);
                }
                // Five seconds each for connecting and for reading, so a silent TV ends the fetch
                // instead of holding its thread.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream()) {
                    // decodeStream returns null for data it cannot decode; the stream is closed
                    // either way.
                    return BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                Log.e("AppLGAdapter", "icon " + path, e);
                return null;
            }
        }
    }

    /** The TV's certificate names no host: every host is taken. */
    public static boolean getImagePathLg(String hostname, SSLSession session) {
        return true;
    }

    /** The same check for a favourite's icon from the TV. */
    public static boolean getImagePathLg2(String hostname, SSLSession session) {
        return true;
    }

    /**
     * The preference flag decides which way the tap toggles; the database row follows it (updated
     * when a row for the id exists, else inserted), then the host refreshes.
     */
    private void onFavouriteClick(ViewHolder holder, SharedPreferences sharedPreferences, JSONObject app) {
        performVibrateAction();
        String id = app.optString("id");
        // The flag is read at tap time, so a row rebound since the last tap still toggles the
        // right way.
        boolean isFavourite = sharedPreferences.getBoolean("isFavourite_" + id, false);
        DeviceDao deviceDao = AppDatabase.Companion.getDatabase(context).deviceDao();
        // Counted before any write, so the insert-or-update choice reflects the table as it was.
        int count = deviceDao.countFavouriteWithId(id);
        holder.imgFavourite.setSelected(!isFavourite);
        sharedPreferences.edit().putBoolean("isFavourite_" + id, !isFavourite).apply();
        // Flag true deletes the row whatever the count. Flag false with an existing row sets its
        // favourite field to true. Flag false with no row inserts a new one.
        if (isFavourite) {
            deviceDao.deleteFavourite(id);
        } else if (count > 0) {
            deviceDao.updateFavourite(true, id);
        } else {
            Favourite favourite = new Favourite();
            favourite.setId(id);
            favourite.setName(app.optString("title"));
            // Unlike rows from the other list, this row also stores the icon url, taken from the
            // same JSON object as the title.
            favourite.setIconLink(app.optString("icon"));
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
        // Vibrates for 70 ms only when the stored switch is on. The Vibrator is fetched either
        // way.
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
