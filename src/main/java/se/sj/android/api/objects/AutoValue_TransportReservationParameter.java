/*
 * Converts a reservation parameter to and from a JSON object through Moshi: an arrival location, a
 * carriage id and a set of placement numbers. The constructor resolves two String adapters and an
 * ImmutableSet<String> adapter once. fromJson leaves missing keys null and skips unknown ones.
 * toJson always writes all three keys in NAMES order, for example
 * {"arrivalLocation":…,"carriageId":…,"placementNumbers":[…]}.
 */
package se.sj.android.api.objects;

import androidx.annotation.Nullable;

import com.melsanor.apputils.common.collect.ImmutableSet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_TransportReservationParameter extends $AutoValue_TransportReservationParameter {

  AutoValue_TransportReservationParameter(String arrivalLocation, String carriageId, ImmutableSet<String> placementNumbers) {
    super(arrivalLocation, carriageId, placementNumbers);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<TransportReservationParameter> {

    private static final String[] NAMES = new String[] {"arrivalLocation", "carriageId", "placementNumbers"};
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    @Nullable private final JsonAdapter<String> arrivalLocationAdapter;
    @Nullable private final JsonAdapter<String> carriageIdAdapter;
    @Nullable private final JsonAdapter<ImmutableSet<String>> placementNumbersAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.arrivalLocationAdapter = adapter(moshi, String.class);
      this.carriageIdAdapter = adapter(moshi, String.class);
      // Types.newParameterizedType keeps String as the element type so each item of the set can be
      // read. The Moshi instance passed in must also supply an adapter for ImmutableSet itself.
      this.placementNumbersAdapter = adapter(moshi, Types.newParameterizedType(ImmutableSet.class, String.class));
    }

    @Override
    public TransportReservationParameter fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // A missing key reaches the constructor as null, even though the constructor's parameters
      // carry no @Nullable annotation.
      @Nullable String arrivalLocation = null;
      @Nullable String carriageId = null;
      @Nullable ImmutableSet<String> placementNumbers = null;
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            arrivalLocation = arrivalLocationAdapter.fromJson(reader);
            break;
          case 1:
            carriageId = carriageIdAdapter.fromJson(reader);
            break;
          case 2:
            placementNumbers = placementNumbersAdapter.fromJson(reader);
            break;
          // Unknown keys are consumed name first, then value, so the reader stays aligned on the
          // next key.
          default:
            reader.nextName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_TransportReservationParameter(arrivalLocation, carriageId, placementNumbers);
    }

    @Override
    public void toJson(JsonWriter writer, TransportReservationParameter object) throws IOException {
      writer.beginObject();
      @Nullable String arrivalLocation = object.arrivalLocation();
      writer.name("arrivalLocation");
      arrivalLocationAdapter.toJson(writer, arrivalLocation);
      @Nullable String carriageId = object.carriageId();
      writer.name("carriageId");
      carriageIdAdapter.toJson(writer, carriageId);
      // placementNumbers is handed to its adapter even when it is null, so the output for that key
      // depends on that adapter's null handling.
      @Nullable ImmutableSet<String> placementNumbers = object.placementNumbers();
      writer.name("placementNumbers");
      placementNumbersAdapter.toJson(writer, placementNumbers);
      writer.endObject();
    }

    @SuppressWarnings("unchecked")
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.<Object>adapter(type);
    }
  }
}
