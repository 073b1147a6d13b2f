/*
 * Converts SJMGPushMessagesCount, a total plus a list of per-message counts, to and from JSON with
 * the keys "totalCount" and "messages". The list goes to an adapter looked up for the
 * parameterized type ImmutableList<SJMGPushMessageCount>. The total is read inline and tracked
 * with a presence bit, because an Int cannot be null. Both keys are required, and any missing ones
 * are gathered into one JsonDataException after the object ends.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSJMGPushMessagesCountJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJMGPushMessagesCount>("KotshiJsonAdapter(SJMGPushMessagesCount)") {
  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for a list of
   * SJMGPushMessageCount rather than for a raw list.
   */
  private val messagesAdapter : JsonAdapter<ImmutableList<SJMGPushMessageCount>> = moshi.adapter<ImmutableList<SJMGPushMessageCount>>(Types.newParameterizedType(ImmutableList::class.java, SJMGPushMessageCount::class.java), emptySet(), "messages")
  
  private val options: JsonReader.Options = JsonReader.Options.of(
    "totalCount", 
    "messages")
  
  override fun toJson(writer: JsonWriter, value: SJMGPushMessagesCount?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("totalCount").value(value.totalCount)
    writer.name("messages")
    messagesAdapter.toJson(writer, value.messages)
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): SJMGPushMessagesCount? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SJMGPushMessagesCount>()
    reader.beginObject()
    var _error: StringBuilder? = null
    var _totalCount: Int = 0
    var _messages: ImmutableList<SJMGPushMessageCount>? = null
    var _bitField0: Int = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _totalCount = reader.nextInt()
              // Bit 0x1 is set only after nextInt succeeds, so an explicit null for totalCount
              // counts as missing.
              _bitField0 = _bitField0 or 0x1
            }
        }
        1 -> {
            // An empty array is not rejected here. Only an absent key, or a null returned by the
            // list adapter, fails the check below.
            _messages = messagesAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    
    // Example: {"messages":[]} never sets bit 0x1, so totalCount is reported missing even though
    // the list is present.
    if (_bitField0 and 0x1 == 0x0)  {
      _error = _error.appendNullableError("totalCount")
    }
    if (_messages == null) {
      _error = _error.appendNullableError("messages")
    }
    if (_error != null) throw JsonDataException(_error.append(" (at path ").append(reader.getPath()).append(')').toString())
    
    return SJMGPushMessagesCount(
        totalCount = _totalCount,
        messages = _messages!!
    )
  }
}
