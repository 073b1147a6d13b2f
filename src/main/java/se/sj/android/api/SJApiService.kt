/*
 * Implements the app's client for the remote ticketing API on top of Retrofit and RxJava 2, as one
 * class that fulfils the travel, customer, discount, order, payment, security, servlet, transport,
 * rules and file-download service interfaces. Each group of endpoints is declared in a nested
 * Retrofit interface whose methods mostly return Single<Result<T>>, with Call or suspend variants
 * for synchronous and coroutine callers. The public overrides obtain that interface through
 * getServiceAsync or getService from ApiService, flatMap into the endpoint, and then reduce the
 * Result to a plain value, a Maybe or a Completable. Several customer and multi-factor calls first
 * ask the shared simulation object for a canned response and only reach the network when it
 * returns null. Session cookies, the device id, the payment referer and a fixed transport time
 * format are added here, so callers pass only domain values.
 */
package se.sj.android.api

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.rxjava.util.toSingle
import com.squareup.moshi.Moshi
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.ResponseBody
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import se.sj.android.account.registerforloyalty.RegisterForLoyaltyParameter
import se.sj.android.api.multifactor.SimulationSupport
import se.sj.android.api.objects.AnonymousTokenInfo
import se.sj.android.api.objects.BankIDLoginSessionTokens
import se.sj.android.api.objects.CompartmentProperties
import se.sj.android.api.objects.CustomerSearchData
import se.sj.android.api.objects.CustomerSearchDataParameter
import se.sj.android.api.objects.DepartureChanges
import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.FlattenedDateTime
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.objects.LoyaltyTransaction
import se.sj.android.api.objects.MultiFactorAuthInfo
import se.sj.android.api.objects.MultirideOrderItem
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.OptionsPlacements
import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.api.objects.PasswordResetParameter
import se.sj.android.api.objects.PaymentOrder
import se.sj.android.api.objects.PaymentResult
import se.sj.android.api.objects.PaymentRules
import se.sj.android.api.objects.PendingPaymentConfirmation
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.PlacementResponse
import se.sj.android.api.objects.RebookChanges
import se.sj.android.api.objects.RebookPrices
import se.sj.android.api.objects.RebuyChanges
import se.sj.android.api.objects.RebuyPrices
import se.sj.android.api.objects.RegisterLoyaltyPointsParameter
import se.sj.android.api.objects.RegularPaymentConfirmation
import se.sj.android.api.objects.SJAPICartToken
import se.sj.android.api.objects.SJAPICustomer
import se.sj.android.api.objects.SJAPICustomerDetails
import se.sj.android.api.objects.SJAPIDiscountBooking
import se.sj.android.api.objects.SJAPIDiscountPrices
import se.sj.android.api.objects.SJAPIImmediateDistributions
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPIJourneyBooking
import se.sj.android.api.objects.SJAPIJourneyPrices
import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.api.objects.SJAPILoyaltyCardSummary
import se.sj.android.api.objects.SJAPILoyaltyCards
import se.sj.android.api.objects.SJAPIMultirideProperties
import se.sj.android.api.objects.SJAPIOptions
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPISearchData
import se.sj.android.api.objects.SJAPIStations
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.objects.SJAPITransport
import se.sj.android.api.objects.SJAPITravelOrderItem
import se.sj.android.api.objects.SearchMultirideTicketData
import se.sj.android.api.objects.SecureTokenInfo
import se.sj.android.api.objects.Services
import se.sj.android.api.objects.Sourced
import se.sj.android.api.objects.SwishPaymentConfirmation
import se.sj.android.api.objects.TicketBarcodes
import se.sj.android.api.objects.TicketTexts
import se.sj.android.api.objects.TokenSessionType
import se.sj.android.api.objects.Transport
import se.sj.android.api.objects.TransportReservation
import se.sj.android.api.objects.TransportReservationParameter
import se.sj.android.api.objects.TransportSeats
import se.sj.android.api.objects.TravelReferenceData
import se.sj.android.api.parameters.BookDiscountParameter
import se.sj.android.api.parameters.BookingParameter
import se.sj.android.api.parameters.CartTokenParameter
import se.sj.android.api.parameters.ConfirmationEmailsParameter
import se.sj.android.api.parameters.CreateCustomerLegacyParameter
import se.sj.android.api.parameters.CreateCustomerParameter
import se.sj.android.api.parameters.CustomerInformationParameter
import se.sj.android.api.parameters.MultiFactorUserTokenParameter
import se.sj.android.api.parameters.MultirideOrderItemsParameter
import se.sj.android.api.parameters.OrderChangesParameter
import se.sj.android.api.parameters.PaymentConfirmationParameter
import se.sj.android.api.parameters.PaymentOrderParameter
import se.sj.android.api.parameters.SJAPIImmediateDistributionsParameter
import se.sj.android.api.parameters.SJAPITimetableFilterParameter
import se.sj.android.api.parameters.SearchMultirideTicketDataParameter
import se.sj.android.api.parameters.SetMultiFactorPhoneParameter
import se.sj.android.api.parameters.TimetableSearchDataParameter
import se.sj.android.api.parameters.TimetableSearchRouteDataParameter
import se.sj.android.api.parameters.TransportParameter
import se.sj.android.api.parameters.TransportSeatsParameter
import se.sj.android.api.parameters.TravelOrderItemsParameter
import se.sj.android.api.parameters.UserTokenParameter
import se.sj.android.api.services.CustomerApiService
import se.sj.android.api.services.DiscountsApiService
import se.sj.android.api.services.FileDownloadApiService
import se.sj.android.api.services.LoyaltyCardInfo
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.PaymentApiService
import se.sj.android.api.services.RulesApiService
import se.sj.android.api.services.SecurityApiService
import se.sj.android.api.services.ServletsApiService
import se.sj.android.api.services.TransportsApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.extensions.observeOnIO
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.preferences.LoginPreferences
import se.sj.android.preferences.Preferences
import se.sj.android.ticket.modify.changedeparture.ChangeDepartureParameter

/**
 * Dagger keeps one instance per component. Retrofit arrives as a Lazy and is handed to ApiService
 * without being resolved here. The device id is also a Lazy, and only the ticket-code calls read
 * it, through get(). moshi is kept so that convertToError can build ApiException instances, and
 * environment supplies the base URL, the API password and the API version check used by
 * sendConfirmationEmails.
 */
