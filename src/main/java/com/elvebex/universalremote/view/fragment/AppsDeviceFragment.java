/*
 * Shows the apps of the TV that the shared Singleton reports as connected, plus a row of
 * favourites stored for that TV's IP address, or else a no-connection panel whose button opens
 * DeviceFragment. onCreateView binds the views, takes the IP address from the Singleton and calls
 * checkConnect, which picks one loader by NameDevice: a saved or live JSON list for NameDevice.LG,
 * a bundled raw resource for NameDevice.Vizio and NameDevice.AndroidTv, an HTTPS request to the
 * device for NameDevice.Amazon, per-id API requests for NameDevice.Samsung, or Singleton.getImage
 * otherwise. Loaders put their adapter on channelRecyclerView and hide progressLoadRcl, which
 * onResume shows while a list is pending. Samsung results flow through the activity-scoped
 * AppViewModel into obsViewModel's observer, and the MyPrefs shared preferences keep the LG and
 * Samsung lists across visits. Adapters report clicks through onItemClicked, which reloads through
 * refreshData.
 */
package com.elvebex.universalremote.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.core.AppInfo;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.adapter.AppAdapter;
import com.elvebex.universalremote.adapter.AppAndroidTvAdapter;
import com.elvebex.universalremote.adapter.AppFireTVAdapter;
import com.elvebex.universalremote.adapter.AppLGAdapter;
import com.elvebex.universalremote.adapter.AppSamsungAdapter;
import com.elvebex.universalremote.adapter.AppVizioAdapter;
import com.elvebex.universalremote.adapter.FavouriteAppAdapter;
import com.elvebex.universalremote.database.AppDatabase;
import com.elvebex.universalremote.deviceService.FireTv;
import com.elvebex.universalremote.deviceService.Vizio;
import com.elvebex.universalremote.event.OnItemClickListener;
import com.elvebex.universalremote.model.AppInfoAndroidTv;
import com.elvebex.universalremote.model.AppInfoFireTv;
import com.elvebex.universalremote.model.AppInfoSamsung;
import com.elvebex.universalremote.model.AppInfoVizio;
import com.elvebex.universalremote.model.Favourite;
import com.elvebex.universalremote.model.ListAppAndroidTv;
import com.elvebex.universalremote.util.NameDevice;
import com.elvebex.universalremote.util.OnBlackListener;
import com.elvebex.universalremote.util.Singleton;
import com.elvebex.universalremote.viewmodel.AppViewModel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so that each adapter built here can report a click back through
 * onItemClicked.
 */
public final class AppsDeviceFragment extends Fragment implements OnItemClickListener {
    /**
     * Adapter for the default branch; loadApps replaces it on each success and leaves it null when
     * the fragment had no context at that moment.
     */
    private AppAdapter appAdapter;
    /**
     * Taken from the activity's ViewModelStore in onCreateView, so it outlives this view and is
     * shared with any other fragment of the same activity that asks for AppViewModel.
     */
    private AppViewModel appViewModel;
    /**
     * Built either by handleSamsungDevice's saved-list path or by the LiveData observer, whichever
     * runs first; both reuse it afterwards.
     */
    private AppSamsungAdapter appInfoSamsungAdapter;
    private FavouriteAppAdapter favouriteAppAdapter;
    /**
     * The one list that every device branch fills; each loader replaces its adapter, so the last
     * loader to finish decides what is shown.
     */
    RecyclerView channelRecyclerView;
    private RecyclerView favouriteRecyclerView;
    /**
     * Context from onAttach; loadDataFromSharedPreferences, saveDataToSharedPreferences and the
     * AndroidTv branch read it, so they need the fragment to have been attached.
     */
    private Context mcontext;
    /**
     * Same object as the attached context; setupUI uses it to find nameDV and imgCast in the
     * activity's layout rather than in this fragment's view.
     */
    private FragmentActivity fragmentActivity;
    private TextView nameDV;
    private Button btnConnect;
    private LinearLayout linerChannel;
    private LinearLayout linerFavourite;
    private LinearLayout linerNoConnect;
    private ProgressBar progressLoadRcl;
    private AppLGAdapter appLGAdapter;
    private AppVizioAdapter appVizioAdapter;
    private AppAndroidTvAdapter appAndroidTvAdapter;
    private TextView txtChannel;
    private TextView txtFavourite;
    /**
     * Holds the attached context itself, since onAttach refuses any context that does not
     * implement OnBlackListener.
     */
    OnBlackListener onBlackListener;
    /**
     * Set once the bundled AndroidTv list has been shown; onItemClicked then hides the spinner
     * instead of showing it.
     */
    private boolean isCheckAndroidAPP = false;
    private ImageView imgCast;
    /**
     * Starts with an empty list; loadAppAndroidApp copies it and appends the bundled entries to
     * the copy, so the field is not changed by loading.
     */
    private ListAppAndroidTv listAppAndroidTv = new ListAppAndroidTv(new ArrayList<>());
    /**
     * Turns true only in the Samsung completion callback, after every id has answered; onResume,
     * onItemClicked and the per-app callbacks read it to decide whether the spinner stays.
     */
    private boolean isCheckLoadAppSamSung = false;
    // Samsung TV app ids whose details are requested from the Samsung API
    private final String[] appOnSamsungArray = {
            "11101200001", "3201907018807", "3201707014489", "111299001912",
            "3201601007230", "3201601007625", "3201512006963", "3201512006785",
            "3201910019365", "3201511006428", "3201901017640", "3201603008746",
            "3201808016802", "3201803015944", "3201807016597", "3201908019041",
            "3201606009684", "3201710015037", "3201907018784", "3201703012079",
            "3201602007865", "3202003020365", "3201601007670", "11091000000",
            "121299000089", "3201806016432", "111299002148", "111012010001",
            "3202004020674", "3202004020626", "121299000612", "3201910019378",
            "3201909019175", "3202008021577", "111399002034", "3201806016390",
            "3201504001965", "3201506003486", "3201506003488", "3201803015934",
            "3201704012147", "3201606009798", "3202010022098", "3201910019449",
            "3201510005981", "3202009021877", "3202008021439", "3201910019457",
            "vYmY3ACVaa.emby", "3201506003175", "3201803015869", "3202012022421",
            "3201706014250", "3201901017768", "3201810017074", "3201606009910",
            "3201611011210", "3202103023185", "3201910019420", "3201704012212",
            "3202008021462", "3201810017091", "3201703012029", "3202011022316",
            "3202007021336", "3202103023232", "3201506003716", "3201812017600",
            "3201803015997", "3201705012375", "3201611010983", "3201706012478",
            "3202004020575", "3202301029760", "3202011022131", "111299000769",
            "3202208028071", "3201812017585", "3201710014874", "3201805016367",
            "121299000101", "3201608010191", "3201711015226", "3202012022468",
            "3201607009918", "3201612011418", "3201702011851", "3201906018693",
            "3201909019271", "3201611011005", "3201601007250", "3201608010385",
            "3201602007865", "3202003020365", "111399000741", "3201710014866",
            "11091000000", "3201806016381", "3201504001965", "3201603008210",
            "3201703012065", "111399002220", "3201607010031", "3201910019354",
            "3201812017479", "3202204027037", "3201907018786", "141299000100",
            "3201702011871", "3201505002690", "3201708014618", "3201903018045",
            "3201412000690", "3201412000679", "3201412000679", "3201810017070",
            "3201908018988", "3201907018746", "3201502001386", "111399002250",
            "3201507004202", "3201508004642", "3201704012124", "20172100006"
    };
    /**
     * Copied from the Singleton in onCreateView before checkConnect runs, so every loader and
     * adapter built afterwards gets that address.
     */
    public String ipAddress;
    /**
     * Filled only by loadAppVizio, which clears it first so that repeated loads do not pile up
     * entries.
     */
    private final List<AppInfoVizio> appList = new ArrayList();
    /**
     * Filled on the UI thread from fetchListAppDataFireTV's parsed response; the adapter is given
     * this same list object.
     */
    private final List<AppInfoFireTv> appListFireTv = new ArrayList();
    /**
     * Rebuilt on every successful app-list response from the device.
     */
    AppFireTVAdapter appFireTVAdapter;

