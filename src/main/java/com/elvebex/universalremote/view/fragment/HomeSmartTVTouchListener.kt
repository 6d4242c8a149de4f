/*
 * Makes a view draggable inside the screen, and treats a touch that ends after fewer than ten move
 * events as a tap. A tap opens a dialog whose confirm action starts the purchases activity.
 * ACTION_DOWN records the pointer and resets the move counter, which is a Ref.IntRef shared with
 * whoever created the listener. ACTION_MOVE shifts the view by the pointer delta and clamps it,
 * and ACTION_UP reads the counter.
 */
package com.elvebex.universalremote.view.fragment

import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import com.elvebex.universalremote.util.DialogManager
import kotlin.jvm.internal.Ref

class HomeSmartTVTouchListener(val count: Ref.IntRef,private val fragment: HomeSmartTVFragment) : View.OnTouchListener {
    private var lastX = 0
    private var lastY = 0
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The bounds come from the system display metrics, not from the parent view, so the view
        // is clamped to the full screen size in pixels.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
                count.element = 0
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX.toInt() - lastX
                val dy = event.rawY.toInt() - lastY
                var left = view.left + dx
                var top = view.top + dy
                var right = view.right + dx
                var bottom = view.bottom + dy
                // Each clamp keeps the view's size: left -15 with width 100 becomes left 0 and
                // right 100. If the view is wider than the screen, the right-edge clamp runs last
                // and decides the position.
                if (left < 0) {
                    left = 0
                    right = left + view.width
                }
                if (right > screenWidth) {
                    right = screenWidth
                    left = right - view.width
                }
                if (top < 0) {
                    top = 0
                    bottom = top + view.height
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight
                    top = bottom - view.height
                }
                // layout() moves the view directly, and lastX and lastY are updated afterwards so
                // that the next delta is measured from this event.
                view.layout(left, top, right, bottom)
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
                // Count move events so that a drag does not open the dialog on release
                count.element++
            }

            MotionEvent.ACTION_UP -> {
                // Nine moves or fewer count as a tap. A drag reaches 10 and suppresses the dialog.
                if (count.element < 10) {
                    DialogManager.showEvenBlackFridayDialog(fragment.mContext) {
                        openPurchasesActivity(fragment)
                    }
                }
            }
        }
        // Returning true consumes every event, so the view's own click handling never runs.
        return true
    }

    private fun openPurchasesActivity(fragment: HomeSmartTVFragment) {
        fragment.startPuchasesActivity(fragment.mContext, true)
    }
}
