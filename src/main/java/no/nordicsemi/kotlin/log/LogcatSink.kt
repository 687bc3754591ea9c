package no.nordicsemi.kotlin.log

import android.os.Build

/**
 * Android [Log.Sink] that writes to **Logcat** via `android.util.Log`.
 *
 * Each [Log.Category] maps to a Logcat tag built from [Log.Category.name],
 * with the source appended in parentheses when present.
 *
 * ## Tag length
 * Before API 26 Logcat tags are limited to 23 chars. On API 25
 * and below we truncate explicitly.
 *
 * ## Throwable formatting
 * `android.util.Log.*` accepts a Throwable as the third parameter and
 * appends the stack trace to the message. We pass it through as-is.
 */
internal class LogcatSink<C : Log.Category>(
    private val filter: (C, Log.Level) -> Boolean,
) : Log.Sink<C> {
    override fun log(
        category: C,
        level: Log.Level,
        source: String?,
        throwable: Throwable?,
        message: () -> String,
    ) {
        // The filter is checked before message() is called, so rejected records never pay for
        // building their text.
        if (!filter(category, level)) return

        val rawTag = source?.let { "${category.name} ($it)" } ?: category.name

        // On API 25 and below, a longer tag keeps only its first 23 chars. From API 26 on, the
        // full tag is passed unchanged.
        val tagForLogcat = if (rawTag.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            rawTag.take(23)
        } else {
            rawTag
        }

        // The lambda runs exactly once, and only for records that passed the filter.
        val text = message()
        when (level) {
            Log.Level.TRACE -> android.util.Log.v(tagForLogcat, text, throwable)
            Log.Level.DEBUG -> android.util.Log.d(tagForLogcat, text, throwable)
            Log.Level.INFO -> android.util.Log.i(tagForLogcat, text, throwable)
            Log.Level.WARN -> android.util.Log.w(tagForLogcat, text, throwable)
            Log.Level.ERROR -> android.util.Log.e(tagForLogcat, text, throwable)
            Log.Level.ASSERT -> android.util.Log.wtf(tagForLogcat, text, throwable)
        }
    }
}
