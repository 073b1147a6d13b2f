/*
 * Serves as the Hilt application class and the app's ComponentProvider. Feature code asks it for
 * Dagger components by interface class, and it also supplies the product flavor and the Navigator.
 */
package se.sj.android.app

import dagger.hilt.android.HiltAndroidApp

import se.sj.android.core.ComponentProvider
import se.sj.android.core.Navigator
import se.sj.android.core.ProductFlavor
import se.sj.android.features.about.di.AboutComponent
import se.sj.android.features.help.HelpComponent
import se.sj.android.sjComponent

@HiltAndroidApp
class SjApp : Hilt_SjApp(), ComponentProvider {

    /**
     * Built on the first HelpComponent request and reused for every later one, so Help shares one
     * graph for the life of the process.
     */
    private var featureHelpComponent: FeatureHelpComponent? = null

    override fun getProductFlavor(): ProductFlavor = ProductFlavor(
        name = "sjapp",
        applicationId = "se.sj.android",
        versionName = "12.5.0",
        versionCode = 1540,
        onboardingVersion = 31,
    )

    /**
     * Each read returns a new AppNavigator, which holds no state.
     */
    override val navigator: Navigator
        get() = AppNavigator()

    @Suppress("UNCHECKED_CAST")
    override fun <T> provideComponent(clazz: Class<T>): T {
        // The when compares the requested class for equality. AboutComponent is built fresh on
        // every call, and any other class throws IllegalArgumentException.
        return when (clazz) {
            HelpComponent::class.java -> {
                if (featureHelpComponent == null) {
                    featureHelpComponent = DaggerFeatureHelpComponent.builder()
                        .sjComponent(sjComponent)
                        .context(this)
                        .build()
                }
                featureHelpComponent as T
            }
            AboutComponent::class.java -> DaggerFeatureAboutComponent.builder()
                .sjComponent(sjComponent)
                .build() as T
            else -> throw IllegalArgumentException()
        }
    }
}
