/*
 * Entry names looked up in the operator travel info v1 maps; each string must match the stored key
 * exactly.
 */
@file:JvmName("OperatorTravelInfoRepositoryKt")

package se.sj.android.repositories

const val KEY_MULTIPLE_OPERATORS = "multipleOperators"
const val KEY_SINGLE_OPERATOR_OTHER = "singleOperatorOther"
const val KEY_MULTIPLE_OPERATORS_OTHERS = "multipleOperatorsOthers"
const val KEY_MULTIPLE_OPERATORS_SJ_OTHERS = "multipleOperatorsSJOthers"
const val KEY_SINGLE_OPERATOR_SJ = "singleOperatorSJ"
