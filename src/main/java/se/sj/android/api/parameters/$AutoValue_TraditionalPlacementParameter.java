/*
 * Reads and writes a traditional seat placement as a JSON object with Moshi, and passes
 * constructor values up to the parent unchanged. MoshiJsonAdapter builds one delegate adapter per
 * property when constructed. fromJson walks the object's names, maps each to a position in NAMES,
 * and builds an AutoValue_TraditionalPlacementParameter from the values found. toJson always
 * writes serviceGroupKey, and writes each of the six string properties only when non-null, so a
 * round trip turns missing and null strings into the same result.
 */
package se.sj.android.api.parameters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.lang.reflect.Type;
import se.sj.android.api.objects.ServiceGroupElementKey;

abstract class $AutoValue_TraditionalPlacementParameter extends $$AutoValue_TraditionalPlacementParameter {
  $AutoValue_TraditionalPlacementParameter(
      ServiceGroupElementKey serviceGroupKey,
      String characteristicId,
      String compartmentPropertyId,
      String orientationId,
      String placement,
      String seat,
      String carriage) {
    super(serviceGroupKey, characteristicId, compartmentPropertyId, orientationId, placement, seat, carriage);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<TraditionalPlacementParameter> {
    /**
     * The array position of each name is the case number used in fromJson, so reordering or
     * inserting a name requires matching changes to the switch.
     */
    private static final String[] NAMES = {
        "serviceGroupKey",
        "characteristicId",
        "compartmentPropertyId",
        "orientationId",
        "placement",
        "seat",
        "carriage",
    };
    /**
     * Prepared once for all reads, since the set of names is fixed.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<ServiceGroupElementKey> serviceGroupKeyAdapter;
    private final JsonAdapter<String> characteristicIdAdapter;
    private final JsonAdapter<String> compartmentPropertyIdAdapter;
    private final JsonAdapter<String> orientationIdAdapter;
    private final JsonAdapter<String> placementAdapter;
    private final JsonAdapter<String> seatAdapter;
    private final JsonAdapter<String> carriageAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // All six String adapters are wrapped in nullSafe(), so a JSON null reads as null. The
      // serviceGroupKey adapter is used unwrapped.
      serviceGroupKeyAdapter = adapter(moshi, ServiceGroupElementKey.class);
      characteristicIdAdapter = adapter(moshi, String.class).nullSafe();
      compartmentPropertyIdAdapter = adapter(moshi, String.class).nullSafe();
      orientationIdAdapter = adapter(moshi, String.class).nullSafe();
      placementAdapter = adapter(moshi, String.class).nullSafe();
      seatAdapter = adapter(moshi, String.class).nullSafe();
      carriageAdapter = adapter(moshi, String.class).nullSafe();
    }

    @Override
    public TraditionalPlacementParameter fromJson(JsonReader reader) throws IOException {
      // Every property starts as null, and any name missing from the JSON keeps that null.
      ServiceGroupElementKey serviceGroupKey = null;
      String characteristicId = null;
      String compartmentPropertyId = null;
      String orientationId = null;
      String placement = null;
      String seat = null;
      String carriage = null;
      reader.beginObject();
      while (reader.hasNext()) {
        // A repeated name is read again, and the later value overwrites the earlier one.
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
            orientationId = orientationIdAdapter.fromJson(reader);
            break;
          case 4:
            placement = placementAdapter.fromJson(reader);
            break;
          case 5:
            seat = seatAdapter.fromJson(reader);
            break;
          case 6:
            carriage = carriageAdapter.fromJson(reader);
            break;
          // An unknown name is still pending after selectName, so skipName consumes it and
          // skipValue then drops its value, whether scalar, array or object.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      // Whether null values here are accepted is decided by the constructor chain rather than by
      // this reader.
      return new AutoValue_TraditionalPlacementParameter(
          serviceGroupKey,
          characteristicId,
          compartmentPropertyId,
          orientationId,
          placement,
          seat,
          carriage);
    }

    @Override
    public void toJson(JsonWriter writer, TraditionalPlacementParameter traditionalPlacementParameter) throws IOException {
      writer.beginObject();
      // serviceGroupKey is always emitted and passed to its adapter as is. Only the string
      // properties below are omitted when null.
      writer.name("serviceGroupKey");
      serviceGroupKeyAdapter.toJson(writer, traditionalPlacementParameter.serviceGroupKey());
      String characteristicId = traditionalPlacementParameter.characteristicId();
      if (characteristicId != null) {
        writer.name("characteristicId");
        characteristicIdAdapter.toJson(writer, characteristicId);
      }
      String compartmentPropertyId = traditionalPlacementParameter.compartmentPropertyId();
      if (compartmentPropertyId != null) {
        writer.name("compartmentPropertyId");
        compartmentPropertyIdAdapter.toJson(writer, compartmentPropertyId);
      }
      // orientationId and placement follow the same null-skipping rule as the other strings, in
      // the order they appear in NAMES.
      String orientationId = traditionalPlacementParameter.orientationId();
      if (orientationId != null) {
        writer.name("orientationId");
        orientationIdAdapter.toJson(writer, orientationId);
      }
      String placement = traditionalPlacementParameter.placement();
      if (placement != null) {
        writer.name("placement");
        placementAdapter.toJson(writer, placement);
      }
      String seat = traditionalPlacementParameter.seat();
      if (seat != null) {
        writer.name("seat");
        seatAdapter.toJson(writer, seat);
      }
      String carriage = traditionalPlacementParameter.carriage();
      if (carriage != null) {
        writer.name("carriage");
        carriageAdapter.toJson(writer, carriage);
      }
      writer.endObject();
    }

    /**
     * Returns a raw JsonAdapter so it can be assigned to each typed field without a cast. Type
     * agreement is not checked here.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
