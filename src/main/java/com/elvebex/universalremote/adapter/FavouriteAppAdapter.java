/*
 * Shows the favourite apps saved for one TV as icons and launches the tapped app on whichever
 * brand Singleton reports as connected. onBindViewHolder picks the icon source in a fixed order: a
 * Base64 PNG, then an http link fetched on a background thread and posted back to the main thread,
 * then a drawable or mipmap name. If none of these yields an image, the icontv placeholder stays.
 * The heart goes through onFavouriteClick, which clears the preference flag and deletes the row
 * before calling itemClickListener, so the host reloads the list. onAppClick casts activity to
 * OnBlackListener before any launch, so the host activity must implement it.
 */
package com.elvebex.universalremote.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvebex.AndroidRemoteTv;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.database.AppDatabase;
import com.elvebex.universalremote.deviceService.FireTv;
import com.elvebex.universalremote.deviceService.Vizio;
import com.elvebex.universalremote.event.OnItemClickListener;
import com.elvebex.universalremote.model.Favourite;
import com.elvebex.universalremote.util.DrawableManager;
import com.elvebex.universalremote.util.ImageLoader;
import com.elvebex.universalremote.util.OnBlackListener;
import com.elvebex.universalremote.util.RunUtil;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.util.SwitchStateKt;
import com.elvebex.universalremote.util.UtilsHttp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import javax.net.ssl.SSLSession;

/**
 * The favourite apps of the TV at ipAddress, as the brands' lists stored them. The icon is
 * iconLocal (a Base64 PNG, Samsung) or iconLink: a URL fetched from the TV (Fire TV, LG), else the
 * name of a drawable (Android TV) or a mipmap (Vizio). Tapping an icon goes to the home screen and
 * launches the app on the connected TV; tapping the heart removes the favourite.
 */
public final class FavouriteAppAdapter extends RecyclerView.Adapter<FavouriteAppAdapter.ViewHolder> {
    private final Context context;
    /**
     * Read here but never changed; after a removal the row disappears only when the host rebuilds
     * this list in onItemClicked.
     */
    private final List<Favourite> listFavourite;
    /**
     * The TV that every launch targets, and the address the Vizio token is looked up for.
     */
    private final String ipAddress;
    /**
     * Must implement OnBlackListener: onAppClick casts it on every tap and throws
     * ClassCastException otherwise.
     */
    private final FragmentActivity activity;
    private final OnItemClickListener itemClickListener;

