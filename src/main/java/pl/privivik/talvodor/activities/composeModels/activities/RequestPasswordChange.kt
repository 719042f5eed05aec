/*
 * Sends the JSON password payload to the API's change-password call and returns its Boolean
 * result; changeUserPassword calls this on IO.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import kotlinx.serialization.json.JsonObject
import pl.privivik.talvodor.network.ToafApi

suspend fun requestPasswordChange(toafApi: ToafApi, data: JsonObject): Boolean {
    return toafApi.userChangePass(data)
}
