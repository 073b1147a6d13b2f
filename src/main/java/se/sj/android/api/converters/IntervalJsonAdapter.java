/*
 * Stores an Interval as a JSON string, written with toString and read with Interval.parse. JSON
 * null and null values map to each other.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import se.sj.android.util.Interval;

public class IntervalJsonAdapter extends JsonAdapter<Interval> {

    @Override
    public Interval fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // Peeking first keeps a null token away from nextString, which throws on null.
            return reader.nextNull();
        }

        return Interval.parse(reader.nextString());
    }

    @Override
    public void toJson(JsonWriter writer, Interval value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.toString());
        }
    }

}
