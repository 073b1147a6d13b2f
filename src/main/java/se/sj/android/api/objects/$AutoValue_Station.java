/*
 * Converts Station values to and from JSON objects with Moshi. The abstract class only forwards
 * its twelve constructor arguments to its superclass. The nested adapter fetches one child adapter
 * per field from the Moshi instance once, in its constructor, and reuses them on every call.
 * Reading matches each key against a fixed name table, collects the values into locals and then
 * builds an AutoValue_Station. Writing emits the keys in that same table order.
 */
package se.sj.android.api.objects;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;

abstract class $AutoValue_Station extends $$AutoValue_Station {

  $AutoValue_Station(
      String sjApiId,
      String name,
      String producerSpecificId,
      String producerId,
      String countryCode,
      String locationCategory,
      ImmutableList<String> synonyms,
      boolean isPopular,
      int sortIndex,
      LatLng location,
      SJMG sjmg,
      SJAPI sjapi) {
    super(
        sjApiId,
        name,
        producerSpecificId,
        producerId,
        countryCode,
        locationCategory,
        synonyms,
        isPopular,
        sortIndex,
        location,
        sjmg,
        sjapi);
  }

  /**
   * Needs a Moshi instance so it can resolve adapters for the nested types, such as LatLng, SJMG
   * and SJAPI.
   */
  public static final class MoshiJsonAdapter
      extends JsonAdapter<Station> {
    private final JsonAdapter<String> sjApiIdAdapter;
    private final JsonAdapter<String> nameAdapter;
    private final JsonAdapter<String> producerSpecificIdAdapter;
    private final JsonAdapter<String> producerIdAdapter;
    private final JsonAdapter<String> countryCodeAdapter;
    private final JsonAdapter<String> locationCategoryAdapter;
    private final JsonAdapter<ImmutableList<String>> synonymsAdapter;
    private final JsonAdapter<Boolean> isPopularAdapter;
    private final JsonAdapter<Integer> sortIndexAdapter;
    private final JsonAdapter<LatLng> locationAdapter;
    private final JsonAdapter<SJMG> sjmgAdapter;
    private final JsonAdapter<SJAPI> sjapiAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.sjApiIdAdapter = moshi.adapter(String.class);
      this.nameAdapter = moshi.adapter(String.class);
      this.producerSpecificIdAdapter = moshi.adapter(String.class);
      this.producerIdAdapter = moshi.adapter(String.class);
      this.countryCodeAdapter = moshi.adapter(String.class);
      this.locationCategoryAdapter = moshi.adapter(String.class);
      // Uses a parameterized type so the list adapter knows its elements are strings; the raw
      // ImmutableList class alone would not carry the element type.
      this.synonymsAdapter = moshi.adapter(Types.newParameterizedType(ImmutableList.class, String.class));
      this.isPopularAdapter = moshi.adapter(boolean.class);
      this.sortIndexAdapter = moshi.adapter(int.class);
      // Only these three adapters are wrapped with nullSafe, so a JSON null for location, sjmg or
      // sjapi reads as a Java null; these are also the three keys toJson leaves out when the value
      // is null.
      this.locationAdapter = moshi.adapter(LatLng.class).nullSafe();
      this.sjmgAdapter = moshi.adapter(SJMG.class).nullSafe();
      this.sjapiAdapter = moshi.adapter(SJAPI.class).nullSafe();
    }

