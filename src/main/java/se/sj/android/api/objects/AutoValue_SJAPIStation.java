/*
 * Builds a station value from nine fields and maps it to and from JSON. The nested adapter
 * resolves one delegate adapter per field when it is constructed; fromJson fills locals by key and
 * calls the constructor once the object closes, while toJson always writes six keys and writes
 * latitude, longitude and synonyms only when they are non-null.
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

final class AutoValue_SJAPIStation extends $AutoValue_SJAPIStation {
  AutoValue_SJAPIStation(
      BasicObject location,
      String locationId,
      String producerId,
      String locationCategory,
      boolean frequentLocation,
      int frequentLocationIndex,
      String latitude,
      String longitude,
      ImmutableList<String> synonyms) {
    super(location, locationId, producerId, locationCategory, frequentLocation, frequentLocationIndex, latitude, longitude, synonyms);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SJAPIStation> {
    /**
     * Each position here is a case number in fromJson, so reordering or inserting a name means
     * renumbering the switch to match.
     */
    private static final String[] NAMES = {
        "location",
        "locationId",
        "producerId",
        "locationCategory",
        "frequentLocation",
        "frequentLocationIndex",
        "latitude",
        "longitude",
        "synonyms",
    };
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

    private final JsonAdapter<BasicObject> locationAdapter;
    private final JsonAdapter<String> locationIdAdapter;
    private final JsonAdapter<String> producerIdAdapter;
    private final JsonAdapter<String> locationCategoryAdapter;
    private final JsonAdapter<Boolean> frequentLocationAdapter;
    private final JsonAdapter<Integer> frequentLocationIndexAdapter;
    private final JsonAdapter<String> latitudeAdapter;
    private final JsonAdapter<String> longitudeAdapter;
    private final JsonAdapter<ImmutableList<String>> synonymsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      locationAdapter = adapter(moshi, BasicObject.class);
      locationIdAdapter = adapter(moshi, String.class);
      producerIdAdapter = adapter(moshi, String.class);
      locationCategoryAdapter = adapter(moshi, String.class);
      frequentLocationAdapter = adapter(moshi, Boolean.class);
      frequentLocationIndexAdapter = adapter(moshi, Integer.class);
      // nullSafe makes a JSON null read as a Java null for these three fields; toJson pairs with
      // this by leaving the key out when the value is null.
      latitudeAdapter = adapter(moshi, String.class).nullSafe();
      longitudeAdapter = adapter(moshi, String.class).nullSafe();
      // Types.newParameterizedType builds the ImmutableList of String type, so Moshi looks up an
      // adapter for the full generic type rather than the raw list class.
      synonymsAdapter = adapter(moshi, Types.newParameterizedType(ImmutableList.class, String.class)).nullSafe();
    }

    @Override
    public SJAPIStation fromJson(JsonReader reader) throws IOException {
      BasicObject location = null;
      String locationId = null;
      String producerId = null;
      String locationCategory = null;
      // The primitive locals start at false and 0, so input lacking these keys yields those values
      // rather than failing.
      boolean frequentLocation = false;
      int frequentLocationIndex = 0;
      String latitude = null;
      String longitude = null;
      ImmutableList<String> synonyms = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            location = locationAdapter.fromJson(reader);
            break;
          case 1:
            locationId = locationIdAdapter.fromJson(reader);
            break;
          case 2:
            producerId = producerIdAdapter.fromJson(reader);
            break;
          case 3:
            locationCategory = locationCategoryAdapter.fromJson(reader);
            break;
          case 4:
            frequentLocation = frequentLocationAdapter.fromJson(reader);
            break;
          case 5:
            frequentLocationIndex = frequentLocationIndexAdapter.fromJson(reader);
            break;
          case 6:
            latitude = latitudeAdapter.fromJson(reader);
            break;
          case 7:
            longitude = longitudeAdapter.fromJson(reader);
            break;
          case 8:
            synonyms = synonymsAdapter.fromJson(reader);
            break;
          // For {"locationId":"A","extra":1,"latitude":null}, "extra" matches no name and is
          // skipped with its value, latitude stays null and frequentLocationIndex stays 0.
          case -1:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_SJAPIStation(
          location,
          locationId,
          producerId,
          locationCategory,
          frequentLocation,
          frequentLocationIndex,
          latitude,
          longitude,
          synonyms);
    }

    @Override
    public void toJson(JsonWriter writer, SJAPIStation sJAPIStation) throws IOException {
      writer.beginObject();
      // The first six keys are written even when their values are null, with each value passed
      // straight to its adapter.
      writer.name("location");
      locationAdapter.toJson(writer, sJAPIStation.location());
      writer.name("locationId");
      locationIdAdapter.toJson(writer, sJAPIStation.locationId());
      writer.name("producerId");
      producerIdAdapter.toJson(writer, sJAPIStation.producerId());
      writer.name("locationCategory");
      locationCategoryAdapter.toJson(writer, sJAPIStation.locationCategory());
      writer.name("frequentLocation");
      frequentLocationAdapter.toJson(writer, sJAPIStation.frequentLocation());
      writer.name("frequentLocationIndex");
      frequentLocationIndexAdapter.toJson(writer, sJAPIStation.frequentLocationIndex());
      // Optional keys are emitted only when non-null, so a station read without latitude is
      // written back without it.
      String latitude = sJAPIStation.latitude();
      if (latitude != null) {
        writer.name("latitude");
        latitudeAdapter.toJson(writer, latitude);
      }
      String longitude = sJAPIStation.longitude();
      if (longitude != null) {
        writer.name("longitude");
        longitudeAdapter.toJson(writer, longitude);
      }
      ImmutableList<String> synonyms = sJAPIStation.synonyms();
      if (synonyms != null) {
        writer.name("synonyms");
        synonymsAdapter.toJson(writer, synonyms);
      }
      writer.endObject();
    }

    /**
     * The raw return type lets one helper serve every field's differently typed adapter.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}
