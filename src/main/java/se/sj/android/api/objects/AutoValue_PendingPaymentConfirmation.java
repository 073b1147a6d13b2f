/*
 * Payment-confirmation status with an optional nested Result, plus a Moshi adapter that maps it to
 * and from a JSON object. fromJson reads keys in any order into locals and then builds one
 * AutoValue_PendingPaymentConfirmation; toJson always writes status and adds the result only when
 * it is present. The two delegate adapters are resolved once from the Moshi instance given to the
 * constructor and reused on every call.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_PendingPaymentConfirmation extends $AutoValue_PendingPaymentConfirmation {

    AutoValue_PendingPaymentConfirmation(
        String status,
        PendingPaymentConfirmation.Result result
    ) {
        super(status, result);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<PendingPaymentConfirmation> {

        /**
         * The array order sets the indexes selectName returns: 0 is status, and 1 is the result,
         * which travels under the key paymentConfirmationResultToken rather than result.
         */
        private static final String[] NAMES = new String[] {"status", "paymentConfirmationResultToken"};
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> statusAdapter;
        private final JsonAdapter<PendingPaymentConfirmation.Result> resultAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            statusAdapter = adapter(moshi, String.class);
            // nullSafe makes a JSON null under the result key read as a null Result instead of
            // reaching the nested adapter.
            resultAdapter = adapter(moshi, PendingPaymentConfirmation.Result.class).nullSafe();
        }

        @Override public PendingPaymentConfirmation fromJson(JsonReader reader) throws IOException {
            String status = null;
            PendingPaymentConfirmation.Result result = null;

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        status = statusAdapter.fromJson(reader);
                        break;
                    case 1:
                        result = resultAdapter.fromJson(reader);
                        break;
                    // selectName returns -1 for an unlisted key without consuming it, so nextName
                    // consumes the key and skipValue drops its value, nested objects included.
                    default:
                        reader.nextName();
                        reader.skipValue();
                }
            }
            reader.endObject();

            // A key missing from the JSON leaves its local at null, and a key that appears twice
            // keeps its later value.
            return new AutoValue_PendingPaymentConfirmation(
                status,
                result);
        }

        @Override public void toJson(JsonWriter writer, PendingPaymentConfirmation value) throws IOException {
            writer.beginObject();
            writer.name("status");
            statusAdapter.toJson(writer, value.status());

            PendingPaymentConfirmation.Result result = value.result();
            // Omitting the key for a null result means a null Result round-trips as an absent key,
            // which fromJson turns back into null.
            if (result != null) {
                writer.name("paymentConfirmationResultToken");
                resultAdapter.toJson(writer, result);
            }

            writer.endObject();
        }

        private JsonAdapter adapter(Moshi moshi, Type adapterType) {
            return moshi.adapter(adapterType);
        }
    }
}
