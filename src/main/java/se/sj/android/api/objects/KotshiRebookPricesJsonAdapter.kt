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

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
class KotshiRebookPricesJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<RebookPrices>("KotshiJsonAdapter(RebookPrices)") {
  private val modificationpriceListAdapter: JsonAdapter<List<Modificationprice>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Modificationprice::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("cartToken", "rebookPrices")

  override fun toJson(writer: JsonWriter, value: RebookPrices?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("cartToken").value(value.cartToken)
    writer.name("rebookPrices").apply { modificationpriceListAdapter.toJson(writer, value.rebookPrices) }
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RebookPrices? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errorMessage: StringBuilder? = null
    reader.beginObject()
    var cartToken: String? = null
    var rebookPrices: List<Modificationprice>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          cartToken = reader.nextString()
        }
        }
        1 -> { rebookPrices = modificationpriceListAdapter.fromJson(reader) }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (cartToken == null) {
      errorMessage = null.appendNullableError("cartToken")
    }
    if (rebookPrices == null) {
      errorMessage = errorMessage.appendNullableError("rebookPrices")
    }
    if (errorMessage != null) {
      val path = reader.path
      errorMessage.append(" (at path ").append(path).append(')')
      throw JsonDataException(errorMessage.toString())
    }
    return RebookPrices(
        cartToken = cartToken!!,
        rebookPrices = rebookPrices!!
    )
  }
}
