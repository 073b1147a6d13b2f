/*
 * Sends a journey search through JourneySearchApi to a LocalBff and follows its reply. The search
 * id from that reply fetches departures, and the passenger list id fetches the offers for a
 * departure. Afterwards the three recorded requests are checked in order for method, path, query,
 * JSON body and the headers the purchase client adds.
 */
package se.sj.android.fagus.api.journey_search

import android.app.Application
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.fagus.api.shared.ApiSearchPassengerCategory
import se.sj.android.fagus.network.LocalBff

/** A journey search as the purchase flow makes it, through the app's purchase client, against a local server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class JourneySearchApiTest {
    /**
     * Six price flags, each set to false, joined with commas into a JSON fragment that is spliced
     * into the offers answer at three levels.
     */
    private val flags = listOf("hasContractPrice", "hasPromotionPrice", "hasPromotionNonDiscount", "hasFamilyDiscountPrice",
        "hasLastMinutePrice", "hasInterRailPrice").joinToString { "\"$it\":false" }

    @Test
    fun aSearchPostsItsRouteDateAndPassengersThenGetsItsDeparturesAndAnOffer() = LocalBff().use { bff ->
        bff.answer("/public/sales/booking/v3/search", """{"origin":{"uicStationCode":"740000001","name":"Stockholm C"},
            "destination":{"uicStationCode":"740000003","name":"Göteborg C"},"passengerListId":"pl1",
            "passengers":[{"id":"p1","passengerCategory":{"type":"ADULT"}}],"departureSearchId":"s1","promoCodes":["SOMMAR"]}""")
        bff.answer("/public/sales/booking/v3/departures/search/s1", """{"travels":[{"departures":[]}]}""")
        bff.answer("/public/sales/booking/v3/departures/d1/offers",
            """{"seatOffers":{$flags},"bedOffers":{"offers":{},$flags},"hasPromotionPrice":false,$flags}""")
        val api = JourneySearchApi(bff.client(RuntimeEnvironment.getApplication()))

        // Only the category (YOUTH, 19) and the true flag are set; the expected body below shows
        // the true flag going out as earnPrioPoints.
        val passenger = ApiSearchPassenger(null, null, null, ApiSearchPassengerCategory("YOUTH", 19), null, null, null, true, null)
        val search = runBlocking {
            // No null argument shows up in the posted body, and the LocalDate goes out as an ISO
            // date string.
            api.validateSearch(ApiPostSearchRequestBody("740000001", "740000003", LocalDate.of(2026, 12, 20), null,
                listOf(passenger), null, listOf("SOMMAR"), null, null))
        }
        assertEquals("pl1", search.passengerListId)
        assertEquals("s1", search.departureSearchId)
        runBlocking {
            // departureSearchId is nullable in the reply; the answer above sets it to s1, which
            // becomes a path segment of the departures request.
            api.getDepartures(search.departureSearchId!!)
            // The departure id d1 goes in the path, while the passenger list id goes out as the
            // passengerListId query parameter.
            api.getOffers("d1", search.passengerListId)
        }

        val (post, departures, offers) = bff.requests
        assertEquals("POST /public/sales/booking/v3/search", "${post.method} ${post.uri}")
        assertEquals(
            Json.parseToJsonElement("""{"origin":"740000001","destination":"740000003","departureDate":"2026-12-20",
                "passengers":[{"passengerCategory":{"type":"YOUTH","age":19},"earnPrioPoints":true}],"promoCodes":["SOMMAR"]}"""),
            Json.parseToJsonElement(post.body),
        )
        // The names are lowercase because LocalBff lowercases them; the values are those the
        // purchase client, built for the Local environment, sends.
        assertEquals("application/json", post.headers["content-type"])
        assertEquals("APIM_KEY_LOCAL", post.headers["ocp-apim-subscription-key"])
        assertEquals("sjapp-android", post.headers["x-client-name"])
        assertEquals("GET /public/sales/booking/v3/departures/search/s1", "${departures.method} ${departures.uri}")
        assertEquals("GET /public/sales/booking/v3/departures/d1/offers?passengerListId=pl1", "${offers.method} ${offers.uri}")
    }
}
