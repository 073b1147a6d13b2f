package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.LocalDate
import javax.annotation.processing.Generated

@Generated(
    comments = "https://github.com/ansman/kotshi",
    value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
)
class BotshinPropositionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Proposition>("KotshiJsonAdapter(Proposition)") {
  private val propositionContentAdapter: JsonAdapter<PropositionContent> =
    moshi.adapter(PropositionContent::class.java)

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java)

  private val options: JsonReader.Options =
      JsonReader.Options.of("id","offerId","weight","offerType","availability","promotionCode","fromStationId","toStationId","content","bookingValidTo")

  override fun toJson(writer: JsonWriter, value_: Proposition?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value_.id)
    writer.name("offerId")
    writer.value(value_.offerId)
    writer.name("weight")
    writer.value(value_.weight)
    writer.name("offerType")
    writer.value(value_.offerType)
    writer.name("availability")
    writer.value(value_.availability)
    writer.name("promotionCode")
    writer.value(value_.promotionCode)
    writer.name("fromStationId")
    writer.value(value_.fromStationId)
    writer.name("toStationId")
    writer.value(value_.toStationId)
    writer.name("content")
    propositionContentAdapter.toJson(writer, value_.content)
    writer.name("bookingValidTo")
    localDateAdapter.toJson(writer, value_.bookingValidTo)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Proposition? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Proposition>()
    } else {
      var id_: Long = 0
      var id_Set: Boolean = false
      var offerId_: Long = 0
      var offerId_Set: Boolean = false
      var weight_: Long = 0
      var weight_Set: Boolean = false
      var offerType_: String? = null
      var availability_: Int? = null
      var promotionCode_: String? = null
      var fromStationId_: String? = null
      var toStationId_: String? = null
      var content_: PropositionContent? = null
      var bookingValidTo_: LocalDate? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              id_ = reader.nextLong()
              id_Set = true
            }
          }
          1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              offerId_ = reader.nextLong()
              offerId_Set = true
            }
          }
          2 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              weight_ = reader.nextLong()
              weight_Set = true
            }
          }
          3 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              offerType_ = reader.nextString()
            }
          }
          4 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              availability_ = reader.nextInt()
            }
          }
          5 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              promotionCode_ = reader.nextString()
            }
          }
          6 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              fromStationId_ = reader.nextString()
            }
          }
          7 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              toStationId_ = reader.nextString()
            }
          }
          8 -> {
            content_ = propositionContentAdapter.fromJson(reader)
          }
          9 -> {
            bookingValidTo_ = localDateAdapter.fromJson(reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      var errors: StringBuilder? = null
      if (!id_Set) errors = errors.appendNullableError("id")
      if (!offerId_Set) errors = errors.appendNullableError("offerId")
      if (!weight_Set) errors = errors.appendNullableError("weight")
      if (offerType_ == null) errors = errors.appendNullableError("offerType")
      if (content_ == null) errors = errors.appendNullableError("content")
      errors?.append(" (at path ")?.append(reader.path)?.append(')')?.let {
        throw JsonDataException(it.toString())
      }
      return Proposition(
          id = id_,
          offerId = offerId_,
          weight = weight_,
          offerType = offerType_!!,
          availability = availability_,
          promotionCode = promotionCode_,
          fromStationId = fromStationId_,
          toStationId = toStationId_,
          content = content_!!,
          bookingValidTo = bookingValidTo_,
      )
    }
  }
}
