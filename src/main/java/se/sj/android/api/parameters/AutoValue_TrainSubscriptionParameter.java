/*
 * Converts a train subscription request to and from a flat JSON object with ten keys. The
 * MoshiJsonAdapter asks Moshi for one adapter per field in its constructor and reuses them for
 * every read and write. fromJson starts every field at a default, overwrites the fields whose keys
 * are present, skips unknown keys and passes all ten values to the constructor. toJson writes the
 * keys in the order they are declared, and leaves out travellerID when it is null. departureDate
 * is the only field whose adapter is found by reflection on its accessor, so JSON qualifier
 * annotations on that accessor take effect.
 */
package se.sj.android.api.parameters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.LinkedHashSet;
import java.util.Set;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_TrainSubscriptionParameter extends $AutoValue_TrainSubscriptionParameter {

  AutoValue_TrainSubscriptionParameter(
      boolean automatic,
      ZonedDateTime departureDate,
      String deviceID,
      String deviceType,
      boolean enabled,
      String fromStationID,
      String toStationID,
      String trainNumber,
      String travellerID,
      String ticketID) {
    super(automatic, departureDate, deviceID, deviceType, enabled, fromStationID, toStationID, trainNumber, travellerID, ticketID);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<TrainSubscriptionParameter> {
    /**
     * The array index of each key is the case number that selectName returns in fromJson.
     * Inserting or reordering a name without renumbering the switch would send values to the wrong
     * fields.
     */
    private static final String[] NAMES = new String[]{
        "automatic",
        "departureDate",
        "deviceID",
        "deviceType",
        "enabled",
        "fromStationID",
        "toStationID",
        "trainNumber",
        "travellerID",
        "ticketID",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<Boolean> automaticAdapter;
    private final JsonAdapter<ZonedDateTime> departureDateAdapter;
    private final JsonAdapter<String> deviceIDAdapter;
    private final JsonAdapter<String> deviceTypeAdapter;
    private final JsonAdapter<Boolean> enabledAdapter;
    private final JsonAdapter<String> fromStationIDAdapter;
    private final JsonAdapter<String> toStationIDAdapter;
    private final JsonAdapter<String> trainNumberAdapter;
    private final JsonAdapter<String> travellerIDAdapter;
    private final JsonAdapter<String> ticketIDAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // The primitive boolean class is used, so reads give a Boolean that is unboxed into the
      // local boolean in fromJson.
      this.automaticAdapter = adapter(moshi, boolean.class);
      // Looking up departureDate() by name lets a JSON qualifier on that accessor choose how
      // ZonedDateTime is encoded, rather than using the plain type lookup the other fields get.
      this.departureDateAdapter = adapterWithQualifier(moshi, "departureDate", null);
      this.deviceIDAdapter = adapter(moshi, String.class);
      this.deviceTypeAdapter = adapter(moshi, String.class);
      this.enabledAdapter = adapter(moshi, boolean.class);
      this.fromStationIDAdapter = adapter(moshi, String.class);
      this.toStationIDAdapter = adapter(moshi, String.class);
      this.trainNumberAdapter = adapter(moshi, String.class);
      // travellerID is the only field whose adapter is wrapped with nullSafe, which fits toJson
      // leaving the key out altogether when the value is null.
      this.travellerIDAdapter = adapter(moshi, String.class).nullSafe();
      this.ticketIDAdapter = adapter(moshi, String.class);
    }

    @Override
    public TrainSubscriptionParameter fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // The defaults stay in place for keys missing from the JSON: false for both booleans and
      // null for every reference field, including departureDate.
      boolean automatic = false;
      ZonedDateTime departureDate = null;
      String deviceID = null;
      String deviceType = null;
      boolean enabled = false;
      String fromStationID = null;
      String toStationID = null;
      String trainNumber = null;
      String travellerID = null;
      String ticketID = null;
      while (reader.hasNext()) {
        // A key that is not one of the ten names gives -1 and is still unread, so the -1 branch
        // reads the name and then skips whatever value follows, including nested objects.
        int index = reader.selectName(OPTIONS);
        switch (index) {
          case -1:
            reader.nextName();
            reader.skipValue();
            break;
          case 0:
            // The Boolean result is unboxed on assignment, so a null here would throw a
            // NullPointerException instead of leaving the default false.
            automatic = this.automaticAdapter.fromJson(reader);
            break;
          case 1:
            departureDate = this.departureDateAdapter.fromJson(reader);
            break;
          case 2:
            deviceID = this.deviceIDAdapter.fromJson(reader);
            break;
          case 3:
            deviceType = this.deviceTypeAdapter.fromJson(reader);
            break;
          case 4:
            enabled = this.enabledAdapter.fromJson(reader);
            break;
          case 5:
            fromStationID = this.fromStationIDAdapter.fromJson(reader);
            break;
          case 6:
            toStationID = this.toStationIDAdapter.fromJson(reader);
            break;
          case 7:
            trainNumber = this.trainNumberAdapter.fromJson(reader);
            break;
          case 8:
            travellerID = this.travellerIDAdapter.fromJson(reader);
            break;
          case 9:
            ticketID = this.ticketIDAdapter.fromJson(reader);
            break;
          default:
            break;
        }
      }
      reader.endObject();
      // Arguments follow the constructor's parameter order, which matches NAMES, not just the
      // types. Swapping two String arguments would still compile.
      return new AutoValue_TrainSubscriptionParameter(
          automatic,
          departureDate,
          deviceID,
          deviceType,
          enabled,
          fromStationID,
          toStationID,
          trainNumber,
          travellerID,
          ticketID);
    }

    @Override
    public void toJson(JsonWriter writer, TrainSubscriptionParameter instance) throws IOException {
      writer.beginObject();
      writer.name("automatic");
      // The boolean accessor result is boxed so it can pass through the JsonAdapter<Boolean>.
      this.automaticAdapter.toJson(writer, instance.automatic());
      writer.name("departureDate");
      this.departureDateAdapter.toJson(writer, instance.departureDate());
      writer.name("deviceID");
      this.deviceIDAdapter.toJson(writer, instance.deviceID());
      writer.name("deviceType");
      this.deviceTypeAdapter.toJson(writer, instance.deviceType());
      writer.name("enabled");
      this.enabledAdapter.toJson(writer, instance.enabled());
      writer.name("fromStationID");
      this.fromStationIDAdapter.toJson(writer, instance.fromStationID());
      writer.name("toStationID");
      this.toStationIDAdapter.toJson(writer, instance.toStationID());
      writer.name("trainNumber");
      this.trainNumberAdapter.toJson(writer, instance.trainNumber());
      // The value is read once into a local so that the null check and the write use the same
      // value. A null travellerID produces no "travellerID" key at all, while the other nine keys
      // are always written.
      String travellerID = instance.travellerID();
      if (travellerID != null) {
        writer.name("travellerID");
        this.travellerIDAdapter.toJson(writer, travellerID);
      }
      writer.name("ticketID");
      this.ticketIDAdapter.toJson(writer, instance.ticketID());
      writer.endObject();
    }

    /**
     * Returns a raw adapter, so the typed fields take it through an unchecked assignment in the
     * constructor.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }

    /**
     * Example: for "departureDate", getMethod finds departureDate(), qualifier annotations are
     * collected in declaration order, the generic return type ZonedDateTime is kept because the
     * fallback is null, and Moshi resolves an adapter for that type and qualifier set.
     */
    private JsonAdapter adapterWithQualifier(Moshi moshi, String methodName, Type fallbackType) {
      try {
        Method method = TrainSubscriptionParameter.class.getMethod(methodName);
        Set<Annotation> annotations = new LinkedHashSet<>();
        for (Annotation annotation : method.getAnnotations()) {
          if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            annotations.add(annotation);
          }
        }
        Type returnType = method.getGenericReturnType();
        if (fallbackType != null) {
          // Only used when a fallback is given: List<T> with fallback String becomes List<String>,
          // and a bare T becomes String.
          if (returnType instanceof ParameterizedType) {
            returnType = Types.newParameterizedType(((ParameterizedType) returnType).getRawType(), fallbackType);
          } else if (returnType instanceof TypeVariable) {
            returnType = fallbackType;
          }
        }
        return moshi.adapter(returnType, annotations);
      } catch (NoSuchMethodException e) {
        // A wrong accessor name surfaces as an unchecked exception while the adapter is being
        // constructed.
        throw new RuntimeException("No method named " + methodName, e);
      }
    }
  }
}
