/*
 * Declares the Retrofit endpoints of the FAQ service: fetching one answer, searching questions
 * with skip and take paging, and posting feedback on an answer. Every call is a POST that carries
 * the client funnel id as a query parameter. Both reads also send the cache header with a default
 * value. Responses come wrapped in Retrofit's Result, so network and HTTP failures arrive as
 * values for the caller to unpack.
 */
package se.sj.android.features.help.api

import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import se.sj.android.features.help.api.objects.APIAnswer
import se.sj.android.features.help.api.objects.APIFeedback
import se.sj.android.features.help.api.objects.APIQuestions

/** Cache TTL in minutes, sent in the X-Cache-Ttl header. */
private const val DEFAULT_CACHE_TTL = 15
/**
 * The answer presenter passes these values as feedbackType for its yes and no buttons.
 */
const val FEEDBACK_POSITIVE = "positive"
const val FEEDBACK_NEGATIVE = "negative"

internal interface FAQApi {

    /**
     * The question id fills the path segment, and the phrase is sent even when empty.
     */
    @POST("guides/{questionId}")
    fun getAnswer(
        @Path(value = "questionId") questionId: Long,
        @Query("phrase") phrase: String,
        @Query("client") clientId: String,
        @Header("X-Cache-Ttl") ttlMinutes: Int = DEFAULT_CACHE_TTL,
    ): Single<Result<APIAnswer>>

    /**
     * skip and take page through the matches for the phrase.
     */
    @POST("guides")
    fun getQuestions(
        @Query("phrase") phrase: String,
        @Query("skip") skip: Int,
        @Query("take") take: Int,
        @Query("client") clientId: String,
        @Header("X-Cache-Ttl") ttlMinutes: Int = DEFAULT_CACHE_TTL,
    ): Single<Result<APIQuestions>>

    /**
     * Both path ids come from a previously loaded answer.
     */
    @POST("guides/{questionId}/{connectionId}/feedback")
    fun postAnswerFeedback(
        @Path(value = "questionId") questionId: Long,
        @Path(value = "connectionId") connectionId: String,
        @Query("feedbackType") feedbackType: String,
        @Query("client") clientId: String,
    ): Single<Result<APIFeedback>>

    companion object {
        /**
         * Default client funnel for the Humany service.
         */
        internal const val DEFAULT_FUNNEL = "sj-humany-app"
    }
}
