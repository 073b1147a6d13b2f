/*
 * Declares the DSL marker that keeps nested validation builder scopes from mixing receivers.
 */
package com.melsanor.apputils.appcompat.ui

@DslMarker
annotation class TextInputLayoutValidationsDsl
