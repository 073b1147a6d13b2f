/*
 * Lets Moshi read and write the SJAPIServiceGroup type by handing each value to one of three
 * subtype adapters. The factory answers only for that exact type and builds a private adapter that
 * holds the Journey, Multiride and Unknown delegates. On reading, the whole JSON object is
 * buffered into a map so its "detailType" can be checked before a delegate is chosen. On writing,
 * the delegate is chosen by the value's runtime subtype instead.
 */
package se.sj.android.api.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type
import se.sj.android.api.objects.SJAPIServiceGroup

/**
 * Picks the [SJAPIServiceGroup] subtype adapter based on the "detailType" field of the JSON object.
 */
class ServiceGroupJsonAdapterFactory : JsonAdapter.Factory {
  override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
    // The raw type must equal SJAPIServiceGroup exactly, so the requests below for Journey,
    // Multiride or Unknown get null here and fall through to Moshi's regular adapters.
    return if (Types.getRawType(type) == SJAPIServiceGroup::class.java) {
      val journeyJsonAdapter = moshi.adapter(SJAPIServiceGroup.Journey::class.java)
      val multirideJsonAdapter = moshi.adapter(SJAPIServiceGroup.Multiride::class.java)
      val unknownJsonAdapter = moshi.adapter(SJAPIServiceGroup.Unknown::class.java)
      ServiceGroupJsonAdapter(journeyJsonAdapter, multirideJsonAdapter, unknownJsonAdapter)
    } else {
      null
    }
  }

  private class ServiceGroupJsonAdapter(
    private val journeyJsonAdapter: JsonAdapter<SJAPIServiceGroup.Journey>,
    private val multirideJsonAdapter: JsonAdapter<SJAPIServiceGroup.Multiride>,
    private val unknownJsonAdapter: JsonAdapter<SJAPIServiceGroup.Unknown>
  ) : JsonAdapter<SJAPIServiceGroup>() {

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SJAPIServiceGroup? {
      // Every token other than BEGIN_OBJECT, including a JSON null, throws
      // IllegalArgumentException.
      return when (reader.peek()) {
        JsonReader.Token.BEGIN_OBJECT -> {
          // readJsonValue consumes the entire object, so "detailType" may sit anywhere in it, and
          // fromJsonValue then decodes the same map.
          val jsonObjectMap = reader.readJsonValue() as Map<*, *>
          // Matching is exact and case-sensitive, so "travel", a missing key or a non-string value
          // all decode as Unknown.
          when (jsonObjectMap["detailType"]) {
            "TRAVEL" -> {
              journeyJsonAdapter.fromJsonValue(jsonObjectMap)
            }
            "MULTIRIDE" -> {
              multirideJsonAdapter.fromJsonValue(jsonObjectMap)
            }
            else -> {
              unknownJsonAdapter.fromJsonValue(jsonObjectMap)
            }
          }
        }
        else -> throw IllegalArgumentException("Expected object but got ${reader.peek()}")
      }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SJAPIServiceGroup?) {
      // A null value is written as a JSON null.
      when (value) {
        is SJAPIServiceGroup.Journey -> {
          journeyJsonAdapter.toJson(writer, value)
        }
        is SJAPIServiceGroup.Multiride -> {
          multirideJsonAdapter.toJson(writer, value)
        }
        is SJAPIServiceGroup.Unknown -> {
          unknownJsonAdapter.toJson(writer, value)
        }
        else -> {
          if (value == null) {
            writer.nullValue()
          }
        }
      }
    }
  }
}
