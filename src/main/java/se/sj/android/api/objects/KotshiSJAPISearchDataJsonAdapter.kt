package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
class KotshiSJAPISearchDataJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<SJAPISearchData>("KotshiJsonAdapter(SJAPISearchData)") {
  private val sJAPISearchDataConsumerImmutableListAdapter:
      JsonAdapter<ImmutableList<SJAPISearchDataConsumer>> =
      moshi.adapter<ImmutableList<SJAPISearchDataConsumer>>(Types.newParameterizedType(ImmutableList::class.java,
      SJAPISearchDataConsumer::class.javaObjectType)) as
      JsonAdapter<ImmutableList<SJAPISearchDataConsumer>>

  private val stringSJAPIPricingTokenImmutableMapAdapter:
      JsonAdapter<ImmutableMap<String, SJAPIPricingToken>> =
      moshi.adapter<ImmutableMap<String, SJAPIPricingToken>>(Types.newParameterizedType(ImmutableMap::class.java,
      String::class.javaObjectType, SJAPIPricingToken::class.javaObjectType)) as
      JsonAdapter<ImmutableMap<String, SJAPIPricingToken>>

  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
      moshi.adapter(RequiredBasicObject::class.javaObjectType)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "consumers",
      "timetableToken",
      "pricingTokens",
      "departureLocation",
      "arrivalLocation"
      )

  override fun toJson(writer: JsonWriter, `value`: SJAPISearchData?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("consumers")
      sJAPISearchDataConsumerImmutableListAdapter.toJson(writer, value.consumers)
      writer.name("timetableToken")
      writer.value(value.timetableToken)
      writer.name("pricingTokens")
      stringSJAPIPricingTokenImmutableMapAdapter.toJson(writer, value.pricingTokens)
      writer.name("departureLocation")
      requiredBasicObjectAdapter.toJson(writer, value.departureLocation)
      writer.name("arrivalLocation")
      requiredBasicObjectAdapter.toJson(writer, value.arrivalLocation)
      writer.endObject()
    }
  }

  override fun fromJson(reader: JsonReader): SJAPISearchData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPISearchData>()
    }
    var consumers: ImmutableList<SJAPISearchDataConsumer>? = null
    var timetableToken: String? = null
    var pricingTokens: ImmutableMap<String, SJAPIPricingToken>? = null
    var departureLocation: RequiredBasicObject? = null
    var arrivalLocation: RequiredBasicObject? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            consumers = sJAPISearchDataConsumerImmutableListAdapter.fromJson(reader)

        1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else  {
              timetableToken = reader.nextString()
            }
        }

        2 ->
            pricingTokens = stringSJAPIPricingTokenImmutableMapAdapter.fromJson(reader)

        3 ->
            departureLocation = requiredBasicObjectAdapter.fromJson(reader)

        4 ->
            arrivalLocation = requiredBasicObjectAdapter.fromJson(reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errors: StringBuilder? = null
    if (consumers == null) {
      errors = errors.appendNullableError("consumers")
    }
    if (timetableToken == null) {
      errors = errors.appendNullableError("timetableToken")
    }
    if (pricingTokens == null) {
      errors = errors.appendNullableError("pricingTokens")
    }
    if (departureLocation == null) {
      errors = errors.appendNullableError("departureLocation")
    }
    if (arrivalLocation == null) {
      errors = errors.appendNullableError("arrivalLocation")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(")").toString())
    }
    return SJAPISearchData(
        consumers = consumers!!,
        timetableToken = timetableToken!!,
        pricingTokens = pricingTokens!!,
        departureLocation = departureLocation!!,
        arrivalLocation = arrivalLocation!!
        )
  }
}
