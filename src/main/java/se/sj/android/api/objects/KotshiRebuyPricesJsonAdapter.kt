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
class KotshiRebuyPricesJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<RebuyPrices>("KotshiJsonAdapter(RebuyPrices)") {
  private val modificationpriceListAdapter: JsonAdapter<List<Modificationprice>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Modificationprice::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("cartToken", "rebuyPrices")

  override fun toJson(writer: JsonWriter, value: RebuyPrices?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("cartToken").value(value.cartToken)
    writer.name("rebuyPrices").apply { modificationpriceListAdapter.toJson(writer, value.rebuyPrices) }
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RebuyPrices? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errorMessage: StringBuilder? = null
    reader.beginObject()
    var cartToken: String? = null
    var rebuyPrices: List<Modificationprice>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          cartToken = reader.nextString()
        }
        }
        1 -> { rebuyPrices = modificationpriceListAdapter.fromJson(reader) }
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
    if (rebuyPrices == null) {
      errorMessage = errorMessage.appendNullableError("rebuyPrices")
    }
    if (errorMessage != null) {
      val path = reader.path
      errorMessage.append(" (at path ").append(path).append(')')
      throw JsonDataException(errorMessage.toString())
    }
    return RebuyPrices(
        cartToken = cartToken!!,
        rebuyPrices = rebuyPrices!!
    )
  }
}
