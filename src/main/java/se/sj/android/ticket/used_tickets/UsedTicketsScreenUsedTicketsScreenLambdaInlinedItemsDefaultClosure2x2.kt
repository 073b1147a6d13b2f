package se.sj.android.ticket.used_tickets

/** Maps an item index to the key of the item at that index. */
class UsedTicketsScreenUsedTicketsScreenLambdaInlinedItemsDefaultClosure2x2(
    private val key: (Any?) -> Any,
    private val items: (List<Any?>),
) : Function1<Int, Any> {
    /**
     * Throws IndexOutOfBoundsException when index is outside items; the key must be unique among
     * items.
     */
    override operator fun invoke(index: Int): Any = key.invoke(items[index])
}
