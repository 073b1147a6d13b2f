/*
 * Builds the warnings for a characteristics id by combining warnings derived from travel-data
 * information rules with at most one manually set warning. getWarnings joins the two sources with
 * combineLatest, which emits only after both sources have emitted once. The manual source emits
 * only when setManualWarning is called, so getWarnings stays silent until that has happened at
 * least once. The manual warning itself lives in a field that is read each time the manual source
 * emits.
 */
package se.sj.android.purchase.journey.options;

import androidx.annotation.NonNull;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.rxjava.util.Functions;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.ReplaySubject;

import javax.inject.Inject;

import se.sj.android.api.TravelData;
import se.sj.android.api.objects.SJAPIInformationRule;
import se.sj.android.util.RxUtils;

public class RuleWarningModelImpl implements RuleWarningModel {
    @NonNull
    private final TravelData mTravelData;
    @NonNull
    private final RuleWarningMatcher mSettings;
    /**
     * Carries only a "changed" signal; the value is read from mManualWarning. Because it is a
     * ReplaySubject, a subscriber that arrives later still receives all earlier signals.
     */
    private final ReplaySubject<Object> mManualWarningSubject = ReplaySubject.create();
    private Warning mManualWarning = null;

    @Inject
    RuleWarningModelImpl(@NonNull TravelData travelData, @NonNull RuleWarningMatcher settings) {
        mTravelData = travelData;
        mSettings = settings;
    }

    @Override
    public Observable<ImmutableList<Warning>> getWarnings(String characteristicsId) {
        // Rule warnings come first and the manual warning last. The presenter shows the first
        // qualifying entry, so an unseen rule warning wins over the manual one.
        return Observable.combineLatest(getRuleWarnings(characteristicsId), getManualWarnings(),
                (ruleWarnings, manualWarnings) -> ImmutableList.<Warning>builder()
                        .addAll(ruleWarnings)
                        .addAll(manualWarnings)
                        .build());
    }

    @Override
    public void setManualWarning(Warning warning) {
        mManualWarning = warning;
        // The field is set before the signal is sent, so the mapping in getManualWarnings reads
        // the new value.
        mManualWarningSubject.onNext(new Object());
    }

    @NonNull
    private Observable<ImmutableList<RuleWarning>> getRuleWarnings(String characteristicsId) {
        // For each emitted rule list, on the computation scheduler: keep rules that match the id,
        // map each to its communication constant, drop constants with no RuleWarning, drop
        // travel-mode-only and already-seen warnings, then collect the rest into one immutable
        // list per emission.
        return mTravelData.getInformationRules()
                .flatMapSingle(rules -> Observable.fromIterable(rules)
                        .observeOn(Schedulers.computation())
                        .filter(rule -> mSettings.matches(rule, characteristicsId))
                        .map(SJAPIInformationRule::getCommunicationConstant)
                        .flatMapMaybe(RxUtils.maybeFromNullable(RuleWarning::fromCommunicationConstant))
                        .filter(Functions.not(RuleWarning::isInTravelModeOnly))
                        .filter(Functions.not(mSettings::hasSeen))
                        .to(RxUtils.immutableList())
                );
    }

    @NonNull
    private Observable<ImmutableList<Warning>> getManualWarnings() {
        // A null manual warning yields an empty list, so setManualWarning(null) removes the manual
        // warning from later emissions.
        return mManualWarningSubject.map(o -> {
            Warning manualWarning = mManualWarning;
            return manualWarning != null ?
                    ImmutableList.of(manualWarning) :
                    ImmutableList.of();
        });
    }

}
