/*
 * Flags an order as fake when its cart token equals a fixed marker string.
 */
package se.sj.android.extensions

import se.sj.android.repositories.OrderData

fun OrderData.isFake() = cartToken == "fake-cart-token"
