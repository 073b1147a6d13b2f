/*
 * Helpers for stored orders: a fake marker recognised by the cart token, and decoding of the
 * deflated JSON back into an SJAPIOrder with Moshi.
 */
package se.sj.android.persistence.model

import com.squareup.moshi.Moshi
import se.sj.android.api.objects.SJAPIOrder
import java.io.IOException

public const val FAKE_ORDER_CART_TOKEN: String = "fake-cart-token"
public const val FAKE_ORDER_ID_PREFIX: String = "fake-order-"

/**
 * A null cartToken gives false, and orderId is not consulted.
 */
public fun StoredOrder.isFake(): Boolean = cartToken == FAKE_ORDER_CART_TOKEN

@Throws(IOException::class)
public fun StoredOrder.inflateOrder(moshi: Moshi): SJAPIOrder? {
  // When json is null, the result is null and Moshi is never called; use closes the source even
  // when parsing throws.
  return json?.asBufferedInflatedSource()?.use { source ->
    moshi.adapter(SJAPIOrder::class.java).fromJson(source)
  }
}
