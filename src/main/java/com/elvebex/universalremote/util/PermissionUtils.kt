/*
 * Groups small activity helpers: the runtime notification permission request, a jump to this app's
 * system settings page, and a network check passed on to Network.isNetwork.
 */
package com.elvebex.universalremote.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {
    /** MainActivity.onRequestPermissionsResult handles code 1 (media permissions); this is another. */
    private const val REQUEST_CODE_NOTIFICATION = 2

    /** Asks for POST_NOTIFICATIONS on Android 13+ while it is not granted. */
    fun requestNotificationPermission(activity: Activity) {
        // Below Android 13 notifications need no runtime grant, so the whole request is skipped
        // there, as it is when the permission is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // The user's answer comes back to the activity's onRequestPermissionsResult under code
            // 2.
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE_NOTIFICATION)
        }
    }

    /** Opens this app's page in the system settings, where the user grants permissions. */
    fun permissionSettingScreen(activity: Activity) {
        // The package scheme URI names this app, so settings opens its detail page and not the
        // list of all apps.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    fun isNetworkAvailable(context: Context): Boolean {
        return Network.isNetwork(context)
    }
}
