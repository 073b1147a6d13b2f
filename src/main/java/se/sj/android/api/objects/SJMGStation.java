/*
 * Immutable station read from JSON via Moshi, with helpers that derive identifiers: sjApiId
 * formats the numeric id, producerId maps the country code to a producer id, and cannonicalSjApiId
 * joins the two with a colon.
 */
package se.sj.android.api.objects;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Locale;

import se.sj.android.util.CommonErrorUtils;

@AutoValue
public abstract class SJMGStation {

    public abstract int id();

    public abstract String countryCode();

    public abstract String locationCode();

    public abstract LatLng location();

    @Deprecated
    public abstract String stationName();

    public String cannonicalSjApiId() {
        return String.format(Locale.ENGLISH, "%s:%s", sjApiId(), producerId());
    }

    public String sjApiId() {
        // Ids whose location code starts with TD_ get 8888 put in front, and all others are
        // zero-padded to five digits. For example, id 45 with a TD_ code gives 888845, and id 123
        // otherwise gives 00123.
        if (locationCode().startsWith("TD_")) {
            return String.format(Locale.ENGLISH, "8888%d", id());
        } else {
            return String.format(Locale.ENGLISH, "%05d", id());
        }
    }

    public String producerId() {
        // SE and XX both map to 074. An unmatched code goes to throwIfDebug and, if that returns,
        // comes back unchanged.
        switch (countryCode()) {
            case "SE":
            case "XX":
                return "074";
            case "DK":
                return "086";
            case "DE":
                return "080";
            case "NO":
                return "076";
            case "FI":
                return "010";
        }
        CommonErrorUtils.throwIfDebug(new IllegalArgumentException("Unknown country code " + countryCode()));
        return countryCode();
    }

    public static JsonAdapter<SJMGStation> jsonAdapter(Moshi moshi) {
        return new AutoValue_SJMGStation.MoshiJsonAdapter(moshi);
    }

}
