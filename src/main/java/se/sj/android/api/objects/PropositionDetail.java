/*
 * Immutable value holding a proposition detail as a list of paragraph strings; it is read from
 * JSON through its Moshi adapter and is parcelable.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

@AutoValue
public abstract class PropositionDetail implements Parcelable {

    public static JsonAdapter<PropositionDetail> jsonAdapter(Moshi moshi) {
        return new AutoValue_PropositionDetail.MoshiJsonAdapter(moshi);
    }

    public abstract List<String> paragraphs();

}
