/*
 * Builds a train value from seventeen fields covering its number, date and time, track, origin and
 * destination, four status flags, three descriptions and remarks, and maps it to and from JSON.
 * The nested adapter resolves one delegate adapter per field when constructed; fromJson collects
 * keys into locals and calls the constructor once the object closes. toJson always writes fourteen
 * keys and writes the three description keys only when they are non-null.
 */
package se.sj.android.api.objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.reflect.Type;
import java.time.LocalDate;
import java.util.List;

final class AutoValue_SJMGTrain extends $AutoValue_SJMGTrain {
  AutoValue_SJMGTrain(
      String trainNumber,
      LocalDate date,
      TrainTime time,
      Track track,
      String fromStationName,
      String fromLocationCode,
      String toStationName,
      String toLocationCode,
      boolean isPassed,
      boolean isDeparted,
      boolean isArrived,
      boolean cancelled,
      String productDescription,
      String producerDescription,
      String trafficType,
      List<StationRemark> remarks,
      boolean isMarkRemark) {
    super(trainNumber, date, time, track, fromStationName, fromLocationCode, toStationName, toLocationCode, isPassed, isDeparted, isArrived, cancelled, productDescription, producerDescription, trafficType, remarks, isMarkRemark);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SJMGTrain> {
    /**
     * Position in this array is the case number in fromJson, with trainNumber at 0 and
     * isMarkRemark at 16, so adding a key means adding a matching case.
     */
    private static final String[] NAMES = {
        "trainNumber",
        "date",
        "time",
        "track",
        "fromStationName",
        "fromLocationCode",
        "toStationName",
        "toLocationCode",
        "isPassed",
        "isDeparted",
        "isArrived",
        "cancelled",
        "productDescription",
        "producerDescription",
        "trafficType",
        "remarks",
        "isMarkRemark",
    };
    /**
     * Built once for the class and shared by every adapter instance.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<String> trainNumberAdapter;
    private final JsonAdapter<LocalDate> dateAdapter;
    private final JsonAdapter<TrainTime> timeAdapter;
    private final JsonAdapter<Track> trackAdapter;
    private final JsonAdapter<String> fromStationNameAdapter;
    private final JsonAdapter<String> fromLocationCodeAdapter;
    private final JsonAdapter<String> toStationNameAdapter;
    private final JsonAdapter<String> toLocationCodeAdapter;
    private final JsonAdapter<Boolean> isPassedAdapter;
    private final JsonAdapter<Boolean> isDepartedAdapter;
    private final JsonAdapter<Boolean> isArrivedAdapter;
    private final JsonAdapter<Boolean> cancelledAdapter;
    private final JsonAdapter<String> productDescriptionAdapter;
    private final JsonAdapter<String> producerDescriptionAdapter;
    private final JsonAdapter<String> trafficTypeAdapter;
    private final JsonAdapter<List<StationRemark>> remarksAdapter;
    private final JsonAdapter<Boolean> isMarkRemarkAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      trainNumberAdapter = adapter(moshi, String.class);
      // Date, time and track get no nullSafe wrapper; they use whatever adapters this Moshi
      // instance resolves for those types.
      dateAdapter = adapter(moshi, LocalDate.class);
      timeAdapter = adapter(moshi, TrainTime.class);
      trackAdapter = adapter(moshi, Track.class);
      fromStationNameAdapter = adapter(moshi, String.class);
      fromLocationCodeAdapter = adapter(moshi, String.class);
      toStationNameAdapter = adapter(moshi, String.class);
      toLocationCodeAdapter = adapter(moshi, String.class);
      isPassedAdapter = adapter(moshi, Boolean.class);
      isDepartedAdapter = adapter(moshi, Boolean.class);
      isArrivedAdapter = adapter(moshi, Boolean.class);
      cancelledAdapter = adapter(moshi, Boolean.class);
      // Only the three description fields are wrapped with nullSafe, which makes a JSON null read
      // as null and pairs with toJson leaving those keys out when null.
      productDescriptionAdapter = adapter(moshi, String.class).nullSafe();
      producerDescriptionAdapter = adapter(moshi, String.class).nullSafe();
      trafficTypeAdapter = adapter(moshi, String.class).nullSafe();
      // The list type is built with Types.newParameterizedType, so Moshi resolves an adapter for
      // List of StationRemark that reads each element with the StationRemark adapter.
      remarksAdapter = adapter(moshi, Types.newParameterizedType(List.class, StationRemark.class));
      isMarkRemarkAdapter = adapter(moshi, Boolean.class);
    }

    @Override
    public SJMGTrain fromJson(JsonReader reader) throws IOException {
      String trainNumber = null;
      LocalDate date = null;
      TrainTime time = null;
      Track track = null;
      String fromStationName = null;
      String fromLocationCode = null;
      String toStationName = null;
      String toLocationCode = null;
      // The five flags start false, so any flag key missing from the input leaves that flag false.
      boolean isPassed = false;
      boolean isDeparted = false;
      boolean isArrived = false;
      boolean cancelled = false;
      String productDescription = null;
      String producerDescription = null;
      String trafficType = null;
      // Without a "remarks" key the list stays null and reaches the constructor unchanged.
      List<StationRemark> remarks = null;
      boolean isMarkRemark = false;
      reader.beginObject();
      while (reader.hasNext()) {
        // selectName matches the next key against OPTIONS and returns its index, so reading
        // follows the input's key order, not the order of NAMES.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            trainNumber = trainNumberAdapter.fromJson(reader);
            break;
          case 1:
            date = dateAdapter.fromJson(reader);
            break;
          case 2:
            time = timeAdapter.fromJson(reader);
            break;
          case 3:
            track = trackAdapter.fromJson(reader);
            break;
          case 4:
            fromStationName = fromStationNameAdapter.fromJson(reader);
            break;
          case 5:
            fromLocationCode = fromLocationCodeAdapter.fromJson(reader);
            break;
          case 6:
            toStationName = toStationNameAdapter.fromJson(reader);
            break;
          case 7:
            toLocationCode = toLocationCodeAdapter.fromJson(reader);
            break;
          case 8:
            isPassed = isPassedAdapter.fromJson(reader);
            break;
          case 9:
            isDeparted = isDepartedAdapter.fromJson(reader);
            break;
          case 10:
            isArrived = isArrivedAdapter.fromJson(reader);
            break;
          case 11:
            cancelled = cancelledAdapter.fromJson(reader);
            break;
          case 12:
            productDescription = productDescriptionAdapter.fromJson(reader);
            break;
          case 13:
            producerDescription = producerDescriptionAdapter.fromJson(reader);
            break;
          case 14:
            trafficType = trafficTypeAdapter.fromJson(reader);
            break;
          case 15:
            remarks = remarksAdapter.fromJson(reader);
            break;
          case 16:
            isMarkRemark = isMarkRemarkAdapter.fromJson(reader);
            break;
          // For {"trainNumber":"12","platform":"3","cancelled":true}, "platform" gives -1 and is
          // skipped with its value, cancelled becomes true and the other flags stay false.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      // endObject consumes the closing brace, leaving the reader just past this train when it sits
      // inside a list.
      reader.endObject();
      return new AutoValue_SJMGTrain(
          trainNumber,
          date,
          time,
          track,
          fromStationName,
          fromLocationCode,
          toStationName,
          toLocationCode,
          isPassed,
          isDeparted,
          isArrived,
          cancelled,
          productDescription,
          producerDescription,
          trafficType,
          remarks,
          isMarkRemark);
    }

    @Override
    public void toJson(JsonWriter writer, SJMGTrain sJMGTrain) throws IOException {
      writer.beginObject();
      // Keys are written in NAMES order, whatever order they were read in.
      writer.name("trainNumber");
      trainNumberAdapter.toJson(writer, sJMGTrain.trainNumber());
      writer.name("date");
      dateAdapter.toJson(writer, sJMGTrain.date());
      writer.name("time");
      timeAdapter.toJson(writer, sJMGTrain.time());
      writer.name("track");
      trackAdapter.toJson(writer, sJMGTrain.track());
      writer.name("fromStationName");
      fromStationNameAdapter.toJson(writer, sJMGTrain.fromStationName());
      writer.name("fromLocationCode");
      fromLocationCodeAdapter.toJson(writer, sJMGTrain.fromLocationCode());
      writer.name("toStationName");
      toStationNameAdapter.toJson(writer, sJMGTrain.toStationName());
      writer.name("toLocationCode");
      toLocationCodeAdapter.toJson(writer, sJMGTrain.toLocationCode());
      writer.name("isPassed");
      // The primitive flags are boxed to Boolean when handed to their adapters.
      isPassedAdapter.toJson(writer, sJMGTrain.isPassed());
      writer.name("isDeparted");
      isDepartedAdapter.toJson(writer, sJMGTrain.isDeparted());
      writer.name("isArrived");
      isArrivedAdapter.toJson(writer, sJMGTrain.isArrived());
      writer.name("cancelled");
      cancelledAdapter.toJson(writer, sJMGTrain.cancelled());
      // Each description is read once into a local, so the null check and the write see the same
      // value; a null one leaves its key out, and input lacking it is written back lacking it.
      String productDescription = sJMGTrain.productDescription();
      if (productDescription != null) {
        writer.name("productDescription");
        productDescriptionAdapter.toJson(writer, productDescription);
      }
      String producerDescription = sJMGTrain.producerDescription();
      if (producerDescription != null) {
        writer.name("producerDescription");
        producerDescriptionAdapter.toJson(writer, producerDescription);
      }
      String trafficType = sJMGTrain.trafficType();
      if (trafficType != null) {
        writer.name("trafficType");
        trafficTypeAdapter.toJson(writer, trafficType);
      }
      // remarks is written even when null, unlike the descriptions, with the value passed straight
      // to its adapter.
      writer.name("remarks");
      remarksAdapter.toJson(writer, sJMGTrain.remarks());
      writer.name("isMarkRemark");
      isMarkRemarkAdapter.toJson(writer, sJMGTrain.isMarkRemark());
      writer.endObject();
    }

    /**
     * The raw return type lets one helper fill every typed adapter field.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
