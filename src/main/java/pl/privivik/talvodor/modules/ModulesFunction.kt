/*
 * Turns raw identification answers from vehicle control modules into readable text: part numbers,
 * hardware and software codes, producer names, dates and a VIN. getModuleInfo removes three
 * leading bytes from an OBDMessage answer and reads the rest at fixed offsets. It gets the part
 * number from decodeModuleID and the producer name from getProducer. getKwpModuleInfo fills the
 * same ModuleInfo from a different record layout. hexToVinDecoder unpacks a 13-byte packed VIN
 * using VINBase. Apart from tag, the tables are read-only, so the calls need no particular order.
 */
package pl.privivik.talvodor.modules

import co.touchlab.kermit.Logger
import pl.privivik.talvodor.generated.ResourceHelper
import pl.privivik.talvodor.protocols.OBDMessage
import java.util.Locale

object ModulesFunction {
    /**
     * Builds the part number from the first four bytes, so answer needs at least four bytes. The
     * top 12 bits pick the branch: a known prefix gives letters plus a decimal number, and any
     * other value gives a dotted hex form.
     */
    @JvmStatic
    fun decodeModuleID(answer: ByteArray): String {
        // For example, bytes DA 0x give (0xDA shl 4) or 0 = 3488, which maps to "AMR".
        val prefix = ((answer[0].toInt() and 0xFF) shl 4) or ((answer[1].toInt() and 0xFF) shr 4)
        if (PartNamePrefix.containsKey(prefix)) {
            try {
                // The low 20 bits become the number, so DA 00 01 02 gives 0x00102 = 258 and the
                // result "AMR000258".
                return PartNamePrefix[prefix] + String.format(
                    Locale.getDefault(),
                    "%06d",
                    ((answer[1].toInt() and 0xF) shl 16) or ((answer[2].toInt() and 0xFF) shl 8) or (answer[3].toInt() and 0xFF)
                )
            } catch (ex: Exception) {
                Logger.e(tag + ", " + ex)
                return "--"
            }
        } else {
            // Any prefix not in the table prints digit groups from the nibbles, so 01 23 45 67
            // gives "1.234.567".
            return String.format(
                "%01X.%02X%01X.%01X%02X",
                (answer[0].toInt() and 0xF),
                answer[1],
                (answer[2].toInt() and 0xF0) shr 4,
                (answer[2].toInt() and 0xF),
                answer[3]
            )
        }
    }
    
    /**
     * Identification record of the KWP modules, the data after the positive answer to 1A 80: part
     * number as ASCII in bytes 1 to 10, then hw, sw, ci, di, supplier and a 4-byte date.
     */
    fun getKwpModuleInfo(d: ByteArray): ModuleInfo = ModuleInfo().apply {
        // copyOfRange throws unless d has at least 20 bytes, because the date reads bytes 16 to
        // 19.
        id1 = d.copyOfRange(1, 11).toString(Charsets.US_ASCII).trim()
        hw = "%02X".format(d[11])
        sw = "%02X".format(d[12])
        ci = "%02X".format(d[13])
        di = "%02X".format(d[14])
        // The mask reads the producer byte as 0 to 255, so codes above 127 still match table keys.
        producer = getProducer(d[15].toInt() and 0xFF)
        date = ResourceHelper.byteArrayToDate(d.copyOfRange(16, 20))
    }

