package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

/**
 * @see SJAPIImmediateDistributions
 */
@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
class KotshiSJAPIImmediateDistributionsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SJAPIImmediateDistributions>("KotshiJsonAdapter(SJAPIImmediateDistributions)") {
  private val options = JsonReader.Options.of("immediateDistributions","ticketUrl")
  private val sJAPIImmediateDistributionImmutableListAdapter = moshi.adapter<ImmutableList<SJAPIImmediateDistribution>>(Types.newParameterizedType(ImmutableList::class.java, SJAPIImmediateDistribution::class.java))

  override fun fromJson(reader: JsonReader): SJAPIImmediateDistributions? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var _immediateDistributions: ImmutableList<SJAPIImmediateDistribution>? = null
    var _ticketUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _immediateDistributions = sJAPIImmediateDistributionImmutableListAdapter.fromJson(reader)
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _ticketUrl = reader.nextString()
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _errors_: StringBuilder? = null
    if (_immediateDistributions == null) {
      _errors_ = _errors_.appendNullableError("immediateDistributions")
    }
    if (_errors_ != null) {
      throw JsonDataException("$_errors_ (at path ${reader.path})")
    }
    return SJAPIImmediateDistributions(immediateDistributions = _immediateDistributions!!,
        ticketUrl = _ticketUrl)
  }

  override fun toJson(writer: JsonWriter, value: SJAPIImmediateDistributions?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("immediateDistributions")
    sJAPIImmediateDistributionImmutableListAdapter.toJson(writer, value.immediateDistributions)
    writer.name("ticketUrl")
    writer.value(value.ticketUrl)
    writer.endObject()
  }
}
