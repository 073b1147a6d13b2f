/*
 * Checks RebookTicketPresenterImpl when continue is tapped with every traveller deselected and the
 * screen then detaches. The model, the analytics and the view are logging proxies that share one
 * call log. The assertion looks only at the last two entries, so earlier calls do not matter.
 */
package se.sj.android.ticket.modify.rebook

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDate
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.ConsumerAgeSpan
import se.sj.android.api.objects.ConsumerCategory
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.purchase.Traveller
import se.sj.android.ticket.modify.ModifyTicketParameter
import se.sj.android.ticket.modify.parameter.ModifyCustomerData
import se.sj.android.ticket.modify.parameter.ModifyOrderParameter

/** Tapping continue with no traveller selected only prompts for one, so leaving the screen afterwards still unlocks the cart. */
class RebookTicketPresenterImplTest {
    private val calls = mutableListOf<String>()

    /**
     * Object methods are answered without logging; every other call is logged as name[args] before
     * answer decides its result.
     */
    private inline fun <reified T> recorder(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            val arguments = args.orEmpty()
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === arguments[0]
                "toString" -> T::class.java.simpleName
                else -> {
                    calls += "${method.name}${arguments.toList()}"
                    answer(method.name, arguments)
                }
            }
        } as T

    @Test
    fun leavingAfterThePromptUnlocksTheCart() {
        // unlockCartToken gets a Single that never emits, so only the call itself is seen; other
        // model calls return null.
        val model = recorder<RebookTicketModel> { name, _ -> Single.never<Any>().takeIf { name == "unlockCartToken" } }
        val station = RequiredBasicObject("740000001", "Stockholm C")
        val order = SJAPIOrder(
            id = "ORDER1", options = ImmutableList.of(), services = ImmutableList.of(), distribution = BasicObject(null, null),
            contactInformation = null, totalPrice = Price(), paymentPrice = null, paymentPriceBookingFee = null,
            voucherExchangeAmount = null, creditAmount = null, usedVoucherExchangeAmount = null, paymentChangeStatus = null,
            remainingVoucherAmount = null, serviceGroups = ImmutableList.of(), consumers = ImmutableList.of(),
            placements = ImmutableList.of(), payer = null,
        )
        // An adult consumer category with empty lists and an open age span, just enough to build a
        // Traveller.
        val adult = ConsumerCategory(RequiredBasicObject("VU", "Adult"), ImmutableList.of(), ConsumerAgeSpan(null, null), null, ImmutableList.of())
        // The only traveller, consumer C1, which the test deselects.
        val traveller = ModifyCustomerData(Traveller(adult, consumerId = "C1"), emptyList(), emptyList())
        // Built with cart CART0, while the order parameter below holds CART1; the expected unlock
        // uses CART1.
        val presenter = RebookTicketPresenterImpl(model, recorder<SJAnalytics> { _, _ -> null }, ModifyTicketParameter("CART0", "G1", false))
        presenter.modifyOrderParameter = ModifyOrderParameter(listOf(traveller), station, station, LocalDate.of(2026, 1, 1), "ORDER1", "T1",
            "CART1", "G1", emptyList(), null, order, emptyList())
        presenter.attach(recorder<RebookTicketView> { _, _ -> null })

        // Leaves no traveller selected.
        presenter.deselectTraveller("C1")
        presenter.onContinue()
        presenter.detach()

        // The prompt must be the second-last logged call, followed by the unlock with CART1 and
        // false.
        assertEquals(listOf("selectTravellersToContinue[]", "unlockCartToken[CART1, false]"), calls.takeLast(2))
    }
}
