package app.cast;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import api.Api;
import api.ApiClient;
import castclient.CastApiClient;
import castclient.ControlRequest;
import castclient.DeviceController;

/**
 * Sends call code 5 with an empty string as its argument, under the same single-pending-request
 * rule as other control requests.
 */
public final class StatusRequestCallback extends ControlRequest {
    public StatusRequestCallback(ApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final void doExecute(Api.Client apiClient) {
        CastApiClient client = (CastApiClient) apiClient;
        try {
            // Only one control request can be pending at a time. The slot is tested and claimed
            // under the shared lock, and a busy slot yields status 2001.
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
                parcel.writeString("");
                controller.X2(parcel, 5);
            } else {
                // If the session is not ready, nothing is sent and the pending request fails with
                // 2016.
                client.failPendingRequest(2016);
            }
        } catch (IllegalStateException unused) {
            handleNotConnected();
        }
    }
}
