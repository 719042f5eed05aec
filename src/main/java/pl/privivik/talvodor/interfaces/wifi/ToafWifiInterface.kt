/*
 * Sends commands to a networked device as one JSON object per TCP connection and returns its JSON
 * reply. Every command goes through sendMessage, which opens a socket with connect, writes the
 * message, reads one reply with listener and always closes the socket in its finally block. A
 * reply is kept only when its "message" field echoes the command; isValid then requires
 * return_code 200. Raw byte writes are encoded as "0xNN" strings under "write_data", and reply
 * bytes are decoded the same way. The shared field wifiTimeout becomes each new socket's read
 * timeout, and updateFile raises it only for the length of an upload.
 */
package pl.privivik.talvodor.interfaces.wifi

import co.touchlab.kermit.Logger
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import pl.privivik.talvodor.interfaces.IInterfaceDevice

class ToafWifiInterface(ipAddress: String) : IInterfaceDevice {
    private var tag: String = "ToafWifiIInterface"
    val wifiAddress = ipAddress
    private val wifiPort = 65432
    private val bufferSize = 1024
    /**
     * Read timeout in milliseconds, applied only when connect creates a socket; since every
     * command reconnects, a change takes effect on the next command.
     */
    private var wifiTimeout: Int = 2000
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null
    private var socket: Socket? = null

    override suspend fun write(data: ByteArray?, forceAnswer: Boolean, useDelay: Boolean): ByteArray? {
        // Forwards a fixed 300 ms timeout and forceAnswer true, whatever forceAnswer was passed.
        return write(data, 300, true, useDelay)
    }

    override suspend fun write(data: ByteArray?, timeout: Long?, forceAnswer: Boolean, useDelay: Boolean): ByteArray? {
        return withContext(Dispatchers.IO) {
            val requestData = buildJsonObject {
                if (data != null) {
                    // Each byte becomes two uppercase hex digits with a 0x prefix: -1 becomes 255
                    // and then "0xFF", while 10 becomes "a", then "A", then "0x0A".
                    val hexArray = data.map { byte ->
                        val unsignedByte = byte.toUByte()
                        val hexString = unsignedByte.toString(16).uppercase().padStart(2, '0')
                        "0x$hexString"
                    }
                    // With null data the request is an empty object rather than null, so
                    // sendMessage sends "data": {} and fast_init is false.
                    put("write_data", JsonArray(hexArray.map { hex -> JsonPrimitive(hex) }))
                }
            }
            Logger.i { "$tag : $requestData" }
            val result = write("WRITE", requestData, timeout)
            return@withContext try {
                if (isValid(result)) {
                    // A missing "data" yields a null result; a non-array value throws, and the
                    // catch below turns that into null.
                    val bytes = result?.get("data")?.jsonArray
                    val byteArray = bytes?.let { array ->
                        val resultBytes = ByteArray(array.size)
                        for (i in 0 until array.size) {
                            var hex = array[i].jsonPrimitive.content
                            // Drops the two-character prefix before parsing: "0x1F" gives 31, and
                            // values above 0x7F wrap when narrowed, so "0xFF" gives the byte -1.
                            hex = hex.substring(2)
                            resultBytes[i] = hex.toInt(16).toByte()
                        }
                        resultBytes
                    }
                    byteArray
                }
                else {
                    null
                }
            } catch (ex: Exception) {
                Logger.e { "$tag: $ex" }
                null
            }
        }
    }

    /**
     * The timeout is only written into the JSON message; the socket itself waits according to
     * wifiTimeout.
     */
    suspend fun write(message: String, data: JsonObject? = null, timeout: Long? = 500) : JsonObject? {
        return sendMessage(message, data, timeout)
    }

    /**
     * Returns true without looking at the socket, because sockets are opened per command.
     */
    override fun isConnected(): Boolean {
        return true
    }

    suspend fun getDeviceName(): JsonObject? {
        // The INFO reply is not checked with isValid; only the command echo in sendMessage
        // applies.
        val response = write("INFO")
        return try {
            response?.get("data")?.jsonObject
        } catch (ex: Exception) {
            Logger.e { "$tag: $ex" }
            null
        }
    }

    private fun getDeviceInfo(data: JsonObject?): ToafWifiDeviceInfo? {
        return try {
            if (data != null) {
                val deviceName = data["device_name"]?.jsonPrimitive?.contentOrNull
                // Anything other than this exact name yields null; the remaining fields are
                // optional and stay null when absent.
                if (deviceName == "TOAF-WIFI") {
                    ToafWifiDeviceInfo().apply {
                        this.deviceName = "TOAF-WIFI"
                        this.serialNumber = data["serial_number"]?.jsonPrimitive?.contentOrNull
                        this.hardwareVersion = data["hw"]?.jsonPrimitive?.contentOrNull
                        this.softwareVersion = data["sw"]?.jsonPrimitive?.contentOrNull
                        this.ipAddress = wifiAddress
                    }
                }
                else {
                    null
                }
            }
            else {
                null
            }
        } catch (ex: Exception) {
            Logger.e { "$tag: $ex" }
            null
        }
    }

