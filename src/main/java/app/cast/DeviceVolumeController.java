package app.cast;

import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;

import api.ApiClient;
import castclient.CastApiClient;
import castclient.CastConstants;
import castclient.DeviceController;

public final class DeviceVolumeController {

    /**
     * A RemoteException from the client surfaces to callers only as an IOException with the
     * message "service error".
     */
    public final void setVolume(ApiClient apiClient, double volume) throws IOException {
        try {
            ((CastApiClient) apiClient.getClient(CastConstants.CLIENT_KEY)).setVolume(volume);
        } catch (RemoteException unused) {
            throw new IOException("service error");
        }
    }

    /**
     * Sends call code 8 with the requested mute flag followed by the client's current volume and
     * muted state. If the session is not ready, nothing is sent and no error is raised.
     */
    public final void setMute(ApiClient apiClient, boolean mute) throws IOException {
        try {
            CastApiClient client = (CastApiClient) apiClient.getClient(CastConstants.CLIENT_KEY);
            DeviceController controller = (DeviceController) client.getService();
            if (client.isSessionReady()) {
                double volume = client.volume;
                int muted = client.muted ? 1 : 0;
                Parcel parcel = controller.Z0();
                int unusedValue = com.google.android.gms.internal.cast.a0_2.a;
                // Written in order: the requested mute flag as 0 or 1, the volume as a double,
                // then the current muted state as 0 or 1. The receiver reads them in this same
                // order.
                parcel.writeInt(mute ? 1 : 0);
                parcel.writeDouble(volume);
                parcel.writeInt(muted);
                controller.X2(parcel, 8);
            }
        } catch (RemoteException unused) {
            throw new IOException("service error");
        }
    }
}
