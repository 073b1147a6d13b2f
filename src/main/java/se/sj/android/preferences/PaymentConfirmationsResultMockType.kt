/*
 * Mock choices for payment confirmations: none, a real call with a network error, or an API error.
 */
package se.sj.android.preferences

enum class PaymentConfirmationsResultMockType {
  NoMock,
  ActualCallButNetworkResponseError,
  ApiError
}
