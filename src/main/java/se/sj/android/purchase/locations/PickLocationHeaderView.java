/*
 * Text view used as a list header that lowers its own elevation as its top edge moves down from
 * the parent's top. It has full elevation at top 0 and none once it has moved a header's height
 * away. Both layout through setFrame and direct moves through offsetTopAndBottom recompute the
 * elevation, so the elevation follows scrolling as well as layout passes.
 */
package se.sj.android.purchase.locations;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import se.sj.android.R;
import com.melsanor.apputils.appcompat.ui.UiUtils;

/**
 * Header view whose elevation fades out as it moves away from the top of its parent.
 */
public class PickLocationHeaderView extends AppCompatTextView {

    /**
     * Largest elevation, applied while the view's top is at or above 0; computed by UiUtils.dp2px
     * from 2.
     */
    private final float mMaxElevation;
    /**
     * Distance in pixels over which the elevation falls to zero, read from the list header height
     * dimension.
     */
    private final float mElevationFadeDistance;

    public PickLocationHeaderView(Context context) {
        super(context);
        Resources resources = getResources();
        mMaxElevation = UiUtils.dp2px(resources, 2);
        mElevationFadeDistance = resources.getDimensionPixelSize(R.dimen.list_header_height);
    }

    public PickLocationHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        mMaxElevation = UiUtils.dp2px(resources, 2);
        mElevationFadeDistance = resources.getDimensionPixelSize(R.dimen.list_header_height);
    }

    public PickLocationHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = getResources();
        mMaxElevation = UiUtils.dp2px(resources, 2);
        mElevationFadeDistance = resources.getDimensionPixelSize(R.dimen.list_header_height);
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        super.offsetTopAndBottom(offset);
        // offsetTopAndBottom moves the view without going through setFrame, so the elevation has
        // to be refreshed here as well.
        updateElevation();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Recompute only when the frame really changed.
        if (changed) {
            updateElevation();
        }
        return changed;
    }

    private void updateElevation() {
        // Linear fade clamped to [0, mMaxElevation]. For example, with a max of 4px and a fade
        // distance of 48px, top 12 gives 4 * (1 - 0.25) = 3, top 48 or more gives 0, and a
        // negative top is held at 4.
        float elevation = Math.max(0, Math.min(mMaxElevation, mMaxElevation * (1 - getTop() / mElevationFadeDistance)));
        ViewCompat.setElevation(this, elevation);
    }
}
