/*
 * Converts between byte arrays and lowercase hex strings with two digits per byte; e.g. bytes 0x0A
 * and 0xFF give "0aff", and "0aff" gives them back.
 */
package pl.privivik.talvodor.tools

object Tools {
    @JvmStatic
    fun byteArrayToHexString(data: ByteArray): String {
        val sb = StringBuilder()
        data.forEach { byte -> sb.append("%02x".format(byte)) }
        return sb.toString()
    }

    @JvmStatic
    fun stringToByteArray(data: String): ByteArray {
        // The input must have even length, since with an odd length the last substring runs past
        // the end and throws.
        val result = ByteArray(data.length / 2)
        var pos = 0

        for (i in data.indices step 2)
            result[pos++] = data.substring(i, i + 2).toInt(16).toByte()

        return result
    }
}
