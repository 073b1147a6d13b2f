/*
 * Reports which Firebase projects and build types the two named FirebaseApp instances belong to,
 * and lets the user request another environment. On construction the view model builds its own
 * Dagger component and has its fields injected. It then matches each app's options against
 * FirebaseConfig and publishes one FirebaseInfo through a state flow. Requesting an environment
 * writes it to preferences, waits for the write and restarts the app.
 */
package se.sj.android.features.engineering.firebase

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.firebase.FirebaseApp

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import se.sj.android.SJApplication
import se.sj.android.api.FirebaseConfig
import se.sj.android.core.Navigator
import se.sj.android.preferences.FirebaseEnvironment
import se.sj.android.preferences.Preferences

/**
 * Needs a Context both to build its component and to restart the app, which is why Factory passes
 * one in.
 */
internal class FirebaseEngineeringModeViewModel(val context: Context) : ViewModel() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var preferences: Preferences

    @Inject
    @Named("DefaultFirebaseApp")
    lateinit var defaultFirebaseApp: FirebaseApp

    @Inject
    @Named("RuntimeFirebaseApp")
    lateinit var runtimeFirebaseApp: FirebaseApp

    /**
     * Must stay declared above init: init writes to it, and Kotlin runs property initializers and
     * init blocks in source order.
     */
    private val stateFlow = MutableStateFlow(State())

    init {
        // Fields are injected here, before figureOutFirebaseConfig reads them; reading any
        // lateinit field earlier throws UninitializedPropertyAccessException.
        DaggerFirebaseEngineeringModeComponent.builder()
            .context(context)
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)

        figureOutFirebaseConfig()
    }

    /**
     * Exposes the mutable flow only as a read-only Flow, so collectors cannot push state.
     */
    fun observeState(): Flow<State> = stateFlow

    /**
     * Persists the choice and restarts the app; the state flow is not updated here.
     */
    fun onEnvironmentRequest(newEnvironment: FirebaseEnvironment) {
        preferences.setFirebaseEnvironment(newEnvironment)
        // Wait for the write to complete before restarting the app
        preferences.awaitPendingWrites()
        navigator.restartApp(context)
    }

    private fun figureOutFirebaseConfig() {
        // The !! makes construction throw if no environment is stored. The runtime instance is
        // listed first, then the build-type instance.
        val firebaseInfo = FirebaseInfo(
            requestedEnvironment = preferences.getFirebaseEnvironment()!!,
            instances = listOf(
                getRuntimeFirebaseInstance(),
                getJsonFirebaseInstance(),
            ),
        )
        stateFlow.update {
            it.copy(firebaseInfo = firebaseInfo)
        }
    }

    private fun getRuntimeFirebaseInstance() = Instance(
        label = RUNTIME_INSTANCE_LABEL,
        actualEnvironment = actualEnvironment(runtimeFirebaseApp),
        services = RUNTIME_INSTANCE_SERVICES,
        matchingBuildType = getMatchingBuildType(runtimeFirebaseApp),
    )

    private fun getJsonFirebaseInstance() = Instance(
        label = JSON_INSTANCE_LABEL,
        actualEnvironment = actualEnvironment(defaultFirebaseApp),
        services = JSON_INSTANCE_SERVICES,
        matchingBuildType = getMatchingBuildType(defaultFirebaseApp),
    )

    /**
     * Matches the project id against the development and production ids in FirebaseConfig. Any
     * other id throws IllegalStateException, which during init aborts creating the view model.
     */
    private fun actualEnvironment(app: FirebaseApp) = when (app.options.projectId) {
        FirebaseConfig.sjAppConfig.development.projectId -> FirebaseEnvironment.Development
        FirebaseConfig.sjAppConfig.production.projectId -> FirebaseEnvironment.Production
        else -> error("Failed to figure out current Firebase instances")
    }

    private fun getMatchingBuildType(app: FirebaseApp): String {
        // Takes the text after the last colon, so an id such as a:b:c yields c. An id without a
        // colon is used whole, and a value matching none of the three application numbers gives
        // Unknown.
        val buildString = app.options.applicationId.split(":").last()
        return when (buildString) {
            FirebaseConfig.sjAppConfig.applicationNumberDebug -> "Debug"
            FirebaseConfig.sjAppConfig.applicationNumberSprint -> "Sprint"
            FirebaseConfig.sjAppConfig.applicationNumberRelease -> "Release"
            else -> "Unknown"
        }
    }

    /**
     * firebaseInfo stays null until init publishes the computed info.
     */
    data class State(val firebaseInfo: FirebaseInfo? = null)

    data class FirebaseInfo(val requestedEnvironment: FirebaseEnvironment, val instances: List<Instance>)

    data class Instance(
        val label: String,
        val actualEnvironment: FirebaseEnvironment,
        val matchingBuildType: String,
        val services: List<Service>,
    )

    data class Service(val label: String)

    data class Environment(val firebaseEnvironment: FirebaseConfig)

    companion object {
        private const val JSON_INSTANCE_LABEL = "Build Type Instance"
        private const val RUNTIME_INSTANCE_LABEL = "Runtime Instance"
        private val JSON_INSTANCE_SERVICES = listOf(
            Service("Firebase Messaging"),
            Service("Firebase Analytics"),
            Service("Firebase Crashlytics"),
        )
        private val RUNTIME_INSTANCE_SERVICES = listOf(
            Service("Remote Config"),
            Service("Realtime Database"),
            Service("Firebase Auth"),
        )
        /**
         * Fixed sample data built only from constants, with both instances set to Production and
         * build type Mock. Unlike figureOutFirebaseConfig, it lists the build-type instance first.
         */
        val MOCK_FIREBASE_INFO = FirebaseInfo(
            requestedEnvironment = FirebaseEnvironment.Default,
            instances = listOf(
                Instance(
                    JSON_INSTANCE_LABEL,
                    FirebaseEnvironment.Production,
                    "Mock",
                    JSON_INSTANCE_SERVICES,
                ),
                Instance(
                    RUNTIME_INSTANCE_LABEL,
                    FirebaseEnvironment.Production,
                    "Mock",
                    RUNTIME_INSTANCE_SERVICES,
                ),
            ),
        )
    }

    /**
     * Ignores modelClass and always builds this view model; the unchecked cast only fails later if
     * a caller asks for a different class.
     */
    class Factory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = FirebaseEngineeringModeViewModel(context) as T
    }
}
