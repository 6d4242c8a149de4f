/*
 * Shows a list of Vizio TV apps as rows and handles taps on their icon and favourite heart. Each
 * bound row takes its name and icon from an AppInfoVizio and its heart state from the
 * "MyPrefsFile" preferences. Tapping the icon vibrates if enabled, returns the host activity to
 * its home screen, asks Vizio to open the app on the TV at ipAddress, then shows or hides ads.
 * Tapping the heart flips the "isFavourite_<id>" preference and the matching Room Favourite row
 * together, so both must change in step, and then notifies itemClickListener.
 */
package com.elvebex.universalremote.adapter

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Vibrator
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
import com.elvebex.universalremote.deviceService.Vizio
import com.elvebex.universalremote.event.OnItemClickListener
import com.elvebex.universalremote.model.AppInfoVizio
import com.elvebex.universalremote.model.Favourite
import com.elvebex.universalremote.util.AdsUtil
import com.elvebex.universalremote.util.ImageLoader
import com.elvebex.universalremote.util.NameDevice
import com.elvebex.universalremote.util.Singleton
import com.elvebex.universalremote.util.restoreSwitchState
import com.elvebex.universalremote.view.fragment.HomeFireTVFragment
import com.elvebex.universalremote.view.fragment.HomeFragment
import com.elvebex.universalremote.view.fragment.HomeSmartTVFragment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * listApp supplies every row, ipAddress is both the TV target for launches and the address saved
 * into new favourites, and activity hosts the fragment swap and the ads.
 */
