/*
 * Gson adapter for a Joda Interval written as an object of start and stop date and time strings.
 * Reading fills in missing parts so that any non-null object yields an Interval. A missing start
 * date becomes the date of epoch millisecond 0 in the default zone, and a missing stop date
 * becomes 3000-07-03. A missing start time becomes the start of the day and a missing stop time
 * the last millisecond of the day, both in the zone from DateUtils.getSJTimeZone(). Writing emits
 * all four fields from the interval's start and end in their own zone, without the zone itself.
 */
package se.sj.android.api.converters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import se.sj.android.util.DateUtils;

/**
 * A typeadapter to correctly parse a validity interval from a string formatted intervalpart
 *
 * Ex: "interval":
 *  {
 *      "startDate": "2017-01-17"
 *      "startTime": "15:13"
 *      "stopDate": "2017-01-18"
 *      "stopTime": "15:14"
 *  }
 */
public class IntervalAdapter extends TypeAdapter<Interval> {

    private static final String START_DATE = "startDate";
    private static final String START_TIME = "startTime";
    private static final String STOP_DATE = "stopDate";
    private static final String STOP_TIME = "stopTime";

    /**
     * Both helper adapters are created once per IntervalAdapter and reused for each field.
     */
    private final LocalDateAdapter mLocalDateAdapter = new LocalDateAdapter();
    private final LocalTimeAdapter mLocalTimeAdapter = new LocalTimeAdapter();

    @Override
    public void write(JsonWriter out, Interval value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.beginObject();
            out.name(START_DATE);
            // The local date and time come from the interval's own zone, which is not written.
            mLocalDateAdapter.write(out, value.getStart().toLocalDate());
            out.name(START_TIME);
            mLocalTimeAdapter.write(out, value.getStart().toLocalTime());
            out.name(STOP_DATE);
            mLocalDateAdapter.write(out, value.getEnd().toLocalDate());
            out.name(STOP_TIME);
            mLocalTimeAdapter.write(out, value.getEnd().toLocalTime());
            out.endObject();
        }
    }

    @Override
    public Interval read(JsonReader in) throws IOException {
        Interval value;

        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            value = null;
        } else {
            LocalDate startDate = null;
            LocalTime startTime = null;
            LocalDate stopDate = null;
            LocalTime stopTime = null;

            in.beginObject();

            // Fields may arrive in any order; unknown keys are skipped and a repeated key keeps
            // its last value.
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case START_DATE:
                        startDate = mLocalDateAdapter.read(in);
                        break;
                    case START_TIME:
                        startTime = mLocalTimeAdapter.read(in);
                        break;
                    case STOP_DATE:
                        stopDate = mLocalDateAdapter.read(in);
                        break;
                    case STOP_TIME:
                        stopTime = mLocalTimeAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }

            in.endObject();

            if (startDate == null) {
                // Stands in for an open start, at the date of epoch millisecond 0 in the default
                // zone.
                startDate = new LocalDate(0L);
            }

            if (stopDate == null) {
                // Stands in for an open end, far enough ahead to cover any validity period.
                stopDate = new LocalDate(3000, 7, 3);
            }

            // Joda's Interval constructor throws IllegalArgumentException if the resulting end is
            // before the start.
            value = new Interval(toDateTime(startDate, startTime, false),
                toDateTime(stopDate, stopTime, true));
        }

        return value;
    }

    /**
     * With no time, a start date is taken at the start of its day and a stop date at its end. For
     * example, a stop date of 2017-01-18 with no time becomes 2017-01-18T23:59:59.999 in the SJ
     * zone.
     */
    private DateTime toDateTime(LocalDate localDate, LocalTime localTime, boolean toEnd) {
        DateTime dateTime;

        if (localTime == null) {
            dateTime = localDate.toDateTimeAtStartOfDay(DateTimeZone.forTimeZone(DateUtils.getSJTimeZone()));
            if (toEnd) {
                // The maximum millisOfDay value, 86,399,999, moves the time to 23:59:59.999 of the
                // same day.
                dateTime = dateTime.millisOfDay().withMaximumValue();
            }
        } else {
            dateTime = localDate.toDateTime(localTime, DateTimeZone.forTimeZone(DateUtils.getSJTimeZone()));
        }

        return dateTime;
    }
}
