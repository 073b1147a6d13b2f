/*
 * Looks up propositions for a train number, possibly yielding none.
 */
package se.sj.android.api.services;

import io.reactivex.Maybe;

import se.sj.android.api.objects.Propositions;

public interface PropositionApiService {
    Maybe<Propositions> getPropositions(String trainNumber);
}
