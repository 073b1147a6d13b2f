package se.sj.android.util;

import android.graphics.Rect;

/**
 * Implemented by view holders that report the space they take up.
 */
public interface OffsetViewHolder {

    /**
     * Retrieve offsets/insets which this ViewHolder occupies.
     *
     * @param outRect {@link Rect} to be populated with occupied offsets.
     */
    void getOffsets(Rect outRect);

}
