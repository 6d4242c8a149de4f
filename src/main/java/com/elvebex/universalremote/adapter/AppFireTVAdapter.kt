/*
 * Shows Fire TV apps as list rows, each with a name, an icon, and either a favourite heart
 * (installed apps) or a download marker (apps not installed). Favourite state is stored twice: as
 * a SharedPreferences boolean keyed "isFavourite_" plus appId, and as a row in the DeviceDao
 * table. A heart tap flips both stores together and then notifies itemClickListener. An icon tap
 * vibrates if enabled, shows the home fragment for the current device type, and asks FireTv to
 * open the app at ipAddress. Every bind also either starts an interstitial ad or hides the native
 * ad template.
 */
package com.elvebex.universalremote.adapter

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elvebex.universalremote.R
import com.elvebex.universalremote.appPurchases.PurchasesActivity
import com.elvebex.universalremote.database.AppDatabase
import com.elvebex.universalremote.database.DeviceDao
import com.elvebex.universalremote.deviceService.FireTv
import com.elvebex.universalremote.event.OnItemClickListener
import com.elvebex.universalremote.model.AppInfoFireTv
import com.elvebex.universalremote.model.Favourite
import com.elvebex.universalremote.util.AdsUtil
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
 * ipAddress is written into each new favourite and is also the target address for launching apps.
 */
