package app.cast;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.dk0;
import com.google.android.gms.internal.ads.hl;
import com.google.android.gms.internal.ads.v80;
import com.google.android.gms.internal.ads.vc0;
import com.google.android.gms.internal.ads.zb0;
import com.google.android.gms.internal.cast.a0_2;

import adsupport.AdSettings;
import api.Api;
import apicall.RemoteCall;
import castclient.CastDeviceClient;
import castclient.DeviceController;
import common.Preconditions;
import errors.ApiExceptions;
import tasks.TaskSource;

/**
 * Holds two unrelated uses. The first constructor stores a connection and two strings for accept.
 * The second stores only a target for buildResult. Each method casts the fields to the types its
 * own constructor stored.
 */
public final class StringPairOperation implements RemoteCall {
    public final Object target;
    public Object namespace;
    public Object data;

    public StringPairOperation(CastConnection connection, String namespace, String data) {
        this.target = connection;
        this.namespace = namespace;
        this.data = data;
    }

    public StringPairOperation(zb0 target) {
        this.target = target;
    }

    /**
     * This is only valid after the second constructor and after namespace and data have been set
     * to the types cast here.
     */
    public final vc0 buildResult() {
        v80.L(dk0.class, (dk0) this.namespace);
        v80.L(AdSettings.class, (AdSettings) this.data);
        return new vc0(
                (zb0) this.target,
                (AdSettings) this.data,
                new hl(2),
                (dk0) this.namespace);
    }

    @Override
    public final void accept(Api.Client apiClient, Object result) {
        CastConnection connection = (CastConnection) this.target;
        String namespace = (String) this.namespace;
        String data = (String) this.data;
        CastDeviceClient client = (CastDeviceClient) apiClient;
        TaskSource taskSource = (TaskSource) result;
        // The connection must be in state 2, or an IllegalStateException is thrown before anything
        // is sent.
        Preconditions.checkState("Not connected to device", connection.connectionState == 2);
        DeviceController controller = (DeviceController) client.getService();
        Parcel parcel = controller.Z0();
        parcel.writeString(namespace);
        parcel.writeString(data);
        a0_2.c(parcel, null);
        controller.X2(parcel, 14);
        // At most one task waits per connection. An earlier waiting task is failed with status
        // 2477 before the new one replaces it.
        synchronized (connection.lock) {
            if (connection.pendingTask != null) {
                // This re-enters the monitor already held. Java locks are reentrant, so it does
                // not block.
                synchronized (connection.lock) {
                    TaskSource pendingTask = connection.pendingTask;
                    if (pendingTask != null) {
                        pendingTask.setException(ApiExceptions.fromStatus(new Status(2477, null, null, null)));
                    }
                    connection.pendingTask = null;
                }
            }
            connection.pendingTask = taskSource;
        }
    }
}
