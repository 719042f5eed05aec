package pl.privivik.talvodor.modules.interfaces

/**
 * Write back a list in the shape readCoding produced; a null read leaves nothing to write.
 */
interface IModuleCoding {
    /**
     * Reads coding data from module
     */
    suspend fun readCoding(): List<ByteArray>?

    /**
     * Writes coding data to module
     * @param dataToSave Coding data, must be in the same format as read coding
     * @return True on success
     */
    suspend fun writeCoding(dataToSave: List<ByteArray>): Boolean
}
