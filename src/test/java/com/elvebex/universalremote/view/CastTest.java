/*
 * Drives MainActivity's Cast tab against TV servers built from StandInTv: RokuEcp for most tests
 * and WebOsSsap for one, each on a random loopback address. Media files are written into a
 * TemporaryFolder and inserted through the MediaStoreRows provider. The app's AndroidHTTPServer,
 * bound to PHONE for the whole class, serves them on port 5555 to the TV, which records each fetch
 * in media(). Each test connects Singleton, waits for the connection, taps through the tab's lists
 * with tap, rows and shown, and polls TV-side state such as playState with await. Teardown resets
 * Singleton and stops the set.
 */
package com.elvebex.universalremote.view;

import com.elvebex.universalremote.TestApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.roku.RokuService;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.adapter.DeviceAdapter;
import com.elvebex.universalremote.util.AndroidHTTPServer;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.view.fragment.AccessPermissionFragment;
import com.elvebex.universalremote.view.fragment.CastFragment;
import com.elvebex.universalremote.view.fragment.DeviceFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import tvstandin.RokuEcp;
import tvstandin.StandInTv;
import tvstandin.WebOsSsap;

/**
 * The Cast tab, driven as a user does: the phone's photos, videos and songs (files the test makes
 * and registers in MediaStore) listed, and cast to a stand-in TV, which fetches them from the
 * app's server.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    /** The phone's address, the test's own, so that no other run's server on port 5555 answers. */
    private static final String PHONE = loopback();
    private static String phoneBefore;
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /** A Roku set of the test's own, on a loopback address other runs do not use. */
    private final StandInTv tv = new StandInTv("Roku", loopback(), "Living Room Roku", "Roku", "Roku Ultra").protocol(new RokuEcp());
    /**
     * Set by TestApp.start in every test, then used for the content resolver and permission
     * grants.
     */
    private Application app;

    /** Before the first test's application starts its server, which then serves all of them. */
    @BeforeClass
    public static void phoneAddress() {
        // setProperty returns the earlier value; it is kept here and put back after the class.
        phoneBefore = System.setProperty(AndroidHTTPServer.ADDRESS_PROPERTY, PHONE);
    }

    @AfterClass
    public static void phoneAddressBack() {
        System.setProperty(AndroidHTTPServer.ADDRESS_PROPERTY, phoneBefore);
    }

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        // Registers MediaStoreRows under MediaStore.AUTHORITY, so the test's inserts and the app's
        // media queries reach the same provider.
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        // JUnit builds a new instance for each test, so every test starts its own tv on a freshly
        // drawn address.
        tv.start();
    }

    @After
    public void tearDown() {
        // Both calls reset the shared Singleton, which outlives the test instance.
        Singleton.getInstance().disconnectDevice();
        Singleton.getInstance().setConnected(false);
        tv.stop();
    }

    @Test
    public void disconnectedFromTheCastTabItsButtonOpensTheTvPicker() throws Exception {
        // An empty Answer, since there is no prompt to answer for this set.
        connect(roku(), () -> { });
        MainActivity activity = castTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.liner_cast).getVisibility());
        tap(activity.findViewById(R.id.img_cast));
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_cancel));
        assertTrue("Cancel keeps the TV", Singleton.getInstance().isConnectedCustom());
        tap(activity.findViewById(R.id.img_cast));
        // The second dialog's btnDisconnect drops the TV, after which the tab must show
        // linerNoConnect and btn_connect.
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnDisconnect));
        assertFalse(Singleton.getInstance().isConnectedCustom());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linerNoConnect).getVisibility());
        tap(activity.findViewById(R.id.btn_connect));
        Fragment shown = shown(activity);
        assertTrue(shown instanceof DeviceFragment && shown.isVisible());
        ListView picker = shown.requireView().findViewById(R.id.device_list);
        ((DeviceAdapter) picker.getAdapter()).handleDeviceAction(roku());
        await(() -> Singleton.getInstance().isConnectedCustom());
        // One more idle lets the tab update from the connection before its views are read.
        idle();
        assertEquals("the tab shows the TV its picker connected", View.VISIBLE, activity.findViewById(R.id.liner_cast).getVisibility());
        assertEquals(tv.name, ((TextView) activity.findViewById(R.id.nameDV)).getText().toString());
    }

    @Test
    public void photoFoldersAreListedOnceAllowedAndAPhotoAndTheNextAreShownOnTheTv() throws Exception {
        String a = photo("DCIM/Camera/a.jpg");
        String b = photo("DCIM/Camera/b.jpg");
        // Three photos in two folders: Camera holds two and Screenshots holds one.
        String screenshot = photo("Pictures/Screenshots/c.png");
        connect(roku(), () -> { });
        MainActivity activity = castTab();
        String[] permissions = CastFragment.mediaPermissions();
        int[] denied = new int[permissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Denies every media permission through the activity's own result callback; the Photo row
        // must then lead to AccessPermissionFragment.
        activity.onRequestPermissionsResult(1, permissions, denied);
        tapCastRow(activity, 0);
        // Runs a second of main-looper time before the shown fragment is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccessPermissionFragment);

        // Grants the permissions, then builds a new activity so that the Photo row opens the
        // folder list.
        shadowOf(app).grantPermissions(permissions);
        activity = castTab();
        tapCastRow(activity, 0);
        List<String> folders = new ArrayList<>();
        for (View row : rows(activity, R.id.recycler_photo)) {
            // Each row reads as folder name followed by photo count.
            folders.add(text(row, R.id.tv_nameFolder) + " " + text(row, R.id.tv_quantity_img));
        }
        assertEquals(Arrays.asList("Screenshots 1", "Camera 2"), folders);
        // Row 1 is Camera; its first photo row is b.jpg, so the TV first fetches b, and forward
        // then shows a.
        tap(rows(activity, R.id.recycler_photo).get(1));
        tap(rows(activity, R.id.recycler_photo).get(0));
        Activity photo = started(activity);
        await(() -> tv.media().size() == 1);
        assertFetched(tv, 0, b, "image/jpeg");
        photo.findViewById(R.id.liner_forward).performClick();
        await(() -> tv.media().size() == 2);
        assertFetched(tv, 1, a, "image/jpeg");
        // Asks the app's server directly for the screenshot, which the app never showed, and
        // expects a 404 answer.
        HttpURLConnection other = (HttpURLConnection) new URL("http://" + PHONE + ":5555" + screenshot).openConnection();
        assertEquals("a photo the app did not show is not served", 404, other.getResponseCode());
    }

    @Test
    public void aVideoPlaysAndPausesOnTheTv() throws Exception {
        String video = video("Movies/v.mp4");
        connect(roku(), () -> { });
        Activity player = openVideo(video);
        assertFetched(tv, 0, video, "video/mp4");
        // playState is what the TV recorded; each tap on img_play toggles it between pause and
        // play.
        assertEquals("play", tv.playState);
        player.findViewById(R.id.img_play).performClick();
        await(() -> tv.playState.equals("pause"));
        player.findViewById(R.id.img_play).performClick();
        await(() -> tv.playState.equals("play"));
    }

    @Test
    public void aSongPlaysPausesAndTheNextPlaysOnTheTv() throws Exception {
        String one = song(1, "One", "Music/one.mp3");
        String two = song(2, "Two", "Music/two.mp3");
        connect(roku(), () -> { });
        shadowOf(app).grantPermissions(CastFragment.mediaPermissions());
        MainActivity activity = castTab();
        // Audio row: the first level lists albums, and tapping an album lists its songs.
        tapCastRow(activity, 2);
        assertEquals("Album", text(rows(activity, R.id.recycler_audio).get(0), R.id.albumName));
        tap(rows(activity, R.id.recycler_audio).get(0));
        // Two is listed first, so the player starts with Two, and forward moves on to One.
        assertEquals("Two", text(rows(activity, R.id.recycler_audio).get(0), R.id.tv_audio_name));
        tap(rows(activity, R.id.recycler_audio).get(0));
        await(() -> playing(activity));
        assertEquals("play", tv.playState);
        assertFetched(tv, 0, two, "audio/mpeg");
        // img_play pauses; img_forward then starts the other song, which the TV fetches as its
        // second media entry.
        activity.findViewById(R.id.img_play).performClick();
        await(() -> tv.playState.equals("pause"));
        activity.findViewById(R.id.img_forward).performClick();
        await(() -> playing(activity));
        assertEquals("play", tv.playState);
        assertFetched(tv, 1, one, "audio/mpeg");
    }

    @Test
    public void theVideoAndAudioListsAndTheSongPlayerGoBackOneLevelThenToTheCastTab() throws Exception {
        video("Movies/v.mp4");
        song(1, "One", "Music/one.mp3");
        connect(roku(), () -> { });
        shadowOf(app).grantPermissions(CastFragment.mediaPermissions());
        MainActivity activity = castTab();
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        // Switches to home and back to cast, so the lists are used after the tab has been selected
        // again.
        tabs.setSelectedItemId(R.id.menu_home);
        idle();
        tabs.setSelectedItemId(R.id.menu_cast);
        idle();
        tapCastRow(activity, 1);
        tap(rows(activity, R.id.recycler_video).get(0));
        // The fragment's img_back arrow goes up one level: from the folder's videos to the
        // folders, then to CastFragment.
        tap(shown(activity).requireView().findViewById(R.id.img_back));
        assertEquals("Movies", text(rows(activity, R.id.recycler_video).get(0), R.id.tv_nameFolder));
        tap(shown(activity).requireView().findViewById(R.id.img_back));
        assertTrue("the Video list's arrow returns to the tab", shown(activity) instanceof CastFragment);
        tapCastRow(activity, 2);
        tap(rows(activity, R.id.recycler_audio).get(0));
        tap(rows(activity, R.id.recycler_audio).get(0));
        await(() -> playing(activity));
        // The phone's Back walks the same levels: from the player to the songs, from the songs to
        // the albums, and from the albums to the tab.
        back(activity);
        assertEquals("Back from the player shows the album's songs", "One", text(rows(activity, R.id.recycler_audio).get(0), R.id.tv_audio_name));
        back(activity);
        assertEquals("Album", text(rows(activity, R.id.recycler_audio).get(0), R.id.albumName));
        back(activity);
        assertTrue("Back from the albums returns to the tab", shown(activity) instanceof CastFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.liner_cast).getVisibility());
        assertEquals(tv.name, ((TextView) activity.findViewById(R.id.nameDV)).getText().toString());
    }

    @Test
    public void backClosesTheTvPickerOverAFoldersVideosOrAnAlbumsSongsAndKeepsThem() throws Exception {
        video("Movies/v.mp4");
        song(1, "One", "Music/one.mp3");
        connect(roku(), () -> { });
        shadowOf(app).grantPermissions(CastFragment.mediaPermissions());
        MainActivity activity = castTab();
        tapCastRow(activity, 1);
        tap(rows(activity, R.id.recycler_video).get(0));
        // With the picker shown over the list, the first Back closes only the picker and a second
        // Back goes up one level.
        disconnectAndOpenThePicker(activity);
        back(activity);
        assertTrue("the folder's videos stay", rows(activity, R.id.recycler_video).get(0).findViewById(R.id.img_video) != null);
        back(activity);
        assertEquals("Movies", text(rows(activity, R.id.recycler_video).get(0), R.id.tv_nameFolder));
        // Reconnects and builds a fresh tab for the album half of the test.
        connect(roku(), () -> { });
        activity = castTab();
        tapCastRow(activity, 2);
        tap(rows(activity, R.id.recycler_audio).get(0));
        disconnectAndOpenThePicker(activity);
        back(activity);
        assertEquals("the album's songs stay", "One", text(rows(activity, R.id.recycler_audio).get(0), R.id.tv_audio_name));
        back(activity);
        assertEquals("Album", text(rows(activity, R.id.recycler_audio).get(0), R.id.albumName));
    }

    @Test
    public void aVideoPlaysPausesAndSeeksOnAnLgTv() throws Exception {
        String video = video("Movies/v.mp4");
        WebOsSsap webOs = new WebOsSsap();
        // A second set on its own address; it is stopped in finally because tearDown stops only
        // tv.
        StandInTv lg = new StandInTv("LG", loopback(), "[LG] webOS TV", "LG Electronics", "OLED55C1PUB").protocol(webOs);
        lg.start();
        try {
            ServiceDescription description = new ServiceDescription(WebOSTVService.FILTER, lg.uuid, lg.address);
            connect(device(lg, new WebOSTVService(description, new ServiceConfig(description))), () -> {
                // Confirms the prompt on the TV side; connect then waits for Singleton to report
                // the connection.
                await(webOs::isPrompting);
                assertTrue(webOs.confirmPrompt());
            });
            Activity player = openVideo(video);
            assertFetched(lg, 0, video, "video/mp4");
            player.findViewById(R.id.img_play).performClick();
            await(() -> lg.playState.equals("pause"));
            SeekBar seekBar = player.findViewById(R.id.seekbar_time_play);
            // With max 60000 and progress 30000, the TV must log a seek to position 30000.
            seekBar.setMax(60000);
            seekBar.setProgress(30000);
            // Calls the listener's onStopTrackingTouch directly, the point at which the player
            // sends the seek.
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
            await(() -> lg.received().contains("ssap://media.controls/seek {\"position\":30000}"));
        } finally {
            lg.stop();
        }
    }

    /** The app's main screen with its Cast tab chosen. */
    private MainActivity castTab() {
        // Each call builds a fresh MainActivity, so one built after a permission grant opens its
        // lists with that grant.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.menu_cast);
        idle();
        return activity;
    }

    /** Cast tab, Video, the video's folder, the video: its player, once the TV plays it. */
    private Activity openVideo(String video) throws Exception {
        // Grants the permissions first, so the Video row opens a list rather than
        // AccessPermissionFragment.
        shadowOf(app).grantPermissions(CastFragment.mediaPermissions());
        MainActivity activity = castTab();
        tapCastRow(activity, 1);
        // Two taps: first the folder row, then the video row inside it.
        tap(rows(activity, R.id.recycler_video).get(0));
        tap(rows(activity, R.id.recycler_video).get(0));
        Activity player = started(activity);
        await(() -> playing(player));
        return player;
    }

    /** Photo (0), Video (1) or Audio (2). */
    private static void tapCastRow(Activity activity, int row) {
        tap(rows(activity, R.id.recycler_cast).get(row).findViewById(R.id.liner_cast));
    }

    /** The rows of the list recycler on the screen shown over the Cast tab (the last one put there). */
    private static List<View> rows(Activity activity, int recycler) {
        RecyclerView list = shown(activity).requireView().findViewById(recycler);
        List<View> rows = new ArrayList<>();
        // Lists only the RecyclerView's attached children, so rows that are not laid out are left
        // out.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The screen last put over the Cast tab, or the tab itself. */
    private static Fragment shown(Activity activity) {
        // Looks in fragment_container_isNativeAds, where the Cast screens are placed, not in
        // fragment_container.
        return ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container_isNativeAds);
    }

    /** The list's cast icon: Disconnect in its dialog, then the icon again opens the TV picker over the list. */
    private static void disconnectAndOpenThePicker(Activity activity) {
        tap(shown(activity).requireView().findViewById(R.id.img_cast));
        // After the disconnect, the next tap on img_cast opens the picker instead of the dialog.
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnDisconnect));
        tap(shown(activity).requireView().findViewById(R.id.img_cast));
        assertTrue(shown(activity) instanceof DeviceFragment);
    }

    /** The phone's Back. */
    private static void back(MainActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    private static void tap(View view) {
        // Every tap idles the main looper, so the click's posted work and fragment changes are
        // done before the next read.
        view.performClick();
        idle();
    }

    /** The screen that activity started last (permission requests aside), running. */
    private static Activity started(Activity activity) throws ClassNotFoundException {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent.getComponent() == null) intent = shadowOf(activity).getNextStartedActivity();
        // Builds the Activity class named in the intent and passes it that same intent.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ConnectableDevice roku() {
        ServiceDescription description = new ServiceDescription(RokuService.FILTER, tv.uuid, tv.address);
        // Sets RokuEcp.PORT on the description, so the service talks to the test's server on that
        // port.
        description.setPort(RokuEcp.PORT);
        return device(tv, new RokuService(description, new ServiceConfig(description)));
    }

    private static ConnectableDevice device(StandInTv set, DeviceService service) {
        // set.model is passed as both the model name and the model number.
        ConnectableDevice device = new ConnectableDevice(set.address, set.name, set.model, set.model);
        device.addService(service);
        return device;
    }

    /** As DeviceAdapter connects a TV; user answers the TV's question on screen, if it asks one. */
    private void connect(ConnectableDevice device, Answer user) throws InterruptedException {
        // Cleared first, so the await below needs a new connection rather than a flag left over
        // from before.
        Singleton.getInstance().setConnected(false);
        Singleton.getInstance().handelTypeTV(device, null, 0, null, app, cmd -> { }, false, null);
        // Runs after the connection has started, so any prompt the answer confirms already exists.
        user.run();
        // Also requires the connected device to be this very object, not one from an earlier
        // connect.
        await(() -> Singleton.getInstance().isConnected() && Singleton.getInstance().getDeviceConnected() == device);
    }

    private interface Answer {
        void run() throws InterruptedException;
    }

    private static void assertFetched(StandInTv tv, int index, String path, String contentType) throws Exception {
        StandInTv.Media media = tv.media().get(index);
        // The expected URL encodes the file path but keeps its slashes: a space in the path
        // becomes %20, while a path of plain letters and slashes stays as it is.
        assertEquals("http://" + PHONE + ":5555" + Uri.encode(path, "/"), media.url);
        assertEquals(contentType, media.contentType);
        // Compares every byte the TV fetched with the file on disk.
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), media.bytes);
    }

    private String photo(String name) throws Exception {
        return register(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, new ContentValues());
    }

    private String video(String name) throws Exception {
        return register(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, new ContentValues());
    }

    private String song(long id, String title, String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media._ID, id);
        values.put(MediaStore.Audio.Media.TITLE, title);
        // A 180000 ms duration; every song shares ALBUM_ID 7 and the ALBUM name Album, so they
        // group into one album row.
        values.put(MediaStore.Audio.Media.DURATION, 180000L);
        values.put(MediaStore.Audio.Media.ALBUM_ID, 7L);
        values.put(MediaStore.Audio.Media.ALBUM, "Album");
        values.put(MediaStore.Audio.Media.ARTIST, "Artist");
        return register(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, name, values);
    }

    /** A file of its own bytes (its name, repeated), registered in MediaStore under uri. */
    private String register(Uri uri, String name, ContentValues values) throws Exception {
        File file = new File(dir.getRoot(), name);
        file.getParentFile().mkdirs();
        // The contents are the name repeated 100 times, so every file differs and a mixed-up fetch
        // fails the byte check; Music/one.mp3 gives 1300 bytes.
        Files.write(file.toPath(), name.repeat(100).getBytes());
        // DATA holds the file's path, which register also returns and which assertFetched later
        // expects in the served URL.
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        app.getContentResolver().insert(uri, values);
        return file.getPath();
    }

    /** The player shows its pause button: the TV answered that it plays. */
    private static boolean playing(Activity activity) {
        ImageView play = activity.findViewById(R.id.img_play);
        // getCreatedFromResId checks which resource the drawable came from; a null view means the
        // screen has no player.
        return play != null && shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.ic_pause;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String loopback() {
        return "127.0.0." + (100 + (int) (Math.random() * 100));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 25 ms sleep followed by an idle, about 5 s; the final assert fails
        // if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
