package app.cast;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.android.gms.common.api.Status;

import api.Api;
import api.ApiClient;
import castclient.CastApiClient;
import castclient.ControlRequest;
import castclient.DeviceController;

/**
 * Sends call code 5 with a session id. A null or empty id fails at once.
 */
public final class SessionIdCallback extends ControlRequest {
    public final String sessionId;

    public SessionIdCallback(ApiClient apiClient, String sessionId) {
        super(apiClient);
        this.sessionId = sessionId;
    }

    @Override
    public final void doExecute(Api.Client apiClient) {
        CastApiClient client = (CastApiClient) apiClient;
        String id = this.sessionId;
        // The id is rejected before the pending slot is claimed, so a bad argument never blocks
        // later requests.
        if (TextUtils.isEmpty(id)) {
            setFailedResult(new Status(2001, "IllegalArgument: sessionId cannot be null or empty", null, null));
            return;
        }
        try {
            // Only one control request may be pending. The slot is tested and taken under the
            // shared lock, and a taken slot gives status 2001.
            synchronized (CastApiClient.REQUEST_LOCK) {
                if (client.pendingRequest != null) {
                    setResult(new Status(2001, null, null, null));
                } else {
                    client.pendingRequest = this;
                }
            }
            DeviceController controller = (DeviceController) client.getService();
            if (client.isSessionReady()) {
                Parcel parcel = controller.Z0();
                parcel.writeString(id);
                controller.X2(parcel, 5);
            } else {
                // If the session is not ready, the pending request fails with 2016 and nothing is
                // sent.
                client.failPendingRequest(2016);
            }
        } catch (IllegalStateException unused) {
            // An IllegalStateException from this block is reported through handleNotConnected.
            handleNotConnected();
        }
    }
}
