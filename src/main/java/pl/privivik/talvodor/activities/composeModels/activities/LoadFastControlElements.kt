/*
 * Fills an observable Compose list with the fast control elements stored in the database.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.snapshots.SnapshotStateList
import pl.privivik.talvodor.control.FastControlElement
import pl.privivik.talvodor.database.Database

suspend fun loadFastControlElements(
    fastControlElements: SnapshotStateList<FastControlElement>,
    database: Database
) {
    // Clearing first means entries from an earlier load are not kept alongside the new ones.
    fastControlElements.clear()
    val elements = database.selectAllFastControlElements()

    elements.forEach { element ->
        fastControlElements.add(element)
    }
}
