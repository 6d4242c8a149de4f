package app.dispatch;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.connectsdk.service.webos.lgcast.common.connection.ConnectionManager;

import core.VoidResult;
import futures.PendingFuture;

import org.json.JSONObject;

import runtime.Checks;
import settable.SettableResult;
import tracking.TrackingLog;

// Runs one of several posted actions on its target and argument, chosen by the task id.
public final class BoundTaskRunnable implements Runnable {
    /**
     * Id 0 registers the back invoker observer and id 1 settles the worker's result. Any other id
     * casts target and argument to ConnectionManager and JSONObject.
     */
    public final int taskId;
    public final Object target;
    public final Object argument;

    public BoundTaskRunnable(Object obj, int i, Object obj2) {
        this.taskId = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            case 0:
                DispatchHost dispatchHost = (DispatchHost) target;
                OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) argument;
                Checks.checkParameterNotNull(dispatchHost, "this$0");
                Checks.checkParameterNotNull(onBackPressedDispatcher, "$dispatcher");
                dispatchHost.addObserverForBackInvoker(onBackPressedDispatcher);
                return;
            case 1:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
                PendingFuture innerFuture = (PendingFuture) argument;
                Checks.checkParameterNotNull(constraintTrackingWorker, "this$0");
                Checks.checkParameterNotNull(innerFuture, "$innerFuture");
                Object lock = constraintTrackingWorker.b;
                ConstraintTrackingWorker lockedWorker = (ConstraintTrackingWorker) target;
                // Reading the flag and completing the future under one lock keeps them from being
                // split by other code holding the same lock.
                synchronized (lock) {
                    // A cancelled worker gets a retry result instead of the inner future
                    if (lockedWorker.c) {
                        SettableResult<androidx.work.n_2.a_2> future = lockedWorker.d;
                        // Throws if the worker's result future is missing, before anything is
                        // completed.
                        Checks.checkNotNullValue(future, "future");
                        String str = TrackingLog.TAG;
                        future.complete(new androidx.work.n_2.a_2.b_2());
                    } else {
                        // Otherwise the result future takes the outcome of the inner future.
                        lockedWorker.d.completeFrom(innerFuture);
                    }
                    VoidResult voidResult = VoidResult.INSTANCE;
                }
                return;
            default:
                ConnectionManager.f((ConnectionManager) target, (JSONObject) argument);
                return;
        }
    }
}
