/*
 * Reads the current car type setting from the database as an integer, using a suspending call.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields

suspend fun loadCurrentCarType(database: Database): Int {
    return database.getIntSettingValueByName(
        DatabaseSettingFields.TOAF_CURRENT_CAR_TYPE
    )
}
