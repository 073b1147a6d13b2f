package se.sj.android.customerservice

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import se.sj.android.api.objects.LoggedInTokenInfo

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])class KotshiExportedUserInfoJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<ExportedUserInfo>("KotshiJsonAdapter(ExportedUserInfo)") {
  private val loggedInTokenInfoAdapter: JsonAdapter<LoggedInTokenInfo> =
      moshi.adapter(LoggedInTokenInfo::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("loggedInTokenInfo",
		  "loadBalancerCookie")

  override fun toJson(writer: JsonWriter, value: ExportedUserInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("loggedInTokenInfo")
    loggedInTokenInfoAdapter.toJson(writer, value.loggedInTokenInfo)
    writer.name("loadBalancerCookie")
    writer.value(value.loadBalancerCookie)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ExportedUserInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ExportedUserInfo>()
    }
    var loggedInTokenInfo: LoggedInTokenInfo? = null
    var loadBalancerCookie: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // loggedInTokenInfo
          loggedInTokenInfo = loggedInTokenInfoAdapter.fromJson(reader)
        }
        1 -> {
          // loadBalancerCookie
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            loadBalancerCookie = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperties: StringBuilder? = null
    if (loggedInTokenInfo == null) {
      missingProperties = missingProperties.appendNullableError("loggedInTokenInfo")
    }
    if (loadBalancerCookie == null) {
      missingProperties = missingProperties.appendNullableError("loadBalancerCookie")
    }
    if (missingProperties != null) {
      throw JsonDataException("$missingProperties (at path ${reader.path})")
    }
    return ExportedUserInfo(
      loggedInTokenInfo = loggedInTokenInfo!!,
      loadBalancerCookie = loadBalancerCookie!!
    )
  }
}
