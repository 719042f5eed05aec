package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState

suspend fun advanceCodingBcuKeysRunAction(action: MutableState<suspend () -> Any?>): Any?
{
    // Runs whichever action is stored when called and returns its result unchanged.
    return action.value.invoke()
}
