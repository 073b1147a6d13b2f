/*
 * Holds one carriage (a number string, a length as a double and a littera string) and converts it
 * to and from a flat JSON object with Moshi. None of its adapters are null-safe, and toJson always
 * writes all three keys.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_WhereToStandCarriage extends $AutoValue_WhereToStandCarriage {
    AutoValue_WhereToStandCarriage(String carriageNumber, double length, String littera) {
        super(carriageNumber, length, littera);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<WhereToStandCarriage> {
        /**
         * Array order fixes fromJson's cases: 0 carriageNumber, 1 length, 2 littera.
         */
        private static final String[] NAMES = {"carriageNumber", "length", "littera"};

        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> carriageNumberAdapter;
        private final JsonAdapter<Double> lengthAdapter;
        private final JsonAdapter<String> litteraAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            this.carriageNumberAdapter = adapter(moshi, String.class);
            // Double.TYPE selects Moshi's primitive double adapter, which fails on a JSON null
            // rather than returning one.
            this.lengthAdapter = adapter(moshi, Double.TYPE);
            this.litteraAdapter = adapter(moshi, String.class);
        }

        @Override
        public WhereToStandCarriage fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            String carriageNumber = null;
            // A missing length key leaves 0, which cannot be told apart from an explicit 0;
            // missing strings stay null.
            double length = 0;
            String littera = null;
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        carriageNumber = carriageNumberAdapter.fromJson(reader);
                        break;
                    case 1:
                        // The adapter yields a boxed Double that unboxes here; for example,
                        // "length": 26.4 sets length to 26.4.
                        length = lengthAdapter.fromJson(reader);
                        break;
                    case 2:
                        littera = litteraAdapter.fromJson(reader);
                        break;

                    default:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new AutoValue_WhereToStandCarriage(carriageNumber, length, littera);
        }

        @Override
        public void toJson(JsonWriter writer, WhereToStandCarriage value) throws IOException {
            writer.beginObject();
            writer.name("carriageNumber");
            carriageNumberAdapter.toJson(writer, value.carriageNumber());
            writer.name("length");
            // The primitive length is boxed with Double.valueOf to match the adapter's Double type
            // parameter.
            lengthAdapter.toJson(writer, Double.valueOf(value.length()));
            writer.name("littera");
            litteraAdapter.toJson(writer, value.littera());
            writer.endObject();
        }

        private JsonAdapter adapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }
    }
}
