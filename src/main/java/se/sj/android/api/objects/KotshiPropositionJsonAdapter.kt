/*
 * Converts Proposition objects to and from JSON objects with Moshi, writing all ten properties and
 * accepting them in any order when reading. Nested content and bookingValidTo values are delegated
 * to adapters obtained from the Moshi instance at construction, while the scalar fields are read
 * and written directly. Reading collects values into locals and records which long fields were
 * present in a bitmask. It then checks the required fields and throws one JsonDataException naming
 * every missing one before building the object.
 */
package se.sj.android.api.objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import java.time.LocalDate

internal class KotshiPropositionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Proposition>(
  "KotshiJsonAdapter(Proposition)"
) {

  /**
   * Both delegate adapters are resolved once in the constructor; the third argument only names the
   * property for Moshi's own lookup error messages.
   */
  private val nullablePropositionContentAdapter: JsonAdapter<PropositionContent> = moshi.adapter(PropositionContent::class.java, emptySet(), "content")
  private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java, emptySet(), "bookingValidTo")

  /**
   * Order here defines the indices selectName returns in fromJson, so adding or reordering a name
   * must be mirrored in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "offerId",
      "weight",
      "offerType",
      "availability",
      "promotionCode",
      "fromStationId",
      "toStationId",
      "content",
      "bookingValidTo"
  )

  /**
   * A null Proposition writes a JSON null; otherwise each property is written under its JSON name
   * in a fixed order, with nullable values handed to the writer as null.
   */
  override fun toJson(writer: JsonWriter, value: Proposition?) {
    value ?: run {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("offerId")
    writer.value(value.offerId)
    writer.name("weight")
    writer.value(value.weight)
    writer.name("offerType")
    writer.value(value.offerType)
    writer.name("availability")
    writer.value(value.availability)
    writer.name("promotionCode")
    writer.value(value.promotionCode)
    writer.name("fromStationId")
    writer.value(value.fromStationId)
    writer.name("toStationId")
    writer.value(value.toStationId)
    writer.name("content")
    nullablePropositionContentAdapter.toJson(writer, value.content)
    writer.name("bookingValidTo")
    nullableLocalDateAdapter.toJson(writer, value.bookingValidTo)
    writer.endObject()
  }

  /**
   * The three long fields start at 0 only as placeholders. Their presence is proven by _mask0, not
   * by their value, so a real 0 in the input is still accepted.
   */
  override fun fromJson(reader: JsonReader): Proposition? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var id__ = 0L
    var offerId__ = 0L
    var weight__ = 0L
    var offerType__: String? = null
    var availability__: Int? = null
    var promotionCode__: String? = null
    var fromStationId__: String? = null
    var toStationId__: String? = null
    var content__: PropositionContent? = null
    var bookingValidTo__: LocalDate? = null
    // One bit per primitive field that has been read.
    var _mask0 = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for id is skipped without setting bit 0x1, so it later counts as
          // missing just like an absent key.
          if (reader.peek() != JsonReader.Token.NULL) {
            id__ = reader.nextLong()
            _mask0 = _mask0 or 0x1
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            offerId__ = reader.nextLong()
            _mask0 = _mask0 or 0x2
          } else {
            reader.skipValue()
          }
        }
        2 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            weight__ = reader.nextLong()
            _mask0 = _mask0 or 0x4
          } else {
            reader.skipValue()
          }
        }
        3 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            offerType__ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        4 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            // availability is optional: a null or absent value leaves it null, and no check
            // follows after the loop.
            availability__ = reader.nextInt()
          } else {
            reader.skipValue()
          }
        }
        5 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            promotionCode__ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        6 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            fromStationId__ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        7 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            toStationId__ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        // If the delegate returns null for content, the required check after the loop rejects it.
        8 -> content__ = nullablePropositionContentAdapter.fromJson(reader)
        9 -> bookingValidTo__ = nullableLocalDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing names accumulate in one builder before anything is thrown. For example, input with
    // only id and content present leaves _mask0 = 0x1, so offerId, weight and offerType are
    // reported together in a single exception.
    var _errorBuilder: StringBuilder? = null
    if ((_mask0 and 0x1) == 0) {
      _errorBuilder = _errorBuilder.appendNullableError("id")
    }
    if ((_mask0 and 0x2) == 0) {
      _errorBuilder = _errorBuilder.appendNullableError("offerId")
    }
    if ((_mask0 and 0x4) == 0) {
      _errorBuilder = _errorBuilder.appendNullableError("weight")
    }
    if (offerType__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("offerType")
    }
    if (content__ == null) {
      _errorBuilder = _errorBuilder.appendNullableError("content")
    }
    if (_errorBuilder != null) {
      _errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder.toString())
    }
    // The !! assertions cannot fail here because the checks above throw whenever offerType or
    // content is null.
    return Proposition(
        id = id__,
        offerId = offerId__,
        weight = weight__,
        offerType = offerType__!!,
        availability = availability__,
        promotionCode = promotionCode__,
        fromStationId = fromStationId__,
        toStationId = toStationId__,
        content = content__!!,
        bookingValidTo = bookingValidTo__
    )
  }
}
