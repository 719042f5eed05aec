/*
 * Invokes a suspending action, passed directly or read from Compose state, and returns its result.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState

suspend fun runAction(action: suspend () -> Any?): Any? {
    return action()
}

suspend fun advanceCodingBcuKeysRunAction(action: MutableState<suspend () -> Any?>): Any?
{
    return action.value.invoke()
}
