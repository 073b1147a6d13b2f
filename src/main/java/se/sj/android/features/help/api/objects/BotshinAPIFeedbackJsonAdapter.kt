package se.sj.android.features.help.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class BotshinAPIFeedbackJsonAdapter() :
    NamedJsonAdapter<APIFeedback>("KotshiJsonAdapter(APIFeedback)") {
  private val options: JsonReader.Options = JsonReader.Options.of("Created")

  override fun toJson(writer: JsonWriter, value: APIFeedback?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("Created")
    writer.value(value.created)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): APIFeedback? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<APIFeedback>()
    var builder: StringBuilder? = null
    reader.beginObject()
    var createdSet: Boolean = false
    var created: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            created = reader.nextBoolean()
            createdSet = true
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (!createdSet) {
      builder = builder.appendNullableError("created", "Created")
    }
    if (builder != null) {
      throw JsonDataException(builder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return APIFeedback(created)
  }
}
