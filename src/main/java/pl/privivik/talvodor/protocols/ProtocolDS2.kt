/*
 * Frames a payload as a DS2 telegram (address, total length, payload, XOR checksum), sends it
 * through the attached interface device, and parses the reply into an OBDMessage. Every public
 * write overload ends up in the three-argument ByteArray write. That write calls writeToDs2 and
 * swaps any reply that fails validation for an empty OBDMessage. With no device attached, the
 * framed request is only logged and returned.
 */
package pl.privivik.talvodor.protocols

import co.touchlab.kermit.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pl.privivik.talvodor.interfaces.IInterfaceDevice
import pl.privivik.talvodor.interfaces.IKWPInterfaceDevice

import kotlin.experimental.xor

/**
 * Protokół BMW-DS2
 */
class ProtocolDS2(
    override var device: IInterfaceDevice?
) : IProtocol {

    private val tag = "ProtocolDS2"
    /**
     * Passed as the last argument of every device write, and nothing in this class changes it.
     */
    private var useDelay = false

    fun disconnect() {
        device?.disconnect()
    }

    suspend fun write(destinationDevice: Byte, data: ByteArray): OBDMessage {
        // Uses a read timeout of 50 when the caller gives none.
        return write(destinationDevice, data, 50)
    }

    suspend fun write(destinationDevice: Byte, data: Array<ByteArray>): OBDMessage {
        // Joins the chunks in order into one payload before framing.
        val newData = data.flatMap { it.asList() }.toByteArray()
        return write(destinationDevice, newData)
    }

    suspend fun write(destinationDevice: Byte, data: ByteArray, readTimeout: Long?): OBDMessage {
        val message = writeToDs2(destinationDevice, data, readTimeout)
        return if (message.isValid) {
            message
        } else {
            // Replies with a wrong checksum or status, an empty answer, or no device all become a
            // fresh OBDMessage.
            OBDMessage()
        }
    }

    private suspend fun writeToDs2(destinationDevice: Byte, data: ByteArray, readTimeout: Long?): OBDMessage {

        val message = OBDMessage()
        //Ustawiamy tryb DS2 dla KWP
        if (device is IKWPInterfaceDevice) {
            (device as IKWPInterfaceDevice).setDS2Device()
        }

        //Wyliczanie CHKSUM
        val dataToSend = ByteArray(data.size + 3)
        dataToSend[0] = destinationDevice
        // The length byte counts the whole telegram, so a 2-byte payload gives 5 (0x05); toByte
        // wraps sizes above 255.
        dataToSend[1] = dataToSend.size.toByte()
        System.arraycopy(data, 0, dataToSend, 2, data.size)
        // XOR of all earlier bytes, e.g. 0x12, 0x05, 0x0B, 0x03 gives 0x1F.
        dataToSend[dataToSend.size - 1] =
            dataToSend.dropLast(1).fold(0.toByte()) { acc, byte -> acc.xor(byte) }

        message.message = dataToSend
        if (device == null) {
            Logger.i(tag + " No device : " + message.message.joinToString(" ") {
                "[%02X]".format(
                    it
                )
            })
            return message
        }

        //Write, Wait and Read.
        message.wholeMessage = withContext(Dispatchers.IO) { device?.write(dataToSend, readTimeout, true, useDelay) }
        if (message.wholeMessage != null && message.wholeMessage!!.isNotEmpty()) {
            Logger.i(tag + ":  " + (message.message.joinToString(" ") { "[%02X]".format(it) } +
                    " : " + message.wholeMessage!!.joinToString(" ") { "[%02X]".format(it) }))
        }

        //Check Response
        try {
            // The device result starts with an echo of the sent telegram, so the answer is
            // whatever follows it; a null or shorter result throws and is handled by the catch.
            message.answer = message.wholeMessage!!.copyOfRange(dataToSend.size, message.wholeMessage!!.size)
            message.length = message.answer.size
            if (message.answer.isEmpty()) {
                return message
            }
            // The third answer byte is the status, and only 0xA0 counts as valid.
            message.answerCode = message.answer[2]
            val checkSum = message.answer.dropLast(1).fold(0.toByte()) { acc, byte -> acc.xor(byte) }
            message.isValid = message.answer[message.answer.size - 1] == checkSum && message.answerCode == 0xa0.toByte()
        } catch (e: Exception) {
            // Resets the fields so the message reads as empty and invalid.
            message.answer = ByteArray(0)
            message.length = 0
            message.answerCode = 0x0.toByte()
            message.isValid = false
        }

        return message
    }

    override suspend fun write(address: Byte, command: Byte, data: ByteArray): OBDMessage {
        return write(address, byteArrayOf(command) + data)
    }

    override suspend fun write(address: Byte, command: Byte, data: ByteArray, timeout: Long?): OBDMessage {
        return write(address, command, data, timeout, false)
    }

    override suspend fun write(
        address: Byte,
        command: Byte,
        data: ByteArray,
        timeout: Long?,
        forceAnswer: Boolean
    ): OBDMessage {
        return write(address, byteArrayOf(command) + data, timeout)
    }

    override fun setSpeed(baud: Int) {

    }


}
