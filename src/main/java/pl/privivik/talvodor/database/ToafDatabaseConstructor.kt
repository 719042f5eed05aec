/*
 * Gives Room the ToafDatabase_Impl class it generates for ToafDatabase, for use when the database
 * is built.
 */
package pl.privivik.talvodor.database

import androidx.room.RoomDatabaseConstructor

object ToafDatabaseConstructor : RoomDatabaseConstructor<ToafDatabase>
{
    override fun initialize() : ToafDatabase
    {
        return ToafDatabase_Impl()
    }
}
