package com.melsanor.apputils.appcompat.ui

/**
 * Marks the text input layout validations, an API that may still change.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalTextInputLayoutValidations
