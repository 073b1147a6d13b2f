package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi",
)
class KotshiSJAPISeatPriceJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<SJAPISeatPrice>("KotshiJsonAdapter(SJAPISeatPrice)") {
  private val sJAPIClassPriceAdapter: JsonAdapter<SJAPIClassPrice> =
      moshi.adapter(SJAPIClassPrice::class.javaObjectType)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "COMFORT",
      "STANDARD",
      "STANDARD_EXTENDED"
      )

  override fun toJson(writer: JsonWriter, `value`: SJAPISeatPrice?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("COMFORT")
      sJAPIClassPriceAdapter.toJson(writer, value.comfort)
      writer.name("STANDARD")
      sJAPIClassPriceAdapter.toJson(writer, value.standard)
      writer.name("STANDARD_EXTENDED")
      sJAPIClassPriceAdapter.toJson(writer, value.standardPlus)
      writer.endObject()
    }
  }

  override fun fromJson(reader: JsonReader): SJAPISeatPrice? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPISeatPrice>()
    }
    var comfort: SJAPIClassPrice? = null
    var standard: SJAPIClassPrice? = null
    var standardPlus: SJAPIClassPrice? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            comfort = sJAPIClassPriceAdapter.fromJson(reader)

        1 ->
            standard = sJAPIClassPriceAdapter.fromJson(reader)

        2 ->
            standardPlus = sJAPIClassPriceAdapter.fromJson(reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errors: StringBuilder? = null
    if (comfort == null) {
      errors = errors.appendNullableError("comfort", "COMFORT")
    }
    if (standard == null) {
      errors = errors.appendNullableError("standard", "STANDARD")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(")").toString())
    }
    return SJAPISeatPrice(
        comfort = comfort!!,
        standard = standard!!,
        standardPlus = standardPlus
        )
  }
}
