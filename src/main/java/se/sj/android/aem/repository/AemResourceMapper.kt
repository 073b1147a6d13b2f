/*
 * Converts AEM booking and travel-pass content responses into LocalizedResources, building a
 * Swedish tree in master and an English tree in en from the same response. Each public entry point
 * calls a private per-locale builder that walks the response through nested asResources
 * extensions. Leaf items pick their master or en variant depending on whether the locale is
 * Swedish. Image references become absolute rendition URLs built from the injected environment's
 * web URL, and bullet text is split into item lists. The only state is the environment, so calls
 * need no particular order.
 */
package se.sj.android.aem.repository

import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import se.sj.android.aem.api.model.AddonsResponse
import se.sj.android.aem.api.model.BookingResourcesResponse
import se.sj.android.aem.api.model.ComfortReadMoreItemResourcesResponse
import se.sj.android.aem.api.model.ComfortReadMoreItemResponse
import se.sj.android.aem.api.model.ComfortResponse
import se.sj.android.aem.api.model.CompartmentReadMoreItemResourcesResponse
import se.sj.android.aem.api.model.CompartmentReadMoreItemResponse
import se.sj.android.aem.api.model.CompartmentResponse
import se.sj.android.aem.api.model.FlexibilityReadMoreItemResourcesResponse
import se.sj.android.aem.api.model.FlexibilityReadMoreItemResponse
import se.sj.android.aem.api.model.FlexibilityResponse
import se.sj.android.aem.api.model.FlexibilityUspFullFlexItemResourcesResponse
import se.sj.android.aem.api.model.FlexibilityUspFullFlexItemResponse
import se.sj.android.aem.api.model.FlexibilityUspFullFlexResponse
import se.sj.android.aem.api.model.FlexibilityUspResponse
import se.sj.android.aem.api.model.FoodOptionsItemResourcesResponse
import se.sj.android.aem.api.model.FoodOptionsItemResponse
import se.sj.android.aem.api.model.GoodToKnowResponse
import se.sj.android.aem.api.model.ProductItemResourcesResponse
import se.sj.android.aem.api.model.ProductItemResponse
import se.sj.android.aem.api.model.SymbolItemResourcesResponse
import se.sj.android.aem.api.model.SymbolItemResponse
import se.sj.android.aem.api.model.SymbolsResponse
import se.sj.android.aem.api.model.TicketConfigurationResponse
import se.sj.android.aem.api.model.TravelPassResourcesResponse
import se.sj.android.aem.repository.model.AddonsResources
import se.sj.android.aem.repository.model.BookingResources
import se.sj.android.aem.repository.model.ComfortInfoModal
import se.sj.android.aem.repository.model.ComfortResources
import se.sj.android.aem.repository.model.CompartmentInfoModal
import se.sj.android.aem.repository.model.CompartmentInfoModalItem
import se.sj.android.aem.repository.model.CompartmentResources
import se.sj.android.aem.repository.model.FlexibilityInfoModal
import se.sj.android.aem.repository.model.FlexibilityResources
import se.sj.android.aem.repository.model.FlexibilityUsp
import se.sj.android.aem.repository.model.FlexibilityUspFullFlex
import se.sj.android.aem.repository.model.FoodOptions
import se.sj.android.aem.repository.model.FoodOptionsItem
import se.sj.android.aem.repository.model.GoodToKnowResources
import se.sj.android.aem.repository.model.LocalizedResources
import se.sj.android.aem.repository.model.ProductResource
import se.sj.android.aem.repository.model.SymbolItem
import se.sj.android.aem.repository.model.Symbols
import se.sj.android.aem.repository.model.TicketConfigurationResources
import se.sj.android.aem.repository.model.TravelPassResources
import se.sj.android.api.Environment
import se.sj.android.fagus.common.utils.isSwedishLanguage
import java.util.Locale
import javax.inject.Inject

/**
 * The environment is read only when building image URLs, so a change of webUrl affects only
 * imageUrl fields.
 */
class AemResourceMapper @Inject constructor(private val environment: Environment) {

    /**
     * The same response is mapped twice, once per locale; the two results are separate object
     * trees that share no mapped items.
     */
    fun mapResponseToLocalizedResources(
        response: BookingResourcesResponse
    ): LocalizedResources<BookingResources> {
        return LocalizedResources(
            master = response.asBookingResources(LOCALE_SWEDEN),
            en = response.asBookingResources(Locale.ENGLISH)
        )
    }

