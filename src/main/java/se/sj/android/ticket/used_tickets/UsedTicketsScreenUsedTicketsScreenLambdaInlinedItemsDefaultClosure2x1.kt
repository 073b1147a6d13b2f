package se.sj.android.ticket.used_tickets

/** Default content type of a list item: none. */
object UsedTicketsScreenUsedTicketsScreenLambdaInlinedItemsDefaultClosure2x1 : (Any?) -> Nothing? {
    /**
     * Returning null puts every item in the same content type.
     */
    override operator fun invoke(item: Any?): Nothing? = null
}
