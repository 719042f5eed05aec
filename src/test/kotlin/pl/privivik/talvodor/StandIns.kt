package pl.privivik.talvodor

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import pl.privivik.talvodor.database.ToafDatabase
import pl.privivik.talvodor.koin.commonModules
import pl.privivik.talvodor.koin.platformModules
import pl.privivik.talvodor.protocols.ProtocolFactory
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface
import java.io.File
import java.net.ServerSocket
import java.net.Socket

/** Starts the stand-ins from stubs/ for the tests and the program's Koin graph over them. */
object StandIns {
    private var device: Process? = null
    private var deviceCar: String? = null

    private val serverStateFile = File("target/server-state.json").apply { delete() }

    /** The server stand-in, started once per test run; toaf.server points the program at it. */
    val serverUrl: String by lazy {
        val port = ServerSocket(0).use { it.localPort }
        start("stubs/server/server.py", port.toString(), serverStateFile.path)
        waitForPort(port)
        "http://127.0.0.1:$port".also { System.setProperty("toaf.server", it) }
    }

    /** The device stand-in on 127.0.0.1:65432 serving the given car, restarted when the car changes. */
    fun device(car: String, pty: String? = null) {
        if (deviceCar == car && pty == null && device?.isAlive == true) return
        device?.let { it.destroy(); it.waitFor() }
        val args = mutableListOf("stubs/device/device.py", "--car", car)
        if (pty != null) args += listOf("--pty", pty)
        device = start(*args.toTypedArray())
        deviceCar = if (pty == null) car else null
        waitForPort(65432)
        if (pty != null) repeat(50) { if (!File(pty).exists()) Thread.sleep(100) }
    }

    /** The device stand-in's own state (a test-only command the program never sends). */
    fun deviceState(): JsonObject = Socket("127.0.0.1", 65432).use { s ->
        s.getOutputStream().write("""{"command":"STATE","data":null}""".toByteArray())
        s.shutdownOutput()
        Json.parseToJsonElement(s.getInputStream().readBytes().decodeToString()).jsonObject["data"]!!.jsonObject
    }

    /** What the server stand-in holds, as it writes it to its state file after each change. */
    fun serverState(): JsonObject = Json.parseToJsonElement(serverStateFile.readText()).jsonObject

    /** A fresh program graph as Main.kt starts it, with an empty ~/.toaf, talking to the Wi-Fi stand-in. */
    fun koin(freshHome: Boolean = true, wifi: Boolean = true): Koin {
        serverUrl
        GlobalContext.getOrNull()?.let { runCatching { it.get<ToafDatabase>().close() }; stopKoin() }
        if (freshHome) File(System.getProperty("user.home"), ".toaf").deleteRecursively()
        val koin = startKoin { modules(commonModules, platformModules()) }.koin
        if (wifi) koin.get<ProtocolFactory>().updateProtocolFactory(ToafWifiInterface("127.0.0.1"))
        return koin
    }

    private fun start(vararg args: String): Process =
        ProcessBuilder(listOf("python3") + args).redirectErrorStream(true)
            .redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
            .also { p -> Runtime.getRuntime().addShutdownHook(Thread { p.destroy() }) }

    private fun waitForPort(port: Int) {
        repeat(100) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return
            Thread.sleep(100)
        }
        error("stand-in on port $port did not start")
    }
}
