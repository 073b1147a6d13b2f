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
class KotshiMaskedPairJsonAdapter : NamedJsonAdapter<MaskedPair>("KotshiJsonAdapter(MaskedPair)") {
    private val options = Options.of(
            "value",
            "hash")

    override fun toJson(writer: JsonWriter, value: MaskedPair?) {
          if (value == null) {
            writer.nullValue()
            return
          }

          writer.beginObject()
          writer.name("value")
          writer.value(value.value)
          writer.name("hash")
          writer.value(value.hash)
          writer.endObject()
        }

    override fun fromJson(reader: JsonReader): MaskedPair? {
          if (reader.peek() == Token.NULL) return reader.nextNull<MaskedPair>()

          var _missingProperties: StringBuilder? = null
          var hash: String? = null
          var hashSet = false
          var value: String? = null


          reader.beginObject()
          while (reader.hasNext()) {
            when (reader.selectName(options)) {
              0 -> {
                if (reader.peek() == Token.NULL) {
                reader.skipValue()
                continue
                }
                value = reader.nextString()
              }

              1 -> {
                if (reader.peek() == Token.NULL) {
                reader.skipValue()
                hashSet = true
                continue
                }
                hash = reader.nextString()
                hashSet = true
              }

              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
            }
          }
          reader.endObject()

          if (value == null) _missingProperties = _missingProperties.appendNullableError("value")
          if (_missingProperties != null) {
              throw JsonDataException("${_missingProperties} (at path ${reader.path})")
          }

          val result = MaskedPair(
              value = value!!
              )
                  .let {
                      it.copy(hash = if (hashSet) hash else it.hash)
                  }

          return result
        }
}
