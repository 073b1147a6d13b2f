/*
 * A predicate that passes only ticket information wrapped in a present Optional, so a stream can
 * drop empty results before they are unwrapped.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional

internal object CTMRepositoryImplFetchDataTrainFilterDataCallClosure : (Optional<CommuterTicketInformationByServiceId>) -> Boolean {

    override fun invoke(information: Optional<CommuterTicketInformationByServiceId>): Boolean = information is Optional.Present

}
