/*
 * Binds repository and helper interfaces to their implementations in the Dagger graph, so that any
 * class injecting an interface receives the implementation named as the parameter type. Each
 * @Binds method maps its parameter type to its return type, and @Singleton keeps one instance per
 * binding for the component's lifetime. Some implementations serve several bindings:
 * DiscountsRepositoryImpl serves both DiscountsRepository and OldTravelPassRepository, and
 * SurveyRepositoryImpl serves both SurveyRepository and the NotificationListener set. Two
 * different types named TravelModeRepository appear, so the return type spelled out in full is how
 * the two are told apart.
 */
package se.sj.android.repositories

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import se.sj.android.account.loggedin.LoggedInNotificationRepository
import se.sj.android.account.loggedin.LoggedInNotificationRepositoryImpl
import se.sj.android.application.NotificationListener
import se.sj.android.connectionguide.to.search.JourneyConnectionInfoRepository
import se.sj.android.connectionguide.to.search.JourneyConnectionInfoRepositoryImpl
import se.sj.android.ctm.persistence.CommutePersistence
import se.sj.android.ctm.persistence.CommutePersistenceImpl
import se.sj.android.purchase.OrderItemsRepository
import se.sj.android.purchase.OrderItemsRepositoryImpl
import se.sj.android.ticket.shared.repository.ActiveJourneyRepository
import se.sj.android.ticket.shared.repository.OldTravelPassRepository
import se.sj.android.travelmode.model.TravelModeRepository

@Module
abstract class RepositoriesModule {

    @Binds
    @Singleton
    internal abstract fun provideLoggedInNotificationRepository(loggedInNotificationRepository: LoggedInNotificationRepositoryImpl): LoggedInNotificationRepository

    @Binds
    @Singleton
    internal abstract fun provideMsalMigrationRepository(msalMigrationRepository: MsalMigrationRepositoryImpl): MsalMigrationRepository

    @Binds
    @Singleton
    internal abstract fun provideSurveyRepository(surveyRepository: SurveyRepositoryImpl): SurveyRepository

    @Binds
    @Singleton
    internal abstract fun provideRouteSubscriptionRepository(routeSubscriptionRepository: RouteSubscriptionRepositoryImpl): RouteSubscriptionRepository

    @Binds
    @Singleton
    internal abstract fun providePushMessagesRepository(pushMessageRepository: PushMessageRepositoryImpl): PushMessageRepository

    @Binds
    @Singleton
    internal abstract fun provideRepository(trafficRepository: TrafficRepositoryImpl): TrafficRepository

    @Binds
    @Singleton
    internal abstract fun provideLocationSuggestionsRepository(repository: LocationSuggestionsRepositoryImpl): LocationSuggestionsRepository

    /**
     * Binds one interface to another: the imported travelmode.model TravelModeRepository, not the
     * one in this package bound further down, is handed out as ActiveJourneyRepository, so Dagger
     * must be able to provide that imported type for the graph to compile.
     */
    @Binds
    @Singleton
    internal abstract fun provideActiveJourneyRepository(travelModeRepository: TravelModeRepository): ActiveJourneyRepository

    @Binds
    @Singleton
    internal abstract fun provideInformationBannerRepository(informationBannerRepositoryImpl: InformationBannerRepositoryImpl): InformationBannerRepository

    @Binds
    @Singleton
    internal abstract fun provideJourneyConnectionInfoRepository(repository: JourneyConnectionInfoRepositoryImpl): JourneyConnectionInfoRepository

    @Binds
    @Singleton
    internal abstract fun providePropositionsRepository(propositionsRepository: PropositionsRepositoryImpl): PropositionsRepository

    @Binds
    @Singleton
    internal abstract fun provideCustomersRepository(customersRepository: CustomersRepositoryImpl): CustomersRepository

    @Binds
    @Singleton
    internal abstract fun provideDiscountsRepository(discountsRepository: DiscountsRepositoryImpl): DiscountsRepository

