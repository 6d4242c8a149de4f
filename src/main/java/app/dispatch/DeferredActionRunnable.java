package app.dispatch;

import android.app.Activity;

import androidx.emoji2.text.g_2;

import com.elvebex.universalremote.util.AdsUtil;
import com.elvebex.universalremote.util.RatingManager;
import com.elvebex.universalremote.view.fragment.VideoFragment;

import jobs.CancellableJob;
import runtime.Checks;

// Runs one of several posted actions on its target, chosen by the task id.
public final class DeferredActionRunnable implements Runnable {
    /**
     * Ids 0, 1, 2, 4 and 5 have their own branches; 3 and every other id run the video fragment
     * action.
     */
    public final int taskId;
    public final Object target;

    public DeferredActionRunnable(int i, Object obj) {
        this.taskId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        Object obj = this.target;
        switch (i) {
            case 0:
                DispatchHost dispatchHost = (DispatchHost) obj;
                Checks.checkParameterNotNull(dispatchHost, "this$0");
                try {
                    // A back press can arrive after state is saved or after the fragment host is
                    // gone; those two cases are dropped instead of crashing.
                    DispatchHost.access$onBackPressed$s1027565324(dispatchHost);
                    return;
                } catch (IllegalStateException e) {
                    // Only an exact message match is swallowed; the same exception type with any
                    // other message is rethrown.
                    if (!Checks.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                } catch (NullPointerException e2) {
                    if (!Checks.areEqual(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e2;
                    }
                    return;
                }
            case 1:
                ((g_2.b_2) obj).c();
                return;
            case 2:
                CancellableJob job = (CancellableJob) obj;
                Checks.checkParameterNotNull(job, "$job");
                // Cancels the job with no cause attached.
                job.cancel(null);
                return;
            case 4:
                AdsUtil.runForActivity((Activity) obj);
                return;
            case 5:
                RatingManager.openPlayStoreIfNotRated((RatingManager) obj);
                return;
            default:
                VideoFragment.runPostedAction((VideoFragment) obj);
                return;
        }
    }
}
