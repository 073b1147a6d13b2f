/*
 * Gives any list row that wraps a station a shared accessor for it.
 */
package se.sj.android.stationpicker;

import se.sj.android.api.objects.Station;

public interface StationContainer {
    Station getStation();
}
