/*
 * Limits int values marked with this annotation to six states, numbered 0 (none) to 5 (arrived at
 * a change). Android lint enforces the limit through IntDef. At runtime they are plain ints, so
 * nothing stops another number from being passed.
 */
package se.sj.android.analytics;

import androidx.annotation.IntDef;

@IntDef({
        TravelState.TRAVEL_STATE_NONE,
        TravelState.TRAVEL_STATE_WAITING_FOR_DEPARTURE,
        TravelState.TRAVEL_STATE_ONGOING,
        TravelState.TRAVEL_STATE_WAITING_FOR_NEXT,
        TravelState.TRAVEL_STATE_ARRIVED_FINAL,
        TravelState.TRAVEL_STATE_ARRIVED_CHANGE,
})
public @interface TravelState {
    int TRAVEL_STATE_NONE = 0;
    int TRAVEL_STATE_WAITING_FOR_DEPARTURE = 1;
    int TRAVEL_STATE_ONGOING = 2;
    int TRAVEL_STATE_WAITING_FOR_NEXT = 3;
    int TRAVEL_STATE_ARRIVED_FINAL = 4;
    int TRAVEL_STATE_ARRIVED_CHANGE = 5;
}
