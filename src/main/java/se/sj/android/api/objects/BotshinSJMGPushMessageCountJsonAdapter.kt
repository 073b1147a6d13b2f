package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class BotshinSJMGPushMessageCountJsonAdapter() :
    NamedJsonAdapter<SJMGPushMessageCount>("KotshiJsonAdapter(SJMGPushMessageCount)") {
  private val options: JsonReader.Options = JsonReader.Options.of("ref", "count")

  public override fun toJson(writer: JsonWriter, value: SJMGPushMessageCount?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("ref")
    writer.value(value.subscriptionId)
    writer.name("count")
    writer.value(value.count)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SJMGPushMessageCount? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    var subscriptionId: String? = null
    var count: Int? = null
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
            subscriptionId = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            count = reader.nextInt()
          }
        }
      }
    }
    reader.endObject()
    if (subscriptionId == null) {
      _missingError = _missingError.appendNullableError("subscriptionId", "ref")
    }
    if (count == null) {
      _missingError = _missingError.appendNullableError("count")
    }
    _missingError?.let {
      throw JsonDataException(it.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJMGPushMessageCount(
        subscriptionId = subscriptionId!!,
        count = count!!
    )
  }
}
