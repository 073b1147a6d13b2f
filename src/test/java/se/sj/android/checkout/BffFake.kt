package se.sj.android.checkout

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineBase
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.callContext
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLProtocol
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.Dispatchers
import se.sj.android.checkout.repository.CheckoutRepository
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.network.NetworkModule

/**
 * The booking backend's HTTP transport for checkout tests: [answer] gets each request's path and
 * gives back the JSON body to answer with (or throws, as a failed connection does). The booking
 * API, its JSON setup (the app's NetworkModule) and the repository are the app's own.
 */
class BffFake(private val answer: (path: String) -> String) {
    val paths = mutableListOf<String>()
    val json = NetworkModule().provideJsonConfig()

    private val engine = object : HttpClientEngineBase("bff-fake") {
        override val dispatcher = Dispatchers.Unconfined
        override val config = HttpClientEngineConfig()

        @OptIn(InternalAPI::class)
        override suspend fun execute(data: HttpRequestData): HttpResponseData {
            val path = data.url.encodedPath
            synchronized(paths) { paths += path }
            val body = answer(path)
            return HttpResponseData(
                HttpStatusCode.OK, GMTDate(), headersOf(HttpHeaders.ContentType, "application/json"),
                HttpProtocolVersion.HTTP_1_1, ByteReadChannel(body.toByteArray()), callContext(),
            )
        }
    }

    private val client = HttpClient(engine) {
        defaultRequest { url { host = "bff.test"; protocol = URLProtocol.HTTPS } }
        install(ContentNegotiation) { json(json) }
        install(Resources)
        expectSuccess = true
    }

    /** Collaborators that the tested paths never call (sign-in, device key, local stores) are left bare. */
    fun repository(savedCardsEnabled: Boolean = true) = CheckoutRepository(
        BookingApi(client, untouched(), untouched()),
        untouched(), untouched(), untouched(), json,
        object : CheckoutSettings {
            override fun isSavedPaymentCardsEnabled() = savedCardsEnabled
            override fun isVouchersEnabled() = true
        },
    )
}

/** An instance whose constructor never ran, for a collaborator that the path under test does not use. */
inline fun <reified T> untouched(): T = allocate(T::class.java) as T

fun allocate(type: Class<*>): Any {
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type)
}
