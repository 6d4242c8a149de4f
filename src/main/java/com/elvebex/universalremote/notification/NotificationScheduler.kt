/*
 * Sets a repeating daily alarm that broadcasts to NotificationReceiver, and on that actionless
 * broadcast the receiver enqueues a unique one-time WorkManagerNotification job. Broadcasts that
 * carry an action are treated as connectivity changes and passed, with the current state from
 * Network, to an attached listener. scheduleNotification and cancelNotification build identical
 * PendingIntents, so a cancel matches the alarm a schedule set.
 */
package com.elvebex.universalremote.notification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import com.elvebex.universalremote.R
import com.elvebex.universalremote.WorkManagerNotification
import com.elvebex.universalremote.util.Network
import com.elvebex.universalremote.util.NetworkChangeListener

import java.util.concurrent.TimeUnit

object NotificationScheduler {
    private const val CHANNEL_ID = "MyChannel"
    private val CHANNEL_NAME: CharSequence = "My Channel"
    /**
     * Serves both as the id for notify and as the PendingIntent request code, so scheduling and
     * cancelling address the same alarm.
     */
    const val NOTIFICATION_ID = 1

    class NotificationReceiver : BroadcastReceiver() {
        /**
         * Assigned from outside after the receiver exists; while it is null, connectivity
         * broadcasts have no effect.
         */
        var networkChangeListener: NetworkChangeListener? = null

        /**
         * The alarm (no action) queues the daily work. Else, with no listener attached, the broadcast is
         * dropped.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) return setNotificationAfterDay(context)
            val isConnected = Network.isNetwork(context)
            networkChangeListener?.onNetworkChanged(isConnected)
        }

        private fun createNotificationChannel(context: Context) {

            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)

            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }

        private fun setNotificationAfterDay(context: Context?){

            val workManagerOneDay = OneTimeWorkRequestBuilder<WorkManagerNotification>()
                .setInitialDelay(5000, TimeUnit.MILLISECONDS)
                .build()

            // A null context leaves workManager null, and then nothing is enqueued.
            val workManager = context?.let{
                WorkManager.getInstance(it)
            }

            // The localized string doubles as the unique work name; with KEEP, an alarm that fires
            // while a job of that name is still pending or running leaves that job in place and
            // drops the new request.
            context?.getString(R.string.connect_to_smart_tv)
                ?.let { name ->
                    workManager?.beginUniqueWork(
                        name,
                        ExistingWorkPolicy.KEEP,
                        listOf(workManagerOneDay)
                    )?.enqueue()
                }
        }

        private fun showNotification(context: Context) {
            createNotificationChannel(context)

            val sharedPref = context.getSharedPreferences(
                "MyPreferences", Context.MODE_PRIVATE
            )
            var nameDevice = sharedPref.getString("nameDevice", "")!!
            if (nameDevice.isEmpty()){
                nameDevice = "TVs"
            }
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle("Remote")
                .setContentText("Control$nameDevice are simple and easy to use,Open Channel now!")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.notify(NOTIFICATION_ID, builder.build())
        }
    }

    fun scheduleNotification(context: Context, delayMillis: Long) {
        val intent = Intent(context, NotificationReceiver::class.java)
        // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent instead of creating a
        // second one, and a mutability flag such as FLAG_IMMUTABLE is required when targeting API
        // 31 and later.
        val pendingIntent = PendingIntent.getBroadcast(
            context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Under RTC_WAKEUP the second argument is an absolute wall-clock time in epoch
        // milliseconds, so delayMillis must be a timestamp, not an offset, and a past time fires
        // at once; the interval is 24 × 60 × 60 × 1000 = 86,400,000 ms.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, delayMillis, 24 * 60 * 60 * 1000, pendingIntent)
    }


    fun cancelNotification(context: Context) {
        val intent = Intent(context, NotificationReceiver::class.java)
        // Rebuilt with the same component, request code and flags so it equals the scheduled one,
        // which is how AlarmManager.cancel finds the alarm; cancelling with no alarm set does
        // nothing.
        val pendingIntent = PendingIntent.getBroadcast(
            context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }
}
