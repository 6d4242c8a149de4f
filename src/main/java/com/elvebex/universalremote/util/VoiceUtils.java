/*
 * Starts system speech recognition and sends the recognized text to the connected TV. handleMicro
 * first checks network availability, then launches a free-form recognizer intent through the
 * caller's ActivityResultLauncher. handleSpeechResult takes such a result, picks its first
 * recognition candidate and sends it with the Singleton method that matches the current device
 * type. startDeviceRecognitionActivity simply calls handleMicro.
 */
package com.elvebex.universalremote.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.Toast;

import com.elvebex.universalremote.R;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.Locale;

public final class VoiceUtils {

    private VoiceUtils() {
    }

    public static final VoiceUtils INSTANCE = new VoiceUtils();

    public static void handleMicro(Context context, ActivityResultLauncher<Intent> speechResultLauncher) {
        // Without a network only a toast is shown and no intent is launched.
        if (!PermissionUtils.INSTANCE.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.no_internet_connection_please_try_again_later), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak to text");
            try {
                speechResultLauncher.launch(intent);
            } catch (Exception e) {
                // A launch failure, such as no activity being able to handle the recognizer
                // intent, is shown as a toast with the exception message and is not rethrown.
                Toast.makeText(context, " " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void handleSpeechResult(ActivityResult result, Singleton singleton) {
        // A cancelled or failed recognition, or a result with no data intent, is ignored without
        // any message.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            ArrayList<String> spokenText = data != null ? data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS) : null;
            if (spokenText != null && !spokenText.isEmpty()) {
                switch (singleton.getTypeDevice()) {
                    // Only element 0, the recognizer's top-ranked match, is sent; a device type
                    // not listed in this switch sends nothing.
                    case Roku, LG -> singleton.sendText(spokenText.get(0));
                    case Vizio -> singleton.sendTextVizio(spokenText.get(0));
                    case Amazon -> singleton.sendTextFireTv(spokenText.get(0));
                    case AndroidTv -> singleton.sendVoiceCommand(spokenText.get(0));
                    case Samsung -> singleton.getCommandByInput(spokenText.get(0));
                }
            }
        }
    }

    /**
     * The speech recognizer started from an activity: the same checks and intent as handleMicro,
     * the result going to the launcher.
     */
    public static void startDeviceRecognitionActivity(Activity activity, ActivityResultLauncher<Intent> speechResultLauncher) {
        handleMicro(activity, speechResultLauncher);
    }
}
