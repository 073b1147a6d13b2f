package se.sj.android.transition.utils;

import androidx.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

import se.sj.android.preferences.Preferences;

/**
 * Answers whether the new purchase flow and the new travel system are switched on, and from which
 * date journeys are sold in the new flow.
 */
@Singleton
public class TransitionHelper {
    private final TransitionRemoteConfig remoteConfig;
    private final Preferences preferences;
    private final TransitionInformationBannerRepository transitionInformationBannerRepository;

    @Inject
    public TransitionHelper(TransitionRemoteConfig remoteConfig, Preferences preferences,
            TransitionInformationBannerRepository transitionInformationBannerRepository) {
        this.remoteConfig = remoteConfig;
        this.preferences = preferences;
        this.transitionInformationBannerRepository = transitionInformationBannerRepository;
    }

    public boolean isTransitionScreenEnabled() {
        return remoteConfig.isTransitionScreenEnabled();
    }

    public boolean isFagusEnabled() {
        return remoteConfig.isFagusEnabled();
    }

    public boolean isFagusPurchaseTravelPassEnabled() {
        return remoteConfig.isNewPurchaseTravelPassEnabled();
    }

    public ZonedDateTime getStartOfTravelDate() {
        return ZonedDateTime.parse(remoteConfig.getTransitionStartOfTravel());
    }

    public LocalDate getStartOfTravelDateAsLocalDate() {
        return getStartOfTravelDate().toLocalDate();
    }

    /** The old purchase search tells about the new flow once the new flow is switched on. */
    public boolean shouldShowNewPurchaseInfoBanner() {
        return isTransitionScreenEnabled();
    }

    @Nullable
    public TransitionInformationBanner oldPurchaseSearchTransitionBanner() {
        return transitionInformationBannerRepository.getOldPurchaseSearchBanner();
    }
}
