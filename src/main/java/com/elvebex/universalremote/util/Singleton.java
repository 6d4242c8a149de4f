/*
 * Holds one process-wide instance that screens read and write: the brand, name and address of the
 * TV being connected, its live session objects, and purchase and ad flags kept as plain fields.
 * handelTypeTV sorts a discovered ConnectableDevice by brand with getTypeTV, records its address,
 * and branches to that brand's connect path. Each path ends in a wrapped listener that runs on the
 * main thread, sets connected and the name, and tells the caller. The send methods then pick the
 * brand's channel: ConnectSDK capabilities for Roku and LG, the Samsung WebSocket, HTTP over the
 * shared client, or the Android TV remote. Only connected, samsungSocket and failedAddress are
 * volatile; the other fields have no synchronization.
 */
package com.elvebex.universalremote.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;
import com.connectsdk.core.AppInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.FireTVService;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.roku.AndroidService;
import com.connectsdk.service.roku.NewAndroidService;
import com.connectsdk.service.roku.RokuService;
import com.connectsdk.service.roku.VizioService;
import com.elvebex.AndroidRemoteTv;
import com.elvebex.remote.Remotemessage;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.database.DeviceDao;
import com.elvebex.universalremote.deviceService.AndroidTv;
import com.elvebex.universalremote.deviceService.FireTv;
import com.elvebex.universalremote.deviceService.Vizio;
import com.elvebex.universalremote.model.AppInfoSamsung;
import com.elvebex.universalremote.model.Device;
import com.elvebex.universalremote.notifiSocket.RelationshipWebSocket;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The process-wide state of the remote: the connected TV (brand, name, address and its session),
 * the purchase, ad and screen flags, and the per-brand send calls the screens use. Kotlin reaches
 * it as {@code Singleton.getInstance()} or {@code Singleton.instance}, Java as
 * {@code Singleton.Companion.getInstance()}.
 */
public final class Singleton {
    private static final String TAG = "Singleton";

    /**
     * Created when the class loads, so getInstance and Companion.getInstance always return this
     * same object with no locking.
     */
    public static final Singleton instance = new Singleton();
    public static final Companion Companion = new Companion();

    public static Singleton getInstance() {
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public Singleton getInstance() {
            return instance;
        }
    }

    /** A TV's apps from a ConnectSDK launcher, with the address and name of the TV. */
    public interface GetImageCallback {
        void onSuccess(List<? extends AppInfo> appList, String ipAddress, String name);

        void onError(ServiceCommandError error, String ipAddress, String name);
    }

    /** An LG TV's apps as the JSON objects webOS lists them with. */
    public interface GetImageCallbackLG {
        void onSuccess(JSONArray appList, String ipAddress, String name);

        void onError(ServiceCommandError error, String ipAddress, String name);
    }

    /** Hears of each ConnectSDK TV (Roku, LG) as it starts to connect: MainActivity's pairing dialogs. */
    public interface DevicePickListener {
        void onDevicePicked(ConnectableDevice device);
    }

    /** Samsung's REST application API (port 8001) of the connected TV. */
    public static final class SamsungApiClient {
        /**
         * Created eagerly, so there is one cached Retrofit service per process.
         */
        public static final SamsungApiClient INSTANCE = new SamsungApiClient();
        private String baseUrl;
        private SamsungApiService service;

        private SamsungApiClient() {
        }

        public synchronized SamsungApiService getService() {
            String url = "http://" + instance.ipAddress + ":8001/";
            if (service == null || !url.equals(baseUrl)) {
                baseUrl = url;
                service = new Retrofit.Builder().baseUrl(url).client(instance.client)
                        .addConverterFactory(GsonConverterFactory.create()).build().create(SamsungApiService.class);
            }
            return service;
        }
    }

    public interface SamsungApiService {
        /**
         * Retrofit resolves this relative path against the base URL, which ends in a slash, and
         * URL-encodes appId into the path.
         */
        @GET("api/v2/applications/{appId}")
        Call<AppInfoSamsung> getAppInfo(@Path("appId") String appId);
    }

    /** Shared by every brand's HTTP(S) calls; it accepts the TVs' self-signed certificates. */
    private final qe.v_2 client = new qe.v_2(new OkHttpClient.Builder()
            .sslSocketFactory(TrustConnection.INSTANCE.createUnsafeSSLSocketFactory(), new TrustConnection.TrustAllCerts())
            .hostnameVerifier((hostname, session) -> true));

