package se.sj.android.api.objects

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.annotation.processing.Generated

@Generated(comments = "https://github.com/ansman/kotshi", value = ["se.ansman.kotshi.kapt.KotshiProcessor"])
public class BotshinSubscriptionPushMessageAckRequestJsonAdapter(
  moshi: Moshi
) :
    NamedJsonAdapter<SubscriptionPushMessageAckRequest>("KotshiJsonAdapter(SubscriptionPushMessageAckRequest)") {
  private val stringImmutableListAdapter: JsonAdapter<ImmutableList<String>> =
      moshi.adapter(Types.newParameterizedType(ImmutableList::class.java, String::class.java))

  private val options: Options = Options.of("subscriptionIds")

  public override fun toJson(writer: JsonWriter, value: SubscriptionPushMessageAckRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("subscriptionIds")
    stringImmutableListAdapter.toJson(writer, value.subscriptionIds)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SubscriptionPushMessageAckRequest? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<SubscriptionPushMessageAckRequest>()
    }

    reader.beginObject()
    var subscriptionIds: ImmutableList<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subscriptionIds = stringImmutableListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (subscriptionIds == null) {
      missingProperty = missingProperty.appendNullableError("subscriptionIds")
    }
    if (missingProperty != null) {
      throw JsonDataException("${missingProperty} (at path ${reader.path})")
    }
    return SubscriptionPushMessageAckRequest(
        subscriptionIds = subscriptionIds!!
    )
  }
}
