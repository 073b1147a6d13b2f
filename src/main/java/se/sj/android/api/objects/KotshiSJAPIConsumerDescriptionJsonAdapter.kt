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
class KotshiSJAPIConsumerDescriptionJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPIConsumerDescription>("KotshiJsonAdapter(SJAPIConsumerDescription)") {
  private val sJAPIDiscountInformationAdapter: JsonAdapter<SJAPIDiscountInformation> =
      moshi.adapter(SJAPIDiscountInformation::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("consumerIndex", "discount")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SJAPIConsumerDescription?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("consumerIndex")
    writer.value(value.consumerIndex)
    writer.name("discount")
    sJAPIDiscountInformationAdapter.toJson(writer, value.discount)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SJAPIConsumerDescription? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var consumerIndex: Int? = null
    var discount: SJAPIDiscountInformation? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else consumerIndex = reader.nextInt()
        1 -> discount = sJAPIDiscountInformationAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingPropertyBuilder: StringBuilder? = null
    if (consumerIndex == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError(
          "consumerIndex")
    }
    if (missingPropertyBuilder != null) {
      throw JsonDataException(missingPropertyBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPIConsumerDescription(consumerIndex!!, discount)
  }
}
