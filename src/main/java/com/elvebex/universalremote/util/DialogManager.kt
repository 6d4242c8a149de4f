/*
 * Builds and shows the app's dialogs on a given Context: a plain alert, a star rating prompt, an
 * exit prompt with a native ad slot, a sale dialog with a live countdown, and a PIN entry for
 * pairing. Ad slots follow two flags on Singleton: a purchase hides them, and in the exit dialog
 * the slot becomes visible only after 5 s and only if interstitial ads have loaded. Button
 * callbacks run before the dialog closes. The @JvmStatic helpers at the end give Java click
 * handlers the same close and callback behaviour as the buttons wired here.
 */
package com.elvebex.universalremote.util

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog

import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elvebex.universalremote.R
import com.elvebex.universalremote.databinding.ItemDialogEventSaleBinding
import com.elvebex.universalremote.databinding.ItemDialogExitBinding
import com.elvebex.universalremote.databinding.ItemDialogPairingMessageBinding
import com.elvebex.universalremote.databinding.ItemDialogRatingBinding

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale

import kotlin.math.ceil

object DialogManager {
    private fun eventSaleInApp(tvDay: TextView, tvHour: TextView, tvMin: TextView) {
        // The first tick goes through a main-thread Handler, so the fields fill on the next pass
        // of the main loop; later ticks repost through tvDay.
        val handler = Handler(Looper.getMainLooper())
        val updateRunnable = object : Runnable {
            override fun run() {
                val now = LocalDateTime.now()
                val targetDate = LocalDateTime.of(2025, 1, 1, 0, 0, 0)

                // The time left in whole seconds is split into days, hours and minutes. For
                // example, 90061 s gives 1 day, 1 hour, 1 minute.
                // Past the target date the countdown stays at zero.
                val duration = maxOf(0, ChronoUnit.SECONDS.between(now, targetDate))

                val days = duration / 86400
                val hours = (duration % 86400) / 3600
                val minutes = (duration % 3600) / 60

                // %02d pads to at least two digits but never truncates, so 100 days left shows as
                // 100.
                tvDay.text = String.format(Locale.US, "%02d", days)
                tvHour.text = String.format(Locale.US, "%02d", hours)
                tvMin.text = String.format(Locale.US, "%02d", minutes)

                // This re-posts itself every 500 ms, so the minute field changes within half a
                // second of the real minute.
                // Posted through the view, it stops once the dialog is closed and its views leave
                // the window.
                tvDay.postDelayed(this, 500)
            }
        }

        handler.post(updateRunnable)
    }


    /**
     * Only a user without a completed purchase triggers an ad load into the template; for a
     * purchaser the slot is taken out of the layout with GONE.
     */
    private fun isCheckAdNativeAds(context: Context, frameAds: TemplateView) {
        if (!Singleton.getInstance().isPurchaseSuccess) {
            loadNativeAds(context, frameAds, "ca-app-pub-0000000000000000/0000000000")
        } else {
            frameAds.visibility = View.GONE
        }
    }

