/*
 * Help screen that shows a web page inside the app in the language the user picked.
 * attachBaseContext wraps the incoming context with the saved locale, falling back to English,
 * before the activity uses it; onCreate then loads the page and wires the back button to the
 * back-press dispatcher.
 */
package com.elvebex.universalremote.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.elvebex.universalremote.R;
import com.elvebex.universalremote.util.LanguageUtils;

public final class HelpActivity extends AppCompatActivity {
    private WebView webViewHelp;
    private ImageView btnBack;

    public static void onBackClick(HelpActivity activity, View view) {
        activity.navigateBack(view);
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
        btnBack = findViewById(R.id.btn_back);

        webViewHelp.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of opening an
        // external browser.
        webViewHelp.setWebViewClient(new WebViewClient());
        webViewHelp.loadUrl("https://docs.example/guide.html");
        if (btnBack != null) {
            btnBack.setOnClickListener(this::navigateBack);
        }
    }

    private final void navigateBack(View view) {

        // Going through the dispatcher lets any registered back callback handle the press first;
        // with none, the default back action closes the screen.
        getOnBackPressedDispatcher().onBackPressed();

    }
}