    fun getModuleInfo(message: OBDMessage): ModuleInfo? {
        // An answer of exactly 3 bytes passes this check and leaves an empty array. decodeModuleID
        // then throws, the catch below handles it, and a ModuleInfo with default fields is
        // returned.
        if (message.isValid && message.answer.size >= 3) {
            // After the cut, bytes 0 to 3 hold the part number, 4 hw, 5 ci, 6 di, 7 bi, 8 and 9
            // the date, 10 the producer and 11 sw. A full decode needs 15 bytes in the original
            // answer.
            val answer = message.answer.copyOfRange(3, message.answer.size)
            var tempModuleInfo: ModuleInfo? = null
            if (message.isValid) {
                try {
                    val modulesInfo = ModuleInfo()
                    // A partially filled object is still returned if decoding fails midway
                    tempModuleInfo = modulesInfo
                    modulesInfo.id1 = decodeModuleID(answer)
                    modulesInfo.hw = String.format("%02X", (answer[4].toInt() and 0xFF))
                    modulesInfo.sw = String.format("%02X", (answer[11].toInt() and 0xFF))
                    modulesInfo.ci = String.format("%02X", (answer[5].toInt() and 0xFF))
                    modulesInfo.di = String.format("%02X", (answer[6].toInt() and 0xFF))
                    modulesInfo.bi = String.format("%02X", (answer[7].toInt() and 0xFF))
                    // The date is the two raw bytes in hex, so 12 and 05 become "12/05".
                    modulesInfo.date =
                        String.format("%02X/%02X", (answer[8].toInt() and 0xFF), (answer[9].toInt() and 0xFF))
                    // getProducer falls back to key 0, which is present, so this text is never
                    // "null".
                    modulesInfo.producer = getProducer(answer[10].toInt() and 0xFF).toString()
                } catch (ex: Exception) {
                    Logger.e(tag + ", " + ex)
                }
            }
            return tempModuleInfo
        } else {
            return null
        }
    }
    
    /**
     * Only used as the prefix of the error log messages in this object.
     */
    private var tag = "ModulesFunctions"
    
    /**
     * Keys are compared with the 12-bit prefix that decodeModuleID computes.
     */
    private val PartNamePrefix: Map<Int?, String?> = mapOf(
        3488 to "AMR", 3489 to "HHF", 3490 to "JFC", 3491 to "MKC",
        3492 to "SCB", 3493 to "SRB", 3494 to "XQC", 3495 to "XQD",
        3496 to "XQE", 3497 to "XVD", 3498 to "YAC", 3499 to "YDB",
        3500 to "YFC", 3501 to "YUB", 3502 to "YWC", 3503 to "YWQ",
        3504 to "EGQ", 3505 to "YIB", 3506 to "YIC", 3507 to "YIE"
    )
    
