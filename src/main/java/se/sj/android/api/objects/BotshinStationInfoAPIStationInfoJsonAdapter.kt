package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
public class BotshinStationInfoAPIStationInfoJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<StationInfoAPIStationInfo>("KotshiJsonAdapter(StationInfoAPIStationInfo)") {
  private val stationInfoAPIStopListAdapter: JsonAdapter<List<StationInfoAPIStop>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StationInfoAPIStop::class.java))

  private val stationInfoAPIOfferingListAdapter: JsonAdapter<List<StationInfoAPIOffering>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StationInfoAPIOffering::class.java))

  private val stationInfoAPIOpeningHoursAdapter: JsonAdapter<StationInfoAPIOpeningHours> =
      moshi.adapter(StationInfoAPIOpeningHours::class.java)

  private val stationInfoAPIExtraInfoAdapter: JsonAdapter<StationInfoAPIExtraInfo> =
      moshi.adapter(StationInfoAPIExtraInfo::class.java)

  private val stationInfoAPILocationAdapter: JsonAdapter<StationInfoAPILocation> =
      moshi.adapter(StationInfoAPILocation::class.java)

  private val options: Options = Options.of("stationName", "stationNameLong", "locationId",
      "locationCode", "stops", "food", "shops", "sjServices", "stationServices",
      "accessibilityServices", "openingHours", "extraInfo", "location", "url")

  public override fun toJson(writer: JsonWriter, value: StationInfoAPIStationInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("stationName")
    writer.value(value.stationName)
    writer.name("stationNameLong")
    writer.value(value.stationNameLong)
    writer.name("locationId")
    writer.value(value.locationId)
    writer.name("locationCode")
    writer.value(value.locationCode)
    writer.name("stops")
    stationInfoAPIStopListAdapter.toJson(writer, value.stops)
    writer.name("food")
    stationInfoAPIOfferingListAdapter.toJson(writer, value.food)
    writer.name("shops")
    stationInfoAPIOfferingListAdapter.toJson(writer, value.shops)
    writer.name("sjServices")
    stationInfoAPIOfferingListAdapter.toJson(writer, value.sjServices)
    writer.name("stationServices")
    stationInfoAPIOfferingListAdapter.toJson(writer, value.stationServices)
    writer.name("accessibilityServices")
    stationInfoAPIOfferingListAdapter.toJson(writer, value.accessibilityServices)
    writer.name("openingHours")
    stationInfoAPIOpeningHoursAdapter.toJson(writer, value.openingHours)
    writer.name("extraInfo")
    stationInfoAPIExtraInfoAdapter.toJson(writer, value.extraInfo)
    writer.name("location")
    stationInfoAPILocationAdapter.toJson(writer, value.location)
    writer.name("url")
    writer.value(value.url)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): StationInfoAPIStationInfo? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<StationInfoAPIStationInfo>()
    }

    reader.beginObject()
    var stationNameLongPresent = false
    var locationIdPresent = false
    var stopsPresent = false
    var foodPresent = false
    var shopsPresent = false
    var sjServicesPresent = false
    var stationServicesPresent = false
    var accessibilityServicesPresent = false
    var openingHoursPresent = false
    var extraInfoPresent = false
    var locationPresent = false
    var urlPresent = false
    var stationName: String? = null
    var stationNameLong: String? = null
    var locationId: String? = null
    var locationCode: String? = null
    var stops: List<StationInfoAPIStop>? = null
    var food: List<StationInfoAPIOffering>? = null
    var shops: List<StationInfoAPIOffering>? = null
    var sjServices: List<StationInfoAPIOffering>? = null
    var stationServices: List<StationInfoAPIOffering>? = null
    var accessibilityServices: List<StationInfoAPIOffering>? = null
    var openingHours: StationInfoAPIOpeningHours? = null
    var extraInfo: StationInfoAPIExtraInfo? = null
    var location: StationInfoAPILocation? = null
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          stationName = reader.nextString()
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            stationNameLong = reader.nextString()
          }
          stationNameLongPresent = true
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            locationId = reader.nextString()
          }
          locationIdPresent = true
        }
        3 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          locationCode = reader.nextString()
        }
        4 -> {
          stops = stationInfoAPIStopListAdapter.fromJson(reader)
          stopsPresent = true
        }
        5 -> {
          food = stationInfoAPIOfferingListAdapter.fromJson(reader)
          foodPresent = true
        }
        6 -> {
          shops = stationInfoAPIOfferingListAdapter.fromJson(reader)
          shopsPresent = true
        }
        7 -> {
          sjServices = stationInfoAPIOfferingListAdapter.fromJson(reader)
          sjServicesPresent = true
        }
        8 -> {
          stationServices = stationInfoAPIOfferingListAdapter.fromJson(reader)
          stationServicesPresent = true
        }
        9 -> {
          accessibilityServices = stationInfoAPIOfferingListAdapter.fromJson(reader)
          accessibilityServicesPresent = true
        }
        10 -> {
          openingHours = stationInfoAPIOpeningHoursAdapter.fromJson(reader)
          openingHoursPresent = true
        }
        11 -> {
          extraInfo = stationInfoAPIExtraInfoAdapter.fromJson(reader)
          extraInfoPresent = true
        }
        12 -> {
          location = stationInfoAPILocationAdapter.fromJson(reader)
          locationPresent = true
        }
        13 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            url = reader.nextString()
          }
          urlPresent = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (stationName == null) {
      missingProperty = missingProperty.appendNullableError("stationName")
    }
    if (locationCode == null) {
      missingProperty = missingProperty.appendNullableError("locationCode")
    }
    if (missingProperty != null) {
      throw JsonDataException("${missingProperty} (at path ${reader.path})")
    }
    return StationInfoAPIStationInfo(
        stationName = stationName!!,
        locationCode = locationCode!!
    ).let {
      it.copy(
        stationNameLong = if (stationNameLongPresent) stationNameLong
         else it.stationNameLong,
        locationId = if (locationIdPresent) locationId else it.locationId,
        stops = if (stopsPresent) stops else it.stops,
        food = if (foodPresent) food else it.food,
        shops = if (shopsPresent) shops else it.shops,
        sjServices = if (sjServicesPresent) sjServices else it.sjServices,
        stationServices = if (stationServicesPresent) stationServices
         else it.stationServices,
        accessibilityServices = if (accessibilityServicesPresent) accessibilityServices
         else it.accessibilityServices,
        openingHours = if (openingHoursPresent) openingHours else it.openingHours,
        extraInfo = if (extraInfoPresent) extraInfo else it.extraInfo,
        location = if (locationPresent) location else it.location,
        url = if (urlPresent) url else it.url
      )
    }
  }
}
