// Written for the build: what the activation routes hand the shared activation screen.
package se.sj.android.features.yearcard.activate

data class ActivateTravelPassScreenState(
    val activatingCard: Boolean,
    val cardIsActive: Boolean,
    val activateCardException: Exception?,
    val handledActivateCardException: ActivateCardException?,
    val quarantineInfoIntervalInHours: Int,
    val loading: Boolean,
    val cardType: ActivateCardType,
)
