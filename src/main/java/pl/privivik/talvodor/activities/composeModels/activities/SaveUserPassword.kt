/*
 * Writes the new password for the given login through the database's updateSettings call and
 * returns its Boolean result.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import pl.privivik.talvodor.database.Database

suspend fun saveUserPassword(
    database: Database,
    login: String, newPassword: String
): Boolean {
    return database.updateSettings(login, newPassword)
}
