/*
 * Checks travellers against today's operation availability rules, both to find a rule error to
 * report and to find the claims they may choose. A rule's match tries its consumer group
 * restrictions in order. It returns the first full Match, otherwise MatchedButClaimed if a
 * restriction failed only on claimed travellers, otherwise NoMatch. validate passes one set of
 * claimed traveller ids per rule through repeated match and mapToError calls, so ids claimed by
 * one Match count as taken on the next pass. calculatePossibleClaims matches with no claimed ids.
 */
package se.sj.android.purchase2.util

import androidx.collection.ArraySet

import com.melsanor.apputils.common.collect.ImmutableEnumSet

import java.util.EnumSet

import org.threeten.bp.LocalDate

import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.SJAPIOperationAvailabilityRule
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.root.PurchaseJourneyRootView
import se.sj.android.purchase2.ui.TravellerClaim
import se.sj.android.purchase2.ui.TravellerRuleError
import se.sj.android.util.DateUtils
import com.melsanor.apputils.common.collect.toImmutableEnumSet

/**
 * The date is taken in the zone from DateUtils.getSJZoneId, converted to a threeten ZoneId by its
 * id, not in the device's default zone.
 */
val ConsumerAttributes.rulesForToday get() = getRulesForDate(LocalDate.now(org.threeten.bp.ZoneId.of(DateUtils.getSJZoneId().id)))

/**
 * Returns the first error produced, in rule order, or null; rules whose operation is not a
 * TravellerRuleError are skipped.
 */
fun ConsumerAttributes.validate(travellers: List<PurchaseJourneyTravellerParameter>): PurchaseJourneyRootView.Error? {
    return rulesForToday
        .asSequence()
        .mapNotNull { rule: SJAPIOperationAvailabilityRule ->
            val error = TravellerRuleError.get(rule.operation) ?: return@mapNotNull null
            // Null for error operations that carry no claim, such as YOUNG_CHILD_ALONE_PURCHASE.
            val claim = TravellerClaim.get(rule.operation)
            // Created fresh for each rule; mapToError adds the ids each Match claims, so later
            // passes for this rule see those travellers as taken.
            val claimedTravellers = ArraySet<String>()
            // A rule with no claim and no claim owners is checked once; otherwise it is checked
            // once per traveller who selected the claim, or once per traveller when the claim is
            // null.
            return@mapNotNull if (claim == null && rule.claimOwners.isEmpty()) {
                mapToError(rule.match(travellers, claimedTravellers), error, claimedTravellers)
            } else {
                @Suppress("RedundantLambdaArrow")
                travellers
                    .asSequence()
                    .filter { claim == null || claim in it.selectedClaims }
                    .mapNotNull { mapToError(rule.match(travellers, claimedTravellers), error, claimedTravellers) }
                    .firstOrNull()
            }
        }
        .firstOrNull()
}

/**
 * Besides choosing the error, records the ids claimed by a Match into claimedTravellers, which the
 * caller reuses.
 */
private fun mapToError(
    result: ConsumerOperationMatchResult,
    error: TravellerRuleError,
    claimedTravellers: MutableSet<String>
): PurchaseJourneyRootView.Error? {
    return when (result) {
        ConsumerOperationMatchResult.NoMatch -> null
        ConsumerOperationMatchResult.MatchedButClaimed -> when (error) {
            // With no claim owners, this rule is matched once against an empty claimed set, where
            // MatchedButClaimed cannot arise; reaching this branch throws.
            TravellerRuleError.YOUNG_CHILD_ALONE_PURCHASE -> throw AssertionError()
            TravellerRuleError.CHILD_IN_LAP -> PurchaseJourneyRootView.Error.TOO_FEW_ADULTS
        }
        is ConsumerOperationMatchResult.Match -> {
            result.claimedTravellers.forEach { claimedTravellers += it.id }
            when (error) {
                // Only this rule turns a Match into an error; for CHILD_IN_LAP a Match means the
                // claim is met and yields null.
                TravellerRuleError.YOUNG_CHILD_ALONE_PURCHASE -> PurchaseJourneyRootView.Error.YOUNG_CHILD_CANNOT_BE_ALONE
                else -> null
            }
        }
    }
}

fun ConsumerAttributes.calculatePossibleClaims(travellers: List<PurchaseJourneyTravellerParameter>): ImmutableEnumSet<TravellerClaim> {
    // EnumSet keeps each claim once even if several rules share an operation.
    val possibleClaims = EnumSet.noneOf(TravellerClaim::class.java)

    rulesForToday
        .forEach { rule ->
            val claim = TravellerClaim.get(rule.operation) ?: return@forEach
            if (rule.match(travellers) is ConsumerOperationMatchResult.Match) {
                possibleClaims += claim
            }
        }

    return possibleClaims.toImmutableEnumSet()
}

