// Written for the build: which kind of travel pass the shared activation screen activates.
package se.sj.android.features.yearcard.activate

enum class ActivateCardType {
    Movingo,
    YearCard,
}
