/*
 * Maps an API order consumer to a SimpleConsumer; the name is null when personName is null or when
 * asSimpleName rejects it.
 */
@file:JvmName("SimpleConsumerKt")

package se.sj.android.journey.models

import se.sj.android.api.objects.SJAPIOrderConsumer
import se.sj.android.models.asSimpleKeyValue

fun SJAPIOrderConsumer.asSimpleConsumer(): SimpleConsumer =
    SimpleConsumer(id, this.consumerCategory.asSimpleKeyValue(), this.consumerCategoryAge, this
            .personName?.asSimpleName())
