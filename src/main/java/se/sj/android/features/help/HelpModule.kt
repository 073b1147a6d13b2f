/*
 * Supplies the help feature's shared dependencies: a separate Moshi for FAQ JSON, the URL
 * configuration, and the FAQ and chat repositories, each kept once per FeatureHelpScope component.
 * The URLs come from string resources and the environment's web URL. The repositories are built
 * from collaborators injected from the wider graph.
 */
package se.sj.android.features.help

import android.content.Context

import com.melsanor.apputils.common.collect.json.MoshiImmutableCollectionAdapterFactory
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import javax.inject.Named

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import se.sj.android.api.Environment
import se.sj.android.api.RemoteConfig
import se.sj.android.core.ProductFlavor
import se.sj.android.features.help.api.FAQApiService
import se.sj.android.features.help.api.HelpConfig
import se.sj.android.features.help.api.HelpPreferences
import se.sj.android.features.help.api.adapters.FAQKotshiJsonAdapterFactory
import se.sj.android.features.help.overview.OverviewComponent
import se.sj.android.features.help.repositories.ChatRepository
import se.sj.android.features.help.repositories.ChatRepositoryImpl
import se.sj.android.features.help.repositories.FAQRepository
import se.sj.android.features.help.repositories.FAQRepositoryImpl
import se.sj.android.preferences.Preferences
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.ticket.shared.repository.JourneyRepository

/**
 * Registers OverviewComponent as a child of the component that uses this module, so its builder
 * can be injected or exposed.
 */
@Module(
    subcomponents = [
        OverviewComponent::class
    ]
)
internal class HelpModule {

    /**
     * Named so it does not clash with other Moshi bindings. Moshi consults the added factories in
     * order, before its built-in adapters.
     */
    @FeatureHelpScope
    @Provides
    @Named("helpMoshi")
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(MoshiImmutableCollectionAdapterFactory)
        .add(FAQKotshiJsonAdapterFactory)
        .build()

    /**
     * The URLs are parsed when the config is first provided. requireNotNull throws
     * IllegalArgumentException if a resource string does not parse as a URL, or if resolving the
     * traveller rights path against the environment's web URL gives null.
     */
    @FeatureHelpScope
    @Provides
    fun provideHelpConfig(appContext: Context, environment: Environment) = HelpConfig(
        faqUrlEng = requireNotNull(appContext.getString(R.string.help_faq_url_eng).toHttpUrlOrNull()),
        faqUrlSwe = requireNotNull(appContext.getString(R.string.help_faq_url_swe).toHttpUrlOrNull()),
        travellerRightsUrl = requireNotNull(environment.webUrl.resolve(appContext.getString(R.string.help_travellerRights_url))),
        prodChatUrl = "https://help-chat.example/chattiapp-prod.html".toHttpUrlOrNull()!!,
        devChatUrl = "https://help-chat.example/chattiapp-dev.html".toHttpUrlOrNull()!!,
    )

    @FeatureHelpScope
    @Provides
    fun provideFaqRepository(faqService: FAQApiService, preferences: Preferences): FAQRepository {
        return FAQRepositoryImpl(faqService, preferences)
    }

    /**
     * Builds the chat repository from help preferences, customer and journey data, product flavor
     * and remote config. Because the binding is scoped, it is built once per component.
     */
    @FeatureHelpScope
    @Provides
    fun provideChatRepository(
        helpPreferences: HelpPreferences,
        customerRepository: CustomerRepository,
        journeyRepository: JourneyRepository,
        productFlavor: ProductFlavor,
        remoteConfig: RemoteConfig
    ): ChatRepository {
        return ChatRepositoryImpl(
            helpPreferences,
            customerRepository,
            journeyRepository,
            productFlavor,
            remoteConfig
        )
    }
}
