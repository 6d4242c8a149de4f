/*
 * Plays a user at the app under Robolectric. run brings up the StandInTvs servers, gives
 * WorkManager a clock and scheduler this class controls, registers MediaStoreRows and launches the
 * launcher activity; each step line then goes to step, which acts and settles the main looper. The
 * class keeps its own stack of ActivityControllers and moves them through the lifecycle as
 * launches and finishes happen. Views are found by id name or shown text across showing dialogs
 * and the top activity, and show prints the screen plus whatever is new since its last call.
 */
package com.elvebex.universalremote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.RunnableScheduler;

import com.elvebex.universalremote.view.MediaStoreRows;
import com.google.android.material.navigation.NavigationBarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import tvstandin.AndroidTvStandIn;
import tvstandin.StandInTv;
import tvstandin.StandInTvs;

/**
 * The README's start command (start.sh): the host's part only. Boots the app from its launcher
 * activity under Robolectric with the stand-in TVs up, takes the steps of -Dsteps (one a line, or
 * -Dsteps.file) and prints after each what is on screen and what the stand-in TVs received.
 * Not a test: its name keeps it out of `mvn test`; it runs only through -Dtest=StartRunner.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    /**
     * Bottom to top; top() is the last entry and the resumed activity. Only launch adds and only
     * settle removes, so a finished activity leaves the stack at the next settle.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * ShadowToast's count at the previous show; when it has grown, only the latest toast's text is
     * printed, even if several came.
     */
    private int toasts;
    /**
     * Index into androidTv()'s keys list up to which show has printed; androidTvLinks does the
     * same for appLinks, so each entry prints once.
     */
    private int androidTvKeys;
    private int androidTvLinks;
    /**
     * Per TV, the length of received() at the previous show, so only the tail past it prints;
     * mediaShown does the same for media().
     */
    private final Map<StandInTv, Integer> receivedShown = new java.util.HashMap<>();
    private final Map<StandInTv, Integer> mediaShown = new java.util.HashMap<>();
    /**
     * Held by identity: a notification is new when that very object has not been printed. day
     * reads it to tell whether one has arrived.
     */
    private final Set<Notification> notified = Collections.newSetFromMap(new IdentityHashMap<>());
    /** WorkManager's clock runs this far ahead of the system's once days have passed (step "day"). */
    private long workClockAhead;
    /** WorkManager's delayed runs (the next period of its periodic work), by when they are due. */
    private final Map<Runnable, Long> workDelayed = new LinkedHashMap<>();

    @After
    public void tearDown() {
        // Runs even when run fails, so a later run can bind the same addresses.
        StandInTvs.stopAll();
    }

    @Test
    public void run() throws Exception {
        String file = System.getProperty("steps.file");
        // steps.file wins over steps, and the file is decoded with the platform charset. With
        // neither set, the only output is the start screen.
        String steps = file != null ? new String(Files.readAllBytes(Paths.get(file))) : System.getProperty("steps", "");
        // Retries up to 60 times, 2 seconds apart (about two minutes), before the BindException
        // fails the run. stopAll first releases whichever servers did bind.
        for (int tries = 1; ; tries++) {
            try {
                StandInTvs.startAll();
                break;
            } catch (java.net.BindException e) {
                // another run on this machine (a test, say) holds the stand-ins' addresses for now
                StandInTvs.stopAll();
                if (tries == 60) throw e;
                System.out.println("(the stand-in TVs' addresses are in use; waiting)");
                Thread.sleep(2000);
            }
        }
        // On a device Retrofit sees the Dalvik VM and calls back on the main thread
        String vm = System.setProperty("java.vm.name", "Dalvik");
        // Loading with initialize true runs Platform's static setup now, while the property reads
        // Dalvik. This must come before anything else loads Retrofit, and the old value goes back
        // right after.
        Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        System.setProperty("java.vm.name", vm);
        // WorkManager reads time from workNow and hands its delayed runs to workDelayed instead of
        // a timer, so periodic work runs only when day moves that clock past the due time.
        TestApp.start(new Configuration.Builder().setClock(this::workNow)
                .setRunnableScheduler(new RunnableScheduler() {
                    @Override
                    public void scheduleWithDelay(long delay, Runnable runnable) {
                        // The map's lock is shared with day, so a schedule from another thread
                        // cannot interleave with day's scan and removal.
                        synchronized (workDelayed) {
                            // Due time is on WorkManager's clock: a 12-hour delay scheduled after
                            // one day is due at system time plus 36 hours. Scheduling a runnable
                            // again replaces its due time.
                            workDelayed.put(runnable, workNow() + delay);
                        }
                    }

                    @Override
                    public void cancel(Runnable runnable) {
                        synchronized (workDelayed) {
                            workDelayed.remove(runnable);
                        }
                    }
                }).build());
        // Routes MediaStore queries and the media step's inserts to MediaStoreRows.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("== start");
        launch(launch);
        show();
        for (String line : steps.split("\n")) {
            line = line.trim();
            // Steps are split on newline only; trim also drops the carriage return a CRLF file
            // leaves.
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("== " + line);
            try {
                step(line);
            } catch (RuntimeException e) {
                // A runtime failure becomes an AssertionError naming the step, which ends the run
                // there; checked exceptions pass through unwrapped.
                throw new AssertionError("step \"" + line + "\" failed: " + e, e);
            }
            show();
        }
    }

    private void step(String line) throws Exception {
        // At most three parts, so the last keeps its spaces: touch pad 10 20 gives touch, pad and
        // 10 20.
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            // A third part means click <id> in <text>; without one, -1 asks touch for the view's
            // centre.
            case "click": touch(w.length > 2 ? inRow(w[1], w[2]) : view(w[1]), -1, -1); break;
            case "touch": {
                String[] xy = w[2].split("\\s+");
                touch(view(w[1]), Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                break;
            }
            case "longpress": {
                String[] at = w[2].trim().split("\\s+");
                View v = view(w[1]);
                // Coordinates apply only when both are given: longpress pad 800 presses the centre
                // for 800 ms, and so does longpress pad 800 40.
                press(v, Long.parseLong(at[0]), at.length > 2 ? Float.parseFloat(at[1]) : v.getWidth() / 2f,
                        at.length > 2 ? Float.parseFloat(at[2]) : v.getHeight() / 2f);
                break;
            }
            case "type": {
                TextView text = (TextView) view(w[1]);
                text.requestFocus();
                String typed = w.length > 2 ? w[2] : "";
                if (typed.equals("{pin}")) typed = pin();
                // One character per append, so text watchers see each keystroke as its own change.
                for (char c : typed.toCharArray()) text.append(String.valueOf(c));
                break;
            }
            case "key": {
                int code = KeyEvent.keyCodeFromString(w[2].trim());
                View v = view(w[1]);
                // Down then up straight to the view, not through the window, so only it and its
                // focused descendants can handle the key.
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            }
            case "back": {
                // A showing dialog takes Back first, as its window would on a device; otherwise
                // the activity's onBackPressed runs its dispatcher callbacks, such as
                // VideoFragment's.
                Dialog dialog = topDialog();
                if (dialog != null) dialog.onBackPressed();
                else top().get().onBackPressed();
                break;
            }
            case "tab": tab(id(w[1])); break;
            case "wait": waitFor(Long.parseLong(w[1])); break;
            // Takes the rest of the line after the verb, so the label's inner spacing survives
            // exactly: pick Living room TV looks for Living room TV.
            case "pick": pick(line.substring(5).trim()); break;
            case "lg": {
                boolean ok = w[1].equals("confirm") ? StandInTvs.WEBOS.confirmPrompt() : StandInTvs.WEBOS.refusePrompt();
                System.out.println("LG prompt " + w[1] + (ok ? "ed" : ": no prompt showing"));
                break;
            }
            case "pin": System.out.println("PIN on the TV: " + pin()); break;
            case "home": {
                // the phone's Home key, then the app again from the recent apps
                ActivityController<? extends Activity> c = top();
                // Pause and stop, let the main looper run while stopped, then restart and resume.
                // The activity is not destroyed, so its state is kept.
                c.pause().stop();
                shadowOf(Looper.getMainLooper()).idle();
                c.restart().resume();
                break;
            }
            case "allow": {
                // the system's permission dialog: Allow
                Activity activity = top().get();
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                if (asked == null) throw new IllegalStateException("no permission asked for");
                // Grants everything in the last request at once; the results array is all zeros,
                // which is PERMISSION_GRANTED for each.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                break;
            }
            case "media": media(w[1], w[2].trim()); break;
            case "day": day(); break;
            case "network": {
                // Only on turns the network on; the broadcast lets receivers registered for
                // connectivity changes read the new state.
                shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                        .setDefaultNetworkActive(w[1].equals("on"));
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            }
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    /** The Fire TV's or the Vizio's PIN, or the Android TV's pairing code, whichever the set shows. */
    private static String pin() {
        // FIRE_TV_REST first, then SMARTCAST, then androidTv()'s code; null when none shows one.
        if (StandInTvs.FIRE_TV_REST.getPin() != null) return StandInTvs.FIRE_TV_REST.getPin();
        if (StandInTvs.SMARTCAST.getPin() != null) return StandInTvs.SMARTCAST.getPin();
        AndroidTvStandIn tv = StandInTvs.androidTv();
        return tv == null ? null : tv.getCode();
    }

    // ---- the host: activities as the system starts, stops and finishes them ----

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : top();
        // The same order as on a device for a new activity: the one below pauses, the new one goes
        // through to resumed, and only then does the one below stop.
        if (below != null) below.pause();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) below.stop();
    }

    /** Runs the main looper dry, starting the activities asked for and ending the finished ones. */
    private void settle() throws Exception {
        // At most 50 rounds. Each round idles the looper, then launches one requested activity of
        // this app (others are only reported) and goes round again before looking at finishing
        // ones.
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName()
                        .equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    launch(next);
                } else {
                    System.out.println("(leaves the app: " + next + ")");
                }
                continue;
            }
            boolean changed = false;
            // Top down, so once the top is removed the next finishing one is checked against the
            // new top.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (!c.get().isFinishing()) continue;
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                // Android's order: the finishing one pauses, the one below comes back, then it stops
                if (wasTop) c.pause();
                if (wasTop && !stack.isEmpty()) top().restart().resume();
                if (wasTop) c.stop();
                // A finishing activity below the top was already paused and stopped when something
                // launched over it, so here it is only destroyed.
                c.destroy();
                changed = true;
            }
            if (!changed) {
                // A quiet round returns only from the fourth round on; the first three sleep 30 ms
                // so background threads can post work. A step that changes nothing therefore costs
                // about 90 ms.
                if (round > 2) return;
                Thread.sleep(30);
            }
        }
        if (stack.isEmpty()) System.out.println("(the app has no activity left)");
    }

    /** Advances the main looper's clock by ms, letting background threads run as the time passes. */
    private void waitFor(long ms) throws Exception {
        // 50 ms slices of looper time, each with a fifth of it in real sleep and then a settle:
        // waitFor(120) idles 50, 50 and 20 ms with 10, 10 and 4 ms of sleep.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(Math.min(50, ms - t) / 5);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(50, ms - t)));
            settle();
        }
    }

    /** WorkManager's clock: the system's, ahead by the days that have passed. */
    private long workNow() {
        return System.currentTimeMillis() + workClockAhead;
    }

    /** WorkManager's clock moves a day on; its runs that are due then start. Waits for a notification. */
    private void day() throws Exception {
        workClockAhead += TimeUnit.DAYS.toMillis(1);
        List<Runnable> due = new ArrayList<>();
        // Due runs are taken out under the lock before any of them runs, so a run that schedules
        // its next period adds a new entry that stays queued. Running them outside the lock keeps
        // other threads from blocking.
        synchronized (workDelayed) {
            for (Map.Entry<Runnable, Long> run : workDelayed.entrySet()) {
                if (run.getValue() <= workNow()) due.add(run.getKey());
            }
            workDelayed.keySet().removeAll(due);
        }
        if (due.isEmpty()) System.out.println("(no work was due)");
        for (Runnable run : due) run.run();
        // Keeps waiting while work ran and every notification has already been printed, for up to
        // 100 slices of 100 ms looper time; show, not day, adds to notified.
        for (int t = 0; t < 100 && !due.isEmpty() && notified.containsAll(notifications()); t++) waitFor(100);
    }

    /** A file of the user's in the phone's media store, as the system lists it: photo, video or audio. */
    private static void media(String kind, String path) {
        // Resolved against the working directory; being absolute, a file always has a parent for
        // the album name below.
        File file = new File(path).getAbsoluteFile();
        if (!file.isFile()) throw new IllegalArgumentException("no file " + path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        Uri uri;
        switch (kind) {
            case "photo": uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI; break;
            case "video": uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI; break;
            case "audio": {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                // The same path always gets the same id. The mask keeps it in 0..16777215 even for
                // a negative hash, and different paths can share an id.
                values.put(MediaStore.Audio.Media._ID, (long) file.getPath().hashCode() & 0xffffff);
                // Drops only the last extension: song.live.mp3 becomes song.live, and a name
                // without a dot stays as it is.
                values.put(MediaStore.Audio.Media.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
                values.put(MediaStore.Audio.Media.DURATION, 0L);
                values.put(MediaStore.Audio.Media.ALBUM_ID, 0L);
                values.put(MediaStore.Audio.Media.ALBUM, file.getParentFile().getName());
                values.put(MediaStore.Audio.Media.ARTIST, "<unknown>");
                break;
            }
            default: throw new IllegalArgumentException("media photo|video|audio <file>");
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
    }

    // ---- input ----

    /** A finger's tap: the main looper and background threads move on about 100 ms before it lifts. */
    private void touch(View v, float x, float y) throws Exception {
        // A negative x is the centre request from click and pick.
        if (x < 0) {
            x = v.getWidth() / 2f;
            y = v.getHeight() / 2f;
        }
        // When no view took the down, the original view is clicked directly.
        if (!press(v, 100, x, y)) v.performClick();
    }

    /** Down, ms, up; a touch the view does not take goes to the first ancestor that takes clicks. */
    private boolean press(View v, long ms, float x, float y) throws Exception {
        long down = SystemClock.uptimeMillis();
        boolean used = v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Climbs toward the root and stops below an AdapterView, whose rows take clicks as item
        // clicks. Only clickable ancestors get the down again.
        for (View a = v; !used && a.getParent() instanceof View && !(a.getParent() instanceof AdapterView); ) {
            View parent = (View) a.getParent();
            // Converts to the parent's coordinates: a child at left 20, top 10 in an unscrolled
            // parent turns (5, 5) into (25, 15).
            x += a.getLeft() - parent.getScrollX();
            y += a.getTop() - parent.getScrollY();
            a = parent;
            if (a.isClickable()) {
                v = a;
                used = v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            }
        }
        // The hold runs on the main looper's clock, so delayed long-press checks posted on the
        // down can fire before the up.
        waitFor(ms);
        // Goes to whichever view got the last down, with the same down time, even when none took
        // it.
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        return used;
    }

    private void tab(int id) {
        NavigationBarView bar = null;
        // Dialogs are searched before the activity, and the first bar holding the item wins,
        // hidden or not.
        for (View root : roots()) if (bar == null) bar = bar(root, id);
        if (bar != null) {
            bar.setSelectedItemId(id);
        } else if (!shadowOf(top().get()).clickMenuItem(id)) {
            throw new IllegalArgumentException("no menu item " + name(id));
        }
    }

    private static NavigationBarView bar(View v, int menuItem) {
        if (v instanceof NavigationBarView && ((NavigationBarView) v).getMenu().findItem(menuItem) != null) {
            return (NavigationBarView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NavigationBarView found = bar(((ViewGroup) v).getChildAt(i), menuItem);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view with this id in the list row that shows the text ("in <text>"). */
    private View inRow(String id, String in) {
        if (!in.startsWith("in ")) throw new IllegalArgumentException("click <id> in <text>");
        View row = label(in.substring(3).trim());
        // Climbs to the list row, a direct child of an AdapterView or RecyclerView, or to the root
        // when the text is not in a list. The id is then looked for in that subtree only.
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)
                && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View v = row.findViewById(id(id));
        if (v == null || !v.isShown()) throw new IllegalArgumentException("no " + id + " shown " + in);
        return v;
    }

    /** Clicks the list row (or else the clickable view) that shows this text, scrolling lists to it. */
    private void pick(String text) throws Exception {
        View row = label(text);
        // Takes the first clickable view from the label upward, stopping at row level.
        while (!row.isClickable() && row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)
                && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // An AdapterView row that does not take clicks itself is clicked through the list's item
        // click, with its position and id.
        if (!row.isClickable() && row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            touch(row, -1, -1);
        }
    }

    /** The view that shows this text, scrolling lists to it. */
    private View label(String text) {
        View label = null;
        for (View root : roots()) if (label == null) label = withText(root, text);
        // Lists are collected once from all roots and scrolled only forward, by half a height at a
        // time, so text above a list's position is found only if it is already shown.
        for (View list : lists()) {
            while (label == null && list.canScrollVertically(1)) {
                if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(list.getHeight() / 2);
                else list.scrollBy(0, list.getHeight() / 2);
                shadowOf(Looper.getMainLooper()).idle();
                label = withText(list, text);
            }
        }
        if (label == null) throw new IllegalArgumentException("nothing shows \"" + text + "\"");
        return label;
    }

    private List<View> lists() {
        List<View> lists = new ArrayList<>();
        for (View root : roots()) lists(root, lists);
        return lists;
    }

    /**
     * Hidden subtrees are skipped, and nothing inside a list is collected, so nested lists are not
     * scrolled.
     */
    private static void lists(View v, List<View> out) {
        if (!v.isShown()) return;
        if (v instanceof AbsListView || v instanceof RecyclerView) out.add(v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
        // A whole, trimmed, case-sensitive match; the first in depth-first child order wins.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- what is on screen ----

    private static Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) if (dialogs.get(i).isShowing()) return dialogs.get(i);
        return null;
    }

    /** The windows to look in: the showing dialogs, newest first, then the resumed activity's. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        // The activity comes last, so view, label and tab prefer a dialog's view over an
        // activity's with the same id or text.
        if (!stack.isEmpty()) roots.add(top().get().getWindow().getDecorView());
        return roots;
    }

    private View view(String name) {
        int id = id(name);
        View hidden = null;
        for (View root : roots()) {
            List<View> found = new ArrayList<>();
            shown(root, id, found);
            // Prefers a match whose centre is not covered, but returns the first covered one
            // rather than fail. The first root with any shown match decides, so a covered view in
            // a dialog beats a clear one in the activity.
            for (View v : found) if (!covered(v)) return v;
            if (!found.isEmpty()) return found.get(0);
            View v = root.findViewById(id);
            if (v != null && hidden == null) hidden = v;
        }
        // A match that exists but is not shown fails with its own message; both failures become
        // AssertionErrors in run.
        if (hidden != null) throw new IllegalStateException(name + " is not shown");
        throw new IllegalArgumentException("no view " + name + " on screen");
    }

    private static void shown(View v, int id, List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Whether a view drawn later over it (one with a background, or taking clicks) hides its middle from a finger. */
    private static boolean covered(View v) {
        // Child index is taken as drawing order. A button at (100, 200) sized 80 by 40 has centre
        // (140, 220), which a later sibling at (0, 180) sized 400 by 100 covers.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        for (View a = v; a.getParent() instanceof ViewGroup; a = (View) a.getParent()) {
            ViewGroup parent = (ViewGroup) a.getParent();
            for (int i = parent.indexOfChild(a) + 1; i < parent.getChildCount(); i++) {
                View over = parent.getChildAt(i);
                if (over.getVisibility() != View.VISIBLE || (over.getBackground() == null && !over.isClickable())) continue;
                over.getLocationInWindow(at);
                if (x >= at[0] && x < at[0] + over.getWidth() && y >= at[1] && y < at[1] + over.getHeight()) return true;
            }
        }
        return false;
    }

    private static int id(String name) {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        int id = res.getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) id = res.getIdentifier(name, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    private static String name(int id) {
        try {
            // Ids that are not resources, such as generated ones, give null instead of throwing.
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void show() {
        // After the activity's tree come the showing dialogs, oldest first. Then come
        // notifications not printed before, the latest toast, and per TV only what arrived since
        // the previous call.
        if (stack.isEmpty()) return;
        Activity activity = top().get();
        System.out.println("activity: " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            StringBuilder sb = new StringBuilder();
            fragments(((FragmentActivity) activity).getSupportFragmentManager(), sb);
            System.out.println("fragments:" + sb);
        }
        print(activity.getWindow().getDecorView(), 1);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs) {
            if (!dialog.isShowing()) continue;
            System.out.println("dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), 1);
        }
        for (Notification n : notifications()) {
            if (notified.add(n)) {
                System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        for (StandInTv tv : StandInTvs.ALL) {
            // clearReceived would also forget the media and the player's state
            List<String> all = tv.received();
            List<String> got = all.subList(receivedShown.getOrDefault(tv, 0), all.size());
            receivedShown.put(tv, all.size());
            for (int i = 0, n; i < got.size(); i += n) {
                // Counts the run of equal entries starting at i, and the outer loop skips past it:
                // A, A, A, B prints A (3 times) and then B.
                for (n = 1; i + n < got.size() && got.get(i + n).equals(got.get(i)); n++) ;
                System.out.println(tv.brand + " received: " + got.get(i).replace('\n', ' ') + (n > 1 ? " (" + n + " times)" : ""));
            }
            List<StandInTv.Media> media = new ArrayList<>(tv.media());
            for (int i = mediaShown.getOrDefault(tv, 0); i < media.size(); i++) {
                StandInTv.Media m = media.get(i);
                System.out.println(tv.brand + " fetched " + m.url + " (" + m.contentType + ", " + m.bytes.length + " bytes)");
            }
            mediaShown.put(tv, media.size());
        }
        AndroidTvStandIn tv = StandInTvs.androidTv();
        if (tv != null) {
            for (; androidTvKeys < tv.keys.size(); androidTvKeys++) System.out.println("Android TV received key " + tv.keys.get(androidTvKeys));
            for (; androidTvLinks < tv.appLinks.size(); androidTvLinks++) System.out.println("Android TV received app link " + tv.appLinks.get(androidTvLinks));
        }
    }

    private static List<Notification> notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class))
                .getAllNotifications();
    }

    private static void fragments(FragmentManager manager, StringBuilder sb) {
        // Only visible fragments, each followed by its visible children in brackets: a parent with
        // one visible child prints as Parent [Child].
        for (Fragment f : manager.getFragments()) {
            if (!f.isVisible()) continue;
            sb.append(' ').append(f.getClass().getSimpleName());
            StringBuilder children = new StringBuilder();
            fragments(f.getChildFragmentManager(), children);
            if (children.length() > 0) sb.append(" [").append(children.toString().trim()).append(']');
        }
    }

    /** One line a view that has an id of the app's, text, or a state; other layouts only nest. */
    private static void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? null : name(v.getId());
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        // A view prints if it has a resolvable id that is neither framework-internal nor the
        // window's content roots, shows text, is Checkable or a list, or is a list row. Views that
        // do not print still have their children checked.
        boolean shown = (id != null && !v.getClass().getName().startsWith("com.android.internal")
                && !id.equals("content") && !id.equals("action_bar_root"))
                || (text != null && text.length() > 0) || v instanceof Checkable || v instanceof AbsListView
                || v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView;
        if (shown) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) line.append("  ");
            line.append(v.getClass().getSimpleName());
            if (id != null) line.append(" #").append(id);
            if (text != null && text.length() > 0) {
                String t = text.toString().replace('\n', ' ');
                line.append(" \"").append(t.length() > 40 ? t.substring(0, 40) + "…" : t).append('"');
            }
            if (v instanceof WebView) line.append(" ").append(shadowOf((WebView) v).getLastLoadedUrl());
            if (v instanceof Checkable && ((Checkable) v).isChecked()) line.append(" [checked]");
            if (!v.isEnabled()) line.append(" [disabled]");
            System.out.println(line);
            // Indent grows only under printed views, so skipped layouts add no depth.
            depth++;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), depth);
        }
    }
}
