/*
 * Immutable list of stations read from the JSON field locations; it is iterable, so callers can
 * loop over it directly with for-each.
 */
package se.sj.android.api.objects;

import androidx.annotation.NonNull;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Iterator;

@AutoValue
public abstract class SJAPIStations implements Iterable<SJAPIStation> {

    @NonNull
    @Json(name = "locations")
    public abstract ImmutableList<SJAPIStation> stations();

    @Override
    public Iterator<SJAPIStation> iterator() {
        // Delegates to stations(), so iteration follows that list's order.
        return stations().iterator();
    }

    public static JsonAdapter<SJAPIStations> jsonAdapter(Moshi moshi) {
        return new AutoValue_SJAPIStations.MoshiJsonAdapter(moshi);
    }

}
