/*
 * Stores the chosen car type index as an integer setting, off the main thread.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields

internal suspend fun updateCurrentCarType(database: Database, index: Int) {
    // Database work runs on the IO dispatcher.
    withContext(Dispatchers.IO) {
        database.updateIntSettingByName(DatabaseSettingFields.TOAF_CURRENT_CAR_TYPE, index)
    }
}
