/*
 * Frames KWP requests in a layout with a separate length byte, sends them over a serial interface
 * and decodes the reply into an OBDMessage. All write overloads end in the four-argument write,
 * which calls writeKwpStar and then logs the raw reply or, when none came back, the request bytes.
 * writeKwpStar initialises the device through connect on every call, builds and checksums the
 * frame, performs a fast init on KWP-capable devices and always asks for an answer. The reply is
 * split into the echoed request and the ECU answer, whose checksum and response code decide
 * validity.
 */
package pl.privivik.talvodor.protocols

import co.touchlab.kermit.Logger
import pl.privivik.talvodor.interfaces.IInterfaceDevice
import pl.privivik.talvodor.interfaces.IKWPInterfaceDevice
import pl.privivik.talvodor.interfaces.ISerialDevice

class ProtocolKWPStarEMS2K(
    override var device: IInterfaceDevice?,
    private val withDelay: Boolean
) : IProtocol {
    private val TAG = "ProtocolKWPStarEMS2K"


    /**
     * Only serial devices are initialised; any other device, including null, makes the write
     * return an empty OBDMessage.
     */
    private fun connect(): Boolean {
        return if (device is ISerialDevice) {
            (device as IKWPInterfaceDevice?)!!.initKWPStarDevice()
        } else {
            false
        }
    }

    override suspend fun write(address: Byte, command: Byte, data: ByteArray): OBDMessage {
        return write(address, command, data, 200L)
    }

    override suspend fun write(
        address: Byte,
        command: Byte,
        data: ByteArray,
        timeout: Long?
    ): OBDMessage {
        val outMessage: OBDMessage = writeKwpStar(address, command, data, timeout)

        // Nothing was sent when the device could not be initialised
        val m: ByteArray = if (outMessage.wholeMessage != null && outMessage.wholeMessage!!.isNotEmpty()) {
            outMessage.wholeMessage!!
        } else {
            // Falls back to an empty array, so a log line is still written.
            outMessage.message ?: ByteArray(0)
        }

        val builder = StringBuilder()
        for (b in m) {
            builder.append(String.format("[%02X] ", b))
        }
        Logger.i("$TAG : $builder")
        return outMessage
    }

    override suspend fun write(
        address: Byte,
        command: Byte,
        data: ByteArray,
        timeout: Long?,
        getAnswer: Boolean
    ): OBDMessage {
        // getAnswer is ignored, because writeKwpStar always sends with forceAnswer set.
        return write(address, command, data, timeout)
    }

    override fun setSpeed(speed: Int) {

    }

    private suspend fun writeKwpStar(
        address: Byte,
        command: Byte,
        data: ByteArray,
        timeout: Long?
    ): OBDMessage {
        val out = OBDMessage()

        if (!connect()) {
            return out
        }

        val bMessage: ByteArray
        // Command 0x81 is sent as a fixed five-byte frame with no length byte, and any data is
        // dropped; for address 0x10 this is 81 10 F7 81 09, since 0x81+0x10+0xF7+0x81 = 0x209,
        // which truncates to 0x09.
        if (command == 0x81.toByte()) {
            bMessage = ByteArray(5)
            bMessage[0] = 0x81.toByte()
            bMessage[1] = address
            bMessage[2] = 0xF7.toByte()
            bMessage[3] = 0x81.toByte()
        } else {
            // Other commands use format byte 0x80, then the address, source 0xF7, a length byte
            // counting command plus data, the command, the data and the checksum; command 0x21
            // with data 01 to address 0x10 becomes 80 10 F7 02 21 01 AB.
            bMessage = ByteArray(5 + data.size + 1)
            bMessage[0] = 0x80.toByte()
            bMessage[1] = address
            bMessage[2] = 0xF7.toByte()
            bMessage[3] = (data.size + 1).toByte()
            bMessage[4] = command
            for (i in data.indices) {
                bMessage[i + 5] = data[i]
            }
        }

        // Checksum
        var checksum: Byte = 0
        for (i in 0 until bMessage.size - 1) {
            checksum = (checksum + bMessage[i]).toByte()
        }
        bMessage[bMessage.size - 1] = checksum

        // Unlike ProtocolKWPStar, this variant sends the fast init without a 200 ms pause before
        // it.
        if (device is IKWPInterfaceDevice) {
            (device as IKWPInterfaceDevice?)!!.kwpFastInit()
        }

        val result: ByteArray? = device?.write(bMessage, timeout, forceAnswer = true, withDelay)

        try {
            if (result != null) {
                out.message = bMessage
                out.wholeMessage = result.copyOfRange(0, result.size)

                // At least two bytes must follow the echoed request before the answer is parsed.
                if (result.size > bMessage.size + 1) {
                    out.answer = result.copyOfRange(bMessage.size, result.size)
                    out.length = out.answer!!.size

                    if (out.answer!!.isEmpty()) return out
                    // The response code is always read at index 3 of the answer, whatever the
                    // address.
                    out.answerCode = out.answer!![3]
                    checksum = 0
                    for (i in 0 until out.answer!!.size - 1) {
                        checksum = (checksum + out.answer!![i]).toByte()
                    }
                    // The answer is valid only when its last byte equals the 8-bit sum of the
                    // bytes before it and the code is the command plus 0x40, for example 0xC1 for
                    // command 0x81.
                    out.isValid =
                        out.answer!![out.answer!!.size - 1] == checksum && out.answerCode == (command + 0x40).toByte()
                }
            }
        } catch (e: Exception) {
            Logger.e("$TAG : $e")
        }

        return out
    }
}
