package se.sj.android.api.objects

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import javax.annotation.processing.Generated

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
    comments = "https://github.com/ansman/kotshi")
public class KotshiEnturEstimatedCallJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<EnturEstimatedCall>("KotshiJsonAdapter(EnturEstimatedCall)") {
  private val enturDestinationDisplayAdapter: JsonAdapter<EnturDestinationDisplay> =
      moshi.adapter(EnturDestinationDisplay::class.java)

  private val enturQuayAdapter: JsonAdapter<EnturQuay> = moshi.adapter(EnturQuay::class.java)

  private val enturServiceJourneyAdapter: JsonAdapter<EnturServiceJourney> =
      moshi.adapter(EnturServiceJourney::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("realtime", "aimedArrivalTime",
      "aimedDepartureTime", "expectedArrivalTime", "expectedDepartureTime", "actualArrivalTime",
      "actualDepartureTime", "date", "forBoarding", "forAlighting", "destinationDisplay", "quay",
      "serviceJourney")

  public override fun toJson(writer: JsonWriter, value: EnturEstimatedCall?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("realtime")
    writer.value(value.realtime)
    writer.name("aimedArrivalTime")
    writer.value(value.aimedArrivalTime)
    writer.name("aimedDepartureTime")
    writer.value(value.aimedDepartureTime)
    writer.name("expectedArrivalTime")
    writer.value(value.expectedArrivalTime)
    writer.name("expectedDepartureTime")
    writer.value(value.expectedDepartureTime)
    writer.name("actualArrivalTime")
    writer.value(value.actualArrivalTime)
    writer.name("actualDepartureTime")
    writer.value(value.actualDepartureTime)
    writer.name("date")
    writer.value(value.date)
    writer.name("forBoarding")
    writer.value(value.forBoarding)
    writer.name("forAlighting")
    writer.value(value.forAlighting)
    writer.name("destinationDisplay")
    enturDestinationDisplayAdapter.toJson(writer, value.destinationDisplay)

    writer.name("quay")
    enturQuayAdapter.toJson(writer, value.quay)

    writer.name("serviceJourney")
    enturServiceJourneyAdapter.toJson(writer, value.serviceJourney)

    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): EnturEstimatedCall? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var realtimeSet: Boolean = false
    var realtime: Boolean? = false
    var aimedArrivalTime: String? = null
    var aimedDepartureTime: String? = null
    var expectedArrivalTime: String? = null
    var expectedDepartureTime: String? = null
    var actualArrivalTime: String? = null
    var actualDepartureTime: String? = null
    var date: String? = null
    var forBoardingSet: Boolean = false
    var forBoarding: Boolean? = false
    var forAlightingSet: Boolean = false
    var forAlighting: Boolean? = false
    var destinationDisplay: EnturDestinationDisplay? = null
    var quay: EnturQuay? = null
    var serviceJourney: EnturServiceJourney? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            realtime = reader.nextBoolean()
            realtimeSet = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            aimedArrivalTime = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            aimedDepartureTime = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            expectedArrivalTime = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            expectedDepartureTime = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            actualArrivalTime = reader.nextString()
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            actualDepartureTime = reader.nextString()
          }
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            date = reader.nextString()
          }
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            forBoarding = reader.nextBoolean()
            forBoardingSet = true
          }
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            forAlighting = reader.nextBoolean()
            forAlightingSet = true
          }
        }
        10 -> {
          destinationDisplay = enturDestinationDisplayAdapter.fromJson(reader)
        }
        11 -> {
          quay = enturQuayAdapter.fromJson(reader)
        }
        12 -> {
          serviceJourney = enturServiceJourneyAdapter.fromJson(reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var errorBuilder: StringBuilder? = null
    if (!realtimeSet) {
      errorBuilder = errorBuilder.appendNullableError("realtime")
    }
    if (aimedArrivalTime == null) {
      errorBuilder = errorBuilder.appendNullableError("aimedArrivalTime")
    }
    if (aimedDepartureTime == null) {
      errorBuilder = errorBuilder.appendNullableError("aimedDepartureTime")
    }
    if (expectedArrivalTime == null) {
      errorBuilder = errorBuilder.appendNullableError("expectedArrivalTime")
    }
    if (expectedDepartureTime == null) {
      errorBuilder = errorBuilder.appendNullableError("expectedDepartureTime")
    }
    if (!forBoardingSet) {
      errorBuilder = errorBuilder.appendNullableError("forBoarding")
    }
    if (!forAlightingSet) {
      errorBuilder = errorBuilder.appendNullableError("forAlighting")
    }
    if (destinationDisplay == null) {
      errorBuilder = errorBuilder.appendNullableError("destinationDisplay")
    }
    if (quay == null) {
      errorBuilder = errorBuilder.appendNullableError("quay")
    }
    if (serviceJourney == null) {
      errorBuilder = errorBuilder.appendNullableError("serviceJourney")
    }
    if (errorBuilder != null) {
      val message = errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(message.toString())
    }

    return EnturEstimatedCall(
      realtime = realtime!!,
      aimedArrivalTime = aimedArrivalTime!!,
      aimedDepartureTime = aimedDepartureTime!!,
      expectedArrivalTime = expectedArrivalTime!!,
      expectedDepartureTime = expectedDepartureTime!!,
      actualArrivalTime = actualArrivalTime,
      actualDepartureTime = actualDepartureTime,
      date = date,
      forBoarding = forBoarding!!,
      forAlighting = forAlighting!!,
      destinationDisplay = destinationDisplay!!,
      quay = quay!!,
      serviceJourney = serviceJourney!!
    )
  }
}
