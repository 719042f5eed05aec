package pl.privivik.talvodor

import androidx.compose.ui.window.application
import androidx.compose.ui.window.Window
import co.touchlab.kermit.CommonWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import io.sentry.Sentry
import org.jetbrains.compose.resources.painterResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import pl.privivik.talvodor.activities.AppNavigation
import pl.privivik.talvodor.database.ToafDatabase
import pl.privivik.talvodor.koin.commonModules
import pl.privivik.talvodor.koin.platformModules
import pl.privivik.talvodor.logger.SentryLogWriter
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.toaf_icon_windows
import kotlin.system.exitProcess

private fun safeCloseDatabase(database: ToafDatabase, contextInfo: String) {
    // Zamknięcie w osobnym wątku z limitem 2 s, aby nie zablokować wyjścia
    val dbCloser = java.util.concurrent.Executors.newSingleThreadExecutor()
    try {
        Logger.i { "Próba zamknięcia bazy ($contextInfo)..." }
        val closeTask = dbCloser.submit {
            database.close()
        }
        // A timeout surfaces as an exception and is only logged, so callers always go on to exit.
        closeTask.get(2, java.util.concurrent.TimeUnit.SECONDS)
        Logger.i { "Baza zamknięta pomyślnie ($contextInfo)." }
    } catch (e: Exception) {
        Logger.e { "BŁĄD ZAMYKANIA BAZY ($contextInfo) - Porzucam operację by uniknąć zombie: ${e.message}" }
    } finally {
        // Interrupts a close still running after the timeout so the worker thread can end.
        dbCloser.shutdownNow()
    }
}

fun main() {
    startKoin {
        modules(commonModules, platformModules())
        // Builds instances marked for eager creation now, before Sentry and logging are set up.
        createEagerInstances()
    }

    Sentry.init { options ->
        // The DSN comes from the JVM system property toaf.sentry.dsn; without it Sentry stays off.
        options.dsn =
            System.getProperty("toaf.sentry.dsn", "")

        // 1.0 samples every transaction.
        options.tracesSampleRate = 1.0
        options.isDebug = false
    }

    // Must follow Sentry.init; Error and above also go to Sentry.
    Logger.setLogWriters(CommonWriter(), SentryLogWriter(Severity.Error))

    // One instance shared by the hook, crash handler and window close.
    val database = GlobalContext.get().get<ToafDatabase>()

    val shutdownHook = Thread {
        Logger.i { "Awaryjne zamykanie (Shutdown Hook). Czyszczenie zasobów..." }
        safeCloseDatabase(database, "Crash Handler")
    }
    Runtime.getRuntime().addShutdownHook(shutdownHook)

    // Kontrolowany handler błędów w wątkach
    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
        Logger.e { "KRYTYCZNY BŁĄD w wątku ${thread.name}: ${throwable.message}" }
        Sentry.captureException(throwable) // Wysłanie crasha na Sentry

        // Szybka próba uratowania SQL
        safeCloseDatabase(database, "Crash Handler")
        defaultHandler?.uncaughtException(thread, throwable)
        // exitProcess runs the shutdown hook, so the database close is attempted again there.
        exitProcess(1)
    }

    application {
        Window(
            onCloseRequest = {
            safeCloseDatabase(database, "Crash Handler")

            stopKoin()
            exitApplication()
            exitProcess(0)
            },
            title = "Toaf Desktop",
            icon = painterResource(Res.drawable.toaf_icon_windows),
        ) {
            AppNavigation()
        }
    }
}
