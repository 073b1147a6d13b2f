/*
 * Immutable value describing a proposition's content: a title, a description, a list of details
 * and two URLs. Instances are built from JSON through the Moshi adapter and can be passed in a
 * Parcel.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

@AutoValue
public abstract class PropositionContent implements Parcelable {

    public static JsonAdapter<PropositionContent> jsonAdapter(Moshi moshi) {
        return new AutoValue_PropositionContent.MoshiJsonAdapter(moshi);
    }

    public abstract String title();
    public abstract String description();
    public abstract List<PropositionDetail> details();

    @Json(name = "infoUrl")
    public abstract String infoUrl();
    @Json(name = "targetUrl")
    public abstract String targetUrl();

}
