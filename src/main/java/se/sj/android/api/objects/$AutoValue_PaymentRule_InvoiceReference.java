/*
 * Converts PaymentRule.InvoiceReference, a wrapper around one orderReference string, to and from a
 * JSON object through the nested Moshi adapter; the abstract class only forwards the field to its
 * superclass.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;

abstract class $AutoValue_PaymentRule_InvoiceReference extends $$AutoValue_PaymentRule_InvoiceReference {
  $AutoValue_PaymentRule_InvoiceReference(
      String orderReference) {
    super(orderReference);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PaymentRule.InvoiceReference> {
    private static final String[] NAMES = {
        "orderReference",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> orderReferenceAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      orderReferenceAdapter = adapter(moshi, String.class);
    }

    @Override
    public PaymentRule.InvoiceReference fromJson(JsonReader reader) throws IOException {
      // Left null when the key is absent; for example {} gives an InvoiceReference whose
      // orderReference is null.
      String orderReference = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            orderReference = orderReferenceAdapter.fromJson(reader);
            break;
          // Keys other than orderReference are skipped, value and all.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_PaymentRule_InvoiceReference(
          orderReference);
    }

    @Override
    public void toJson(JsonWriter writer, PaymentRule.InvoiceReference invoiceReference) throws IOException {
      writer.beginObject();
      // Always emits the key, so a null orderReference is written as a JSON null rather than
      // omitted.
      writer.name("orderReference");
      orderReferenceAdapter.toJson(writer, invoiceReference.orderReference());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
