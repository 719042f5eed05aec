package pl.privivik.talvodor.activities.composeModels.activities

/**
 * Runs the action in the caller's coroutine and returns its result as is.
 */
suspend fun runAction(action: suspend () -> Any?): Any? {
    return action()
}
