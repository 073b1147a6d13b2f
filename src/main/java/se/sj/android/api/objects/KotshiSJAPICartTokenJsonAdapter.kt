package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
internal class KotshiSJAPICartTokenJsonAdapter : NamedJsonAdapter<SJAPICartToken>("KotshiJsonAdapter(SJAPICartToken)") {
  private val options: JsonReader.Options = JsonReader.Options.of("cartToken", "createUnlocked")

  override fun toJson(writer: JsonWriter, value: SJAPICartToken?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("cartToken")
    writer.value(value.cartToken)
    writer.name("createUnlocked")
    writer.value(value.isUnlocked)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPICartToken? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPICartToken>()
    }

    reader.beginObject()
    var _cartToken: String? = null
    var isUnlockedSet = false
    var _isUnlocked: Boolean = false
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@loop
          }
          _cartToken = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@loop
          }
          isUnlockedSet = true
          _isUnlocked = reader.nextBoolean()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _builder: StringBuilder? = null
    if (_cartToken == null) {
      _builder = _builder.appendNullableError("cartToken")
    }
    if (!isUnlockedSet) {
      _builder = _builder.appendNullableError("isUnlocked", "createUnlocked")
    }
    if (_builder != null) {
      _builder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_builder.toString())
    }
    return SJAPICartToken(_cartToken!!, _isUnlocked)
  }
}
