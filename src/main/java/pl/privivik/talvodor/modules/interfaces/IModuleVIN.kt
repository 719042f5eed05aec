package pl.privivik.talvodor.modules.interfaces

interface IModuleVIN : IModuleAdvanceCoding {
    /**
     * Writes VIN to module
     * @param newVin VIN to write
     * @return True on success
     */
    suspend fun writeVIN(newVin: String): Boolean

    /**
     * Callers of writeVIN can check newVin against this length before writing.
     */
    val vinLength: Int //Report number of chars in VIN
}
