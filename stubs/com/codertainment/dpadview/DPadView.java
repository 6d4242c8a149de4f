package com.codertainment.dpadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for DPadView (com.codertainment.dpadview, published on JitPack only): an image of a
 * d-pad that reports each press and release to its listener with the direction of the touch point
 * from the view's centre and the MotionEvent action (ACTION_DOWN, or ACTION_UP when the touch ends
 * or is cancelled). A touch within a third of the radius of the centre is CENTER; elsewhere the
 * larger of the horizontal and vertical offsets decides. A press gives haptic feedback while
 * isHapticFeedbackEnabled() is true.
 */
public class DPadView extends AppCompatImageView {
    public enum Direction { UP, DOWN, LEFT, RIGHT, CENTER }

    private static final float CENTER_SHARE_OF_RADIUS = 1f / 3f;

    private Function2<? super Direction, ? super Integer, Unit> onDirectionPressListener;

    public DPadView(Context context) {
        super(context);
    }

    public DPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDirectionPressListener(Function2<? super Direction, ? super Integer, Unit> listener) {
        this.onDirectionPressListener = listener;
    }

    private Direction directionAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        float centerRadius = Math.min(getWidth(), getHeight()) / 2f * CENTER_SHARE_OF_RADIUS;
        if (dx * dx + dy * dy <= centerRadius * centerRadius) {
            return Direction.CENTER;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx < 0 ? Direction.LEFT : Direction.RIGHT;
        }
        return dy < 0 ? Direction.UP : Direction.DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            action = MotionEvent.ACTION_UP;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // performHapticFeedback does nothing while isHapticFeedbackEnabled() is false
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        } else if (action != MotionEvent.ACTION_UP) {
            return true;
        }
        if (onDirectionPressListener != null) {
            onDirectionPressListener.invoke(directionAt(event.getX(), event.getY()), action);
        }
        return true;
    }
}
