/*
 * The two states of the server link: connected or disconnected.
 */
package pl.privivik.talvodor.network

enum class ServerConnectionState {
    CONNECTED,
    DISCONNECTED
}
