/*
 * Runs the suspend lambda currently held in a Compose state and returns its result.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState

private suspend fun advanceCodingEkaAction(actionDelegate: MutableState<suspend () -> Any?>): Any? =
    actionDelegate.value()
