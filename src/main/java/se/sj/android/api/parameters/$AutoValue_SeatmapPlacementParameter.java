/*
 * Reads and writes a seat map placement as a JSON object with Moshi, and passes constructor values
 * up to the parent unchanged. MoshiJsonAdapter builds one delegate adapter per property in its
 * constructor. fromJson then walks the object's names, matches each by position against NAMES, and
 * builds an AutoValue_SeatmapPlacementParameter from whatever it found. toJson always writes
 * serviceGroupKey and consumerIndex, and writes each string property only when it is non-null, so
 * absent strings are omitted rather than written as null.
 */
package se.sj.android.api.parameters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;
import se.sj.android.api.objects.ServiceGroupElementKey;

abstract class $AutoValue_SeatmapPlacementParameter extends $$AutoValue_SeatmapPlacementParameter {
  $AutoValue_SeatmapPlacementParameter(
      ServiceGroupElementKey serviceGroupKey,
      String characteristicId,
      String compartmentPropertyId,
      int consumerIndex,
      String carriage,
      String seat,
      String softReservationToken) {
    super(serviceGroupKey, characteristicId, compartmentPropertyId, consumerIndex, carriage, seat, softReservationToken);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SeatmapPlacementParameter> {
    /**
     * The order of these names fixes the index selectName returns, and the switch in fromJson
     * relies on it. Inserting or reordering a name means renumbering the cases.
     */
    private static final String[] NAMES = {
        "serviceGroupKey",
        "characteristicId",
        "compartmentPropertyId",
        "consumerIndex",
        "carriage",
        "seat",
        "softReservationToken",
    };
    /**
     * Built once and shared by every read, since the set of names never changes.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<ServiceGroupElementKey> serviceGroupKeyAdapter;
    private final JsonAdapter<String> characteristicIdAdapter;
    private final JsonAdapter<String> compartmentPropertyIdAdapter;
    private final JsonAdapter<Integer> consumerIndexAdapter;
    private final JsonAdapter<String> carriageAdapter;
    private final JsonAdapter<String> seatAdapter;
    private final JsonAdapter<String> softReservationTokenAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Only the String adapters are wrapped in nullSafe(), which reads a JSON null as null and
      // skips the delegate for a null value. The key and Integer adapters receive nulls unwrapped.
      serviceGroupKeyAdapter = adapter(moshi, ServiceGroupElementKey.class);
      characteristicIdAdapter = adapter(moshi, String.class).nullSafe();
      compartmentPropertyIdAdapter = adapter(moshi, String.class).nullSafe();
      consumerIndexAdapter = adapter(moshi, Integer.class);
      carriageAdapter = adapter(moshi, String.class).nullSafe();
      seatAdapter = adapter(moshi, String.class).nullSafe();
      softReservationTokenAdapter = adapter(moshi, String.class).nullSafe();
    }

    @Override
    public SeatmapPlacementParameter fromJson(JsonReader reader) throws IOException {
      ServiceGroupElementKey serviceGroupKey = null;
      String characteristicId = null;
      String compartmentPropertyId = null;
      // consumerIndex is a primitive, so it stays 0 when the name is missing from the JSON.
      int consumerIndex = 0;
      String carriage = null;
      String seat = null;
      String softReservationToken = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            serviceGroupKey = serviceGroupKeyAdapter.fromJson(reader);
            break;
          case 1:
            characteristicId = characteristicIdAdapter.fromJson(reader);
            break;
          case 2:
            compartmentPropertyId = compartmentPropertyIdAdapter.fromJson(reader);
            break;
          case 3:
            // The Integer returned by the adapter is unboxed into the primitive here.
            consumerIndex = consumerIndexAdapter.fromJson(reader);
            break;
          case 4:
            carriage = carriageAdapter.fromJson(reader);
            break;
          case 5:
            seat = seatAdapter.fromJson(reader);
            break;
          case 6:
            softReservationToken = softReservationTokenAdapter.fromJson(reader);
            break;
          // selectName leaves an unmatched name unconsumed, so skipName must run before skipValue.
          // Otherwise the next hasNext and selectName would still see the same name.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      // Properties absent from the JSON arrive as null, or 0 for consumerIndex. Whether a null is
      // accepted is left to the constructor chain.
      return new AutoValue_SeatmapPlacementParameter(
          serviceGroupKey,
          characteristicId,
          compartmentPropertyId,
          consumerIndex,
          carriage,
          seat,
          softReservationToken);
    }

    @Override
    public void toJson(JsonWriter writer, SeatmapPlacementParameter seatmapPlacementParameter) throws IOException {
      writer.beginObject();
      // serviceGroupKey is written unconditionally and handed to its adapter even if null, unlike
      // the optional strings below.
      writer.name("serviceGroupKey");
      serviceGroupKeyAdapter.toJson(writer, seatmapPlacementParameter.serviceGroupKey());
      String characteristicId = seatmapPlacementParameter.characteristicId();
      if (characteristicId != null) {
        writer.name("characteristicId");
        characteristicIdAdapter.toJson(writer, characteristicId);
      }
      String compartmentPropertyId = seatmapPlacementParameter.compartmentPropertyId();
      if (compartmentPropertyId != null) {
        writer.name("compartmentPropertyId");
        compartmentPropertyIdAdapter.toJson(writer, compartmentPropertyId);
      }
      writer.name("consumerIndex");
      // consumerIndex is always written, including 0, because a primitive has no absent state.
      consumerIndexAdapter.toJson(writer, seatmapPlacementParameter.consumerIndex());
      String carriage = seatmapPlacementParameter.carriage();
      if (carriage != null) {
        writer.name("carriage");
        carriageAdapter.toJson(writer, carriage);
      }
      String seat = seatmapPlacementParameter.seat();
      if (seat != null) {
        writer.name("seat");
        seatAdapter.toJson(writer, seat);
      }
      String softReservationToken = seatmapPlacementParameter.softReservationToken();
      if (softReservationToken != null) {
        writer.name("softReservationToken");
        softReservationTokenAdapter.toJson(writer, softReservationToken);
      }
      writer.endObject();
    }

    /**
     * Returns a raw JsonAdapter so each typed field above can take it without a cast. The element
     * type is not checked at this point.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
