/*
 * Declares a tickets presenter whose input is a settable parameter.
 */
package se.sj.android.purchase.journey.book

import se.sj.android.ticket.mvp.TicketsPresenter

interface PaymentSuccessPresenter : TicketsPresenter<PaymentSuccessView> {
    var parameter: PaymentSuccessParameter
}
