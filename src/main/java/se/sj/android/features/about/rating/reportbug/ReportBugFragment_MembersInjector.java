/*
 * Sets the presenter and feedback-intent creator fields of a ReportBugFragment. injectMembers
 * fetches one value from each provider held since construction and assigns it through the matching
 * static method. Those static setters can also be used alone.
 */
package se.sj.android.features.about.rating.reportbug;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.customerservice.FeedbackIntentCreator;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReportBugFragment_MembersInjector implements MembersInjector<ReportBugFragment> {
  private final Provider<ReportBugPresenter> presenterProvider;

  private final Provider<FeedbackIntentCreator> feedbackIntentCreatorProvider;

  public ReportBugFragment_MembersInjector(Provider<ReportBugPresenter> presenterProvider,
      Provider<FeedbackIntentCreator> feedbackIntentCreatorProvider) {
    this.presenterProvider = presenterProvider;
    this.feedbackIntentCreatorProvider = feedbackIntentCreatorProvider;
  }

  public static MembersInjector<ReportBugFragment> create(
      Provider<ReportBugPresenter> presenterProvider,
      Provider<FeedbackIntentCreator> feedbackIntentCreatorProvider) {
    return new ReportBugFragment_MembersInjector(presenterProvider, feedbackIntentCreatorProvider);
  }

  // The presenter is fetched and assigned before the feedback creator. If fetching the presenter
  // throws, the fragment is left with neither field set by this call.
  @Override
  public void injectMembers(ReportBugFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectFeedbackIntentCreator(instance, feedbackIntentCreatorProvider.get());
  }

  // Writes the field directly with no null check, so passing null leaves the fragment without a
  // presenter.
  @InjectedFieldSignature("se.sj.android.features.about.rating.reportbug.ReportBugFragment.presenter")
  public static void injectPresenter(ReportBugFragment instance, ReportBugPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.about.rating.reportbug.ReportBugFragment.feedbackIntentCreator")
  public static void injectFeedbackIntentCreator(ReportBugFragment instance,
      FeedbackIntentCreator feedbackIntentCreator) {
    instance.feedbackIntentCreator = feedbackIntentCreator;
  }
}
