/*
 * Concrete StationInfo value with a Moshi adapter that maps it to and from a JSON object with the
 * keys time, track, remarks and isCancelled. The constructor hands all four values to
 * $AutoValue_StationInfo. The nested adapter builds one delegate adapter per field from Moshi when
 * it is constructed. fromJson then reads keys in any order into locals and builds the value, and
 * toJson writes them back.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_StationInfo extends $AutoValue_StationInfo {
  AutoValue_StationInfo(
      TrainTime time,
      Track track,
      ImmutableList<StationRemark> remarks,
      boolean isCancelled) {
    super(time, track, remarks, isCancelled);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<StationInfo> {
    /**
     * Array positions are the indices selectName returns in fromJson: 0 time, 1 track, 2 remarks,
     * 3 isCancelled. Reordering this array requires changing the switch to match.
     */
    private static final String[] NAMES = {
        "time",
        "track",
        "remarks",
        "isCancelled",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<TrainTime> timeAdapter;
    private final JsonAdapter<Track> trackAdapter;
    private final JsonAdapter<ImmutableList<StationRemark>> remarksAdapter;
    private final JsonAdapter<Boolean> isCancelledAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // time and track are wrapped nullSafe, so a JSON null reads back as null.
      timeAdapter = adapter(moshi, TrainTime.class).nullSafe();
      trackAdapter = adapter(moshi, Track.class).nullSafe();
      remarksAdapter = adapter(moshi, Types.newParameterizedType(ImmutableList.class, StationRemark.class));
      isCancelledAdapter = adapter(moshi, Boolean.class);
    }

    @Override
    public StationInfo fromJson(JsonReader reader) throws IOException {
      TrainTime time = null;
      Track track = null;
      ImmutableList<StationRemark> remarks = null;
      // Stays false when the key is absent.
      boolean isCancelled = false;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            time = timeAdapter.fromJson(reader);
            break;
          case 1:
            track = trackAdapter.fromJson(reader);
            break;
          case 2:
            remarks = remarksAdapter.fromJson(reader);
            break;
          case 3:
            isCancelled = isCancelledAdapter.fromJson(reader);
            break;
          // Names not in OPTIONS are skipped together with their values, so extra keys are
          // ignored.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      // Keys never seen leave time, track and remarks null and isCancelled false.
      return new AutoValue_StationInfo(
          time,
          track,
          remarks,
          isCancelled);
    }

    @Override
    public void toJson(JsonWriter writer, StationInfo stationInfo) throws IOException {
      writer.beginObject();
      TrainTime time = stationInfo.time();
      // A null time or track is omitted rather than written as null, and fromJson reads the
      // missing key back as null.
      if (time != null) {
        writer.name("time");
        timeAdapter.toJson(writer, time);
      }
      Track track = stationInfo.track();
      if (track != null) {
        writer.name("track");
        trackAdapter.toJson(writer, track);
      }
      // The remarks and isCancelled names are written unconditionally.
      writer.name("remarks");
      remarksAdapter.toJson(writer, stationInfo.remarks());
      writer.name("isCancelled");
      isCancelledAdapter.toJson(writer, stationInfo.isCancelled());
      writer.endObject();
    }

    /**
     * The raw return type lets one helper serve every field type, with unchecked assignment in the
     * constructor.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
