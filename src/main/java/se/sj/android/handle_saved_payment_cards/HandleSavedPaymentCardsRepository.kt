/*
 * Wraps BookingApi calls in NetworkRequest objects that Compose screens remember as MutableState:
 * listing saved payment tokens, deleting one, and listing the payment methods for a booking. Each
 * request class only holds a suspend lambda that calls back into this repository, so no network
 * call happens when a request is built or remembered, only when the caller invokes it. Fetched
 * payment methods lose blacklisted codes, and saved tokens are attached only to HOSTED_CARD_APP,
 * and only when the settings flag is on.
 */
package se.sj.android.handle_saved_payment_cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.fagus.api.booking.ApiPaymentMethod
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.shared.ApiPaymentToken
import se.sj.android.fagus.common.utils.NetworkRequest
import se.sj.android.fagus.mapping.shared.asPaymentToken
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.shared.PaymentToken

@Singleton
class HandleSavedPaymentCardsRepository @Inject constructor(
  private val api: BookingApi,
  private val settings: HandleSavedPaymentCardsSettings,
) {
  
  // Payment method codes that are filtered out of the fetched payment methods.
  private val paymentMethodBlacklist = listOf("HOSTED_CARD_WEB")
  
  /**
   * Unkeyed remember keeps one request for the lifetime of the composition, and each invoke
   * fetches the tokens again.
   */
  @Composable fun rememberGetSavedCardsRequest() = remember {
    mutableStateOf(
      GetSavedCardsRequest(
        request = { getSavedCards() },
      )
    )
  }
  
  private suspend fun getSavedCards() = api.getPaymentTokens().paymentTokens.map { it.asPaymentToken() }
  
  /**
   * Keyed on cardId, so switching cards builds a new request instead of reusing one bound to the
   * old id.
   */
  @Composable fun rememberRemoveSavedCardRequest(cardId: String) = remember(cardId) {
    mutableStateOf(removeSavedCardRequest(cardId))
  }
  
  /**
   * Builds the request without remember, so callers outside composition can use it.
   */
  fun removeSavedCardRequest(cardId: String) = RemoveSavedCardRequest(
    request = { removeSavedCard(cardId) },
  )
  
  /**
   * Keyed on bookingId, so a different booking gets a request that fetches that booking's methods.
   */
  @Composable fun rememberGetPaymentMethodsRequest(bookingId: String): MutableState<GetPaymentMethodsRequest> =
    remember(bookingId) {
      mutableStateOf(
        GetPaymentMethodsRequest(
          request = { getPaymentMethods(bookingId) },
        ),
      )
    }
  
  /**
   * For example, with the flag off, HOSTED_CARD_WEB is dropped and HOSTED_CARD_APP is kept but
   * gets an empty token list.
   */
  private suspend fun getPaymentMethods(bookingId: String): List<PaymentMethod> =
    api.getPaymentMethods(bookingId = bookingId).run {
      paymentMethods
        .filter { it.code !in paymentMethodBlacklist }
        .map { method ->
          val paymentTokens =
            if (settings.isSavedPaymentCardsEnabled() && method.code == "HOSTED_CARD_APP") {
              // A null token list from the API becomes an empty list.
              paymentTokens?.map(ApiPaymentToken::asPaymentToken) ?: emptyList()
            } else {
              emptyList()
            }
          method.asPaymentMethod(paymentTokens = paymentTokens)
        }
    }
  
  private suspend fun removeSavedCard(paymentTokenId: String) {
    api.deletePaymentToken(paymentTokenId)
  }
  
  @Stable class GetSavedCardsRequest(
    private val request: suspend () -> List<PaymentToken>,
  ) : NetworkRequest<List<PaymentToken>>() {
    override suspend fun invoke() = request()
  }
  
  @Stable class RemoveSavedCardRequest(
    private val request: suspend () -> Unit,
  ) : NetworkRequest<Unit>() {
    override suspend fun invoke() = request()
  }
  
  @Stable class GetPaymentMethodsRequest(
    private val request: suspend () -> List<PaymentMethod>,
  ) : NetworkRequest<List<PaymentMethod>>() {
    override suspend fun invoke() = request()
  }
}

/**
 * A null description is replaced by an empty string.
 */
private fun ApiPaymentMethod.asPaymentMethod(paymentTokens: List<PaymentToken>) = PaymentMethod(
  code = code,
  description = description.orEmpty(),
  disabledReason = disabledReason,
  weight = weight,
  paymentTokens = paymentTokens,
)