/**
 * A MatchedButClaimed result is kept only as a fallback, so a later full Match still wins; an
 * empty restriction list gives NoMatch.
 */
fun SJAPIOperationAvailabilityRule.match(
    travellers: List<PurchaseJourneyTravellerParameter>,
    claimedTravellers: Set<String> = emptySet(),
): ConsumerOperationMatchResult {
    var result: ConsumerOperationMatchResult = ConsumerOperationMatchResult.NoMatch
    for (consumerGroup in consumerGroupRestrictions) {
        val match = match(consumerGroup, travellers, claimedTravellers)
        when (match) {
            ConsumerOperationMatchResult.NoMatch -> {}
            ConsumerOperationMatchResult.MatchedButClaimed -> result = match
            is ConsumerOperationMatchResult.Match -> return match
        }
    }
    return result
}

private fun SJAPIOperationAvailabilityRule.match(
    restriction: SJAPIOperationAvailabilityRule.Restriction,
    travellers: List<PurchaseJourneyTravellerParameter>,
    claimedTravellers: Set<String>,
): ConsumerOperationMatchResult {
    return if (restriction.isStrict) {
        // Every traveller has to belong to one of the consumer groups
        travellers
            .forEach { traveller -> if (restriction.consumerGroup.none { group -> group.matches(traveller) }) return ConsumerOperationMatchResult.NoMatch }
        // Runs after the membership check, so a list that does not fit is NoMatch even when it
        // holds claimed travellers.
        travellers.forEach { if (it.id in claimedTravellers) return ConsumerOperationMatchResult.MatchedButClaimed }
        ConsumerOperationMatchResult.Match(travellers.claim(claimOwners))
    } else {
        // Each group needs its own traveller: the first unclaimed, not yet used traveller who fits
        // is taken greedily.
        val matchedTravellers: MutableList<PurchaseJourneyTravellerParameter> = ArrayList(restriction.consumerGroup.size)
        var claimedTravellerMatch: Boolean
        groups@ for (group in restriction.consumerGroup) {
            claimedTravellerMatch = false
            for (traveller in travellers) {
                if (!group.matches(traveller) || matchedTravellers.any { it.id == traveller.id }) continue
                when (traveller.id) {
                    in claimedTravellers -> {
                        claimedTravellerMatch = true
                    }
                    else -> {
                        matchedTravellers += traveller
                        continue@groups
                    }
                }
            }
            // Reached only when no unclaimed traveller fills this group, which fails the whole
            // restriction. Example: for groups [adult, child] with adult A claimed and child C,
            // the adult group sees only A, so the result is MatchedButClaimed.
            return when {
                claimedTravellerMatch -> ConsumerOperationMatchResult.MatchedButClaimed
                else -> ConsumerOperationMatchResult.NoMatch
            }
        }
        // Only travellers picked for a group can be claimed, and only those who fit an owner.
        ConsumerOperationMatchResult.Match(matchedTravellers.claim(claimOwners))
    }
}

private fun List<PurchaseJourneyTravellerParameter>.claim(claimOwners: Iterable<SJAPIOperationAvailabilityRule.OwnerClaim>): List<PurchaseJourneyTravellerParameter> {
    return filter { traveller -> claimOwners.any { claimOwner -> claimOwner.matches(traveller) } }
}

/**
 * The category must be equal; a null age span accepts any age, but a set span rejects a traveller
 * whose age is null.
 */
private fun SJAPIOperationAvailabilityRule.OwnerClaim.matches(traveller: PurchaseJourneyTravellerParameter): Boolean {
    return with(traveller) {
        consumerCategoryId == this@matches.consumerCategoryId &&
            this@matches.ageSpan
                ?.let { constraint -> traveller.age?.let { age -> constraint.contains(age.toInt()) } ?: false }
                ?: true

    }
}

/**
 * Uses the same category and age rule as OwnerClaim.matches, applied to consumer groups.
 */
private fun SJAPIOperationAvailabilityRule.ConsumerGroup.matches(traveller: PurchaseJourneyTravellerParameter): Boolean {
    return with(traveller) {
        this@matches.consumerCategoryId == consumerCategoryId &&
            this@matches.ageSpan
                ?.let { constraint -> traveller.age?.let { age -> constraint.contains(age.toInt()) } ?: false }
                ?: true

    }
}
