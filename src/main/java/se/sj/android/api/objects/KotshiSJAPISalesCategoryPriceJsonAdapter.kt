package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPISalesCategoryPriceJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<SJAPISalesCategoryPrice>("KotshiJsonAdapter(SJAPISalesCategoryPrice)") {
  private val sJAPISeatPriceAdapter: JsonAdapter<SJAPISeatPrice> =
      moshi.adapter<SJAPISeatPrice>(SJAPISeatPrice::class.java)

  private val sJAPICompartmentsPricesAdapter: JsonAdapter<SJAPICompartmentsPrices> =
      moshi.adapter<SJAPICompartmentsPrices>(SJAPICompartmentsPrices::class.java)

  private val options: Options = Options.of("SEAT", "COMPARTMENT")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SJAPISalesCategoryPrice?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("SEAT")
    sJAPISeatPriceAdapter.toJson(writer, value.seat)
    writer.name("COMPARTMENT")
    sJAPICompartmentsPricesAdapter.toJson(writer, value.compartment)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SJAPISalesCategoryPrice? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPISalesCategoryPrice>()
    }
    reader.beginObject()
    var _builder: StringBuilder? = null
    var seat: SJAPISeatPrice? = null
    var compartment: SJAPICompartmentsPrices? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> seat = sJAPISeatPriceAdapter.fromJson(reader)
        1 -> compartment = sJAPICompartmentsPricesAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (seat == null) {
      _builder = _builder.appendNullableError("seat", "SEAT")
    }
    if (compartment == null) {
      _builder = _builder.appendNullableError("compartment", "COMPARTMENT")
    }
    if (_builder != null) {
      throw JsonDataException("$_builder (at path ${reader.path})")
    }
    return SJAPISalesCategoryPrice(
        seat = seat!!,
        compartment = compartment!!
    )
  }
}
