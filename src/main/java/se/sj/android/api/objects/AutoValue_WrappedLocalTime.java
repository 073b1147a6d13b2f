/*
 * Immutable holder for one LocalTime, with a Moshi adapter that reads and writes it as a JSON
 * object keyed "time". The LocalTime adapter is looked up from Moshi once, when the adapter is
 * built. fromJson walks the object's keys, and toJson writes the key only when a time exists.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.time.LocalTime;

final class AutoValue_WrappedLocalTime extends $AutoValue_WrappedLocalTime {

    AutoValue_WrappedLocalTime(final LocalTime time) {
        super(time);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<WrappedLocalTime> {
        private static final String[] NAMES = new String[]{"time"};

        /**
         * Options are precomputed so selectName can match keys cheaply; its index follows NAMES,
         * which makes case 0 the "time" key.
         */
        private static final JsonReader.Options OPTIONS =
                JsonReader.Options.of(
                        NAMES);

        private final JsonAdapter<LocalTime> timeAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            this.timeAdapter =
                    adapter(moshi, LocalTime.class).nullSafe();
        }

        @Override public WrappedLocalTime fromJson(JsonReader reader) throws IOException {
            LocalTime time = null;

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        time = timeAdapter.fromJson(reader);
                        break;

                    // An unmatched key gives -1, and skipName then skipValue drop it. For example,
                    // {"zone":"x","time":...} keeps only time, and an object without "time" yields
                    // a null time.
                    default:
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return new AutoValue_WrappedLocalTime(time);
        }

        @Override public void toJson(JsonWriter writer, WrappedLocalTime value)
                throws IOException {
            writer.beginObject();
            LocalTime timeValue = value.time();
            // A null time is left out, so the output is {} rather than {"time":null}.
            if (timeValue != null) {
                writer.name("time");
                timeAdapter.toJson(writer, timeValue);
            }
            writer.endObject();
        }

        private JsonAdapter adapter(Moshi moshi, final Type type) {
            return moshi.adapter(type);
        }
    }
}
