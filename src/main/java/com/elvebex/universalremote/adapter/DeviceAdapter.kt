/*
 * Shows discovered ConnectableDevice entries as list rows: each row shows the device's IP address
 * and name, plus a brand logo chosen from Singleton.getTypeTV. Tapping a row may load an app-open
 * ad after a random number of taps. It then hands the device to Singleton.handelTypeTV twice, once
 * at once with the error check off and again 500 ms later with it on. Each of those calls gets a
 * new countdown dialog and a stored-address count built here. updateData replaces the shown
 * devices in place.
 */
package com.elvebex.universalremote.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.connectsdk.device.ConnectableDevice
import com.elvebex.universalremote.R
import com.elvebex.universalremote.database.AppDatabase
import com.elvebex.universalremote.database.DeviceDao
import com.elvebex.universalremote.util.AppOpenAdManager
import com.elvebex.universalremote.util.NameDevice
import com.elvebex.universalremote.util.OnBlackListener
import com.elvebex.universalremote.util.Singleton

import java.util.Locale
import java.util.NoSuchElementException

import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * listDevice is the caller's own MutableList, so updateData's clear and addAll also change the
 * list the caller holds.
 */
class DeviceAdapter(
    private  val context: Context,
    private     val listDevice: MutableList<ConnectableDevice>,
    private  val onBlackListener: OnBlackListener,
    private var appOpenAdManager: AppOpenAdManager,
    private val activity: FragmentActivity,
    private val progressBar: ProgressBar


) : BaseAdapter() {

    var singleton = Singleton.getInstance()
    /**
     * Counts row taps since the last ad attempt; checkAndShowInterstitialAd resets it.
     */
    private var fragmentSwitchCount = 0

    /**
     * Fades the text from invisible to visible every 500 ms, back and forth without end, and turns
     * it red; each new call restarts the animation.
     */
    private fun blinkText(textView: TextView) {
        val blink = AlphaAnimation(0.0f, 1.0f)
        blink.duration = 500
        blink.repeatMode = Animation.REVERSE
        blink.repeatCount = Animation.INFINITE
        textView.setTextColor(Color.RED)
        textView.startAnimation(blink)
    }

    private fun checkAndShowInterstitialAd() {
        fragmentSwitchCount++
        if (fragmentSwitchCount >= Random.nextInt(4, 9)) {
            if (Singleton.getInstance().isLoadAds) {
                appOpenAdManager.loadAppOpenAd()
            }
            // The counter resets even when isLoadAds is false and no ad is loaded.
            fragmentSwitchCount = 0
        }
    }

    /**
     * Builds, but does not show, a connect dialog with a 35-second countdown that ticks each
     * second; the caller decides whether to show it.
     */
    private fun showCustomDialog(): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.item_dialog_connect)

        val timeConnnect = dialog.findViewById<TextView>(R.id.time_connect)
        val title = dialog.findViewById<TextView>(R.id.Title)
        val btnOk = dialog.findViewById<LinearLayout>(R.id.innerLayout)

        // Holds the timer so the OK handler can cancel it; it is null after the first click.
        var countDownTimer: CountDownTimer? = null
        val timer = object : CountDownTimer(35000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction: 34999 ms left shows as "(34)".
                val formattedTime = "(${millisUntilFinished / 1000})"
                timeConnnect.text = formattedTime

                // During the last ten seconds each tick restarts the red blink on the title.
                if (millisUntilFinished <= 10000) {
                    blinkText(title)
                }
            }

            override fun onFinish() {
                timeConnnect.visibility = View.GONE
                blinkText(title)
            }
        }
        // The countdown runs while the dialog shows, and stops however it is closed.
        dialog.setOnShowListener { timer.start() }
        dialog.setOnDismissListener { timer.cancel() }
        countDownTimer = timer
        // OK cancels the timer, reports code 3 to the listener and closes the dialog; dismissing
        // also fires the dismiss listener's cancel.
        btnOk.setOnClickListener {
            countDownTimer?.cancel()
                countDownTimer = null
            onBlackListener.onBlack(3)
            dialog.dismiss()
            timeConnnect.visibility = View.GONE
        }

        return dialog
    }

    /**
     * Sets the device's logo resource from its TV type and then passes the device to
     * setDeviceSamSungFist; getView runs this each time a row is bound.
     */
    private fun checkSS(friendlyName: ConnectableDevice) {
        val typeTV = Singleton.getInstance().getTypeTV(friendlyName)
        val resId = when (typeTV) {
            NameDevice.Samsung -> R.drawable.iconsamsung
            NameDevice.Roku -> R.drawable.ic_roku
            NameDevice.Amazon -> R.drawable.ic_fire
            NameDevice.LG -> R.drawable.ic_lg
            NameDevice.Vizio -> R.drawable.ic_vizio
            NameDevice.AndroidTv -> {
                // A null manufacturer or name becomes empty and so matches neither test, which
                // gives the generic TV icon.
                val manufacturerTv = friendlyName.manufacturer?.lowercase() ?: ""
                val name = friendlyName.friendlyName?.lowercase() ?: ""
                if (manufacturerTv.lowercase(Locale.getDefault()).contains("hisense".lowercase(Locale.getDefault())) || name.lowercase(Locale.getDefault()).contains("mediatek")) {
                    R.drawable.ic_hisense
                } else {
                    R.drawable.icontv
                }
            }
        }
        friendlyName.logo = resId

        Singleton.getInstance().setDeviceSamSungFist(friendlyName)
    }

    override fun getCount(): Int {
        return listDevice.size
    }

    override fun getItem(position: Int): Any {
        return listDevice[position]
    }

    /**
     * The id is just the position, so ids change whenever updateData changes the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Cached in the row view's tag so reused rows skip the findViewById lookups.
     */
    class ViewHolder {
        var txtIpAddress: TextView? = null
        var txtBrand: TextView? = null
        var logoTv: ImageView? = null
        var constraint: ConstraintLayout? = null
    }

    private fun getDeviceDao(): DeviceDao {
        return AppDatabase.getDatabase(context).deviceDao()
    }

    /**
     * Returns how many stored devices share this device's IP address. If the DAO throws
     * IllegalStateException, it deletes the "SamsungDevice" database and reports 0.
     */
    private fun getCountDevice(listDevice: ConnectableDevice, context: Context): Int {
        val deviceDao = getDeviceDao()
        return try {
            deviceDao.countDevicesWithAddress(listDevice.ipAddress)
        } catch (e: IllegalStateException) {
            context.deleteDatabase("SamsungDevice")
            0
        }
    }

    /**
     * Does nothing for a null device; a NoSuchElementException from the hand-off shows a short "TV
     * is off or turning on" toast instead.
     */
    private fun handeLTypeTv(
        device: ConnectableDevice?,
        checkErrorCOnnect: Boolean,
        builder: ProgressBar
    ) {
        if (device != null) {
            try {
                // Each call builds a new dialog (its 35-second timer starts if it shows), and runs the
                // address count query, before this call receives them.
                singleton.handelTypeTV(
                    device,
                    getDeviceDao(),
                    getCountDevice(device, context),
                    showCustomDialog(),
                    context,
                    onBlackListener,
                    checkErrorCOnnect,
                    builder
                )
            } catch (e: NoSuchElementException) {
                Toast.makeText(
                    context,
                    context.getString(R.string.tv_is_either_off_or_currently_turning_on),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val viewHolder: ViewHolder
        if (convertView == null) {
            convertView =
                LayoutInflater.from(context).inflate(R.layout.item_device, parent, false)
            viewHolder = ViewHolder()
            viewHolder.txtIpAddress = convertView.findViewById(R.id.txtIpAddress)
            viewHolder.txtBrand = convertView.findViewById(R.id.txtBrand)
            viewHolder.logoTv = convertView.findViewById(R.id.logoTv)
            viewHolder.constraint = convertView.findViewById(R.id.constraint)

            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
        }

        // The row's current device is rebound on every call, including for recycled views.
        val friendlyName =  listDevice[position]
        viewHolder.txtIpAddress!!.text = friendlyName?.ipAddress
        viewHolder.txtBrand!!.text = friendlyName?.friendlyName
        friendlyName?.let { checkSS(it) }
        friendlyName?.logo?.let {
            viewHolder.logoTv!!.setImageResource(it)
        }
        friendlyName?.let { getCountDevice(it, context) }
        // The listener is replaced on each bind, so a recycled row acts on the device of its
        // current position.
        viewHolder.constraint!!.setOnClickListener {
            handleDeviceAction(friendlyName)
        }

        return convertView
    }

    /**
     * Runs the ad counter first, then connects. It then removes whatever fragment sits in the
     * native-ad container.
     */
    fun handleDeviceAction(device: ConnectableDevice?) {
        try {
            val manufacturer = Build.MANUFACTURER
            Log.d("3434631", "friendlyName: ${device?.friendlyName}")
            Log.d("3434631", "modelName: ${device?.modelName}")
            Log.d("3434631", "modelName: $manufacturer")
            Log.d("3434631", "------")
            checkAndShowInterstitialAd()
            if (device != null) {
                handeLTypeTv(device, false, progressBar)
            }

            // Second pass after a short delay, this time with the error check enabled
            Handler(Looper.getMainLooper()).postDelayed({
                if (device != null) {
                    handeLTypeTv(device, true, progressBar)
                }
            }, 500)

            val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_isNativeAds)
            if (fragment != null) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.remove(fragment)
                // commit() throws IllegalStateException once the activity has saved its state; the
                // catch below prints that, and any such exception from the steps above, instead of
                // crashing.
                transaction.commit()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * A null list just empties the adapter; toList copies the input so later changes to it don't
     * reach listDevice.
     */
    fun updateData(newDevices: List<ConnectableDevice>?) {
        listDevice.clear()
        newDevices?.let { listDevice.addAll(it.toList()) }
        notifyDataSetChanged()
    }

    companion object {
        /** The connect dialog's OK, under the name DeviceActionClickListener case 0 calls: as showCustomDialog's button. */
        @JvmStatic
        fun onDialogDismissClick(countDownTimer: Ref.ObjectRef<CountDownTimer?>, adapter: DeviceAdapter, dialog: Dialog,
                                 timeConnnect: TextView, view: View?) {
            // Clearing the holder's element lets the calling lambda see the timer as gone, so a
            // second click cancels nothing.
            countDownTimer.element?.cancel()
            countDownTimer.element = null
            adapter.onBlackListener.onBlack(3)
            dialog.dismiss()
            timeConnnect.visibility = View.GONE
        }
    }
}
