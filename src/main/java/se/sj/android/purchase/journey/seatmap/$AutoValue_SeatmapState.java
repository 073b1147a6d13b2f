/*
 * Top of the SeatmapState class chain, adding a Moshi JSON adapter. The adapter obtains one
 * delegate adapter per property from the Moshi instance at construction. It then reads a JSON
 * object by matching each key against a fixed name list, and writes the six properties back out
 * under those same names. Reading builds AutoValue_SeatmapState directly rather than through the
 * Builder, so a missing error key leaves error at 0 instead of failing.
 */
package se.sj.android.purchase.journey.seatmap;

import com.melsanor.apputils.common.collect.ImmutableBiMap;
import com.melsanor.apputils.common.collect.ImmutableMap;
import com.melsanor.apputils.common.collect.ImmutableSet;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.reflect.Type;

import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportSeats;

abstract class $AutoValue_SeatmapState extends $$AutoValue_SeatmapState {
  $AutoValue_SeatmapState(
      ImmutableMap<String, ImmutableSet<TransportSeats.Seat>> availableSeats,
      String selectedCarriageId,
      ImmutableBiMap<Integer, String> selectedSeats,
      TransportReservation transportReservation,
      String characteristicId,
      int error) {
    super(availableSeats, selectedCarriageId, selectedSeats, transportReservation, characteristicId, error);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SeatmapState> {
    /**
     * The position of each name is the index selectName returns and must match the case labels in
     * fromJson; reordering this array without the switch would read values into the wrong
     * properties.
     */
    private static final String[] NAMES = {
        "availableSeats",
        "selectedCarriageId",
        "selectedSeats",
        "transportReservation",
        "characteristicId",
        "error",
    };
    /**
     * Built once from NAMES and shared by every read.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<ImmutableMap<String, ImmutableSet<TransportSeats.Seat>>> availableSeatsAdapter;
    private final JsonAdapter<String> selectedCarriageIdAdapter;
    private final JsonAdapter<ImmutableBiMap<Integer, String>> selectedSeatsAdapter;
    private final JsonAdapter<TransportReservation> transportReservationAdapter;
    private final JsonAdapter<String> characteristicIdAdapter;
    private final JsonAdapter<Integer> errorAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Nested generic types are described with Types.newParameterizedType so Moshi can look up an
      // adapter for ImmutableMap of String to ImmutableSet of seats; construction fails if the
      // Moshi instance has none for a type.
      availableSeatsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableMap.class, String.class, Types.newParameterizedType(ImmutableSet.class, TransportSeats.Seat.class)));
      selectedCarriageIdAdapter = adapter(moshi, String.class);
      selectedSeatsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableBiMap.class, Integer.class, String.class));
      transportReservationAdapter = adapter(moshi, TransportReservation.class);
      characteristicIdAdapter = adapter(moshi, String.class);
      errorAdapter = adapter(moshi, int.class);
    }

    @Override
    public SeatmapState fromJson(JsonReader reader) throws IOException {
      ImmutableMap<String, ImmutableSet<TransportSeats.Seat>> availableSeats = null;
      String selectedCarriageId = null;
      ImmutableBiMap<Integer, String> selectedSeats = null;
      TransportReservation transportReservation = null;
      String characteristicId = null;
      // Defaults used when a key is absent: null for the object properties and 0 for error.
      int error = 0;
      reader.beginObject();
      while (reader.hasNext()) {
        // Keys may arrive in any order; if one repeats, the last value read wins.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            availableSeats = availableSeatsAdapter.fromJson(reader);
            break;
          case 1:
            selectedCarriageId = selectedCarriageIdAdapter.fromJson(reader);
            break;
          case 2:
            selectedSeats = selectedSeatsAdapter.fromJson(reader);
            break;
          case 3:
            transportReservation = transportReservationAdapter.fromJson(reader);
            break;
          case 4:
            characteristicId = characteristicIdAdapter.fromJson(reader);
            break;
          case 5:
            // The delegate's boxed result is unboxed into the int local, which throws
            // NullPointerException if it comes back null.
            error = errorAdapter.fromJson(reader);
            break;
          // Unrecognised keys are skipped along with their values, so extra fields in the JSON do
          // not break reading.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_SeatmapState(
          availableSeats,
          selectedCarriageId,
          selectedSeats,
          transportReservation,
          characteristicId,
          error);
    }

    @Override
    public void toJson(JsonWriter writer, SeatmapState seatmapState) throws IOException {
      writer.beginObject();
      writer.name("availableSeats");
      availableSeatsAdapter.toJson(writer, seatmapState.availableSeats());
      writer.name("selectedCarriageId");
      selectedCarriageIdAdapter.toJson(writer, seatmapState.selectedCarriageId());
      writer.name("selectedSeats");
      selectedSeatsAdapter.toJson(writer, seatmapState.selectedSeats());
      writer.name("transportReservation");
      transportReservationAdapter.toJson(writer, seatmapState.transportReservation());
      writer.name("characteristicId");
      characteristicIdAdapter.toJson(writer, seatmapState.characteristicId());
      writer.name("error");
      errorAdapter.toJson(writer, seatmapState.error());
      writer.endObject();
    }

    /**
     * Returns the raw JsonAdapter type so the result can be assigned to each typed field without a
     * cast.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
