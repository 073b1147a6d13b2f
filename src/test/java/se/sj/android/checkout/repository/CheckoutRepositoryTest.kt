/*
 * Drives the checkout repository through BffFake, whose lambda receives each request path and
 * either returns a JSON body or throws, so each test decides what the backend answers. The
 * payment-method test checks, against one canned response, which methods come back and which carry
 * saved cards. The other two tests check how a thrown error surfaces: as a failed Result from
 * getPaymentMethods, or as a PaymentMayHaveSucceededException thrown by pollPayment.
 */
package se.sj.android.checkout.repository

import io.ktor.client.plugins.HttpRequestTimeoutException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import se.sj.android.checkout.BffFake

/** Which payment methods the checkout offers, and what a payment poll that times out means. */
class CheckoutRepositoryTest {
    /**
     * The canned response holds four methods, one of them with a disabledReason, and one saved
     * card token; the tests check which of the four come back and which carry tok-1.
     */
    private val methods = """{"paymentMethods": [
        {"code": "SWISH", "description": "Swish"},
        {"code": "HOSTED_CARD_WEB", "description": "Card (web)"},
        {"code": "HOSTED_CARD_APP", "description": "Card"},
        {"code": "COMP_INVOICE", "description": "Invoice", "disabledReason": "No agreement"}],
      "paymentTokens": [{"id": "tok-1", "cardBrand": "VISA", "obfuscatedCardNumber": "**** 1111"}]}"""

    @Test
    fun offeredMethodsLeaveOutTheWebCardAndCarrySavedCardsOnlyOnTheAppCard() = runBlocking {
        // The lambda asserts the requested path, using the path as the failure message, and then
        // answers with the canned JSON, so a call to the wrong endpoint fails here instead of
        // quietly getting data.
        val fake = BffFake { path -> assertTrue(path, path.endsWith("/bookings/B1/enabledpaymentmethods")); methods }

        val offered = fake.repository(savedCardsEnabled = true).getPaymentMethods("B1").getOrThrow()
        // HOSTED_CARD_WEB is dropped, and the other three keep the order they have in the
        // response.
        assertEquals(listOf("SWISH", "HOSTED_CARD_APP", "COMP_INVOICE"), offered.map { it.code })
        assertEquals(listOf("tok-1"), offered.single { it.code == "HOSTED_CARD_APP" }.paymentTokens.map { it.id })
        assertTrue(offered.single { it.code == "SWISH" }.paymentTokens.isEmpty())
        assertTrue(offered.single { it.code == "SWISH" }.isEnabled)
        // COMP_INVOICE has a disabledReason in the response and must come out disabled; SWISH has
        // none and is enabled.
        assertFalse(offered.single { it.code == "COMP_INVOICE" }.isEnabled)

        // With saved cards switched off, the card method comes without the customer's cards.
        val withoutCards = fake.repository(savedCardsEnabled = false).getPaymentMethods("B1").getOrThrow()
        assertTrue(withoutCards.single { it.code == "HOSTED_CARD_APP" }.paymentTokens.isEmpty())
    }

    @Test
    fun aFailedFetchIsAFailureResultNotAThrow() = runBlocking {
        // The IOException thrown by the fake must come back inside the Result, so the call itself
        // must not throw.
        val result = BffFake { throw java.io.IOException("no route") }.repository().getPaymentMethods("B1")
        assertTrue(result.exceptionOrNull() is java.io.IOException)
    }

    @Test
    fun aPollThatTimesOutMeansThePaymentMayHaveSucceeded() {
        val repository = BffFake { throw HttpRequestTimeoutException("poll", 30_000) }.repository()
        // Unlike getPaymentMethods, pollPayment does throw: the timeout becomes
        // PaymentMayHaveSucceededException, and runBlocking sits inside the lambda so that
        // assertThrows catches it.
        assertThrows(PaymentMayHaveSucceededException::class.java) {
            runBlocking { repository.pollPayment("T1") }
        }
    }
}
