/*
 * Builds delayed fake responses for the multi-factor sign-in and customer calls, so the app's
 * flows can run without a server. The sign-in methods match the password, one-time code or phone
 * number they receive and pick one of three outcomes: a canned JSON success body, an HTTP 412
 * error whose body carries a single error code, or a plain IOException. Success bodies go through
 * successful, which parses the JSON with the shared Moshi instance and delays the result. Error
 * bodies go through error, which wraps them in ApiException after a delay on a thread of its own.
 * beginMultiFactorSignIn stores the password in a companion field and
 * confirmMultiFactorMobilePhoneOrRequestNewCode reads it back, so the begin call must come first
 * for the confirm outcome to follow the password.
 */
package se.sj.android.api.multifactor

import com.squareup.moshi.Moshi

import io.reactivex.Single

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

import se.sj.android.api.ApiException
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.api.objects.SJAPICustomer
import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.preferences.LoginPreferences
import se.sj.android.preferences.Preferences

import timber.log.Timber

// Produces simulated network responses for multi-factor authentication when the simulation
// flag is enabled in the login preferences. The outcome of each call is picked from the
// password, code or phone number that is passed in.
class SimulationSupport(
    val moshi: Moshi,
    val preferences: Preferences,
    val loginPreferences: LoginPreferences
) {

    /**
     * Parses responseData into T with the Moshi adapter for T's class when this is called, not at
     * subscription, so malformed JSON throws IOException from the call itself. T must be reified
     * because its class is needed at runtime to look up the adapter. The parsed value is wrapped
     * as a successful Retrofit Result, emitted after delaySeconds(), and logged together with its
     * body.
     */
    @Throws(IOException::class)
    inline fun <reified T> successful(description: String, responseData: String): Single<Result<T>>? {
        // A null return means no simulated response is produced for this call.
        if (!loginPreferences.multiFactorAuthenticationSimulationEnabled) return null
        // delay without a scheduler argument runs on RxJava's computation scheduler, so the value
        // arrives on a different thread than the one that subscribed.
        return Single.just(
            Result.response(
                Response.success(
                    moshi.adapter(T::class.java).fromJson(responseData)
                )
            )
        ).delay(delaySeconds(), TimeUnit.SECONDS).doOnSuccess { result ->
            Timber.d("Simulation returning successful response for $description: ${result.response()?.body()}")
        }
    }

    /**
     * Builds a Single that fails with an ApiException holding an HTTP error response with the
     * given code and JSON body. Unlike mfaError, it does not check the simulation flag. The
     * description is handed to SimulationSupportErrorClosure, which is registered through
     * doOnError.
     */
    fun <T> error(description: String, httpCode: Int, responseData: String): Single<Result<T>> {
        // Single.create defers the work until subscription, so each subscriber gets its own thread
        // and its own error.
        return Single.create<Result<T>> { emitter ->
            // Emits the error from a separate thread after the simulated delay
            Thread {
                // Blocks only the spawned thread, for 1000 ms normally or 5000 ms when slow
                // responses are enabled.
                Thread.sleep(delaySeconds() * 1000)
                // The ApiException is built from the Moshi instance and the error response, whose
                // body is typed application/json.
                emitter.onError(
                    ApiException(
                        moshi, Response.error<T>(
                            httpCode,
                            ResponseBody.create("application/json".toMediaTypeOrNull(), responseData)
                        )
                    )
                )
            }.start()
        }.doOnError(SimulationSupportErrorClosure(description))
    }

    /**
     * Gated form of error: returns null when the simulation flag is off, and otherwise the same
     * delayed failure.
     */
    fun <T> mfaError(description: String, httpCode: Int, responseData: String): Single<Result<T>>? {
        if (!loginPreferences.multiFactorAuthenticationSimulationEnabled) return null
        return error(description, httpCode, responseData)
    }

    /**
     * Wraps code in a one-element errors array and fails with HTTP 412 through error, so this path
     * is not gated by the flag. For code "X", the body's errors[0].code is "X".
     */
    fun <T> errorCode(description: String, code: String): Single<Result<T>>? {
        return error(
            description, PRECONDITION_FAILED,
            "{\n" +
                "  \"errors\": [{\n" +
                "    \"origin\": \"a\",\n" +
                "    \"field\": \"someField\",\n" +
                "    \"code\": \"$code\",\n" +
                "    \"reason\": null\n" +
                "  }]\n" +
                "}"
        )
    }

    /**
     * Sends the same 412 body as errorCode but routes it through mfaError, so it yields null when
     * simulation is off. Most sign-in failures below use this method.
     */
    fun <T> mfaErrorCode(description: String, code: String): Single<Result<T>>? {
        return mfaError(
            description, PRECONDITION_FAILED,
            "{\n" +
                "  \"errors\": [{\n" +
                "    \"origin\": \"a\",\n" +
                "    \"field\": \"someField\",\n" +
                "    \"code\": \"$code\",\n" +
                "    \"reason\": null\n" +
                "  }]\n" +
                "}"
        )
    }

    /**
     * Fails at once with an IOException, without the delay or logging that the other outcomes get.
     */
    private fun <T> genericError(description: String): Single<Result<T>> {
        return Single.error<Result<T>>(IOException("Generic network error"))
    }

    /**
     * Number of seconds each simulated outcome is held back: 5 when the slow-responses preference
     * is set, otherwise 1. The preference is read on every call, so changing it affects later
     * requests.
     */
    fun delaySeconds(): Long {
        return if (loginPreferences.multiFactorAuthenticationSimulationSlowResponses) 5 else 1
    }

    /**
     * Picks the outcome from the password. Each of the four success passwords returns an MFA info
     * body built from the simulation preferences, and test8888, test8891 and test8892 also steer
     * the later confirm call.
     */
    fun beginMultiFactorSignIn(username: String, password: String): Single<Result<MultiFactorAuthInfo>>? {
        // Saved before the match so the confirm call can replay the same scenario. Every password
        // overwrites it, failing ones included.
        lastUsedPassword = password
        // maskedPhoneNumber is added only when transmitting the phone number is enabled; the
        // trailing comma inside that piece keeps the JSON valid either way. Example: password
        // "test2346" returns a 412 with AUTHENTICATION_FAILURE_LOCK, and any unlisted password
        // gives AUTHENTICATION_FAILURE.
        val data = when (password) {
            "test1234", "test8888", "test8891", "test8892" -> "{\n" +
                "  \"mfaToken\": \"dummy-mfa-token\",\n" +
                "  \"phoneNumberUpdateRequired\": ${loginPreferences.multiFactorAuthenticationSimulationPhoneNumberUpdateRequired},\n" +
                "  \"phoneNumberUpdatePossible\": ${loginPreferences.multiFactorAuthenticationSimulationPhoneNumberUpdatePossible},\n" +
                (if (loginPreferences.multiFactorAuthenticationSimulationTransmitPhoneNumber) {
                    "  \"maskedPhoneNumber\": \"${loginPreferences.multiFactorAuthenticationSimulationPhoneNumber}\",\n"
                } else {
                    ""
                }) +
                "  \"oneTimePasswordRequired\": ${loginPreferences.multiFactorAuthenticationSimulationRequirePinEnabled}\n" +
                "}"

            "test2345" -> return mfaErrorCode("Begin MFA sign-in", "AUTHENTICATION_FAILURE_FORBIDDEN")
            "test2346" -> return mfaErrorCode("Begin MFA sign-in", "AUTHENTICATION_FAILURE_LOCK")
            "test2347" -> return mfaErrorCode("Begin MFA sign-in", "PASSWORD_FORMAT")
            "test2348" -> return Single.error(IOException("Generic network error"))
            else -> return mfaErrorCode("Begin MFA sign-in", "AUTHENTICATION_FAILURE")
        }
        // Only the success passwords reach this line, because every other branch returns early.
        return successful("Begin MFA sign-in", data)
    }

    /**
     * Takes no input and relies on lastUsedPassword from the latest beginMultiFactorSignIn.
     * Example: after "test8891" it fails with TOKEN_EXPIRED. After "test1234", or with no earlier
     * call, it succeeds with a fixed body that requires a one-time password.
     */
    fun confirmMultiFactorMobilePhoneOrRequestNewCode(): Single<Result<MultiFactorAuthInfo>>? {
        when (lastUsedPassword) {
            "test8888" -> return mfaErrorCode("confirmMultiFactorMobilePhoneOrRequestNewCode", "AUTHENTICATION_FAILURE_FORBIDDEN")
            "test8891" -> return mfaErrorCode("confirmMultiFactorMobilePhoneOrRequestNewCode", "TOKEN_EXPIRED")
            "test8892" -> return genericError("confirmMultiFactorMobilePhoneOrRequestNewCode")
        }
        return successful("confirmMultiFactorMobilePhoneOrRequestNewCode",
            "{\n" +
                "  \"mfaToken\": \"dummy-new-code-mfa-token-updated\",  \"phoneNumberUpdateRequired\": false,\n" +
                "  \"phoneNumberUpdatePossible\": false,\n" +
                "  \"maskedPhoneNumber\": \"+46 70 ***4567\",\n" +
                "  \"oneTimePasswordRequired\": true\n" +
                "}"
        )
    }

    /**
     * Matches the one-time code. "123456" succeeds with a fixed logged-in token body, "123443"
     * fails with an immediate IOException, and the other listed codes map to specific 412 error
     * codes. Any other code, for example "000000", fails with ONE_TIME_PASSWORD_INVALID.
     */
    fun finalizeMultiFactorSignIn(code: String): Single<out Result<LoggedInTokenInfo>>? {
        return when (code) {
            "123456" -> successful<LoggedInTokenInfo>(
                "finalizeMultiFactorSignIn",
                "{\n" +
                    "  \"sessionTypes\": [\n" +
                    "    {\n" +
                    "      \"session\": {\n" +
                    "        \"name\": \"X-api.sj.se-session-v18\",\n" +
                    "        \"token\": \"I-SqslB8KePOMX8hJvw1MtK3PNVr5B0pJ94hYWhmTRkpeNqNj81OAkEQhJPuF_EFhp2_3pk-eOAwxgCBkZWNnMywzAqLsiYQjT69wxtYdahDfamkYBrja5wrBLgMk0tG-Ew_5_ErTbrxAxFkEUlPhgrBjrRWUhtNnryVpW9moiwg3CE8r6dtWCzCGkGRZ89sJDvnEWpWtUPIem_krmfR1XsrrCISyWUWhlIilUl3mf9HXX_7Y1zqVTwehvRoKxlebNNunt4k7Zrqu9qGfru6chyH0z3CzaF9uEWf3svHP-1AOro\"\n" +
                    "      },\n" +
                    "      \"service\": {\n" +
                    "        \"name\": \"X-api.sj.se-service\",\n" +
                    "        \"token\": \"EnjaY3IMCIgP8DZkZjIxMACSBgbMTEHMADCgA5g\"\n" +
                    "      },\n" +
                    "      \"persistent\": true,\n" +
                    "      \"userType\": \"TRAVELLER\",\n" +
                    "      \"secure\": false\n" +
                    "    }\n" +
                    "  ],\n" +
                    "  \"username\": null,\n" +
                    "  \"customer\": {\n" +
                    "    \"id\": \"0000508535\",\n" +
                    "    \"personName\": {\n" +
                    "      \"firstName\": \"SIM1\",\n" +
                    "      \"lastName\": \"TESTSSON\"\n" +
                    "    },\n" +
                    "    \"hasSsn\": true,\n" +
                    "    \"birthdate\": {\n" +
                    "      \"date\": \"2000-01-15\"\n" +
                    "    },\n" +
                    "    \"customerToken\": \"6fsRRnbkL8YEOpoK8St4wQ\",\n" +
                    "    \"loyaltyTier\": \"TIER_1\"\n" +
                    "  },\n" +
                    "  \"loyaltyCards\": [\n" +
                    "    {\n" +
                    "      \"number\": \"9752210232585840\"\n" +
                    "    }\n" +
                    "  ],\n" +
                    "  \"roles\": [\n" +
                    "    \"PRIVATE\"\n" +
                    "  ],\n" +
                    "  \"signature\": null,\n" +
                    "  \"signatureEmail\": null,\n" +
                    "  \"session\": {\n" +
                    "    \"name\": \"X-api.sj.se-session-v18\",\n" +
                    "    \"token\": \"I-SqslB8KePOMX8hJvw1MtK3PNVr5B0pJ94hYWhmTRkpeNqNj81OAkEQhJPuF_EFhp2_3pk-eOAwxgCBkZWNnMywzAqLsiYQjT69wxtYdahDfamkYBrja5wrBLgMk0tG-Ew_5_ErTbrxAxFkEUlPhgrBjrRWUhtNnryVpW9moiwg3CE8r6dtWCzCGkGRZ89sJDvnEWpWtUPIem_krmfR1XsrrCISyWUWhlIilUl3mf9HXX_7Y1zqVTwehvRoKxlebNNunt4k7Zrqu9qGfru6chyH0z3CzaF9uEWf3svHP-1AOro\"\n" +
                    "  },\n" +
                    "  \"persistent\": true,\n" +
                    "  \"service\": {\n" +
                    "    \"name\": \"X-api.sj.se-service\",\n" +
                    "    \"token\": \"EnjaY3IMCIgP8DZkZjIxMACSBgbMTEHMADCgA5g\"\n" +
                    "  },\n" +
                    "  \"secure\": false\n" +
                    "}"
            )
            "123443" -> genericError("finalizeMultiFactorSignIn")
            "123444" -> mfaErrorCode("finalizeMultiFactorSignIn", "PHONE_NUMBER_MISSING")
            "123447" -> mfaErrorCode("finalizeMultiFactorSignIn", "ONE_TIME_PASSWORD_EXPIRED")
            "123448" -> mfaErrorCode("finalizeMultiFactorSignIn", "ONE_TIME_PASSWORD_REVOKED")
            "123449" -> mfaErrorCode("finalizeMultiFactorSignIn", "ONE_TIME_PASSWORD_MAX_ATTEMPTS_EXCEEDED")
            "123455" -> mfaErrorCode("finalizeMultiFactorSignIn", "TOKEN_EXPIRED")
            else -> mfaErrorCode("finalizeMultiFactorSignIn", "ONE_TIME_PASSWORD_INVALID")
        }
    }

    /**
     * Matches the new phone number. "8888" through "8891" give 412 failures with distinct codes
     * and "8892" an immediate IOException. Any other value succeeds with a body in which a phone
     * update is still possible and a one-time password is required.
     */
    fun editMultiFactorMobilePhone(mobilePhone: String): Single<Result<MultiFactorAuthInfo>>? {
        when (mobilePhone) {
            "8888" -> return mfaErrorCode("editMultiFactorMobilePhone", "AUTHENTICATION_FAILURE_FORBIDDEN")
            "8889" -> return mfaErrorCode("editMultiFactorMobilePhone", "ERROR_FORBIDDEN")
            "8890" -> return mfaErrorCode("editMultiFactorMobilePhone", "PHONE_NUMBER_FORMAT")
            "8891" -> return mfaErrorCode("editMultiFactorMobilePhone", "TOKEN_EXPIRED")
            "8892" -> return genericError("editMultiFactorMobilePhone")
        }
        return successful("editMultiFactorMobilePhone",
            "{\n" +
                "  \"mfaToken\": \"dummy-mfa-token-updated\",  \"phoneNumberUpdateRequired\": false,\n" +
                "  \"phoneNumberUpdatePossible\": true,\n" +
                "  \"maskedPhoneNumber\": \"+46 70 ***4567\",\n" +
                "  \"oneTimePasswordRequired\": true\n" +
                "}"
        )
    }

    /**
     * Not tied to any input: returns one fixed customer profile whenever simulation is on, and
     * null otherwise.
     */
    fun customerInfo(): Single<Result<SJAPICustomer>>? {
        return successful(
            "Customer info",
            "{\n" +
                "  \"id\": \"0000508535\",\n" +
                "  \"personName\": {\n" +
                "    \"firstName\": \"SIM1\",\n" +
                "    \"lastName\": \"TESTSSON\"\n" +
                "  },\n" +
                "  \"email\": \"simuser1@mailinator.com\",\n" +
                "  \"emailWork\": \"simuser1@mailinator.com\",\n" +
                "  \"emailAccount\": \"simuser1@mailinator.com\",\n" +
                "  \"mobilePhoneNumber\": \"+46701234567\",\n" +
                "  \"phoneNumber\": \"\",\n" +
                "  \"callbackEmailAccountActivation\": null\n" +
                "}"
        )
    }

    /**
     * Returns fixed loyalty card data parsed into SJAPILoyaltyCard, gated by the simulation flag
     * in the same way as customerInfo.
     */
    fun customerLoyalties(): Single<Result<SJAPILoyaltyCard>>? {
        return successful(
            "Customer loyalties",
            "{\n" +
                "  \"loyaltyCard\": {\n" +
                "    \"number\": \"9752210232585840\"\n" +
                "  },\n" +
                "  \"status\": \"ACTIVE\",\n" +
                "  \"start\": {\n" +
                "    \"date\": \"2018-05-24\"\n" +
                "  },\n" +
                "  \"member\": {\n" +
                "    \"firstName\": \"Sim1\",\n" +
                "    \"lastName\": \"Testsson\"\n" +
                "  },\n" +
                "  \"tier\": \"TIER_1\",\n" +
                "  \"balance\": 4707,\n" +
                "  \"tierPoints\": 2159,\n" +
                "  \"pointsToNextTier\": 3841,\n" +
                "  \"pinCode\": \"0000\",\n" +
                "  \"membershipYear\": {\n" +
                "    \"from\": {\n" +
                "      \"date\": \"2019-05-24\"\n" +
                "    },\n" +
                "    \"to\": {\n" +
                "      \"date\": \"2020-05-23\"\n" +
                "    }\n" +
                "  },\n" +
                "  \"canRedeem\": true,\n" +
                "  \"loyaltyCampaigns\": [],\n" +
                "  \"pointExpirations\": [\n" +
                "    {\n" +
                "      \"points\": 110,\n" +
                "      \"validThrough\": {\n" +
                "        \"startDate\": null,\n" +
                "        \"startTime\": null,\n" +
                "        \"stopDate\": {\n" +
                "          \"date\": \"2021-06-01\"\n" +
                "        },\n" +
                "        \"stopTime\": {\n" +
                "          \"time\": \"19:06\"\n" +
                "        }\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"points\": 2000,\n" +
                "      \"validThrough\": {\n" +
                "        \"startDate\": null,\n" +
                "        \"startTime\": null,\n" +
                "        \"stopDate\": {\n" +
                "          \"date\": \"2021-07-01\"\n" +
                "        },\n" +
                "        \"stopTime\": {\n" +
                "          \"time\": \"19:06\"\n" +
                "        }\n" +
                "      }\n" +
                "    },\n" +
                "    {\n" +
                "      \"points\": 159,\n" +
                "      \"validThrough\": {\n" +
                "        \"startDate\": null,\n" +
                "        \"startTime\": null,\n" +
                "        \"stopDate\": {\n" +
                "          \"date\": \"2021-12-01\"\n" +
                "        },\n" +
                "        \"stopTime\": {\n" +
                "          \"time\": \"19:06\"\n" +
                "        }\n" +
                "      }\n" +
                "    }\n" +
                "  ],\n" +
                "  \"mastercard\": false\n" +
                "}"
        )
    }

    /**
     * Companion members are shared by every SimulationSupport instance.
     */
    companion object {
        /**
         * HTTP 412 Precondition Failed, the status used for every coded error body here.
         */
        private const val PRECONDITION_FAILED = 412
        /**
         * Links beginMultiFactorSignIn to the confirm call. Because it lives in the companion it
         * persists across instances, and it stays null until the first sign-in attempt.
         */
        private var lastUsedPassword: String? = null
    }
}
