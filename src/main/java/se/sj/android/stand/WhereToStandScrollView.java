/*
 * Horizontal scroller whose first child must be a ViewGroup of items. After each layout and scroll
 * it marks items outside the visible window INVISIBLE and the rest VISIBLE. After the first layout
 * it also restores the earlier scroll offset.
 */
package se.sj.android.stand;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.core.view.ViewCompat;

/**
 * A HorizontalScrollView that hides the children of its content that lie outside the visible
 * bounds and keeps its scroll position across layouts.
 */
public class WhereToStandScrollView extends HorizontalScrollView {
    /**
     * Reused on every update so scrolling allocates no rectangles.
     */
    private final Rect mBounds = new Rect();
    private final Rect mChildRect = new Rect();

    public WhereToStandScrollView(Context context) {
        super(context);
    }

    public WhereToStandScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhereToStandScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the horizontal scroll position directly through onOverScrolled.
     */
    public void setRawScrollX(int value) {
        onOverScrolled(value, 0, false, false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Read before super.onLayout, which marks the view as laid out, so only layouts after the
        // first restore the old offset.
        boolean oldLaidOut = ViewCompat.isLaidOut(this);
        int previousScrollX = getScrollX();
        super.onLayout(changed, l, t, r, b);

        if (oldLaidOut) {
            setRawScrollX(previousScrollX);
        }

        updateChildVisibility();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateChildVisibility();
    }

    private void updateChildVisibility() {
        ViewGroup vg = (ViewGroup) getChildAt(0);
        mBounds.set(0, 0, getWidth(), getHeight());
        // Moves the window into the child's coordinates: width 400, scrollX 300 and child left 0
        // give 300 to 700.
        mBounds.offset(vg.getLeft() + getScrollX(), 0);
        for (int i = vg.getChildCount() - 1; i >= 0; i--) {
            View child = vg.getChildAt(i);
            mChildRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // Rect.intersects needs real overlap, so an item spanning 100 to 300 stays hidden for
            // that window. INVISIBLE keeps the item's space, so the others don't shift.
            child.setVisibility(Rect.intersects(mBounds, mChildRect) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