    suspend fun getDeviceInfo(): ToafWifiDeviceInfo? {
        return getDeviceInfo(getDeviceName())
    }

    suspend fun getSsidAndPassword(): Pair<String, String>? {
        return try {
            val response = write("CONFIG_READ")
            if (isValid(response)) {
                val data = response?.get("data")?.jsonObject
                if (data != null) {
                    // A missing ssid or password becomes an empty string, while a failed reply or
                    // a missing data object gives null.
                    val ssid = data["ssid"]?.jsonPrimitive?.content ?: ""
                    val password = data["password"]?.jsonPrimitive?.content ?: ""
                    Pair(ssid, password)
                }
                else {
                    null
                }
            }
            else {
                null
            }
        } catch (ex: Exception) {
            Logger.e { "$tag: $ex" }
            return null
        }
    }

    suspend fun setSsidAndPassword(ssid: String, password: String): Boolean {
        return try  {
            val requestData = buildJsonObject {
                put("ssid", ssid)
                put("password", password)
            }
            val response = write("CONFIG_SAVE", requestData)
            isValid(response)
        } catch (ex: Exception ) {
            Logger.e { "$tag : $ex" }
            false
        }
    }

    /**
     * Sends the lines one per UPDATE_GET request, then asks the device to save them under
     * fileName. Success needs return_code 200 and a reported fileSize equal to the total
     * characters sent.
     */
    suspend fun updateFile(fileName: String, data: List<String>): Boolean {
        var sendBytes = 0
        var allBytes = 0
        // Each per-command connection during the upload gets a 10 s read timeout; the finally
        // block restores 2 s even on early return or exception.
        wifiTimeout = 10000
        return try {
            // Each line is retried up to three more times before the update is aborted
            for (line in data) {
                var trys = 0
                var result = false
                // Counts characters, not encoded bytes: the lines "ab" and "cde" give 5.
                allBytes += line.length
                while (!result) {
                    val requestData = buildJsonObject {
                        put("line", line)
                    }
                    val response = write("UPDATE_GET", requestData)
                    if (isValid(response)) {
                        result = true
                        sendBytes += line.length
                    }
                    else if (trys++ == 3) {
                        return false
                    }
                }
            }
            wifiTimeout = 2000
            if (sendBytes != allBytes) {
                return false
            }
            val requestData = buildJsonObject {
                put("file", fileName)
            }
            val response = write("UPDATE_SAVE", requestData)
            val responseData = response?.get("data")?.jsonObject
            // A non-numeric fileSize throws NumberFormatException, which the catch turns into
            // false.
            val fileSize = responseData?.get("fileSize")?.jsonPrimitive?.content?.toInt()
            // Here return_code is looked up inside the reply's data object, not at the top level.
            isValid(responseData) && fileSize == sendBytes
        } catch (ex: Exception) {
            Logger.e { "$tag: $ex" }
            false
        } finally {
            wifiTimeout = 2000
        }
    }

    suspend fun resetDevice() {
        // The reply is ignored.
        write("RESET")
    }

    suspend fun stopDevice() : Boolean {
        val m = write("STOP")
        // Only a reply echoing "STOP" with return_code 200 counts as success.
        return isValid(m)
    }

    suspend fun enterDebugMode(): Boolean {
        return isValid(write("DEBUG"))
    }

    // Decides whether the outgoing frame needs the "fast_init" flag
    private fun isKwpStarFrame(jsonData: JsonObject?): Boolean {
        if (jsonData == null) return false

        val elementArray = jsonData["write_data"]?.jsonArray ?: return false
        val array = elementArray
        if (array.isEmpty()) return false

        try {
            // The first byte minus 0x80 must equal the number of bytes after the first four. For
            // example, ["0x82","0x10","0xF7","0x01","0xAA","0xBB"] gives 2 == 6 - 4, and its third
            // entry is "0xF7", so the result is true.
            val length = array.getIntFromHex(0) - 0x80

            if (length == array.size - 4 && array.getHex(2) == "0xF7") {
                if (array.getHex(2) == "0xC5") return false
                return true
            }
            // A second accepted form matches only the first three entries and ignores the length.
            if (array.size > 2 && array.getHex(0) == "0x80" && array.getHex(1) == "0x13" && array.getHex(2) == "0xF7") {
                return true
            }

        } catch (e: Exception) {
            // A non-hex entry, or an index past the end of a short array, lands here and yields
            // false.
            Logger.e { "$tag: Error parsing JSON: ${e.message}" }
        }
        return false
    }

