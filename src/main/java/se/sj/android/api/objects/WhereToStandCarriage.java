/*
 * One carriage in where-to-stand data: its number as a string, its length and its littera. It is
 * read from JSON through the Moshi adapter. isTrainReversed parses the number as an integer, and
 * indexOfCarriage matches it by exact string.
 */
package se.sj.android.api.objects;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class WhereToStandCarriage {

    public abstract String carriageNumber();

    public abstract double length();

    public abstract String littera();

    public static WhereToStandCarriage create(String carriageNumber, double length, String littera) {
        return new AutoValue_WhereToStandCarriage(carriageNumber, length, littera);
    }

    public static JsonAdapter<WhereToStandCarriage> jsonAdapter(Moshi moshi) {
        return new AutoValue_WhereToStandCarriage.MoshiJsonAdapter(moshi);
    }
}
