/*
 * Unwraps the plain cart token string from its API wrapper object.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.SJAPICartToken

internal object OrderRepositoryImplGetAndStoreBookingClosure2 :
    (SJAPICartToken) -> String {
    override fun invoke(cartToken: SJAPICartToken): String = cartToken.cartToken
}
