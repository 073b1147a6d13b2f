/*
 * Keeps a local, per-customer copy of the server's propositions and exposes it as a reactive
 * stream. A refresh fetches propositions with a bearer token, then replaces all stored rows in one
 * transaction, so the SQLDelight query behind observeUsablePropositions re-emits. That query is
 * rebuilt whenever the customer id changes. Action records are inserted and deleted on the IO
 * scheduler, and each insert reads back its generated id within the same transaction.
 */
package se.sj.android.repositories

import app.cash.sqldelight.rx2.toObservable
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.rateLimit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle
import se.sj.android.api.objects.Proposition
import se.sj.android.api.services.PropositionApiService
import se.sj.android.msal.AuthManager
import se.sj.android.msal.AuthTokenManager
import se.sj.android.persistence.Database
import se.sj.android.persistence.extensions.mapToImmutableList
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.util.Numbers
import timber.log.Timber
import java.time.ZonedDateTime
import java.util.ArrayList
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PropositionsRepositoryImpl @Inject constructor(
  private val database: Database,
  private val customerRepository: CustomerRepository,
  private val authManager: AuthManager,
  private val authTokenManager: AuthTokenManager,
  private val propositionApiService: PropositionApiService,
) : PropositionsRepository {

  override fun observeUsablePropositions(): Observable<ImmutableList<Proposition>> {
    // Wrapping the id in Optional lets a missing customer pass through RxJava, which rejects
    // nulls. distinctUntilChanged restarts the query only when the id really changes.
    return customerRepository.customer.map { Optional.ofNullable(it?.customerId) }.asObservable()
      .distinctUntilChanged()
      .switchMap { customerId ->
        if (customerId.isPresent) {
          // Table changes re-run this query, and rateLimit with a one-second window on the IO
          // scheduler throttles the results. The string arguments are passed to
          // selectUsablePropositions as they are.
          database.storedPropositionQueries
            .selectUsablePropositions("use", "dismissed", customerId.get(), "JOURNEY", "PARTNER")
            .toObservable()
            .rateLimit(1, TimeUnit.SECONDS, Schedulers.io())
            .mapToImmutableList { it.proposition!!.value() }

        } else {
          // With no customer id, observers get one empty list instead of stored rows.
          Observable.just(ImmutableList.of())
        }
      }.observeOn(EnsureMainThreadScheduler)
  }

  override fun refreshPropositions(): Completable {
    return Completable.defer {
      // This waits for the first non-null customer, so the refresh stays pending until one exists.
      // A null token becomes an empty string and skips the network call.
      rxSingle { customerRepository.customer.filterNotNull().first() }.flatMap { customer ->
        rxSingle { Pair(authTokenManager.getToken().orEmpty(), customer) }
      }.flatMapCompletable { (token, customer) ->
          if (token.isNotEmpty()) {
            propositionApiService.getPropositions("Bearer $token").map { apiResponse ->
              Timber.w(apiResponse.toString())
              apiResponse.propositions()
            }.observeOn(Schedulers.io()).doOnSuccess { propositions ->
              database.transaction {
                database.storedPropositionQueries.delete_all()
                val validPropositionIds = ArrayList<Long>(propositions.size)
                propositions.forEach { proposition ->
                  database.storedPropositionQueries.insertStoredProposition(
                    availability = Numbers.toLong(proposition.value().availability),
                    customerId = customer.customerId,
                    offerId = proposition.value().offerId,
                    offerType = proposition.value().offerType,
                    proposition = proposition,
                    weight = proposition.value().weight,
                    validTo = proposition.value().bookingValidTo
                  )
                  validPropositionIds.add(proposition.value().offerId)
                }
                // The offer ids that were just stored are passed to deleteActions in the same
                // transaction as the inserts.
                database.propositionActionQueries.deleteActions(validPropositionIds)

                // If the user is no longer logged in when the response arrives, the rollback
                // undoes the deletion and the inserts, so the table keeps its previous contents.
                if (!authManager.isLoggedIn())
                  rollback()
              }
            }.doOnError {
              Timber.e(it)
            }.ignoreElement()
          } else
            Completable.complete()
        }
      }

  }

  override fun createPropositionAction(offerId: Long, action: String): Single<Long> {
    return Single.fromCallable {
      // requireNotNull throws when no customer is loaded, and Single.fromCallable turns that into
      // an error for the subscriber.
      val customerId = requireNotNull(customerRepository.customer.value?.customerId)
      var id = -1L
      database.transaction {
        database.propositionActionQueries.insertPropositionAction(
          action = action,
          created = ZonedDateTime.now(),
          customerId = customerId,
          propositionOfferId = offerId
        )
        // Reading the inserted id inside the same transaction ties it to this insert. The id
        // starts at -1 and is overwritten here.
        id = database.propositionActionQueries.getInsertedId().executeAsOne()
      }
      id
    }.subscribeOn(Schedulers.io())
  }

  override fun deletePropositionAction(propositionActionId: Long): Completable {
    return Completable.fromRunnable {
      database.propositionActionQueries.deleteActionWithId(propositionActionId)
    }.subscribeOn(Schedulers.io())
  }

  override fun deletePropositionsWithAction(action: String): Completable {
    return Completable.fromRunnable {
      database.propositionActionQueries.deleteActionsWithAction(action)
    }.subscribeOn(Schedulers.io())
  }
}
