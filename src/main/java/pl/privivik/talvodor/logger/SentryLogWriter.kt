/*
 * Kermit log writer that forwards entries at or above a minimum severity to Sentry, sending
 * entries with a throwable as captured exceptions and all others as captured messages.
 */
package pl.privivik.talvodor.logger

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity
import io.sentry.Sentry
import io.sentry.SentryLevel

class SentryLogWriter(private val minSeverity: Severity = Severity.Error) : LogWriter() {
    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        // With the default Error threshold, Verbose, Debug, Info and Warn entries are dropped
        // here.
        if (severity < minSeverity) return

        // Severities below Warn fall to INFO, reachable only when minSeverity is lowered.
        val sentryLevel = when (severity) {
            Severity.Warn -> SentryLevel.WARNING
            Severity.Error -> SentryLevel.ERROR
            Severity.Assert -> SentryLevel.FATAL
            else -> SentryLevel.INFO
        }

        if (throwable != null) {
            Sentry.captureException(throwable) { scope ->
                scope.level = sentryLevel
                scope.setTag("kermit_tag", tag)
                scope.setExtra("kermit_message", message)
            }
        } else {
            // Only the tag is attached; the message is already the event text.
            Sentry.captureMessage(message, sentryLevel) { scope ->
                scope.setTag("kermit_tag", tag)
            }
        }
    }
}
