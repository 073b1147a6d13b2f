package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
class KotshiRebuyChangesJsonAdapter : NamedJsonAdapter<RebuyChanges>("KotshiJsonAdapter(RebuyChanges)") {
  private val options: JsonReader.Options = JsonReader.Options.of("cartToken")

  override fun toJson(writer: JsonWriter, value: RebuyChanges?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("cartToken").value(value.cartToken)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RebuyChanges? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errorMessage: StringBuilder? = null
    reader.beginObject()
    var cartToken: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          cartToken = reader.nextString()
        }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (cartToken == null) {
      errorMessage = errorMessage.appendNullableError("cartToken")
    }
    if (errorMessage != null) {
      val path = reader.path
      errorMessage.append(" (at path ").append(path).append(')')
      throw JsonDataException(errorMessage.toString())
    }
    return RebuyChanges(
        cartToken = cartToken!!
    )
  }
}
