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
class KotshiMultiFactorAuthInfoJsonAdapter : NamedJsonAdapter<MultiFactorAuthInfo>("KotshiJsonAdapter(MultiFactorAuthInfo)") {
    private val options = Options.of(
            "mfaToken",
            "phoneNumberUpdateRequired",
            "phoneNumberUpdatePossible",
            "oneTimePasswordRequired",
            "maskedPhoneNumber")

    override fun toJson(writer: JsonWriter, value: MultiFactorAuthInfo?) {
          if (value == null) {
            writer.nullValue()
            return
          }

          writer.beginObject()
          writer.name("mfaToken")
          writer.value(value.mfaToken)
          writer.name("phoneNumberUpdateRequired")
          writer.value(value.phoneNumberUpdateRequired)
          writer.name("phoneNumberUpdatePossible")
          writer.value(value.phoneNumberUpdatePossible)
          writer.name("oneTimePasswordRequired")
          writer.value(value.oneTimePasswordRequired)
          writer.name("maskedPhoneNumber")
          writer.value(value.maskedPhoneNumber)
          writer.endObject()
        }

    override fun fromJson(reader: JsonReader): MultiFactorAuthInfo? {
          if (reader.peek() == Token.NULL) return reader.nextNull<MultiFactorAuthInfo>()

          var _missingProperties: StringBuilder? = null
          var mfaToken: String? = null
          var maskedPhoneNumber: String? = null
          var phoneNumberUpdateRequired: Boolean? = null
          var phoneNumberUpdateRequiredSet = false
          var phoneNumberUpdatePossible: Boolean? = null
          var phoneNumberUpdatePossibleSet = false
          var oneTimePasswordRequired: Boolean? = null
          var oneTimePasswordRequiredSet = false


          reader.beginObject()
          while (reader.hasNext()) {
            when (reader.selectName(options)) {
              0 -> {
                if (reader.peek() == Token.NULL) {
                reader.skipValue()
                continue
                }
                mfaToken = reader.nextString()
              }

              1 -> {
                if (reader.peek() == Token.NULL) {
                reader.skipValue()
                continue
                }
                phoneNumberUpdateRequired = reader.nextBoolean()
                phoneNumberUpdateRequiredSet = true
              }

              2 -> {
                if (reader.peek() == Token.NULL) {
                reader.skipValue()
                continue
                }
                phoneNumberUpdatePossible = reader.nextBoolean()
                phoneNumberUpdatePossibleSet = true
              }

              3 -> {
                if (reader.peek() == Token.NULL) {
                reader.skipValue()
                continue
                }
                oneTimePasswordRequired = reader.nextBoolean()
                oneTimePasswordRequiredSet = true
              }

              4 -> {
                if (reader.peek() == Token.NULL) {
                reader.skipValue()
                continue
                }
                maskedPhoneNumber = reader.nextString()
              }

              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
            }
          }
          reader.endObject()

          if (mfaToken == null) _missingProperties = _missingProperties.appendNullableError("mfaToken")
          if (!phoneNumberUpdateRequiredSet) _missingProperties = _missingProperties.appendNullableError("phoneNumberUpdateRequired")
          if (!phoneNumberUpdatePossibleSet) _missingProperties = _missingProperties.appendNullableError("phoneNumberUpdatePossible")
          if (!oneTimePasswordRequiredSet) _missingProperties = _missingProperties.appendNullableError("oneTimePasswordRequired")
          if (_missingProperties != null) {
              throw JsonDataException("${_missingProperties} (at path ${reader.path})")
          }

          val result = MultiFactorAuthInfo(
              mfaToken = mfaToken!!,
              phoneNumberUpdateRequired = phoneNumberUpdateRequired!!,
              phoneNumberUpdatePossible = phoneNumberUpdatePossible!!,
              oneTimePasswordRequired = oneTimePasswordRequired!!,
              maskedPhoneNumber = maskedPhoneNumber)

          return result
        }
}
