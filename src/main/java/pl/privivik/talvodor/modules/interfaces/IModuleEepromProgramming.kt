/*
 * Declares reading and writing raw EEPROM bytes at an address, plus three size values that
 * implementers report.
 */
package pl.privivik.talvodor.modules.interfaces

interface IModuleEepromProgramming {
    suspend fun readEeprom(address: Int, size: Int): ByteArray?
    suspend fun writeEeprom(address: Int, data: ByteArray): Boolean
    val eepromSize: Int
    val eepromReadSize: Int
    val eepromWriteSize: Int
}
