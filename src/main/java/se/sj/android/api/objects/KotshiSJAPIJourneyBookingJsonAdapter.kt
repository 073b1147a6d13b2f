package se.sj.android.api.objects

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
public class KotshiSJAPIJourneyBookingJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SJAPIJourneyBooking>("KotshiJsonAdapter(SJAPIJourneyBooking)") {
  private val basicObjectImmutableListAdapter: JsonAdapter<ImmutableList<BasicObject>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, BasicObject::class.java))

  private val sJAPIChangeDepartureInformationsListAdapter: JsonAdapter<List<SJAPIChangeDepartureInformations>>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          SJAPIChangeDepartureInformations::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "cartToken",
      "deviations",
      "changeDepartureInformations")

  override fun toJson(writer: JsonWriter, value: SJAPIJourneyBooking?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("cartToken")
    writer.value(value.cartToken)
    writer.name("deviations")
    basicObjectImmutableListAdapter.toJson(writer, value.deviations)
    writer.name("changeDepartureInformations")
    sJAPIChangeDepartureInformationsListAdapter.toJson(writer,
        value.changeDepartureInformations)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPIJourneyBooking? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var cartToken: String? = null
    var deviations: ImmutableList<BasicObject>? = null
    var changeDepartureInformations: List<SJAPIChangeDepartureInformations>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
        } else {
            cartToken = reader.nextString()
        }
        1 -> deviations = basicObjectImmutableListAdapter.fromJson(reader)
        2 -> changeDepartureInformations = sJAPIChangeDepartureInformationsListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    if (cartToken == null) {
      result = result.appendNullableError("cartToken")
    }
    if (result == null) {
        return SJAPIJourneyBooking(
            cartToken!!,
            deviations,
        changeDepartureInformations
    )
    } else {
        throw JsonDataException(result.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
  }
}
