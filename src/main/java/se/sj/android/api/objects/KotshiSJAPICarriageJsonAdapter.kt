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

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
internal class KotshiSJAPICarriageJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPICarriage>("KotshiJsonAdapter(SJAPICarriage)") {
  private val stringImmutableListAdapter: JsonAdapter<ImmutableList<String>> =
      moshi.adapter<ImmutableList<String>>(Types.newParameterizedType(ImmutableList::class.java,
      String::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("id", "template_id",
      "sequenceNumber", "direction", "classTypes")

  override fun toJson(writer: JsonWriter, value: SJAPICarriage?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("template_id")
    writer.value(value.templateId)
    writer.name("sequenceNumber")
    writer.value(value.sequenceNumber)
    writer.name("direction")
    writer.value(value.direction)
    writer.name("classTypes")
    stringImmutableListAdapter.toJson(writer, value.classTypes)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPICarriage? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPICarriage>()
    }

    reader.beginObject()
    var _id: String? = null
    var _templateId: String? = null
    var isSequenceNumberSet = false
    var _sequenceNumber: Int = 0
    var _direction: String? = null
    var _classTypes: ImmutableList<String>? = null
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@loop
          }
          _id = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@loop
          }
          _templateId = reader.nextString()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@loop
          }
          isSequenceNumberSet = true
          _sequenceNumber = reader.nextInt()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@loop
          }
          _direction = reader.nextString()
        }
        4 -> {
          _classTypes = stringImmutableListAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _builder: StringBuilder? = null
    if (_id == null) {
      _builder = _builder.appendNullableError("id")
    }
    if (_templateId == null) {
      _builder = _builder.appendNullableError("templateId", "template_id")
    }
    if (!isSequenceNumberSet) {
      _builder = _builder.appendNullableError("sequenceNumber")
    }
    if (_direction == null) {
      _builder = _builder.appendNullableError("direction")
    }
    if (_classTypes == null) {
      _builder = _builder.appendNullableError("classTypes")
    }
    if (_builder != null) {
      _builder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_builder.toString())
    }
    return SJAPICarriage(_id!!, _templateId!!, _sequenceNumber, _direction!!, _classTypes!!)
  }
}
