package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableSet
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

/**
 * @see SJAPIInformationRule
 */
@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPIInformationRuleJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIInformationRule>("KotshiJsonAdapter(SJAPIInformationRule)") {
  private val options = JsonReader.Options.of("communicationConstant","producers","consumerTypes","departureLocations","arrivalLocations","placementCharacteristics","options","priority","transportInformations","transportIds","domainConstants","ageSpanStart","ageSpanStop","ruleTypes")
  private val stringImmutableSetAdapter = moshi.adapter<ImmutableSet<String>>(Types.newParameterizedType(ImmutableSet::class.java, String::class.java))

  override fun fromJson(reader: JsonReader): SJAPIInformationRule? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var _communicationConstant: String? = null
    var _producers: ImmutableSet<String>? = null
    var _consumerTypes: ImmutableSet<String>? = null
    var _departureLocations: ImmutableSet<String>? = null
    var _arrivalLocations: ImmutableSet<String>? = null
    var _placementCharacteristics: ImmutableSet<String>? = null
    var _options: ImmutableSet<String>? = null
    var _priority: String? = null
    var _transportInformations: ImmutableSet<String>? = null
    var _transportIds: ImmutableSet<String>? = null
    var _domainConstants: ImmutableSet<String>? = null
    var _ageSpanStart: String? = null
    var _ageSpanStop: String? = null
    var _ruleTypes: ImmutableSet<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _communicationConstant = reader.nextString()
        1 -> _producers = stringImmutableSetAdapter.fromJson(reader)
        2 -> _consumerTypes = stringImmutableSetAdapter.fromJson(reader)
        3 -> _departureLocations = stringImmutableSetAdapter.fromJson(reader)
        4 -> _arrivalLocations = stringImmutableSetAdapter.fromJson(reader)
        5 -> _placementCharacteristics = stringImmutableSetAdapter.fromJson(reader)
        6 -> _options = stringImmutableSetAdapter.fromJson(reader)
        7 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _priority = reader.nextString()
        8 -> _transportInformations = stringImmutableSetAdapter.fromJson(reader)
        9 -> _transportIds = stringImmutableSetAdapter.fromJson(reader)
        10 -> _domainConstants = stringImmutableSetAdapter.fromJson(reader)
        11 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _ageSpanStart = reader.nextString()
        12 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _ageSpanStop = reader.nextString()
        13 -> _ruleTypes = stringImmutableSetAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _errors_: StringBuilder? = null
    if (_communicationConstant == null) {
      _errors_ = _errors_.appendNullableError("communicationConstant")
    }
    if (_producers == null) {
      _errors_ = _errors_.appendNullableError("producers")
    }
    if (_consumerTypes == null) {
      _errors_ = _errors_.appendNullableError("consumerTypes")
    }
    if (_departureLocations == null) {
      _errors_ = _errors_.appendNullableError("departureLocations")
    }
    if (_arrivalLocations == null) {
      _errors_ = _errors_.appendNullableError("arrivalLocations")
    }
    if (_placementCharacteristics == null) {
      _errors_ = _errors_.appendNullableError("placementCharacteristics")
    }
    if (_options == null) {
      _errors_ = _errors_.appendNullableError("options")
    }
    if (_transportInformations == null) {
      _errors_ = _errors_.appendNullableError("transportInformations")
    }
    if (_transportIds == null) {
      _errors_ = _errors_.appendNullableError("transportIds")
    }
    if (_domainConstants == null) {
      _errors_ = _errors_.appendNullableError("domainConstants")
    }
    if (_ruleTypes == null) {
      _errors_ = _errors_.appendNullableError("ruleTypes")
    }
    if (_errors_ != null) {
      throw JsonDataException("$_errors_ (at path ${reader.path})")
    }
    return SJAPIInformationRule(communicationConstant = _communicationConstant!!,
        producers = _producers!!,
        consumerTypes = _consumerTypes!!,
        departureLocations = _departureLocations!!,
        arrivalLocations = _arrivalLocations!!,
        placementCharacteristics = _placementCharacteristics!!,
        options = _options!!,
        priority = _priority,
        transportInformations = _transportInformations!!,
        transportIds = _transportIds!!,
        domainConstants = _domainConstants!!,
        ageSpanStart = _ageSpanStart,
        ageSpanStop = _ageSpanStop,
        ruleTypes = _ruleTypes!!)
  }

  override fun toJson(writer: JsonWriter, value: SJAPIInformationRule?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("communicationConstant")
    writer.value(value.communicationConstant)
    writer.name("producers")
    stringImmutableSetAdapter.toJson(writer, value.producers)
    writer.name("consumerTypes")
    stringImmutableSetAdapter.toJson(writer, value.consumerTypes)
    writer.name("departureLocations")
    stringImmutableSetAdapter.toJson(writer, value.departureLocations)
    writer.name("arrivalLocations")
    stringImmutableSetAdapter.toJson(writer, value.arrivalLocations)
    writer.name("placementCharacteristics")
    stringImmutableSetAdapter.toJson(writer, value.placementCharacteristics)
    writer.name("options")
    stringImmutableSetAdapter.toJson(writer, value.options)
    writer.name("priority")
    writer.value(value.priority)
    writer.name("transportInformations")
    stringImmutableSetAdapter.toJson(writer, value.transportInformations)
    writer.name("transportIds")
    stringImmutableSetAdapter.toJson(writer, value.transportIds)
    writer.name("domainConstants")
    stringImmutableSetAdapter.toJson(writer, value.domainConstants)
    writer.name("ageSpanStart")
    writer.value(value.ageSpanStart)
    writer.name("ageSpanStop")
    writer.value(value.ageSpanStop)
    writer.name("ruleTypes")
    stringImmutableSetAdapter.toJson(writer, value.ruleTypes)
    writer.endObject()
  }
}
