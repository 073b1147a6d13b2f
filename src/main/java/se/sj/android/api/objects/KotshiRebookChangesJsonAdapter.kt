package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(
    comments = "https://github.com/ansman/kotshi",
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
)
class KotshiRebookChangesJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RebookChanges>("KotshiJsonAdapter(RebookChanges)") {
  private val stringSJAPIPricingTokenMapAdapter: JsonAdapter<Map<String, SJAPIPricingToken>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      SJAPIPricingToken::class.java))

  private val requiredBasicObjectAdapter: JsonAdapter<RequiredBasicObject> =
      moshi.adapter(RequiredBasicObject::class.java)

  private val options: JsonReader.Options =
      JsonReader.Options.of("cartToken","pricingTokens","timetableToken","departureLocation","arrivalLocation")

  override fun toJson(writer: JsonWriter, value_: RebookChanges?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("cartToken")
    writer.value(value_.cartToken)
    writer.name("pricingTokens")
    stringSJAPIPricingTokenMapAdapter.toJson(writer, value_.pricingTokens)
    writer.name("timetableToken")
    writer.value(value_.timetableToken)
    writer.name("departureLocation")
    requiredBasicObjectAdapter.toJson(writer, value_.departureLocation)
    writer.name("arrivalLocation")
    requiredBasicObjectAdapter.toJson(writer, value_.arrivalLocation)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RebookChanges? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<RebookChanges>()
    } else {
      var cartToken_: String? = null
      var pricingTokens_: Map<String, SJAPIPricingToken>? = null
      var timetableToken_: String? = null
      var departureLocation_: RequiredBasicObject? = null
      var arrivalLocation_: RequiredBasicObject? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              cartToken_ = reader.nextString()
            }
          }
          1 -> {
            pricingTokens_ = stringSJAPIPricingTokenMapAdapter.fromJson(reader)
          }
          2 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              timetableToken_ = reader.nextString()
            }
          }
          3 -> {
            departureLocation_ = requiredBasicObjectAdapter.fromJson(reader)
          }
          4 -> {
            arrivalLocation_ = requiredBasicObjectAdapter.fromJson(reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      var errors: StringBuilder? = null
      if (cartToken_ == null) errors = errors.appendNullableError("cartToken")
      if (departureLocation_ == null) errors = errors.appendNullableError("departureLocation")
      if (arrivalLocation_ == null) errors = errors.appendNullableError("arrivalLocation")
      errors?.append(" (at path ")?.append(reader.path)?.append(')')?.let {
        throw JsonDataException(it.toString())
      }
      return RebookChanges(
          cartToken = cartToken_!!,
          pricingTokens = pricingTokens_,
          timetableToken = timetableToken_,
          departureLocation = departureLocation_!!,
          arrivalLocation = arrivalLocation_!!,
      )
    }
  }
}
