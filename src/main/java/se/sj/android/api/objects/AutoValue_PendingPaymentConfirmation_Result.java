/*
 * Pair of a cart token and an optional payment result token, with a Moshi adapter between it and a
 * JSON object. The constructor resolves both String adapters once; fromJson reads keys in any
 * order into locals and then constructs the value, while toJson always writes cartToken and writes
 * paymentResultToken only when it is non-null.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_PendingPaymentConfirmation_Result extends $AutoValue_PendingPaymentConfirmation_Result {

    AutoValue_PendingPaymentConfirmation_Result(
        String cartToken,
        String paymentResultToken
    ) {
        super(cartToken, paymentResultToken);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<PendingPaymentConfirmation.Result> {

        /**
         * Index 0 is cartToken and index 1 is paymentResultToken; the case labels in fromJson must
         * follow this order.
         */
        private static final String[] NAMES = new String[] {"cartToken", "paymentResultToken"};
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> cartTokenAdapter;
        private final JsonAdapter<String> paymentResultTokenAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            cartTokenAdapter = adapter(moshi, String.class);
            // nullSafe lets an explicit JSON null for paymentResultToken read as a null token.
            paymentResultTokenAdapter = adapter(moshi, String.class).nullSafe();
        }

        @Override public PendingPaymentConfirmation.Result fromJson(JsonReader reader) throws IOException {
            String cartToken = null;
            String paymentResultToken = null;

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        // Each match overwrites the local, so with a duplicated key the last
                        // occurrence wins.
                        cartToken = cartTokenAdapter.fromJson(reader);
                        break;
                    case 1:
                        paymentResultToken = paymentResultTokenAdapter.fromJson(reader);
                        break;
                    default:
                        reader.nextName();
                        reader.skipValue();
                }
            }
            reader.endObject();

            // Absent keys stay null, so {"cartToken":"c1"} yields cartToken c1 and
            // paymentResultToken null.
            return new AutoValue_PendingPaymentConfirmation_Result(
                cartToken,
                paymentResultToken);
        }

        @Override public void toJson(JsonWriter writer, PendingPaymentConfirmation.Result value) throws IOException {
            writer.beginObject();
            writer.name("cartToken");
            cartTokenAdapter.toJson(writer, value.cartToken());

            String paymentResultToken = value.paymentResultToken();
            // Both the name and the value are skipped, so a null token is written as a missing key
            // rather than a JSON null.
            if (paymentResultToken != null) {
                writer.name("paymentResultToken");
                paymentResultTokenAdapter.toJson(writer, paymentResultToken);
            }

            writer.endObject();
        }

        private JsonAdapter adapter(Moshi moshi, Type adapterType) {
            return moshi.adapter(adapterType);
        }
    }
}
