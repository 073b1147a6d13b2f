/*
 * Wraps one nullable order id per row, with a multi-line toString.
 */
package se.sj.android.persistence.model

data class SelectAllOrderIds(
    val orderId: String?
) {
    override fun toString(): String {
        return """
  |SelectAllOrderIds [
  |  orderId: $orderId
  |]
  """.trimMargin()
    }
}
