/*
 * Fills the four injectable fields of a RatingFragment from javax.inject providers. The providers
 * are captured once at construction, either directly or through create. On every call,
 * injectMembers asks each provider for a value and hands it to the matching static inject method,
 * which does a plain field assignment. Those static methods can also be called on their own to set
 * a single field without a full injection pass.
 */
package se.sj.android.features.about.rating;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.FirebaseAnalyticsHandler;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.customerservice.FeedbackIntentCreator;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RatingFragment_MembersInjector implements MembersInjector<RatingFragment> {
  // Supplies the presenter. It is held for the injector's lifetime and queried anew on each
  // injectMembers call, so whether fragments share one instance depends on the provider's own
  // scoping.
  private final Provider<RatingPresenter> presenterProvider;

  private final Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  private final Provider<FeedbackIntentCreator> feedbackIntentCreatorProvider;

  public RatingFragment_MembersInjector(Provider<RatingPresenter> presenterProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<SJAnalytics> sjAnalyticsProvider,
      Provider<FeedbackIntentCreator> feedbackIntentCreatorProvider) {
    this.presenterProvider = presenterProvider;
    this.firebaseAnalyticsHandlerProvider = firebaseAnalyticsHandlerProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
    this.feedbackIntentCreatorProvider = feedbackIntentCreatorProvider;
  }

  public static MembersInjector<RatingFragment> create(
      Provider<RatingPresenter> presenterProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider,
      Provider<SJAnalytics> sjAnalyticsProvider,
      Provider<FeedbackIntentCreator> feedbackIntentCreatorProvider) {
    return new RatingFragment_MembersInjector(presenterProvider, firebaseAnalyticsHandlerProvider, sjAnalyticsProvider, feedbackIntentCreatorProvider);
  }

  // Fields are set in declaration order: presenter, Firebase handler, analytics, then feedback
  // creator. If a provider throws, the later fields stay unassigned, since nothing here catches
  // the exception.
  @Override
  public void injectMembers(RatingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectFirebaseAnalyticsHandler(instance, firebaseAnalyticsHandlerProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
    injectFeedbackIntentCreator(instance, feedbackIntentCreatorProvider.get());
  }

  // The annotation records the fully qualified target field. The assignment writes that field
  // directly, so it needs package access and performs no null check.
  @InjectedFieldSignature("se.sj.android.features.about.rating.RatingFragment.presenter")
  public static void injectPresenter(RatingFragment instance, RatingPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.about.rating.RatingFragment.firebaseAnalyticsHandler")
  public static void injectFirebaseAnalyticsHandler(RatingFragment instance,
      FirebaseAnalyticsHandler firebaseAnalyticsHandler) {
    instance.firebaseAnalyticsHandler = firebaseAnalyticsHandler;
  }

  @InjectedFieldSignature("se.sj.android.features.about.rating.RatingFragment.sjAnalytics")
  public static void injectSjAnalytics(RatingFragment instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }

  @InjectedFieldSignature("se.sj.android.features.about.rating.RatingFragment.feedbackIntentCreator")
  public static void injectFeedbackIntentCreator(RatingFragment instance,
      FeedbackIntentCreator feedbackIntentCreator) {
    instance.feedbackIntentCreator = feedbackIntentCreator;
  }
}
