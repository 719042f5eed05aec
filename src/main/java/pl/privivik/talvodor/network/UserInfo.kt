/*
 * Serializable account record whose snake_case JSON keys map to camelCase properties, with
 * defaults for absent fields; userLogin is kept out of serialization.
 */
package pl.privivik.talvodor.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UserInfo(
    @SerialName("full_version") val fullVersion: String = "N",
    @SerialName("bcu_keys") var bcuKeys: Int = 0,
    val email: String = "",
    val username: String = "",
    @SerialName("eka_codes") var ekaKeys: Int = 0,
    @Transient val userLogin: String = "",
) {
    var logged: ServerConnectionState = ServerConnectionState.DISCONNECTED
    fun isLogged() = logged
    /**
     * Only the exact string "Y" counts; the default "N" and lowercase "y" both give false.
     */
    fun isFullVersion(): Boolean
        = fullVersion == "Y"
}
