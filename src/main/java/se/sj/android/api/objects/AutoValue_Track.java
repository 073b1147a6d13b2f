/*
 * Holds a scheduled track and a possibly changed new track, and maps them to and from a JSON
 * object with Moshi. Both fields are optional in both directions: missing or null keys read as
 * null, and null fields are left out when writing.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_Track extends $AutoValue_Track {
    AutoValue_Track(
        String scheduledTrack, String newTrack
    ) {
        super(scheduledTrack, newTrack);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<Track> {
        /**
         * The order here fixes the case numbers in fromJson: 0 is scheduledTrack and 1 is
         * newTrack.
         */
        private static final String[] NAMES = {"scheduledTrack", "newTrack"};

        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> scheduledTrackAdapter;
        private final JsonAdapter<String> newTrackAdapter;
        public MoshiJsonAdapter(Moshi moshi) {
            // nullSafe turns a JSON null into a Java null instead of handing the null token to the
            // string adapter.
            this.scheduledTrackAdapter = adapter(moshi, String.class).nullSafe();
            this.newTrackAdapter = adapter(moshi, String.class).nullSafe();
        }

        @Override
        public Track fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            String scheduledTrack = null;
            String newTrack = null;
            while (reader.hasNext()) {
                // Unmatched keys give -1 without consuming the name, so default must skip both
                // name and value. For example, {"newTrack":"3","x":1} sets only newTrack and
                // leaves scheduledTrack null.
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        scheduledTrack = scheduledTrackAdapter.fromJson(reader);
                        break;
                    case 1:
                        newTrack = newTrackAdapter.fromJson(reader);
                        break;

                    default:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new AutoValue_Track(
                scheduledTrack,
                newTrack
            );
        }

        @Override
        public void toJson(JsonWriter writer, Track value) throws IOException {
            writer.beginObject();
            // Null fields are skipped entirely, so a Track with only a scheduled track of "5"
            // serializes as {"scheduledTrack":"5"}.
            String scheduledTrack = value.scheduledTrack();
            if (scheduledTrack != null) {
                writer.name("scheduledTrack");
                scheduledTrackAdapter.toJson(writer, scheduledTrack);
            }
            String newTrack = value.newTrack();
            if (newTrack != null) {
                writer.name("newTrack");
                newTrackAdapter.toJson(writer, newTrack);
            }
            writer.endObject();
        }

        private JsonAdapter adapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }
    }
}
