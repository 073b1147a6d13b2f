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

@Generated(
        value = ["se.ansman.kotshi.kapt.KotshiProcessor"],
        comments = "https://github.com/ansman/kotshi"
)
class KotshiModificationpriceJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Modificationprice>("KotshiJsonAdapter(Modificationprice)") {
    private val serviceGroupItemKeyAdapter = moshi.adapter(ServiceGroupItemKey::class.java)
    private val sJAPIModificationOptionsAdapter = moshi.adapter(SJAPIModificationOptions::class.java)
    private val options = Options.of(
            "consumerId",
            "serviceGroupItemKey",
            "cancellation",
            "disruptionCancellation",
            "rebook",
            "disruptionRebook")

    override fun toJson(writer: JsonWriter, value: Modificationprice?) {
          if (value == null) {
            writer.nullValue()
            return
          }

          writer.beginObject()
          writer.name("consumerId")
          writer.value(value.consumerId)
          writer.name("serviceGroupItemKey")
          serviceGroupItemKeyAdapter.toJson(writer, value.serviceGroupItemKey)
          writer.name("cancellation")
          sJAPIModificationOptionsAdapter.toJson(writer, value.cancellation)
          writer.name("disruptionCancellation")
          sJAPIModificationOptionsAdapter.toJson(writer, value.disruptionCancellation)
          writer.name("rebook")
          sJAPIModificationOptionsAdapter.toJson(writer, value.rebook)
          writer.name("disruptionRebook")
          sJAPIModificationOptionsAdapter.toJson(writer, value.disruptionRebook)
          writer.endObject()
        }

    override fun fromJson(reader: JsonReader): Modificationprice? {
          if (reader.peek() == Token.NULL) return reader.nextNull<Modificationprice>()

          var _missingProperties: StringBuilder? = null
          var cancellation: SJAPIModificationOptions? = null
          var consumerId: String? = null
          var disruptionCancellation: SJAPIModificationOptions? = null
          var disruptionRebook: SJAPIModificationOptions? = null
          var rebook: SJAPIModificationOptions? = null
          var serviceGroupItemKey: ServiceGroupItemKey? = null


          reader.beginObject()
          while (reader.hasNext()) {
            when (reader.selectName(options)) {
              0 -> {
                if (reader.peek() == Token.NULL) {
                reader.skipValue()
                continue
                }
                consumerId = reader.nextString()
              }

              1 -> {
                serviceGroupItemKey = serviceGroupItemKeyAdapter.fromJson(reader)
              }

              2 -> {
                cancellation = sJAPIModificationOptionsAdapter.fromJson(reader)
              }

              3 -> {
                disruptionCancellation = sJAPIModificationOptionsAdapter.fromJson(reader)
              }

              4 -> {
                rebook = sJAPIModificationOptionsAdapter.fromJson(reader)
              }

              5 -> {
                disruptionRebook = sJAPIModificationOptionsAdapter.fromJson(reader)
              }

              -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
            }
          }
          reader.endObject()

          if (serviceGroupItemKey == null) _missingProperties = _missingProperties.appendNullableError("serviceGroupItemKey")
          if (_missingProperties != null) {
              throw JsonDataException("${_missingProperties} (at path ${reader.path})")
          }

          val result = Modificationprice(
              consumerId = consumerId,
              serviceGroupItemKey = serviceGroupItemKey!!,
              cancellation = cancellation,
              disruptionCancellation = disruptionCancellation,
              rebook = rebook,
              disruptionRebook = disruptionRebook)

          return result
        }
}
