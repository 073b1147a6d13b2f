/*
 * Groups addon, ticket configuration and good-to-know content, and offers lookups into it; meal
 * and breakfast lookups fall back to a "default" entry, while compartment and symbol lookups
 * return null when the identifier is missing.
 */
package se.sj.android.aem.repository.model

data class BookingResources(
    val addons: AddonsResources,
    val ticketConfiguration: TicketConfigurationResources,
    val goodToKnow: GoodToKnowResources,
) {
    /**
     * Example: with items holding only "default", any product code yields the default item.
     */
    fun getMealFromAddons(productCode: String): FoodOptionsItem? {
        // Returns null when items is null or neither the product code nor "default" exists.
        return addons.meal.items?.get(productCode)
            ?: addons.meal.items?.get("default")
    }

    fun getBreakfastFromAddons(productCode: String): FoodOptionsItem? {
        return addons.breakfast.items?.get(productCode)
            ?: addons.breakfast.items?.get("default")
    }

    /**
     * Unlike the addon lookups, this has no default fallback.
     */
    fun getCompartmentInfoModal(resourceIdentifier: String): CompartmentInfoModalItem? =
        ticketConfiguration.compartment.infoModal.items?.get(resourceIdentifier)

    fun getComfortInfoModal(): ComfortInfoModal = ticketConfiguration.comfort.infoModal

    fun getFlexibilityInfoModal(): FlexibilityInfoModal =
        ticketConfiguration.flexibility.infoModal

    fun getFlexibilityUsps(): FlexibilityUsp? = ticketConfiguration.flexibility.usp

    /**
     * Null when symbolList is absent or has no entry for the identifier.
     */
    fun getSymbolInformation(resourceIdentifier: String): SymbolItem? =
        goodToKnow.symbols.symbolList?.get(resourceIdentifier)
}
