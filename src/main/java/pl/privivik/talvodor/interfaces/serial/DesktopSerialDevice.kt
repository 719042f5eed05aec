/*
 * Drives a single jSerialComm port as a request/response link. write reopens the port under the
 * last name given to connect when needed, sends the bytes, sleeps for the timeout, and then either
 * drains every readable byte or flushes the buffers. The port reference and its name are shared
 * state. Only connect and disconnect assign the reference, and the port's removal listener reaches
 * it through disconnect, so the other methods either fall back to connect or do nothing when it is
 * null. Line settings are changed afterwards by setBaudrate, setDS2Device and initKWPStarDevice,
 * and kwpFastInit toggles a break using a busy-wait timer.
 */
package pl.privivik.talvodor.interfaces.serial

import co.touchlab.kermit.Logger
import com.fazecast.jSerialComm.SerialPort
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import pl.privivik.talvodor.interfaces.ISerialDevice
import java.io.ByteArrayOutputStream
import kotlin.time.TimeSource

/**
 * Desktop implementation of ISerialDevice using jSerialComm.
 *
 * Architecture:
 * - write(data, timeout, forceAnswer = true): writes bytes (optionally one at a time with a short delay),
 *   waits [timeout] ms for device response, reads all available bytes → returns ByteArray?.
 * - write(data, timeout, forceAnswer = false): writes bytes, waits [timeout] ms,
 *   flushes buffer → returns null.
 * - write(data, forceAnswer, useDelay): always reads the answer with a 50 ms timeout.
 * - disconnect(): [SerialPort.closePort] called once, guarded by null-check.
 */
class DesktopSerialDevice: ISerialDevice {
    private var tag = "SerialDevice"
    /**
     * Break and idle length in milliseconds used by the parameterless kwpFastInit.
     */
    private var fastInitSleep = 25
    private var serialPort: SerialPort? = null
    /**
     * Name remembered by connect, so write and setBaudrate can reopen the port after disconnect
     * has nulled it; it is empty until connect is first called.
     */
    private var serialPortName = ""

    override suspend fun write(data: ByteArray?, forceAnswer: Boolean, useDelay: Boolean): ByteArray? {
        return write(data, timeout = 50L, forceAnswer = true, useDelay = useDelay)
    }

    /**
     * Runs on the IO dispatcher because the jSerialComm calls block the thread.
     */
    override suspend fun write(data: ByteArray?, timeout: Long?, forceAnswer: Boolean, useDelay: Boolean): ByteArray? {
        return withContext(Dispatchers.IO) {
            // If reopening under the remembered name fails, the check below returns null without
            // writing anything.
            if (serialPort == null) {
                connect(serialPortName)
            }
            
            if (serialPort == null || !serialPort!!.isOpen) {
                return@withContext null
            }

            // Write
            try {
                // In byte-by-byte mode each byte is sent alone with a 4 ms pause, so a 3-byte
                // frame spends about 12 ms in pauses before the response wait starts.
                if (useDelay && data != null) {
                    for (i in data.indices) {
                        serialPort!!.writeBytes(byteArrayOf(data[i]), 1)
                        try {
                            delay(4)
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so the coroutine stops instead of logging
                            // it and moving on to the next byte.
                            throw e
                        } catch (e: Exception) {
                            Logger.e("$tag : $e")
                        }
                    }
                } else {
                    // Null data writes zero bytes, yet the call still goes on to wait and read.
                    serialPort?.writeBytes(data, data?.size ?: 0)
                }
            } catch (e: Exception) {
                Logger.e("$tag : $e")
                return@withContext null
            }

            // Wait for response
            val waitTime = timeout ?: 50L
            // A null timeout falls back to 50 ms.
            delay(waitTime)

            if (forceAnswer) {
                val outputStream = ByteArrayOutputStream()
                val buffer = ByteArray(512)
                var bytesRead = 0
                val markNow = TimeSource.Monotonic.markNow()

                try {
                    // Each readBytes blocks for up to the 25 ms read timeout set in connect. The
                    // loop ends on the first read returning zero or less, so the answer is
                    // everything that arrived before a quiet gap of roughly 25–30 ms.
                    do {
                        bytesRead = serialPort!!.readBytes(buffer, buffer.size)
                        if (bytesRead > 0) outputStream.write(buffer, 0, bytesRead)
                        delay(5)
                    } while (bytesRead > 0)

                    val readTime = markNow.elapsedNow()
                    Logger.i("$tag : Reading Time : $readTime")
                } catch (c: Exception) {
                    Logger.e("$tag : $c")
                    return@withContext null
                }

                // An empty array, not null, comes back when the device sent nothing; null means
                // the port was unavailable or the write or read threw.
                outputStream.toByteArray()
            } else {
                // Fire-and-forget: wipe any stale response bytes and return
                try {
                    serialPort?.flushIOBuffers()
                } catch (c: Exception) {
                    Logger.e("$tag : $c")
                }
                null
            }
        }
    }

    /**
     * The reference is cleared even when closePort throws, so the next write or setBaudrate goes
     * through connect again.
     */
    override fun disconnect() {
        if (serialPort != null) {
            try {
                serialPort?.closePort()
            } catch (ex: Exception) {
                Logger.e("$tag : $ex")
            } finally {
                serialPort = null
            }
        }
    }

