package se.sj.android.account

import com.melsanor.apputils.common.util.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits whether the logged-in customer has a loyalty card.
class AccountManagerImplSpecialInlinedMapClosure(private val upstream: Flow<Optional<LoggedInCustomer>>) : Flow<Boolean> {
    /**
     * Each upstream value is mapped on collection; nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AccountManagerImplLoggedInMapCollector(collector))
    }
}
