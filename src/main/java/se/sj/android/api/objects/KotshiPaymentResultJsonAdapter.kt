package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.annotation.processing.Generated

@Generated(
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi"
)
class KotshiPaymentResultJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<PaymentResult>("KotshiJsonAdapter(PaymentResult)") {
  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "cancelReference",
      "deviationMessages")

  override fun toJson(writer: JsonWriter, data: PaymentResult?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("cancelReference")
    writer.value(data.cancelReference)
    writer.name("deviationMessages")
    stringListAdapter.toJson(writer, data.deviationMessages)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PaymentResult? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var deviationMessages_: List<String>? = null
    var cancelReference_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          cancelReference_ = reader.nextString()
        }
        1 -> deviationMessages_ = stringListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()
    val missingError = if (deviationMessages_ == null) {
      null.appendNullableError("deviationMessages")
    } else {
      null
    }
    if (missingError != null) {
      throw JsonDataException(missingError.append(" (at path ")
          .append(reader.path)
          .append(')')
          .toString())
    }
    return PaymentResult(
        deviationMessages = deviationMessages_!!,
        cancelReference = cancelReference_,
    )
  }
}
