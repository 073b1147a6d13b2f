/*
 * Gson adapter that turns a DateTime into an object with separate date and time strings and back
 * again, delegating each part to LocalDateAdapter and LocalTimeAdapter. Writing uses the local
 * date and time in the value's own zone and does not write the zone. Reading joins the parts in
 * the zone from DateUtils.getSJTimeZone(). A value written from another zone therefore reads back
 * with the same wall-clock time but a different instant.
 */
package se.sj.android.api.converters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import se.sj.android.util.DateUtils;

/**
 * A complex datetime adapter to parse dates sent from the server as separate date and time
 * strings
 *
 * Ex: "datetime":
 *  {
 *      "date": "2017-01-17"
 *      "time": "15:13"
 *  }
 */
public class ComplexDateTimeAdapter extends TypeAdapter<DateTime> {

    private static final String KEY_DATE = "date";
    private static final String KEY_TIME = "time";

    private final LocalTimeAdapter mLocalTimeAdapter;
    private final LocalDateAdapter mLocalDateAdapter;

    public ComplexDateTimeAdapter() {
        mLocalTimeAdapter = new LocalTimeAdapter();
        mLocalDateAdapter = new LocalDateAdapter();
    }

    @Override
    public void write(JsonWriter out, DateTime value) throws IOException {
        // A null DateTime is written as JSON null, and read() maps JSON null back to null.
        if (value == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name(KEY_DATE);
            mLocalDateAdapter.write(out, value.toLocalDate());
            out.name(KEY_TIME);
            mLocalTimeAdapter.write(out, value.toLocalTime());
            out.endObject();
        }
    }

    @Override
    public DateTime read(JsonReader in) throws IOException {
        DateTime value = null;

        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
        } else {
            LocalDate localDate = null;
            LocalTime localTime = null;

            in.beginObject();

            // Keys may come in any order and unknown keys are skipped; if a key repeats, the last
            // value wins.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case KEY_DATE:
                        localDate = mLocalDateAdapter.read(in);
                        break;
                    case KEY_TIME:
                        localTime = mLocalTimeAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }

            in.endObject();

            // Without a date the result is null, even when a time was present.
            if (localDate != null) {
                if (localTime == null) {
                    // A missing time gives midnight, so {"date": "2017-01-17"} becomes
                    // 2017-01-17T00:00 in that zone.
                    value = localDate.toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(DateUtils.getSJTimeZone()));
                } else {
                    value = localDate.toDateTime(localTime, DateTimeZone.forTimeZone(DateUtils.getSJTimeZone()));
                }
            }
        }

        return value;
    }
}
