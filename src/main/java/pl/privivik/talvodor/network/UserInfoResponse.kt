/*
 * Serializable response pairing an integer code with a list of UserInfo entries.
 */
package pl.privivik.talvodor.network

import kotlinx.serialization.Serializable

@Serializable
data class UserInfoResponse(
    val code: Int,
    val message: List<UserInfo>
)
