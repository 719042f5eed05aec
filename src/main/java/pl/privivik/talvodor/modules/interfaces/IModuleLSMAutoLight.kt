package pl.privivik.talvodor.modules.interfaces

/**
 * Both methods are non-suspending and work on coding lists already read, so writing the result
 * back is a separate step.
 */
interface IModuleLSMAutoLight : IModuleAdvanceCoding {
    /**
     * Detects auto light mode set in the coding
     * @param coding Coding to check
     * @return Identified mode
     */
    fun detectAutoLightMode(coding: List<ByteArray>): Int

    /**
     * Sets given auto light mode in the coding list passed as parameter
     * @param coding Coding in which given auto light mode should be set
     * @param mode Auto light mode to set
     * @return Modified coding list
     */
    fun setAutoLightMode(coding: List<ByteArray>, mode: Int): List<ByteArray>
}
