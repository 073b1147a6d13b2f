package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
class KotshiLoyaltyCardJsonAdapter : NamedJsonAdapter<LoyaltyCard>("KotshiJsonAdapter(LoyaltyCard)") {
    private val options = Options.of(
            "number")

    override fun toJson(writer: JsonWriter, value: LoyaltyCard?) {
          if (value == null) {
            writer.nullValue()
            return
          }

          writer.beginObject()
          writer.name("number")
          writer.value(value.number)
          writer.endObject()
        }

    override fun fromJson(reader: JsonReader): LoyaltyCard? {
          if (reader.peek() == Token.NULL) return reader.nextNull<LoyaltyCard>()

          var _missingProperties: StringBuilder? = null
          var number: String? = null


          reader.beginObject()
          while (reader.hasNext()) {
            when (reader.selectName(options)) {
              0 -> {
                if (reader.peek() == Token.NULL) {
                reader.skipValue()
                continue
                }
                number = reader.nextString()
              }

              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
            }
          }
          reader.endObject()

          if (number == null) _missingProperties = _missingProperties.appendNullableError("number")
          if (_missingProperties != null) {
              throw JsonDataException("${_missingProperties} (at path ${reader.path})")
          }

          val result = LoyaltyCard(
              number = number!!)

          return result
        }
}
