package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class BotshinSJMGPushMessagesCountJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJMGPushMessagesCount>("KotshiJsonAdapter(SJMGPushMessagesCount)") {
  private val pushMessageCountListAdapter: JsonAdapter<ImmutableList<SJMGPushMessageCount>> =
      moshi.adapter<ImmutableList<SJMGPushMessageCount>>(Types.newParameterizedType(ImmutableList::class.java, SJMGPushMessageCount::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "messages")

  public override fun toJson(writer: JsonWriter, value: SJMGPushMessagesCount?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("totalCount")
    writer.value(value.totalCount)
    writer.name("messages")
    pushMessageCountListAdapter.toJson(writer, value.messages)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SJMGPushMessagesCount? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    var totalCount: Int? = null
    var messages: ImmutableList<SJMGPushMessageCount>? = null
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
            totalCount = reader.nextInt()
          }
        }
        1 -> messages = pushMessageCountListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    if (totalCount == null) {
      _missingError = _missingError.appendNullableError("totalCount")
    }
    if (messages == null) {
      _missingError = _missingError.appendNullableError("messages")
    }
    _missingError?.let {
      throw JsonDataException(it.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJMGPushMessagesCount(
        totalCount = totalCount!!,
        messages = messages!!
    )
  }
}
