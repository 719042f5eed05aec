/*
 * Reads the stored login and password from the settings row. A null field becomes an empty string,
 * and the whole result is null when no settings row exists.
 */
package pl.privivik.talvodor.database

import kotlinx.coroutines.CoroutineScope

internal class LoginAndPasswordLoader
{
    constructor( database : Database )
    {
        this.database = database
    }

    suspend operator fun invoke( coroutineScope : CoroutineScope ) : Pair<String,String>?
    {
        // run only makes the scope the receiver, so no new coroutine starts and the DAO call
        // suspends in the caller's coroutine.
        return coroutineScope.run {
            database.dao.getSettings()?.let {
                Pair(
                    it.userLogin ?: "",
                    it.userPassword ?: "")
            }
        }
    }

    private val database : Database
}
