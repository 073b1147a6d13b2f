package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIPricingTokenJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<SJAPIPricingToken>("KotshiJsonAdapter(SJAPIPricingToken)") {
  private val sJAPIPricingTokenValidityAdapter: JsonAdapter<SJAPIPricingTokenValidity> =
      moshi.adapter<SJAPIPricingTokenValidity>(SJAPIPricingTokenValidity::class.java)

  private val options: Options = Options.of("token", "pricingTokenValidity")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SJAPIPricingToken?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("token")
    writer.value(value.token)
    writer.name("pricingTokenValidity")
    sJAPIPricingTokenValidityAdapter.toJson(writer, value.pricingTokenValidity)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SJAPIPricingToken? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIPricingToken>()
    }
    reader.beginObject()
    var _builder: StringBuilder? = null
    var token: String? = null
    var pricingTokenValidity: SJAPIPricingTokenValidity? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          token = reader.nextString()
        }
        1 -> pricingTokenValidity =
            sJAPIPricingTokenValidityAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (token == null) {
      _builder = _builder.appendNullableError("token")
    }
    if (pricingTokenValidity == null) {
      _builder = _builder.appendNullableError("pricingTokenValidity")
    }
    if (_builder != null) {
      throw JsonDataException("$_builder (at path ${reader.path})")
    }
    return SJAPIPricingToken(
        token = token!!,
        pricingTokenValidity = pricingTokenValidity!!
    )
  }
}
