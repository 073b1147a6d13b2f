package se.sj.android.api.objects

import android.os.Parcelable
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

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class `KotshiSJAPIOrderOption_ValueJsonAdapter`(moshi: Moshi) :
    NamedJsonAdapter<SJAPIOrderOption.Value>("KotshiJsonAdapter(SJAPIOrderOption.Value)") {
  private val sJAPIVariantAdapter: JsonAdapter<SJAPIVariant> =
      moshi.adapter(SJAPIVariant::class.java)

  private val sJAPIComponentAdapter: JsonAdapter<SJAPIComponent> =
      moshi.adapter(SJAPIComponent::class.java)

  private val priceAdapter: JsonAdapter<Price> = moshi.adapter(Price::class.java)

  private val optionLocationAdapter: JsonAdapter<OptionLocation> =
      moshi.adapter(OptionLocation::class.java)

  private val stringImmutableListAdapter: JsonAdapter<ImmutableList<String>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("variant", "component", "price",
      "location", "producerId", "externalTicketNumbers")

  override fun toJson(writer: JsonWriter, value: SJAPIOrderOption.Value?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("variant")
    sJAPIVariantAdapter.toJson(writer, value.variant)
    writer.name("component")
    sJAPIComponentAdapter.toJson(writer, value.component)
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.name("location")
    optionLocationAdapter.toJson(writer, value.location)
    writer.name("producerId")
    writer.value(value.producerId)
    writer.name("externalTicketNumbers")
    stringImmutableListAdapter.toJson(writer, value.externalTicketNumbers)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIOrderOption.Value? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var variant: SJAPIVariant? = null
    var component: SJAPIComponent? = null
    var price: Price? = null
    var location: OptionLocation? = null
    var producerId: String? = null
    var externalTicketNumbers: ImmutableList<String>? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
      0 -> {
        variant = sJAPIVariantAdapter.fromJson(reader)
      }
      1 -> {
        component = sJAPIComponentAdapter.fromJson(reader)
      }
      2 -> {
        price = priceAdapter.fromJson(reader)
      }
      3 -> {
        location = optionLocationAdapter.fromJson(reader)
      }
      4 -> {
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
          continue
        }
        producerId = reader.nextString()
      }
      5 -> {
        externalTicketNumbers = stringImmutableListAdapter.fromJson(reader)
      }
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      else -> {
      }
      }
    }

    reader.endObject()
    var _error: StringBuilder? = null
    if (variant == null) {
      _error = _error.appendNullableError("variant")
    }
    if (component == null) {
      _error = _error.appendNullableError("component")
    }
    if (price == null) {
      _error = _error.appendNullableError("price")
    }
    if (_error != null) {
      throw JsonDataException(_error.append(" (at path ").append(reader.path).append(')').toString())
    }
    val `creator`: Parcelable.Creator<SJAPIOrderOption.Value> = SJAPIOrderOption.Value.CREATOR
    return SJAPIOrderOption.Value(variant!!, component!!, price!!, location, producerId,
        externalTicketNumbers)
  }
}
