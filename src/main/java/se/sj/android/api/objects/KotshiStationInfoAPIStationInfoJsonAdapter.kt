/*
 * Converts StationInfoAPIStationInfo to and from JSON with Moshi, writing all fourteen properties
 * in a fixed order and reading them back in any order. Nested lists and objects go through
 * adapters obtained once from the Moshi instance at construction, while strings are read directly
 * from the reader. Reading gathers each value into a local and records in an int mask which
 * optional properties appeared. It rejects a missing or null stationName or locationCode. It then
 * calls the primary constructor, or, if any optional property was absent, a defaults constructor
 * found by reflection and cached in a field shared by all calls.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiStationInfoAPIStationInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StationInfoAPIStationInfo>("KotshiJsonAdapter(StationInfoAPIStationInfo)") {
  @Volatile
  private var defaultConstructor: Constructor<StationInfoAPIStationInfo>? = null

  /**
   * Each nested adapter comes from the Moshi instance passed in, so its behavior depends on what
   * that instance resolves for the type; moshi.adapter throws here if no adapter can be found,
   * which makes construction of this class fail.
   */
  private val stopsAdapter: JsonAdapter<List<StationInfoAPIStop>?> = moshi.adapter(Types.newParameterizedType(List::class.java, StationInfoAPIStop::class.java), emptySet(), "stops")

  /**
   * food, shops, sjServices, stationServices and accessibilityServices each hold their own adapter
   * for the same List<StationInfoAPIOffering> type.
   */
  private val foodAdapter: JsonAdapter<List<StationInfoAPIOffering>?> = moshi.adapter(Types.newParameterizedType(List::class.java, StationInfoAPIOffering::class.java), emptySet(), "food")

  private val shopsAdapter: JsonAdapter<List<StationInfoAPIOffering>?> = moshi.adapter(Types.newParameterizedType(List::class.java, StationInfoAPIOffering::class.java), emptySet(), "shops")

  private val sjServicesAdapter: JsonAdapter<List<StationInfoAPIOffering>?> = moshi.adapter(Types.newParameterizedType(List::class.java, StationInfoAPIOffering::class.java), emptySet(), "sjServices")

  private val stationServicesAdapter: JsonAdapter<List<StationInfoAPIOffering>?> = moshi.adapter(Types.newParameterizedType(List::class.java, StationInfoAPIOffering::class.java), emptySet(), "stationServices")

  private val accessibilityServicesAdapter: JsonAdapter<List<StationInfoAPIOffering>?> = moshi.adapter(Types.newParameterizedType(List::class.java, StationInfoAPIOffering::class.java), emptySet(), "accessibilityServices")

  private val openingHoursAdapter: JsonAdapter<StationInfoAPIOpeningHours?> = moshi.adapter(StationInfoAPIOpeningHours::class.java, emptySet(), "openingHours")

  private val extraInfoAdapter: JsonAdapter<StationInfoAPIExtraInfo?> = moshi.adapter(StationInfoAPIExtraInfo::class.java, emptySet(), "extraInfo")

  private val locationAdapter: JsonAdapter<StationInfoAPILocation?> = moshi.adapter(StationInfoAPILocation::class.java, emptySet(), "location")

  /**
   * The position of each name is the index selectName returns, so the when branches and mask bits
   * in fromJson depend on this order; inserting a name would shift both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stationName", "stationNameLong", "locationId",
      "locationCode", "stops", "food", "shops", "sjServices", "stationServices",
      "accessibilityServices", "openingHours", "extraInfo", "location", "url")

  /**
   * Emits every name even when its property is null, so whether null entries show up in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: StationInfoAPIStationInfo?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("stationName").value(value_.stationName)
    writer.name("stationNameLong").value(value_.stationNameLong)
    writer.name("locationId").value(value_.locationId)
    writer.name("locationCode").value(value_.locationCode)
    writer.name("stops")
    stopsAdapter.toJson(writer, value_.stops)
    writer.name("food")
    foodAdapter.toJson(writer, value_.food)
    writer.name("shops")
    shopsAdapter.toJson(writer, value_.shops)
    writer.name("sjServices")
    sjServicesAdapter.toJson(writer, value_.sjServices)
    writer.name("stationServices")
    stationServicesAdapter.toJson(writer, value_.stationServices)
    writer.name("accessibilityServices")
    accessibilityServicesAdapter.toJson(writer, value_.accessibilityServices)
    writer.name("openingHours")
    openingHoursAdapter.toJson(writer, value_.openingHours)
    writer.name("extraInfo")
    extraInfoAdapter.toJson(writer, value_.extraInfo)
    writer.name("location")
    locationAdapter.toJson(writer, value_.location)
    writer.name("url").value(value_.url)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StationInfoAPIStationInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // Each bit still set marks an optional property that was absent from the JSON.
    var mask = -1
    // After the loop, a null local means either absent or explicitly null in the JSON; for
    // optional properties only the mask tells these apart.
    var localstationName: String? = null
    var localstationNameLong: String? = null
    var locallocationId: String? = null
    var locallocationCode: String? = null
    var localstops: List<StationInfoAPIStop>? = null
    var localfood: List<StationInfoAPIOffering>? = null
    var localshops: List<StationInfoAPIOffering>? = null
    var localsjServices: List<StationInfoAPIOffering>? = null
    var localstationServices: List<StationInfoAPIOffering>? = null
    var localaccessibilityServices: List<StationInfoAPIOffering>? = null
    var localopeningHours: StationInfoAPIOpeningHours? = null
    var localextraInfo: StationInfoAPIExtraInfo? = null
    var locallocation: StationInfoAPILocation? = null
    var localurl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // stationName and locationCode (indices 0 and 3) never touch the mask. A JSON null is
        // consumed and leaves the local null, which the checks after the loop turn into an error.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else localstationName = reader.nextString()
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else localstationNameLong = reader.nextString()
          // The bit is cleared even when the value was null, so an explicit null reaches the
          // constructor as null instead of the property's default.
          mask = mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else locallocationId = reader.nextString()
          mask = mask and 0x4.inv()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else locallocationCode = reader.nextString()
        4 -> {
          // Whatever the nested adapter returns, including null for a JSON null, is stored as is;
          // a repeated key keeps the last value.
          localstops = stopsAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          localfood = foodAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          localshops = shopsAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          localsjServices = sjServicesAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          localstationServices = stationServicesAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          localaccessibilityServices = accessibilityServicesAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          localopeningHours = openingHoursAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
        }
        11 -> {
          localextraInfo = extraInfoAdapter.fromJson(reader)
          mask = mask and 0x800.inv()
        }
        12 -> {
          locallocation = locationAdapter.fromJson(reader)
          mask = mask and 0x1000.inv()
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else localurl = reader.nextString()
          mask = mask and 0x2000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Problems are collected so that one JsonDataException names every missing or null required
    // property; the path is read after endObject.
    var missingPropertyBuilder: StringBuilder? = null
    if (localstationName == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("stationName")
    }
    if (locallocationCode == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("locationCode")
    }
    if (missingPropertyBuilder != null) throw JsonDataException("${missingPropertyBuilder} (at path ${reader.path})")
    // -16375 is -1 with the twelve optional bits (0x2, 0x4 and 0x10 through 0x2000, summing to
    // 0x3FF6) cleared, since ~0x3FF6 = -16375. So this branch runs only when every optional name
    // appeared. For example, JSON lacking only "url" leaves 0x2000 set, giving -8183, and falls
    // through to the reflective path.
    if (mask == -16375) {
      return StationInfoAPIStationInfo(
          stationName = localstationName!!,
          stationNameLong = localstationNameLong,
          locationId = locallocationId,
          locationCode = locallocationCode!!,
          stops = localstops,
          food = localfood,
          shops = localshops,
          sjServices = localsjServices,
          stationServices = localstationServices,
          accessibilityServices = localaccessibilityServices,
          openingHours = localopeningHours,
          extraInfo = localextraInfo,
          location = locallocation,
          url = localurl
      )
    }
    // Absent optional properties take their declared defaults through the synthetic constructor.
    val constructor = defaultConstructor ?: StationInfoAPIStationInfo::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java, String::class.java,
        List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
        StationInfoAPIOpeningHours::class.java, StationInfoAPIExtraInfo::class.java,
        StationInfoAPILocation::class.java, String::class.java, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java
    ).also { defaultConstructor = it }
    // The mask goes in as the bitmask argument and the trailing null fills the
    // DefaultConstructorMarker slot; the argument order must match the parameter types passed to
    // getDeclaredConstructor.
    return constructor.newInstance(
        localstationName,
        localstationNameLong,
        locallocationId,
        locallocationCode,
        localstops,
        localfood,
        localshops,
        localsjServices,
        localstationServices,
        localaccessibilityServices,
        localopeningHours,
        localextraInfo,
        locallocation,
        localurl,
        mask,
        null
    )
  }
}
