package pl.privivik.talvodor.activities.composeModels.activities

import kotlin.experimental.xor
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import pl.privivik.talvodor.BuildKonfig
import pl.privivik.talvodor.network.Coding
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.tools.Tools

// Requests a backup's coding from the API, splits it into chunks, converts each chunk
// to bytes and accepts the result only if the XOR of all bytes matches the checksum.
suspend fun readBackup(
    toafApi: ToafApi,
    backupId: Int
): List<ByteArray>? {
    // Negative ids return before any request is sent.
    if (backupId < 0) {
        return null
    }

    val data = buildJsonObject {
        put("id", backupId)
        put("toaf_version", BuildKonfig.VERSION_CODE.toString())
    }

    val result: Coding? = toafApi.getCoding(data)
    val checksum = result?.checksum?.toByte()
    // Trailing empty pieces are dropped, so "a;b;" gives two chunks, not three.
    val backup = result?.coding?.split(Regex(";"))?.dropLastWhile { it.isEmpty() }?.toTypedArray()
    val backupBytes = mutableListOf<ByteArray>()
    if (backup != null) {
        for (backupChunk in backup)
            backupBytes.add(Tools.stringToByteArray(backupChunk))
    }
    var calculatedChecksum: Byte = 0
    for (backupChunk in backupBytes)
        for (byte in backupChunk)
            calculatedChecksum = calculatedChecksum.xor(byte)
    // A null response leaves checksum null, which never equals a Byte, so the result is null; a
    // missing coding with checksum 0 returns an empty list.
    return if (checksum == calculatedChecksum) {
        backupBytes
    } else {
        null
    }
}
