/*
 * Abstract Parcelable value for a location option with an id and short, plain and long names.
 * jsonAdapter returns the Moshi adapter nested in $AutoValue_OptionLocation so callers can convert
 * it to and from JSON.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class OptionLocation implements Parcelable {

    public abstract String getId();

    public abstract String getShortName();

    public abstract String getName();

    public abstract String getLongName();

    public static JsonAdapter<OptionLocation> jsonAdapter(Moshi moshi) {
        return new $AutoValue_OptionLocation.MoshiJsonAdapter(moshi);
    }
}
