/*
 * Pairs an integer error code with its raw error matrix bytes.
 */
package pl.privivik.talvodor.modules

data class DDEErrorsMatrix (
    val errorCode: Int,
    val errorMatrix: ByteArray,
)
