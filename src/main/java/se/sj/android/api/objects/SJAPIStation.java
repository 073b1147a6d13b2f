/*
 * Immutable station record read from JSON via Moshi. Coordinates arrive as strings, which
 * getLatLng turns into a LatLng by splitting each one into degrees, minutes and seconds.
 * countryCode maps the producer id to a two-letter country code.
 */
package se.sj.android.api.objects;

import android.text.TextUtils;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import javax.annotation.CheckForNull;

import se.sj.android.util.CommonErrorUtils;

@AutoValue
public abstract class SJAPIStation {
    public abstract ImmutableList<String> synonyms();

    abstract String latitude();
    abstract String longitude();

    public abstract boolean frequentLocation();
    public abstract int frequentLocationIndex(); // sortIndex.

    public abstract String producerId();

    public abstract BasicObject location();

    public abstract String locationCategory();

    public abstract String locationId();

    @CheckForNull
    public LatLng getLatLng() {
        String latitude = latitude();
        String longitude = longitude();
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return null;
        }
        return new LatLng(parseCoordinate(latitude), parseCoordinate(longitude));
    }

    // Parses a DDMMSS coordinate into decimal degrees
    private static double parseCoordinate(String value) {
        if (value == null) {
            return Double.MIN_VALUE;
        }
        // Reads the first six characters as fixed two-digit fields. A value shorter than six
        // characters throws StringIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException. Example: 591942 gives 59 + 19/60 + 42/3600, about 59.3283.
        double degrees = Double.parseDouble(value.substring(0, 2));
        double minutes = Double.parseDouble(value.substring(2, 4)) / 60.0;
        double seconds = Double.parseDouble(value.substring(4, 6)) / 3600.0;
        return degrees + minutes + seconds;
    }

    public String countryCode() {
        // A null producerId throws NullPointerException from the string switch.
        switch (producerId()) {
            case "074": return "SE";
            case "086": return "DK";
            case "080": return "DE";
            case "076": return "NO";
            case "085": return "CH";
            case "010": return "FI";
            case "081": return producerId();
        }

        // An unmatched id is handed to CommonErrorUtils.throwIfDebug; if that returns, the raw
        // producer id is used as the country code.
        CommonErrorUtils.throwIfDebug(new IllegalArgumentException("Unknown producer ID" + producerId()));
        return producerId();
    }

    public static JsonAdapter<SJAPIStation> jsonAdapter(Moshi moshi) {
        return new AutoValue_SJAPIStation.MoshiJsonAdapter(moshi);
    }

}
