package pl.privivik.talvodor.modules.interfaces

import pl.privivik.talvodor.coding.ZcsCoding

/**
 * readZCS may return null, while writeZCS requires a non-null ZcsCoding.
 */
interface IModuleZCS {
    /**
     * Reads ZCS data from module
     */
    suspend fun readZCS(): ZcsCoding?

    /**
     * Writes ZCS data to module
     * @param data ZCS data to write
     * @return True on success
     */
    suspend fun writeZCS(data: ZcsCoding): Boolean
}
