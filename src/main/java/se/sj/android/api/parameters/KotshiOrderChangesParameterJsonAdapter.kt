package se.sj.android.api.parameters

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(
  value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
  comments = "https://github.com/ansman/kotshi"
)
public class KotshiOrderChangesParameterJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OrderChangesParameter>("KotshiJsonAdapter(OrderChangesParameter)") {
  private val orderChangesParameterChangeDepartureAdapter: JsonAdapter<OrderChangesParameter.ChangeDeparture?> =
      moshi.adapter(OrderChangesParameter.ChangeDeparture::class.java)

  private val orderChangesParameterRebookAdapter: JsonAdapter<OrderChangesParameter.Rebook?> =
      moshi.adapter(OrderChangesParameter.Rebook::class.java)

  private val orderChangesParameterRebuyAdapter: JsonAdapter<OrderChangesParameter.Rebuy?> =
      moshi.adapter(OrderChangesParameter.Rebuy::class.java)

  private val orderChangesParameterRemovalAdapter: JsonAdapter<OrderChangesParameter.Removal?> =
      moshi.adapter(OrderChangesParameter.Removal::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("changeDeparture", "rebook",
      "rebuy", "removal")

  override fun toJson(writer: JsonWriter, value: OrderChangesParameter?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("changeDeparture")
    orderChangesParameterChangeDepartureAdapter.toJson(writer, value.changeDeparture)
    writer.name("rebook")
    orderChangesParameterRebookAdapter.toJson(writer, value.rebook)
    writer.name("rebuy")
    orderChangesParameterRebuyAdapter.toJson(writer, value.rebuy)
    writer.name("removal")
    orderChangesParameterRemovalAdapter.toJson(writer, value.removal)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderChangesParameter? {
    if (reader.peek() == Token.NULL) return reader.nextNull<OrderChangesParameter?>()
    reader.beginObject()
    var changeDepartureSet = false
    var rebookSet = false
    var rebuySet = false
    var removalSet = false
    var changeDeparture: OrderChangesParameter.ChangeDeparture? = null
    var rebook: OrderChangesParameter.Rebook? = null
    var rebuy: OrderChangesParameter.Rebuy? = null
    var removal: OrderChangesParameter.Removal? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          changeDeparture = orderChangesParameterChangeDepartureAdapter.fromJson(reader)
          changeDepartureSet = true
        }
        1 -> {
          rebook = orderChangesParameterRebookAdapter.fromJson(reader)
          rebookSet = true
        }
        2 -> {
          rebuy = orderChangesParameterRebuyAdapter.fromJson(reader)
          rebuySet = true
        }
        3 -> {
          removal = orderChangesParameterRemovalAdapter.fromJson(reader)
          removalSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = OrderChangesParameter()
    return result.copy(changeDeparture = if (changeDepartureSet) changeDeparture else
        result.changeDeparture, rebook = if (rebookSet) rebook else result.rebook, rebuy = if
        (rebuySet) rebuy else result.rebuy, removal = if (removalSet) removal else
        result.removal)
  }
}
