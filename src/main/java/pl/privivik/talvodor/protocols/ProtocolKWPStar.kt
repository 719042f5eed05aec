/*
 * Builds KWP request frames whose format byte carries the length, sends them through the attached
 * interface device and parses the reply into an OBDMessage. Every write overload ends in
 * writeKWPStar, which calls connect first, so the device is initialised again on each request. The
 * frame is checksummed and sent after a 200 ms pause and, on KWP-capable devices, a fast init. The
 * reply is expected to start with an echo of the request, followed by the ECU answer, whose
 * checksum and response code decide validity.
 */
package pl.privivik.talvodor.protocols

import co.touchlab.kermit.Logger
import kotlinx.coroutines.delay
import pl.privivik.talvodor.interfaces.IInterfaceDevice
import pl.privivik.talvodor.interfaces.IKWPInterfaceDevice
import pl.privivik.talvodor.interfaces.wifi.ToafWifiInterface

class ProtocolKWPStar(
    override var device: IInterfaceDevice?,
    private val withDelay: Boolean
) : IProtocol {
    private val TAG = "ProtocolKWPStar"

    /**
     * Returns the result of initKWPStarDevice for a KWP-capable device; any other device counts as
     * ready only when it is a ToafWifiInterface, so a null device yields false.
     */
    private fun connect(): Boolean {
        return if (device is IKWPInterfaceDevice) {
            (device as IKWPInterfaceDevice?)!!.initKWPStarDevice()
        } else {
            device is ToafWifiInterface
        }
    }

    override suspend fun write(address: Byte, command: Byte, data: ByteArray): OBDMessage {
        // Defaults to a 200 ms timeout and, through writeKWPStar, to requesting an answer.
        return write(address, command, data, 200L)
    }

    override suspend fun write(
        address: Byte,
        command: Byte,
        data: ByteArray,
        timeOut: Long?
    ): OBDMessage {
        return writeKWPStar(address, command, data, timeOut)
    }

    override suspend fun write(
        address: Byte,
        command: Byte,
        data: ByteArray,
        timeOut: Long?,
        getAnswer: Boolean
    ): OBDMessage {
        return writeKWPStar(address, command, data, timeOut, getAnswer)
    }

    /**
     * Does nothing, so the speed stays as the device has it.
     */
    override fun setSpeed(speed: Int) {}
    private suspend fun writeKWPStar(
        address: Byte,
        command: Byte,
        data: ByteArray,
        timeout: Long?,
        getAnswer: Boolean = true
    ): OBDMessage {
        val out = OBDMessage()

        if (!connect()) {
            return out
        }

        // The layout is format byte, target address, source 0xF7, command, data and checksum; for
        // address 0x10, command 0x21 and no data this gives 81 10 F7 21 A9, with the format byte
        // being 0x80 plus a command-and-data length of 1.
        val message = ByteArray(4 + data.size + 1)
        message[0] = (0x80 + data.size + 1).toByte()
        message[1] = address
        message[2] = 0xF7.toByte()
        message[3] = command
        data.copyInto(message, 4)

        // Checksum
        var checksum: Byte = 0
        // The checksum is the 8-bit sum of all preceding bytes: 0x81+0x10+0xF7+0x21 = 0x1A9, which
        // is stored as 0xA9.
        for (i in 0 until message.size - 1) {
            checksum = (checksum + message[i]).toByte()
        }
        message[message.size - 1] = checksum

        delay(timeMillis = 200)
        if (device is IKWPInterfaceDevice) {
            (device as IKWPInterfaceDevice).kwpFastInit()
        }

        // A null device gives a null result, so the caller gets the OBDMessage with only the
        // message left unset.
        val result = device?.write(message, timeout, forceAnswer = getAnswer, useDelay = withDelay)

        try {
            if (result != null) {
                out.message = message
                out.wholeMessage = result.copyOfRange(0, result.size)

                if (out.wholeMessage!!.isNotEmpty()) {
                    val builder = StringBuilder()
                    for (b in out.wholeMessage!!) {
                        builder.append(String.format("[%02X] ", b))
                    }
                    Logger.i("$TAG : $builder")
                }

                // The answer is whatever follows the echoed request, and it is parsed only when at
                // least two bytes follow it.
                if (result.size > message.size + 1) {
                    out.answer = result.copyOfRange(message.size, result.size)
                    out.length = out.answer!!.size

                    if (out.answer!!.isEmpty()) return out
                    // Replies to address 0x40 carry the response code one byte later, at index 4
                    // instead of 3.
                    out.answerCode = out.answer!![if (address == 0x40.toByte()) 4 else 3]
                    checksum = 0
                    for (i in 0 until out.answer!!.size - 1) {
                        checksum = (checksum + out.answer!![i]).toByte()
                    }
                    // A positive response echoes the command plus 0x40, for example 0x61 for
                    // command 0x21.
                    out.isValid = out.answer!![out.answer!!.size - 1] == checksum && out.answerCode == (command + 0x40).toByte()
                }
            }
        } catch (ex: Exception) {
            Logger.e("$TAG : $ex")
        }
        return out
    }
}