    /**
     * Keys are unsigned producer bytes. Codes missing from the table, such as 10 to 15, fall back
     * to entry 0 in getProducer.
     */
    private val PartProducer: Map<Int?, String?> = mapOf(
        0 to "Unknown",
        1 to "Reinshagen",
        2 to "Kostal",
        3 to "Hella",
        4 to "Siemens",
        5 to "Eaton",
        6 to "UTA",
        7 to "Helbako",
        8 to "Bosch",
        9 to "Loewe",
        16 to "VDO",
        17 to "Valeo",
        18 to "MBB",
        19 to "Kammerer",
        20 to "SWF",
        21 to "Blaupunkt",
        22 to "Philips",
        23 to "Alpine",
        24 to "Teves",
        25 to "Elektromatik Suedafrika",
        32 to "Becker",
        33 to "Preh",
        34 to "Alps",
        35 to "Motorola",
        36 to "Temic",
        37 to "Webasto",
        38 to "MotoMeter",
        39 to "Delphi PHI",
        40 to "DODUCO => BERU",
        41 to "DENSO",
        48 to "NEC",
        49 to "DASA",
        50 to "Pioneer",
        51 to "Jatco",
        52 to "Fuba",
        53 to "UK-NSI",
        54 to "AABG",
        55 to "Dunlop",
        56 to "Sachs",
        57 to "ITT",
        64 to "FTE",
        65 to "Megamos",
        66 to "TRW",
        67 to "Wabco",
        68 to "ISAD Electronic Systems",
        69 to "HEC (Hella Electronics Corporation)",
        70 to "Gemel",
        71 to "ZF",
        72 to "GMPT",
        73 to "Harman Kardon",
        80 to "Remes",
        81 to "ZF Lenksysteme",
        82 to "Magneti Marelli",
        83 to "Borg Instruments",
        84 to "GETRAG",
        85 to "BHTC (Behr Hella Thermocontrol)",
        86 to "Siemens VDO Automotive",
        87 to "Visteon",
        88 to "Autoliv",
        89 to "Haberl",
        96 to "Magna Steyr",
        97 to "Marquardt",
        98 to "AB-Elektronik",
        99 to "Siemens VDO Borg",
        100 to "Hirschmann Electronics",
        101 to "Hoerbiger Electronics",
        102 to "Thyssen Krupp Automotive Mechatronics",
        103 to "Gentex GmbH",
        104 to "Atena GmbH",
        105 to "Magna-Donelly",
        112 to "Koyo Steering Europe",
        113 to "NSI B.V",
        114 to "AISIN AW CO.LTD",
        115 to "Shorlock",
        116 to "Schrader",
        117 to "BERU Electronics GmbH",
        118 to "CEL",
        119 to "Audio Mobil",
        120 to "rd electronic",
        121 to "iSYS RTS GmbH",
        128 to "Westfalia Automotive GmbH",
        129 to "Tyco Electronics",
        130 to "Paragon AG",
        131 to "IEE S.A",
        132 to "TEMIC AUTOMOTIVE of NA",
        133 to "AKsys GmbH",
        134 to "META System",
        135 to "H\u00fclsbeck & F\u00fcrst GmbH & Co KG",
        136 to "Mann & Hummel Automotive GmbH",
        137 to "Brose Fahrzeugteile GmbH & Co",
        144 to "Keihin",
        145 to "Vimercati S.p.A.",
        146 to "CRH",
        147 to "TPO Display Corp.",
        148 to "K\u00dcSTER Automotive Control",
        149 to "Hitachi Automotive",
        150 to "Continental Automotive",
        151 to "TI-Automotive",
        152 to "Hydro",
        153 to "Johnson Controls"
    )
    
    /**
     * number base for VIN conversion
     */
    private val VINBase = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N',
        'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    )
    
    /**
     * Returns the producer name for a producer code
     *
     * @param producer integer
     * @return String of producer name, or the name for code 0 if the code is unknown
     */
    @JvmStatic
    fun getProducer(producer: Int): String? {
        // For example, code 8 returns "Bosch", and code 10, which has no entry, returns the name
        // stored for 0.
        return if (PartProducer.containsKey(producer)) PartProducer[producer] else PartProducer[0]
    }
    
    /**
     * Hex to VIN
     *
     * @param message VIN in hex format
     * @return VIN in string
     */
    @JvmStatic
    fun hexToVinDecoder(message: ByteArray): String {
        // The first character comes from byte 0 alone, so 0x57 gives 87 % 64 = 23, which is 'N'.
        val vin = StringBuilder(VINBase[(message[0].toInt() and 0xFF) % 0x40].toString())
        var index = 1
        var x1: Int
        var x2: Int
        // The loop runs with index 1, 4, 7 and 10. Each pass reads three bytes, so the method
        // needs 13 bytes and returns 1 + 16 = 17 characters.
        while (index < 13) {
            x1 = ((((message[index].toInt() and 0xFF) shl 8) or (message[index + 1].toInt() and 0xFF)) shr 4)
            x2 = (((((message[index + 1].toInt() and 0xFF) shl 8) or (message[index + 2].toInt() and 0xFF))) and 0xFFF)
            // Each 12-bit value splits into two digits in base 64. For example, bytes 0C 40 00
            // give x1 = 0xC4 = 196, which becomes '3' and '4', and x2 = 0, which becomes '0' and
            // '0', so the pass adds "3400".
            vin.append(VINBase[x1 / 0x40]).append(VINBase[x1 % 0x40]).append(VINBase[x2 / 0x40]).append(VINBase[x2 % 0x40])
            index += 3
        }
        return vin.toString()
    }
    
}
