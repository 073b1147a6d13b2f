/*
 * Gson adapter for a Joda Duration written as an object of day, hour and minute counts given as
 * strings. Writing splits the duration into whole days, leftover hours and leftover minutes,
 * dropping seconds and milliseconds. Reading adds up whichever counts are present, treating a
 * missing, null or empty count as zero. It returns null only when all three are absent.
 */
package se.sj.android.api.converters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.joda.time.Duration;

/**
 * A typeadapter to correctly parse a duration from a string formatted durationpart
 *
 * Ex: "duration":
 *  {
 *      "days": "2"
 *      "hours": "10"
 *      "minutes": "45"
 *  }
 */
public class DurationAdapter extends TypeAdapter<Duration> {

    private static final String KEY_DAYS = "days";
    private static final String KEY_HOURS = "hours";
    private static final String KEY_MINUTES = "minutes";

    @Override
    public void write(JsonWriter out, Duration value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // For 2 days 10 h 45 min 30 s: days = 2, hours = 58 - 48 = 10, minutes = 3525 - 2880 -
            // 600 = 45, and the 30 seconds are lost.
            final long days = value.getStandardDays();
            final long hours = value.getStandardHours() - 24 * days;
            final long minutes = value.getStandardMinutes() - 24 * 60 * days - 60 * hours;

            out.beginObject();
            out.name(KEY_DAYS);
            out.value(String.valueOf(days));
            out.name(KEY_HOURS);
            out.value(String.valueOf(hours));
            out.name(KEY_MINUTES);
            out.value(String.valueOf(minutes));
            out.endObject();
        }
    }

    @Override
    public Duration read(JsonReader in) throws IOException {
        Duration value = null;

        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
        } else {
            Integer days = null;
            Integer hours = null;
            Integer minutes = null;

            in.beginObject();

            // Unknown keys are skipped, and a repeated key keeps its last value.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case KEY_DAYS:
                        days = readInt(in);
                        break;
                    case KEY_HOURS:
                        hours = readInt(in);
                        break;
                    case KEY_MINUTES:
                        minutes = readInt(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }

            in.endObject();

            // An object with no usable count, such as {}, gives null rather than a zero duration.
            if (days != null || hours != null || minutes != null) {
                // For days 2, hours 10 and minutes 45: 172,800,000 + 36,000,000 + 2,700,000 =
                // 211,500,000 ms.
                long millis = convert(days, TimeUnit.DAYS);
                millis += convert(hours, TimeUnit.HOURS);
                millis += convert(minutes, TimeUnit.MINUTES);

                value = new Duration(millis);
            }
        }

        return value;
    }

    /**
     * JsonReader.nextString also accepts numeric tokens, so both "10" and 10 parse. An empty
     * string gives null, and non-numeric text throws NumberFormatException.
     */
    private Integer readInt(JsonReader in) throws IOException {
        Integer value = null;

        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
        } else {
            String tmp = in.nextString();
            if (!tmp.isEmpty()) {
                value = Integer.parseInt(tmp);
            }
        }

        return value;
    }

    private long convert(Integer in, TimeUnit timeUnit) {
        // The int is widened to long before conversion, and null contributes 0 ms.
        return in == null ? 0 : timeUnit.toMillis(in);
    }
}
