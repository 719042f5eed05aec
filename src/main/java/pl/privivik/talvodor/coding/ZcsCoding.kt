/*
 * Splits a 20-byte array into three fields, each followed by a checksum byte, and getBytes rejoins
 * them in that order.
 */
package pl.privivik.talvodor.coding

import co.touchlab.kermit.Logger

class ZcsCoding {

    var gm: ByteArray = byteArrayOf()
    var gmChecksum: Byte = 0.toByte()

    var sa: ByteArray = byteArrayOf()
    var saChecksum: Byte = 0.toByte()

    var vn: ByteArray = byteArrayOf()
    var vnChecksum: Byte = 0.toByte()

    private var tag:String = "ZcsCoding"

    constructor()

    constructor(data: ByteArray){

        // Input under 20 bytes throws here; it is logged, and fields not yet reached keep their
        // empty defaults.
        try {
            gm = data.copyOfRange(0, 4)
            gmChecksum = data[4]
            sa = data.copyOfRange(5, 13)
            saChecksum = data[13]
            vn = data.copyOfRange(14, 19)
            vnChecksum = data[19]
        }catch (ex:Exception){
            Logger.e("$tag, $ex")
        }
    }

    fun getBytes():ByteArray{
        var gmTemp = gm
        // += returns a new array, so gm stays unchanged.
        gmTemp += gmChecksum

        var saTemp = sa
        saTemp += saChecksum

        var vnTemp = vn
        vnTemp += vnChecksum

        return gmTemp+saTemp+vnTemp
    }

}