    override fun connect(deviceName: String) {
        Logger.i("Connecting with : $deviceName")
        // The port already open under this name stays open: jSerialComm can't reopen a port at
        // once after closing it, so the attach handler's reconnect would drop the connection.
        if (serialPort?.isOpen == true && deviceName == serialPortName) return

        serialPortName = deviceName
        
        // Reached when a different name is requested while a port is open; the old port is closed
        // first so only one port is held.
        if (serialPort != null && serialPort!!.isOpen) {
            serialPort!!.closePort()
            serialPort = null
        }
        
        if (serialPort == null) {
            // A port that no longer exists can't even be created: handled as one that can't be opened.
            serialPort = try {
                com.fazecast.jSerialComm.SerialPort.getCommPort(serialPortName)
            } catch (ex: Exception) {
                Logger.e("$tag : $ex")
                null
            }

            serialPort?.let { port ->
                port.baudRate = 9600
                port.numDataBits = 8
                port.parity = com.fazecast.jSerialComm.SerialPort.EVEN_PARITY
                port.numStopBits = com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT
                // Read-blocking mode with a 25 ms read timeout
                port.setComPortTimeouts(
                    com.fazecast.jSerialComm.SerialPort.TIMEOUT_READ_BLOCKING,
                    25, 
                    0
                )

                // On failure the reference is nulled, so isConnected reports false and the next
                // write tries connect again.
                if (!port.openPort()) {
                    Logger.e("$tag : failed to open $deviceName, lastErrorCode : ${serialPort?.lastErrorCode} ")
                    serialPort = null
                    return
                }

                Logger.i("$tag: Connected with ${serialPort?.systemPortName}")

                // The listener subscribes only to port-removal events and clears the shared
                // reference through disconnect.
                serialPort?.addDataListener(object : com.fazecast.jSerialComm.SerialPortDataListener {
                    override fun getListeningEvents(): Int =
                        com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_PORT_DISCONNECTED

                    override fun serialEvent(event: com.fazecast.jSerialComm.SerialPortEvent?) {
                        if (event?.eventType == com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_PORT_DISCONNECTED) {
                            Logger.i("Disconnected : ${serialPort?.systemPortName}")
                            disconnect()
                            serialPort?.removeDataListener()
                        }
                    }
                })
            }
        }
    }

    override fun isConnected(): Boolean {
        return serialPort?.isOpen ?: false
    }

    /**
     * Reconfigures the open port in place, connecting first if needed, and resets data bits,
     * parity and stop bits to 8, even and one alongside the new rate. Exceptions are logged, not
     * thrown.
     */
    override fun setBaudrate(baudrate: Int) {
        try {
            if (serialPort == null) {
                connect(serialPortName)
            }
            
            serialPort?.let { port ->
                port.baudRate = baudrate
                port.numStopBits = com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT
                port.parity = com.fazecast.jSerialComm.SerialPort.EVEN_PARITY
                port.numDataBits = 8
            }
        } catch (ex: Exception) {
            Logger.e("$tag : $ex")
        }
    }

    /**
     * Switches an already open port to 10400 baud, 8 data bits, no parity and one stop bit. It
     * returns false and changes nothing when no port is open.
     */
    override fun initKWPStarDevice(): Boolean {
        var result = false
        if ((serialPort != null) && (serialPort!!.isOpen)) {
            try {

                if (serialPort == null) {
                    connect(serialPortName)
                }
                
                serialPort?.let { port ->
                    port.baudRate = 10400
                    port.numStopBits = com.fazecast.jSerialComm.SerialPort.ONE_STOP_BIT
                    port.parity = com.fazecast.jSerialComm.SerialPort.NO_PARITY
                    port.numDataBits = 8
                }
                result = true
            } catch (ex: Exception) {
                Logger.e("$tag : $ex")
            }
        }
        return result
    }

    override fun kwpFastInit(): Boolean {
        return kwpFastInit(fastInitSleep)
    }

    /**
     * KWP2000 fast-init: break for [initTime] ms, then idle for [initTime] ms before flushing the buffers.
     */
    override fun kwpFastInit(initTime: Int): Boolean {
        var result = false

        try {
            // With the default of 25 ms, the line is held in break for 25 ms and released for
            // another 25 ms, about 50 ms in all. With no port every step is skipped and true is
            // still returned.
            serialPort?.setBreak()
            preciseDelay(initTime.toLong())

            serialPort?.clearBreak()
            preciseDelay(initTime.toLong()) // Extra pause

            serialPort?.flushIOBuffers()

            result = true
        } catch (ex: Exception) {
            Logger.e("$tag : ${ex.message}")
        }
        return result
    }

    override fun setDS2Device() {
        setBaudrate(9600)
    }

    /**
     * Takes effect on the next parameterless kwpFastInit. There is no range check, so zero or a
     * negative value skips both pauses.
     */
    fun setFastInitSleep(newFastInitSleep: Int) {
        fastInitSleep = newFastInitSleep
    }

    /**
     * Spins on System.nanoTime instead of sleeping, keeping the calling thread busy for the whole
     * span; 25 ms becomes a target of 25,000,000 ns.
     */
    private fun preciseDelay(millis: Long) {
        val targetNanos = millis * 1_000_000
        val startTime = System.nanoTime()
        while (System.nanoTime() - startTime < targetNanos) { }
    }
}
