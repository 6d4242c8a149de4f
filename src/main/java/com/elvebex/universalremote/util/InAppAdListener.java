/*
 * Passes a completed ReviewInfo request task to InApp.onRequestComplete, together with the
 * ReviewManager and Activity captured at construction. Whether the task succeeded or failed is
 * left for that method to check.
 */
package com.elvebex.universalremote.util;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class InAppAdListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager consentLoader;
    public final Activity activity;

    public InAppAdListener(ReviewManager consentLoader, Activity activity) {
        this.consentLoader = consentLoader;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> result) {
        InApp.onRequestComplete(this.consentLoader, this.activity, result);
    }
}
