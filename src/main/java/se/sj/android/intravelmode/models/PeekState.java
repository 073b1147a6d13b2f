/*
 * Int constants for the in-travel peek state, from departing through travelling and arriving to
 * arrival at the destination, plus cancelled and untrusted.
 */
package se.sj.android.intravelmode.models;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
    PeekState.STATE_DEPARTING,
    PeekState.STATE_DEPARTING_IMMINENT,
    PeekState.STATE_TRAVELLING,
    PeekState.STATE_ARRIVING,
    PeekState.STATE_ARRIVING_IMMINENT,
    PeekState.STATE_ARRIVED_TO_DESTINATION,
    PeekState.STATE_CANCELLED,
    PeekState.STATE_UNTRUSTED,
})
@Retention(RetentionPolicy.SOURCE)
public @interface PeekState {
  // Values run from 1 to 8, so 0 is not a state.
  int STATE_DEPARTING = 1;
  int STATE_DEPARTING_IMMINENT = 2;
  int STATE_TRAVELLING = 3;
  int STATE_ARRIVING = 4;
  int STATE_ARRIVING_IMMINENT = 5;
  int STATE_ARRIVED_TO_DESTINATION = 6;
  int STATE_CANCELLED = 7;
  int STATE_UNTRUSTED = 8;
}
