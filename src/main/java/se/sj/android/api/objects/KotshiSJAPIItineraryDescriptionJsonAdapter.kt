package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

/**
 * @see SJAPIItineraryDescription
 */
@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPIItineraryDescriptionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIItineraryDescription>("KotshiJsonAdapter(SJAPIItineraryDescription)") {
  private val options = JsonReader.Options.of("itineraryReference","priceGroup","groupedService","consumerDescriptions","segmentDescriptions")
  private val basicObjectAdapter = moshi.adapter<BasicObject>(BasicObject::class.java)
  private val sJAPIConsumerDescriptionImmutableListAdapter = moshi.adapter<ImmutableList<SJAPIConsumerDescription>>(Types.newParameterizedType(ImmutableList::class.java, SJAPIConsumerDescription::class.java))
  private val sJAPISegmentDescriptionImmutableListAdapter = moshi.adapter<ImmutableList<SJAPISegmentDescription>>(Types.newParameterizedType(ImmutableList::class.java, SJAPISegmentDescription::class.java))

  override fun fromJson(reader: JsonReader): SJAPIItineraryDescription? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var _itineraryReference: String? = null
    var _priceGroup: BasicObject? = null
    var _groupedService: Boolean? = null
    var _consumerDescriptions: ImmutableList<SJAPIConsumerDescription>? = null
    var _segmentDescriptions: ImmutableList<SJAPISegmentDescription>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _itineraryReference = reader.nextString()
        1 -> _priceGroup = basicObjectAdapter.fromJson(reader)
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _groupedService = reader.nextBoolean()
        3 -> _consumerDescriptions = sJAPIConsumerDescriptionImmutableListAdapter.fromJson(reader)
        4 -> _segmentDescriptions = sJAPISegmentDescriptionImmutableListAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _errors_: StringBuilder? = null
    if (_itineraryReference == null) {
      _errors_ = _errors_.appendNullableError("itineraryReference")
    }
    if (_priceGroup == null) {
      _errors_ = _errors_.appendNullableError("priceGroup")
    }
    if (_groupedService == null) {
      _errors_ = _errors_.appendNullableError("groupedService")
    }
    if (_consumerDescriptions == null) {
      _errors_ = _errors_.appendNullableError("consumerDescriptions")
    }
    if (_segmentDescriptions == null) {
      _errors_ = _errors_.appendNullableError("segmentDescriptions")
    }
    if (_errors_ != null) {
      throw JsonDataException("$_errors_ (at path ${reader.path})")
    }
    return SJAPIItineraryDescription(itineraryReference = _itineraryReference!!,
        priceGroup = _priceGroup!!,
        groupedService = _groupedService!!,
        consumerDescriptions = _consumerDescriptions!!,
        segmentDescriptions = _segmentDescriptions!!)
  }

  override fun toJson(writer: JsonWriter, value: SJAPIItineraryDescription?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("itineraryReference")
    writer.value(value.itineraryReference)
    writer.name("priceGroup")
    basicObjectAdapter.toJson(writer, value.priceGroup)
    writer.name("groupedService")
    writer.value(value.groupedService)
    writer.name("consumerDescriptions")
    sJAPIConsumerDescriptionImmutableListAdapter.toJson(writer, value.consumerDescriptions)
    writer.name("segmentDescriptions")
    sJAPISegmentDescriptionImmutableListAdapter.toJson(writer, value.segmentDescriptions)
    writer.endObject()
  }
}
