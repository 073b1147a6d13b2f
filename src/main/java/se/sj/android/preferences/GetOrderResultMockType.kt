/*
 * Mock choices for order results: none, or network errors once, several times or forever.
 */
package se.sj.android.preferences

enum class GetOrderResultMockType {
  NoMock,
  NetworkErrorOnce,
  NetworkErrorMultipleTimes,
  NetworkErrorForever
}
