package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIDiscountServiceGroupJsonAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<SJAPIDiscountServiceGroup>("KotshiJsonAdapter(SJAPIDiscountServiceGroup)") {
  private val sJAPIDiscountServiceGroupClassificationAdapter:
      JsonAdapter<SJAPIDiscountServiceGroupClassification> =
      moshi.adapter(SJAPIDiscountServiceGroupClassification::class.java)

  private val sJAPIDiscountServiceImmutableListAdapter:
      JsonAdapter<ImmutableList<SJAPIDiscountService>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java,
      SJAPIDiscountService::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("classification", "discountServices")

  override public fun toJson(writer: JsonWriter, value: SJAPIDiscountServiceGroup?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("classification")
    sJAPIDiscountServiceGroupClassificationAdapter.toJson(writer, value.classification)
    writer.name("discountServices")
    sJAPIDiscountServiceImmutableListAdapter.toJson(writer, value.discountServices)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): SJAPIDiscountServiceGroup? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var classification: SJAPIDiscountServiceGroupClassification? = null
    var discountServices2: ImmutableList<SJAPIDiscountService>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> classification = sJAPIDiscountServiceGroupClassificationAdapter.fromJson(reader)
        1 -> discountServices2 = sJAPIDiscountServiceImmutableListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var builder: StringBuilder? = null
    if (classification == null) {
        builder = builder.appendNullableError("classification")
    }
    if (discountServices2 == null) {
        builder = builder.appendNullableError("discountServices")
    }
    if (builder != null) {
      val message: String =
          builder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    return SJAPIDiscountServiceGroup(classification!!,discountServices2!!, )
  }
}
