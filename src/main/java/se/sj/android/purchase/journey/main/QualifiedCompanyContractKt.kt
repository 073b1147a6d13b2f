/*
 * Extension properties that derive a contract's key and the zero-trimmed, masked ids used in
 * display titles.
 */
@file:JvmName("QualifiedCompanyContractKt")

package se.sj.android.purchase.journey.main

import se.sj.android.persistence.model.StoredCompanyContract

internal val StoredCompanyContract.key
    get() = "${contractId}:${companyId}"

internal val StoredCompanyContract.presentableCompanyId
    get() = companyId
            .trimStart('0')
            .let {
                // Example: "00123456" trims to "123456", keeps "456" and pads back to "***456".
                it.substring(it.length - 3..it.lastIndex)
                        .padStart(it.length, '*')
            }

internal val StoredCompanyContract.presentableContractId
    get() = contractId.trimStart('0')
