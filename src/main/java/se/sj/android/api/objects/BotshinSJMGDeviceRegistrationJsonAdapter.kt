package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import okio.ByteString

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class BotshinSJMGDeviceRegistrationJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJMGDeviceRegistration>("KotshiJsonAdapter(SJMGDeviceRegistration)") {
  private val byteStringAdapter: JsonAdapter<ByteString> = moshi.adapter<ByteString>(ByteString::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("k", "kid")

  public override fun toJson(writer: JsonWriter, value: SJMGDeviceRegistration?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("k")
    byteStringAdapter.toJson(writer, value.deviceKey)
    writer.name("kid")
    writer.value(value.keyIdentifier)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SJMGDeviceRegistration? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    var deviceKey: ByteString? = null
    var keyIdentifier: String? = null
    var _missingError: StringBuilder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> deviceKey = byteStringAdapter.fromJson(reader)
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            keyIdentifier = reader.nextString()
          }
        }
      }
    }
    reader.endObject()
    if (deviceKey == null) {
      _missingError = _missingError.appendNullableError("deviceKey", "k")
    }
    if (keyIdentifier == null) {
      _missingError = _missingError.appendNullableError("keyIdentifier", "kid")
    }
    _missingError?.let {
      throw JsonDataException(it.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJMGDeviceRegistration(
        deviceKey = deviceKey!!,
        keyIdentifier = keyIdentifier!!
    )
  }
}
