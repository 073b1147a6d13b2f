/*
 * Moshi JSON adapter for BookDiscountParameter, nested in an abstract subclass whose constructor
 * only forwards the four properties upward. When it is constructed, the adapter resolves one
 * delegate adapter per property from the Moshi instance. It reads an object by matching keys
 * against a fixed name table and writes all four properties under the same names. Key spelling
 * lives in two places, NAMES and the literal strings in toJson, so both have to change together.
 */
package se.sj.android.api.parameters;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.reflect.Type;
import java.time.LocalDate;

abstract class $AutoValue_BookDiscountParameter extends $$AutoValue_BookDiscountParameter {
  $AutoValue_BookDiscountParameter(
      Consumer consumer,
      LocalDate startDate,
      String discountPriceToken,
      ImmutableList<Option> bookingOptions) {
    super(consumer, startDate, discountPriceToken, bookingOptions);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<BookDiscountParameter> {
    /**
     * An entry's index in this array is its case number in fromJson's switch. Reordering entries
     * without reordering the cases would route values into the wrong properties.
     */
    private static final String[] NAMES = {
        "consumer",
        "startDate",
        "discountPriceToken",
        "bookingOptions",
    };
    /**
     * Built once from NAMES so that selectName can match keys against it on every read.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<Consumer> consumerAdapter;
    private final JsonAdapter<LocalDate> startDateAdapter;
    private final JsonAdapter<String> discountPriceTokenAdapter;
    private final JsonAdapter<ImmutableList<Option>> bookingOptionsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      consumerAdapter = adapter(moshi, Consumer.class);
      startDateAdapter = adapter(moshi, LocalDate.class);
      discountPriceTokenAdapter = adapter(moshi, String.class);
      // Types.newParameterizedType builds ImmutableList<Option>, so Moshi looks up an adapter for
      // the full generic type rather than the raw ImmutableList.
      bookingOptionsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableList.class, Option.class));
    }

    @Override
    public BookDiscountParameter fromJson(JsonReader reader) throws IOException {
      // Locals start as null, and a key missing from the JSON leaves its property null when it
      // reaches the constructor.
      Consumer consumer = null;
      LocalDate startDate = null;
      String discountPriceToken = null;
      ImmutableList<Option> bookingOptions = null;
      reader.beginObject();
      while (reader.hasNext()) {
        // selectName returns the key's index in NAMES, or -1 for a key not in the table. A
        // repeated key is read again, and the later value replaces the earlier one.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            consumer = consumerAdapter.fromJson(reader);
            break;
          case 1:
            startDate = startDateAdapter.fromJson(reader);
            break;
          case 2:
            discountPriceToken = discountPriceTokenAdapter.fromJson(reader);
            break;
          case 3:
            bookingOptions = bookingOptionsAdapter.fromJson(reader);
            break;
          case -1:
            // Unknown keys are skipped, name and value together, so the reader stays aligned on
            // the next key.
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_BookDiscountParameter(
          consumer,
          startDate,
          discountPriceToken,
          bookingOptions);
    }

    @Override
    public void toJson(JsonWriter writer, BookDiscountParameter bookDiscountParameter) throws IOException {
      writer.beginObject();
      writer.name("consumer");
      consumerAdapter.toJson(writer, bookDiscountParameter.consumer());
      writer.name("startDate");
      startDateAdapter.toJson(writer, bookDiscountParameter.startDate());
      writer.name("discountPriceToken");
      discountPriceTokenAdapter.toJson(writer, bookDiscountParameter.discountPriceToken());
      writer.name("bookingOptions");
      bookingOptionsAdapter.toJson(writer, bookDiscountParameter.bookingOptions());
      writer.endObject();
    }

    /**
     * Returns a raw JsonAdapter so the result can be assigned to each typed field without a cast.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
