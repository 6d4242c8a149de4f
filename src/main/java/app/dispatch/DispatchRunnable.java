package app.dispatch;

import android.view.View;

import androidx.appcompat.widget.s1_2;
import androidx.fragment.app.q_2;

import com.connectsdk.service.webos.lgcast.common.connection.ConnectionManager;
import com.elvebex.universalremote.view.MainActivity;
import com.elvebex.universalremote.view.fragment.DeviceFragment;
import com.elvebex.universalremote.view.fragment.DeviceFragment$onBlack$1;
import com.elvebex.universalremote.view.fragment.HomeFireTVFragment;
import com.elvebex.universalremote.view.fragment.HomeFragment;
import com.elvebex.universalremote.view.fragment.HomeSmartTVFragment;
import com.elvebex.universalremote.view.fragment.PhotoFragmentDetail;

import java.util.WeakHashMap;

import runtime.Checks;
import viewsupport.ViewAnimation;
import viewsupport.ViewHelpers;

// Runs one of several posted actions on its target, chosen by the task id.
public final class DispatchRunnable implements Runnable {
    /**
     * Ids 0 to 8 have their own branches; any other id, negative ones included, runs the photo
     * detail action.
     */
    public final int taskId;
    public final Object target;

    public DispatchRunnable(int i, Object obj) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        // The target must be the type the chosen branch casts to, or run throws
        // ClassCastException.
        Object obj = this.target;
        switch (i) {
            case 0:
                DispatchHost.PendingRunnable pendingRunnable = (DispatchHost.PendingRunnable) obj;
                Checks.checkParameterNotNull(pendingRunnable, "this$0");
                // The pending task runs at most once because it is cleared after running; a repeat
                // post then does nothing. If the task throws, the field is left set.
                Runnable runnable = pendingRunnable.task;
                if (runnable != null) {
                    runnable.run();
                    pendingRunnable.task = null;
                    return;
                }
                return;
            case 1:
                ((s1_2) obj).getClass();
                WeakHashMap<View, ViewAnimation> animations = ViewHelpers.animations;
                throw null;
            case 2:
                q_2.a((q_2) obj);
                return;
            case 3:
                ConnectionManager.c((ConnectionManager) obj);
                return;
            case 4:
                MainActivity.launchPurchasesFromBlack((MainActivity) obj);
                return;
            case 5:
                DeviceFragment$onBlack$1.runForFragment((DeviceFragment) obj);
                return;
            case 6:
                HomeFireTVFragment.showRatingOnTab((HomeFireTVFragment) obj);
                return;
            case 7:
                HomeFragment.requestRatingFromHdmi((HomeFragment) obj);
                return;
            case 8:
                HomeSmartTVFragment.promptRatingAfterDigitOne((HomeSmartTVFragment) obj);
                return;
            default:
                PhotoFragmentDetail.runPostedAction((PhotoFragmentDetail) obj);
                return;
        }
    }
}