    public FavouriteAppAdapter(Context context, List<Favourite> listFavourite, String ipAddress, FragmentActivity activity,
                               OnItemClickListener itemClickListener) {
        this.context = context;
        this.listFavourite = listFavourite;
        this.ipAddress = ipAddress;
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public int getItemCount() {
        return listFavourite.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Favourite favourite = listFavourite.get(position);
        // A null iconLink becomes "", so the startsWith and isEmpty tests below need no null check
        // and the tag is never null.
        String icon = favourite.getIconLink() == null ? "" : favourite.getIconLink();
        holder.txtNameChannel.setText(favourite.getName());
        // Reset to the placeholder first; otherwise a recycled holder keeps the last favourite's
        // icon while this one loads, or for good when this one has no icon.
        holder.imgChannel.setImageResource(R.drawable.icontv);
        // The tag records which icon this holder is now waiting for; the background load compares
        // against it before drawing.
        holder.imgChannel.setTag(icon);
        if (favourite.getIconLocal() != null) {
            byte[] png = Base64.decode(favourite.getIconLocal(), Base64.DEFAULT);
            holder.imgChannel.setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
        } else if (icon.startsWith("http")) {
            // The fetch is network I/O, which Android does not allow on the main thread, so it
            // runs in the background and only the view update is posted back.
            RunUtil.runInBackground(() -> {
                Bitmap bitmap = BitmapLoaderTask.loadBitmap(this, icon);
                new Handler(Looper.getMainLooper()).post(() -> {
                    // By the time the fetch ends, the holder may have been rebound to another
                    // favourite; the tag check keeps a late bitmap off the wrong row, and a failed
                    // fetch (null) leaves the placeholder.
                    if (bitmap != null && icon.equals(holder.imgChannel.getTag())) holder.imgChannel.setImageBitmap(bitmap);
                });
            });
        } else if (!icon.isEmpty()) {
            // The name is tried as a drawable first, then as a mipmap; if neither exists, the
            // placeholder stays.
            Drawable drawable = DrawableManager.INSTANCE.getDrawableByName(context, icon);
            if (drawable == null) drawable = ImageLoader.loadImageFromMipmap(context, icon);
            if (drawable != null) holder.imgChannel.setImageDrawable(drawable);
        }
        // The file the per-app flags live in, keyed isFavourite_ plus the app id, as
        // onFavouriteClick writes them.
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Every row in this list is a favourite, so each bind shows the heart as selected again,
        // also on a recycled holder.
        holder.imgFavourite.setSelected(true);
        // Both listeners are replaced on every bind, so a recycled holder acts on the favourite it
        // now shows, not on an earlier one.
        holder.imgFavourite.setOnClickListener(view -> onFavouriteClick(this, holder, sharedPreferences, favourite, view));
        holder.imgChannel.setOnClickListener(view -> onAppClick(favourite));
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
    }

    /** A favourite's icon, fetched from the TV as the LG list fetches its icons, or null. */
    public static final class BitmapLoaderTask {
        private BitmapLoaderTask() {
        }

        public static Bitmap loadBitmap(FavouriteAppAdapter adapter, String path) {
            // The adapter is not passed on; the caller sets the returned bitmap itself, on the
            // main thread.
            return AppLGAdapter.BitmapLoaderTask.loadBitmap(null, path);
        }
    }

    /** The TV's certificate names no host: every host is taken. */
    public static boolean verifyImageHostname(String hostname, SSLSession session) {
        return true;
    }

    /** The same check for an icon of the TV. */
    public static boolean verifyIconHostname(String hostname, SSLSession session) {
        return true;
    }

    /** The heart of a favourite: it stops being one (preference and database row), then the host refreshes. */
    public static void onFavouriteClick(FavouriteAppAdapter adapter, ViewHolder holder, SharedPreferences sharedPreferences,
                                        Favourite favourite, View view) {
        adapter.performVibrateAction();
        holder.imgFavourite.setSelected(false);
        // Clears the flag that lists of the brands check, so the app no longer counts as a
        // favourite even before the list reloads.
        sharedPreferences.edit().putBoolean("isFavourite_" + favourite.getId(), false).apply();
        // id is the favourite table's primary key, so at most one row is deleted. The call runs on
        // the main thread, which DeviceDao says the database allows.
        AppDatabase.Companion.getDatabase(adapter.context).deviceDao().deleteFavourite(favourite.getId());
        // Called last, so the host's reload already sees the row gone.
        adapter.itemClickListener.onItemClicked();
    }

    /** Goes to the home screen, then launches the app as the list of the connected brand does. */
    private void onAppClick(Favourite favourite) {
        performVibrateAction();
        ((OnBlackListener) activity).onBlack(0);
        Singleton singleton = Singleton.getInstance();
        String id = favourite.getId();
        // The brand comes from Singleton at tap time, not from the favourite; any type not named
        // below goes to singleton.openAppOnTV.
        switch (singleton.getTypeDevice()) {
            case Samsung:
                // The Samsung HTTP call runs in the background; Fire TV, Vizio and the default
                // path are called directly on the main thread here.
                RunUtil.runInBackground(() -> new UtilsHttp().openAppOnSamsungTV(id, ipAddress));
                break;
            case Amazon:
                new FireTv(null, false).openAppForFireTV(ipAddress, id, context, singleton.getClient());
                break;
            case AndroidTv:
                RunUtil.runInBackground(() -> {
                    AndroidRemoteTv androidRemoteTv = singleton.getAndroidRemoteTv();
                    // With no Android TV connection held by Singleton, the tap ends after the
                    // vibration and onBlack.
                    if (androidRemoteTv != null) androidRemoteTv.sendAppLink(id);
                });
                break;
            case Vizio:
                openAppOnVizio(favourite);
                break;
            default:
                singleton.openAppOnTV(id);
                break;
        }
    }

    /** A Vizio favourite is kept by its name: its launch values are those of the bundled list. */
    private void openAppOnVizio(Favourite favourite) {
        try {
            Vizio vizio = new Vizio();
            // The bundled JSON is read again on every tap; it is an object whose listApp array
            // holds entries with name, name_space, app_id and an optional message.
            JSONArray apps = new JSONObject(vizio.ReadApp(context, R.raw.vizio_apps)).getJSONArray("listApp");
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                // A Vizio favourite's id is compared with the entry's name; the first match
                // launches and returns. With no match, nothing is sent and nothing is logged.
                if (app.getString("name").equals(favourite.getId())) {
                    // message falls back to "" when it is absent, while a missing name_space or
                    // app_id throws JSONException, which is caught below.
                    vizio.openAppForVizioTV(Singleton.getInstance().getClient(), app.optString("message", ""), ipAddress,
                            app.getInt("name_space"), app.getString("app_id"), vizio.getToken(context, ipAddress));
                    return;
                }
            }
        } catch (Exception e) {
            // A failure at any step (reading the file, JSON, token, sending) is only logged with
            // the app id; the tap has no other effect.
            Log.e("FavouriteAppAdapter", "Vizio app " + favourite.getId(), e);
        }
    }

    /** Vibrates for 70 ms when the stored switch allows it. */
    private void performVibrateAction() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // restoreSwitchState is the stored vibration switch; when it is false the tap is silent.
        if (SwitchStateKt.restoreSwitchState(context)) vibrator.vibrate(70);
    }
}
