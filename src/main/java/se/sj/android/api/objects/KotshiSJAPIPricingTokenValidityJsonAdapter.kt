package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
public class KotshiSJAPIPricingTokenValidityJsonAdapter(
  moshi: Moshi,
) : NamedJsonAdapter<SJAPIPricingTokenValidity>("KotshiJsonAdapter(SJAPIPricingTokenValidity)") {
  private val sJAPILocaleDateTimeIntervalAdapter:
      JsonAdapter<SJAPILocaleDateTimeInterval> =
      moshi.adapter<SJAPILocaleDateTimeInterval>(SJAPILocaleDateTimeInterval::class.java)

  private val sJAPISalesCategoriesValidityImmutableListAdapter:
      JsonAdapter<ImmutableList<SJAPISalesCategoriesValidity>> =
      moshi.adapter<ImmutableList<SJAPISalesCategoriesValidity>>(Types.newParameterizedType(ImmutableList::class.java, SJAPISalesCategoriesValidity::class.java))

  private val options: Options = Options.of("timeSpanValidity", "salesCategoriesValidity")

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SJAPIPricingTokenValidity?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("timeSpanValidity")
    sJAPILocaleDateTimeIntervalAdapter.toJson(writer, value.timeSpanValidity)
    writer.name("salesCategoriesValidity")
    sJAPISalesCategoriesValidityImmutableListAdapter.toJson(writer, value.salesCategoriesValidity)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SJAPIPricingTokenValidity? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SJAPIPricingTokenValidity>()
    }
    reader.beginObject()
    var _builder: StringBuilder? = null
    var timeSpanValidity: SJAPILocaleDateTimeInterval? = null
    var salesCategoriesValidity: ImmutableList<SJAPISalesCategoriesValidity>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timeSpanValidity = sJAPILocaleDateTimeIntervalAdapter.fromJson(reader)
        1 -> salesCategoriesValidity =
            sJAPISalesCategoriesValidityImmutableListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (timeSpanValidity == null) {
      _builder = _builder.appendNullableError("timeSpanValidity")
    }
    if (salesCategoriesValidity == null) {
      _builder = _builder.appendNullableError("salesCategoriesValidity")
    }
    if (_builder != null) {
      throw JsonDataException("$_builder (at path ${reader.path})")
    }
    return SJAPIPricingTokenValidity(
        timeSpanValidity = timeSpanValidity!!,
        salesCategoriesValidity = salesCategoriesValidity!!
    )
  }
}
