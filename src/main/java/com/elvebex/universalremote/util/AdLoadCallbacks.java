/*
 * Forwards the completion of a Task that carries no result value to InApp.onTaskComplete and keeps
 * no state of its own.
 */
package com.elvebex.universalremote.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AdLoadCallbacks implements OnCompleteListener<Void> {
    public AdLoadCallbacks() {
    }

    @Override
    public void onComplete(Task<Void> result) {
        InApp.onTaskComplete(result);
    }
}