    @Override
    public Station fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String sjApiId = null;
      String name = null;
      String producerSpecificId = null;
      String producerId = null;
      String countryCode = null;
      String locationCategory = null;
      ImmutableList<String> synonyms = null;
      // Defaults used when a key is absent: false for isPopular, 0 for sortIndex and null for the
      // rest; when a key appears twice, the later value overwrites the earlier one.
      boolean isPopular = false;
      int sortIndex = 0;
      LatLng location = null;
      SJMG sjmg = null;
      SJAPI sjapi = null;
      while (reader.hasNext()) {
        // selectName returns the index of the matched entry in NAMES, or -1 for no match, so each
        // case number must stay in step with the order of NAMES; reordering one without the other
        // sends values to the wrong field.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            sjApiId = sjApiIdAdapter.fromJson(reader);
            continue;
          case 1:
            name = nameAdapter.fromJson(reader);
            continue;
          case 2:
            producerSpecificId = producerSpecificIdAdapter.fromJson(reader);
            continue;
          case 3:
            producerId = producerIdAdapter.fromJson(reader);
            continue;
          case 4:
            countryCode = countryCodeAdapter.fromJson(reader);
            continue;
          case 5:
            locationCategory = locationCategoryAdapter.fromJson(reader);
            continue;
          case 6:
            synonyms = synonymsAdapter.fromJson(reader);
            continue;
          case 7:
            isPopular = isPopularAdapter.fromJson(reader);
            continue;
          case 8:
            sortIndex = sortIndexAdapter.fromJson(reader);
            continue;
          case 9:
            location = locationAdapter.fromJson(reader);
            continue;
          case 10:
            sjmg = sjmgAdapter.fromJson(reader);
            continue;
          case 11:
            sjapi = sjapiAdapter.fromJson(reader);
            continue;
          // A key that is not in the table is dropped together with its value, so extra fields in
          // the input do not stop parsing.
          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      // No check for missing keys happens here; whatever was read, defaults included, goes
      // straight to the AutoValue_Station constructor.
      return new AutoValue_Station(
          sjApiId,
          name,
          producerSpecificId,
          producerId,
          countryCode,
          locationCategory,
          synonyms,
          isPopular,
          sortIndex,
          location,
          sjmg,
          sjapi);
    }

    /**
     * Writes the nine fields from sjApiId to sortIndex unconditionally, then location, sjmg and
     * sjapi only when they are non-null; a station without a location therefore produces an object
     * with no location key at all.
     */
    @Override
    public void toJson(JsonWriter writer, Station value) throws IOException {
      writer.beginObject();
      writer.name("sjApiId");
      sjApiIdAdapter.toJson(writer, value.sjApiId());
      writer.name("name");
      nameAdapter.toJson(writer, value.name());
      writer.name("producerSpecificId");
      producerSpecificIdAdapter.toJson(writer, value.producerSpecificId());
      writer.name("producerId");
      producerIdAdapter.toJson(writer, value.producerId());
      writer.name("countryCode");
      countryCodeAdapter.toJson(writer, value.countryCode());
      writer.name("locationCategory");
      locationCategoryAdapter.toJson(writer, value.locationCategory());
      writer.name("synonyms");
      synonymsAdapter.toJson(writer, value.synonyms());
      writer.name("isPopular");
      isPopularAdapter.toJson(writer, value.isPopular());
      writer.name("sortIndex");
      sortIndexAdapter.toJson(writer, value.sortIndex());
      LatLng locationValue = value.location();
      if (locationValue != null) {
        writer.name("location");
        locationAdapter.toJson(writer, locationValue);
      }
      SJMG sjmgValue = value.sjmg();
      if (sjmgValue != null) {
        writer.name("sjmg");
        sjmgAdapter.toJson(writer, sjmgValue);
      }
      SJAPI sjapiValue = value.sjapi();
      if (sjapiValue != null) {
        writer.name("sjapi");
        sjapiAdapter.toJson(writer, sjapiValue);
      }
      writer.endObject();
    }

    /**
     * Key names, indexed to match the case numbers in fromJson; toJson writes the same strings in
     * the same order.
     */
    private static final String[] NAMES = new String[] {
      "sjApiId",
      "name",
      "producerSpecificId",
      "producerId",
      "countryCode",
      "locationCategory",
      "synonyms",
      "isPopular",
      "sortIndex",
      "location",
      "sjmg",
      "sjapi"};

    /**
     * Built once and shared by every adapter instance for use by selectName.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);
  }
}
