/*
 * Whether paying with points is offered, or which condition blocks it.
 */
package se.sj.android.purchase2.timetable

enum class PayWithPointsAvailability {
  AVAILABLE,
  UNAVAILABLE_NOT_MEMBER,
  UNAVAILABLE_COMPANY_CONTRACT,
  UNAVAILABLE_CHILDREN,
}
