/*
 * Gives each checkout flow the path prefix used to build payment callback paths.
 */
package se.sj.android.checkout.repository

enum class Referrer(val pathPrefix: String) {
    PurchaseTicket("app/purchase/ticket"),
    PurchaseTravelPass("app/purchase/travelpass"),
    RebookTicket("app/rebook/ticket"),
    CancelTicket("app/cancel/ticket"),
}
