package se.sj.android.api.objects

/**
 * Groups the order id, cart token and service of an order item together.
 */
interface SJAPIOrderItem {
    /**
     * Implemented by order objects that expose these three values together.
     */
    val orderId: String
    val cartToken: String
    val service: RequiredBasicObject
}
