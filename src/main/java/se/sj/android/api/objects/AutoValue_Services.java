/*
 * Wrapper around a list of Services.Service values, with a Moshi adapter that maps it to a JSON
 * object holding one services array. The list adapter is resolved once in the constructor from the
 * parameterized List<Services.Service> type, so each element is read and written by whatever
 * adapter Moshi has for Services.Service.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

final class AutoValue_Services extends $AutoValue_Services {

    AutoValue_Services(
        List<Services.Service> services
    ) {
        super(services);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<Services> {

        private static final String[] NAMES = new String[] {"services"};
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<List<Services.Service>> servicesAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            // Moshi needs the element type to choose how list items are converted, and the bare
            // List class would lose it.
            servicesAdapter = adapter(moshi, Types.newParameterizedType(List.class, Services.Service.class));
        }

        @Override public Services fromJson(JsonReader reader) throws IOException {
            List<Services.Service> services = null;

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        services = servicesAdapter.fromJson(reader);
                        break;
                    // Other keys are skipped, so {"services":[],"x":1} reads as an empty list,
                    // while an object without services leaves the list null.
                    default:
                        reader.nextName();
                        reader.skipValue();
                }
            }
            reader.endObject();

            return new AutoValue_Services(
                services);
        }

        @Override public void toJson(JsonWriter writer, Services value) throws IOException {
            writer.beginObject();
            writer.name("services");
            // The services key is written every time, so a null list is handed to the list adapter
            // as it is.
            servicesAdapter.toJson(writer, value.services());
            writer.endObject();
        }

        private JsonAdapter adapter(Moshi moshi, Type adapterType) {
            return moshi.adapter(adapterType);
        }
    }
}
