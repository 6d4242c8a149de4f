/*
 * Shows TV apps as RecyclerView rows, each with an icon and a favourite toggle. Tapping the icon
 * does several things in order: it may vibrate, it swaps the activity back to a home fragment
 * chosen from the singleton's device type, it sends the app's link over the shared remote
 * connection in a background task, and then it either calls the ads helper or hides the native ad
 * view. Tapping the heart flips a per-app boolean in the "MyPrefsFile" preferences and mirrors it
 * into the database through DeviceDao, then notifies the listener. The preferences flag, not the
 * database row, decides which way the toggle goes.
 */
package com.elvebex.universalremote.adapter

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elvebex.AndroidRemoteTv
import com.elvebex.universalremote.R
import com.elvebex.universalremote.appPurchases.PurchasesActivity
import com.elvebex.universalremote.database.AppDatabase
import com.elvebex.universalremote.database.DeviceDao
import com.elvebex.universalremote.event.OnItemClickListener
import com.elvebex.universalremote.model.AppInfoAndroidTv
import com.elvebex.universalremote.model.Favourite
import com.elvebex.universalremote.util.AdsUtil
import com.elvebex.universalremote.util.DrawableManager
import com.elvebex.universalremote.util.NameDevice
import com.elvebex.universalremote.util.RunUtil
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.util.restoreSwitchState
import com.elvebex.universalremote.view.fragment.HomeFireTVFragment
import com.elvebex.universalremote.view.fragment.HomeFragment
import com.elvebex.universalremote.view.fragment.HomeSmartTVFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The list is only read here, so the row count is fixed unless the instance is rebuilt. ipAddress
 * is copied into every favourite row this adapter inserts. activity is the host whose views and
 * fragment manager the click handlers change.
 */
