package se.sj.android.intravelmode.models;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only int enum. Lint checks the values when code is compiled, but at run time any int is
 * accepted.
 */
@IntDef({
    NextEventType.DEPARTING,
    NextEventType.ARRIVING_CHANGE,
    NextEventType.DEPARTING_CHANGE,
    NextEventType.ARRIVING,
})
@Retention(RetentionPolicy.SOURCE)
public @interface NextEventType {
  // Next event is departure from the first station, with no change involved.
  int DEPARTING = 0;
  // Next event is arrival, and we have one or more following segments left.
  int ARRIVING_CHANGE = 1;
  int DEPARTING_CHANGE = 2;
  // Next event is arrival, and the current segment is the last one.
  int ARRIVING = 3;
}
