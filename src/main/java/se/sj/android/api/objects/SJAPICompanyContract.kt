/*
 * Holds a person's role at a company, optional validity dates and the related contracts, as plain
 * immutable data.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.LocalDate
import se.sj.android.api.annotations.Wrapped

data class SJAPICompanyContract(
    val role: String,
    val company: RequiredBasicObject,
    @Wrapped val validTo: LocalDate?,
    @Wrapped val validFrom: LocalDate?,
    val contracts: ImmutableList<RequiredBasicObject>,
)