    /**
     * The fragment system recreates fragments through a public no-argument constructor, so this
     * one has to stay.
     */
    public AppsDeviceFragment() {
    }

    /**
     * Registers a back-press callback tied to the view's lifecycle, so it is removed when this
     * view is destroyed and cannot fire for a later view of the same fragment.
     */
    private void onBack() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                // The callback is created enabled, so while this view is alive it takes back
                // presses ahead of callbacks registered earlier with the dispatcher.
                onBackPressedDispatcher.addCallback(viewLifecycleOwner, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        OnBlackListener onBlackListener = AppsDeviceFragment.this.onBlackListener;
                        if (onBlackListener != null) {
                            // The value 0 is passed on unchanged; its meaning lies with the
                            // activity's OnBlackListener.
                            onBlackListener.onBlack(0);
                        }
                        // The follow-up step waits 500 ms on the main looper; by then the fragment
                        // may be detached, hence the second getActivity check inside.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            FragmentActivity activity2 = getActivity();
                            if (activity2 != null) {
                                FragmentManager supportFragmentManager = activity2.getSupportFragmentManager();
                                if (supportFragmentManager != null) {
                                    androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(supportFragmentManager);
                                    transaction.l(AppsDeviceFragment.this);
                                    transaction.i();
                                }
                            }
                        }, 500L);
                    }
                });
            }
        }
    }

    /**
     * Fragment-level views come from the inflated layout, while nameDV and imgCast belong to the
     * activity's layout and stay null when no activity is held.
     */
    private void setupUI(View view) {
        this.channelRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_channel);
        this.favouriteRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_favourite);
        this.progressLoadRcl = (ProgressBar) view.findViewById(R.id.progress_load_rcl);
        Activity activity = this.fragmentActivity;
        this.nameDV = activity != null ? (TextView) activity.findViewById(R.id.nameDV) : null;
        Activity activity2 = this.fragmentActivity;
        this.imgCast = activity2 != null ? (ImageView) activity2.findViewById(R.id.img_cast) : null;
        this.linerFavourite = (LinearLayout) view.findViewById(R.id.liner_favourite);
        this.txtChannel = (TextView) view.findViewById(R.id.txt_Channel);
        this.txtFavourite = (TextView) view.findViewById(R.id.txt_favourite);
        this.btnConnect = (Button) view.findViewById(R.id.btn_connect);
        this.linerNoConnect = (LinearLayout) view.findViewById(R.id.linerNoConnect);
        this.linerChannel = (LinearLayout) view.findViewById(R.id.liner_channel);
    }

    /**
     * Connected path: switch the panels, set the headings, start one loader by device type, then
     * load favourites. The order matters because visibleConnect shows linerFavourite and
     * loadFavouriteApps then hides it again when the address has no favourites.
     */
    private void checkConnect(Singleton singleton) {
        if (singleton.isConnectedCustom()) {
            visibleConnect();
            // The type is read from getInstance() rather than from the argument; onCreateView and
            // refreshData both pass getInstance(), so the two agree.
            NameDevice typeDevice = Singleton.Companion.getInstance().getTypeDevice();
            Log.d("####", "displayDefaultFragment: " + typeDevice);
            switch (typeDevice) {
                case Samsung:
                    TextView textView = this.txtChannel;
                    if (textView != null) {
                        textView.setText(getString(R.string.all_apps));
                    }
                    TextView textView2 = this.txtFavourite;
                    if (textView2 != null) {
                        textView2.setText(getString(R.string.favourite_apps));
                    }
                    handleSamsungDevice(singleton);
                    break;
                case LG:
                    TextView textView3 = this.txtChannel;
                    if (textView3 != null) {
                        textView3.setText(getString(R.string.all_apps));
                    }
                    TextView textView4 = this.txtFavourite;
                    if (textView4 != null) {
                        textView4.setText(getString(R.string.favourite_apps));
                    }
                    loadAppsLG(singleton);
                    break;
                case Vizio:
                    TextView textView5 = this.txtChannel;
                    if (textView5 != null) {
                        textView5.setText(getString(R.string.all_apps));
                    }
                    TextView textView6 = this.txtFavourite;
                    if (textView6 != null) {
                        textView6.setText(getString(R.string.favourite_apps));
                    }
                    Context context = getContext();
                    if (context != null) {
                        // Without a context the bundled list is not read, but favourites below are
                        // still loaded.
                        loadAppVizio(context);
                        break;
                    }
                    break;
                case Amazon:
                    TextView textView7 = this.txtChannel;
                    if (textView7 != null) {
                        textView7.setText(getString(R.string.all_apps));
                    }
                    TextView textView8 = this.txtFavourite;
                    if (textView8 != null) {
                        textView8.setText(getString(R.string.favourite_apps));
                    }
                    // The request uses the address held in the ipAddress field, not one read from
                    // the singleton argument.
                    fetchListAppDataFireTV();
                    break;
                // This branch leaves txtChannel and txtFavourite with whatever text they already
                // hold.
                case AndroidTv:
                    Context context2 = this.mcontext;
                    loadAppAndroidApp(context2);
                    break;
                // Any other NameDevice value falls back to the Singleton's own app query.
                default:
                    loadApps(singleton);
                    break;
            }
            // Runs for every device type right after the loader has started; the asynchronous
            // loaders finish later.
            loadFavouriteApps();
            return;
        }
        // When not connected the list panels are hidden; in onCreateView, onClick later sets a new
        // listener on the same button, which replaces this one.
        visibleNoConnect();
        Button button = this.btnConnect;
        if (button != null) {
            button.setOnClickListener(view -> startDeviceFragment());
        }
    }

    /**
     * Asks the device at getIpAddress() for its app list over HTTPS on port 8080, sending a client
     * token that FireTv keeps for that address. With no context or no stored token no request is
     * sent and the current list stays as it is. The answer arrives on an OkHttp worker thread, so
     * parsing happens there and only the adapter change is posted to the UI thread.
     */
    private final void fetchListAppDataFireTV() {
        String address = getIpAddress();
        FireTv fireTvManager = new FireTv(null, true);
        Context context = getContext();
        String token = context != null ? fireTvManager.getToken(context, address) : null;
        // Shared client from the Singleton, captured so the 403 case can hand it back to
        // connectFireTv.
        final OkHttpClient client = Singleton.Companion.getInstance().getClient();
        String url = "https://" + address + ":8080/v1/FireTV/apps";
        Headers headers = null;
        if (token != null) {
            Headers.Builder headersBuilder = new Headers.Builder();
            headersBuilder.add("x-client-token", token);
            // Fixed value sent with every request beside the per-device token.
            headersBuilder.add("x-api-key", "0987654321");
            headers = headersBuilder.build();
        }
        Request request = null;
        if (headers != null) {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            // A plain GET with no request body.
            requestBuilder.method("GET", null);
            requestBuilder.headers(headers);
            request = requestBuilder.build();
        }
        if (request != null) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures are only logged; the spinner stays as onResume left it.
                    Log.e("ListAppDataFireTV", "onFailure: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        try {
                            if (response.isSuccessful()) {
                                // message() is the HTTP status text and is only logged; the body
                                // can be read only once, so its text is kept in body.
                                String str = response.message();
                                ResponseBody responseBody = response.body();
                                String body = responseBody != null ? responseBody.string() : null;
                                Log.d("ListAppDataFireTV", "onResponse: " + str);
                                Log.d("ListAppDataFireTV", "Body: " + body);
                                // Old entries are dropped before parsing; the new ones are added
                                // later on the UI thread.
                                getAppListFireTv().clear();
                                // A null body, or one that is not a JSON array, makes this throw
                                // JSONException, which the inner catch does not take and the outer
                                // handler rethrows.
                                JSONArray jSONArray = new JSONArray(body);
                                final ArrayList arrayList = new ArrayList();
                                int length = jSONArray.length();
                                // Each element needs appId, name, iconArtSmallUri and isInstalled;
                                // a missing key throws, and then no entry from this response is
                                // added.
                                for (int i = 0; i < length; i++) {
                                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                                    String appId = jSONObject.getString("appId");
                                    String name = jSONObject.getString("name");
                                    String iconArtSmallUri = jSONObject.getString("iconArtSmallUri");
                                    boolean z = jSONObject.getBoolean("isInstalled");
                                    arrayList.add(new AppInfoFireTv(appId, name, iconArtSmallUri, z));
                                }
                                Activity activity = getActivity();
                                if (activity != null) {
                                    // Views and adapters are touched only here on the UI thread;
                                    // requireContext and requireActivity throw
                                    // IllegalStateException if the fragment was detached in the
                                    // meantime.
                                    activity.runOnUiThread(() -> {
                                        getAppListFireTv().addAll(arrayList);
                                        Context context2 = requireContext();
                                        List<AppInfoFireTv> appListFireTv2 = getAppListFireTv();
                                        String ipAddress = getIpAddress();
                                        FragmentActivity requireActivity = requireActivity();
                                        appFireTVAdapter = new AppFireTVAdapter(context2, appListFireTv2, ipAddress, AppsDeviceFragment.this, requireActivity);
                                        RecyclerView recyclerView = channelRecyclerView;
                                        recyclerView.setAdapter(appFireTVAdapter);
                                        progressLoadRcl.setVisibility(View.GONE);
                                    });
                                }
                            } else {
                                Log.e("ListAppDataFireTV", "Unsuccessful response: " + response.code());
                                Activity activity2 = getActivity();
                                if (activity2 != null) {
                                    activity2.runOnUiThread(() -> {
                                        // Only status 403 leads anywhere: a long toast, then
                                        // connectFireTv with the manufacturer of the phone running
                                        // the app, the address, the client and the context; other
                                        // codes are only logged.
                                        if (response.code() == 403) {
                                            Toast.makeText(getContext(), getString(R.string.request_unauthorized_contains_invalid_client_token), 1).show();
                                            Context context2 = getContext();
                                            if (context2 != null) {
                                                String manufacturer = Build.MANUFACTURER;
                                                fireTvManager.connectFireTv(manufacturer, address, client, context2);
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (IllegalStateException e) {
                            // IllegalStateException is printed and swallowed; any other Throwable,
                            // including the checked JSONException, reaches the outer catch.
                            e.printStackTrace();
                        }
                    } catch (Throwable thrown) {
                        // The same Throwable is passed on unchanged, so OkHttp's dispatcher sees
                        // the original exception.
                        throw rethrow(thrown);
                    }
                }
            });
        }
    }

    /**
     * Default branch: Singleton.getImage delivers the device's app list with an address and a
     * name, and the adapter takes the address from the callback rather than from getIpAddress().
     */
    private final void loadApps(Singleton singleton) {
        singleton.getImage(new Singleton.GetImageCallback() {
            @Override
            public void onSuccess(List<? extends AppInfo> appList2, String ipAddress2, String name2) {
                AppsDeviceFragment appsDeviceFragment = AppsDeviceFragment.this;
                AppAdapter appAdapter2 = null;
                Context context = appsDeviceFragment.getContext();
                if (context != null) {
                    final AppsDeviceFragment appsDeviceFragment2 = AppsDeviceFragment.this;
                    FragmentActivity requireActivity = appsDeviceFragment2.requireActivity();
                    // Without a context the adapter stays null, and the list below is then given a
                    // null adapter, which empties it.
                    appAdapter2 = new AppAdapter(context, appList2, ipAddress2, appsDeviceFragment2, requireActivity);
                }
                appsDeviceFragment.appAdapter = appAdapter2;
                RecyclerView recyclerView = AppsDeviceFragment.this.channelRecyclerView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(AppsDeviceFragment.this.appAdapter);
                }
                ProgressBar progressBar = AppsDeviceFragment.this.progressLoadRcl;
                // 8 is View.GONE; the spinner hides whether or not an adapter was made.
                progressBar.setVisibility(8);
            }

            @Override
            public void onError(ServiceCommandError error, String ipAddress2, String name2) {
                // Errors are only logged; the spinner stays visible.
                Log.e("####", "onError: ", error);
            }
        });
    }

    /**
     * AndroidTv branch: reads the bundled raw resource android_tv_apps through Vizio's ReadApp,
     * expecting an object whose listApp array holds name, linkApp and icon_location entries. Any
     * exception, such as a missing key, is printed and leaves the adapter, the flag and the
     * spinner untouched.
     */
    private final void loadAppAndroidApp(Context context) {
        try {
            JSONArray jSONArray = new JSONObject(new Vizio().ReadApp(context, R.raw.android_tv_apps)).getJSONArray("listApp");
            // A copy of listAppAndroidTv's list, so appending here leaves the field's list as it
            // was.
            ArrayList apps = new ArrayList<>(this.listAppAndroidTv.getListApp());
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String name = jSONObject.getString("name");
                String linkApp = jSONObject.getString("linkApp");
                String iconLocation = jSONObject.getString("icon_location");
                Log.d("AppInfo", "Name: " + name + ", Name Space: " + linkApp + ", Icon Location: " + iconLocation);
                apps.add(new AppInfoAndroidTv(name, linkApp, iconLocation));
            }
            Context context2 = this.mcontext;
            String ipAddress2 = getIpAddress();
            FragmentActivity requireActivity = requireActivity();
            AppAndroidTvAdapter appAndroidTvAdapter2 = new AppAndroidTvAdapter(context2, apps, ipAddress2, this, requireActivity);
            this.appAndroidTvAdapter = appAndroidTvAdapter2;
            // Read by onItemClicked so that later clicks keep the spinner hidden.
            this.isCheckAndroidAPP = true;
            RecyclerView recyclerView = this.channelRecyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(appAndroidTvAdapter2);
            }
            ProgressBar progressBar = this.progressLoadRcl;
            progressBar.setVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One Samsung app has answered (SwitchFunction case 1): the steps of handleSamsungDevice's
     * per-app callback. The app joins the shared Singleton list unless one with its id is there,
     * the list goes to appViewModel, and the progress bar hides once the loading has completed.
     */
    public static Unit onAppSelected(AppsDeviceFragment fragment, AppInfoSamsung appInfo) {
        // The list lives in the Singleton, so apps gathered under one fragment instance are seen
        // by the next one.
        List<AppInfoSamsung> listed = Singleton.Companion.getInstance().getListAppSamSung();
        boolean alreadyListed = false;
        for (AppInfoSamsung app : listed) {
            // The scan does not stop at the first match, but the flag can only turn true, so the
            // result equals the lambda's early-exit loop.
            alreadyListed |= Objects.equals(app.getId(), appInfo.getId());
        }
        if (!alreadyListed) {
            listed.add(appInfo);
            // The same shared list object is posted each time; obsViewModel copies it before
            // handing it to the adapter.
            fragment.appViewModel.setAppInFoSamSung(listed);
        }
        // Until the completion callback has run this flag is false, so answers arriving during the
        // first load leave the spinner showing.
        if (fragment.isCheckLoadAppSamSung) {
            fragment.progressLoadRcl.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    /** The no-connection panel's connect button (ObjectSwitchClickListener case 2): the TV picker. */
    public static void onNoConnectClick(AppsDeviceFragment fragment, View view) {
        fragment.startDeviceFragment();
    }

    /** A dialog's Cancel (DialogSwitchClickListener's other case): closes it. */
    public static void onCancelDialogClick(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * NameDevice.Samsung branch. With the Singleton's loaderDataApi flag false and nothing saved
     * under appInfoList, it requests every id in appOnSamsungArray; otherwise it shows the saved
     * list at once. Example: flag true but nothing saved gives an adapter with no apps and a
     * hidden spinner.
     */
    private final void handleSamsungDevice(final Singleton singleton) {
        List<AppInfoSamsung> loadDataFromSharedPreferences = loadDataFromSharedPreferences();
        boolean loaderDataApi = singleton.getLoaderDataApi();
        if (!loaderDataApi && (loadDataFromSharedPreferences == null || loadDataFromSharedPreferences.isEmpty())) {
            // Per-app callback: each non-null answer whose id is not yet in the Singleton's list
            // is added, and the whole list is posted to appViewModel, where obsViewModel shows it,
            // so the list on screen grows app by app as answers come in.
            setApiSamsung(appInfo -> {
                boolean alreadyListed = false;
                for (AppInfoSamsung listed : Singleton.Companion.getInstance().getListAppSamSung()) {
                    if (Objects.equals(listed.getId(), appInfo.getId())) {
                        alreadyListed = true;
                        break;
                    }
                }
                if (!alreadyListed) {
                    Singleton.Companion companion = Singleton.Companion;
                    companion.getInstance().getListAppSamSung().add(appInfo);
                    this.appViewModel.setAppInFoSamSung(companion.getInstance().getListAppSamSung());
                }
                if (this.isCheckLoadAppSamSung) {
                    ProgressBar progressBar = this.progressLoadRcl;
                    progressBar.setVisibility(8);
                }
                return Unit.INSTANCE;
            }, appInfoList -> {
                this.isCheckLoadAppSamSung = true;
                ProgressBar progressBar = this.progressLoadRcl;
                progressBar.setVisibility(8);
                saveDataToSharedPreferences(appInfoList);
                singleton.setLoaderDataApiFlag(true);
                return Unit.INSTANCE;
            });
            // In this branch the adapter is created later, by the LiveData observer on its first
            // value.
            return;
        }
        Context requireContext = requireContext();
        AppSamsungAdapter appSamsungAdapter = new AppSamsungAdapter(requireContext, new ArrayList(), getIpAddress(), this, requireActivity());
        this.appInfoSamsungAdapter = appSamsungAdapter;
        // Preferences are read again here instead of reusing the first result; a null read leaves
        // the adapter empty.
        List<AppInfoSamsung> loadDataFromSharedPreferences2 = loadDataFromSharedPreferences();
        if (loadDataFromSharedPreferences2 != null) {
            AppSamsungAdapter appSamsungAdapter2 = this.appInfoSamsungAdapter;
            if (appSamsungAdapter2 != null) {
                appSamsungAdapter2.addApps(loadDataFromSharedPreferences2);
            }
        }
        RecyclerView recyclerView = this.channelRecyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(this.appInfoSamsungAdapter);
        }
        ProgressBar progressBar = this.progressLoadRcl;
        progressBar.setVisibility(8);
    }

    /**
     * Observes the activity-scoped Samsung list for the lifetime of this view. LiveData hands its
     * latest value to a newly active observer, so a recreated view shows the last posted list at
     * once. Values are ignored unless the Singleton's device type is NameDevice.Samsung.
     */
    private final void obsViewModel() {
        AppViewModel appViewModel = this.appViewModel;
        appViewModel.getLiveDataAppSamSung().observe(getViewLifecycleOwner(), list -> {
            if (Singleton.Companion.getInstance().getTypeDevice() == NameDevice.Samsung) {
                if (AppsDeviceFragment.this.appInfoSamsungAdapter == null) {
                    Context requireContext = AppsDeviceFragment.this.requireContext();
                    ArrayList arrayList = new ArrayList();
                    AppsDeviceFragment appsDeviceFragment = AppsDeviceFragment.this;
                    String ipAddress2 = appsDeviceFragment.getIpAddress();
                    FragmentActivity requireActivity = AppsDeviceFragment.this.requireActivity();
                    appsDeviceFragment.appInfoSamsungAdapter = new AppSamsungAdapter(requireContext, arrayList, ipAddress2, appsDeviceFragment, requireActivity);
                }
                AppSamsungAdapter appSamsungAdapter = AppsDeviceFragment.this.appInfoSamsungAdapter;
                // Clearing and then adding a copy makes the adapter mirror the posted list
                // exactly; the copy keeps later additions to the Singleton's list out of the
                // adapter until the next post.
                appSamsungAdapter.clear();
                AppSamsungAdapter appSamsungAdapter2 = AppsDeviceFragment.this.appInfoSamsungAdapter;
                if (appSamsungAdapter2 != null) {
                    appSamsungAdapter2.addApps(new ArrayList<>(list));
                }
                RecyclerView recyclerView = AppsDeviceFragment.this.channelRecyclerView;
                if (recyclerView != null) {
                    // Setting the adapter again on every value also restores it after another
                    // branch replaced it.
                    recyclerView.setAdapter(AppsDeviceFragment.this.appInfoSamsungAdapter);
                }
            }
        });
    }

    /**
     * NameDevice.LG branch. A JSON array saved under appList in MyPrefs is shown as is, with the
     * address saved beside it rather than getIpAddress(), and no request is made. Without a saved
     * list, getImageLG asks the device and its answer is saved for next time. With no context
     * there are no preferences, so the request is made and nothing is saved.
     */
    private final void loadAppsLG(Singleton singleton) {
        try {
            try {
                Context context2 = getContext();
                SharedPreferences sharedPreferences2 = context2 != null ? context2.getSharedPreferences("MyPrefs", 0) : null;
                String string = sharedPreferences2 != null ? sharedPreferences2.getString("appList", null) : null;
                if (string != null) {
                    // A corrupt saved string throws JSONException, which the outer handler
                    // rethrows.
                    JSONArray jSONArray = new JSONArray(string);
                    String savedIpAddress = sharedPreferences2.getString("ipAddress", "");
                    String str = savedIpAddress == null ? "" : savedIpAddress;
                    Context requireContext = requireContext();
                    FragmentActivity requireActivity = requireActivity();
                    this.appLGAdapter = new AppLGAdapter(requireContext, jSONArray, str, this, requireActivity);
                    RecyclerView recyclerView = this.channelRecyclerView;
                    recyclerView.setAdapter(this.appLGAdapter);
                    return;
                }
                singleton.getImageLG(new Singleton.GetImageCallbackLG() {
                    @Override
                    public void onSuccess(JSONArray appList2, String ipAddress2, String name) {
                        AppsDeviceFragment appsDeviceFragment = AppsDeviceFragment.this;
                        AppLGAdapter appLGAdapter2 = null;
                        // A null list gives a null adapter, which empties channelRecyclerView.
                        if (appList2 != null) {
                            AppsDeviceFragment appsDeviceFragment2 = AppsDeviceFragment.this;
                            Context requireContext2 = appsDeviceFragment2.requireContext();
                            FragmentActivity requireActivity2 = appsDeviceFragment2.requireActivity();
                            appLGAdapter2 = new AppLGAdapter(requireContext2, appList2, ipAddress2, appsDeviceFragment2, requireActivity2);
                        }
                        appsDeviceFragment.appLGAdapter = appLGAdapter2;
                        RecyclerView recyclerView = AppsDeviceFragment.this.channelRecyclerView;
                        recyclerView.setAdapter(AppsDeviceFragment.this.appLGAdapter);
                        SharedPreferences sharedPreferences3 = sharedPreferences2;
                        SharedPreferences.Editor edit = sharedPreferences3 != null ? sharedPreferences3.edit() : null;
                        if (edit != null) {
                            // In SharedPreferences putting null removes the key, so a null answer
                            // clears the saved list and the next load asks the device again.
                            edit.putString("appList", appList2 != null ? appList2.toString() : null);
                        }
                        if (edit != null) {
                            edit.putString("ipAddress", ipAddress2);
                        }
                        if (edit != null) {
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background.
                            edit.apply();
                        }
                    }

                    @Override
                    public void onError(ServiceCommandError error, String ipAddress2, String name) {
                        // Errors are only logged; nothing is saved.
                        Log.e("####", "onError: ", error);
                    }
                });
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * NameDevice.Vizio branch: reads the bundled raw resource vizio_apps, an object whose listApp
     * array holds name, an integer name_space, app_id, icon_location and an optional message. A
     * missing required key or a non-integer name_space throws, is printed, and no new adapter is
     * set.
     */
    private final void loadAppVizio(Context context) {
        try {
            JSONArray jSONArray = new JSONObject(new Vizio().ReadApp(context, R.raw.vizio_apps)).getJSONArray("listApp");
            this.appList.clear();
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String name = jSONObject.getString("name");
                int i2 = jSONObject.getInt("name_space");
                String appId = jSONObject.getString("app_id");
                // message may be absent; it then defaults to an empty string.
                String optString = jSONObject.optString("message", "");
                String iconLocation = jSONObject.getString("icon_location");
                Log.d("AppInfo", "Name: " + name + ", Name Space: " + i2 + ", App ID: " + appId + ", Icon Location: " + iconLocation);
                String str = optString.length() == 0 ? "" : optString;
                // The name is passed as both of the first two constructor arguments.
                AppInfoVizio appInfoVizio = new AppInfoVizio(name, name, i2, appId, str, iconLocation);
                this.appList.add(appInfoVizio);
            }
            Context requireContext = requireContext();
            List<AppInfoVizio> list = this.appList;
            String ipAddress2 = getIpAddress();
            FragmentActivity requireActivity = requireActivity();
            this.appVizioAdapter = new AppVizioAdapter(requireContext, list, ipAddress2, this, requireActivity);
            RecyclerView recyclerView = this.channelRecyclerView;
            recyclerView.setAdapter(this.appVizioAdapter);
            // The list is read at once, before onResume shows the spinner: it is hidden after that.
            new Handler(Looper.getMainLooper()).post(() -> this.progressLoadRcl.setVisibility(View.GONE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list, not a copy; callers that change it change what the adapter holds.
     */
    public List<AppInfoFireTv> getAppListFireTv() {
        return this.appListFireTv;
    }

    /**
     * Set once in onCreateView; null before that.
     */
    public String getIpAddress() {
        return this.ipAddress;
    }

    /**
     * Builds the favourites row for the current address: a non-empty result gets a new
     * FavouriteAppAdapter and a visible panel, while an empty one hides the panel.
     */
    private final void loadFavouriteApps() {
        List<Favourite> favourites = getFavourites(getIpAddress());
        if (!favourites.isEmpty()) {
            Context requireContext = requireContext();
            String ipAddress2 = getIpAddress();
            FragmentActivity requireActivity = requireActivity();
            FavouriteAppAdapter favouriteAppAdapter2 = new FavouriteAppAdapter(requireContext, favourites, ipAddress2, requireActivity, this);
            this.favouriteAppAdapter = favouriteAppAdapter2;
            RecyclerView recyclerView = this.favouriteRecyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(favouriteAppAdapter2);
            }
            LinearLayout linearLayout2 = this.linerFavourite;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(0);
                return;
            }
            return;
        }
        LinearLayout linearLayout3 = this.linerFavourite;
        if (linearLayout3 != null) {
            linearLayout3.setVisibility(8);
        }
    }

    /**
     * Favourites stored under address str, read through the database's device DAO; null entries
     * are dropped and a null result becomes an empty list, so callers never get null.
     */
    private final List<Favourite> getFavourites(String str) {
        AppDatabase.Companion companion = AppDatabase.Companion;
        Context requireContext = requireContext();
        List<Favourite> favouritesByIp = companion.getDatabase(requireContext).deviceDao().getFavouritesByIp(str);
        return favouritesByIp != null ? new ArrayList<>(CollectionsKt.filterNotNull(favouritesByIp)) : new ArrayList<>();
    }

    /**
     * Reads the Samsung list saved by saveDataToSharedPreferences under the same key, or null when
     * nothing was saved. The TypeToken keeps the element type, so Gson builds AppInfoSamsung
     * objects rather than generic maps.
     */
    private final List<AppInfoSamsung> loadDataFromSharedPreferences() {
        Context context = this.mcontext;
        String string = context.getSharedPreferences("MyPrefs", 0).getString("appInfoList", null);
        if (string != null) {
            Type type = new TypeToken<List<AppInfoSamsung>>() {
            }.getType();
            return (List) new Gson().fromJson(string, type);
        }
        return null;
    }

    /**
     * Called after an adapter click: reloads the connected device's list and favourites, or opens
     * the device picker when the connection is gone.
     */
    private final void refreshData(Singleton singleton) {
        if (singleton.isConnectedCustom()) {
            checkConnect(singleton);
            loadFavouriteApps();
        } else {
            startDeviceFragment();
        }
    }

    /**
     * Serialises the list with Gson under the key that loadDataFromSharedPreferences reads; apply
     * writes in the background.
     */
    private final void saveDataToSharedPreferences(List<AppInfoSamsung> list) {
        String json = new Gson().toJson(list);
        Context context = this.mcontext;
        SharedPreferences.Editor edit = context.getSharedPreferences("MyPrefs", 0).edit();
        edit.putString("appInfoList", json);
        edit.apply();
    }

    /**
     * Sends one request per entry of appOnSamsungArray at once, all sharing one answer list and a
     * one-element counter array, since lambdas can only capture effectively final values. Failures
     * count as answers too, so onComplete fires once every request has answered. Example with
     * three ids where the second fails: the counter goes 1, 2, 3, onSuccess runs twice, and
     * onComplete gets a list of two apps in arrival order.
     */
    private final void setApiSamsung(Function1<? super AppInfoSamsung, Unit> onSuccess, Function1<? super List<AppInfoSamsung>, Unit> onComplete) {
        final ArrayList<AppInfoSamsung> arrayList = new ArrayList<>();
        final int[] loadedCount = {0};
        String[] strArr = this.appOnSamsungArray;
        final int length = strArr.length;
        for (String str : strArr) {
            getApiSamsung(str, appInfoSamsung -> {
                if (appInfoSamsung != null) {
                    arrayList.add(appInfoSamsung);
                    onSuccess.invoke(appInfoSamsung);
                }
                if (++loadedCount[0] == length) {
                    onComplete.invoke(arrayList);
                }
                return Unit.INSTANCE;
            });
            // This exit only triggers if every answer has already arrived while the loop was still
            // running; otherwise all requests are sent.
            if (loadedCount[0] == length) {
                return;
            }
        }
    }

    /**
     * Folds the Retrofit result into one callback: a failure and a response without a body both
     * become null, and Retrofit leaves body() null for unsuccessful status codes, so those count
     * as misses too.
     */
    private final void getApiSamsung(String appId, final Function1<? super AppInfoSamsung, Unit> callback) {
        Singleton.SamsungApiClient.INSTANCE.getService().getAppInfo(appId).enqueue(new retrofit2.Callback<AppInfoSamsung>() {
            @Override
            public void onFailure(retrofit2.Call<AppInfoSamsung> call, Throwable t) {
                callback.invoke(null);
            }

            @Override
            public void onResponse(retrofit2.Call<AppInfoSamsung> call, retrofit2.Response<AppInfoSamsung> response) {
                callback.invoke(response.body());
            }
        });
    }

    /**
     * This listener replaces the one checkConnect set; while connected a click does nothing,
     * otherwise it opens the device picker.
     */
    private void onClick() {
        Button button = this.btnConnect;
        if (button != null) {
            button.setOnClickListener(view -> {
                if (!Singleton.Companion.getInstance().isConnectedCustom()) {
                    startDeviceFragment();
                }
            });
        }
    }

    /**
     * An empty device name leaves nameDV showing what it already had.
     */
    private final void setTextName() {
        Singleton.Companion companion = Singleton.Companion;
        String nameDevice = companion.getInstance().getNameDevice();
        if (!(!nameDevice.isEmpty())) {
            return;
        }
        TextView textView = this.nameDV;
        textView.setText(nameDevice);
    }

    /**
     * Only the favourites list gets a layout manager here, laid out horizontally.
     */
    private final void setupRecyclerViews() {
        RecyclerView recyclerView = this.favouriteRecyclerView;
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * Adjusts the activity's layout: shows linear_native and toolbar_main and hides
     * fragment_container; any of these views missing from the activity is skipped.
     */
    private final void showNativeAds() {
        LinearLayout linearLayout;
        Activity activity = getActivity();
        if (activity != null && (linearLayout = (LinearLayout) activity.findViewById(R.id.linear_native)) != null) {
            linearLayout.setVisibility(0);
        }
        Activity activity2 = getActivity();
        FrameLayout frameLayout = activity2 != null ? (FrameLayout) activity2.findViewById(R.id.fragment_container) : null;
        if (frameLayout != null) {
            frameLayout.setVisibility(8);
        }
        Activity activity3 = getActivity();
        Toolbar toolbar = activity3 != null ? (Toolbar) activity3.findViewById(R.id.toolbar_main) : null;
        if (toolbar == null) {
            return;
        }
        toolbar.setVisibility(0);
    }

    /**
     * The dialog shows the current text of the given label. Disconnect clears the Singleton's
     * connection and device name, resets the label to the device placeholder string and switches
     * this fragment to the no-connection panel; Cancel only closes. The dialog is already showing
     * when it is returned.
     */
    private final AlertDialog showAlertDialogDisconnected(final TextView textView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate = getLayoutInflater().inflate(R.layout.item_cast, (ViewGroup) null);
        builder.setView(inflate);
        TextView textView2 = (TextView) inflate.findViewById(R.id.textNameDevice);
        final Button button = (Button) inflate.findViewById(R.id.btnDisconnect);
        Button button2 = (Button) inflate.findViewById(R.id.btn_cancel);
        textView2.setText(textView.getText());
        final AlertDialog create = builder.create();
        button.setOnClickListener(view -> {
            Singleton.Companion companion = Singleton.Companion;
            Singleton instance = companion.getInstance();
            // The connected flag is cleared before the device is disconnected and the name
            // emptied.
            instance.setConnected(false);
            instance.disconnectDevice();
            instance.setNameDevice("");
            textView.setText(getString(R.string.device));
            create.dismiss();
            visibleNoConnect();
        });
        button2.setOnClickListener(view -> create.dismiss());
        create.show();
        return create;
    }

    /**
     * A new DeviceFragment is made on every call and tagged "findThisFragment"; requireActivity
     * throws IllegalStateException when this fragment is detached.
     */
    private final void startDeviceFragment() {
        DeviceFragment deviceFragment = new DeviceFragment();
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(supportFragmentManager);
        transaction.f(R.anim.slide_in_bottom, 0, 0, 0);
        transaction.e(R.id.fragment_container, deviceFragment, "findThisFragment");
        transaction.c("findThisFragment");
        transaction.i();
    }

    /**
     * Needs setupUI to have run; the three panels switch together, the reverse of
     * visibleNoConnect.
     */
    private final void visibleConnect() {
        LinearLayout linearLayout = this.linerNoConnect;
        linearLayout.setVisibility(8);
        LinearLayout linearLayout2 = this.linerChannel;
        linearLayout2.setVisibility(0);
        LinearLayout linearLayout3 = this.linerFavourite;
        linearLayout3.setVisibility(0);
    }

    private final void visibleNoConnect() {
        LinearLayout linearLayout = this.linerNoConnect;
        linearLayout.setVisibility(0);
        LinearLayout linearLayout2 = this.linerChannel;
        linearLayout2.setVisibility(8);
        LinearLayout linearLayout3 = this.linerFavourite;
        linearLayout3.setVisibility(8);
    }

    /**
     * Checks OnBlackListener first and FragmentActivity second, so a context lacking the listener
     * fails with the first message even when it is a FragmentActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
        if (context instanceof OnBlackListener) {
            this.onBlackListener = (OnBlackListener) context;
            if (context instanceof FragmentActivity) {
                this.fragmentActivity = (FragmentActivity) context;
                return;
            }
            throw new RuntimeException(context + " must implement FragmentActivity");
        }
        throw new RuntimeException(context + " must implement MusicServiceResources");
    }

    /**
     * Order matters: appViewModel must exist before obsViewModel, the views before any loader, the
     * address before checkConnect so loaders use it, and onClick after checkConnect so its
     * connect-button listener is the one kept.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_list_device, viewGroup, false);
        FragmentActivity requireActivity = requireActivity();
        // The activity's store, factory and extras are used, so the ViewModel instance belongs to
        // the activity rather than to this fragment.
        ViewModelStore viewModelStore = requireActivity.getViewModelStore();
        ViewModelProvider.Factory defaultViewModelProviderFactory = requireActivity.getDefaultViewModelProviderFactory();
        CreationExtras defaultViewModelCreationExtras = requireActivity.getDefaultViewModelCreationExtras();
        this.appViewModel = new ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(AppViewModel.class);
        setupUI(view);
        Singleton.Companion companion = Singleton.Companion;
        Singleton instance = companion.getInstance();
        setIpAddress(companion.getInstance().getIpAddress());
        setupRecyclerViews();
        checkConnect(instance);
        setTextName();
        setDisconnect(instance);
        onClick();
        obsViewModel();
        onBack();
        showNativeAds();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapters call this after an item click. Example: once the AndroidTv list has loaded,
     * isCheckAndroidAPP is true and the spinner is hidden; with neither flag set it is shown, for
     * a loader to hide later.
     */
    @Override
    public void onItemClicked() {
        ProgressBar progressBar;
        refreshData(Singleton.Companion.getInstance());
        if (!this.isCheckLoadAppSamSung && !this.isCheckAndroidAPP) {
            progressBar = this.progressLoadRcl;
            progressBar.setVisibility(0);
        } else {
            progressBar = this.progressLoadRcl;
            progressBar.setVisibility(8);
        }
    }

    /**
     * While disconnected the device name is cleared and the spinner hidden. Once the Samsung list
     * has completed the spinner stays hidden; otherwise it is shown with the app list, and the
     * loaders hide it when their data is in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!Singleton.Companion.getInstance().isConnected()) {
            TextView textView = this.nameDV;
            if (textView != null) {
                textView.setText((CharSequence) null);
            }
            ProgressBar progressBar = this.progressLoadRcl;
            progressBar.setVisibility(8);
            return;
        }
        if (this.isCheckLoadAppSamSung) {
            ProgressBar progressBar2 = this.progressLoadRcl;
            progressBar2.setVisibility(8);
            return;
        }
        ProgressBar progressBar3 = this.progressLoadRcl;
        progressBar3.setVisibility(0);
        RecyclerView recyclerView = this.channelRecyclerView;
        if (recyclerView != null) {
            recyclerView.setVisibility(0);
        }
    }

    /**
     * Uses the Singleton passed in from onCreateView; the click checks its connection each time,
     * so the choice between the dialog and the picker follows the current state.
     */
    private void setDisconnect(final Singleton singleton) {
        ImageView imageView = this.imgCast;
        imageView.setOnClickListener(view -> {
            if (singleton.isConnectedCustom()) {
                showAlertDialogDisconnected(this.nameDV);
            } else {
                startDeviceFragment();
            }
        });
    }

    /** imgCast's click as setDisconnect sets it, under the name AppsClickListener's default case calls. */
    public static void onDisconnectClick(Singleton singleton, AppsDeviceFragment fragment, View view) {
        if (singleton.isConnectedCustom()) {
            fragment.showAlertDialogDisconnected(fragment.nameDV);
        } else {
            fragment.startDeviceFragment();
        }
    }

    /**
     * One Samsung app's answer as setApiSamsung's per-app callback takes it, under the name
     * AppInfoSamsungMapper calls: a loaded app is kept and handed on, and the last answer hands on
     * the list.
     */
    public static Object loadAppList$onSamsungAppFetched(List appList, nd.l_2 onSuccess, Ref.IntRef loadedCount, int length,
                                                         nd.l_2 onComplete, AppInfoSamsung appInfoSamsung) {
        if (appInfoSamsung != null) {
            appList.add(appInfoSamsung);
            onSuccess.invoke(appInfoSamsung);
        }
        // Null answers still count, so onComplete runs once all length answers are in, whatever
        // their outcome.
        if (++loadedCount.element == length) {
            onComplete.invoke(appList);
        }
        return Unit.INSTANCE;
    }

    public void setIpAddress(String str) {
        this.ipAddress = str;
    }

    // Rethrows checked exceptions (such as JSONException) unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked at runtime and the original Throwable is thrown;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
