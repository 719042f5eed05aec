package pl.privivik.talvodor.network

/**
 * The server base URL comes from the JVM system property toaf.server (e.g.
 * -Dtoaf.server=http://127.0.0.1:5999); without it the placeholder address is used.
 */
object AppConfig {
    val API_SERVER_HTTP: String = System.getProperty("toaf.server", "https://server.example:5999")
}
