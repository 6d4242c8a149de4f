package app.cast;

import android.os.Parcel;

import api.Api;
import apicall.RemoteCall;
import castclient.CastDeviceClient;
import castclient.DeviceController;
import common.Preconditions;
import tasks.TaskSource;

/**
 * Sends a string message with call code 12 over an active connection, then completes the task.
 */
public final class MessageSendOperation implements RemoteCall {
    public final String message;
    public final CastConnection session;
    public final CastApi.MessageCallback callback;

    public MessageSendOperation(CastConnection session, CastApi.MessageCallback callback, String message) {
        this.session = session;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void accept(Api.Client apiClient, Object result) {
        CastDeviceClient client = (CastDeviceClient) apiClient;
        TaskSource taskSource = (TaskSource) result;
        // This throws IllegalStateException with the given text when connectionState is 1. Any
        // other state passes.
        Preconditions.checkState("Not active connection", this.session.connectionState != 1);
        // With no callback, nothing is sent, yet the task still completes with a null result.
        if (this.callback != null) {
            DeviceController controller = (DeviceController) client.getService();
            Parcel parcel = controller.Z0();
            parcel.writeString(this.message);
            controller.X2(parcel, 12);
        }
        taskSource.setResult(null);
    }
}
