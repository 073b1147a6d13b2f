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
public class KotshiSJAPIRuleTypeJsonAdapter :
    NamedJsonAdapter<SJAPIRuleType>("KotshiJsonAdapter(SJAPIRuleType)") {
  private val options: Options = Options.of("constant")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SJAPIRuleType?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("constant")
    writer.value(value.constant)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SJAPIRuleType? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIRuleType>()
    }
    reader.beginObject()
    var _builder: StringBuilder? = null
    var constant: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          constant = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (constant == null) {
      _builder = _builder.appendNullableError("constant")
    }
    if (_builder != null) {
      throw JsonDataException("$_builder (at path ${reader.path})")
    }
    return SJAPIRuleType(
        constant = constant!!
    )
  }
}
