/*
 * Wraps a required, non-null list of stations in an immutable value whose equality and hashing
 * depend on that list alone.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.squareup.moshi.Json;

abstract class $AutoValue_SJAPIStations extends SJAPIStations {

	private final ImmutableList<SJAPIStation> stations;

	$AutoValue_SJAPIStations(
			ImmutableList<SJAPIStation> stations) {
		if (stations == null) {
			throw new NullPointerException("Null stations");
		}
		this.stations = stations;
	}

	@Override
	@Json(name = "locations")
	public ImmutableList<SJAPIStation> stations() {
		return stations;
	}

	@Override
	public String toString() {
		return "SJAPIStations{"
				+ "stations=" + stations
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof SJAPIStations) {
			SJAPIStations that = (SJAPIStations) o;
			return (this.stations.equals(that.stations()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the same multiply-and-XOR step as the other value types, applied once to the list's
		// hash.
		int h = 1;
		h *= 1000003;
		h ^= stations.hashCode();
		return h;
	}

}
