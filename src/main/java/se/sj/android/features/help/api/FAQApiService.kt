/*
 * Builds two Retrofit clients for the FAQ service, one on the Swedish base URL and one on the
 * English base URL. Each request goes to the client chosen by the app locale at the time of the
 * call. Each public method forwards its arguments and then unpacks Retrofit's Result. Transport
 * errors and non-successful responses become stream errors, and a successful body becomes the
 * emitted value.
 */
package se.sj.android.features.help.api

import com.squareup.moshi.Moshi
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import se.sj.android.features.help.FeatureHelpScope
import se.sj.android.features.help.api.objects.APIAnswer
import se.sj.android.features.help.api.objects.APIFeedback
import se.sj.android.features.help.api.objects.APIQuestions
import se.sj.android.features.help.api.parameters.QuestionsParameter
import se.sj.android.util.Application

@FeatureHelpScope
class FAQApiService @Inject constructor(
    okHttpClient: OkHttpClient,
    @Named("helpMoshi")
    moshi: Moshi,
    helpConfig: HelpConfig,
) {
    /**
     * Each client is built on first use, so a language that is never requested never creates its
     * Retrofit instance.
     */
    private val apiSwe: FAQApi by lazy {
        buildClient(helpConfig.faqUrlSwe, okHttpClient, moshi)
    }
    private val apiEng: FAQApi by lazy {
        buildClient(helpConfig.faqUrlEng, okHttpClient, moshi)
    }

    /**
     * Any language other than English, Swedish included, uses the Swedish client. The check runs
     * on every call, so a locale change affects the next request.
     */
    private fun getLocalizedApiClient(): FAQApi = if (Application.getApplicationLocale().language == Locale.ENGLISH.language) apiEng else apiSwe

    fun getQuestions(parameters: QuestionsParameter, clientId: String): Single<APIQuestions> {
        return getLocalizedApiClient().getQuestions(parameters.phrase, parameters.skip, parameters.take, clientId)
            .flatMap { result -> result.handleResult().toSingle() }
    }

    fun getAnswer(questionId: Long, phrase: String, clientId: String): Single<APIAnswer> {
        return getLocalizedApiClient().getAnswer(questionId, phrase = phrase, clientId = clientId)
            .flatMap { result -> result.handleResult().toSingle() }
    }

    fun postAnswerFeedback(questionId: Long, connectionId: String, clientId: String, feedbackType: String): Single<APIFeedback> {
        return getLocalizedApiClient().postAnswerFeedback(questionId, connectionId, feedbackType, clientId)
            .flatMap { result -> result.handleResult().toSingle() }
    }

    private fun buildClient(faqUrl: HttpUrl, okHttpClient: OkHttpClient, moshi: Moshi) =
        Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(faqUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .build()
            .create(FAQApi::class.java)

    fun <T> Result<T>.handleResult(): Maybe<T> {
        return when {
            isError -> return Maybe.error(error()!!)
            // A non-successful response fails with an Exception whose message is the response's
            // string form.
            !response()!!.isSuccessful -> Maybe.error(Exception("${response()}"))
            // An empty body on a successful response becomes an empty Maybe. The callers' toSingle
            // turns that into a NoSuchElementException error.
            response()!!.body() == null -> Maybe.empty()
            else -> Maybe.just(response()!!.body())
        }
    }
}
