/*
 * Enqueues one daily WorkManagerNotification job under a fixed unique name and builds the
 * notifications that job posts. notificationCompat ensures the channel exists before it returns a
 * builder, and notificationManager gives the compat manager that posts the result; the worker
 * needs both.
 */
package com.elvebex.universalremote.util

import android.app.NotificationChannel
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.elvebex.universalremote.R
import com.elvebex.universalremote.WorkManagerNotification
import java.util.concurrent.TimeUnit

/**
 * The daily reminder: one periodic WorkManagerNotification a day (kept when already pending, so
 * calling this on every activity start schedules it once) and the builder and manager it posts
 * with. NotificationScheduler's alarm, which nothing sets, would queue the same worker.
 */
object NotificationManager {
    /**
     * The channel id and the unique work name share a string, but Android keeps channels and
     * WorkManager work names apart, so they never clash.
     */
    private const val CHANNEL_ID = "daily_notification"
    private const val WORK_NAME = "daily_notification"

    fun scheduleDailyNotification(context: Context) {
        // A one-day repeat interval with no initial delay, so the first run can come soon after it
        // is enqueued.
        val request = PeriodicWorkRequestBuilder<WorkManagerNotification>(1, TimeUnit.DAYS).build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    /** A builder on the app's channel (created here when missing), with the app's icon. */
    fun notificationCompat(context: Context): NotificationCompat.Builder {
        val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), android.app.NotificationManager.IMPORTANCE_DEFAULT)
        // Creating a channel whose id already exists does not add a second one, so this runs
        // safely on every call.
        context.getSystemService(android.app.NotificationManager::class.java)?.createNotificationChannel(channel)
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.logo)
            .setAutoCancel(true)
    }

    fun notificationManager(context: Context): NotificationManagerCompat {
        return NotificationManagerCompat.from(context)
    }
}
