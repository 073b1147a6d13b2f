/*
 * Turns single taps on a ViewPager into page steps. A touch listener records the pager's width and
 * feeds each event to a gesture detector, whose confirmed single tap moves one page forward or
 * back. The listener returns false, so swipes still reach the pager's own paging.
 */
package se.sj.android.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ClickableViewPager extends ViewPager {
    /**
     * Set on every touch before the detector sees the event, so a tap is compared against the
     * current width.
     */
    public int width = 0;

    public ClickableViewPager(Context context) {
        super(context);
        setup();
    }

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new TapGestureListener());
        this.setOnTouchListener((v, event) -> {
            // Get the width of ViewPager every time when the user touches it, should be accurate.
            width = v.getWidth();
            gestureDetector.onTouchEvent(event);
            return false;
        });
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    calculateTouchPosition(e.getX());
                    break;
            }
            return true;
        }

        // Tapping the right half goes to the next page, the left half to the previous one.
        private void calculateTouchPosition(float x) {
            // An x of 0 is ignored. width / 2 is integer division, so with a width of 1081 the
            // midpoint is 540: x 700 goes forward, x 300 goes back, and x exactly 540 changes
            // nothing.
            if (x == 0) return;
            if (x > width / 2) {
                setCurrentItem(getCurrentItem() + 1);
            } else if (x < width / 2) {
                setCurrentItem(getCurrentItem() - 1);
            }
        }
    }
}