    /**
     * Set on the main thread by handelTypeTV's wrapper, cleared by connectDevice's disconnect
     * callback, and read by any thread. Volatile makes each write visible to other readers.
     */
    private volatile boolean connected;
    /**
     * Stays Roku until the first handelTypeTV call sorts a device.
     */
    private NameDevice typeDevice = NameDevice.Roku;
    /**
     * Never null: setNameDevice maps null to an empty string, which keeps the NonNull getter
     * honest.
     */
    private String nameDevice = "";
    /**
     * Never null: handelTypeTV stores an empty string when the device has no address.
     */
    private String ipAddress = "";
    /**
     * Set by connectAndroidTv when an Android TV connect starts, and cleared by disconnectDevice.
     */
    private AndroidRemoteTv androidRemoteTv;
    /**
     * Only connectDevice's ready callback sets this, so it stays null for Samsung, Fire TV, Vizio
     * and Android TV. Any capability call then finds nothing to send to.
     */
    private ConnectableDevice deviceConnected;
    private ConnectableDevice deviceSamSungFist;
    /**
     * One listener only: the setter replaces any earlier one.
     */
    private DevicePickListener devicePickListener;
    /** The Samsung TV's remote-control WebSocket: the pairing channel, then the one with the token. */
    private volatile RelationshipWebSocket samsungSocket;
    /** The address whose last connect attempt failed (read by handelTypeTV's second pass). */
    private volatile String failedAddress;

    /**
     * Written by both setPurchaseSuccess and setPurchase.
     */
    private boolean purchaseSuccess;
    private boolean purchaseAds;
    private boolean devicePurchase;
    private boolean handleDevice;
    /**
     * Starts true; every other flag here starts false.
     */
    private boolean loadAds = true;
    private boolean loadAdsOnBack;
    private boolean loadBannerAds;
    private boolean loadInterstitalAds;
    private int numberLoadInterstitalAds;
    private boolean statusLoadAppOpenAd;
    private boolean clickShopOrPeremium;
    private boolean openPurchasesActivity;
    private boolean hasStartedPurchasesActivity;
    private boolean checkBackPurchaseSuccess;
    private boolean checkPermission;
    private boolean showOpenAds;
    private boolean showRating;
    /**
     * Final, and the getter hands out the live list, so callers change this same list in place.
     */
    private final List<ProductDetails> constList = new ArrayList<>();
    private ProductDetails productDetail;

    /**
     * Each contains or add locks on its own, so a caller that checks and then adds holds no lock
     * between the two steps.
     */
    private final List<String> listBitmap = Collections.synchronizedList(new ArrayList<>());
    private final List<AppInfoSamsung> listAppSamSung = Collections.synchronizedList(new ArrayList<>());
    private boolean loaderDataApi;

    /**
     * Weak references keep this object from holding a context or activity alive; get() returns
     * null once the referent has been collected.
     */
    private WeakReference<Context> contextApp;
    private WeakReference<Activity> activity;

    private Singleton() {
    }

    // ---- connection state ----

    public boolean isConnected() {
        return connected;
    }

    /** The same flag for Kotlin callers that write it as {@code connected}. */
    public boolean getConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** Nothing sets a flag of this name: the screens that gate keys on it read the connected flag. */
    public boolean isConnectedCustom() {
        return connected;
    }

    @NonNull
    public NameDevice getTypeDevice() {
        return typeDevice;
    }

    @NonNull
    public String getNameDevice() {
        return nameDevice;
    }

    public void setNameDevice(String nameDevice) {
        this.nameDevice = nameDevice == null ? "" : nameDevice;
    }

    @NonNull
    public String getIpAddress() {
        return ipAddress;
    }

    public qe.v_2 getClient() {
        return client;
    }

    public AndroidRemoteTv getAndroidRemoteTv() {
        return androidRemoteTv;
    }

    public ConnectableDevice getDeviceConnected() {
        return deviceConnected;
    }

    public ConnectableDevice getDeviceSamSungFist() {
        return deviceSamSungFist;
    }

    public void setDeviceSamSungFist(ConnectableDevice deviceSamSungFist) {
        this.deviceSamSungFist = deviceSamSungFist;
    }

    public void setDevicePickListener(DevicePickListener devicePickListener) {
        this.devicePickListener = devicePickListener;
    }

    // ---- purchase and ads ----

    public boolean isPurchaseSuccess() {
        return purchaseSuccess;
    }

    public void setPurchaseSuccess(boolean purchaseSuccess) {
        this.purchaseSuccess = purchaseSuccess;
    }

