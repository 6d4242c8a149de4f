package com.elvebex.universalremote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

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
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toasts;
    private int androidTvKeys;
    private int androidTvLinks;

    @After
    public void tearDown() {
        StandInTvs.stopAll();
    }

    @Test
    public void run() throws Exception {
        String file = System.getProperty("steps.file");
        String steps = file != null ? new String(Files.readAllBytes(Paths.get(file))) : System.getProperty("steps", "");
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
        TestApp.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("== start");
        launch(launch);
        show();
        for (String line : steps.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("== " + line);
            try {
                step(line);
            } catch (RuntimeException e) {
                throw new AssertionError("step \"" + line + "\" failed: " + e, e);
            }
            show();
        }
    }

    private void step(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        switch (w[0]) {
            case "click": touch(view(w[1]), -1, -1); break;
            case "touch": {
                String[] xy = w[2].split("\\s+");
                touch(view(w[1]), Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                break;
            }
            case "longpress": press(view(w[1]), Long.parseLong(w[2].trim())); break;
            case "type": {
                TextView text = (TextView) view(w[1]);
                text.requestFocus();
                String typed = w.length > 2 ? w[2] : "";
                if (typed.equals("{pin}")) typed = pin();
                for (char c : typed.toCharArray()) text.append(String.valueOf(c));
                break;
            }
            case "key": {
                int code = KeyEvent.keyCodeFromString(w[2].trim());
                View v = view(w[1]);
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            }
            case "back": {
                Dialog dialog = topDialog();
                if (dialog != null) dialog.onBackPressed();
                else top().get().onBackPressed();
                break;
            }
            case "tab": tab(id(w[1])); break;
            case "wait": waitFor(Long.parseLong(w[1])); break;
            case "pick": pick(line.substring(5).trim()); break;
            case "lg": {
                boolean ok = w[1].equals("confirm") ? StandInTvs.WEBOS.confirmPrompt() : StandInTvs.WEBOS.refusePrompt();
                System.out.println("LG prompt " + w[1] + (ok ? "ed" : ": no prompt showing"));
                break;
            }
            case "pin": System.out.println("PIN on the TV: " + pin()); break;
            default: throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
    }

    /** The Fire TV's PIN or the Android TV's pairing code, whichever the set shows. */
    private static String pin() {
        if (StandInTvs.FIRE_TV_REST.getPin() != null) return StandInTvs.FIRE_TV_REST.getPin();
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
        if (below != null) below.pause();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) below.stop();
    }

    /** Runs the main looper dry, starting the activities asked for and ending the finished ones. */
    private void settle() throws Exception {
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
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (!c.get().isFinishing()) continue;
                boolean wasTop = i == stack.size() - 1;
                if (wasTop) c.pause().stop();
                c.destroy();
                stack.remove(i);
                changed = true;
                if (wasTop && !stack.isEmpty()) top().restart().resume();
            }
            if (!changed) {
                if (round > 2) return;
                Thread.sleep(30);
            }
        }
        if (stack.isEmpty()) System.out.println("(the app has no activity left)");
    }

    /** Advances the main looper's clock by ms, letting background threads run as the time passes. */
    private void waitFor(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(Math.min(50, ms - t) / 5);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(50, ms - t)));
            settle();
        }
    }

    // ---- input ----

    private static void touch(View v, float x, float y) {
        if (x < 0) {
            x = v.getWidth() / 2f;
            y = v.getHeight() / 2f;
        }
        long now = SystemClock.uptimeMillis();
        boolean used = v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        if (!used) v.performClick();
    }

    private void press(View v, long ms) throws Exception {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        waitFor(ms);
        now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void tab(int id) {
        NavigationBarView bar = null;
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

    /** Clicks the list row (or else the clickable view) that shows this text, scrolling lists to it. */
    private void pick(String text) {
        View label = null;
        for (View root : roots()) if (label == null) label = withText(root, text);
        for (View list : lists()) {
            while (label == null && list.canScrollVertically(1)) {
                if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(list.getHeight() / 2);
                else list.scrollBy(0, list.getHeight() / 2);
                shadowOf(Looper.getMainLooper()).idle();
                label = withText(list, text);
            }
        }
        if (label == null) throw new IllegalArgumentException("nothing shows \"" + text + "\"");
        View row = label;
        while (!row.isClickable() && row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (!row.isClickable() && row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            touch(row, -1, -1);
        }
    }

    private List<View> lists() {
        List<View> lists = new ArrayList<>();
        for (View root : roots()) lists(root, lists);
        return lists;
    }

    private static void lists(View v, List<View> out) {
        if (!v.isShown()) return;
        if (v instanceof AbsListView || v instanceof RecyclerView) out.add(v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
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
        if (!stack.isEmpty()) roots.add(top().get().getWindow().getDecorView());
        return roots;
    }

    private View view(String name) {
        int id = id(name);
        View hidden = null;
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
            if (v != null && hidden == null) hidden = v;
        }
        if (hidden != null) throw new IllegalStateException(name + " is not shown");
        throw new IllegalArgumentException("no view " + name + " on screen");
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
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void show() {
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
        if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        for (StandInTv tv : StandInTvs.ALL) {
            List<String> got = tv.received();
            tv.clearReceived();
            for (int i = 0, n; i < got.size(); i += n) {
                for (n = 1; i + n < got.size() && got.get(i + n).equals(got.get(i)); n++) ;
                System.out.println(tv.brand + " received: " + got.get(i).replace('\n', ' ') + (n > 1 ? " (" + n + " times)" : ""));
            }
        }
        AndroidTvStandIn tv = StandInTvs.androidTv();
        if (tv != null) {
            for (; androidTvKeys < tv.keys.size(); androidTvKeys++) System.out.println("Android TV received key " + tv.keys.get(androidTvKeys));
            for (; androidTvLinks < tv.appLinks.size(); androidTvLinks++) System.out.println("Android TV received app link " + tv.appLinks.get(androidTvLinks));
        }
    }

    private static void fragments(FragmentManager manager, StringBuilder sb) {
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
            if (v instanceof Checkable && ((Checkable) v).isChecked()) line.append(" [checked]");
            if (!v.isEnabled()) line.append(" [disabled]");
            System.out.println(line);
            depth++;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), depth);
        }
    }
}
