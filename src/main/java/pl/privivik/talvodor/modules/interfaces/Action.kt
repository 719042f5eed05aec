package pl.privivik.talvodor.modules.interfaces

/**
 * Work to run on demand; execute returns nothing, so callers get no result or failure back.
 */
interface Action {
    /**
     * Executes this action
     */
    fun execute()
}
