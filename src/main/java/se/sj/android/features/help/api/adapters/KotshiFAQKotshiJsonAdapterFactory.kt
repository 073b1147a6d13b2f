/*
 * A Moshi adapter factory that maps each of four FAQ API classes to its Kotshi adapter. For any
 * other type it returns null, which lets Moshi move on to its remaining factories.
 */
package se.sj.android.features.help.api.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import se.sj.android.features.help.api.objects.APIAnswer
import se.sj.android.features.help.api.objects.APIFeedback
import se.sj.android.features.help.api.objects.APIQuestion
import se.sj.android.features.help.api.objects.APIQuestions
import se.sj.android.features.help.api.objects.KotshiAPIAnswerJsonAdapter
import se.sj.android.features.help.api.objects.KotshiAPIFeedbackJsonAdapter
import se.sj.android.features.help.api.objects.KotshiAPIQuestionJsonAdapter
import se.sj.android.features.help.api.objects.KotshiAPIQuestionsJsonAdapter

object KotshiFAQKotshiJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Parameterized types are reduced to their raw class, so the checks below compare by class
        // alone.
        val rawType = Types.getRawType(type)
        // A request that carries any qualifier annotation is declined before the type is even
        // checked.
        if (annotations.isNotEmpty()) return null
        var adapter: JsonAdapter<*>? = null
        when {
            rawType == APIAnswer::class.java -> adapter = KotshiAPIAnswerJsonAdapter(moshi)
            // This is the only adapter built without the Moshi instance; its model holds a single
            // Boolean field.
            rawType == APIFeedback::class.java -> adapter = KotshiAPIFeedbackJsonAdapter()
            rawType == APIQuestion::class.java -> adapter = KotshiAPIQuestionJsonAdapter(moshi)
            rawType == APIQuestions::class.java -> adapter = KotshiAPIQuestionsJsonAdapter(moshi)
        }
        return adapter
    }
}
