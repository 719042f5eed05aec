/*
 * Sends the JSON user data to the API's add-user call and returns its Boolean result.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import kotlinx.serialization.json.JsonObject
import pl.privivik.talvodor.network.ToafApi

suspend fun requestAddUser(toafApi: ToafApi, data: JsonObject): Boolean {
    return toafApi.addUser(data)
}
