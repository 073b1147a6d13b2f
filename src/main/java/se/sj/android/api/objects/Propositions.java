/*
 * Immutable wrapper for the JSON list of propositions, where each entry is a Proposition wrapped
 * in WithJsonValue.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class Propositions {

    public static JsonAdapter<Propositions> jsonAdapter(Moshi moshi) {
        return new AutoValue_Propositions.MoshiJsonAdapter(moshi);
    }

    public abstract ImmutableList<WithJsonValue<Proposition>> propositions();

}
