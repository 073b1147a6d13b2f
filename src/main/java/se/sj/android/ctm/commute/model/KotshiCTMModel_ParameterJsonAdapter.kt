package se.sj.android.ctm.commute.model

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated
import se.sj.android.ctm.commute.model.CTMModel.Parameter

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
public class KotshiCTMModel_ParameterJsonAdapter : NamedJsonAdapter<Parameter>("KotshiJsonAdapter(CTMModel.Parameter)")
 {
  private val options: JsonReader.Options = JsonReader.Options.of("key")

  public override fun toJson(writer: JsonWriter, `value`: Parameter?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("key")
    writer.value(`value`.key)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Parameter? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Parameter>()
    }
    reader.beginObject()
    var errorBuilder: StringBuilder? = null
    var _key: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else _key = reader.nextString()
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (_key == null) {
      errorBuilder= errorBuilder.appendNullableError("key")
    }

    if (errorBuilder != null) {
      throw JsonDataException("$errorBuilder (at path ${reader.path})")
    } else return Parameter(_key!!)
  }
}
