/*
 * Converts SJMGDeviceRegistration to and from a JSON object with the short keys "k" for the device
 * key and "kid" for the key identifier. The ByteString key goes through an adapter obtained from
 * the supplied Moshi instance, while the identifier is written and read directly as a string.
 * Reading fills nullable locals in any key order and skips unknown keys. It then checks that both
 * values are present and throws one JsonDataException that names every missing one.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import okio.ByteString
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSJMGDeviceRegistrationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJMGDeviceRegistration>("KotshiJsonAdapter(SJMGDeviceRegistration)") {
  private val deviceKeyAdapter : JsonAdapter<ByteString> = moshi.adapter<ByteString>(ByteString::class.java, emptySet(), "deviceKey")
  
  /**
   * The order matters: selectName returns 0 for "k" and 1 for "kid", which are the branch numbers
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "k", 
    "kid")
  
  override fun toJson(writer: JsonWriter, value: SJMGDeviceRegistration?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("k")
    deviceKeyAdapter.toJson(writer, value.deviceKey)
    writer.name("kid").value(value.keyIdentifier)
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): SJMGDeviceRegistration? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJMGDeviceRegistration>()
    reader.beginObject()
    var _error: StringBuilder? = null
    var _deviceKey: ByteString? = null
    var _keyIdentifier: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            _deviceKey = deviceKeyAdapter.fromJson(reader)
        }
        1 -> {
            // A JSON null is consumed and ignored, which leaves the identifier unset so the check
            // after the loop reports it as missing.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _keyIdentifier = reader.nextString()
            }
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    
    if (_deviceKey == null) {
      // The JSON name "k" is passed alongside the property name, so the message can name the key
      // as it appears in the payload.
      _error = _error.appendNullableError("deviceKey", "k")
    }
    if (_keyIdentifier == null) {
      _error = _error.appendNullableError("keyIdentifier", "kid")
    }
    if (_error != null) throw JsonDataException(_error.append(" (at path ").append(reader.getPath()).append(')').toString())
    
    return SJMGDeviceRegistration(
        deviceKey = _deviceKey!!,
        keyIdentifier = _keyIdentifier!!
    )
  }
}
