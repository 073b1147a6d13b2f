/*
 * Pairs a card kind with the length and prefix its codes use, and offers one fixed employee
 * configuration.
 */
package se.sj.android.fagus.model.journey_search

data class CardConfig(
  val codeLength: Int,
  val prefix: String,
  val type: CardConfigType,
) {

  companion object {

    val employeeCard: CardConfig = CardConfig(
      codeLength = 14,
      prefix = "SJP",
      type = CardConfigType.EmployeeCard
    )

    /**
     * Only type is required, so callers can build an instance without real code rules.
     */
    fun preview(
    type: CardConfigType,
    codeLength: Int = 0,
    prefix: String = ""
    ) = CardConfig(
      type = type,
      codeLength = codeLength,
      prefix = prefix
    )
  }
}
