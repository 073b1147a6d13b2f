/*
 * Converts ZonedDateTime to and from JSON strings and hands the text format in both directions to
 * DateUtils. JSON null reads as null, and a null value writes as null.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.time.ZonedDateTime;

import se.sj.android.util.DateUtils;

public class DateTimeAdapter extends JsonAdapter<ZonedDateTime> {

    @Override
    public void toJson(JsonWriter writer, ZonedDateTime value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(DateUtils.serialize(value));
        }
    }

    @Override
    public ZonedDateTime fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // nextNull consumes the null token, so the reader is already at the next value when
            // this returns.
            return reader.nextNull();
        }

        String text = reader.nextString();
        return DateUtils.deserializeDateTime(text);
    }

}
