/*
 * Privacy policy screen that shows a web page in the language saved in preferences and reuses the
 * help screen's layout. attachBaseContext applies the stored locale, falling back to English,
 * before the activity is created. onCreate then sets up and loads the WebView and routes the back
 * button through NavigationClickListener to the back-press dispatcher.
 */
package com.elvebex.universalremote.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.appPurchases.NavigationClickListener;
import com.elvebex.universalremote.util.LanguageUtils;

public final class PrivatePolicyActivity extends AppCompatActivity {
    private WebView webViewHelp;
    private ImageView btnBack;

    public static void onBackClick(PrivatePolicyActivity activity, View view) {
        // Sending the press through the dispatcher lets any registered back callback handle it
        // first; with none, the screen finishes.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    /** NavigationClickListener case 1's name for onBackClick. */
    public static void onBackButtonClicked(PrivatePolicyActivity activity, View view) {
        onBackClick(activity, view);
    }

    @Override
    public void attachBaseContext(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("key_apply_language", "en");
        if (language == null) {
            language = "en";
        }
        Context updatedContext = LanguageUtils.INSTANCE.setLocale(context, language);
        super.attachBaseContext(updatedContext);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        webViewHelp = findViewById(R.id.webViewHelp);

        // ánh xạ nút quay lại
        btnBack = findViewById(R.id.btn_back);

        // Each WebView step is guarded separately, so a layout without the webViewHelp id leaves
        // the screen with just the back button working.
        if (webViewHelp != null) {
            WebSettings webSettings = webViewHelp.getSettings();
            if (webSettings != null) {
                webSettings.setJavaScriptEnabled(true);
            }
        }

        if (webViewHelp != null) {
            webViewHelp.setWebViewClient(new WebViewClient());
        }

        if (webViewHelp != null) {
            webViewHelp.loadUrl("https://docs.example/privacy-policy.html");
        }

        // Xử lý sự kiện nút quay lại
        if (btnBack != null) {
            btnBack.setOnClickListener(new NavigationClickListener(this, 1));
        }
    }
}
