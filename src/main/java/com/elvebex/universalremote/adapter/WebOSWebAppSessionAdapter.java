/*
 * Gson deserializer that rebuilds a WebOSWebAppSession from a JSON object. It decodes the object's
 * launchSession and deviceService members through the calling context and hands both to the
 * session constructor.
 */
package com.elvebex.universalremote.adapter;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.sessions.LaunchSession;
import com.connectsdk.service.sessions.WebOSWebAppSession;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class WebOSWebAppSessionAdapter implements JsonDeserializer<WebOSWebAppSession> {

    public WebOSWebAppSessionAdapter() {
    }

    @Override
    public WebOSWebAppSession deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        Intrinsics.checkNotNullParameter(jsonElement, "json");
        Intrinsics.checkNotNullParameter(type, "typeOfT");
        Intrinsics.checkNotNullParameter(jsonDeserializationContext, "context");
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        // Both members are decoded with the same Gson context, so any adapters registered for
        // LaunchSession or DeviceService apply. A missing key yields a null element, which the
        // context turns into a null argument.
        return new WebOSWebAppSession((LaunchSession) jsonDeserializationContext.deserialize(asJsonObject.get("launchSession"), LaunchSession.class), (DeviceService) jsonDeserializationContext.deserialize(asJsonObject.get("deviceService"), DeviceService.class));
    }
}