    /** The purchase restore's name for the premium flag: the same value as isPurchaseSuccess. */
    public void setPurchase(boolean purchase) {
        this.purchaseSuccess = purchase;
    }

    public void setPurchaseAds(boolean purchaseAds) {
        this.purchaseAds = purchaseAds;
    }

    public void setDevicePurchase(boolean devicePurchase) {
        this.devicePurchase = devicePurchase;
    }

    public boolean isHandleDevice() {
        return handleDevice;
    }

    public void setHandleDevice(boolean handleDevice) {
        this.handleDevice = handleDevice;
    }

    public boolean isLoadAds() {
        return loadAds;
    }

    public void setLoadAds(boolean loadAds) {
        this.loadAds = loadAds;
    }

    public boolean isLoadAdsOnBack() {
        return loadAdsOnBack;
    }

    public void setLoadAdsOnBack(boolean loadAdsOnBack) {
        this.loadAdsOnBack = loadAdsOnBack;
    }

    public boolean isLoadBannerAds() {
        return loadBannerAds;
    }

    public void setLoadBannerAds(boolean loadBannerAds) {
        this.loadBannerAds = loadBannerAds;
    }

    public boolean isLoadInterstitalAds() {
        return loadInterstitalAds;
    }

    public void setLoadInterstitalAds(boolean loadInterstitalAds) {
        this.loadInterstitalAds = loadInterstitalAds;
    }

    public int getNumberLoadInterstitalAds() {
        return numberLoadInterstitalAds;
    }

    public void setNumberLoadInterstitalAds(int numberLoadInterstitalAds) {
        this.numberLoadInterstitalAds = numberLoadInterstitalAds;
    }

    public boolean getStatusLoadAppOpenAd() {
        return statusLoadAppOpenAd;
    }

    public void setStatusLoadAppOpenAd(boolean statusLoadAppOpenAd) {
        this.statusLoadAppOpenAd = statusLoadAppOpenAd;
    }

    public boolean isClickShopOrPeremium() {
        return clickShopOrPeremium;
    }

    /** The same flag for Kotlin callers that write it as {@code clickShopOrPeremium}. */
    public boolean getClickShopOrPeremium() {
        return clickShopOrPeremium;
    }

    public void setClickShopOrPeremium(boolean clickShopOrPeremium) {
        this.clickShopOrPeremium = clickShopOrPeremium;
    }

    public boolean isOpenPurchasesActivity() {
        return openPurchasesActivity;
    }

    public void setOpenPurchasesActivity(boolean openPurchasesActivity) {
        this.openPurchasesActivity = openPurchasesActivity;
    }

    public boolean isHasStartedPurchasesActivity() {
        return hasStartedPurchasesActivity;
    }

    public void setHasStartedPurchasesActivity(boolean hasStartedPurchasesActivity) {
        this.hasStartedPurchasesActivity = hasStartedPurchasesActivity;
    }

    public boolean isCheckBackPurchaseSuccess() {
        return checkBackPurchaseSuccess;
    }

    public void setCheckBackPurchaseSuccess(boolean checkBackPurchaseSuccess) {
        this.checkBackPurchaseSuccess = checkBackPurchaseSuccess;
    }

    public boolean isCheckPermission() {
        return checkPermission;
    }

    public void setCheckPermission(boolean checkPermission) {
        this.checkPermission = checkPermission;
    }

    public boolean isShowOpenAds() {
        return showOpenAds;
    }

    public void setShowOpenAds(boolean showOpenAds) {
        this.showOpenAds = showOpenAds;
    }

    public boolean isShowRating() {
        return showRating;
    }

    public void setShowRating(boolean showRating) {
        this.showRating = showRating;
    }

    /** The no-ads offers shown on Back; nothing loads them, so Back shows the exit popup. */
    public List<ProductDetails> getConstList() {
        return constList;
    }

    public ProductDetails getProductDetail() {
        return productDetail;
    }

    // ---- media to cast and the Samsung app list ----

    public boolean containsBitmap(String path) {
        return listBitmap.contains(path);
    }

    public void addBitmap(String path) {
        listBitmap.add(path);
    }

    public List<AppInfoSamsung> getListAppSamSung() {
        return listAppSamSung;
    }

    public boolean getLoaderDataApi() {
        return loaderDataApi;
    }

    public void setLoaderDataApiFlag(boolean loaderDataApi) {
        this.loaderDataApi = loaderDataApi;
    }

    // ---- context holders ----

    public WeakReference<Context> getContextApp() {
        return contextApp;
    }

