package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated
import org.threeten.bp.LocalDate
import se.sj.android.api.annotations.Wrapped

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
class KotshiLoyaltyTransactionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<LoyaltyTransaction>("KotshiJsonAdapter(LoyaltyTransaction)") {
    private val wrappedLocalDateAdapter = moshi.adapter<LocalDate>(LocalDate::class.java, kotlin.collections.setOf(Wrapped()))
    private val options = Options.of(
            "ticketNumber",
            "points",
            "tierPoints",
            "eventDate",
            "event")

    override fun toJson(writer: JsonWriter, value: LoyaltyTransaction?) {
          if (value == null) {
            writer.nullValue()
            return
          }

          writer.beginObject()
          writer.name("ticketNumber")
          writer.value(value.ticketNumber)
          writer.name("points")
          writer.value(value.points)
          writer.name("tierPoints")
          writer.value(value.tierPoints)
          writer.name("eventDate")
          wrappedLocalDateAdapter.toJson(writer, value.eventDate)
          writer.name("event")
          writer.value(value.event)
          writer.endObject()
        }

    override fun fromJson(reader: JsonReader): LoyaltyTransaction? {
          if (reader.peek() == Token.NULL) return reader.nextNull<LoyaltyTransaction>()

          var _missingProperties: StringBuilder? = null
          var points: Int? = null
          var pointsSet = false
          var tierPoints: Int? = null
          var tierPointsSet = false
          var ticketNumber: String? = null
          var eventDate: LocalDate? = null
          var event: String? = null


          reader.beginObject()
          while (reader.hasNext()) {
            when (reader.selectName(options)) {
              0 -> {
                if (reader.peek() == Token.NULL) {
                reader.skipValue()
                continue
                }
                ticketNumber = reader.nextString()
              }

              1 -> {
                if (reader.peek() == Token.NULL) {
                reader.skipValue()
                continue
                }
                points = reader.nextInt()
                pointsSet = true
              }

              2 -> {
                if (reader.peek() == Token.NULL) {
                reader.skipValue()
                continue
                }
                tierPoints = reader.nextInt()
                tierPointsSet = true
              }

              3 -> {
                eventDate = wrappedLocalDateAdapter.fromJson(reader)
              }

              4 -> {
                if (reader.peek() == Token.NULL) {
                reader.skipValue()
                continue
                }
                event = reader.nextString()
              }

              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
            }
          }
          reader.endObject()

          if (!pointsSet) _missingProperties = _missingProperties.appendNullableError("points")
          if (!tierPointsSet) _missingProperties = _missingProperties.appendNullableError("tierPoints")
          if (eventDate == null) _missingProperties = _missingProperties.appendNullableError("eventDate")
          if (event == null) _missingProperties = _missingProperties.appendNullableError("event")
          if (_missingProperties != null) {
              throw JsonDataException("${_missingProperties} (at path ${reader.path})")
          }

          val result = LoyaltyTransaction(
              ticketNumber = ticketNumber,
              points = points!!,
              tierPoints = tierPoints!!,
              eventDate = eventDate!!,
              event = event!!)

          return result
        }
}
