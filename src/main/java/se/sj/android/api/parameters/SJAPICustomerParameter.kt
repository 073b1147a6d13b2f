package se.sj.android.api.parameters

import se.sj.android.api.objects.Name

/**
 * @property id The customer's ID.
 * @property personName The customer's name.
 */
data class SJAPICustomerParameter(
    val id: String?,
    val personName: SJAPINameParameter?
) {

    /**
     * Converts a Name to its parameter form; a null name stays null.
     */
    internal constructor(id: String?, personName: Name?) : this(
        id = id,
        personName = personName?.let(Name::asParameter))

}
