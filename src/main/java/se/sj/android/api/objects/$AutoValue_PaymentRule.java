/*
 * Converts PaymentRule values to and from JSON objects with Moshi. The abstract class only hands
 * its six fields to its superclass; the nested adapter does the work. Its constructor fetches one
 * Moshi adapter per field once. fromJson walks the object's keys into locals and builds an
 * AutoValue_PaymentRule, and toJson writes the keys back in a fixed order. contactInformation,
 * invoiceReference and addressDistribution are optional: their adapters are null-safe, and toJson
 * leaves their keys out when the value is null.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

abstract class $AutoValue_PaymentRule extends $$AutoValue_PaymentRule {
  $AutoValue_PaymentRule(
      BasicObject distribution,
      BasicObject payment,
      ContactInformationRule contactInformation,
      Map<String, Map<String, ConsumerRule>> consumers,
      InvoiceReference invoiceReference,
      AddressDistribution addressDistribution) {
    super(distribution, payment, contactInformation, consumers, invoiceReference, addressDistribution);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PaymentRule> {
    /**
     * The position of each key here is the index selectName returns, from 0 for distribution to 5
     * for addressDistribution, and the switch in fromJson relies on it. Reordering or inserting a
     * name means renumbering the cases too.
     */
    private static final String[] NAMES = {
        "distribution",
        "payment",
        "contactInformation",
        "consumers",
        "invoiceReference",
        "addressDistribution",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<BasicObject> distributionAdapter;
    private final JsonAdapter<BasicObject> paymentAdapter;
    private final JsonAdapter<ContactInformationRule> contactInformationAdapter;
    private final JsonAdapter<Map<String, Map<String, ConsumerRule>>> consumersAdapter;
    private final JsonAdapter<InvoiceReference> invoiceReferenceAdapter;
    private final JsonAdapter<AddressDistribution> addressDistributionAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      distributionAdapter = adapter(moshi, BasicObject.class);
      paymentAdapter = adapter(moshi, BasicObject.class);
      // nullSafe lets a JSON null here read as a null field; distribution, payment and consumers
      // get no such wrapper.
      contactInformationAdapter = adapter(moshi, ContactInformationRule.class).nullSafe();
      // Builds the nested generic type Map<String, Map<String, ConsumerRule>> so Moshi picks a map
      // adapter whose inner values go through its ConsumerRule adapter; a plain Map.class would
      // lose the type arguments.
      consumersAdapter = adapter(moshi, Types.newParameterizedType(Map.class, String.class, Types.newParameterizedType(Map.class, String.class, ConsumerRule.class)));
      invoiceReferenceAdapter = adapter(moshi, InvoiceReference.class).nullSafe();
      addressDistributionAdapter = adapter(moshi, AddressDistribution.class).nullSafe();
    }

    @Override
    public PaymentRule fromJson(JsonReader reader) throws IOException {
      // Every local starts null, so a key missing from the JSON reaches the constructor as null.
      BasicObject distribution = null;
      BasicObject payment = null;
      ContactInformationRule contactInformation = null;
      Map<String, Map<String, ConsumerRule>> consumers = null;
      InvoiceReference invoiceReference = null;
      AddressDistribution addressDistribution = null;
      reader.beginObject();
      while (reader.hasNext()) {
        // selectName returns the matching index into NAMES, or -1 for a key not listed there.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            distribution = distributionAdapter.fromJson(reader);
            break;
          case 1:
            payment = paymentAdapter.fromJson(reader);
            break;
          case 2:
            contactInformation = contactInformationAdapter.fromJson(reader);
            break;
          case 3:
            consumers = consumersAdapter.fromJson(reader);
            break;
          case 4:
            invoiceReference = invoiceReferenceAdapter.fromJson(reader);
            break;
          case 5:
            addressDistribution = addressDistributionAdapter.fromJson(reader);
            break;
          // Unknown keys are dropped: the name and its whole value, nested or not, are skipped so
          // the reader stays in step.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_PaymentRule(
          distribution,
          payment,
          contactInformation,
          consumers,
          invoiceReference,
          addressDistribution);
    }

    @Override
    public void toJson(JsonWriter writer, PaymentRule paymentRule) throws IOException {
      writer.beginObject();
      writer.name("distribution");
      distributionAdapter.toJson(writer, paymentRule.distribution());
      writer.name("payment");
      paymentAdapter.toJson(writer, paymentRule.payment());
      // Optional fields are read once into a local, and the key is written only when the value is
      // non-null, so a null contactInformation produces no key at all rather than a JSON null.
      ContactInformationRule contactInformation = paymentRule.contactInformation();
      if (contactInformation != null) {
        writer.name("contactInformation");
        contactInformationAdapter.toJson(writer, contactInformation);
      }
      writer.name("consumers");
      consumersAdapter.toJson(writer, paymentRule.consumers());
      InvoiceReference invoiceReference = paymentRule.invoiceReference();
      if (invoiceReference != null) {
        writer.name("invoiceReference");
        invoiceReferenceAdapter.toJson(writer, invoiceReference);
      }
      AddressDistribution addressDistribution = paymentRule.addressDistribution();
      if (addressDistribution != null) {
        writer.name("addressDistribution");
        addressDistributionAdapter.toJson(writer, addressDistribution);
      }
      writer.endObject();
    }

    /**
     * Returns a raw JsonAdapter so each typed field above can be assigned from it without a cast;
     * the actual type comes from the Type argument.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
