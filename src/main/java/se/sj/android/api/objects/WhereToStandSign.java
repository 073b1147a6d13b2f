/*
 * Lettered stand sign at a map position. It can be read from JSON through Moshi and, being
 * Parcelable, it can be passed in Android bundles and intents.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class WhereToStandSign implements Parcelable {

    public abstract String letter();

    public abstract LatLng location();

    public static WhereToStandSign create(String letter, LatLng location) {
        return new AutoValue_WhereToStandSign(letter, location);
    }

    public static JsonAdapter<WhereToStandSign> jsonAdapter(Moshi moshi) {
        return new $AutoValue_WhereToStandSign.MoshiJsonAdapter(moshi);
    }
}
