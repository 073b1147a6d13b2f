/*
 * Checks the order of calls that ConfirmOrderChangesPresenterImpl makes when it is cancelled. The
 * model and the view are dynamic proxies that append each call, with its arguments, to one shared
 * log, so the log records calls to both in the order they happen.
 */
package se.sj.android.ticket.modify.confirmchanges

import com.melsanor.apputils.common.collect.ImmutableList
import io.reactivex.Completable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDate
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.ticket.modify.parameter.ModifyDepartureParameter

/** Leaving the confirm screen without confirming unlocks the cart with a rollback of the changes, then closes the screen. */
class ConfirmOrderChangesPresenterImplTest {
    /**
     * Shared by every proxy the test creates, so model and view calls interleave in it.
     */
    private val calls = mutableListOf<String>()

    /**
     * hashCode, equals and toString are answered here without logging. Any other call is logged as
     * name[args], e.g. unlockCartToken[CART1, true], and then answered by answer.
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
    fun cancellingRollsTheCartBack() {
        // Only unlockCartToken returns a value, a completed Completable; other model calls get
        // null.
        val model = recorder<ConfirmOrderChangesModel> { name, _ -> Completable.complete().takeIf { name == "unlockCartToken" } }
        val station = RequiredBasicObject("740000001", "Stockholm C")
        val order = SJAPIOrder(
            id = "ORDER1", options = ImmutableList.of(), services = ImmutableList.of(), distribution = BasicObject(null, null),
            contactInformation = null, totalPrice = Price(), paymentPrice = null, paymentPriceBookingFee = null,
            voucherExchangeAmount = null, creditAmount = null, usedVoucherExchangeAmount = null, paymentChangeStatus = null,
            remainingVoucherAmount = null, serviceGroups = ImmutableList.of(), consumers = ImmutableList.of(),
            placements = ImmutableList.of(), payer = null,
        )
        // CART1 here is the cart id that the presenter must pass when unlocking.
        val parameter = ModifyDepartureParameter(emptyList(), station, station, LocalDate.of(2026, 1, 1), "ORDER1", "T1",
            "CART1", "G1", emptyList(), null, order)
        val presenter = ConfirmOrderChangesPresenterImpl(model, parameter)
        presenter.attach(recorder<ConfirmOrderChangesView> { _, _ -> null })

        presenter.onCancel()

        // The unlock must come before the view's onCancel, and nothing else may be logged.
        assertEquals(listOf("unlockCartToken[CART1, true]", "onCancel[]"), calls)
    }
}
