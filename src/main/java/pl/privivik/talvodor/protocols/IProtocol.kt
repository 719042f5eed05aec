/*
 * Contract for a protocol that sends an address, command and data bytes through an optional
 * interface device and suspends until an OBDMessage is returned.
 */
package pl.privivik.talvodor.protocols

import pl.privivik.talvodor.interfaces.IInterfaceDevice

interface IProtocol {
    /**
     * Nullable and mutable, so the device can be attached or replaced after the protocol is
     * created.
     */
    var device: IInterfaceDevice?

    fun setSpeed(baud: Int)

    suspend fun write(address: Byte, command: Byte, data: ByteArray): OBDMessage

    suspend fun write(address: Byte, command: Byte, data: ByteArray, timeout: Long?): OBDMessage

    suspend fun write(address: Byte, command: Byte, data: ByteArray, timeout: Long?, forceAnswer: Boolean): OBDMessage

    companion object {
        const val useDelay = false
    }
}
