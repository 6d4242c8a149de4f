/*
 * Shows the TV apps in a list, one row per app with its icon, name and a favourite toggle, and
 * reacts to taps on either. The favourite state is kept in two places that each tap keeps in step:
 * a boolean per app id in the "MyPrefsFile" preferences, which sets the toggle when a row is
 * bound, and a Favourite row in the database, which is deleted, updated or inserted with a Base64
 * PNG of the icon. A tap on the icon sends the app id to the TV at ipAddress on an IO coroutine,
 * then swaps the home fragment back in and may load an interstitial ad. Both taps first vibrate if
 * the saved switch state allows it.
 */
package com.elvebex.universalremote.adapter

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elvebex.universalremote.R
import com.elvebex.universalremote.appPurchases.PurchasesActivity
import com.elvebex.universalremote.database.AppDatabase
import com.elvebex.universalremote.database.DeviceDao
import com.elvebex.universalremote.event.OnItemClickListener
import com.elvebex.universalremote.model.AppInfoSamsung
import com.elvebex.universalremote.model.Favourite
import com.elvebex.universalremote.util.AdsUtil
import com.elvebex.universalremote.util.NameDevice
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.util.UtilsHttp
import com.elvebex.universalremote.util.restoreSwitchState
import com.elvebex.universalremote.view.fragment.HomeFireTVFragment
import com.elvebex.universalremote.view.fragment.HomeFragment
import com.elvebex.universalremote.view.fragment.HomeSmartTVFragment
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppSamsungAdapter(
    private val context: Context,
    private var listApp: MutableList<AppInfoSamsung>,
    val ipAddress: String,
    private val itemClickListener: OnItemClickListener,
    private val activity: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Display names are matched exactly, case and spacing included, against app.name to pick a
     * bundled icon in both setImgApps and insertDevice; any other name gets the generic TV icon.
     */
    private val youtube = "YouTube"
    private val primeVideo = "Prime Video"
    private val apple = "Apple TV"
    private val netflix = "Netflix"
    /**
     * Called on every tap, so performVibrateAction uses whatever restoreSwitchState returns at
     * that moment rather than a value fixed when the adapter was built.
     */
    private fun checkRing(): Boolean {
        return restoreSwitchState(context)
    }

    /**
     * Appends the new apps and redraws the whole list.
     * An app already in the list (the same id) stays once.
     */
    public fun addApps(apps: List<AppInfoSamsung>) {
        listApp.addAll(apps)
        // Set.add returns false for an id already seen, so filter keeps the first entry per id in
        // list order: with [A, B] in the list and [B, C] added, the result is [A, B, C], and the
        // older B is the one kept.
        val uniqueTrips = mutableSetOf<Any>()
        val filteredTrips = listApp.filter { trip -> uniqueTrips.add(trip.id) }
        // The list is refilled in place, so the MutableList object handed to the constructor also
        // ends up holding the deduplicated apps.
        listApp.clear()
        listApp.addAll(filteredTrips)
        notifyDataSetChanged()
    }
    /**
     * Empties the list in place, leaving no rows until addApps runs again.
     */
    public fun clear() {
        listApp.clear()
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int = this.listApp.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        Log.d("AppSamsungAdapter", "Position: $i, ViewType: ${getItemViewType(i)}")
        // The cast below always succeeds, because onCreateViewHolder only builds this adapter's
        // ViewHolder.
        val model = listApp[i]
         (holder as ViewHolder).bind(model)
    }
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Every row uses the same item_app layout, and the view type i is not looked at.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val txtNameChannel: TextView = itemView.findViewById(R.id.txt_item_NameChannel)
        private val imgChannel: ImageView = itemView.findViewById(R.id.img_item_Channel)

        private val imgFavourite: ImageView = itemView.findViewById(R.id.img_item_favourite)
        fun bind(app: AppInfoSamsung){
            txtNameChannel.text = app.name
            // Preferences are read at bind time, so a recycled row shows the saved state of its
            // current app, not that of the app it showed before.
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
            val isFavourite = sharedPreferences.getBoolean("isFavourite_${app.id}", false)
            setImgApps(imgChannel, app)
            imgFavourite.isSelected = isFavourite
            // click on favourite
            imgFavourite.setOnClickListener {
                performVibrateAction()
                // The saved flag is read again on each tap instead of using isFavourite from bind,
                // because earlier taps on this row may have changed it since.
                val favouriteState = sharedPreferences.getBoolean("isFavourite_${app.id}", false)
                val editor = sharedPreferences.edit()
                var db = AppDatabase.getDatabase(context)
                var deviceDao = db.deviceDao()
                val existingChannel = Favourite()
                // The count is taken before choosing a branch: when an app is starred again and
                // its row still exists, the row is flipped back with updateFavourite rather than
                // inserted a second time.
                val countFav = deviceDao.countFavouriteWithId(app.id)
                if (favouriteState) {
                    imgFavourite.isSelected = false
                    editor.putBoolean("isFavourite_${app.id}", false).apply()
                    deviceDao.deleteFavourite(app.id)
                } else {
                    imgFavourite.isSelected = true
                    editor.putBoolean("isFavourite_${app.id}", true).apply()
                    if (countFav > 0) {
                        deviceDao.updateFavourite(true,app.id)
                        Log.d("####", "update")
                    } else {
                        insertDevice(existingChannel, app, deviceDao)
                        Log.d("####", "insert")
                    }
                }
                // The listener is told only after both the preference and the database have
                // changed, so it sees the new state.
                itemClickListener.onItemClicked()
            }

            // click on app icon: open the app on the TV and go back to the home screen
            imgChannel.setOnClickListener {
                performVibrateAction()
                // The HTTP call is not awaited, so the fragment swap below happens at once,
                // whether or not the TV has answered.
                CoroutineScope(Dispatchers.IO).launch {
                    UtilsHttp().openAppOnSamsungTV(app.id,ipAddress )
                }
                displayDefaultFragment(activity)
                visibleAdsNativeAds()
            }
        }

    }
    private fun displayDefaultFragment(activity: FragmentActivity) {
        // Picks the home screen for the device type kept in Singleton; Roku and any type not
        // listed fall back to HomeFragment.
        val typeDevice = Singleton.instance.typeDevice

    Log.d("####", "displayDefaultFragment: ${typeDevice}")

        val fragment = when (typeDevice) {
            NameDevice.Roku -> HomeFragment()
            NameDevice.Amazon -> HomeFireTVFragment()
            NameDevice.Samsung, NameDevice.LG, NameDevice.Vizio, NameDevice.AndroidTv -> HomeSmartTVFragment()
            else -> HomeFragment()
        }

        val bottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Selecting the home tab keeps the bottom bar in step with the fragment put in below.
        bottomNavigationView.selectedItemId = R.id.menu_home

        val transaction = activity.supportFragmentManager.beginTransaction()
        // replace removes whatever fragment fragment_container held before.
        transaction.replace(R.id.fragment_container, fragment, null).commit()
    }
    private fun drawableToByteArray(drawable: Drawable): ByteArray {
        val bitmap = (drawable as BitmapDrawable).bitmap
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value has no effect and the bytes hold the full bitmap.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }
    private fun getCurrentTime(): String {
        val currentTimeMillis = System.currentTimeMillis()
        val date = Date(currentTimeMillis)
        // Day/month/year with a 24-hour clock, in the device's default locale and time zone.
        val format = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
        return format.format(date)
    }
    private fun insertDevice(models:Favourite,app: AppInfoSamsung, deviceDao: DeviceDao) {
        models.id = app.id
        models.name = app.name
        // This value is overwritten below with the Base64 icon text before the insert.
        models.iconLocal= app.name
        // Uses the same name-to-icon mapping as setImgApps, so the stored icon matches the one
        // shown in the row.
        val drawableResId = when (app.name) {
            youtube -> R.drawable.youtube_icon
            primeVideo -> R.drawable.prime_video_app_icon
            apple -> R.drawable.apple_tv_icon
            netflix -> R.drawable.netflix_app_icon
            else -> R.drawable.icontv
        }


        val drawable = context.resources.getDrawable(drawableResId)
        // Base64.DEFAULT breaks longer output into lines, so whatever decodes iconLocal has to
        // accept line breaks.
        models.iconLocal = Base64.encodeToString(drawableToByteArray(drawable), Base64.DEFAULT)
        models.ipAddress= ipAddress
        models.recentDate = getCurrentTime()
        // Marks the new row as a favourite, the same flag that updateFavourite(true, ...) sets on
        // an existing row.
        models.favourite = true
        deviceDao.insertFavourite(models)

    }
    private fun performVibrateAction() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The vibrator is looked up each time but used only when the saved switch is on; the buzz
        // lasts 70 milliseconds.
        if (checkRing()) {
            vibrator.vibrate(70L)
        }
    }
    private fun setImgApps(view: ImageView,app: AppInfoSamsung) {
        when (app.name) {
            youtube -> view.setImageResource(R.drawable.youtube_icon)
            primeVideo -> view.setImageResource(R.drawable.prime_video_app_icon)
            apple -> view.setImageResource(R.drawable.apple_tv_icon)
            netflix -> view.setImageResource(R.drawable.netflix_app_icon)
            else -> {
                view.setImageResource(R.drawable.icontv)
            }
        }
    }
    private fun startPuchasesActivity(context: Context){
        val options = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_bottom, 0)
        val intent = Intent(context, PurchasesActivity::class.java)
        context.startActivity(intent, options.toBundle())
    }
    private fun visibleAdsNativeAds(){

        // Interstitial ads are loaded only when the ad flag is set and no purchase has succeeded;
        // otherwise the native ad view is hidden, and the ?. skips this when the current layout
        // has no such view.
        if(Singleton.instance.isLoadAds && !Singleton.instance.isPurchaseSuccess){
            AdsUtil.ranDomeLoadInterstitalAds(activity)

        }else{
            val templateView = activity.findViewById<TemplateView>(R.id.templateView_nativeAds)
            templateView?.visibility = View.GONE
        }
    }

    companion object {
        /** An app's icon, under the name SamsungAppClickListener case 0 calls: its own listener, set in bind, runs. */
        @JvmStatic
        fun onAppClick(adapter: AppSamsungAdapter, app: AppInfoSamsung, view: View) = view.performClick()
    }
}
