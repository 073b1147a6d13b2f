/*
 * Decides which single warning the view shows, based on the model's warning list for the current
 * characteristics id. loadRules subscribes to model.getWarnings on the main thread when the
 * presenter starts or when the id changes, and first disposes any earlier subscription. On each
 * emission it hides the current warning if that warning left the list, then shows the first
 * warning that may reappear or has not been seen. showWarning keeps mCurrentWarning and the seen
 * set in step with the view, and the seen set is saved and restored through State.
 */
package se.sj.android.purchase.journey.options;

import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.melsanor.apputils.common.collect.ImmutableSet;
import com.melsanor.apputils.common.mvp.BaseStatePresenter;
import com.melsanor.apputils.common.mvp.RxPresenters;
import com.melsanor.apputils.common.util.Optional;
import com.melsanor.apputils.rxjava.util.Disposables;
import com.google.auto.value.AutoValue;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Set;

import javax.inject.Inject;

import se.sj.android.api.ErrorUtils;
import se.sj.android.util.Preconditions;

public class RuleWarningPresenterImpl
        extends BaseStatePresenter<RuleWarningView, RuleWarningModel, RuleWarningPresenterImpl.State>
        implements RuleWarningPresenter {

    /**
     * Message resource ids of warnings that were shown or dismissed. Ids are only added, never
     * removed, and they are carried across recreation through State.
     */
    private final ArraySet<Integer> mSeenWarningMessages = new ArraySet<>();
    private String mCharacteristicsId;
    private Disposable disposable;
    @Nullable
    private Warning mCurrentWarning;

    @Inject
    RuleWarningPresenterImpl(RuleWarningModel model) {
        super(model);
    }

    @Override
    protected void onRestoreState(State state) {
        // The state can be null, and restored ids are added to the ids already held rather than
        // replacing them.
        if (state != null) {
            mSeenWarningMessages.addAll(state.seenWarningMessages());
        }
    }

    @NonNull
    @Override
    protected State onCreateState() {
        return State.create(mSeenWarningMessages);
    }

    @Override
    public void setCharacteristicsId(String characteristicsId) {
        // Same id as before, including both null, so there is nothing to reload.
        if (TextUtils.equals(mCharacteristicsId, characteristicsId)) {
            return;
        }
        // Make sure that we reload the rules only when they change.
        if (TextUtils.isEmpty(mCharacteristicsId) && TextUtils.isEmpty(characteristicsId)) {
            return;
        }

        mCharacteristicsId = characteristicsId;
        loadRules();
    }

    @Override
    public void onRuleDimissed(Warning rule) {
        // Requires the dismissed warning to equal the one currently shown; showWarning satisfies
        // this by passing mCurrentWarning.
        Preconditions.checkArgument(rule.equals(mCurrentWarning));
        mSeenWarningMessages.add(rule.getMessageRes());
        mCurrentWarning = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadRules();
    }

    private void loadRules() {
        // Nothing subscribes before the presenter starts; onStart calls loadRules again, so an id
        // set earlier is used at that point.
        if (!isStarted()) {
            return;
        }

        // Only one subscription delivers warnings at a time. doFinally clears the field when the
        // stream ends, and the stop disposer ends it on stop.
        Disposables.disposeAndNull(disposable);
        disposable = RxPresenters.disposeWith(
                model.getWarnings(mCharacteristicsId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> disposable = null)
                        .subscribe(warnings -> {
                            final Warning currentWarning = mCurrentWarning;
                            // Example: A is shown and the new list is [B]. A is hidden first,
                            // which marks it seen, unless A is undismissable; the loop then
                            // decides whether B is shown.
                            if (currentWarning != null && !warnings.contains(currentWarning)) {
                                showWarning(Optional.empty());// Hide the current warning if it's no longer applicable
                            }
                            for (Warning warning : warnings) {
                                // Example: list [A, B], where A was seen and may not reappear and
                                // B is unseen. B is shown and the loop stops, so at most one
                                // warning is shown per emission.
                                if (warning.getShouldReappearDespiteSeenBefore() || !mSeenWarningMessages.contains(warning.getMessageRes())) {
                                    showWarning(Optional.Companion.invoke(warning));
                                    break;
                                }
                            }
                        }, ErrorUtils::onRxError),
                RxPresenters.getOnStopDisposer(this)
        );
    }

    @NonNull
    @Override
    public Set<Integer> getSeenWarningMessages() {
        // Adds the shown warning's id as well, so a warning on screen when state is saved also
        // counts as seen.
        ImmutableSet.Builder<Integer> builder = new ImmutableSet.Builder<Integer>()
                .addAll(mSeenWarningMessages);
        Warning warning = mCurrentWarning;
        if (warning != null) {
            builder.add(warning.getMessageRes());
        }
        return builder.build();
    }

    @Override
    public void setManualWarning(Warning warning) {
        model.setManualWarning(warning);
    }

    private void showWarning(@NonNull Optional<Warning> optionalWarning) {
        Warning unwrapped = optionalWarning.unwrap();
        // An undismissable warning stays up when asked to hide; it only goes away when a different
        // warning replaces it.
        if (unwrapped == null && mCurrentWarning != null && mCurrentWarning.isUndismissable()) {
            return;
        }

        // Moving to another warning or to none marks the old one seen through onRuleDimissed. That
        // call also sets mCurrentWarning to null, so the branch below then treats the new warning
        // as not yet shown.
        if (mCurrentWarning != null && !mCurrentWarning.equals(unwrapped)) {
            // Ensure that the warning being dismissed is marked as seen. We assume here
            // that mCurrentWarning is non-null (since it has to be displayed to be dismissed)
            onRuleDimissed(mCurrentWarning);
        }

        if (unwrapped == null) {
            getView().hideWarning();
        } else if (mCurrentWarning == null || !mCurrentWarning.equals(unwrapped)) {
            // The current rule has not been shown yet, so show it and mark it as seen
            mSeenWarningMessages.add(unwrapped.getMessageRes());
            // The same warning arriving again makes no view call, so the view is not refreshed for
            // a repeat.
            getView().showWarning(unwrapped);
        }

        // Afterwards mCurrentWarning matches what the view shows, or is null when nothing is
        // shown.
        mCurrentWarning = unwrapped;
    }

    @AutoValue
    public static abstract class State implements Parcelable {
        public static State create(Set<Integer> seenWarningMessages) {
            return new AutoValue_RuleWarningPresenterImpl_State(ImmutableSet.copyOf(seenWarningMessages));
        }

        public abstract ImmutableSet<Integer> seenWarningMessages();
    }
}
