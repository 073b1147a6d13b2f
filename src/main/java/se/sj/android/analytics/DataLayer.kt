/*
 * Holds the analytics state that the data layer managers share, and tracks their startup. init
 * registers the general and user managers and starts each one with a callback. Once every manager
 * has reported back, it fires the caller's notifier. The user, general and legacy dimension values
 * live here, so managers and handlers can read them through one injected instance.
 */
package se.sj.android.analytics

import javax.inject.Inject

import timber.log.Timber

/*
 * A class responsible for holding different pieces of data that are shared between the different data
 * layer managers, for example a user object and a dataLayerCompletelyInitializedNotifier, so they are easily accessed
 * via the DataLayer injection.
 */
class DataLayer @Inject constructor(
    private val userDataLayerManager: UserDataLayerManager,
    private val generalDataLayerManager: GeneralDataLayerManager,
    private val logcatAnalyticsLogger: LogcatAnalyticsLogger,
) {

    private var dataLayerInitCount = 0
    /**
     * Assigned in init before any manager starts, so a manager that reports completion
     * synchronously inside its own init already finds it set.
     */
    private lateinit var dataLayerCompletelyInitializedNotifier: () -> Unit
    private val dataLayerManagers = arrayListOf<DataLayerManager>()

    fun init(dataLayerCompletelyInitializedNotifier: () -> Unit) {
        Timber.d("Initializing data layer for analytics")
        this.dataLayerCompletelyInitializedNotifier = dataLayerCompletelyInitializedNotifier
        addDataLayerManagers()
    }

    private fun addDataLayerManagers() {
        // Both managers are added before any is started, so the list size is already final (2)
        // when the first completion callback compares against it.
        dataLayerManagers.add(generalDataLayerManager)
        dataLayerManagers.add(userDataLayerManager)
        dataLayerManagers.forEach { dataLayerManager ->
            initDataLayerManager(dataLayerManager)
        }
    }

    // dataLayerInitCount needs to be synchronized since it can potentially be edited from multiple threads same time
    private fun initDataLayerManager(dataLayerManager: DataLayerManager) {
        dataLayerManager.init(this) {
            // Counting and comparing under one lock means only the callback that brings the count
            // up to the list size sees true, for example the second of two. The notifier therefore
            // fires once, even if both managers finish on different threads at the same moment.
            val allInitialized = synchronized(dataLayerManagers) {
                dataLayerInitCount++
                dataLayerInitCount == dataLayerManagers.size
            }
            if (allInitialized) {
                logcatAnalyticsLogger.logGeneralInfo("All data layer managers for analytics have been completely initialized")
                dataLayerCompletelyInitializedNotifier()
            }
        }
    }

    /**
     * Starts with every field null except sjBiz, which is "no"; since the fields are vals, a
     * change means replacing the whole value.
     */
    var legacyDimensions: LegacyDimensions = LegacyDimensions()
    /**
     * Reading user or general before they have been assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User
    lateinit var general: General

    data class User(
        val loggedIn: Boolean = false,
        val isSJBiz: Boolean = false,
        val roles: List<String>,
        val commuterCards: List<String>,
        val loyaltyTier: Tier = Tier.None,
    ) {
        enum class Tier {
            None,
            White,
            Gray,
            Black,
        }
    }

    data class General(
        val language: Language,
        val appVersion: String,
        val deviceName: String,
    ) {
        enum class Language {
            Swedish, English
        }
    }

    data class LegacyDimensions(
        val discountDimension: String? = null,
        val quarantineDimension: String? = null,
        val customerPrioLevel: String? = null,
        val lastLoggedInState: String? = null,
        val sjBiz: String = "no",
        val travelState: String? = null,
        val currentCommuterTicket: String? = null,
        val language: String? = null,
        val lastViewDisplayed: String? = null,
        val workflow: String? = null,
    )
}