    /**
     * Same implementation class as provideDiscountsRepository, exposed under a second interface,
     * so a change to DiscountsRepositoryImpl affects both DiscountsRepository and
     * OldTravelPassRepository consumers.
     */
    @Binds
    @Singleton
    internal abstract fun provideOldTravelPassRepository(discountsRepository: DiscountsRepositoryImpl): OldTravelPassRepository

    @Binds
    @Singleton
    internal abstract fun provideOrderRepository(orderRepository: OrderRepositoryImpl): OrderRepository

    @Binds
    @Singleton
    internal abstract fun provideOrderItemsRepository(orderItemsRepository: OrderItemsRepositoryImpl): OrderItemsRepository

    @Binds
    @Singleton
    internal abstract fun providePurchaseRepository(purchaseRepository: PurchaseRepositoryImpl): PurchaseRepository

    @Binds
    @Singleton
    internal abstract fun provideOrderDataRepository(orderDataRepository: OrderDataRepositoryImpl): OrderDataRepository

    @Binds
    @Singleton
    internal abstract fun providePublicKeyRepository(publicKeyRepository: PublicKeyRepositoryImpl): PublicKeyRepository

    @Binds
    @Singleton
    internal abstract fun provideBarcodeRepository(barcodesRepository: BarcodesRepositoryImpl): BarcodeRepository

    @Binds
    @Singleton
    internal abstract fun provideTravellersRepository(travellersRepository: TravellersRepositoryImpl): TravellersRepository

    @Binds
    @Singleton
    internal abstract fun provideDisturbanceTextRepository(disturbanceTextRepository: DisturbanceTextRepositoryImpl): DisturbanceTextRepository

    /**
     * The return type is written in full because the plain name TravelModeRepository is imported
     * from travelmode.model; dropping the package would bind the wrong interface.
     */
    @Binds
    @Singleton
    internal abstract fun provideTravelModeRepository(travelModeRepository: TravelModeRepositoryImpl): se.sj.android.repositories.TravelModeRepository

    @Binds
    @Singleton
    internal abstract fun providePublicTransportRepository(publicTransportRepository: PublicTransportRepositoryImpl): PublicTransportRepository

    @Binds
    @Singleton
    internal abstract fun provideStationInfoRepository(stationInfoRepository: StationInfoRepositoryImpl): StationInfoRepository

    /**
     * Not a repository; it is bound here the same way, with both types written in full since
     * neither is imported.
     */
    @Binds
    @Singleton
    internal abstract fun provideNotificationPendingIntentCreator(notificationPendingIntentCreator: se.sj.android.notifications.NotificationPendingIntentCreatorImpl): se.sj.android.notifications.NotificationPendingIntentCreator

    @Binds
    @Singleton
    internal abstract fun provideRushHourInformationRepository(rushHourInformationRepository: RushHourInformationRepositoryImpl): RushHourInformationRepository

    @Binds
    @Singleton
    internal abstract fun provideNightTrainInformationRepository(nightTrainInformationRepository: NightTrainInformationRepositoryImpl): NightTrainInformationRepository

    @Binds
    @Singleton
    internal abstract fun provideJourneyRepository(journeyRepository: JourneyRepositoryImpl): JourneyRepository

    @Binds
    @Singleton
    internal abstract fun provideSeatmapRepository(seatmapRepository: SeatmapRepositoryImpl): SeatmapRepository

    @Binds
    @Singleton
    internal abstract fun provideWhereToStandRepository(whereToStandRepository: WhereToStandRepositoryImpl): WhereToStandRepository

    @Binds
    @Singleton
    internal abstract fun provideCTMRepository(ctmRepository: CTMRepositoryImpl): CTMRepository

    @Binds
    @Singleton
    internal abstract fun provideCommutePersistence(commutePersistence: CommutePersistenceImpl): CommutePersistence

    @Binds
    @Singleton
    internal abstract fun provideCommuterTicketInformationRepository(commuterTicketInformationRepository: CommuterTicketInformationRepositoryImpl): CommuterTicketInformationRepository

    @Binds
    @IntoSet
    @Singleton
    internal abstract fun provideSurveyRepositoryNotificationListener(surveyRepository: SurveyRepositoryImpl): NotificationListener
}
