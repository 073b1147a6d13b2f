package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSecureTokenInfoJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SecureTokenInfo>("KotshiJsonAdapter(SecureTokenInfo)") {
  private val loggedInTokenInfoAdapter: JsonAdapter<LoggedInTokenInfo> =
      moshi.adapter<LoggedInTokenInfo>(LoggedInTokenInfo::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("collectToken", "status",
        "hintCode", "authentication")

  public override fun toJson(writer: JsonWriter, value: SecureTokenInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("collectToken")
    writer.value(value.collectToken)
    writer.name("status")
    writer.value(value.status)
    writer.name("hintCode")
    writer.value(value.hintCode)
    writer.name("authentication")
    loggedInTokenInfoAdapter.toJson(writer, value.authentication)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SecureTokenInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    var collectToken: String? = null
    var status: String? = null
    var hintCode: String? = null
    var authentication: LoggedInTokenInfo? = null
    var _missingError: StringBuilder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            collectToken = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            status = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            hintCode = reader.nextString()
          }
        }
        3 -> authentication = loggedInTokenInfoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    if (status == null) {
      _missingError = _missingError.appendNullableError("status")
    }
    _missingError?.let {
      throw JsonDataException(it.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SecureTokenInfo(
        collectToken = collectToken,
        status = status!!,
        hintCode = hintCode,
        authentication = authentication
    )
  }
}
