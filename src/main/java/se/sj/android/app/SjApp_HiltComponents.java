/*
 * Declares the dependency-injection component tree that Hilt and Dagger use for the app: one root
 * @Component and seven scoped subcomponents, each subcomponent with a nested Builder. Parent–child
 * links come from the seven small builder modules at the end. Each one names a single subcomponent
 * and binds Hilt's generic builder type to that subcomponent's Builder, so whichever component
 * installs the module can build that child. The resulting tree runs from SingletonC to
 * ActivityRetainedC and ServiceC, from ActivityRetainedC to ActivityC and ViewModelC, from
 * ActivityC to FragmentC and ViewC, and from FragmentC to ViewWithFragmentC. The interfaces a
 * component implements decide which classes it can inject and which entry points Hilt can read
 * from it, while its module list decides which bindings exist at that scope and below.
 */
package se.sj.android.app;

import com.melsanor.yearcard.store.MovingoTicketPayloadPersistenceModule;
import com.melsanor.yearcard.store.TicketPayloadPersistenceModule;
import com.melsanor.yearcard.store.YearCardTicketPayloadPersistenceModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import se.sj.android.HiltWrapper_SJApplication_AppProviderModule;
import se.sj.android.LocationModule;
import se.sj.android.account.LoggedOutFragment_GeneratedInjector;
import se.sj.android.account.LoyaltyCardActivity_GeneratedInjector;
import se.sj.android.aem.api.AemModule;
import se.sj.android.app.main.MainActivity_GeneratedInjector;
import se.sj.android.booking.store.BookingPersistenceModule;
import se.sj.android.checkout.CheckoutViewModel_HiltModules;
import se.sj.android.checkout.swish.CheckoutWithSwishViewModel_HiltModules;
import se.sj.android.dagger.AggregatorModule;
import se.sj.android.dagger.HiltWrapper_FlavorModule;
import se.sj.android.dagger.HiltWrapper_MSALAuthModule;
import se.sj.android.dagger.HiltWrapper_MSALEnvironmentModule;
import se.sj.android.dagger.HiltWrapper_NavigatorModule;
import se.sj.android.dagger.HiltWrapper_QueueFairModule;
import se.sj.android.dagger.HiltWrapper_TrafficInfoModule;
import se.sj.android.dagger.SjComponent;
import se.sj.android.departure.DepartureDetailsViewModel_HiltModules;
import se.sj.android.engineering.EngineeringModeActivity_GeneratedInjector;
import se.sj.android.fagus.common.di.CoroutineActivityScopeModule;
import se.sj.android.fagus.common.di.CoroutineApplicationScopeModule;
import se.sj.android.fagus.common.di.CoroutineDispatchersModule;
import se.sj.android.fagus.network.NetworkModule;
import se.sj.android.features.about.di.AboutModule;
import se.sj.android.features.about.rating.RatingModule;
import se.sj.android.features.about.rating.reportbug.ReportBugModule;
import se.sj.android.features.about.settings.SettingsModule;
import se.sj.android.features.about.version.VersionModule;
import se.sj.android.features.remarks.RemarkDetailsViewModel_HiltModules;
import se.sj.android.features.remarks.general.GeneralRemarksActivity_GeneratedInjector;
import se.sj.android.features.remarks.general.GeneralRemarksViewModel_HiltModules;
import se.sj.android.features.remarks.station.StationRemarksActivity_GeneratedInjector;
import se.sj.android.features.remarks.station.StationRemarksViewModel_HiltModules;
import se.sj.android.features.remarks.train.TrainRemarksActivity_GeneratedInjector;
import se.sj.android.features.remarks.train.TrainRemarksViewModel_HiltModules;
import se.sj.android.features.sjmg_seatmap.SeatMapActivity_GeneratedInjector;
import se.sj.android.features.sjmg_seatmap.SeatMapViewModel_HiltModules;
import se.sj.android.features.survey.wsis.WhereToStandSurveyActivity_GeneratedInjector;
import se.sj.android.features.survey.wsis.WhereToStandSurveyViewModel_HiltModules;
import se.sj.android.features.tickets.userebookvalue.UseRebookValueActivity_GeneratedInjector;
import se.sj.android.features.yearcard.YearCardActivity_GeneratedInjector;
import se.sj.android.features.yearcard.YearCardViewModel_HiltModules;
import se.sj.android.features.yearcard.activate.ResplusOperatorsViewModel_HiltModules;
import se.sj.android.features.yearcard.activate.movingo.ActivateMovingoViewModel_HiltModules;
import se.sj.android.features.yearcard.activate.year_card.ActivateYearCardViewModel_HiltModules;
import se.sj.android.features.yearcard.movingo.MovingoModule;
import se.sj.android.features.yearcard.movingo.MovingoRepositoryModule;
import se.sj.android.features.yearcard.movingo.SJMGMovingoTravelPassModule;
import se.sj.android.features.yearcard.movingo.SJMGMovingoTravelPassRepositoryModule;
import se.sj.android.features.yearcard.movingo.validate.ValidateMovingoActivity_GeneratedInjector;
import se.sj.android.features.yearcard.movingo.validate.ValidateMovingoViewModel_HiltModules;
import se.sj.android.features.yearcard.resplus.ResplusModule;
import se.sj.android.features.yearcard.resplus.validate.ValidateResplusViewModel_HiltModules;
import se.sj.android.features.yearcard.sl.ResplusSLTicketViewModel_HiltModules;
import se.sj.android.features.yearcard.validate_travel_pass.ValidateTravelPassActivity_GeneratedInjector;
import se.sj.android.features.yearcard.validate_travel_pass.ValidateTravelPassViewModel_HiltModules;
import se.sj.android.features.yearcard.validate_year_card.ValidateYearCardResplusActivity_GeneratedInjector;
import se.sj.android.features.yearcard.validate_year_card.ValidateYearCardViewModel_HiltModules;
import se.sj.android.features.yearcard.validate_year_card.YearCardRepositoryModule;
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsViewModel_HiltModules;
import se.sj.android.login_migration.LoginMigrationActivity_GeneratedInjector;
import se.sj.android.login_migration.LoginMigrationFragment_GeneratedInjector;
import se.sj.android.login_migration.LoginMigrationViewModel_HiltModules;
import se.sj.android.msal_login.MsalLoginActivity_GeneratedInjector;
import se.sj.android.persistence.PersistenceModule;
import se.sj.android.profile.ProfileTabFragment_GeneratedInjector;
import se.sj.android.profile.contact_info.ContactInfoViewModel_HiltModules;
import se.sj.android.profile.contact_info.UpdateContactInfoEmailViewModel_HiltModules;
import se.sj.android.profile.crop.ProfilePictureCroppingActivity_GeneratedInjector;
import se.sj.android.profile.point_account.PointAccountViewModel_HiltModules;
import se.sj.android.profile.prio.PrioCardViewModel_HiltModules;
import se.sj.android.profile.prio.SJPrioCardActivity_GeneratedInjector;
import se.sj.android.profile.profile.ProfileViewModel_HiltModules;
import se.sj.android.profile.register_points.RegisterPointsViewModel_HiltModules;
import se.sj.android.purchase.confirmation.ConfirmationViewModel_HiltModules;
import se.sj.android.purchase.main.HiltWrapper_PurchaseState_PurchaseModule;
import se.sj.android.purchase.main.PurchaseActivity;
import se.sj.android.purchase.main.PurchaseActivity_GeneratedInjector;
import se.sj.android.purchase.main.PurchaseAnalyticsModule;
import se.sj.android.purchase.main.PurchaseNavigatorProvider;
import se.sj.android.purchase.resplus.OperatorInfoActivity;
import se.sj.android.purchase.resplus.OperatorInfoActivity_GeneratedInjector;
import se.sj.android.purchase.timetable.TimetableViewModel_HiltModules;
import se.sj.android.purchase.travel_pass.HiltWrapper_PurchaseTravelPassState_PurchaseTravelPassModule;
import se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity;
import se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity_GeneratedInjector;
import se.sj.android.purchase.travel_pass.PurchaseTravelPassCheckoutViewModel_HiltModules;
import se.sj.android.purchase.travel_pass.TravelPassNavigatorProvider;
import se.sj.android.purchase.travel_pass.select.SelectTravelPassViewModel_HiltModules;
import se.sj.android.seatmap2.SeatMapDebugActivity_GeneratedInjector;
import se.sj.android.signup.SignupActivity;
import se.sj.android.signup.SignupActivity_GeneratedInjector;
import se.sj.android.sjmg.api.SJMGModule;
import se.sj.android.ticket.cancel.CancelTicketActivity_GeneratedInjector;
import se.sj.android.ticket.cancel.HiltWrapper_CancelTicketState_CancelTicketModule;
import se.sj.android.ticket.cancel.checkout.CancelTicketCheckoutViewModel_HiltModules;
import se.sj.android.ticket.cancel.checkout.price_details.CancelTicketPriceDetailsViewModel_HiltModules;
import se.sj.android.ticket.cancel.configure.CancelTicketConfigureViewModel_HiltModules;
import se.sj.android.ticket.cancel.confirmation.CancelTicketConfirmationViewModel_HiltModules;
import se.sj.android.ticket.change_seats.ChangeSeatsActivity_GeneratedInjector;
import se.sj.android.ticket.change_seats.ChangeSeatsModule;
import se.sj.android.ticket.change_seats.HiltWrapper_ChangeSeatsState_ChangeSeatsModule;
import se.sj.android.ticket.change_seats.configure.ChangeSeatConfigureViewModel_HiltModules;
import se.sj.android.ticket.change_seats.confirmation.ChangeSeatsConfirmationViewModel_HiltModules;
import se.sj.android.ticket.change_seats.pick_seat.ChangeSeatsPickSeatViewModel_HiltModules;
import se.sj.android.ticket.change_seats.pick_segment.ChangeSeatsPickSegmentViewModel_HiltModules;
import se.sj.android.ticket.download_ticket.DownloadTicketActivity;
import se.sj.android.ticket.download_ticket.DownloadTicketActivity_GeneratedInjector;
import se.sj.android.ticket.import_booking.ImportBookingActivity;
import se.sj.android.ticket.import_booking.ImportBookingActivity_GeneratedInjector;
import se.sj.android.ticket.rebook.HiltWrapper_RebookTicketState_RebookTicketModule;
import se.sj.android.ticket.rebook.RebookAnalyticsModule;
import se.sj.android.ticket.rebook.RebookTicketActivity;
import se.sj.android.ticket.rebook.RebookTicketActivity_GeneratedInjector;
import se.sj.android.ticket.rebook.checkout.RebookCheckoutViewModel_HiltModules;
import se.sj.android.ticket.rebook.checkout.price_details.RebookPriceDetailsViewModel_HiltModules;
import se.sj.android.ticket.rebook.checkout.price_details_cancelled.CancelledPriceDetailsViewModel_HiltModules;
import se.sj.android.ticket.rebook.configure.RebookTicketConfigureViewModel_HiltModules;
import se.sj.android.ticket.rebook.confirmation.RebookConfirmationViewModel_HiltModules;
import se.sj.android.ticket.rebook.departure_details.RebookDepartureDetailsViewModel_HiltModules;
import se.sj.android.ticket.rebook.overview.RebookOverviewViewModel_HiltModules;
import se.sj.android.ticket.rebook.overview.pick_food.RebookPickFoodViewModel_HiltModules;
import se.sj.android.ticket.rebook.overview.pick_seat.RebookPickSeatViewModel_HiltModules;
import se.sj.android.ticket.rebook.timetable.RebookTimetableViewModel_HiltModules;
import se.sj.android.ticket.tab.TicketsFragment_GeneratedInjector;
import se.sj.android.ticket.tab.TicketsViewModel_HiltModules;
import se.sj.android.ticket.travelpass_details.TravelPassDetailsActivity_GeneratedInjector;
import se.sj.android.ticket.travelpass_details.TravelPassDetailsViewModel_HiltModules;
import se.sj.android.ticket.travelpass_store.TravelPassPersistenceModule;
import se.sj.android.ticket.used_tickets.UsedTicketsActivity_GeneratedInjector;
import se.sj.android.ticket.used_tickets.UsedTicketsViewModel_HiltModules;
import se.sj.android.ticket.validate_ticket.ValidateTicketActivity;
import se.sj.android.ticket.validate_ticket.ValidateTicketActivity_GeneratedInjector;
import se.sj.android.traffic.remarks.RemarksModule2;
import se.sj.android.transition.TransitionActivity;
import se.sj.android.transition.TransitionActivity_GeneratedInjector;
import se.sj.android.travelmode.DisableFragmentGetContextFixModule;
import se.sj.android.travelmode.TravelModeActivity;
import se.sj.android.travelmode.TravelModeActivity_GeneratedInjector;
import se.sj.android.travelmode.TravelModeFragment;
import se.sj.android.travelmode.TravelModeFragment_GeneratedInjector;

