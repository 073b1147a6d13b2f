package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
internal class KotshiSJAPILoyaltyCardsJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SJAPILoyaltyCards>("KotshiJsonAdapter(SJAPILoyaltyCards)") {
  private val sJAPILoyaltyCardListAdapter: JsonAdapter<List<SJAPILoyaltyCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SJAPILoyaltyCard::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("loyaltyMemberships")

  override fun toJson(writer: JsonWriter, value: SJAPILoyaltyCards?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("loyaltyMemberships")
    sJAPILoyaltyCardListAdapter.toJson(writer, value.loyaltyMemberships)

    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SJAPILoyaltyCards? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var tempLoyaltyMemberships: List<SJAPILoyaltyCard>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tempLoyaltyMemberships = sJAPILoyaltyCardListAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SJAPILoyaltyCards(
      loyaltyMemberships = tempLoyaltyMemberships
    )
  }
}
