/*
 * Byte-level device contract: connect by name, check the connection, disconnect, and write
 * requests that return optional response bytes, with an optional timeout.
 */
package pl.privivik.talvodor.interfaces

interface IInterfaceDevice {
    suspend fun write(
        data: ByteArray?,
        forceAnswer: Boolean,
        useDelay: Boolean
    ): ByteArray?

    suspend fun write(
        data: ByteArray?,
        timeout: Long?,
        forceAnswer: Boolean,
        useDelay: Boolean
    ): ByteArray?
    fun disconnect()
    fun connect(deviceName: String)
    fun isConnected(): Boolean
}
