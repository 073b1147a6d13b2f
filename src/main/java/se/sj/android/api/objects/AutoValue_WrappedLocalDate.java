/*
 * Immutable holder for one LocalDate, with a Moshi adapter that maps it to and from a JSON object
 * with a single "date" key. The adapter looks up the LocalDate adapter from Moshi once, when it is
 * built. fromJson then scans the object's keys, and toJson writes the key only when a date is
 * present.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;
import java.time.LocalDate;

final class AutoValue_WrappedLocalDate extends $AutoValue_WrappedLocalDate {

    AutoValue_WrappedLocalDate(final LocalDate date) {
        super(date);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<WrappedLocalDate> {
        private static final String[] NAMES = new String[]{"date"};

        /**
         * Prebuilt options let selectName match keys cheaply; the match index follows NAMES, so
         * switch case 0 means "date".
         */
        private static final JsonReader.Options OPTIONS =
                JsonReader.Options.of(
                        NAMES);

        private final JsonAdapter<LocalDate> dateAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            // nullSafe makes a JSON null read as a null date without reaching the LocalDate
            // adapter.
            this.dateAdapter =
                    adapter(moshi, LocalDate.class).nullSafe();
        }

        @Override public WrappedLocalDate fromJson(JsonReader reader) throws IOException {
            LocalDate date = null;

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        date = dateAdapter.fromJson(reader);
                        break;

                    // Unknown keys give -1 and are skipped together with their values. An object
                    // with no "date" key leaves date null.
                    default:
                        reader.skipName();
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return new AutoValue_WrappedLocalDate(
                            date);
        }

        @Override public void toJson(JsonWriter writer, WrappedLocalDate value)
                throws IOException {
            writer.beginObject();
            LocalDate dateValue = value.date();
            // A null date leaves the key out, so the output is {} rather than {"date":null}.
            if (dateValue != null) {
                writer.name("date");
                dateAdapter.toJson(writer, dateValue);
            }
            writer.endObject();
        }

        private JsonAdapter adapter(Moshi moshi, final Type type) {
            return moshi.adapter(type);
        }
    }
}