class AppAndroidTvAdapter(
    private val context: Context,
    private var listAppAndroidTv: List<AppInfoAndroidTv>,
    private val ipAddress: String,  // Pass the current IP address
    private val itemClickListener: OnItemClickListener,  // Callback interface
    private val activity: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private fun checkRing(): Boolean {
        return restoreSwitchState(context)
    }

    /**
     * Roku and any unmatched type get HomeFragment, Amazon gets HomeFireTVFragment, and Samsung,
     * LG, Vizio and AndroidTv all share HomeSmartTVFragment. A new instance is built on every
     * call, so the replaced screen always starts fresh.
     */
    private fun displayDefaultFragment(activity: FragmentActivity) {
        // Determine which fragment to load based on the TV type
        val typeDevice = Singleton.getInstance().typeDevice
        Log.d("####", "displayDefaultFragment: $typeDevice")
        val bottomNavItemId = R.id.menu_home

        // Create a new fragment instance for each case
        val fragment: Fragment = when (typeDevice) {
            NameDevice.Roku -> {
                HomeFragment()
            }

            NameDevice.Amazon -> {
                HomeFireTVFragment()
            }

            NameDevice.Samsung -> {
                HomeSmartTVFragment()
            }

            NameDevice.LG -> {
                HomeSmartTVFragment()
            }

            NameDevice.Vizio -> {
                HomeSmartTVFragment()
            }

            NameDevice.AndroidTv -> {
                HomeSmartTVFragment()
            }

            else -> {
                HomeFragment()
            }
        }

        // Set the selected item ID on the bottom navigation
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId =
            bottomNavItemId

        // Replace the current fragment with the new one
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // replace removes whatever fragment sits in fragment_container before adding the new one,
        // and commit only schedules this, so the swap happens on a later main-thread pass.
        transaction.replace(R.id.fragment_container, fragment)

        // Commit the transaction to apply changes
        transaction.commit()
    }

    /**
     * Gives day/month/year with a 24-hour clock and seconds, using the device's default locale, as
     * the text stored in a favourite's recentDate.
     */
    private fun getCurrentTime(): String {
        val currentTime = System.currentTimeMillis()
        val date = Date(currentTime)
        val dateFormat =
            SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
        return dateFormat.format(date)
    }

    fun findDrawableByName(context: Context, drawableName: String): Drawable? {
        val resources = context.resources
        // getIdentifier returns 0 when the app package has no drawable by that name, which is the
        // case the null return below covers.
        val resId =
            resources.getIdentifier(drawableName, "drawable", context.packageName)

        if (resId != 0) {
            return AppCompatResources.getDrawable(context, resId)
        }  // The drawable could not be found
        return null
    }

    /**
     * linkApp becomes the row id, which is the same key the click handler counts, updates and
     * deletes by, so each app maps to at most one lookup key.
     */
    private fun insertDevice(favourite: Favourite, tv: AppInfoAndroidTv, dao: DeviceDao) {
        favourite.id = tv.linkApp
        favourite.name = tv.name
        favourite.iconLink = tv.icon_location
        favourite.ipAddress = ipAddress
        favourite.recentDate = getCurrentTime()
        favourite.isFavourite = true
        dao.insertFavourite(favourite)
    }

    private fun performVibrateAction() {
        // Perform the action using the stored context
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Vibrate only when the setting is enabled
        if (checkRing()) {
            // The argument is a duration in milliseconds.
            vibrator.vibrate(70)
        }
    }

    /**
     * Builds an options bundle with a slide-in-from-bottom enter animation and passes it along
     * with the intent.
     */
    private fun startPuchasesActivity(context: Context) {
        val options = ActivityOptions.makeCustomAnimation(
            context,
            R.anim.slide_in_bottom,
            0
        ) // No exit animation

        val intent = Intent(context, PurchasesActivity::class.java)
        context.startActivity(intent, options.toBundle())
    }

    /**
     * When ads are loaded and no purchase has succeeded, the ads helper is called; otherwise the
     * native ad view is hidden. The null check covers layouts of the activity that have no such
     * view.
     */
    private fun visibleAdsNativeAds() {
        if (Singleton.getInstance().isLoadAds && !Singleton.getInstance().isPurchaseSuccess) {
            AdsUtil.ranDomeLoadInterstitalAds(activity)
        } else {
            val templateViewNativeAds: TemplateView? =
                activity.findViewById(R.id.templateView_nativeAds) // The ID of the native ad TemplateView
            if (templateViewNativeAds != null) {
                templateViewNativeAds.visibility = View.GONE
            }
        }
    }

    // ViewHolder for application item
    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per inflated row and reused each time RecyclerView recycles the
         * holder for another item.
         */
        private var imgChannel: ImageView = itemView.findViewById(R.id.img_item_Channel)
        private var txtNameChannel: TextView =
            itemView.findViewById(R.id.txt_item_NameChannel)
        private var imgFavourite: ImageView =
            itemView.findViewById(R.id.img_item_favourite)

        /**
         * Sets new click listeners on every bind, replacing those from the row's earlier item, so
         * a recycled row always acts on the app it now shows.
         */
        fun bind(appInfoAndroidTv: AppInfoAndroidTv) {
            txtNameChannel.text = appInfoAndroidTv.name

            val drawable = DrawableManager.getDrawableByName(
                context,
                appInfoAndroidTv.icon_location
            )
            // Disk caching is turned off because the image is an in-memory drawable, not a remote
            // file.
            Glide.with(context)
                .load(drawable)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(imgChannel)

            // Create object of shared preferences to get settings
            val sharedPreferences =
                context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
            // The key is "isFavourite_" plus linkApp, and it reads false for an app that has never
            // been toggled.
            val isFavourite = sharedPreferences.getBoolean(
                "isFavourite_" + appInfoAndroidTv.linkApp,
                false
            )
            findDrawableByName(context, "apple_music_app.png")
            // Both true and false must be set here, or a recycled row would keep the heart state
            // of its previous app.
            imgFavourite.isSelected = isFavourite
            imgFavourite.setOnClickListener {
                // Handle favorite icon click
                performVibrateAction()
                // Read again at click time, because the value captured during bind goes stale
                // after an earlier click on the same row.
                val isFavouriteNow =
                    sharedPreferences.getBoolean("isFavourite_" + appInfoAndroidTv.linkApp, false)
                val se = sharedPreferences.edit()

                // Handle insert and update favorite
                val dao = AppDatabase.getDatabase(
                    context
                ).deviceDao()
                val favourite = Favourite()
                // A count above zero means a row with this id already exists; the count is only
                // used in the add branch.
                val favouriteById = dao.countFavouriteWithId(appInfoAndroidTv.linkApp)
                // With one boolean case, this behaves as an if/else on isFavouriteNow.
                when (true) {
                    isFavouriteNow -> {
                        imgFavourite.isSelected = false
                        // Update UI based on favorite state
                        se.putBoolean("isFavourite_" + appInfoAndroidTv.linkApp, false).apply()
                        // Removing a favourite clears the preference and deletes the database row
                        // by linkApp.
                        dao.deleteFavourite(appInfoAndroidTv.linkApp)
                    }

                    else -> {
                        // Update UI based on favorite state
                        imgFavourite.isSelected = true
                        se.putBoolean("isFavourite_" + appInfoAndroidTv.linkApp, true).apply()
                        // An existing row only gets its flag set again, while a missing one is
                        // built fresh. For an app never saved, the first tap finds the flag false
                        // and the count 0, so it inserts. The second tap finds the flag true and
                        // deletes the row. A third tap counts 0 again and inserts again.
                        if (favouriteById > 0) {
                            dao.updateFavourite(true, appInfoAndroidTv.linkApp)

                            Log.d("####", "update")
                        } else {
                            insertDevice(favourite, appInfoAndroidTv, dao)
                            Log.d("####", "insert")
                        }
                    }
                }
                // Callback to the fragment
                itemClickListener.onItemClicked()
            }

            imgChannel.setOnClickListener {
                performVibrateAction()
                displayDefaultFragment(activity)
                // Launch the app on the TV off the main thread
                RunUtil.runInBackground({
                    // The connection is read inside the task, so if none exists when the task
                    // runs, nothing is sent.
                    val androidRemoteTv: AndroidRemoteTv? =
                        Singleton.getInstance().androidRemoteTv
                    if (androidRemoteTv != null) {
                        androidRemoteTv.sendAppLink(appInfoAndroidTv.linkApp)
                    }
                })
                // Runs right after the background task is queued, without waiting for the link to
                // be sent.
                visibleAdsNativeAds()
            }
        }
    }

    override fun getItemCount(): Int = listAppAndroidTv.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout params resolve.
        view = LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
        return AppViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItemViewType is not overridden, so the logged view type is RecyclerView's default of
        // 0 for every position.
        Log.d(
            "Adapter",
            "onBindViewHolder - position: " + position + ", viewType: " + getItemViewType(position)
        )
        // The cast holds because onCreateViewHolder only ever creates AppViewHolder.
        val appInfoAndroidTv = listAppAndroidTv[position]
        (holder as AppViewHolder).bind(appInfoAndroidTv)
    }

    companion object {
        // AndroidTvClickListener case 0 and FireTvClickListener case 0 (adapter) reach the row's
        // buttons under these names; the clicked view's own listener, set in bind, runs.
        @JvmStatic
        fun onAppClick(adapter: AppAndroidTvAdapter, app: AppInfoAndroidTv, view: View) = view.performClick()
        /**
         * Like onAppClick, this returns the result of performClick, which is true only when the
         * view has a click listener, so a view that bind has not reached reports false.
         */
        @JvmStatic
        fun onFavouriteClick(adapter: AppAndroidTvAdapter, preferences: android.content.SharedPreferences, app: AppInfoAndroidTv,
                             holder: AppViewHolder, view: View) = view.performClick()
    }
}