    /**
     * Works like the booking overload: LOCALE_SWEDEN fills master and Locale.ENGLISH fills en.
     */
    fun mapResponseToLocalizedResources(
        response: TravelPassResourcesResponse
    ): LocalizedResources<TravelPassResources> {
        return LocalizedResources(
            master = response.asTravelPassResources(LOCALE_SWEDEN),
            en = response.asTravelPassResources(Locale.ENGLISH)
        )
    }

    /**
     * The three sections are mapped independently with the same locale, so each section applies
     * its own master/en selection rules.
     */
    private fun BookingResourcesResponse.asBookingResources(locale: Locale) = BookingResources(
        addons = addons.asResources(locale),
        ticketConfiguration = ticketConfiguration.asResources(locale),
        goodToKnow = goodToKnow.asResources(locale)
    )

    private fun GoodToKnowResponse.asResources(
        locale: Locale
    ): GoodToKnowResources = GoodToKnowResources(
        symbols = symbols.asResources(locale)
    )

    private fun SymbolsResponse.asResources(locale: Locale) = Symbols(
        symbolList = symbolList.asResources(locale)
    )

    /**
     * Keys are kept unchanged and only values are mapped; an empty map gives an empty map.
     */
    private fun Map<String, SymbolItemResponse>.asResources(locale: Locale) = mapValues {
        it.value.asResources(locale)
    }

    private fun SymbolItemResponse.asResources(locale: Locale): SymbolItem {
        // A Swedish-language locale always reads master; any other locale prefers en.
        val actualResponse = if (locale.isSwedishLanguage()) {
            master
        } else {
            en ?: master // Fallback to master if the 'en' object is null
        }

        return SymbolItem(
            heading = actualResponse.heading,
            content = actualResponse.content
        )
    }

    /**
     * Compartment entries come from a keyed map, while comfort and flexibility each come from a
     * single read-more item.
     */
    private fun TicketConfigurationResponse.asResources(
        locale: Locale
    ): TicketConfigurationResources = TicketConfigurationResources(
        compartment = compartment.asResources(locale),
        comfort = comfort.asResources(locale),
        flexibility = flexibility.asResources(locale),
    )

    private fun CompartmentResponse.asResources(locale: Locale) = CompartmentResources(
        infoModal = readMoreItems.asCompartmentInfoModal(locale)
    )

    private fun ComfortResponse.asResources(
        locale: Locale
    ): ComfortResources = ComfortResources(
        infoModal = readMore.asResources(locale)
    )

    /**
     * A missing usp stays null rather than becoming an empty FlexibilityUsp.
     */
    private fun FlexibilityResponse.asResources(locale: Locale) = FlexibilityResources(
        infoModal = readMore.asResources(locale),
        usp = usp?.asResources(locale)
    )

    /**
     * The wrapped map keeps the response keys, so lookups by the content's own item keys still
     * work.
     */
    private fun Map<String, CompartmentReadMoreItemResponse>.asCompartmentInfoModal(locale: Locale): CompartmentInfoModal =
        CompartmentInfoModal(mapValues { (_, modalItem) -> modalItem.asResources(locale) })
    private fun ComfortReadMoreItemResponse.asResources(
        locale: Locale,
    ): ComfortInfoModal {
        val actualResponse = if (locale.isSwedishLanguage()) {
            master
        } else {
            en ?: master // Fallback to master if the 'en' object is null
        }

        // imageUrl is null when the chosen variant has no imageReference; otherwise it is an
        // absolute rendition URL.
        return (ComfortInfoModal(
            modalTitle = actualResponse.modalTitle,
            modalSummary = actualResponse.modalSummary,
            imageAltText = actualResponse.imageAltText,
            imageUrl = actualResponse.imageReference?.getUrlWithRendition(),
            modalText = actualResponse.modalText,
        ))
    }

    /**
     * The same master/en selection applies as for comfort items, but only the text fields are
     * copied and no image is mapped.
     */
    private fun FlexibilityReadMoreItemResponse.asResources(
        locale: Locale,
    ): FlexibilityInfoModal {
        val actualResponse = if (locale.isSwedishLanguage()) {
            master
        } else {
            en ?: master // Fallback to master if the 'en' object is null
        }
        return FlexibilityInfoModal(
            modalTitle = actualResponse.modalTitle,
            modalSummary = actualResponse.modalSummary,
            modalText = actualResponse.modalText
        )
    }