public final class SjApp_HiltComponents {
  /**
   * Kept private and empty so the holder is never instantiated; all use goes through the static
   * nested types.
   */
  private SjApp_HiltComponents() {}

  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, LoggedOutFragment_GeneratedInjector, LoginMigrationFragment_GeneratedInjector, ProfileTabFragment_GeneratedInjector, TicketsFragment_GeneratedInjector, TravelModeFragment.ViewModelFactoryProvider, TravelModeFragment_GeneratedInjector {
    /**
     * Dagger implements this builder for FragmentC. Extending FragmentComponentBuilder gives it
     * Hilt's standard builder methods, and FragmentCBuilderModule binds it to that supertype, so
     * callers ask only for FragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Builder for ViewC. ViewCBuilderModule exposes it to callers only as ViewComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Builder bound to ViewWithFragmentComponentBuilder by ViewWithFragmentCBuilderModule, the
     * only module FragmentC installs.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Per-view-model subcomponent, a child of ActivityRetainedC through ViewModelCBuilderModule.
   * Each BindsModule here contributes one view model to the map read by Hilt's view model factory
   * through ViewModelFactoriesEntryPoint. The same-named KeyModule of every BindsModule listed
   * here is installed in ActivityRetainedC, so adding a view model means adding to both lists.
   * HiltWrapper_HiltViewModelFactory_ViewModelModule is the one entry that is not a BindsModule.
   * Two different TicketsViewModel_HiltModules classes appear, one written with its full package
   * to avoid the clash of simple names, and each appears in both lists.
   */
  @Subcomponent(
      modules = {
          ActivateMovingoViewModel_HiltModules.BindsModule.class,
          ActivateYearCardViewModel_HiltModules.BindsModule.class,
          CancelTicketCheckoutViewModel_HiltModules.BindsModule.class,
          CancelTicketConfigureViewModel_HiltModules.BindsModule.class,
          CancelTicketConfirmationViewModel_HiltModules.BindsModule.class,
          CancelTicketPriceDetailsViewModel_HiltModules.BindsModule.class,
          CancelledPriceDetailsViewModel_HiltModules.BindsModule.class,
          ChangeSeatConfigureViewModel_HiltModules.BindsModule.class,
          ChangeSeatsConfirmationViewModel_HiltModules.BindsModule.class,
          ChangeSeatsPickSeatViewModel_HiltModules.BindsModule.class,
          ChangeSeatsPickSegmentViewModel_HiltModules.BindsModule.class,
          CheckoutViewModel_HiltModules.BindsModule.class,
          CheckoutWithSwishViewModel_HiltModules.BindsModule.class,
          ConfirmationViewModel_HiltModules.BindsModule.class,
          ContactInfoViewModel_HiltModules.BindsModule.class,
          DepartureDetailsViewModel_HiltModules.BindsModule.class,
          GeneralRemarksViewModel_HiltModules.BindsModule.class,
          HandleSavedPaymentCardsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginMigrationViewModel_HiltModules.BindsModule.class,
          PointAccountViewModel_HiltModules.BindsModule.class,
          PrioCardViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PurchaseTravelPassCheckoutViewModel_HiltModules.BindsModule.class,
          RebookCheckoutViewModel_HiltModules.BindsModule.class,
          RebookConfirmationViewModel_HiltModules.BindsModule.class,
          RebookDepartureDetailsViewModel_HiltModules.BindsModule.class,
          RebookOverviewViewModel_HiltModules.BindsModule.class,
          RebookPickFoodViewModel_HiltModules.BindsModule.class,
          RebookPickSeatViewModel_HiltModules.BindsModule.class,
          RebookPriceDetailsViewModel_HiltModules.BindsModule.class,
          RebookTicketConfigureViewModel_HiltModules.BindsModule.class,
          RebookTimetableViewModel_HiltModules.BindsModule.class,
          RegisterPointsViewModel_HiltModules.BindsModule.class,
          RemarkDetailsViewModel_HiltModules.BindsModule.class,
          ResplusSLTicketViewModel_HiltModules.BindsModule.class,
          ResplusOperatorsViewModel_HiltModules.BindsModule.class,
          SeatMapViewModel_HiltModules.BindsModule.class,
          SelectTravelPassViewModel_HiltModules.BindsModule.class,
          StationRemarksViewModel_HiltModules.BindsModule.class,
          TicketsViewModel_HiltModules.BindsModule.class,
          se.sj.android.features.tickets.userebookvalue.tickets.TicketsViewModel_HiltModules.BindsModule.class,
          TimetableViewModel_HiltModules.BindsModule.class,
          TrainRemarksViewModel_HiltModules.BindsModule.class,
          TravelPassDetailsViewModel_HiltModules.BindsModule.class,
          UpdateContactInfoEmailViewModel_HiltModules.BindsModule.class,
          UsedTicketsViewModel_HiltModules.BindsModule.class,
          ValidateMovingoViewModel_HiltModules.BindsModule.class,
          ValidateResplusViewModel_HiltModules.BindsModule.class,
          ValidateTravelPassViewModel_HiltModules.BindsModule.class,
          ValidateYearCardViewModel_HiltModules.BindsModule.class,
          WhereToStandSurveyViewModel_HiltModules.BindsModule.class,
          YearCardViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Builder for ViewModelC. ViewModelCBuilderModule binds it to ViewModelComponentBuilder, which
    // Hilt's view model factory uses to create a ViewModelC for each view model instance, so a
    // @ViewModelScoped binding lives exactly as long as one view model.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          CoroutineActivityScopeModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          PurchaseNavigatorProvider.class,
          RemarksModule2.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          TravelPassNavigatorProvider.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector, LoyaltyCardActivity_GeneratedInjector, EngineeringModeActivity_GeneratedInjector, GeneralRemarksActivity_GeneratedInjector, StationRemarksActivity_GeneratedInjector, TrainRemarksActivity_GeneratedInjector, UseRebookValueActivity_GeneratedInjector, SeatMapActivity_GeneratedInjector, WhereToStandSurveyActivity_GeneratedInjector, YearCardActivity_GeneratedInjector, ValidateMovingoActivity_GeneratedInjector, ValidateTravelPassActivity_GeneratedInjector, ValidateYearCardResplusActivity_GeneratedInjector, LoginMigrationActivity_GeneratedInjector, MsalLoginActivity_GeneratedInjector, ProfilePictureCroppingActivity_GeneratedInjector, SJPrioCardActivity_GeneratedInjector, PurchaseActivity.ViewModelFactoryProvider, PurchaseActivity_GeneratedInjector, OperatorInfoActivity.ViewModelFactoryProvider, OperatorInfoActivity_GeneratedInjector, PurchaseTravelPassActivity.ViewModelFactoryProvider, PurchaseTravelPassActivity_GeneratedInjector, SeatMapDebugActivity_GeneratedInjector, SignupActivity.ViewModelFactoryProvider, SignupActivity_GeneratedInjector, CancelTicketActivity_GeneratedInjector, ChangeSeatsActivity_GeneratedInjector, DownloadTicketActivity.ViewModelFactoryProvider, DownloadTicketActivity_GeneratedInjector, ImportBookingActivity.ViewModelFactoryProvider, ImportBookingActivity_GeneratedInjector, RebookTicketActivity.ViewModelFactoryProvider, RebookTicketActivity_GeneratedInjector, TravelPassDetailsActivity_GeneratedInjector, UsedTicketsActivity_GeneratedInjector, ValidateTicketActivity.ViewModelFactoryProvider, ValidateTicketActivity_GeneratedInjector, TransitionActivity.ViewModelFactoryProvider, TransitionActivity_GeneratedInjector, TravelModeActivity.ViewModelFactoryProvider, TravelModeActivity_GeneratedInjector {
    // Builder bound to ActivityComponentBuilder by ActivityCBuilderModule. Because that module is
    // installed in ActivityRetainedC, an ActivityC can only be built from an existing
    // ActivityRetainedC, which hands out the builder through ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ActivateMovingoViewModel_HiltModules.KeyModule.class,
          ActivateYearCardViewModel_HiltModules.KeyModule.class,
          CancelTicketCheckoutViewModel_HiltModules.KeyModule.class,
          CancelTicketConfigureViewModel_HiltModules.KeyModule.class,
          CancelTicketConfirmationViewModel_HiltModules.KeyModule.class,
          CancelTicketPriceDetailsViewModel_HiltModules.KeyModule.class,
          CancelledPriceDetailsViewModel_HiltModules.KeyModule.class,
          ChangeSeatConfigureViewModel_HiltModules.KeyModule.class,
          ChangeSeatsConfirmationViewModel_HiltModules.KeyModule.class,
          ChangeSeatsModule.class,
          ChangeSeatsPickSeatViewModel_HiltModules.KeyModule.class,
          ChangeSeatsPickSegmentViewModel_HiltModules.KeyModule.class,
          CheckoutViewModel_HiltModules.KeyModule.class,
          CheckoutWithSwishViewModel_HiltModules.KeyModule.class,
          ConfirmationViewModel_HiltModules.KeyModule.class,
          ContactInfoViewModel_HiltModules.KeyModule.class,
          DepartureDetailsViewModel_HiltModules.KeyModule.class,
          GeneralRemarksViewModel_HiltModules.KeyModule.class,
          HandleSavedPaymentCardsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_CancelTicketState_CancelTicketModule.class,
          HiltWrapper_ChangeSeatsState_ChangeSeatsModule.class,
          HiltWrapper_PurchaseState_PurchaseModule.class,
          HiltWrapper_PurchaseTravelPassState_PurchaseTravelPassModule.class,
          HiltWrapper_RebookTicketState_RebookTicketModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LoginMigrationViewModel_HiltModules.KeyModule.class,
          PointAccountViewModel_HiltModules.KeyModule.class,
          PrioCardViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PurchaseAnalyticsModule.class,
          PurchaseTravelPassCheckoutViewModel_HiltModules.KeyModule.class,
          RebookAnalyticsModule.class,
          RebookCheckoutViewModel_HiltModules.KeyModule.class,
          RebookConfirmationViewModel_HiltModules.KeyModule.class,
          RebookDepartureDetailsViewModel_HiltModules.KeyModule.class,
          RebookOverviewViewModel_HiltModules.KeyModule.class,
          RebookPickFoodViewModel_HiltModules.KeyModule.class,
          RebookPickSeatViewModel_HiltModules.KeyModule.class,
          RebookPriceDetailsViewModel_HiltModules.KeyModule.class,
          RebookTicketConfigureViewModel_HiltModules.KeyModule.class,
          RebookTimetableViewModel_HiltModules.KeyModule.class,
          RegisterPointsViewModel_HiltModules.KeyModule.class,
          RemarkDetailsViewModel_HiltModules.KeyModule.class,
          ResplusSLTicketViewModel_HiltModules.KeyModule.class,
          ResplusOperatorsViewModel_HiltModules.KeyModule.class,
          SeatMapViewModel_HiltModules.KeyModule.class,
          SelectTravelPassViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          StationRemarksViewModel_HiltModules.KeyModule.class,
          TicketsViewModel_HiltModules.KeyModule.class,
          se.sj.android.features.tickets.userebookvalue.tickets.TicketsViewModel_HiltModules.KeyModule.class,
          TimetableViewModel_HiltModules.KeyModule.class,
          TrainRemarksViewModel_HiltModules.KeyModule.class,
          TravelPassDetailsViewModel_HiltModules.KeyModule.class,
          UpdateContactInfoEmailViewModel_HiltModules.KeyModule.class,
          UsedTicketsViewModel_HiltModules.KeyModule.class,
          ValidateMovingoViewModel_HiltModules.KeyModule.class,
          ValidateResplusViewModel_HiltModules.KeyModule.class,
          ValidateTravelPassViewModel_HiltModules.KeyModule.class,
          ValidateYearCardViewModel_HiltModules.KeyModule.class,
          WhereToStandSurveyViewModel_HiltModules.KeyModule.class,
          YearCardViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Builder that ActivityRetainedCBuilderModule binds to ActivityRetainedComponentBuilder;
    // SingletonC exposes it through its builder entry point. Once the component is built,
    // HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint on
    // ActivityRetainedC gives Hilt access to its lifecycle.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service subcomponent, a direct child of SingletonC through ServiceCBuilderModule. It sees only
   * singleton bindings and nothing from the activity or view model branch. With no modules and no
   * injector interfaces, it adds no bindings and can inject no service class.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Builder bound to ServiceComponentBuilder. SingletonC implements
     * ServiceComponentBuilderEntryPoint, which is how Hilt's service component manager reaches
     * this builder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AboutModule.class,
          AemModule.class,
          AggregatorModule.class,
          ApplicationContextModule.class,
          BookingPersistenceModule.class,
          CoroutineApplicationScopeModule.class,
          CoroutineDispatchersModule.class,
          DisableFragmentGetContextFixModule.class,
          HiltWrapper_FlavorModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_MSALAuthModule.class,
          HiltWrapper_MSALEnvironmentModule.class,
          HiltWrapper_NavigatorModule.class,
          HiltWrapper_QueueFairModule.class,
          HiltWrapper_SJApplication_AppProviderModule.class,
          HiltWrapper_TrafficInfoModule.class,
          LocationModule.class,
          MovingoModule.class,
          MovingoRepositoryModule.class,
          MovingoTicketPayloadPersistenceModule.class,
          NetworkModule.class,
          PersistenceModule.class,
          RatingModule.class,
          ReportBugModule.class,
          ResplusModule.class,
          SJMGModule.class,
          SJMGMovingoTravelPassModule.class,
          SJMGMovingoTravelPassRepositoryModule.class,
          SettingsModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          TicketPayloadPersistenceModule.class,
          TravelPassPersistenceModule.class,
          VersionModule.class,
          YearCardRepositoryModule.class,
          YearCardTicketPayloadPersistenceModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, SjApp_GeneratedInjector, SjComponent {
  }

  /**
   * Makes ViewWithFragmentC a child of the component that installs this module. FragmentC is the
   * only installer, which is what puts fragment-scoped bindings in reach of these views.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed only by ActivityC, so every FragmentC is built beneath one activity component and
   * sees that activity's scoped bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Binds FragmentComponentBuilder, the type ActivityC hands out through
     * FragmentComponentBuilderEntryPoint, to FragmentC.Builder. Without this binding, that entry
     * point method would have nothing to return and the graph would not compile.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only by ActivityC, so ViewC and FragmentC are siblings under the same activity
   * component, and a ViewC cannot see fragment-scoped bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Supplies the ViewComponentBuilder that ActivityC exposes through
     * ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC rather than ActivityC, which places view model components
   * beside activity components instead of beneath them.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Gives ViewModelComponentBuilder a binding in ActivityRetainedC. ActivityC, which implements
     * HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, can reach it through its parent
     * when view model factories are assembled.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC. Declaring ActivityC here rather than in SingletonC is what
   * makes every activity component a child of a retained component.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Provides the ActivityComponentBuilder that ActivityRetainedC returns through
     * ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Listed among SingletonC's modules, which makes ActivityRetainedC a direct child of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Supplies ActivityRetainedComponentBuilder, which SingletonC exposes through the
     * HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint it
     * implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Also listed by SingletonC, so ServiceC is a sibling of ActivityRetainedC with no access to
   * activity, fragment or view model bindings.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Binds ServiceComponentBuilder for SingletonC's ServiceComponentBuilderEntryPoint. Without
     * this binding, that entry point would have no builder to return and the graph would not
     * compile.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
