/*
 * The attributes are read once in the constructor; only currentStar changes afterwards. onMeasure,
 * onDraw and onTouchEvent all work on the same step of starWidth plus padding per star, so drawing
 * and touching line up. A touch rounds up to a half step, is clamped to the minStar..maxStar
 * range, and redraws and notifies only when the value changes.
 */
package com.elvebex.universalremote.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elvebex.universalremote.R;

/**
 * A row of maxStar stars (emptyStar / halfStar / fullStar drawables, starWidth x starHeight,
 * padding apart) showing currentStar in half steps. When canChange, a touch sets the rating (not
 * below minStar) and reports it to the OnStarChangeListener.
 */
public class CustomRatingBar extends View {
    public interface OnStarChangeListener {
        void onStarChange(CustomRatingBar view, float progress);
    }

    private final boolean canChange;
    private final Drawable emptyStar;
    private final Drawable halfStar;
    private final Drawable fullStar;
    private final int maxStar;
    private final float minStar;
    private final int padding;
    private final int starWidth;
    private final int starHeight;
    private float currentStar;
    private OnStarChangeListener onStarChangeListener;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingBar);
        // The defaults are: editable, 5 stars, a minimum of 0, full when currentStar is unset, and
        // sizes of 0. A bar with no star size set draws nothing.
        canChange = a.getBoolean(R.styleable.CustomRatingBar_canChange, true);
        emptyStar = a.getDrawable(R.styleable.CustomRatingBar_emptyStar);
        halfStar = a.getDrawable(R.styleable.CustomRatingBar_halfStar);
        fullStar = a.getDrawable(R.styleable.CustomRatingBar_fullStar);
        maxStar = a.getInt(R.styleable.CustomRatingBar_maxStar, 5);
        minStar = a.getFloat(R.styleable.CustomRatingBar_minStar, 0f);
        currentStar = a.getFloat(R.styleable.CustomRatingBar_currentStar, maxStar);
        padding = a.getDimensionPixelSize(R.styleable.CustomRatingBar_padding, 0);
        starWidth = a.getDimensionPixelSize(R.styleable.CustomRatingBar_starWidth, 0);
        starHeight = a.getDimensionPixelSize(R.styleable.CustomRatingBar_starHeight, 0);
        // The TypedArray is recycled only after every value has been read; it must not be used
        // after this.
        a.recycle();
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.onStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 5 stars of 40 px with 8 px padding need 5*40 + 4*8 = 232 px. resolveSize
        // caps this at the parent's limit under AT_MOST and takes the given size under EXACTLY.
        setMeasuredDimension(resolveSize(maxStar * starWidth + (maxStar - 1) * padding, widthMeasureSpec),
                resolveSize(starHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < maxStar; i++) {
            // For example, with currentStar 3.5, stars 0 to 2 are full (3.5 >= 1, 2, 3), star 3 is
            // half (3.5 >= 3.5) and star 4 is empty.
            Drawable star = currentStar >= i + 1 ? fullStar : currentStar >= i + 0.5f ? halfStar : emptyStar;
            // A drawable left unset in the layout leaves that slot blank, but the following stars
            // keep their places.
            if (star != null) {
                // Star i starts at i steps of starWidth plus padding; with 40 and 8 px, star 2
                // starts at 96.
                int left = i * (starWidth + padding);
                star.setBounds(left, 0, left + starWidth, starHeight);
                star.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero step would divide by zero below, so the touch falls back to View's own handling.
        if (!canChange || starWidth + padding <= 0) {
            return super.onTouchEvent(event);
        }
        // Half steps, rounded up: a touch on the left half of a star gives x.5, on its right half x+1.
        float stars = (float) Math.ceil(event.getX() / (starWidth + padding) * 2) / 2f;
        // For example, with a step of 48, x = 100 gives 100/48*2 = 4.17, rounded up to 5 and
        // halved to 2.5. A touch left of the view gives at most 0 and so minStar; one past the end
        // gives maxStar.
        float progress = Math.max(minStar, Math.min(maxStar, stars));
        // Every event is handled, so a drag updates the rating, but repeated events on the same
        // half step neither redraw nor notify.
        if (progress != currentStar) {
            currentStar = progress;
            invalidate();
            if (onStarChangeListener != null) {
                onStarChangeListener.onStarChange(this, progress);
            }
        }
        // Returning true for every event keeps MOVE and UP arriving after DOWN, which the drag
        // depends on.
        return true;
    }
}
