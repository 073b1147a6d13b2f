/*
 * Converts TrainTime to and from a JSON object holding a scheduled time, a new time and a delayed
 * flag. The factory answers only for TrainTime itself. It builds the adapter around the
 * ZonedDateTime adapter of the same Moshi instance, so both time fields follow that adapter's text
 * format and null handling. Reading accepts keys in any order and skips unknown ones.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.ZonedDateTime;
import java.util.Set;

import se.sj.android.api.objects.TrainTime;

public class TrainTimeAdapterFactory implements JsonAdapter.Factory {
    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        Class<?> rawType = Types.getRawType(type);
        if (rawType == TrainTime.class) {
            // The ZonedDateTime adapter is looked up without annotations and is shared by both
            // time fields.
            JsonAdapter<ZonedDateTime> dateAdapter = moshi.adapter(ZonedDateTime.class);
            return new TrainTimeAdapter(dateAdapter);
        }
        return null;
    }

    private class TrainTimeAdapter extends JsonAdapter<TrainTime> {

        private static final String KEY_SCHEDULED_TIME = "scheduledTime";
        private static final String KEY_NEW_TIME = "newTime";
        private static final String KEY_IS_MARK_DELAYED = "isMarkDelayed";

        private final JsonAdapter<ZonedDateTime> mDateTimeJsonAdapter;

        public TrainTimeAdapter(JsonAdapter<ZonedDateTime> dateTimeJsonAdapter) {
            mDateTimeJsonAdapter = dateTimeJsonAdapter;
        }

        @Override
        public void toJson(JsonWriter writer, TrainTime value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }

            writer.beginObject();
            writer.name(KEY_SCHEDULED_TIME);
            // A null time is also handed to the date adapter, so how it is written depends on that
            // adapter.
            mDateTimeJsonAdapter.toJson(writer, value.scheduledTime());

            writer.name(KEY_NEW_TIME);
            mDateTimeJsonAdapter.toJson(writer, value.newTime());

            writer.name(KEY_IS_MARK_DELAYED);
            writer.value(value.isMarkDelayed());
            writer.endObject();
        }

        @Override
        public TrainTime fromJson(JsonReader reader) throws IOException {
            // The null token is peeked at and then read, so the reader has moved past it after
            // this returns.
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull();
            }

            // These defaults apply when a key is missing: both times stay null and isMarkDelayed
            // is false.
            ZonedDateTime scheduledTime = null;
            ZonedDateTime newTime = null;
            boolean isMarkDelayed = false;

            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();

                switch (key) {
                    case KEY_SCHEDULED_TIME: {
                        scheduledTime = mDateTimeJsonAdapter.fromJson(reader);
                        break;
                    }
                    case KEY_NEW_TIME: {
                        newTime = mDateTimeJsonAdapter.fromJson(reader);
                        break;
                    }
                    case KEY_IS_MARK_DELAYED: {
                        // nextBoolean needs a JSON boolean, so a string "true" or a null here
                        // throws.
                        isMarkDelayed = reader.nextBoolean();
                        break;
                    }
                    default: {
                        // Unknown keys are skipped so the loop stays on field names.
                        reader.skipValue();
                    }
                }
            }
            reader.endObject();

            // A train time without a scheduled time is treated as absent
            return scheduledTime == null ? null : TrainTime.create(scheduledTime, newTime, isMarkDelayed);
        }
    }
}