class AppVizioAdapter(
    private val context: Context,
    private var listApp: List<AppInfoVizio>,
    private val ipAddress: String,
    private val itemClickListener: OnItemClickListener,
    private val activity: FragmentActivity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
        return AppViewHolder(view)
    }

    override fun getItemCount(): Int = listApp.size

    /**
     * The cast holds because onCreateViewHolder only ever creates AppViewHolder, so there is a
     * single view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val app = listApp[position]
        (holder as AppViewHolder).bind(app)
    }

    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val txtNameChannel: TextView = itemView.findViewById(R.id.txt_item_NameChannel)
        private val imgChannel: ImageView = itemView.findViewById(R.id.img_item_Channel)
        private val imgFavourite: ImageView = itemView.findViewById(R.id.img_item_favourite)

        @SuppressLint("SetTextI18n")
        fun bind(app: AppInfoVizio) {
            txtNameChannel.text = app.name
            Log.d("iconName","bind: "+app.icon_location)
            // Load image using ImageLoader
            val image = ImageLoader.loadImageFromMipmap(context, app.icon_location)
            imgChannel.setImageDrawable(image)

            // Holders are recycled, so the heart's selected state is reset from preferences on
            // every bind; an id with no saved key reads as false and shows unselected.
            val sharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
            val isFavourite = sharedPreferences.getBoolean("isFavourite_${app.id}", false)
            imgFavourite.isSelected = isFavourite


            // A fresh listener is attached on each bind with the current app, so a recycled row
            // never toggles the item it showed before.
            imgFavourite.setOnClickListener(VizioAppClickListener(this@AppVizioAdapter,sharedPreferences,app, this@AppViewHolder))


            imgChannel.setOnClickListener{



                performVibrateAction()
                displayDefaultFragment(activity)

                // The token is read for this ipAddress at each tap and passed with the shared
                // Singleton client, so launches use whatever token is stored at that moment.
                val function = Vizio()
                val getClient=Singleton.getInstance().client
                val getAuthToken = function.getToken(context, ipAddress)
                function.openAppForVizioTV(
                    getClient,
                    app.message,
                    ipAddress,
                    app.name_space,
                    app.app_id,
                    getAuthToken
                )
               // Ads are handled last, after the fragment swap and the launch request have been
               // issued.
               visibleAdsNativeAds()

            }
        }


        /**
         * Holds the adapter, preferences, app and holder it needs, since it acts on the adapter's
         * database and helpers and on this row's heart view.
         */
        private inner class VizioAppClickListener(
            private val adapter: AppVizioAdapter,
            private val sharedPreferences: SharedPreferences,
            private val vizioInfo: AppInfoVizio,
            private val holder: AppViewHolder
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
               adapter.performVibrateAction()
                // The current state comes from preferences rather than from the view, so the
                // toggle follows the stored value even if the view is stale.
                val isFavourite = sharedPreferences.getBoolean("isFavourite_${vizioInfo.id}", false)
                val editor = sharedPreferences.edit()
                val database = AppDatabase.getDatabase(adapter.context)
                val deviceDao = database.deviceDao()
                val insertDevice = Favourite()
                // The count is taken before branching but only used on the add path: a row that
                // already exists for this id gets its favourite flag set to true, and otherwise a
                // new row is built and inserted.
                val count = deviceDao.countFavouriteWithId(vizioInfo.id)
                if (isFavourite) {
                    holder.imgFavourite.isSelected = false
                    editor.putBoolean("isFavourite_${vizioInfo.id}", false).apply()
                    deviceDao.deleteFavourite(vizioInfo.id)
                } else {
                    holder.imgFavourite.isSelected = true
                    editor.putBoolean("isFavourite_${vizioInfo.id}", true).apply()

                    var log = ""
                    if (count > 0) {

                        deviceDao.updateFavourite(true, vizioInfo.id)
                        log = "update"
                    } else {
                        adapter.insertDevice(insertDevice, vizioInfo, deviceDao)
                        log = "insert"
                    }
                    Log.d("####", log)
                }

                // Runs after both removal and addition so the listener can refresh any list that
                // depends on favourites.
                adapter.itemClickListener.onItemClicked()

            }
        }
    }

    /**
     * Copies id, name, icon and this adapter's ipAddress into the Favourite, stamps it with the
     * current time and marks it favourite before inserting.
     */
    private fun insertDevice(insertDevice: Favourite, vizioInfo: AppInfoVizio, deviceDao: DeviceDao) {
        insertDevice.id = vizioInfo.id
        insertDevice.name = vizioInfo.name
        insertDevice.iconLink = vizioInfo.icon_location
        insertDevice.ipAddress = ipAddress
        insertDevice.recentDate = getCurrentTime()
        insertDevice.favourite = true
        deviceDao.insertFavourite(insertDevice)
    }

    @SuppressLint("SimpleDateFormat")
    private fun getCurrentTime(): String {
        val currentTimeMillis = System.currentTimeMillis()

        val date = Date(currentTimeMillis)

        // Define the desired date format
        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())

        return dateFormat.format(date)


    }



    /**
     * The saved switch state from restoreSwitchState decides whether taps vibrate.
     */
    private fun checkRing():Boolean{
        return restoreSwitchState(context)
    }



    /**
     * A 70 ms pulse is sent only when the switch is on; otherwise taps are silent.
     */
    private fun performVibrateAction() {

        // Get the vibrator service
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Vibrate for 70 milliseconds when enabled
        if (checkRing()) {
            vibrator.vibrate(70)
        }

    }



    private fun startPuchasesActivity(context: Context) {

        // Apply slide from bottom animation

        val animation = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_bottom, 0)

        // Start PurchasesActivity with the specified animation

        context.startActivity(Intent(context, PurchasesActivity::class.java), animation.toBundle())
    }


    /**
     * Picks the home fragment by the device type in Singleton: Roku and any unmatched type get
     * HomeFragment, Amazon gets HomeFireTVFragment, and Samsung, LG, Vizio and AndroidTv share
     * HomeSmartTVFragment.
     */
    private fun displayDefaultFragment(fragmentActivity: FragmentActivity) {
        val type = Singleton.getInstance().typeDevice
        Log.d("####", "displayDefaultFragment: $type")

        // Determine which fragment to display based on the type of device
        val fragment = when (type) {
            NameDevice.Roku -> HomeFragment()
            NameDevice.Amazon -> HomeFireTVFragment()
            NameDevice.Samsung,
            NameDevice.LG,
            NameDevice.Vizio,
            NameDevice.AndroidTv -> HomeSmartTVFragment()
            else -> HomeFragment()
        }

        // Set the selected menu item and commit the fragment transaction
        val bottomNav = fragmentActivity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Selecting the home menu item keeps the bottom bar matching the fragment that is about to
        // be shown.
        bottomNav.selectedItemId = R.id.menu_home

        val fragmentManager = fragmentActivity.supportFragmentManager
        // The transaction replaces the container without adding to the back stack, so Back does
        // not return to the app list.
        fragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }


    /**
     * Interstitials load only when ads are enabled and no purchase has succeeded; in every other
     * case the native ad template is hidden, and the safe call covers layouts without it.
     */
    private fun visibleAdsNativeAds() {
        // Show interstitial ads when ads are enabled and nothing was purchased
        if (Singleton.getInstance().isLoadAds&&!Singleton.getInstance().isPurchaseSuccess ) {
            AdsUtil.ranDomeLoadInterstitalAds(activity)
        } else {
            // Hide the TemplateView for Native Ads
            val nativeAd = activity.findViewById<TemplateView>(R.id.templateView_nativeAds)
            nativeAd?.visibility = View.GONE
        }
    }


    /**
     * onFavouriteClick works only through performClick on the given view, so whichever listener
     * bind attached to it, such as the favourite toggle, runs, and the Boolean result reports
     * whether a listener was called.
     */
    companion object {
        /** The favourite heart, as the top-level VizioAppClickListener case 0 calls it: the holder's own listener runs. */
        @JvmStatic
        fun onFavouriteClick(adapter: AppVizioAdapter, preferences: SharedPreferences, app: AppInfoVizio,
                       holder: AppViewHolder, view: View) = view.performClick()
    }
}