    private suspend fun sendMessage(command: String, data: JsonObject?, timeout: Long?) : JsonObject? {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                val message = buildJsonObject {
                    put("command", command)
                    // A null payload is sent as an explicit JSON null.
                    put("data", data ?: JsonNull)
                    put("fast_init", isKwpStarFrame(data))
                    put("timeout", timeout)
                }
                // Messages carrying a "password" key are logged by command name only.
                Logger.i { "$tag : ${if (message.toString().contains("\"password\"")) command else message}" }
                // A failed connect throws to the outer catch, which returns null after the finally
                // block closes the socket.
                connect("")
                var result: JsonObject? = null
                if (socket?.isConnected == true) {
                    try {
                        outputStream?.write(message.toString().toByteArray())
                        outputStream?.flush()
                    } catch (ex: Exception) {
                        Logger.e { "$tag : $ex" }
                        disconnect()
                        connect("")
                        outputStream?.write(message.toString().toByteArray())
                        outputStream?.flush()
                    }
                    // Only one reply is read per command.
                    result = listener()
                }
                val commandInResult = result?.get("message")?.jsonPrimitive?.content
                if (commandInResult == command) {
                    result
                }
                else {
                    null
                }
            } catch (ex: Exception) {
                Logger.e { "$tag: $ex" }
                null
            } finally {
                // Closing after every command means the next call to connect always builds a new
                // socket.
                disconnect()
            }
        }
    }

    @Synchronized
    override fun connect(deviceName: String) {
        try {
            if (socket?.isConnected == true && !socket?.isClosed!!) {
                return
            }
            disconnect()
            socket = Socket().apply {
                tcpNoDelay = true
                keepAlive = false
                soTimeout = wifiTimeout
                // The connect attempt has its own 1000 ms limit, separate from the read timeout
                // set above.
                connect(InetSocketAddress(wifiAddress, wifiPort), 1000)
            }
            outputStream = socket?.getOutputStream()
            inputStream = socket?.getInputStream()
        } catch (ex: Exception) {
            Logger.e { "$tag: $ex" }
            disconnect()
            // Cleans up and then rethrows, so sendMessage sees the failure.
            throw ex
        }
    }

    /**
     * Close errors are swallowed, and all three fields are nulled regardless so connect starts
     * clean.
     */
    override fun disconnect() {
        try {
            outputStream?.close()
            inputStream?.close()
            socket?.close()
        } catch (_: Exception) {

        } finally {
            outputStream = null
            inputStream = null
            socket = null
        }
    }

    private suspend fun listener(): JsonObject? {
        return withContext(Dispatchers.IO) {
            try {
                val responseData = ByteArrayOutputStream()
                val buffer = ByteArray(bufferSize)
                // Blocks for up to the socket's read timeout; a timeout throws, is logged and
                // returns null. A closed stream or a missing inputStream gives -1, and so null.
                var bytesRead = inputStream?.read(buffer) ?: -1
                if (bytesRead <= 0) {
                    return@withContext null
                }
                responseData.write(buffer, 0, bytesRead)
                // Waits 20 ms between reads so trailing data can arrive; reading ends at the first
                // check that finds nothing buffered.
                delay(20)
                // Keep reading while more data is pending on the socket
                while (inputStream?.available() ?: 0 > 0) {
                    bytesRead = inputStream?.read(buffer) ?: -1
                    if (bytesRead > 0) {
                        responseData.write(buffer, 0, bytesRead)
                    }
                    delay(20)
                }
                // The reply must decode as UTF-8 into a single JSON object; an array or primitive
                // makes jsonObject throw, which returns null.
                val completeResponse = responseData.toString("UTF-8").trim()
                Logger.i { "$tag : ${if (completeResponse.contains("\"password\"")) "<omitted>" else completeResponse}" }
                return@withContext if (completeResponse.isEmpty()) {
                    null
                }
                else {
                    try {
                        Json.parseToJsonElement(completeResponse).jsonObject
                    } catch (ex: Exception) {
                        Logger.e { "$tag: $ex" }
                        null
                    }
                }
            } catch (ex: Exception) {
                Logger.e { "$tag: $ex" }
            }
            return@withContext null
        }
    }

    private fun isValid(jsonObject: JsonObject?): Boolean {
        // A null object or a missing return_code counts as 0, so the result is false.
        val returnCode = jsonObject?.get("return_code")?.jsonPrimitive?.content?.toInt() ?: 0
        return returnCode == 200
    }

    private fun JsonArray.getHex(index: Int): String {
        return this[index].jsonPrimitive.content
    }

    /**
     * Parses one "0xNN" entry as an int, for example "0x82" gives 130.
     */
    private fun JsonArray.getIntFromHex(index: Int): Int {
        return this.getHex(index).removePrefix("0x").toInt(16)
    }
}