class AppFireTVAdapter(
    private val context: Context,
    private var listApp : List<AppInfoFireTv>,
    private val ipAddress : String,
    private val itemClickListener: OnItemClickListener,
    private val activity: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reads the saved switch state, which decides whether taps vibrate.
     */
    private fun checkRing(): Boolean {
        return restoreSwitchState(context)
    }
    private fun displayDefaultFragment( activity: FragmentActivity)
    {
        val typeDevice = Singleton.getInstance().getTypeDevice()
        Log.d("####", "displayDefaultFragment: $typeDevice")
        var fragment: Fragment
            // Roku shows HomeFragment, Amazon shows HomeFireTVFragment, and Samsung, LG, Vizio and
            // AndroidTv share HomeSmartTVFragment. The when has no else, so fragment is definitely
            // assigned only if these branches cover every value typeDevice can take.
            when(typeDevice)
        {
            NameDevice.Roku->{
                fragment = HomeFragment()
            }
            NameDevice.Amazon->{
                fragment = HomeFireTVFragment()
            }
            NameDevice.Samsung,NameDevice.LG,NameDevice.Vizio,NameDevice.AndroidTv->{
                fragment = HomeSmartTVFragment()
            }


        }
        // Selects the home tab so the bottom bar matches the fragment placed in fragment_container
        // below.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_home
        val transaction = activity.supportFragmentManager.beginTransaction()
        // replace removes whatever fragment currently fills the container. commit only schedules
        // the change, so it runs after this click handler returns.
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
    }

    private fun getCurrentTime (): String{
        val timestamp = System.currentTimeMillis()
        val date = Date(timestamp)
        // Gives day-first, 24-hour text with seconds. It is stored as a plain string in
        // recentDate.
        val dateFormatUS = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
        return dateFormatUS.format(date)
    }
    private fun insertDevice (
        favourite: Favourite,
        tv : AppInfoFireTv,
        dao: DeviceDao
    ) {
        // appId doubles as the favourite's id, so countFavouriteWithId, updateFavourite and
        // deleteFavourite all reach this row through the same value.
        favourite.id  = tv.appId
        favourite.name = tv.name
        favourite.iconLink = tv.iconArtSmallUri
        favourite.ipAddress = ipAddress
        favourite.recentDate = getCurrentTime()
        favourite.isFavourite = true
        dao.insertFavourite(favourite)
    }
    private fun performVibrateAction() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (checkRing()){
            // Gives a 70 ms pulse, and only when the saved switch is on.
            vibrator.vibrate(70)
        }
    }
    private fun startPuchasesActivity(context:Context)
    {

        val intent = Intent(context,PurchasesActivity::class.java)
        val options = ActivityOptions.makeCustomAnimation(
            context,
            R.anim.slide_in_bottom,
            0
        )
        context.startActivity(intent,options.toBundle())
    }
    private fun visibleAdsNativeAds()
    {
        // Interstitials are tried only while ad loading is enabled and no purchase has succeeded.
        // Otherwise the native template is hidden. The safe call covers layouts that lack that
        // view, where findViewById returns null.
        if (Singleton.getInstance().isLoadAds && !Singleton.getInstance().isPurchaseSuccess){
            AdsUtil.ranDomeLoadInterstitalAds(activity)
        }
        else
        {
            val templateView = activity.findViewById<TemplateView>(R.id.templateView_nativeAds)
            templateView?.visibility = View.GONE
        }
    }

    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        private val txtNameChannel: TextView = itemView.findViewById(R.id.txt_item_NameChannel)
        private val imgChannel: ImageView = itemView.findViewById(R.id.img_item_Channel)
        private val imgFavourite: ImageView = itemView.findViewById(R.id.img_item_favourite)
        private val imgDownload : ImageView = itemView.findViewById(R.id.img_item_favorite_download)
        fun onFavouriteClick(
            adapter: AppFireTVAdapter,
            preferences: SharedPreferences,
            device: AppInfoFireTv,
            holder: AppViewHolder,
            view: View
        ) {
            adapter.performVibrateAction()
            // The preference, not the database, decides the toggle's direction, and it defaults to
            // not favourite when no key exists yet.
            val isFavourite = preferences.getBoolean("isFavourite_" + device.appId, false)
            val editor = preferences.edit()
            val dao = AppDatabase.getDatabase(adapter.context).deviceDao()
            val favourite = Favourite()
            // The count matters only when adding. An existing row for this appId is updated with
            // true instead of being inserted a second time.
            val count = dao.countFavouriteWithId(device.appId)
            if(isFavourite){
                holder.imgFavourite.isSelected = false
                editor.putBoolean("isFavourite_" + device.appId, false).apply()
                // Removing deletes the row outright rather than clearing a flag.
                dao.deleteFavourite(device.appId)

            }
            else {
                holder.imgFavourite.isSelected = true
                editor.putBoolean("isFavourite_" + device.appId, true).apply()
                if (count > 0)
                {
                    dao.updateFavourite(true, device.appId)
                    Log.d("####", "update")
                }else
                {
                    adapter.insertDevice(favourite,device,dao)
                    Log.d("####", "insert")
                }
            }

            // Runs after every toggle, in both directions, so the listener can refresh views that
            // depend on favourites.
            adapter.itemClickListener.onItemClicked()
        }
        fun bind(device: AppInfoFireTv) {
            txtNameChannel.text = device.name
            Glide.with(context).load(device.iconArtSmallUri).into(imgChannel)
            // When an app is not installed, its heart is hidden, so only installed apps can be
            // favourited from this row.
            if(!device.isInstalled)
            {
                imgFavourite.visibility = View.GONE
                imgDownload.visibility = View.VISIBLE

            }
            else
            {
                imgFavourite.visibility = View.VISIBLE
                imgDownload.visibility = View.GONE
            }
            val preferences: SharedPreferences = context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
            val isFavourite = preferences.getBoolean("isFavourite_" + device.appId, false)
            imgFavourite.isSelected = isFavourite
            // Listeners are set again on every bind because holders are recycled. The lambda must
            // capture the device now shown in this row, not one bound earlier.
            imgFavourite.setOnClickListener { onFavouriteClick(adapter =this@AppFireTVAdapter, preferences = preferences, device = device, view = it, holder =this )  }
            imgChannel.setOnClickListener {
                    view ->
                performVibrateAction()
                displayDefaultFragment(activity)
                val fire = FireTv()
                // Launches the app through the adapter's ipAddress and the client held by
                // Singleton.
                fire.openAppForFireTV(this@AppFireTVAdapter.ipAddress,device.appId, context, Singleton.getInstance().client)
            }

                // Runs on every bind, so scrolling new rows into view can trigger the ad logic
                // several times.
                visibleAdsNativeAds()

        }

    }

    // Inflate the layout for each item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
        return AppViewHolder(view)
    }

    // Bind data to the views
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, because onCreateViewHolder only ever creates AppViewHolder.
        val app = listApp[position]
        (holder as AppViewHolder).bind(app)
    }

    // Return the total number of items
    override fun getItemCount(): Int = listApp.size

    companion object {
        /** The favourite heart, as FireTvClickListener2 case 0 calls it. */
        @JvmStatic
        fun onFavouriteClick(adapter: AppFireTVAdapter, preferences: SharedPreferences, device: AppInfoFireTv,
                       holder: AppViewHolder, view: View) =
            holder.onFavouriteClick(adapter = adapter, preferences = preferences, device = device, view = view, holder = holder)
    }
}
