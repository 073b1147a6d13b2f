package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi")
public class KotshiEnturRequestJsonAdapter : NamedJsonAdapter<EnturRequest>(
        "KotshiJsonAdapter(EnturRequest)") {
  private val options: JsonReader.Options = JsonReader.Options.of("query", "variables",
      "operationName")

  public override fun toJson(writer: JsonWriter, value: EnturRequest?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("query")
    writer.value(value.query)
    writer.name("variables")
    writer.value(value.variables)
    writer.name("operationName")
    writer.value(value.operationName)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): EnturRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errorBuilder: StringBuilder? = null
    var query: String? = null
    var variablesSet: Boolean = false
    var variables: String? = null
    var operationNameSet: Boolean = false
    var operationName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            query = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            variables = reader.nextString()
          }
          variablesSet = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            operationName = reader.nextString()
          }
          operationNameSet = true
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (query == null) {
      errorBuilder = errorBuilder.appendNullableError("query")
    }
    if (errorBuilder != null) {
      val message = errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(message.toString())
    }

    val result = EnturRequest(
      query = query!!
    )
    return result.copy(
        variables = if (variablesSet) variables else result.variables,
        operationName = if (operationNameSet) operationName else result.operationName
    )
  }
}
