package se.sj.android.features.help.api.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import javax.annotation.processing.Generated
import se.sj.android.features.help.api.objects.APIAnswer
import se.sj.android.features.help.api.objects.APIFeedback
import se.sj.android.features.help.api.objects.APIQuestion
import se.sj.android.features.help.api.objects.APIQuestions
import se.sj.android.features.help.api.objects.BotshinAPIAnswerJsonAdapter
import se.sj.android.features.help.api.objects.BotshinAPIFeedbackJsonAdapter
import se.sj.android.features.help.api.objects.BotshinAPIQuestionJsonAdapter
import se.sj.android.features.help.api.objects.BotshinAPIQuestionsJsonAdapter

@Generated(value = ["se.ansman.kotshi.kapt.KotshiProcessor"], comments = "https://github.com/ansman/kotshi")
object BotshinFAQBotshinJsonAdapterFactory : JsonAdapter.Factory {
  override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
    if (annotations.isNotEmpty()) return null
    return when (Types.getRawType(type)) {
      APIAnswer::class.java -> BotshinAPIAnswerJsonAdapter(moshi)
      APIFeedback::class.java -> BotshinAPIFeedbackJsonAdapter()
      APIQuestion::class.java -> BotshinAPIQuestionJsonAdapter(moshi)
      APIQuestions::class.java -> BotshinAPIQuestionsJsonAdapter(moshi)
      else -> null
    }
  }
}
