package app.cast;

import com.google.android.gms.common.api.Status;

import api.Api;
import api.ApiClient;
import castclient.CastApiClient;
import castclient.ControlRequest;
import castclient.DeviceController;

/**
 * Asks the connected device to run call code 4 with an empty argument parcel. Only one control
 * request may be pending per client.
 */
public final class ApplicationLaunchCallback extends ControlRequest {

    public ApplicationLaunchCallback(ApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final void doExecute(Api.Client apiClient) {
        CastApiClient client = (CastApiClient) apiClient;
        try {
            // The check and the claim of the pending slot happen under one lock, so two requests
            // cannot both take it. A busy slot reports status 2001.
            synchronized (CastApiClient.REQUEST_LOCK) {
                if (client.pendingRequest != null) {
                    setResult(new Status(2001, null, null, null));
                } else {
                    client.pendingRequest = this;
                }
            }
            DeviceController controller = (DeviceController) client.getService();
            if (client.isSessionReady()) {
                controller.X2(controller.Z0(), 4);
            } else {
                // The session is not ready yet, so the pending request is failed with status 2016.
                client.failPendingRequest(2016);
            }
        } catch (IllegalStateException unused) {
            handleNotConnected();
        }
    }
}
