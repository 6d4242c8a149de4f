package com.elvebex.universalremote.view;

import com.elvebex.universalremote.TestApp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.roku.RokuService;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.adapter.FolderImageAdapter;
import com.elvebex.universalremote.model.AudioFile;
import com.elvebex.universalremote.util.AndroidHTTPServer;
import com.elvebex.universalremote.util.MediaManager;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.view.fragment.PlayAudioFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import tvstandin.StandInTv;
import tvstandin.StandInTvs;

/** Casting the phone's photos, videos and songs to the Roku stand-in, which fetches them from the app. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private static boolean serverStarted;
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final StandInTv tv = StandInTvs.ROKU;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestApp.start();
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        Singleton.getInstance().initContext(app);
        if (!serverStarted) new AndroidHTTPServer(5555).start();
        serverStarted = true;
        tv.start();
    }

    @After
    public void tearDown() {
        Singleton.getInstance().disconnectDevice();
        Singleton.getInstance().setConnected(false);
        tv.clearReceived();
        tv.stop();
    }

    @Test
    public void photoFoldersAreListedWithTheirCounts() throws Exception {
        photo("DCIM/Camera/a.jpg");
        photo("DCIM/Camera/b.jpg");
        photo("Pictures/Screenshots/c.png");
        FolderImageAdapter adapter = new FolderImageAdapter(app, MediaManager.INSTANCE.getAllPhotoFolders());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
            adapter.onBindViewHolder((FolderImageAdapter.FolderViewHolder) holder, i);
            rows.add(text(holder.itemView, R.id.tv_nameFolder) + " " + text(holder.itemView, R.id.tv_quantity_img));
        }
        assertEquals(Arrays.asList("Screenshots 1", "Camera 2"), rows);
    }

    @Test
    public void aPhotoAndTheNextAreShownOnTheTvFromTheAppsServer() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(photo("DCIM/Camera/a.jpg"), photo("DCIM/Camera/b.jpg")));
        String notCast = photo("DCIM/Camera/c.jpg");
        connect();
        PlayImageActivity activity = Robolectric.buildActivity(PlayImageActivity.class,
                PlayImageActivity.newIntent(app, paths, 0)).setup().get();
        await(() -> tv.media().size() == 1);
        assertFetched(0, paths.get(0), "image/jpeg");
        activity.findViewById(R.id.liner_forward).performClick();
        await(() -> tv.media().size() == 2);
        assertFetched(1, paths.get(1), "image/jpeg");
        HttpURLConnection other = (HttpURLConnection) new URL("http://127.0.0.1:5555" + notCast).openConnection();
        assertEquals("a file the app did not cast is not served", 404, other.getResponseCode());
    }

    @Test
    public void aVideoPlaysAndPausesOnTheTv() throws Exception {
        String video = file("DCIM/Camera/v.mp4");
        connect();
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class,
                PlayVideoActivity.newIntent(app, video)).setup().get();
        await(() -> playing(activity));
        assertEquals("play", tv.playState);
        assertFetched(0, video, "video/mp4");
        activity.findViewById(R.id.img_play).performClick();
        await(() -> tv.playState.equals("pause"));
        activity.findViewById(R.id.img_play).performClick();
        await(() -> tv.playState.equals("play"));
    }

    @Test
    public void aSongPlaysPausesAndTheNextPlaysOnTheTv() throws Exception {
        song(1, "One", "Music/one.mp3");
        song(2, "Two", "Music/two.mp3");
        connect();
        ArrayList<AudioFile> songs = new ArrayList<>(MediaManager.INSTANCE.getAudioFiles(MediaManager.INSTANCE.getAllAlbums().get(0)));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PlayAudioFragment.newInstance(songs, 0))
                .commitNow();
        await(() -> playing(activity));
        assertEquals("play", tv.playState);
        assertFetched(0, songs.get(0).getData(), "audio/mpeg");
        activity.findViewById(R.id.img_play).performClick();
        await(() -> tv.playState.equals("pause"));
        activity.findViewById(R.id.img_forward).performClick();
        await(() -> playing(activity));
        assertEquals("play", tv.playState);
        assertFetched(1, songs.get(1).getData(), "audio/mpeg");
    }

    @Test
    public void aVideoPlaysPausesAndSeeksOnAnLgTv() throws Exception {
        String video = file("Movies/v.mp4");
        StandInTv lg = StandInTvs.LG;
        DiscoveryManager.init(app);
        lg.start();
        try {
            ServiceDescription description = new ServiceDescription(WebOSTVService.FILTER, lg.uuid, lg.address);
            ConnectableDevice device = new ConnectableDevice(lg.address, lg.name, lg.model, lg.model);
            device.addService(new WebOSTVService(description, new ServiceConfig(description)));
            connect(device, () -> {
                await(StandInTvs.WEBOS::isPrompting);
                assertTrue(StandInTvs.WEBOS.confirmPrompt());
            });
            PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class,
                    PlayVideoActivity.newIntent(app, video)).setup().get();
            await(() -> playing(activity));
            assertFetched(lg, 0, video, "video/mp4");
            activity.findViewById(R.id.img_play).performClick();
            await(() -> lg.playState.equals("pause"));
            SeekBar seekBar = activity.findViewById(R.id.seekbar_time_play);
            seekBar.setMax(60000);
            seekBar.setProgress(30000);
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
            await(() -> lg.received().contains("ssap://media.controls/seek {\"position\":30000}"));
        } finally {
            lg.clearReceived();
            lg.stop();
        }
    }

    /** The connected TV is the Roku stand-in, joined as the app joins one. */
    private void connect() throws InterruptedException {
        ServiceDescription description = new ServiceDescription(RokuService.FILTER, tv.uuid, tv.address);
        description.setPort(8060);
        ConnectableDevice device = new ConnectableDevice(tv.address, tv.name, tv.model, tv.model);
        device.addService(new RokuService(description, new ServiceConfig(description)));
        connect(device, () -> { });
    }

    /** As DeviceAdapter connects a TV; user answers the TV's question on screen, if it asks one. */
    private void connect(ConnectableDevice device, Answer user) throws InterruptedException {
        Singleton.getInstance().setConnected(false);
        Singleton.getInstance().handelTypeTV(device, null, 0, null, app, cmd -> { }, false, null);
        user.run();
        await(() -> Singleton.getInstance().isConnected() && Singleton.getInstance().getDeviceConnected() == device);
    }

    private interface Answer {
        void run() throws InterruptedException;
    }

    private void assertFetched(int index, String path, String contentType) throws Exception {
        assertFetched(tv, index, path, contentType);
    }

    private static void assertFetched(StandInTv tv, int index, String path, String contentType) throws Exception {
        StandInTv.Media media = tv.media().get(index);
        assertEquals("http://127.0.0.1:5555" + Uri.encode(path, "/"), media.url);
        assertEquals(contentType, media.contentType);
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), media.bytes);
    }

    private String photo(String name) throws Exception {
        return register(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file(name), new ContentValues());
    }

    private void song(long id, String title, String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media._ID, id);
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.DURATION, 180000L);
        values.put(MediaStore.Audio.Media.ALBUM_ID, 7L);
        values.put(MediaStore.Audio.Media.ALBUM, "Album");
        values.put(MediaStore.Audio.Media.ARTIST, "Artist");
        register(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file(name), values);
    }

    private String register(Uri uri, String path, ContentValues values) {
        values.put(MediaStore.MediaColumns.DATA, path);
        app.getContentResolver().insert(uri, values);
        return path;
    }

    /** A file of its own bytes (its name, repeated). */
    private String file(String name) throws Exception {
        File file = new File(dir.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), name.repeat(100).getBytes());
        return file.getPath();
    }

    /** The player shows its pause button: the TV answered that it plays. */
    private static boolean playing(android.app.Activity activity) {
        ImageView play = activity.findViewById(R.id.img_play);
        return shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.ic_pause;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
