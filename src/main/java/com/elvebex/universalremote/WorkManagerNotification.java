/*
 * Runs as a WorkManager background job that posts one reminder notification per run, rotating
 * through ten fixed title and message pairs. doWork calls sendNotification, which reads the last
 * used position from the "MyPrefs" shared preferences, advances it and saves it. It then hands the
 * chosen pair to the app's NotificationManager helper, which builds and posts the notification.
 * The stored position is the only state carried between runs, so successive executions show the
 * messages in list order.
 */
package com.elvebex.universalremote;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.elvebex.universalremote.model.ContentNotification;
import com.elvebex.universalremote.util.NotificationManager;

import java.util.Arrays;
import java.util.List;

public final class WorkManagerNotification extends Worker {
    /**
     * Used by sendNotification for the preferences, the string resources and the notification
     * helper.
     */
    private final Context context;

    public WorkManagerNotification(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    private final void sendNotification() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "MyPrefs", Context.MODE_PRIVATE);
        // Built fresh on every run from string resources, so the text follows the device's current
        // locale; the order of this list is the rotation order, and its ten entries must match the
        // wrap-around bound of 9 below.
        List<ContentNotification> listContent = Arrays.asList(new ContentNotification[]{new ContentNotification(
                context.getString(R.string.it_s_time_to_netflix_and_chill),
                context.getString(R.string.time_cut_is_waiting_for_you_on_netflix_wanna_watch)
        ), new ContentNotification(
                context.getString(R.string.merry_christmas),
                context.getString(R.string.santa_is_coming_home_to_you_on_netflix_our_little_secret_has_shipped_and_will_arrive_on_wed_november_27)
        ), new ContentNotification(
                context.getString(R.string.we_miss_you),
                context.getString(R.string.it_s_been_so_long_since_you_controlled_fire_tv_remote_don_t_miss_any_exciting_content_being_shown)
        ), new ContentNotification(
                context.getString(R.string.it_s_time_to_relax),
                context.getString(R.string.drop_what_you_are_doing_well_being_comes_first_just_open_the_app_to_work_out_daily_right_away)
        ), new ContentNotification(
                context.getString(R.string.it_s_here_smart_voice_search),
                context.getString(R.string.we_re_so_excited_to_introduce_smart_voice_search_to_control_fire_tv_stick_learn_more)
        ), new ContentNotification(
                context.getString(R.string.breaking_news_from_your_area),
                context.getString(R.string.discover_what_s_happening_near_you)
        ), new ContentNotification(
                context.getString(R.string.recall_happy_memories),
                context.getString(R.string.after_an_amazing_trip_cast_all_your_lovely_photos_and_videos_look_back_on_beautiful_moments)
        ), new ContentNotification(
                context.getString(R.string.watch_sports_matches_live),
                context.getString(R.string.join_in_on_the_fun_and_watch_sports_live_with_other_fans)
        ), new ContentNotification(
                context.getString(R.string.need_a_relaxation),
                context.getString(R.string.take_a_break_now_open_the_app_and_dive_into_some_comedy_shows_perfect_for_unwinding)
        ), new ContentNotification(
                context.getString(R.string.ready_for_the_weekend),
                context.getString(R.string.a_simple_saturday_night_dive_back_into_your_favorite_shows)
        )});
        // Cycle through the ten messages, wrapping back to the first after the last
        int index = sharedPreferences.getInt("key_number_content", -1);
        // A missing key yields -1, so the first run shows entry 0; after that the index advances
        // by one and wraps, e.g. stored 4 becomes 5 and stored 9 becomes 0.
        if (index == 9) {
            index = 0;
        } else {
            index++;
        }

        // Saved before posting, so the next run advances from this entry; apply writes to disk
        // asynchronously.
        sharedPreferences.edit().putInt("key_number_content", index).apply();

        ContentNotification content = listContent.get(index);
        NotificationManager icGoku = NotificationManager.INSTANCE;
        NotificationCompat.Builder notification = icGoku.notificationCompat(context);
        notification.setContentTitle(content.getTitle());
        notification.setContentText(content.getMessage());
        Notification builder = notification.build();
        // The fixed notification id 1 makes each run replace the previous notification instead of
        // adding another one.
        icGoku.notificationManager(context).notify(1, builder);
    }

    @Override
    public ListenableWorker.Result doWork() {
        sendNotification();
        // Always reports success, so WorkManager does not retry a run.
        return new ListenableWorker.Result.Success();
    }
}
