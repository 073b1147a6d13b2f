/*
 * Describes a seat request for one transport, found by transportToken, with optional carriage,
 * class, characteristic and orientation filters.
 */
package se.sj.android.api.parameters

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.annotations.Parameter
import se.sj.android.api.objects.RequiredBasicObject

data class TransportSeatsParameter constructor(
        val transportToken: String,
        val carriageId: String?,
        val consumerCategories: ImmutableList<String>,
        @Parameter val arrivalLocation: RequiredBasicObject,
        val classType: String?,
        val characteristic: String?,
        val orientation: String?
)
