package se.sj.android.ticket.used_tickets

/** Maps an item index to the content type of the item at that index. */
class UsedTicketsScreenUsedTicketsScreenLambdaInlinedItemsDefaultClosure2x3(
    private val contentType: (Any?) -> Any?,
    private val items: (List<Any?>),
) : Function1<Int, Any?> {
    /**
     * Throws IndexOutOfBoundsException when index is outside items, as for the key lookup.
     */
    override operator fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
