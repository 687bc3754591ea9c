/*
 * Supplies Android's default sink, which writes entries to Logcat.
 */
package no.nordicsemi.kotlin.log

/**
 * Entries the filter rejects are dropped before their message lambda runs.
 */
public actual fun <C : Log.Category> defaultSink(
    filter: (C, Log.Level) -> Boolean,
): Log.Sink<C> = LogcatSink(filter)