    public void initContext(Context context) {
        // Keeps the application context, which lives as long as the process, rather than whichever
        // activity passed itself in.
        this.contextApp = new WeakReference<>(context.getApplicationContext());
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * Null before initContext is first called, or if the referent has been cleared.
     */
    private Context context() {
        return contextApp != null ? contextApp.get() : null;
    }

    // ---- finding and connecting a TV ----

    /** The brand of a discovered TV: by the service discovery matched, else by its names. */
    @NonNull
    public NameDevice getTypeTV(ConnectableDevice device) {
        // Services are checked in list order and the first one of a known class wins. A device
        // whose first matching service is a RokuService is Roku, even if a WebOSTVService comes
        // later in the list.
        for (DeviceService service : device.getServices()) {
            if (service instanceof RokuService) return NameDevice.Roku;
            if (service instanceof WebOSTVService) return NameDevice.LG;
            if (service instanceof FireTVService) return NameDevice.Amazon;
            if (service instanceof VizioService) return NameDevice.Vizio;
            if (service instanceof AndroidService || service instanceof NewAndroidService) return NameDevice.AndroidTv;
        }
        // Java string concatenation turns a missing manufacturer, name or model into the text
        // "null". Lower-casing with Locale.ROOT keeps the match independent of the phone's
        // language.
        String names = (device.getManufacturer() + " " + device.getFriendlyName() + " " + device.getModelName()).toLowerCase(Locale.ROOT);
        // Enum declaration order breaks ties: the first type whose value appears anywhere in the
        // joined names is chosen.
        for (NameDevice type : NameDevice.values()) {
            if (names.contains(type.getValue())) return type;
        }
        // No service class and no name matched, so the device is treated as an Android TV.
        return NameDevice.AndroidTv;
    }

    /**
     * Starts the connect flow of the TV's brand; on success the TV becomes the connected one and
     * listener.onBlack(0) shows its home screen (on the main thread). DeviceAdapter calls this a
     * second time 500 ms later with checkErrorConnect: that pass starts nothing and throws
     * NoSuchElementException when the attempt has already failed (the adapter then says the TV is
     * off or turning on).
     */
    public void handelTypeTV(ConnectableDevice device, DeviceDao dao, int count, Dialog dialog, Context context,
                             OnBlackListener listener, boolean checkErrorConnect, ProgressBar progressBar) {
        // May be null; the checks and the stored address below allow for that.
        String address = device.getIpAddress();
        if (checkErrorConnect) {
            RelationshipWebSocket socket = samsungSocket;
            // A Samsung connect counts as failed once its socket has closed, since that socket
            // reports no other failure here.
            if (typeDevice == NameDevice.Samsung && socket != null && socket.isClosed()) {
                throw new NoSuchElementException("the Samsung TV at " + address + " closed the connection");
            }
            // A null address never equals failedAddress, so that pass returns without throwing.
            if (address != null && address.equals(failedAddress)) {
                throw new NoSuchElementException("connect to " + address + " failed");
            }
            // No failure has been seen yet, so the attempt is taken as still in progress.
            return;
        }
        // Clears the mark of an earlier failure, so retrying the same address is not failed at
        // once by stale state.
        failedAddress = null;
        typeDevice = getTypeTV(device);
        ipAddress = address == null ? "" : address;
        // Captured now, so a later success names this device even if another one has been handled
        // in between.
        String name = device.getFriendlyName();
        // Whatever thread a brand's code reports success on, the flag, the name and the caller's
        // listener are set on the main thread. connected is set before the listener runs, so the
        // home screen it opens already sees the TV as connected.
        OnBlackListener onConnected = cmd -> new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            setNameDevice(name);
            if (listener != null) listener.onBlack(cmd);
        });
        switch (typeDevice) {
            case Roku:
            case LG:
                connectDevice(device, onConnected);
                break;
            case Amazon:
                FireTv fireTv = new FireTv(onConnected, true);
                // A count above zero takes the brand's path for a TV connected before, as with
                // Samsung's stored token and Android TV's stored certificate. Zero takes the
                // first-time path.
                if (count > 0) {
                    fireTv.showActiveFireTvConnect(ipAddress, client, context);
                } else {
                    fireTv.showActiveFireTv(ipAddress, client, context);
                }
                break;
            case Vizio:
                new Vizio().connectVizio(client, context, ipAddress, onConnected);
                break;
            case AndroidTv:
                connectAndroidTv(context, dao, count, name, progressBar, onConnected);
                break;
            case Samsung:
                // Kept before the socket opens, so getDeviceSamSungFist names the TV during
                // pairing as well.
                deviceSamSungFist = device;
                if (count > 0) {
                    checkTokenSamsung(device, dao, count, dialog, onConnected, false);
                } else {
                    // a first pairing: the TV asks its user, the connect dialog counts down meanwhile
                    if (dialog != null) dialog.show();
                    // A null token leaves the token parameter out of the URI, so the TV asks its
                    // user to allow the app.
                    openSamsungSocket(device, null, dialog, onConnected);
                }
                break;
        }
    }

    /** Roku and LG: the ConnectSDK device, whose services speak the TV's protocol. */
    private void connectDevice(ConnectableDevice device, OnBlackListener onConnected) {
        // The listener is added before connect(), so a ready or failed event that comes quickly is
        // not missed.
        device.addListener(new ConnectableDeviceListener() {
            @Override
            public void onDeviceReady(ConnectableDevice ready) {
                // The ConnectSDK device becomes the target of every capability call.
                deviceConnected = ready;
                onConnected.onBlack(0);
            }

            @Override
            public void onDeviceDisconnected(ConnectableDevice gone) {
                // A finished listener detaches itself, so later connects to the same device do not
                // pile up old listeners.
                gone.removeListener(this);
                // Compared by identity, so another device disconnecting leaves the current TV's
                // state alone.
                if (gone == deviceConnected) {
                    deviceConnected = null;
                    connected = false;
                }
            }

            @Override
            public void onPairingRequired(ConnectableDevice waiting, DeviceService service, DeviceService.PairingType pairingType) {
                Log.d(TAG, "onPairingRequired: " + pairingType);
            }

            @Override
            public void onCapabilityUpdated(ConnectableDevice changed, List<String> added, List<String> removed) {
            }

            @Override
            public void onConnectionFailed(ConnectableDevice failed, ServiceCommandError error) {
                failed.removeListener(this);
                // Recorded for handelTypeTV's second pass, which throws for this address.
                failedAddress = failed.getIpAddress();
                Log.e(TAG, "connect failed: " + failed.getIpAddress(), error);
            }
        });
        // Told before connect(), so the pairing dialog can be ready before ConnectSDK asks for a
        // code.
        if (devicePickListener != null) devicePickListener.onDevicePicked(device);
        device.connect();
    }

    /**
     * Android TV: pairing with the code the TV shows (entered in the pairing dialog, handed on by
     * SingletonCallback), or, for a TV paired before (stored in devices), the stored certificate.
     */
    private void connectAndroidTv(Context context, DeviceDao dao, int count, String name, ProgressBar progressBar,
                                  OnBlackListener onConnected) {
        // Each connect builds a fresh AndroidTv, and its remote becomes the one disconnectDevice
        // and sendTextAndroid use.
        AndroidTv androidTv = new AndroidTv(context);
        androidRemoteTv = androidTv.getAndroidRemoteTv();
        // Captured, because the callbacks run later, when the ipAddress field may already name
        // another TV.
        String address = ipAddress;
        kotlin.jvm.functions.Function0<Unit> done = () -> {
            // Inserts a row only when none exists for this address, so reconnecting adds no
            // duplicates. An existing row's dates are left unchanged here.
            if (dao.countDevicesWithAddress(address) == 0) {
                Device device = new Device();
                device.setAddress(address);
                device.setName(name);
                device.setTypeDevice(NameDevice.AndroidTv.getValue());
                device.setTypeConnect("handwork");
                // On a first insert the first and last connect times hold the same instant.
                device.setFirstDateConnect(System.currentTimeMillis());
                device.setLastDateConnect(System.currentTimeMillis());
                dao.insert(device);
            }
            // Posted because view changes belong on the main thread, whichever thread the pairing
            // reports from.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
            });
            // onConnected posts to the main thread itself, so it can be called from here directly.
            onConnected.onBlack(0);
            return Unit.INSTANCE;
        };
        // A failure is told as the other brands' are: DeviceAdapter's second pass says the TV is off.
        kotlin.jvm.functions.Function0<Unit> failed = () -> {
            failedAddress = address;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
            });
            return Unit.INSTANCE;
        };
        // A TV connected before reconnects with the stored certificate and shows no pairing
        // dialog.
        if (count > 0) {
            androidTv.autoconnect(address, failed, done);
            return;
        }
        // Shared by the dialog's close action and the code submission; it records whether a code
        // has already gone to the TV.
        Ref.BooleanRef pinSent = new Ref.BooleanRef();
        SingletonCallback submit = new SingletonCallback(context, pinSent, androidTv, this, progressBar);
        // The first callback runs when the TV is showing its code, and it opens the dialog on the
        // main thread.
        androidTv.connectTv(address, () -> {
            new Handler(Looper.getMainLooper()).post(() -> showPairingDialog(context, androidTv, pinSent, submit));
            return Unit.INSTANCE;
        }, failed, done);
    }

    /** DialogManager's pairing dialog; closed without a code, it ends the pairing that waits for one. */
    private void showPairingDialog(Context context, AndroidTv androidTv, Ref.BooleanRef pinSent, SingletonCallback submit) {
        DialogManager.INSTANCE.showParingMessageDialog(context, context.getString(R.string.enter_pairing_code_on_tv),
                pin -> (Unit) submit.invoke(pin == null ? "" : pin),
                () -> Unit.INSTANCE,
                () -> {
                    // Skipped once a code has been sent, so closing the dialog after submitting
                    // does not send a second, empty secret.
                    if (!pinSent.element) androidTv.getAndroidRemoteTv().sendSecret("");
                    return Unit.INSTANCE;
                });
    }

    /** The code typed in the Android TV pairing dialog, handed to the pairing that waits for it. */
    public static Unit submitPinCode(Ref.BooleanRef pinSent, AndroidTv device, Singleton singleton,
                                     ProgressBar progressBar, Context context, String pinCode) {
        // Set before sending, so a dialog that closes at the same moment does not also send an
        // empty secret.
        pinSent.element = true;
        // Shown until the pairing's done or failed callback hides it again.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        device.getAndroidRemoteTv().sendSecret(pinCode);
        return Unit.INSTANCE;
    }

    /**
     * Samsung: opens the remote-control channel with the token stored for the TV (granted on its
     * first pairing); the TV's answer reaches RelationshipWebSocket, which updates the stored
     * device, dismisses the dialog and calls listener.onBlack(0). Keys and text go on this channel.
     */
    public void checkTokenSamsung(ConnectableDevice device, DeviceDao dao, int count, Dialog dialog,
                                  OnBlackListener listener, boolean checkErrorConnect) {
        // With no stored token for the address, getTokenByAddress's result leaves the token out of
        // the URI, and the TV asks for pairing again.
        openSamsungSocket(device, dao.getTokenByAddress(device.getIpAddress()), dialog, listener);
    }

    private void openSamsungSocket(ConnectableDevice device, String token, Dialog dialog, OnBlackListener listener) {
        // The channel takes the client's name in Base64. NO_WRAP keeps line breaks out of the
        // encoded text, so the URI stays on one line.
        String name = android.util.Base64.encodeToString("Universal Remote".getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
        // Port 8002 over wss. With token T the query reads name=<encoded name>&token=T; with no
        // token it ends after the name.
        URI uri = URI.create("wss://" + device.getIpAddress() + ":8002/api/v2/channels/samsung.remote.control?name=" + name
                + (token == null || token.isEmpty() ? "" : "&token=" + token));
        RelationshipWebSocket socket = new RelationshipWebSocket(uri, device.getModelName(), device.getFriendlyName(),
                NameDevice.Samsung.getValue(), device.getIpAddress(), listener, dialog);
        socket.setSocketFactory(TrustConnection.INSTANCE.createUnsafeSSLSocketFactory());
        // The new socket is published before the old one closes, so sendSamsung and the
        // second-pass isClosed check never see the closing socket.
        RelationshipWebSocket previous = samsungSocket;
        samsungSocket = socket;
        if (previous != null) previous.close();
        socket.connect();
    }

    /** Ends the connected TV's session (ConnectSDK device, Android TV remote). */
    public void disconnectDevice() {
        // Each session field is cleared before its session is closed, so sends from other threads
        // stop finding it.
        ConnectableDevice device = deviceConnected;
        deviceConnected = null;
        if (device != null) device.disconnect();
        RelationshipWebSocket socket = samsungSocket;
        samsungSocket = null;
        if (socket != null) socket.close();
        AndroidRemoteTv remote = androidRemoteTv;
        androidRemoteTv = null;
        // The Android TV remote disconnects on the pool, keeping its network work off the caller's
        // thread.
        if (remote != null) RunUtil.runInBackground(remote::disconnect);
    }

    // ---- sending to the connected TV ----

    private <T> T capability(Class<T> type, String what) {
        // Gives null when no ConnectSDK device is connected, which is the case for Samsung, Fire
        // TV, Vizio and Android TV, or when the TV lacks the capability. Every caller checks for
        // null and then does nothing.
        T control = deviceConnected != null ? deviceConnected.getCapability(type) : null;
        if (control == null) Log.e(TAG, what + ": the connected TV offers no " + type.getSimpleName());
        return control;
    }

    /**
     * Successes are ignored and failures are only logged, so the caller hears nothing either way.
     */
    private static <T> ResponseListener<T> logErrors(String what) {
        return new ResponseListener<T>() {
            @Override
            public void onSuccess(T object) {
            }

            @Override
            public void onError(ServiceCommandError error) {
                Log.e(TAG, what + " failed", error);
            }
        };
    }

    /** Presses a key (Roku or LG name) on the connected TV. */
    public void getService(String key) {
        KeyControl keyControl = capability(KeyControl.class, "getService");
        // The key name is passed to ConnectSDK as it stands, so it must be a name that brand's
        // KeyControl understands.
        if (keyControl != null) keyControl.sendKeyCode(key, logErrors("key " + key));
    }

    /** Roku and LG text. */
    public void sendText(String text) {
        TextInputControl input = capability(TextInputControl.class, "sendText");
        // No response listener is passed, so a failed send goes unreported.
        if (input != null) input.sendText(text);
    }

    public void deleteText() {
        TextInputControl input = capability(TextInputControl.class, "deleteText");
        if (input != null) input.sendDelete();
    }

    /** Starts an app by its id on the connected Roku or LG TV. */
    public void openAppOnTV(String appId) {
        Launcher launcher = capability(Launcher.class, "openAppOnTV");
        if (launcher != null) launcher.launchApp(appId, logErrors("launch " + appId));
    }

    /**
     * Shows a photo, or plays a video or song, of the phone on the connected Roku or LG TV: the TV
     * fetches it from AndroidHTTPServer. The listener hears of the launch (with its MediaControl).
     */
    public void castMedia(String path, String title, MediaPlayer.LaunchListener listener) {
        MediaPlayer player = capability(MediaPlayer.class, "castMedia");
        if (player == null) {
            // The caller's listener still hears back, through a code-0 error, so its UI does not
            // wait for a launch that never comes.
            listener.onError(new ServiceCommandError(0, "the TV cannot play media"));
            return;
        }
        String url = AndroidHTTPServer.getUrl(path);
        String mimeType = AndroidHTTPServer.getMimeTypeForFile(path);
        // Images go to displayImage and everything else to playMedia with looping off. The
        // description and icon are left empty in both.
        if (mimeType.startsWith("image/")) {
            player.displayImage(url, mimeType, title, "", "", listener);
        } else {
            player.playMedia(url, mimeType, title, "", "", false, listener);
        }
    }

    public void getImage(GetImageCallback callback) {
        Launcher launcher = capability(Launcher.class, "getImage");
        if (launcher == null) {
            // The address and name are read from the fields when the answer arrives, not when the
            // request was made.
            callback.onError(new ServiceCommandError(0, "not connected"), ipAddress, nameDevice);
            return;
        }
        launcher.getAppList(new ResponseListener<List<AppInfo>>() {
            @Override
            public void onSuccess(List<AppInfo> apps) {
                callback.onSuccess(apps, ipAddress, nameDevice);
            }

            @Override
            public void onError(ServiceCommandError error) {
                callback.onError(error, ipAddress, nameDevice);
            }
        });
    }

    /** The LG TV's apps: each one's webOS JSON object (or its id and title when it has none). */
    public void getImageLG(GetImageCallbackLG callback) {
        Launcher launcher = capability(Launcher.class, "getImageLG");
        if (launcher == null) {
            callback.onError(new ServiceCommandError(0, "not connected"), ipAddress, nameDevice);
            return;
        }
        launcher.getAppList(new ResponseListener<List<AppInfo>>() {
            @Override
            public void onSuccess(List<AppInfo> apps) {
                JSONArray array = new JSONArray();
                try {
                    for (AppInfo app : apps) {
                        // The raw webOS object is used when ConnectSDK kept one. Otherwise a
                        // two-field object is built, for example
                        // {"id":"netflix","title":"Netflix"}.
                        array.put(app.getRawData() != null ? app.getRawData()
                                : new JSONObject().put("id", app.getId()).put("title", app.getName()));
                    }
                } catch (JSONException e) {
                    // A single failing entry drops the whole list and reports an error instead.
                    callback.onError(new ServiceCommandError("app list", e), ipAddress, nameDevice);
                    return;
                }
                callback.onSuccess(array, ipAddress, nameDevice);
            }

            @Override
            public void onError(ServiceCommandError error) {
                callback.onError(error, ipAddress, nameDevice);
            }
        });
    }

    /** Presses a Samsung key (a KeycodeSamsung value) on the connected TV. */
    public void getCommandByKey(String key) {
        JsonObject params = new JsonObject();
        // A single press: Click with the key in DataOfCmd, and the boolean Option sent as the
        // string "false".
        params.addProperty("Cmd", "Click");
        params.addProperty("DataOfCmd", key);
        params.addProperty("Option", "false");
        params.addProperty("TypeOfRemote", "SendRemoteKey");
        sendSamsung(params, "key " + key);
    }

    /** Samsung text: the whole text of the field (KeyboardActivity sends it on each change). */
    public void getCommandByInput(String text) {
        JsonObject params = new JsonObject();
        // The text goes as UTF-8 Base64, with DataOfCmd naming that encoding; "hi" is sent as
        // aGk=.
        params.addProperty("Cmd", android.util.Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP));
        params.addProperty("DataOfCmd", "base64");
        params.addProperty("TypeOfRemote", "SendInputString");
        sendSamsung(params, "text");
    }

    private void sendSamsung(JsonObject params, String what) {
        RelationshipWebSocket socket = samsungSocket;
        // Without an open socket the command is dropped after a log line; nothing is queued for
        // later.
        if (socket == null || !socket.isOpen()) {
            Log.e(TAG, what + ": no Samsung TV connected");
            return;
        }
        // Wraps the parameters in the envelope the channel expects:
        // {"method":"ms.remote.control","params":{...}}.
        JsonObject message = new JsonObject();
        message.addProperty("method", "ms.remote.control");
        message.add("params", params);
        socket.send(message.toString());
    }

    /** Samsung app launch by id (REST, port 8001). Blocking: callers run it off the main thread. */
    public void openAppOnSamsungTV(String appId) {
        // Uses the address at call time, so this targets whichever TV handelTypeTV handled last.
        new UtilsHttp().openAppOnSamsungTV(appId, ipAddress);
    }

    public void sendTextFireTv(String text) {
        // Needs initContext to have been called first; without a context nothing is sent.
        Context context = context();
        if (context == null) {
            Log.e(TAG, "sendTextFireTv: no context");
            return;
        }
        new FireTv(null, false).sendText(ipAddress, client, text, context);
    }

    /** Vizio text: one key a character, codeset 0 with the character's code (as Vizio's key table). */
    public void sendTextVizio(String text) {
        Context context = context();
        Vizio vizio = new Vizio();
        // The token is looked up per address. With none stored, or no context, no character is
        // sent.
        String token = context != null ? vizio.getToken(context, ipAddress) : null;
        if (token == null) {
            Log.e(TAG, "sendTextVizio: no Vizio token for " + ipAddress);
            return;
        }
        // One command per character, in text order, so "ok" makes two calls.
        for (char c : text.toCharArray()) {
            vizio.sendCommandForVizioTV(client, ipAddress, token, 0, c);
        }
    }

    /** Android TV text: one key a character (AndroidTv's table; characters without a key are skipped). */
    public void sendTextAndroid(String text) {
        Context context = context();
        AndroidRemoteTv remote = androidRemoteTv;
        if (context == null || remote == null) {
            Log.e(TAG, "sendTextAndroid: no Android TV connected");
            return;
        }
        // This instance serves only the character-to-key lookup; the keys go out through the
        // connected remote.
        AndroidTv androidTv = new AndroidTv(context);
        // Characters are looked up in upper case. Locale.ROOT keeps locale rules, such as Turkish
        // dotted i, from changing the letters.
        String keys = text.toUpperCase(Locale.ROOT);
        // Runs on the pool because sending is network work. The remote captured above keeps
        // serving the loop even if disconnectDevice clears the field meanwhile.
        RunUtil.runInBackground(() -> {
            for (char c : keys.toCharArray()) {
                KeyCodeAndroid key = androidTv.getKeyCodeForChar(c);
                // A character with no key, or a key with no remote code, is skipped and the rest
                // are still sent.
                Remotemessage.RemoteKeyCode code = key != null ? androidTv.mapToRemoteKeyCode(key) : null;
                if (code != null) remote.sendCommand(code, Remotemessage.RemoteDirection.SHORT);
            }
        });
    }

    /** Recognised speech for Android TV, typed as text. */
    public void sendVoiceCommand(String text) {
        // Speech goes through the same upper-casing and per-character key path as typed text, so
        // spoken punctuation without a key is dropped.
        sendTextAndroid(text);
    }
}
