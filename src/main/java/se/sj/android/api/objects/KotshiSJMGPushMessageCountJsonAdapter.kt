/*
 * Reads and writes SJMGPushMessageCount as a JSON object whose "ref" key holds the subscription id
 * and whose "count" key holds an integer. No nested adapters are needed, so the class takes no
 * Moshi instance. Because count is a primitive Int, which has no null to mean absent, its presence
 * is tracked in a bit field instead.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSJMGPushMessageCountJsonAdapter : NamedJsonAdapter<SJMGPushMessageCount>("KotshiJsonAdapter(SJMGPushMessageCount)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "ref", 
    "count")
  
  override fun toJson(writer: JsonWriter, value: SJMGPushMessageCount?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("ref").value(value.subscriptionId)
    writer.name("count").value(value.count)
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): SJMGPushMessageCount? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJMGPushMessageCount>()
    reader.beginObject()
    var _error: StringBuilder? = null
    var _subscriptionId: String? = null
    var _count: Int = 0
    // Bit 0x1 records that "count" was read. A count of 0 in the JSON still sets the bit, which a
    // check of _count alone could not tell apart from a missing key.
    var _bitField0: Int = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _subscriptionId = reader.nextString()
            }
        }
        1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              // nextInt fails if the number has a fraction or falls outside the Int range.
              _count = reader.nextInt()
              _bitField0 = _bitField0 or 0x1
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
    
    if (_subscriptionId == null) {
      _error = _error.appendNullableError("subscriptionId", "ref")
    }
    // Example: {"ref":"a"} leaves _bitField0 at 0, and 0 and 0x1 is 0, so count is reported
    // missing.
    if (_bitField0 and 0x1 == 0x0)  {
      _error = _error.appendNullableError("count")
    }
    if (_error != null) throw JsonDataException(_error.append(" (at path ").append(reader.getPath()).append(')').toString())
    
    return SJMGPushMessageCount(
        subscriptionId = _subscriptionId!!,
        count = _count
    )
  }
}
