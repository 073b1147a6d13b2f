package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(
  value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
  comments = "https://github.com/ansman/kotshi"
)
class KotshiSJAPIConsumerCategoryOperationJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPIConsumerCategoryOperation>("KotshiJsonAdapter(SJAPIConsumerCategoryOperation)") {
  private val sJAPIConsumerCategoryOperationRestrictionsAdapter:
      JsonAdapter<SJAPIConsumerCategoryOperation.Restrictions> =
      moshi.adapter(SJAPIConsumerCategoryOperation.Restrictions::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("operation", "restrictions")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SJAPIConsumerCategoryOperation?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("operation")
    writer.value(value.operation)
    writer.name("restrictions")
    sJAPIConsumerCategoryOperationRestrictionsAdapter.toJson(writer, value.restrictions)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SJAPIConsumerCategoryOperation? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var operation: String? = null
    var restrictions: SJAPIConsumerCategoryOperation.Restrictions? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else
            operation = reader.nextString()
        1 -> restrictions = sJAPIConsumerCategoryOperationRestrictionsAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingPropertyBuilder: StringBuilder? = null
    if (operation == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("operation")
    }
    if (restrictions == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError(
          "restrictions")
    }
    if (missingPropertyBuilder != null) {
      throw JsonDataException(missingPropertyBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPIConsumerCategoryOperation(operation!!, restrictions!!)
  }
}
