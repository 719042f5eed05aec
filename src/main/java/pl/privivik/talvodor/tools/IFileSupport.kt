/*
 * Declares the composables a platform supplies to save a byte array, read bytes back and handle a
 * File, each reporting its outcome through a callback.
 */
package pl.privivik.talvodor.tools

import androidx.compose.runtime.Composable
import java.io.File

interface IFileSupport {

    @Composable
    fun saveDataLauncher(data: ByteArray, onResult: (Boolean) -> Unit): (String) -> Unit

    @Composable
    fun readDataLauncher(onRead: (ByteArray) -> Unit): () -> Unit

    @Composable
    fun SaveFileHandler(file: File?, onDone: () -> Unit)
}