    private fun showSoftKeyboard(context: Context, view: View) {
        // The 500 ms wait gives the newly shown dialog window time to take focus; if the view
        // still lacks window focus then, the keyboard is not shown and there is no retry.
        Handler(Looper.getMainLooper()).postDelayed({
            view.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (view.hasWindowFocus()) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 500)
    }


    fun showAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String = "OK",
        negativeButtonText: String? = null,
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null
    ) {
        // The positive button is always added, and each button's callback runs before the dismiss.
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { dialog, _ ->
                onPositiveClick?.invoke()
                dialog.dismiss()
            }

        // With a null negativeButtonText there is no second button, so onNegativeClick is never
        // called.
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText) { dialog, _ ->
                onNegativeClick?.invoke()
                dialog.dismiss()
            }
        }

        builder.create().show()
    }


    fun showRatingDialog(
        context: Context,
        positiveCallback: (Float) -> Unit
    ) {

        // Used as it stands if the user never touches the bar, so an untouched dialog reports 5.
        var starRating = 5.0f

        val builder = MaterialAlertDialogBuilder(context, R.style.theme_dialog)

        val itemBinding = ItemDialogRatingBinding.inflate(LayoutInflater.from(context))
        builder.setView(itemBinding.root)

        val dialog = builder.create()

        itemBinding.btnSure.setOnClickListener{
            positiveCallback.invoke(starRating)
            dialog.dismiss()
        }

        // Closes without calling positiveCallback.
        itemBinding.tvRemindMeLater.setOnClickListener {
            dialog.dismiss()
        }

        itemBinding.customRatingBar.setOnStarChangeListener(object : CustomRatingBar.OnStarChangeListener {
            override fun onStarChange(view: CustomRatingBar, progress: Float) {
                // Partial stars round up: a progress of 3.2 becomes 4.0, and 0 stays 0.
                starRating = ceil(progress)
            }
        })

        // The transparent background lets the inflated layout's own shape show, and 0.8 sets how
        // strongly the screen behind is dimmed.
        dialog.window?.let { it ->
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setDimAmount(0.8f)
        }

        dialog.show()

    }

    fun showDialogExit(
        context: Context,
        positiveCallback: () -> Unit
    ) {

        val builder = MaterialAlertDialogBuilder(context, R.style.theme_dialog_event)

        val itemBinding = ItemDialogExitBinding.inflate(LayoutInflater.from(context))

        builder.setView(itemBinding.root)

        val dialog = builder.create()
        dialog.show()

        // Runs the callback, then closes; the Cancel area only closes.
        itemBinding.frameLayoutExit.setOnClickListener {
            positiveCallback.invoke()
            dialog.dismiss()
        }

        itemBinding.frameLayoutCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setDimAmount(0.8f)
        }

        // Consumes clicks on the dialog content
        itemBinding.root.setOnClickListener {

        }

        // The ad load starts now, but the slot's final visibility is settled only after the 5000
        // ms delay below.
        val frameAds = itemBinding.templateViewDialog
        isCheckAdNativeAds(context, frameAds)

        // The delayed check reads the purchase and ad flags as they are 5 s later, so a purchase
        // made in the meantime still hides the slot.
        Handler(Looper.getMainLooper()).postDelayed({
            visibleNativeAds(itemBinding.templateViewDialog)
        }, 1000 * 5)


        dialog.show()
    }

    fun showEvenBlackFridayDialog(context: Context, positiveCallback: () -> Unit) {
        val builder = MaterialAlertDialogBuilder(context, R.style.theme_dialog_event)
        val itemBinding = ItemDialogEventSaleBinding.inflate(LayoutInflater.from(context))

        builder.setView(itemBinding.root)
        val dialog = builder.create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        // The buy button and the banner area run the same callback and close the dialog; the close
        // icon only dismisses.
        itemBinding.frameLayoutBuyNow.setOnClickListener {
            positiveCallback.invoke()
            dialog.dismiss()
        }

        itemBinding.frameLayoutBackFriday.setOnClickListener{
            positiveCallback.invoke()
            dialog.dismiss()
        }

        itemBinding.imgClose.setOnClickListener {
            dialog.dismiss()
        }


        dialog.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setDimAmount(0.8f)
        }

        val tvDay = itemBinding.tvDay
        val tvHour = itemBinding.tvHour
        val tvMin = itemBinding.tvMin
        // Started once the views belong to the shown dialog, the countdown then updates the three
        // fields in place.
        eventSaleInApp(tvDay, tvHour, tvMin)

        dialog.show()
    }

    private fun visibleNativeAds(frameAds: TemplateView) {
        // A purchase takes precedence; otherwise the slot is visible only when
        // isLoadInterstitalAds is true.
        if (Singleton.getInstance().isPurchaseSuccess) {
            frameAds.visibility = View.GONE
        } else if (!Singleton.getInstance().isLoadInterstitalAds) {
            frameAds.visibility = View.GONE
        } else {
            frameAds.visibility = View.VISIBLE
        }
    }

    fun showParingMessageDialog(
        context: Context,
        title: String,
        positiveCallback: (String?) -> Unit,
        negativeCallback: () -> Unit,
        dismissDialog: () -> Unit
    ) {
        try {
            val builder = AppCompatAlertDialog.Builder(context)
            val itemBinding = ItemDialogPairingMessageBinding.inflate(LayoutInflater.from(context))

            builder.setView(itemBinding.root)

            builder.setTitle(title)
            // The PIN is read from the field when OK is tapped; toString never yields null, though
            // the callback accepts one. AlertDialog closes itself after this button, which then
            // fires the dismiss listener.
            builder.setPositiveButton(
                context.getString(R.string.ok)
            ) { dialog, which -> positiveCallback.invoke(itemBinding.edtPinCode.text.toString()) }
            builder.setNegativeButton(
                context.getString(R.string.cancel)
            ) { dialog, which ->
                negativeCallback.invoke()
                dialog.dismiss()
            }
            // Fires on every close, including after OK or Cancel, so dismissDialog runs once after
            // the button's own callback.
            builder.setOnDismissListener { dialog ->
                dismissDialog.invoke()
                dialog.dismiss()
            }

            val dialog = builder.create()
            dialog.show()

            // Focus and the keyboard are requested only after show, when the dialog window exists.
            val edtPinCode = itemBinding.edtPinCode
            edtPinCode.let {
                showSoftKeyboard(context, it)
            }
        } catch (e: WindowManager.BadTokenException) {
            Log.e("DialogError", "Unable to add window", e)
        }
    }

    // Java dispatchers (DialogClickListener, FragmentClickListener, LanguageClickListener,
    // MultiActionClickListener) reach the dialogs' buttons through these.
    /** A dialog's close button. */
    @JvmStatic
    fun onDialogClick(dialog: AppCompatAlertDialog, view: View?) = dialog.dismiss()

    /** A dialog's close button. */
    @JvmStatic
    fun onDialogItemClick(dialog: AppCompatAlertDialog, view: View?) = dialog.dismiss()

    /** The exit dialog's Cancel: closes it. */
    @JvmStatic
    fun onExitDialogNegativeClick(onExit: () -> Unit, dialog: AppCompatAlertDialog, view: View?) = dialog.dismiss()

    /** The exit dialog's Exit: runs the callback, then closes the dialog, as showDialogExit's button. */
    @JvmStatic
    fun onExitDialogPositiveClick(onExit: () -> Unit, dialog: AppCompatAlertDialog, view: View?) {
        onExit.invoke()
        dialog.dismiss()
    }

    /** The sale dialog's buy buttons (SamsungAppClickListener's default case): as showEvenBlackFridayDialog's. */
    @JvmStatic
    fun onClickBlackFridayC(positiveCallback: () -> Unit, dialog: AppCompatAlertDialog, view: View?) {
        positiveCallback.invoke()
        dialog.dismiss()
    }
}