    private fun CompartmentReadMoreItemResponse.asResources(
        locale: Locale,
    ): CompartmentInfoModalItem {
        val actualResponse = if (locale.isSwedishLanguage()) {
            master
        } else {
            en ?: master // Fallback to master if the 'en' object is null
        }

        // A null modalSummary becomes an empty string here, whereas comfort items pass a null
        // summary through unchanged.
        return CompartmentInfoModalItem(
            modalTitle = actualResponse.modalTitle,
            modalSummary = actualResponse.modalSummary ?: "",
            imageAltText = actualResponse.imageAltText,
            imageUrl = actualResponse.imageReference?.getUrlWithRendition(),
            modalText = actualResponse.modalText
        )
    }

    private fun AddonsResponse.asResources(locale: Locale) = AddonsResources(
        meal = meal.resources(locale),
        breakfast = breakfast.resources(locale)
    )

    /**
     * Food options keep the response keys of meal and breakfast as item keys.
     */
    private fun Map<String, FoodOptionsItemResponse>.resources(locale: Locale) = FoodOptions(
        items = mapValues {
            it.value.asResources(locale)
        }
    )

    private fun FoodOptionsItemResponse.asResources(locale: Locale): FoodOptionsItem {
        // Unlike the other item mappers, non-Swedish locales read en directly with no fallback to
        // master, and imageReference is used without a null check.
        val actualResponse = if (locale.isSwedishLanguage()) {
            master
        } else {
            en
        }
        return FoodOptionsItem(
            description = actualResponse.description,
            imageAltText = actualResponse.imageAltText,
            imageUrl = actualResponse.imageReference.getUrlWithRendition()
        )
    }

    /**
     * For a reference "/a/b.png" the result is webUrl's string form, then
     * "a/b.png/_jcr_content/renditions/cq5dam.web.bg.1024.y.png"; the extension is repeated after
     * the fixed rendition prefix.
     */
    private fun String.getUrlWithRendition() = (
            "%s/_jcr_content/renditions/cq5dam.web.bg.1024.y.%s"
                .format(getRelativeUrl(), getFileExtension())
            )

    private fun String.getRelativeUrl(): String {
        // Only one leading slash is removed, and no separator is inserted, so the result is
        // exactly the webUrl string followed by the trimmed path.
        return environment.webUrl.toString() + removePrefix("/")
    }

    private fun String.getFileExtension(): String {
        // Takes the text after the last dot: "a/b.png" gives "png", while a path with no dot
        // returns the whole string.
        return split(".").last()
    }

    /**
     * Product keys are preserved and each product is mapped for the given locale.
     */
    private fun TravelPassResourcesResponse.asTravelPassResources(locale: Locale) = TravelPassResources(
        products = products.mapValues {
            it.value.asResources(locale)
        }
    )

    private fun ProductItemResponse.asResources(locale: Locale): ProductResource {
        // There is no fallback between variants: if the selected variant is null, both
        // descriptions are null.
        val actualResponse = if (locale.isSwedishLanguage()) master else en
        return ProductResource(
            shortDescription = actualResponse?.shortDescription?.getFormattedUsps(),
            longDescription = actualResponse?.longDescription?.getFormattedUsps(),
        )
    }

    // Drops line breaks, then splits the "* " bullet list into its non-blank items
    private fun String.getFormattedUsps(): List<String> = this
        .filterNot {
            // Example: "* Fast\n* Free" becomes "* Fast* Free", which splits into "", "Fast" and
            // "Free"; the blank first piece is dropped. Spaces before the next "* " stay on an
            // item, and any "* " inside an item splits it further.
            it == '\n'
        }
        .split("* ")
        .filter(String::isNotBlank)

    /**
     * A missing fullflex stays null.
     */
    private fun FlexibilityUspResponse.asResources(locale: Locale) = FlexibilityUsp(
        fullflex = fullflex?.asResources(locale),
    )

    /**
     * Each train type is mapped on its own, so any of the three can be null while the others are
     * present.
     */
    private fun FlexibilityUspFullFlexResponse.asResources(locale: Locale) = FlexibilityUspFullFlex(
        sjEuroNight = sjEuroNight?.asResources(locale),
        sjHighSpeedTrain = sjHighSpeedTrain?.asResources(locale),
        sjMixOfTrains = sjMixOfTrains?.asResources(locale)
    )

    private fun FlexibilityUspFullFlexItemResponse.asResources(locale: Locale): List<String>? {
        // If the selected variant or its content is null, the result is null rather than an empty
        // list; there is no fallback to master.
        val actualResponse = if (locale.isSwedishLanguage()) master else en
        return actualResponse?.content?.getFormattedUsps()
    }
}