@Singleton
class SJApiService @Inject constructor(
        @param:Named("SJAPIRetrofit") retrofit: Lazy<Retrofit>,
        private val moshi: Moshi,
        private val environment: Environment,
        loginPreferences: LoginPreferences,
        preferences: Preferences,
        @Named("DeviceId") internal val mDeviceId: Lazy<String>
) : ApiService(retrofit),
        TravelsApiService,
        CustomerApiService,
        DiscountsApiService,
        OrdersApiService,
        PaymentApiService,
        SecurityApiService,
        ServletsApiService,
        TransportsApiService,
        RulesApiService,
        FileDownloadApiService {

    /**
     * Shared by the customer-information, loyalty-card and multi-factor methods. Each of its
     * methods that is called here returns either a ready-made Single of a Result, which then
     * replaces the network request, or null, which lets the real endpoint run. It is a public var,
     * so the whole simulation source can be swapped at runtime.
     */
    var simulation = SimulationSupport(moshi, preferences, loginPreferences)

    /**
     * Recomputed on every read from environment.sjApiUrl. HttpUrl.resolve("/") keeps the scheme,
     * host and port and reduces the path to the root. resolve returns a nullable value, so
     * requireNotNull throws IllegalArgumentException if no URL can be formed. The result is sent
     * as the Referer header of both payment confirmation calls.
     */
    internal val paymentReferer: String get() =
        requireNotNull(environment.sjApiUrl.resolve("/")).toString()

    /**
     * Endpoints for timetable searches, prices, bookings, placements and travel reference data.
     * Each returns Single<Result<T>>, and Retrofit's RxJava 2 Result adapter wraps HTTP error
     * responses and network failures inside the emitted Result instead of failing the Single. The
     * overrides below therefore always need a step that unwraps the Result.
     */
    internal interface TravelsApi {
        @POST("travels/searchdata") fun createSearchData(@Body body: TimetableSearchDataParameter): Single<Result<SJAPISearchData>>
        @POST("travels/searchroutedata") fun createSearchRouteData(@Body body: TimetableSearchRouteDataParameter): Single<Result<SJAPISearchData>>

        // Every entry of filters becomes its own query parameter. An empty map adds no parameters,
        // which is what getTimetable passes when no filter is given.
        @GET("travels/timetables/{token}")
        fun getTimetable(
                @Path("token") token: String,
                @QueryMap filters: Map<String, String>
        ): Single<Result<SJAPITimetable>>

        @GET("travels/prices/{pricingToken}/{journeyToken}")
        fun getJourneyPrices(
                @Path("pricingToken") pricingToken: String,
                @Path("journeyToken") journeyToken: String
        ): Single<Result<SJAPIJourneyPrices>>

        // A List in @Query repeats the parameter once per element, so indices 0 and 2 are sent as
        // travellerfilter=0&travellerfilter=2. @JvmSuppressWildcards keeps the Java signature as
        // List<Integer> rather than a wildcard type, which Retrofit refuses to accept as a
        // parameter type.
        @GET("travels/prices/{pricingToken}/{journeyToken}")
        fun getJourneyPrices(
                @Path("pricingToken") pricingToken: String,
                @Path("journeyToken") journeyToken: String,
                @Query("travellerfilter") travellerFilterIndices: List<@JvmSuppressWildcards Int>
        ): Single<Result<SJAPIJourneyPrices>>

        @POST("travels/bookings")
        fun createBooking(@Body body: BookingParameter): Single<Result<SJAPIJourneyBooking>>

        @POST("travels/changedeparture")
        fun createChangeDeparture(@Body body: ChangeDepartureParameter): Single<Result<SJAPIJourneyBooking>>

        // Uses only the pricing token in the path. This separates it from getJourneyPrices, which
        // adds the journey token as a second path segment, and from getOptions and getPlacements,
        // which add a fixed suffix.
        @GET("travels/prices/{pricingToken}")
        fun getOptionsPlacements(@Path("pricingToken") pricingToken: String): Single<Result<OptionsPlacements>>

        @GET("travels/prices/{priceToken}/options")
        fun getOptions(@Path("priceToken") priceToken: String): Single<Result<SJAPIOptions>>

        @GET("travels/prices/{pricingToken}/placements")
        fun getPlacements(@Path("pricingToken") pricingToken: String): Single<Result<PlacementResponse>>

        @GET("travels/compartments/{compartmentPropertyToken}")
        fun getCompartmentProperties(@Path("compartmentPropertyToken") compartmentPropertyToken: String): Single<Result<CompartmentProperties>>

        // Retrofit writes the File's toString(), which is its path, as the X-CacheFile header
        // value, and it leaves out the header entirely when the value is null.
        @GET("travels/travelreferencedata/locations")
        fun getLocations(@Header("X-CacheFile") cacheFile: File?): Single<Result<SJAPIStations>>

        // language is passed in by the caller as Locale.toString(), and the cache file travels in
        // the X-CacheFile header in the same way as for getLocations.
        @GET("travels/travelreferencedata")
        fun getTravelReferenceData(
                @Header("X-api.sj.se-language") language: String,
                @Header("X-CacheFile") cacheFile: File?
        ): Single<Result<TravelReferenceData>>
    }

    /**
     * Builds the exception used for non-successful responses from the raw OkHttp response and its
     * error body, decoding it with the injected Moshi instance. createLoyaltyCardInfo also calls
     * it directly, so it can look at the server's error codes.
     */
    override fun convertToError(response: Response<*>): Exception =
            ApiException(moshi, response.raw(), response.errorBody())

    /**
     * Shows the pattern that most overrides below follow: get the Retrofit interface
     * asynchronously, flatMap into the endpoint, then compose transformResultToApiError() so that
     * the Single<Result<T>> becomes a Single<T>. Keep this order if you add an endpoint, because
     * the endpoint call can only be made once the interface is available.
     */
    override fun createSearchData(body: TimetableSearchDataParameter): Single<SJAPISearchData> =
            getServiceAsync(TravelsApi::class.java)
                    .flatMap { it.createSearchData(body) }
                    .compose(transformResultToApiError())

    override fun createSearchRouteData(body: TimetableSearchRouteDataParameter): Single<SJAPISearchData> =
            getServiceAsync(TravelsApi::class.java)
                    .flatMap { it.createSearchRouteData(body) }
                    .compose(transformResultToApiError())

    /**
     * A null filter becomes an empty map through orEmpty(), so the request then goes out with no
     * filter query parameters at all, not with empty values.
     */
    override fun getTimetable(
            timetableTokenString: String,
            filter: SJAPITimetableFilterParameter?
    ): Single<SJAPITimetable> =
            getServiceAsync(TravelsApi::class.java)
                    .flatMap { it.getTimetable(timetableTokenString, filter?.toMap().orEmpty()) }
                    .compose(transformResultToApiError())

    override fun getJourneyPrices(
            pricingToken: String,
            journeyToken: String
    ): Single<SJAPIJourneyPrices> = getServiceAsync(TravelsApi::class.java)
            .flatMap { it.getJourneyPrices(pricingToken, journeyToken) }
            .compose(transformResultToApiError())

    /**
     * Same endpoint as the two-token overload. The indices are added as repeated travellerfilter
     * query parameters.
     */
    override fun getJourneyPrices(
            pricingToken: String,
            journeyToken: String,
            travellerFilterIndex: List<Int>
    ): Single<SJAPIJourneyPrices> = getServiceAsync(TravelsApi::class.java)
            .flatMap { it.getJourneyPrices(pricingToken, journeyToken, travellerFilterIndex) }
                    .compose(transformResultToApiError())

    override fun createBooking(bookingParameter: BookingParameter): Single<SJAPIJourneyBooking> =
            getServiceAsync(TravelsApi::class.java)
                    .flatMap { it.createBooking(bookingParameter) }
                    .compose(transformResultToApiError())

    override fun getOptionsPlacements(priceToken: String): Single<OptionsPlacements> = getServiceAsync(TravelsApi::class.java)
            .flatMap { it.getOptionsPlacements(priceToken) }
            .compose(transformResultToApiError())

    override fun getOptions(priceToken: String): Single<SJAPIOptions> = getServiceAsync(TravelsApi::class.java)
            .flatMap { it.getOptions(priceToken) }
            .compose(transformResultToApiError())

    /**
     * The endpoint returns a PlacementResponse wrapper. After the Result has been unwrapped, only
     * its placements list is passed on to the caller.
     */
    override fun getPlacements(pricingToken: String): Single<List<Placement>> = getServiceAsync(TravelsApi::class.java)
            .flatMap { it.getPlacements(pricingToken) }
            .compose(transformResultToApiError())
            .map { it.placements }

    override fun getCompartmentProperties(compartmentPropertyToken: String): Single<CompartmentProperties> =
            getServiceAsync(TravelsApi::class.java)
                    .flatMap { it.getCompartmentProperties(compartmentPropertyToken) }
                    .compose(transformResultToApiError())

    override fun getLocations(cacheFile: File): Single<SJAPIStations> = getServiceAsync(TravelsApi::class.java)
            .flatMap { it.getLocations(cacheFile) }
            .compose(transformResultToApiError())

    /**
     * Locale.toString() yields the language tag in underscore form, for example language sv with
     * country SE gives "sv_SE". That string is sent as the language header.
     */
    override fun getTravelReferenceData(
            locale: Locale,
            cacheFile: File
    ): Single<TravelReferenceData> = getServiceAsync(TravelsApi::class.java)
            .flatMap { it.getTravelReferenceData(locale.toString(), cacheFile) }
            .compose(transformResultToApiError())

    /**
     * The public name changeDeparture maps to the createChangeDeparture endpoint. It posts the
     * parameter and parses the reply as a journey booking, the same type that createBooking
     * returns.
     */
    override fun changeDeparture(parameter: ChangeDepartureParameter): Single<SJAPIJourneyBooking> =
            getServiceAsync(TravelsApi::class.java)
                    .flatMap { it.createChangeDeparture(parameter) }
                    .compose(transformResultToApiError())

    internal interface CustomersApi {
        @GET("customers/{customerId}/details") fun getDetails(
                @Header("Cookie") cookies: String?,
                @Path("customerId") customerId: String
        ): Single<Result<SJAPICustomerDetails>>

        @GET("customers/{customerId}/loyalties/{loyaltyCardNumber}/summaries")
        fun getLoyaltyCardSummary(
                @Header("Cookie") cookies: String?,
                @Path("customerId") customerId: String,
                @Path("loyaltyCardNumber") loyaltyCardNumber: String
        ): Single<Result<List<SJAPILoyaltyCardSummary>>>

        @GET("customers/{customerId}/loyalties/{loyaltyCardNumber}")
        fun getLoyaltyCard(
                @Header("Cookie") cookies: String?,
                @Path("customerId") customerId: String,
                @Path("loyaltyCardNumber") loyaltyCardNumber: String
        ): Single<Result<SJAPILoyaltyCard>>

        // The path ends in a slash, and registerForLoyalty posts to the same path, including the
        // slash, to create a loyalty registration.
        @GET("customers/{customerId}/loyalties/")
        fun getLoyaltyCards(
                @Path("customerId") customerId: String
        ): Single<Result<SJAPILoyaltyCards>>

        @GET("customers/{customerId}/orderitems")
        fun getMultirideOrderItems(
                @Path("customerId") customerId: String,
                @Header("Cookie") cookies: String?,
                @QueryMap params: Map<String, String>
        ): Single<Result<ImmutableList<MultirideOrderItem>>>

        @GET("customers/{customerId}/orderitems")
        fun getTravelOrderItems(
                @Path("customerId") customerId: String,
                @QueryMap params: Map<String, String>
        ): Single<Result<ImmutableList<SJAPITravelOrderItem>>>

        @GET("customers/{customerId}/information")
        fun getCustomerInformation(
                @Header("Cookie") cookies: String?,
                @Path("customerId") customerId: String
        ): Single<Result<SJAPICustomer>>

        // Same endpoint as getCustomerInformation, but it returns a Retrofit Call so that
        // getCustomerInformationSync can run it on the calling thread. Its cookie parameter is
        // non-null.
        @GET("customers/{customerId}/information")
        fun getCustomerInformationCall(
                @Header("Cookie") cookies: String,
                @Path("customerId") customerId: String
        ): Call<SJAPICustomer>

        @PUT("customers/{customerId}/information")
        fun putCustomerInformation(
                @Path("customerId") customerId: String,
                @Body parameter: CustomerInformationParameter
        ): Single<Result<SJAPICustomer>>

        // Two overloads post to the same customers endpoint and differ only in the body type that
        // gets serialized. Each expects no response body, hence Result<Void>.
        @POST("customers")
        fun createCustomer(@Body parameter: CreateCustomerLegacyParameter): Single<Result<Void>>

        @POST("customers")
        fun createCustomer(@Body parameter: CreateCustomerParameter): Single<Result<Void>>

        @POST("customers/{customerId}/loyalties/{loyaltyCardNumber}/register")
        fun registerLoyaltyPoints(
                @Path("customerId") customerId: String,
                @Path("loyaltyCardNumber") loyaltyCardNumber: String,
                @Body parameter: RegisterLoyaltyPointsParameter
        ): Single<Result<Void>>

        // A DELETE with query parameters starts the password reset. encoded = true tells Retrofit
        // not to percent-encode the map again, so PasswordResetParameter.asQueryMap() has to
        // supply values that are already URL-encoded.
        @DELETE(value = "customers/password")
        fun createPasswordReset(
                @QueryMap(encoded = true) queryMap: @JvmSuppressWildcards Map<String, String>
        ): Single<Result<Void>>

        @POST("customers/{customerId}/loyalties/")
        fun registerForLoyalty(
                @Path("customerId") customerId: String,
                @Body parameter: RegisterForLoyaltyParameter
        ): Single<Result<Void>>

        @GET("customers/{customerId}/loyalties/{loyaltyCardNumber}/transactions")
        fun getLoyaltyTransactions(
                @Path("customerId") customerId: String,
                @Path("loyaltyCardNumber") loyaltyCardNumber: String,
                @Query("from") from: String,
                @Query("to") to: String
        ): Single<Result<ImmutableList<LoyaltyTransaction>>>

        @POST("customers/searchdata")
        fun getSearchData(@Body parameter: CustomerSearchDataParameter): Single<Result<CustomerSearchData>>
    }

    /**
     * A null sessionType leads to a null cookie, so the request is sent without a Cookie header.
     */
    override fun getDetails(sessionType: TokenSessionType?, customerId: String): Single<SJAPICustomerDetails> =
            getServiceAsync(CustomersApi::class.java).flatMap { it.getDetails(sessionType?.asCookieString, customerId) }
                    .compose(transformResultToApiError())

    /**
     * maybeBody() turns the Result into a Maybe of its body. onErrorComplete with the given
     * predicate is RxJava's way of turning matching errors into an empty completion, so errors
     * accepted by SJApiServiceGetLoyaltyCardSummaryClosure2 give an empty Maybe, while any other
     * error still propagates. No cookie is sent.
     */
    override fun getLoyaltyCardSummary(customerId: String, loyaltyCardNumber: String): Maybe<List<SJAPILoyaltyCardSummary>> =
            getServiceAsync(CustomersApi::class.java).flatMap { it.getLoyaltyCardSummary(null, customerId, loyaltyCardNumber) }
                    .to(maybeBody())
                    .onErrorComplete(SJApiServiceGetLoyaltyCardSummaryClosure2)

    /**
     * If the simulation supplies customer loyalties, that Single is used and the network request
     * is skipped. Otherwise the card is fetched without a cookie. Errors accepted by
     * SJApiServiceGetLoyaltyCardClosure2 end in an empty Maybe.
     */
    override fun getLoyaltyCard(customerId: String, loyaltyCardNumber: String): Maybe<SJAPILoyaltyCard> =
            getServiceAsync(CustomersApi::class.java).flatMap { service ->
                simulation.customerLoyalties()
                        ?: service.getLoyaltyCard(null, customerId, loyaltyCardNumber)
            }
                    .to(maybeBody())
                    .onErrorComplete(SJApiServiceGetLoyaltyCardClosure2)

    /**
     * When the token has no loyalty card number, the call returns Maybe.empty() without any
     * request. The elvis only applies in that case, because the let block always yields a Maybe.
     * With a number, the token's session cookie and customer id are used, the simulation is
     * checked first as in the other overload, and errors accepted by
     * SJApiServiceGetLoyaltyCardClosure4 complete empty.
     */
    override fun getLoyaltyCard(tokenInfo: LoggedInTokenInfo): Maybe<SJAPILoyaltyCard> =
            tokenInfo.loyaltyCardNumber
                    ?.let {
                        getServiceAsync(CustomersApi::class.java).flatMap { api ->
                            simulation.customerLoyalties() ?: api.getLoyaltyCard(
                                    tokenInfo.sessionType.asCookieString,
                                    tokenInfo.customer.id,
                                    it)
                        }
                                .to(maybeBody())
                                .onErrorComplete(SJApiServiceGetLoyaltyCardClosure4)
                    } ?: Maybe.empty()

    /**
     * Skips both the simulation and transformResultToApiError. The raw Result goes to
     * createLoyaltyCardInfo, which turns HTTP and network failures into LoyaltyCardInfo values
     * rather than errors.
     */
    override fun getLoyaltyCardInfo(customerId: String, loyaltyCardNumber: String): Single<LoyaltyCardInfo> =
            getServiceAsync(CustomersApi::class.java).flatMap {
                it.getLoyaltyCard(null, customerId, loyaltyCardNumber)
            }
                    .flatMap(::createLoyaltyCardInfo)

    /**
     * A missing loyalty card number is reported straight away as LoyaltyNotFound, without any
     * request. Otherwise the card is fetched with the token's cookie and customer id, and the
     * Result is classified by createLoyaltyCardInfo.
     */
    override fun getLoyaltyCardInfo(tokenInfo: LoggedInTokenInfo): Single<LoyaltyCardInfo> {
        val loyaltyCardNumber = tokenInfo.loyaltyCardNumber
                ?: return Single.just(LoyaltyCardInfo.LoyaltyNotFound)

        return getServiceAsync(CustomersApi::class.java).flatMap {
            it.getLoyaltyCard(
                tokenInfo.sessionType.asCookieString,
                tokenInfo.customer.id,
                loyaltyCardNumber)
        }
                .flatMap(::createLoyaltyCardInfo)
    }

    /**
     * Maps each outcome to a LoyaltyCardInfo and never returns a failing Single. A network failure
     * (isError) or a missing response gives OtherFailure. A 2xx response gives Success with the
     * card, or OtherFailure if the body is null. Any other status is converted with convertToError
     * and then checked for known error codes: LOYALTY_NOT_FOUND is tested first, then
     * LOYALTY_FETCH_FAILURE, and everything else is wrapped as Error with the exception.
     */
    private fun createLoyaltyCardInfo(result: Result<SJAPILoyaltyCard>): Single<LoyaltyCardInfo> {
        val response = result.response()
        val loyaltyCard = response?.body()

        return if (result.isError || response == null) {
            Single.just(LoyaltyCardInfo.OtherFailure)
        } else if (response.isSuccessful) {
            if (loyaltyCard == null) {
                Single.just(LoyaltyCardInfo.OtherFailure)
            } else {
                Single.just(LoyaltyCardInfo.Success(loyaltyCard))
            }
        } else {
            // The error is built only for non-2xx responses, because convertToError reads the
            // error body.
            val error = convertToError(response)
            when {
                ErrorUtils.hasAnyErrorCode(error, "LOYALTY_NOT_FOUND") ->
                        Single.just(LoyaltyCardInfo.LoyaltyNotFound)
                ErrorUtils.hasAnyErrorCode(error, "LOYALTY_FETCH_FAILURE") ->
                        Single.just(LoyaltyCardInfo.FetchFailure)
                else -> Single.just(LoyaltyCardInfo.Error(error))
            }
        }
    }

    /**
     * Fetches every loyalty card of the customer through the slash-terminated loyalties path, with
     * no cookie.
     */
    override fun getLoyaltyCards(customerId: String): Single<SJAPILoyaltyCards> =
            getServiceAsync(CustomersApi::class.java).flatMap { it.getLoyaltyCards(customerId) }
                    .compose(transformResultToApiError())

    /**
     * The parameter object supplies the query parameters, and a null token leads to a request
     * without a Cookie header.
     */
    override fun getMultirideOrderItems(
            customerId: String,
            parameter: MultirideOrderItemsParameter,
            token: TokenSessionType?
    ): Single<ImmutableList<MultirideOrderItem>> =
            getServiceAsync(CustomersApi::class.java).flatMap {
                it.getMultirideOrderItems(customerId, token?.asCookieString, parameter.asQueryMap())
            }
                    .compose(transformResultToApiError())

    override fun getTravelOrderItems(
            customerId: String,
            parameter: TravelOrderItemsParameter
    ): Single<ImmutableList<SJAPITravelOrderItem>> =
            getServiceAsync(CustomersApi::class.java).flatMap { it.getTravelOrderItems(customerId, parameter.asQueryMap()) }
                    .compose(transformResultToApiError())

    /**
     * Delegates to the id-and-session overload, so the simulation check and the error unwrapping
     * happen there.
     */
    override fun getCustomerInformation(token: LoggedInTokenInfo): Single<SJAPICustomer> =
            getCustomerInformation(token.customer.id, token.sessionType)

    /**
     * Blocks the calling thread in both branches. In the simulation branch, blockingGet waits for
     * the canned Single, and the !! throws NullPointerException if the Result has no response or
     * the response has no body. Otherwise the Call variant runs through execute from ApiService
     * with the token's cookie.
     */
    override fun getCustomerInformationSync(token: LoggedInTokenInfo): SJAPICustomer {
        val query = simulation.customerInfo()
        return if (query != null) {
            query.blockingGet().response()?.body()!!
        } else {
            execute(
                    getService(CustomersApi::class.java).getCustomerInformationCall(token.sessionType.asCookieString, token.customer.id)
            )
        }
    }

    /**
     * If the simulation returns a Single, that is used. Otherwise the network request is made,
     * with a Cookie header only when token is non-null. Both sources pass through the same
     * transformResultToApiError step.
     */
    override fun getCustomerInformation(
            customerId: String,
            token: TokenSessionType?
    ): Single<SJAPICustomer> = getServiceAsync(CustomersApi::class.java).flatMap { api: CustomersApi ->
        simulation.customerInfo()
                ?: api.getCustomerInformation(token?.asCookieString, customerId)
    }
    .compose(transformResultToApiError())

    override fun putCustomerInformation(
            customerId: String,
            parameter: CustomerInformationParameter
    ): Single<SJAPICustomer> =
            getServiceAsync(CustomersApi::class.java).flatMap { it.putCustomerInformation(customerId, parameter) }
                    .compose(transformResultToApiError())

    /**
     * completable() turns the Void Result into a Completable. The legacy and current overloads
     * differ only in the body type they send.
     */
    override fun createCustomer(parameter: CreateCustomerLegacyParameter): Completable =
            getServiceAsync(CustomersApi::class.java).flatMap { it.createCustomer(parameter) }
                    .to(completable())

    override fun createCustomer(parameter: CreateCustomerParameter): Completable =
            getServiceAsync(CustomersApi::class.java).flatMap { it.createCustomer(parameter) }
                    .to(completable())

    /**
     * The body is built inside flatMap, so it is created only once the Retrofit interface is
     * available. proofOfPurchase may be null and is passed on as it stands.
     */
    override fun registerLoyaltyPoints(
            customerId: String,
            loyaltyCardNumber: String,
            ticketNumber: String,
            proofOfPurchase: String?
    ): Completable =
            getServiceAsync(CustomersApi::class.java).flatMap {
                val parameter =
                        RegisterLoyaltyPointsParameter(ticketNumber, proofOfPurchase)
                it.registerLoyaltyPoints(customerId, loyaltyCardNumber, parameter)
            }.to(completable())

    override fun registerForLoyalty(
            customerId: String,
            parameter: RegisterForLoyaltyParameter
    ): Completable =
            getServiceAsync(CustomersApi::class.java).flatMap { it.registerForLoyalty(customerId, parameter) }
                    .to(completable())

    /**
     * The query map comes from PasswordResetParameter and is sent unencoded-by-Retrofit, as the
     * interface declares.
     */
    override fun createPasswordReset(parameter: PasswordResetParameter): Completable =
            getServiceAsync(CustomersApi::class.java).flatMap { it.createPasswordReset(parameter.asQueryMap()) }
                    .to(completable())

    /**
     * LocalDate.toString() gives ISO dates of the form yyyy-MM-dd for the from and to query
     * parameters. The two dates are passed in the order given, without any check that fromDate is
     * before toDate.
     */
    override fun getLoyaltyTransactions(
            customerId: String,
            loyaltyCardNumber: String,
            fromDate: LocalDate,
            toDate: LocalDate
    ): Single<ImmutableList<LoyaltyTransaction>> =
            getServiceAsync(CustomersApi::class.java).flatMap {
                it.getLoyaltyTransactions(customerId, loyaltyCardNumber, fromDate.toString(), toDate.toString())
            }
                    .compose(transformResultToApiError())

    /**
     * Here the Result is unwrapped inside the flatMap rather than after it. The observable outcome
     * is the same as in the other methods.
     */
    override fun createCustomerSearchData(parameter: CustomerSearchDataParameter): Single<CustomerSearchData> =
            getServiceAsync(CustomersApi::class.java)
                    .flatMap { it.getSearchData(parameter).compose(transformResultToApiError()) }

    /**
     * Discount booking, multi-ride search, consumer attribute and discount price endpoints. The
     * consumer attributes call takes its language and cache file through headers, in the same way
     * as the travel reference data.
     */
    internal interface DiscountsApi {
        @POST("discounts/bookings") fun createDiscountBooking(@Body parameter: BookDiscountParameter): Single<Result<SJAPIDiscountBooking>>
        @POST("discounts/searchmultirideticketdata") fun createSearchMultirideTicketData(@Body parameter: SearchMultirideTicketDataParameter): Single<Result<SearchMultirideTicketData>>
        @GET("discounts/discountreferencedata/consumerattributes/") fun getDiscountConsumerAttributes(@Header("X-api.sj.se-language") language: String, @Header("X-CacheFile") cacheFile: File?): Single<Result<DiscountConsumerAttributes>>
        @GET("discounts/{token}/prices/{startDate}") fun getDiscountPrices(@Path("token") token: String, @Path("startDate") startDate: String): Single<Result<SJAPIDiscountPrices>>
    }

    /**
     * cacheFile may be null, in which case no X-CacheFile header is sent. The language is
     * Locale.toString(), for example "sv_SE".
     */
    override fun getDiscountConsumerAttributes(
            locale: Locale,
            cacheFile: File?
    ): Single<DiscountConsumerAttributes> = getServiceAsync(DiscountsApi::class.java).flatMap { it.getDiscountConsumerAttributes(locale.toString(), cacheFile) }
            .compose(transformResultToApiError())

    override fun createSearchMultirideTicketData(parameter: SearchMultirideTicketDataParameter): Single<SearchMultirideTicketData> =
            getServiceAsync(DiscountsApi::class.java).flatMap { it.createSearchMultirideTicketData(parameter) }
                    .compose(transformResultToApiError())

    /**
     * The start date is put into the URL path as an ISO yyyy-MM-dd string, after the discount
     * search token.
     */
    override fun getDiscountPrices(discountSearchToken: String, startDate: LocalDate): Single<SJAPIDiscountPrices> =
            getServiceAsync(DiscountsApi::class.java).flatMap { it.getDiscountPrices(discountSearchToken, startDate.toString()) }
                    .compose(transformResultToApiError())

    override fun createDiscountBooking(discountBookingParameter: BookDiscountParameter): Single<SJAPIDiscountBooking> =
            getServiceAsync(DiscountsApi::class.java).flatMap {
                it.createDiscountBooking(discountBookingParameter) }
                    .compose(transformResultToApiError())

    /**
     * Order endpoints keyed by a cart token in the path. Cart tokens are created and unlocked
     * through the carttokens paths, and every other call reads or changes the order behind an
     * existing token.
     */
    internal interface OrdersApi {
        @POST("orders/carttokens") fun createLockedCartToken(@Body cartTokenParameter: CartTokenParameter): Single<Result<SJAPICartToken>>
        @POST("orders/{token}/departurechanges") fun departureChanges(@Path("token") cartToken: String, @Body orderChangesParameter: OrderChangesParameter): Single<Result<DepartureChanges>>
        @GET("orders/{token}/properties/immediatedistributions") fun getImmediateDistributions(@Path("token") cartToken: String): Single<Result<SJAPIImmediateDistributions>>
        @GET("orders/{token}/lastupdatedtime") fun getLastUpdatedTime(@Path("token") cartToken: String): Single<Result<FlattenedDateTime>>
        @GET("orders/{token}/properties/multirides/") fun getMultirideProperties(@Path("token") cartToken: String): Single<Result<SJAPIMultirideProperties>>
        @GET("orders/{token}") fun getOrder(@Path("token") cartToken: String): Single<Result<SJAPIOrder>>
        @GET("orders/{token}/history/payments") fun getOrderHistoryPayments(@Path("token") cartToken: String): Single<Result<OrderHistoryPayments>>
        // Same URL as getOrder. Only the declared result type, Sourced<SJAPIOrder>, differs, so
        // the converter decides how the body is wrapped.
        @GET("orders/{token}") fun getOrderWithSource(@Path("token") cartToken: String
        ): Single<Result<Sourced<SJAPIOrder>>>

        @GET("orders/{token}/properties/rebookprices/{serviceGroupId}") fun getRebookPrices(@Path("token") cartToken: String, @Path("serviceGroupId") serviceGroupId: String
        ): Single<Result<RebookPrices>>

        @GET("orders/{token}/properties/rebuyprices") fun getRebuyPrices(@Path("token") cartToken: String): Single<Result<RebuyPrices>>
        @GET("orders/{token}/properties/services") fun getServices(@Path("token") cartToken: String): Single<Result<Services>>

        @GET("orders/{token}/properties/ticketcodes")
        fun getTicketCodes(
                @Path("token") cartToken: String,
                @Query("mobileDeviceId") mobileDeviceId: String
        ): Single<Result<TicketBarcodes>>

        // ticketNumber is sent as one ticketNumber parameter per element. The Boolean is written
        // as "true" or "false".
        @GET("orders/{token}/properties/ticketcodes")
        fun getTicketCodes(
                @Path("token") cartToken: String,
                @Query("mobileDeviceId") mobileDeviceId: String,
                @Query("ticketNumber") ticketNumber: List<@JvmSuppressWildcards String>,
                @Query("allowedToSwitchMobileDevice") allowedToSwitchMobileDevice: Boolean
        ): Single<Result<TicketBarcodes>>

        @GET("orders/{token}/properties/tickettexts") fun getTicketTexts(@Path("token") cartToken: String): Single<Result<TicketTexts>>
        @PUT("orders/{token}/properties/immediatedistributions") fun putImmediateDistributions(@Path("token") cartToken: String, @Body parameter: SJAPIImmediateDistributionsParameter): Single<Result<SJAPIImmediateDistributions>>
        @POST("orders/{token}/rebookchanges") fun rebookChanges(@Path("token") cartToken: String, @Body orderChangesParameter: OrderChangesParameter): Single<Result<RebookChanges>>
        @POST("orders/{token}/rebuychanges") fun rebuyChanges(@Path("token") cartToken: String, @Body orderChangesParameter: OrderChangesParameter): Single<Result<RebuyChanges>>
        // The rollback flag is sent as a query parameter, and the reply is parsed as a cart token.
        @DELETE("orders/carttokens/{carttoken}") fun unlockCartToken(@Path("carttoken") cartToken: String, @Query("rollback") rollBack: Boolean): Single<Result<SJAPICartToken>>
    }

    override fun getOrder(cartToken: String): Single<SJAPIOrder> =
            getServiceAsync(OrdersApi::class.java).flatMap { it.getOrder(cartToken) }
                    .compose(transformResultToApiError())

    override fun getOrderWithSource(cartToken: String): Single<Sourced<SJAPIOrder>> =
            getServiceAsync(OrdersApi::class.java).flatMap {
                it.getOrderWithSource(cartToken) }
                    .compose(transformResultToApiError())

    override fun changeDepartureChanges(cartToken: String, orderChangesParameter: OrderChangesParameter): Single<DepartureChanges> =
            getServiceAsync(OrdersApi::class.java).flatMap {
                it.departureChanges(cartToken, orderChangesParameter) }
                    .compose(transformResultToApiError())

    override fun rebookChanges(cartToken: String, orderChangesParameter: OrderChangesParameter): Single<RebookChanges> =
            getServiceAsync(OrdersApi::class.java).flatMap {
                it.rebookChanges(cartToken, orderChangesParameter) }
                    .compose(transformResultToApiError())

    override fun rebuyChanges(cartToken: String, orderChangesParameter: OrderChangesParameter): Single<RebuyChanges> =
            getServiceAsync(OrdersApi::class.java).flatMap {
                it.rebuyChanges(cartToken, orderChangesParameter) }
                    .compose(transformResultToApiError())

    /**
     * observeOn(Schedulers.io()) comes before flatMap, so the lambda, and with it the first
     * mDeviceId.get(), runs on an IO thread. The Dagger Lazy may have to compute the id on that
     * first access.
     */
    override fun getTicketCodes(cartToken: String): Single<TicketBarcodes> =
            getServiceAsync(OrdersApi::class.java)
                    .observeOn(Schedulers.io())
                    .flatMap { api -> api.getTicketCodes(cartToken, mDeviceId.get()) }
                    .compose(transformResultToApiError())

    /**
     * Like the single-argument overload, the device id is read on the IO scheduler. In addition,
     * the chosen ticket numbers and the device-switch flag are sent.
     */
    override fun getTicketCodes(cartToken: String, ticketNumber: List<String>, allowedToSwitchMobileDevice: Boolean): Single<TicketBarcodes> =
            getServiceAsync(OrdersApi::class.java)
                    .observeOn(Schedulers.io())
                    .flatMap {
                        it.getTicketCodes(cartToken, mDeviceId.get(), ticketNumber, allowedToSwitchMobileDevice)
                    }.compose(transformResultToApiError())

    /**
     * Switches to the IO scheduler before calling the endpoint, as the ticket-code calls do,
     * although no Lazy value is read here.
     */
    override fun getMultirideProperties(cartToken: String): Single<SJAPIMultirideProperties> =
            getServiceAsync(OrdersApi::class.java).observeOn(Schedulers.io()).flatMap { it.getMultirideProperties(cartToken) }
                    .compose(transformResultToApiError())

    override fun getRebuyPrices(cartToken: String): Single<RebuyPrices> =
            getServiceAsync(OrdersApi::class.java).flatMap { it.getRebuyPrices(cartToken) }
                    .compose(transformResultToApiError())

    override fun getRebookPrices(cartToken: String, serviceGroupId: String): Single<RebookPrices> =
            getServiceAsync(OrdersApi::class.java).flatMap { it.getRebookPrices(cartToken, serviceGroupId) }
                    .compose(transformResultToApiError())

    override fun getImmediateDistributions(cartToken: String): Single<SJAPIImmediateDistributions> =
            getServiceAsync(OrdersApi::class.java).flatMap { it.getImmediateDistributions(cartToken) }
                    .compose(transformResultToApiError())

    override fun putImmediateDistributions(cartToken: String, parameter: SJAPIImmediateDistributionsParameter): Single<SJAPIImmediateDistributions> =
            getServiceAsync(OrdersApi::class.java).flatMap { api ->
                api.putImmediateDistributions(cartToken, parameter)
            }
                    .compose(transformResultToApiError())

    override fun getTicketTexts(cartToken: String): Single<TicketTexts> =
            getServiceAsync(OrdersApi::class.java).flatMap { it.getTicketTexts(cartToken) }
                    .compose(transformResultToApiError())

    override fun getServices(cartToken: String): Single<Services> =
            getServiceAsync(OrdersApi::class.java).flatMap { it.getServices(cartToken) }
                    .compose(transformResultToApiError())

    override fun getOrderHistoryPayments(cartToken: String): Single<OrderHistoryPayments> =
            getServiceAsync(OrdersApi::class.java).flatMap { it.getOrderHistoryPayments(cartToken) }
                    .compose(transformResultToApiError())

    /**
     * After the FlattenedDateTime has been unwrapped, it is mapped to an Instant by
     * SJApiServiceGetLastUpdatedTimeClosure2.
     */
    override fun getLastUpdatedTime(cartToken: String): Single<Instant> =
            getServiceAsync(OrdersApi::class.java).flatMap { it.getLastUpdatedTime(cartToken) }
                    .compose(transformResultToApiError())
                    .map(SJApiServiceGetLastUpdatedTimeClosure2)

    /**
     * The public name createCartToken maps to the createLockedCartToken endpoint, which posts the
     * parameter to orders/carttokens.
     */
    override fun createCartToken(cartTokenParameter: CartTokenParameter): Single<SJAPICartToken> =
            getServiceAsync(OrdersApi::class.java).flatMap { it.createLockedCartToken(cartTokenParameter) }
                    .compose(transformResultToApiError())

    /**
     * Sends DELETE on the cart token with the rollback flag as a query parameter, and returns the
     * cart token that the server sends back.
     */
    override fun unlockCartToken(cartToken: String, rollBack: Boolean): Single<SJAPICartToken> =
            getServiceAsync(OrdersApi::class.java)
                    .flatMap {
                        it.unlockCartToken(cartToken, rollBack) }
                    .compose(transformResultToApiError())

    /**
     * Payment endpoints. The two confirmation methods share one URL and differ only in the
     * response type that the body is parsed into, regular or Swish. Both need an explicit Referer
     * header.
     */
    internal interface PaymentApi {
        @POST("payment/confirmations/{token}") fun createRegularPaymentConfirmation(
                @Path("token") cartToken: String,
                @Body parameter: PaymentConfirmationParameter,
                @Header("Referer") referer: String
        ): Single<Result<RegularPaymentConfirmation>>

        @POST("payment/confirmations/{token}") fun createSwishPaymentConfirmation(
                @Path("token") cartToken: String,
                @Body parameter: PaymentConfirmationParameter,
                @Header("Referer") referer: String
        ): Single<Result<SwishPaymentConfirmation>>

        @DELETE("payment/confirmations/pending/{paymentResultToken}") fun deletePendingPaymentConfirmation(
                @Path("paymentResultToken") paymentResultToken: String
        ): Single<Result<PendingPaymentConfirmation>>

        @GET("payment/orderdetails/{token}") fun getPaymentOrder(@Path("token") cartToken: String
        ): Single<Result<PaymentOrder>>

        @GET("payment/confirmations/{token}/results/{paymentResultToken}") fun getPaymentResults(
                @Path("token") cartToken: String,
                @Path("paymentResultToken") paymentResultToken: String
        ): Single<Result<PaymentResult>>

        @GET("payment/confirmations/pending/{paymentResultToken}") fun getPendingPaymentConfirmation(
                @Path("paymentResultToken") paymentResultToken: String
        ): Single<Result<PendingPaymentConfirmation>>

        @GET("payment/rules/{token}") fun getRules(@Path("token") cartToken: String): Single<Result<PaymentRules>>
        @PUT("payment/orderdetails/{token}") fun updateOrder(@Path("token") cartToken: String, @Body parameter: PaymentOrderParameter): Single<Result<PaymentOrder>>
    }

    override fun getPaymentOrder(cartToken: String): Single<PaymentOrder> =
            getServiceAsync(PaymentApi::class.java).flatMap { it.getPaymentOrder(cartToken) }
                    .compose(transformResultToApiError())

    override fun getPaymentRules(cartToken: String): Single<PaymentRules> =
            getServiceAsync(PaymentApi::class.java).flatMap { it.getRules(cartToken) }
                    .compose(transformResultToApiError())

    /**
     * paymentReferer is read inside the flatMap, so the environment's current API URL is resolved
     * for each request.
     */
    override fun createRegularPaymentConfirmation(
            cartToken: String,
            parameter: PaymentConfirmationParameter
    ): Single<RegularPaymentConfirmation> =
            getServiceAsync(PaymentApi::class.java).flatMap { api: PaymentApi ->
                api.createRegularPaymentConfirmation(cartToken, parameter, paymentReferer)
            }
                    .compose(transformResultToApiError())

    override fun createSwishPaymentConfirmation(
            cartToken: String,
            parameter: PaymentConfirmationParameter
    ): Single<SwishPaymentConfirmation> =
            getServiceAsync(PaymentApi::class.java).flatMap { api: PaymentApi ->
                api.createSwishPaymentConfirmation(cartToken, parameter, paymentReferer)
            }
                    .compose(transformResultToApiError())

    override fun getPaymentResults(
            cartToken: String,
            paymentResultToken: String
    ): Single<PaymentResult> =
            getServiceAsync(PaymentApi::class.java).flatMap { it.getPaymentResults(cartToken, paymentResultToken) }
                    .compose(transformResultToApiError())

    /**
     * The parameter goes through convertNullNameToSpace before it is sent, so no consumer or
     * contact name reaches the server with a null first or last name.
     */
    override fun updatePaymentOrder(cartToken: String, parameter: PaymentOrderParameter): Single<PaymentOrder> =
            getServiceAsync(PaymentApi::class.java)
                    .flatMap { api: PaymentApi -> api.updateOrder(cartToken, convertNullNameToSpace(parameter)) }
                    .compose(transformResultToApiError())

    override fun getPendingPaymentConfirmation(paymentResultToken: String): Single<PendingPaymentConfirmation> =
            getServiceAsync(PaymentApi::class.java).flatMap { it.getPendingPaymentConfirmation(paymentResultToken) }
                    .compose(transformResultToApiError())

    override fun deletePendingPaymentConfirmation(pendingPaymentToken: String): Single<PendingPaymentConfirmation> =
            getServiceAsync(PaymentApi::class.java).flatMap { it.deletePendingPaymentConfirmation(pendingPaymentToken) }
                    .compose(transformResultToApiError())

    /**
     * Builds a new PaymentOrderParameter in which every consumer name and the contact person name
     * have their null parts replaced by a single space. For example, a name with first "A" and
     * last null becomes first "A", last " ", and a null name becomes Name(" ", " "). The invoice
     * reference is passed on unchanged, and the consumer order is kept.
     */
    internal fun convertNullNameToSpace(original: PaymentOrderParameter): PaymentOrderParameter {
        val newConsumers = original.consumers
                .map { consumer ->
                    consumer.withNewName(consumer.personName.withSingleSpaceInsteadOfNull())
                }
                .toList()

        val contactInformation = original.contactInformation
                .copy(personName = original.contactInformation.personName.withSingleSpaceInsteadOfNull())

        return PaymentOrderParameter(newConsumers, contactInformation, original.invoiceReference)
    }

    /**
     * Private helper for convertNullNameToSpace. It copies the name with a blank in place of each
     * null field and builds a fully blank name when the receiver itself is null.
     */
    private fun Name?.withSingleSpaceInsteadOfNull(): Name = this?.copy(first = first ?: " ",
            last = last ?: " ") ?: Name(" ", " ")

    /**
     * Token and session endpoints. Where both a blocking and a reactive form are needed, the same
     * URL is declared with a Call or suspend variant. The v3 sessions calls put the JWT in the
     * path and carry the anonymous session in a Cookie header.
     */
    internal interface SecurityApi {
        @GET("security/token") fun createTokenCall(
                @Query("name") applicationName: String,
                @Query("password") password: String,
                @Query("referer") referer: String
        ): Call<AnonymousTokenInfo>

        // A suspend function in a Retrofit interface returns the parsed body directly. A non-2xx
        // response throws Retrofit's HttpException instead of returning a Result.
        @GET("security/token") suspend fun createToken(
                @Query("name") applicationName: String,
                @Query("password") password: String,
                @Query("referer") referer: String): AnonymousTokenInfo

        // referer has a default value, which the Kotlin caller createAdToken relies on by leaving
        // it out. adUserSignature is sent as the user query parameter.
        @GET("security/token") fun createAdToken(
                @Query("name") applicationName: String,
                @Query("user") adUserSignature: String,
                @Query("password") password: String,
                @Query("referer") referer: String = "sj.se"
        ): Single<Result<AnonymousTokenInfo>>

        @POST("security/usertoken") fun signInWithoutMultiFactor(@Body parameter: UserTokenParameter): Single<Result<LoggedInTokenInfo>>
        @POST("security/mfatoken") fun beginMultiFactorSignIn(@Body parameter: UserTokenParameter): Single<Result<MultiFactorAuthInfo>>
        @POST("security/{mfaToken}/usertoken") fun finalizeMultiFactorSignIn(@Path("mfaToken") mfaToken: String, @Body parameter: MultiFactorUserTokenParameter): Single<Result<LoggedInTokenInfo>>
        @PUT("security/{mfaToken}/mobilephonenumber") fun changeOrAddMultiFactorMobilePhoneNumber(@Path("mfaToken") mfaToken: String, @Body parameter: SetMultiFactorPhoneParameter): Single<Result<MultiFactorAuthInfo>>
        @POST("security/{mfaToken}/onetimepassword") fun confirmMultiFactorMobilePhoneNumberOrRequestNewCode(@Path("mfaToken") mfaToken: String): Single<Result<MultiFactorAuthInfo>>

        // Returns a Call for createUserTokenSync. The Cookie header is required here and carries
        // the existing session.
        @POST("security/usertoken") fun createUserTokenCall(@Header("Cookie") cookies: String, @Body parameter: UserTokenParameter): Call<LoggedInTokenInfo>

        @POST("security/sessions/v3/{jwt}") suspend fun createUserTokenFromMSALToken(
                @Path("jwt") jwt: String,
                @Header("Cookie") anonymousSessionCookie: String): LoggedInTokenInfo

        @POST("security/sessions/v3/{jwt}") fun createUserTokenFromMSALTokenCall(
                @Path("jwt") jwt: String,
                @Header("Cookie") anonymousSessionCookie: String): Call<LoggedInTokenInfo>

        @DELETE("security/usertoken") fun deleteUserToken(@Header("Cookie") cookies: String?): Single<Result<Void>>
        @GET("security/currenttoken") fun getCurrentToken(@Header("Cookie") cookies: String?): Call<LoggedInTokenInfo>
        @POST("security/securetoken") fun createPendingSecureToken(): Single<Result<BankIDLoginSessionTokens>>
        @GET("security/securetoken/pending/{pendingSecureToken}") fun getPendingSecureToken(
                @Path("pendingSecureToken") collectToken: String,
                @Header("Cookie") cookies: String
        ): Single<Result<SecureTokenInfo>>

        @DELETE("security/securetoken/pending/{pendingSecureToken}") fun deletePendingSecureToken(
                @Path("pendingSecureToken") collectToken: String,
                @Header("Cookie") cookies: String
        ): Single<Result<Void>>
    }

    /**
     * Runs on the calling thread. It requests an anonymous token with the shared application name,
     * the environment's API password and the fixed referer from SecurityApiService, and execute
     * from ApiService returns the parsed body.
     */
    override fun createTokenSync(): AnonymousTokenInfo {
        return execute(
                getService(SecurityApi::class.java).createTokenCall(
                        SecurityApiService.APPLICATION_NAME,
                        environment.sjApiPassword,
                        SecurityApiService.REFERER
                )
        )
    }

    /**
     * The coroutine version of createTokenSync, with the same three query values. Failures surface
     * as exceptions from the suspend call.
     */
    override suspend fun createToken(): AnonymousTokenInfo =
            getService(SecurityApi::class.java).createToken(SecurityApiService.APPLICATION_NAME, environment.sjApiPassword, SecurityApiService.REFERER)

    /**
     * The AD user and password come from the caller, while the application name is fixed and the
     * referer takes the interface default.
     */
    override fun createAdToken(adName: String, password: String): Single<AnonymousTokenInfo> =
            getServiceAsync(SecurityApi::class.java).flatMap { api ->
                api.createAdToken(SecurityApiService.APPLICATION_NAME, adName, password) }
                    .compose(transformResultToApiError())

    override fun signInWithoutMultiFactor(parameter: UserTokenParameter): Single<LoggedInTokenInfo> =
            getServiceAsync(SecurityApi::class.java).flatMap { it.signInWithoutMultiFactor(parameter) }
                    .compose(transformResultToApiError())

    /**
     * The simulation receives the username and password from the parameter. When it returns null,
     * the full parameter is posted to the mfatoken endpoint, which starts the second-factor flow.
     */
    override fun beginMultiFactorSignIn(parameter: UserTokenParameter): Single<MultiFactorAuthInfo> =
            getServiceAsync(SecurityApi::class.java).flatMap { api ->
                simulation.beginMultiFactorSignIn(parameter.username, parameter.password)
                    ?: api.beginMultiFactorSignIn(parameter)
            }
                    .compose(transformResultToApiError())

    /**
     * A null one-time password is turned into an empty string for both the simulation and the
     * request body, so the server always receives a password field.
     */
    override fun finalizeMultiFactorSignIn(mfaToken: String, oneTimePassword: String?): Single<LoggedInTokenInfo> =
            getServiceAsync(SecurityApi::class.java).flatMap { api ->
                simulation.finalizeMultiFactorSignIn(oneTimePassword.orEmpty())
                    ?:api.finalizeMultiFactorSignIn(mfaToken, MultiFactorUserTokenParameter(oneTimePassword.orEmpty()))
            }
                    .compose(transformResultToApiError())

    /**
     * The simulation sees only the phone number. The real call wraps the number in
     * SetMultiFactorPhoneParameter and puts it to the MFA token's path.
     */
    override fun changeOrAddMultiFactorMobilePhoneNumber(mfaToken: String, mobilePhone: String): Single<MultiFactorAuthInfo> =
            getServiceAsync(SecurityApi::class.java).flatMap { api ->
                simulation.editMultiFactorMobilePhone(mobilePhone)
                        ?: api.changeOrAddMultiFactorMobilePhoneNumber(mfaToken, SetMultiFactorPhoneParameter(mobilePhone))
            }
                    .compose(transformResultToApiError())

    /**
     * Takes no body. Posting to the token's onetimepassword path is used both to confirm a phone
     * number and to ask for a new code, and the simulation is consulted first as in the other
     * multi-factor calls.
     */
    override fun confirmMultiFactorMobilePhoneNumberOrRequestNewCode(mfaToken: String): Single<MultiFactorAuthInfo> =
            getServiceAsync(SecurityApi::class.java).flatMap { api ->
                simulation.confirmMultiFactorMobilePhoneOrRequestNewCode()
                        ?: api.confirmMultiFactorMobilePhoneNumberOrRequestNewCode(mfaToken)
            }
                    .compose(transformResultToApiError())

    /**
     * Blocking: it runs the usertoken Call through execute with the current session's cookie and
     * returns the logged-in token.
     */
    override fun createUserTokenSync(token: TokenSessionType, parameter: UserTokenParameter): LoggedInTokenInfo {
        return execute(getService(SecurityApi::class.java).createUserTokenCall(token.asCookieString, parameter))
    }

    /**
     * Suspends until the server trades the JWT for a logged-in token. Only the anonymous token's
     * session cookie is sent with it.
     */
    override suspend fun signInUsingMSALToken(jwt: String, anonymousSessionCookie: AnonymousTokenInfo): LoggedInTokenInfo =
            getService(SecurityApi::class.java).createUserTokenFromMSALToken(
                    jwt,
                    anonymousSessionCookie.sessionType.asCookieString)

    /**
     * Despite the Sync suffix, it only builds and returns the Call without running it, so the
     * caller decides whether to execute or enqueue it.
     */
    override fun signInUsingMSALTokenSync(jwt: String, anonymousSessionCookie: AnonymousTokenInfo): Call<LoggedInTokenInfo> =
            getService(SecurityApi::class.java).createUserTokenFromMSALTokenCall(
                    jwt,
                    anonymousSessionCookie.sessionType.asCookieString)

    /**
     * A null token sends the DELETE without a Cookie header. The Completable finishes once the
     * Void Result has been handled by completable().
     */
    override fun deleteUserToken(token: TokenSessionType?): Completable =
            getServiceAsync(SecurityApi::class.java).flatMap { it.deleteUserToken(token?.asCookieString) }
                    .to(completable())

    /**
     * Blocking read of the current token through execute. A null session sends no Cookie header.
     */
    override fun getCurrentTokenSync(token: TokenSessionType?): LoggedInTokenInfo =
            execute(getService(SecurityApi::class.java).getCurrentToken(token?.asCookieString))

    override fun createPendingSecureToken(): Single<BankIDLoginSessionTokens> =
            getServiceAsync(SecurityApi::class.java).flatMap { it.createPendingSecureToken() }
                    .compose(transformResultToApiError())

    /**
     * Polls a pending secure-token login by its collect token, with the session cookie required.
     */
    override fun getPendingSecureToken(collectToken: String, token: TokenSessionType): Single<SecureTokenInfo> =
            getServiceAsync(SecurityApi::class.java).flatMap {
                it.getPendingSecureToken(collectToken, token.asCookieString)
            }
                    .compose(transformResultToApiError())

    /**
     * Returns Single<Void> rather than a Completable, so a success emits the unwrapped Void value
     * produced by transformResultToApiError.
     */
    override fun deletePendingSecureToken(collectToken: String, token: TokenSessionType): Single<Void> =
            getServiceAsync(SecurityApi::class.java).flatMap {
                it.deletePendingSecureToken(collectToken, token.asCookieString)
            }
                    .compose(transformResultToApiError())

    /**
     * The leading slash makes Retrofit resolve this path against the host of the base URL and drop
     * the base URL's own path.
     */
    internal interface ServletsApi {
        @POST("/apps/sj/servlet/email") fun sendConfirmationEmails(@Body parameter: ConfirmationEmailsParameter): Single<Result<Void>>
    }

    /**
     * The servlet is called only when environment.sjApiVersion is below 16. For higher versions
     * the method completes at once and sends nothing, so callers still get a Completable that
     * succeeds.
     */
    override fun sendConfirmationEmails(parameter: ConfirmationEmailsParameter): Completable {
        return if (environment.sjApiVersion < 16) {
            getServiceAsync(ServletsApi::class.java).flatMap { it.sendConfirmationEmails(parameter) }.to(completable())
        } else {
            Completable.complete()
        }
    }

    /**
     * Transport lookup, seat listing and seat reservation endpoints. Unlike the other nested
     * interfaces, this one has no internal modifier.
     */
    interface TransportsApi {
        @GET("transports") fun getTransport(
                @Query("transportId") transportId: String,
                @Query("departureLocation") departureLocation: String,
                @Query("departureTime") departureTime: String,
                @Query("producerCode") producerCode: String
        ): Single<Result<SJAPITransport>>

        @GET("transports/{transportToken}/seats") fun getTransportSeats(
                @Path("transportToken") transportToken: String,
                @Query("carriageId") carriageId: String?,
                @Query("consumerCategories") consumerCategories: List<@JvmSuppressWildcards String>,
                @Query("arrivalLocation") arrivalLocation: String?,
                @Query("classType") classType: String?,
                @Query("characteristic") characteristic: String?,
                @Query("orientation") orientation: String?
        ): Single<Result<TransportSeats>>

        @POST("transports/{transportToken}/reservations") fun createTransportReservation(
                @Path("transportToken") transportToken: String,
                @Body parameter: TransportReservationParameter
        ): Single<Result<TransportReservation>>

        @DELETE("transports/{transportToken}/reservations/{reservationId}") fun deleteTransportReservation(
                @Path("transportToken") transportToken: String,
                @Path("reservationId") reservationId: String
        ): Single<Result<Void>>
    }

    /**
     * The departure time is formatted with TRANSPORTS_DATE_FORMATTER before being sent. The body
     * is turned into a Maybe, mapped through SJApiServiceGetTransportClosure2 into a Transport,
     * and errors accepted by SJApiServiceGetTransportClosure3 end as an empty Maybe.
     */
    override fun getTransport(parameter: TransportParameter): Maybe<Transport> {
        return getServiceAsync(TransportsApi::class.java).flatMap {
            it.getTransport(parameter.transportId(), parameter.departureLocationId(), parameter.departureTime().format(TRANSPORTS_DATE_FORMATTER), parameter.producer())
        }
                .to(maybeBody())
                .flatMap(SJApiServiceGetTransportClosure2)
                .onErrorComplete(SJApiServiceGetTransportClosure3)
    }

    /**
     * All seat filters are taken from the parameter object, and arrivalLocation is dereferenced
     * for its id, so it has to be present.
     */
    override fun getTransportSeats(parameter: TransportSeatsParameter): Single<TransportSeats> =
            getServiceAsync(TransportsApi::class.java).flatMap { it.getTransportSeats(parameter.transportToken, parameter.carriageId, parameter.consumerCategories, parameter.arrivalLocation.id, parameter.classType, parameter.characteristic, parameter.orientation) }
                    .compose(transformResultToApiError())

    override fun createTransportReservation(transportToken: String, parameter: TransportReservationParameter): Single<TransportReservation> =
            getServiceAsync(TransportsApi::class.java).flatMap { it.createTransportReservation(transportToken, parameter) }
                    .compose(transformResultToApiError())

    /**
     * completable() turns the Void result of the reservation DELETE into a Completable.
     */
    override fun deleteTransportReservation(transportToken: String, reservationId: String): Completable =
            getServiceAsync(TransportsApi::class.java).flatMap { it.deleteTransportReservation(transportToken, reservationId) }
                    .to(completable())

    internal interface RulesApi {
        @GET("rules/information") fun getInformationRules(@Header("X-CacheFile") cacheFile: File?): Single<Result<SJAPIInformationRules>>
    }

    /**
     * A null cache file means no X-CacheFile header is sent.
     */
    override fun getInformationRules(cacheFile: File?): Single<SJAPIInformationRules> =
            getServiceAsync(RulesApi::class.java).flatMap { it.getInformationRules(cacheFile) }
                    .compose(transformResultToApiError())

    internal interface FileDownloadApi {
        // @Url replaces the base URL with the full URL given at call time. The fixed Cache-Control
        // header asks intermediaries not to serve or store a cached copy, while If-Modified-Since
        // lets the server answer that nothing has changed.
        @GET
        @Headers("Cache-Control: no-cache, no-store")
        fun downloadFile(
                @Url url: String,
                @Header("If-Modified-Since") ifModifiedSince: String?
        ): Single<Result<ResponseBody>>
    }

    /**
     * Returns a Maybe: a File on success, or empty when maybeBody() yields no body. Success and
     * failure are both reported, with the URL and target, through SJApiServiceDownloadFileClosure3
     * and SJApiServiceDownloadFileClosure4, and ensureObserveOnMain is applied last, so it sets
     * the thread on which the subscriber is notified.
     */
    override fun downloadFile(url: HttpUrl, outputFile: File): Maybe<File> {
        // Written to a sibling file first and moved into place once complete
        val tempDestination = outputFile.resolveSibling("${outputFile.name}.download")

        // observeOnIO is applied before the request is built and again before the body is handed
        // to the closure that writes to tempDestination and outputFile, so that closure runs on
        // whatever scheduler observeOnIO selects, not on the network callback thread.
        return getServiceAsync(FileDownloadApi::class.java)
                .observeOnIO()
                .flatMap {
                    // The If-Modified-Since value is the target file's last-modified time in UTC,
                    // in RFC 1123 form. File.lastModified() returns 0 when the file does not
                    // exist, so a first download sends the epoch instant, and any server copy then
                    // counts as newer.
                    it.downloadFile(
                            url.toString(),
                            DateTimeFormatter.RFC_1123_DATE_TIME.format(
                                    Instant.ofEpochMilli(outputFile.lastModified()).atOffset(ZoneOffset.UTC)))
                }
                .flatMapMaybe { result ->
                    result
                            .toSingle()
                            .to(maybeBody<ResponseBody>())
                            .observeOnIO()
                            .flatMap(SJApiServiceDownloadFileInvokeInlinedMapNullableClosure2x1<ResponseBody, File>(tempDestination, outputFile))
                }
                .doOnSuccess(SJApiServiceDownloadFileClosure3(url, outputFile))
                .doOnError(SJApiServiceDownloadFileClosure4(url, outputFile))
                .ensureObserveOnMain()
    }

    /**
     * Holds only the time format used for transport lookups.
     */
    companion object {

        /**
         * Prints the year without padding, then month, day, a hyphen, hour and minute, each as two
         * digits. Month 3, day 5 at 07:09 therefore ends in 0305-0709, straight after the year
         * digits. No seconds or zone are written, so the server receives local time at minute
         * precision.
         */
        internal val TRANSPORTS_DATE_FORMATTER = DateTimeFormatterBuilder()
                .appendValue(ChronoField.YEAR)
                .appendValue(ChronoField.MONTH_OF_YEAR, 2)
                .appendValue(ChronoField.DAY_OF_MONTH, 2)
                .appendLiteral('-')
                .appendValue(ChronoField.HOUR_OF_DAY, 2)
                .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
                .toFormatter()
    }
}
