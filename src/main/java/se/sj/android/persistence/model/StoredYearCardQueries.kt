/*
 * Declares the SQLDelight query surface for stored year cards. Reads return lazy Query objects,
 * mapped either to StoredYearCard or to any type through a mapper lambda. Inserts and deletes run
 * as soon as they are called. Because it extends Transacter, callers can wrap an insert and
 * deletes in one transaction.
 */
package se.sj.android.persistence.model

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import org.threeten.bp.Instant
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.util.Interval

interface StoredYearCardQueries : Transacter {
    /**
     * The mapper receives every column of a row, including the _id, and its non-null result
     * becomes the row type of the Query.
     */
    fun <T : Any> selectYearCard(
        discountCardNumber: String,
        mapper: (
            _id: Long,
            type: String,
            discountCodeName: String,
            discountCodeId: String,
            discountCardNumber: String,
            validityPeriods: ImmutableList<Interval>,
            consumerCategoryRestrictions: ImmutableList<RequiredBasicObject>,
            lastValidDate: Instant
        ) -> T
    ): Query<T>

    fun selectYearCard(discountCardNumber: String): Query<StoredYearCard>

    fun <T : Any> selectValid(
        lastValidDate: Instant,
        mapper: (
            _id: Long,
            type: String,
            discountCodeName: String,
            discountCodeId: String,
            discountCardNumber: String,
            validityPeriods: ImmutableList<Interval>,
            consumerCategoryRestrictions: ImmutableList<RequiredBasicObject>,
            lastValidDate: Instant
        ) -> T
    ): Query<T>

    fun selectValid(lastValidDate: Instant): Query<StoredYearCard>

    /**
     * No _id is passed here, so the id of a new row comes from the database and is seen only
     * through the select mappers.
     */
    fun insertYearCard(
        type: String,
        discountCodeName: String,
        discountCodeId: String,
        discountCardNumber: String,
        validityPeriods: ImmutableList<Interval>,
        consumerCategoryRestrictions: ImmutableList<RequiredBasicObject>,
        lastValidDate: Instant
    )

    fun deleteYearCards(_id: Collection<Long>)

    fun delete_all()
}
