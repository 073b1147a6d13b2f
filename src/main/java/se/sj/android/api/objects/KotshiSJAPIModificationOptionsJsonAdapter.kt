package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPIModificationOptionsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIModificationOptions>("KotshiJsonAdapter(SJAPIModificationOptions)") {
  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.javaObjectType)
  private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "possibleChoice", "creditAmountInternal", "unusedVoucherAmount", "rebuyUnavailableReasons", "rebuyInformations")

  override fun toJson(writer: JsonWriter, value: SJAPIModificationOptions?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("possibleChoice")
    writer.value(value.possibleChoice)

    writer.name("creditAmountInternal")
    priceAdapter.toJson(writer, value.creditAmountInternal)

    writer.name("unusedVoucherAmount")
    priceAdapter.toJson(writer, value.unusedVoucherAmount)

    writer.name("rebuyUnavailableReasons")
    stringListAdapter.toJson(writer, value.rebuyUnavailableReasons)

    writer.name("rebuyInformations")
    stringListAdapter.toJson(writer, value.rebuyInformations)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIModificationOptions? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIModificationOptions>()
    }
    var possibleChoiceValue: Boolean? = null
    var creditAmountInternalValue: Price? = null
    var unusedVoucherAmountValue: Price? = null
    var rebuyUnavailableReasonsValue: List<String>? = null
    var rebuyInformationsValue: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is skipped and keeps any value read before
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          possibleChoiceValue = reader.nextBoolean()
        }
        1 -> creditAmountInternalValue = priceAdapter.fromJson(reader)
        2 -> unusedVoucherAmountValue = priceAdapter.fromJson(reader)
        3 -> rebuyUnavailableReasonsValue = stringListAdapter.fromJson(reader)
        4 -> rebuyInformationsValue = stringListAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (possibleChoiceValue == null) {
      errorBuilder = errorBuilder.appendNullableError("possibleChoice")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return SJAPIModificationOptions(
        possibleChoice = possibleChoiceValue!!, creditAmountInternal = creditAmountInternalValue,
        unusedVoucherAmount = unusedVoucherAmountValue, rebuyUnavailableReasons = rebuyUnavailableReasonsValue,
        rebuyInformations = rebuyInformationsValue)
  }
}
