/*
 * Invokes whichever suspend action the state holds at call time and returns its result.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState

suspend fun runBackupAction(actionState: MutableState<suspend () -> Any?>) : Any? {
    return actionState.value.invoke()
}
