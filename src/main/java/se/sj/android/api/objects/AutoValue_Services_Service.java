/*
 * Record of one service entry, holding a ServiceGroupItemKey, a ticket number and a consumer id,
 * with a Moshi adapter between it and a JSON object that has the same three keys. The constructor
 * resolves the three delegate adapters once. fromJson collects keys in any order and then
 * constructs the record, and toJson writes all three keys in a fixed order without skipping nulls.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_Services_Service extends $AutoValue_Services_Service {

    AutoValue_Services_Service(
        ServiceGroupItemKey serviceGroupItemKey,
        String ticketNumber,
        String consumerId
    ) {
        super(serviceGroupItemKey, ticketNumber, consumerId);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<Services.Service> {

        /**
         * The case labels 0, 1 and 2 in fromJson follow this array order, so reordering one
         * without the other sends values to the wrong field.
         */
        private static final String[] NAMES = new String[] {"serviceGroupItemKey", "ticketNumber", "consumerId"};
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<ServiceGroupItemKey> serviceGroupItemKeyAdapter;
        private final JsonAdapter<String> ticketNumberAdapter;
        private final JsonAdapter<String> consumerIdAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            // The key object is converted by whatever adapter Moshi supplies for
            // ServiceGroupItemKey.
            serviceGroupItemKeyAdapter = adapter(moshi, ServiceGroupItemKey.class);
            ticketNumberAdapter = adapter(moshi, String.class);
            consumerIdAdapter = adapter(moshi, String.class);
        }

        @Override public Services.Service fromJson(JsonReader reader) throws IOException {
            ServiceGroupItemKey serviceGroupItemKey = null;
            String ticketNumber = null;
            String consumerId = null;

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        serviceGroupItemKey = serviceGroupItemKeyAdapter.fromJson(reader);
                        break;
                    case 1:
                        ticketNumber = ticketNumberAdapter.fromJson(reader);
                        break;
                    case 2:
                        consumerId = consumerIdAdapter.fromJson(reader);
                        break;
                    // An unknown key is consumed together with its whole value, so extra fields do
                    // not break parsing.
                    default:
                        reader.nextName();
                        reader.skipValue();
                }
            }
            reader.endObject();

            // Missing keys arrive as null, so an empty object {} yields all three fields null.
            return new AutoValue_Services_Service(
                serviceGroupItemKey,
                ticketNumber,
                consumerId);
        }

        @Override public void toJson(JsonWriter writer, Services.Service value) throws IOException {
            writer.beginObject();
            // Keys are written in a fixed order, serviceGroupItemKey, ticketNumber and then
            // consumerId, whatever order they had when read.
            writer.name("serviceGroupItemKey");
            serviceGroupItemKeyAdapter.toJson(writer, value.serviceGroupItemKey());
            writer.name("ticketNumber");
            ticketNumberAdapter.toJson(writer, value.ticketNumber());
            writer.name("consumerId");
            consumerIdAdapter.toJson(writer, value.consumerId());
            writer.endObject();
        }

        private JsonAdapter adapter(Moshi moshi, Type adapterType) {
            return moshi.adapter(adapterType);
        }
    }
}
