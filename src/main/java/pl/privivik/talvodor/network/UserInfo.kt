package pl.privivik.talvodor.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    @SerialName("full_version") val fullVersion: String = "N",
    @SerialName("bcu_keys") var bcuKeys: Int = 0,
    val email: String = "",
    val username: String = "",
    @SerialName("eka_codes") var ekaKeys: Int = 0,
) {
    /**
     * Declared outside the constructor, so equals and copy ignore it.
     */
    var isLogged: ServerConnectionState = ServerConnectionState.DISCONNECTED
    /**
     * Only an exact "Y" counts as full.
     */
    val isFullVersion: Boolean
        get() = fullVersion == "Y"
}
