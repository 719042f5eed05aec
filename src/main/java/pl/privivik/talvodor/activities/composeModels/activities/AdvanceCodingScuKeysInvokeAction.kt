/*
 * Runs the suspend action held in the state, returning its result.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState

internal suspend fun invokeAction(actionState: MutableState<suspend () -> Any>) = actionState.value()
