/*
 * Delegates chat state and the session timestamp to HelpPreferences, so this stored state is
 * shared with anything else using that object. Claims are built on subscription from the next
 * journey, the signed-in customer, the app version and device details, and the enabled flag comes
 * straight from remote config.
 */
package se.sj.android.features.help.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.rx2.rxSingle
import se.sj.android.api.RemoteConfig
import se.sj.android.core.ProductFlavor
import se.sj.android.features.help.FeatureHelpScope
import se.sj.android.features.help.api.HelpPreferences
import se.sj.android.features.help.extensions.deviceInfo
import se.sj.android.features.help.models.ChatState
import se.sj.android.features.help.models.Claims
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.ticket.shared.repository.JourneyRepository

@FeatureHelpScope
internal class ChatRepositoryImpl @Inject constructor(
    private val helpPreferences: HelpPreferences,
    private val customerRepository: CustomerRepository,
    private val journeyRepository: JourneyRepository,
    private val productFlavor: ProductFlavor,
    private val remoteConfig: RemoteConfig,
) : ChatRepository {

    override fun observeChatState(): Observable<ChatState> {
        // Consecutive equal states are dropped, so subscribers see a new value only when the
        // ChatState differs by equals from the previous one.
        return helpPreferences.chatStateSubject.distinctUntilChanged()
    }

    override fun getChatSessionTimestamp(): Long {
        return helpPreferences.chatSessionTimestamp
    }

    override fun setChatSessionTimestamp(timestamp: Long) {
        helpPreferences.chatSessionTimestamp = timestamp
    }

    override fun removeChatSessionTimestamp() {
        helpPreferences.removeChatSessionTimestamp()
    }

    override fun updateChatState(chatState: ChatState): Completable {
        // Deferred: the preference is written only when the Completable is subscribed, so an
        // unsubscribed result changes nothing.
        return Completable.fromAction {
            helpPreferences.chatState = chatState
        }
    }

    override val claims: Single<Claims>
        get() = rxSingle {
            // Each read of claims makes a new Single whose coroutine runs per subscription and
            // waits for the first next-journey emission; if there is no journey, orderId is null.
            val bookingNumber = journeyRepository.nextJourney.firstOrNull()?.bookingNumber
            // The customer value is read once at subscription; with no signed-in customer,
            // customerInfo is null.
            val customer = customerRepository.customer.value
            Claims(
                orderId = bookingNumber,
                version = productFlavor.versionName,
                customerInfo = customer?.asCustomerInfo(),
                device = deviceInfo()
            )
        }

    override fun isChatEnabled() = remoteConfig.isChatEnabled
}
