package app.cast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiClient;
import castclient.CastApiClient;
import castclient.MediaControlChannel;
import castclient.RequestCallback;

/**
 * Replaces the set of active track ids for the current media session.
 */
public final class EditTracksOperation extends MediaRequest {
    public final long[] trackIds;
    public final MediaClient channel;

    public EditTracksOperation(MediaClient channel, ApiClient apiClient, long[] trackIds) {
        super(channel, apiClient);
        this.channel = channel;
        this.trackIds = trackIds;
    }

    @Override
    public final void execute(CastApiClient client) {
        MediaControlChannel controlChannel = this.channel.controlChannel;
        RequestCallback callback = getRequestCallback();
        // A null array is rejected before a request id is taken. An empty array is allowed and
        // sends an empty activeTrackIds list.
        if (this.trackIds == null) {
            throw new IllegalArgumentException("trackIds cannot be null");
        }
        JSONObject jsonObject = new JSONObject();
        long requestId = controlChannel.nextRequestId();
        try {
            jsonObject.put("requestId", requestId);
            jsonObject.put("type", "EDIT_TRACKS_INFO");
            jsonObject.put("mediaSessionId", controlChannel.getMediaSessionId());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < this.trackIds.length; i++) {
                // Ids keep their array order and are written at matching indexes. For example, {3,
                // 7} becomes [3,7].
                jsonArray.put(i, this.trackIds[i]);
            }
            jsonObject.put("activeTrackIds", jsonArray);
        } catch (JSONException unused) {
        }
        // The same request id goes into the JSON and into the tracker, so the reply can be matched
        // to this callback.
        controlChannel.sendMessage(requestId, jsonObject.toString());
        controlChannel.requestTracker.track(requestId, callback);
    }
}
