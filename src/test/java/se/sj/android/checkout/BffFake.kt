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
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.sj.android.checkout.preferences.CheckoutPreferences
import se.sj.android.checkout.state.CheckoutErrorResult
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.checkout.swish.SwishHelper
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.fagus.network.FagusEnvironment
import se.sj.android.msal.AuthManager
import se.sj.android.checkout.repository.CheckoutRepository
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.network.NetworkModule
import se.sj.android.fagus.network.plugin.ContentTypePlugin

/**
 * The booking backend's HTTP transport for checkout tests: [answer] gets each request's path and
 * gives back the JSON body to answer with (or throws, as a failed connection does). The booking
 * API, its JSON setup and plugins (as the app's NetworkModule installs them) and the repository are the app's own.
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
        install(ContentTypePlugin)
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

/**
 * The checkout's view model as its assisted factory builds it, on [fake]'s backend, for a booking that
 * costs [price] kronor. The signed-in state only feeds the screen's isLoggedIn, which no checkout rule reads.
 */
fun checkoutViewModel(fake: BffFake, price: Double): CheckoutViewModel {
    val context = RuntimeEnvironment.getApplication()
    val authManager = untouched<AuthManager>().also {
        AuthManager::class.java.getDeclaredField("isLoggedIn").apply { isAccessible = true }.set(it, flowOf(false))
    }
    val state = checkoutState(price)
    return CheckoutViewModel(
        SwishHelper(context, FagusEnvironment.values().first()), fake.repository(), CheckoutPreferences(context),
        object : CheckoutSettings {
            override fun isSavedPaymentCardsEnabled() = true
            override fun isVouchersEnabled() = true
        },
        SavedStateHandle(), authManager, state,
    ).also { idleMainLooper() }
}

/** The checkout's state for booking B1 (number ABC1234D), which costs [price] kronor. */
fun checkoutState(price: Double = 500.0): CheckoutState = object : CheckoutState {
    @Suppress("INAPPLICABLE_JVM_NAME") @set:JvmName("updateBooking")
    override var booking = Booking.preview(priceToPay = TotalPrice(Price(price = price), null)).copy(bookingId = "B1")
    override val paymentMethods = MutableStateFlow<Result<List<PaymentMethod>>?>(null)
    override val expiresAt: LocalDateTime? = null
    override fun setCheckoutErrorResult(checkoutErrorResult: CheckoutErrorResult?) = Unit
}

/**
 * Lets the main looper and the view model's frame clock run. In a second test method of the same JVM the
 * checkout's composition (Compose's frame clock, the preferences' DataStore: process-wide state) no longer
 * ran, so a class that reads the checkout view model's uiState keeps to one test method; Maven runs each
 * test class in a JVM of its own.
 */
fun idleMainLooper() = repeat(3) {
    // The preferences' DataStore answers from its own thread.
    Thread.sleep(50)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
}

/** An instance whose constructor never ran, for a collaborator that the path under test does not use. */
inline fun <reified T> untouched(): T = allocate(T::class.java) as T

fun allocate(type: Class<*>): Any {
    val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
    return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type)
}
