/*
 * Invokes whichever suspend lambda the state currently holds and returns its result.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState

suspend fun runAction(action: MutableState<suspend () -> Any?>): Any? {
    return action.value()
}
