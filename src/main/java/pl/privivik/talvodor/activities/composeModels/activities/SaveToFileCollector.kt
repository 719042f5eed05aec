/*
 * Turns each emitted file into a pending save request held in two shared Compose states.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class SaveToFileCollector(
    private val saveToFileDialogQuestion: MutableState<Boolean>,
    private val pendingFileToSave: MutableState<File?>
) : FlowCollector<File> {

    override suspend fun emit(value: File) {
        saveToFileDialogQuestion.value = true
        // Each emission overwrites the previous pending file, so only the latest one is kept.
        pendingFileToSave.value = value
    }
}
