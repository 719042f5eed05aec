/*
 * Builds KWP request frames, sends them through the device and checks the reply. Each write
 * overload leads into writeKWP, which frames the bytes, appends an XOR checksum, hands the frame
 * to the device and validates the reply, and the public write then logs the bytes as hex. setSpeed
 * changes the device baud rate and sets the delay flag at 9600 baud, which each later write passes
 * to the device.
 */
package pl.privivik.talvodor.protocols

import co.touchlab.kermit.Logger
import pl.privivik.talvodor.interfaces.IInterfaceDevice
import pl.privivik.talvodor.interfaces.IKWPInterfaceDevice

/**
 * KWP protocol: frames OBD commands with a header and an XOR checksum
 */
open class ProtocolKWP(override var device: IInterfaceDevice? = null, var useDelay: Boolean = false) : IProtocol {
    private val tag = "ProtocolKWP"

    override fun setSpeed(baud: Int) {
        val currentDevice = device
        if (currentDevice is IKWPInterfaceDevice) {
            currentDevice.setBaudrate(baud)
            // useDelay changes only when the device supports baud changes; otherwise it keeps its
            // previous value.
            useDelay = (baud == 9600)
        }
    }

    override suspend fun write(address: Byte, command: Byte, data: ByteArray): OBDMessage {
        return write(address, command, data, 200, true)
    }

    override suspend fun write(address: Byte, command: Byte, data: ByteArray, timeout: Long?): OBDMessage {
        return write(address, command, data, timeout, true)
    }

    override suspend fun write(address: Byte, command: Byte, data: ByteArray, timeout: Long?, forceAnswer: Boolean): OBDMessage {
        val obm = writeKWP(address, command, data, timeout, forceAnswer)

        val sb = StringBuilder()
        if (obm.wholeMessage != null)
            obm.wholeMessage!!.forEach {
                sb.append(String.format("[%02X] ", it))
            }
        else
            obm.message.forEach {
                sb.append(String.format("[%02X] ", it))
            }
        Logger.i("$tag: $sb")
        return obm
    }


    /**
     * KWP Protocol write
     */
    private suspend fun writeKWP(address: Byte, command: Byte, data: ByteArray, timeout: Long?, forceAnswer: Boolean): OBDMessage {
        val obm = OBDMessage()
        try {
            var crc = 0x00.toByte()
            // Frame layout is 0xB8, address, source byte, length (data size plus one for the
            // command), command, data, checksum; two data bytes give 5 + 2 + 1 = 8 bytes.
            val m = ByteArray(5 + data.size + 1)
            m[0] = 0xB8.toByte()
            m[1] = address
            if (address.toInt() == 18) {
                m[2] = 0xF1.toByte()
            } else
                m[2] = 0xF7.toByte()
            m[3] = (data.size + 1).toByte()
            m[4] = command
            for (i in 5..data.size + 4)
                m[i] = data[i - 5]


            // The checksum is the XOR of every byte before the last slot, which then receives it.
            for (i in 0..m.size - 1 - 1)
                crc = (crc.toInt() xor m[i].toInt()).toByte()
            m[m.size - 1] = crc

            try {
                obm.message = m

                //Receive response from a car
                val r = device?.write(m, timeout, forceAnswer, useDelay)
                obm.wholeMessage = r


                if (r != null && r.isNotEmpty()) {
                    // The first m.size bytes of the reply are skipped; a reply shorter than the
                    // request makes copyOfRange throw, and the catch below marks the message
                    // invalid.
                    val answer = r.copyOfRange(m.size, r.size)
                    obm.answer = answer
                    obm.length = answer.size
                    if (answer.isEmpty())
                        return obm
                    obm.answerCode = answer[4]
                    var localCrc = 0x0
                    for (i in 0..answer.size - 1 - 1)
                        localCrc = localCrc xor answer[i].toInt()
                    // The answer is valid only when its last byte equals the XOR of the others and
                    // its code equals the command plus 0x40, for example 0x61 for command 0x21.
                    obm.isValid = answer[answer.size - 1] == localCrc.toByte() && obm.answerCode == (command + 0x40).toByte()
                }
            } catch (ex: Exception) {
                Logger.e("$tag: $ex")
                obm.isValid = false
                return obm
            }
        } catch (ex: Exception) {
            // Errors outside the inner try disconnect the device, and the partly filled message is
            // still returned.
            device!!.disconnect()
        }

        return obm
    }

    /**
     * Special variant of write command with no answer
     */
    private suspend fun writeWithNoAnswer(address: Byte, command: Byte, data: ByteArray): OBDMessage {
        return writeWithNoAnswer(address, command, data, 200)
    }

    private suspend fun writeWithNoAnswer(address: Byte, command: Byte, data: ByteArray, timeout: Long?): OBDMessage {
        return write(address, command, data, timeout, false)
    }

    fun disconnect(){
        device?.disconnect()
    }

}
