/*
 * Sends diagnostic requests to an engine control unit through a KWP-capable interface device and
 * returns each reply as an OBDMessage. The `write` overload with `timeout` does the work, and the
 * others pass their arguments through to it. It runs `writeEDC15` on the IO dispatcher up to five
 * times. `writeEDC15` connects the device, frames the request with a header and a trailing
 * checksum, and sends a fast init first only for command 0x81. It then treats the reply bytes
 * after the echoed request as the answer, which is valid when its checksum matches and its fourth
 * byte equals the command plus 0x40.
 */
package pl.privivik.talvodor.protocols

import co.touchlab.kermit.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import pl.privivik.talvodor.interfaces.IInterfaceDevice
import pl.privivik.talvodor.interfaces.IKWPInterfaceDevice

class ProtocolEDC15(override var device: IInterfaceDevice?) : IProtocol {

    private val tag = "ProtocolEDC15"
    private val tasInitTime = 24
    override fun setSpeed(baud: Int) {

    }
    /**
     * Called before every frame: any device that is not an IKWPInterfaceDevice gives false, and
     * otherwise the device is connected if needed and the result of initKWPStarDevice decides.
     */
    private fun connect(): Boolean
    {
        if(device is IKWPInterfaceDevice) {
            val dev = device as IKWPInterfaceDevice
            if (!device!!.isConnected()) {
                device!!.connect("")
            }
            return dev.initKWPStarDevice()
        }
        return false
    }

    override suspend fun write(
        address: Byte,
        command: Byte,
        data: ByteArray
    ): OBDMessage {
        var message: OBDMessage = OBDMessage()
        withContext(Dispatchers.IO)
        {
            message = async {
                // A fixed 200 ms timeout is used when the caller gives none.
                write(address,command,data,200)
            }.await()
        }
        return message
    }

    override suspend fun write(
        address: Byte,
        command: Byte,
        data: ByteArray,
        timeout: Long?
    ): OBDMessage {
        var message = OBDMessage()
        // Up to five attempts, stopping at the first valid message, with a 300 ms pause after each
        // one whose message is not valid.
        for (cyc in 0..4)
        {
            withContext(Dispatchers.IO)
            {
                message = async {  writeEDC15(address, command, data, timeout) }.await()
            }
            // The raw reply is logged as hex on every attempt, valid or not.
            if (message.wholeMessage?.isNotEmpty() == true)
            {
                val sb = StringBuilder()
                for (b in message.wholeMessage!!)
                    sb.append(String.format("[%02X] ", b))
                Logger.i("$tag $sb")
            }
            if(!message.isValid) {
                delay(300L)
            } else break
        }
        // After five invalid attempts the last message is returned as it stands.
        return message
    }

    override suspend fun write(
        address: Byte,
        command: Byte,
        data: ByteArray,
        timeout: Long?,
        forceAnswer: Boolean
    ): OBDMessage {
        return write(address, command, data, timeout)
    }

    private suspend fun writeEDC15(address: Byte, command: Byte, data: ByteArray, timeout: Long?): OBDMessage {

        val toSend: ByteArray
        val message = OBDMessage()
        if (!(connect()))
        {
            return message
        }
        // Commands 0x27 and 0x10 read data[0], so for them data must hold at least one byte or
        // this throws before the try block.
        if (command == 0x81.toByte())
        {
            // The length goes into the first byte: with two data bytes, toSend[0] is 0x80 + 3 =
            // 0x83, counting the command byte too.
            toSend = ByteArray(4 + data.size + 1)
            toSend[0] = (0x80 + data.size + 1).toByte()
            toSend[1] = address // target address
            toSend[2] = 0xF7.toByte()
            toSend[3] = command //command
            data.copyInto(toSend, 4)
        }
        else if (command == 0x27.toByte() && data[0] == 0x07.toByte())
        {
            // The same short framing as for 0x81, but with 0xF1 in the third byte.
            toSend = ByteArray(4 + data.size + 1)
            toSend[0] = (0x80 + data.size + 1).toByte()
            toSend[1] = address // target address
            toSend[2] = 0xF1.toByte()
            toSend[3] = command //command
            data.copyInto(toSend, 4)
        }
        else if (command == 0x10.toByte() && data[0] == 0x85.toByte())
        {
            toSend = ByteArray(4 + data.size + 1)
            toSend[0] = (0x80 + data.size + 1).toByte()
            toSend[1] = address // target address
            toSend[2] = 0xF1.toByte()
            toSend[3] = command //command
            data.copyInto(toSend, 4)
        }
        else
        {
            // length carried in a separate byte after the header
            toSend = ByteArray(5 + data.size + 1)
            // With two data bytes the frame is 8 long, and toSend[3] is 3.
            toSend[0] = 0x80.toByte()
            toSend[1] = address // target address
            toSend[2] = if (command == 0x30.toByte()) 0xF1.toByte() else 0xF7.toByte()
            toSend[3] = (data.size + 1).toByte()
            toSend[4] = command //command
            data.copyInto(toSend, 5)
        }
        // checksum: low byte of the sum of all preceding bytes
        var checkSum = 0
        // Kotlin bytes are signed, but toByte keeps only the low 8 bits: 0x81, 0x01, 0xF7, 0x81
        // sum to 506 = 0x1FA, so the checksum is 0xFA.
        for (b in 0 until toSend.size - 1)
        {
            checkSum = checkSum + toSend[b]
        }
        toSend[toSend.size - 1] = checkSum.toByte()
        if (device is IKWPInterfaceDevice && command == 0x81.toByte())
        {
            (device as IKWPInterfaceDevice).kwpFastInit(tasInitTime)
        }
        // The reply is expected to start with an echo of the request, so the answer is taken from
        // offset toSend.size.
        val data = device?.write(toSend, timeout, true, false)
        if (data == null)
        {
            return message
        }
        try
        {
            message.message = toSend
            message.wholeMessage = data.copyOfRange(0, data.size)
            // A 5-byte request needs a reply of at least 7 bytes before any answer is parsed.
            if (data.size > toSend.size + 1)//warunek odrzucenia gdy dc15 zwraca same arg
            {
                message.answer = data.copyOfRange(toSend.size, data.size)
                message.length = message.answer.size
                if (message.answer.size == 0)
                {
                    return message
                }
                // Index 3 holds the command position in the short framing, and a positive answer
                // to 0x81 carries 0xC1 there.
                message.answerCode = message.answer[3]
                checkSum = 0
                for (b in 0 until message.answer.size - 1)
                {
                    checkSum = checkSum + message.answer[b]
                }
                message.isValid = message.answer[message.answer.size - 1] == checkSum.toByte() && message.answerCode == (command + 0x40).toByte()
            }
        }
        catch (ex: Exception)
        {
            // An answer shorter than four bytes throws here, and the message is returned with
            // isValid still false.
            Logger.e("$tag: $ex")
        }
        return message

    }
}
