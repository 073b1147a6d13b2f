package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPISalesCategoryJsonAdapter :
    NamedJsonAdapter<SJAPISalesCategory>("KotshiJsonAdapter(SJAPISalesCategory)") {
  private val options: Options = Options.of("transport", "classType", "flexibility")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SJAPISalesCategory?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("transport")
    writer.value(value.transport)
    writer.name("classType")
    writer.value(value.classType)
    writer.name("flexibility")
    writer.value(value.flexibility)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SJAPISalesCategory? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPISalesCategory>()
    }
    reader.beginObject()
    var _builder: StringBuilder? = null
    var transport: String? = null
    var classType: String? = null
    var flexibility: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          transport = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          classType = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          flexibility = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (transport == null) {
      _builder = _builder.appendNullableError("transport")
    }
    if (flexibility == null) {
      _builder = _builder.appendNullableError("flexibility")
    }
    if (_builder != null) {
      throw JsonDataException("$_builder (at path ${reader.path})")
    }
    // A missing classType keeps the constructor's default
    return SJAPISalesCategory(
        transport = transport!!,
        flexibility = flexibility!!
    ).let {
      it.copy(
          classType = classType ?: it.classType
      )
    }
  }
}
