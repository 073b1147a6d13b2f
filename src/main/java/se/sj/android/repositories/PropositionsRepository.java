/*
 * Declares an RxJava-based contract for keeping propositions up to date and observing the usable
 * ones as immutable list snapshots. It also covers recording actions on a proposition and removing
 * them, either one at a time or by action name.
 */
package se.sj.android.repositories;

import com.melsanor.apputils.common.collect.ImmutableList;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import se.sj.android.api.objects.Proposition;

public interface PropositionsRepository {

    Completable refreshPropositions();
    Observable<ImmutableList<Proposition>> observeUsablePropositions();
    Single<Long> createPropositionAction(long propositionId, String action);
    Completable deletePropositionAction(long action);
    Completable deletePropositionsWithAction(String action);
}
