/*
 * Identifies a cart for an API call, either by cart token or by order id with a security value,
 * and records whether it is to be created unlocked. Four factories are the only entry points, one
 * for each pairing of identifying form and lock state.
 */
package se.sj.android.api.parameters

/**
 * With the constructor private, the factories never set both a token and an order id, and always
 * set one of them.
 */
data class CartTokenParameter private constructor(
    val orderId: String?,
    val security: String?,
    val cartToken: String?,
    val createUnlocked: Boolean,
) {
    companion object {
        fun createLocked(cartToken: String) = CartTokenParameter(
            orderId = null,
            security = null,
            cartToken = cartToken,
            createUnlocked = false,
        )

        fun createUnlocked(cartToken: String) = CartTokenParameter(
            orderId = null,
            security = null,
            cartToken = cartToken,
            createUnlocked = true,
        )

        fun createLocked(orderId: String, security: String) = CartTokenParameter(
            orderId = orderId,
            security = security,
            cartToken = null,
            createUnlocked = false,
        )

        /**
         * Security may be null, but is always passed, so that a call with one argument can only be
         * the cart-token form above.
         */
        fun createUnlocked(orderId: String, security: String?) = CartTokenParameter(
            orderId = orderId,
            security = security,
            cartToken = null,
            createUnlocked = true,
        )
    }
}
