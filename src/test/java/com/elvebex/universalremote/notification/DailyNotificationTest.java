/*
 * Drives the daily notification through WorkManager with a clock that the test moves forward
 * between runs. Three activity starts must leave exactly one periodic work item. Each run posts
 * notification id 1 with the next message, and the work's next schedule time lies one day after
 * the clock. await idles the main looper and retries a callable until it gives non-null; posted
 * treats an unchanged notification as not yet posted; waitingWork returns the work only while it
 * is ENQUEUED.
 */
package com.elvebex.universalremote.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;
import android.app.Notification;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.TestApp;
import com.elvebex.universalremote.WorkManagerNotification;
import com.elvebex.universalremote.view.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DailyNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A one-element array rather than a plain long, so the Configuration's clock lambda reads the
     * value the test later writes; it starts at a fixed value so the schedule repeats from run to
     * run.
     */
    private final long[] now = {1_700_000_000_000L};

    @Test
    public void oneDailyWorkerPostsTheNextMessageEachRun() throws Exception {
        TestApp.start(new Configuration.Builder().setClock(() -> now[0]).build());
        // MainApplication schedules it on every activity start
        for (int start = 0; start < 3; start++) Robolectric.buildActivity(HelpActivity.class).setup();

        Notification first = await(() -> posted(null));
        assertEquals(app.getString(R.string.it_s_time_to_netflix_and_chill), shadowOf(first).getContentTitle());
        WorkInfo work = await(this::waitingWork);
        // With the clock at T, the next run is expected at T + 86,400,000 ms.
        assertEquals(now[0] + TimeUnit.DAYS.toMillis(1), work.getNextScheduleTimeMillis());

        // Setting the clock to the scheduled time and then idling a day makes the worker due
        // again.
        now[0] = work.getNextScheduleTimeMillis();
        shadowMainLooper().idleFor(Duration.ofDays(1));
        Notification second = await(() -> posted(first));
        assertEquals(app.getString(R.string.merry_christmas), shadowOf(second).getContentTitle());
        assertEquals(app.getString(R.string.santa_is_coming_home_to_you_on_netflix_our_little_secret_has_shipped_and_will_arrive_on_wed_november_27),
                shadowOf(second).getContentText());
        // The same id shows that the second run rescheduled the one work item rather than
        // enqueuing another.
        assertEquals(work.getId(), await(this::waitingWork).getId());
    }

    private Notification posted(Notification previous) {
        Notification posted = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(1);
        // An identity compare: if the stored Notification is still the same object, nothing new
        // was posted, so await keeps polling.
        return posted == previous ? null : posted;
    }

    /** The one WorkManagerNotification work, once it waits for its next run. */
    private WorkInfo waitingWork() throws Exception {
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(WorkManagerNotification.class.getName()).get();
        // Fails at once if the starts enqueued duplicates or nothing at all.
        assertEquals(1, work.size());
        return work.get(0).getState() == WorkInfo.State.ENQUEUED ? work.get(0) : null;
    }

    private static <T> T await(Callable<T> result) throws Exception {
        // At most 200 tries with a 50 ms sleep between them, about 10 s, before the timed-out
        // failure.
        for (int i = 0; i < 200; i++) {
            shadowMainLooper().idle();
            T value = result.call();
            if (value != null) return value;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
