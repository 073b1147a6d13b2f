package se.sj.android.intravelmode.models;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only int enum for how a segment row is shown, with values starting at 1.
 */
@IntDef({
    SegmentState.STATE_COLLAPSED,
    // The segment is expanded, either for its departure or for its arrival.
    SegmentState.STATE_EXPANDED_DEPARTING,
    SegmentState.STATE_EXPANDED_ARRIVING,
})
@Retention(RetentionPolicy.SOURCE)
public @interface SegmentState {
  int STATE_COLLAPSED = 1;
  int STATE_EXPANDED_DEPARTING = 2;
  int STATE_EXPANDED_ARRIVING = 3;
}
