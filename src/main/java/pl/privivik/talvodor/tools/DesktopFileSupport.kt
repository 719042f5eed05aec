/*
 * Desktop file saving and loading through AWT FileDialog windows, run on the IO dispatcher. The
 * two launcher methods return remembered lambdas that open a dialog when called, then write or
 * read bytes and pass the outcome back on the Main dispatcher. SaveFileHandler runs whenever it
 * gets a non-null File: it asks for a destination, copies the file there via saveToFile, and shows
 * an error box if the copy fails.
 */
package pl.privivik.talvodor.tools

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import java.awt.FileDialog
import java.awt.Frame
import java.io.File
import javax.swing.JOptionPane
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DesktopFileSupport : IFileSupport {

    // Funkcja pomocnicza do kopiowania pliku na dysku
    suspend fun saveToFile(sourcePath: String, targetIdentifier: String): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            val sourceFile = File(sourcePath)
            val targetFile = File(targetIdentifier)

            // Kopiowanie pliku z nadpisaniem istniejącego pliku docelowego
            sourceFile.copyTo(targetFile, overwrite = true)
        }.isSuccess
    }

    @Composable
    override fun saveDataLauncher(
        data: ByteArray,
        onResult: (Boolean) -> Unit
    ): (String) -> Unit {
        val scope = rememberCoroutineScope()
        // The State object stays the same across recompositions while its value follows the latest
        // data, so the lambda writes whatever data is current when the dialog closes.
        val currentData = rememberUpdatedState(data)

        // currentData is always the same instance, so only a new scope or a new onResult instance
        // rebuilds the lambda.
        return remember(scope, currentData, onResult) {
            { fileName: String ->
                scope.launch(Dispatchers.IO) {
                    val success = try {
                        // Standardowy AWT FileDialog
                        val fileDialog = FileDialog(null as Frame?, "Zapisz plik", FileDialog.SAVE).apply {
                            file = fileName // Ustawia domyślną nazwę pliku
                            // Showing a modal FileDialog blocks this IO thread until the user
                            // closes it; file and directory are null if the user cancels.
                            isVisible = true
                        }

                        if (fileDialog.file != null && fileDialog.directory != null) {
                            val selectedFile = File(fileDialog.directory, fileDialog.file)
                            // Zapis bezpośrednio do java.io.File
                            selectedFile.writeBytes(currentData.value)
                            true
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        // Exceptions from both the dialog and the write end up as false.
                        e.printStackTrace()
                        false
                    }

                    // onResult runs on Main so callers can update UI state directly.
                    withContext(Dispatchers.Main) {
                        onResult(success)
                    }
                }
            }
        }
    }

    @Composable
    override fun readDataLauncher(
        onResult: (ByteArray) -> Unit
    ): () -> Unit {
        val scope = rememberCoroutineScope()

        return remember(scope, onResult) {
            {
                scope.launch(Dispatchers.IO) {
                    val byteArray = try {
                        // Standardowy AWT FileDialog do wczytywania
                        val fileDialog = FileDialog(null as Frame?, "Wybierz plik do odczytu", FileDialog.LOAD).apply {
                            isVisible = true
                        }

                        if (fileDialog.file != null && fileDialog.directory != null) {
                            val selectedFile = File(fileDialog.directory, fileDialog.file)
                            // Odczyt do ByteArray
                            selectedFile.readBytes()
                        } else {
                            // Cancel, failure and an empty selected file all give an empty array,
                            // so callers cannot tell them apart.
                            ByteArray(0) // Anulowano
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ByteArray(0)
                    }
                    withContext(Dispatchers.Main) {
                        onResult(byteArray)
                    }
                }
            }
        }
    }

    @Composable
    override fun SaveFileHandler(file: File?, onSaveComplete: () -> Unit) {
        val scope = rememberCoroutineScope()

        // The effect restarts only when a different File is passed; the work goes into scope
        // rather than the effect's own coroutine, so a restart does not cancel a save already in
        // progress.
        LaunchedEffect(file) {
            if (file != null) {
                scope.launch(Dispatchers.IO) {
                    try {
                        // Standardowy AWT FileDialog
                        val fileDialog = FileDialog(null as Frame?, "Zapisz plik", FileDialog.SAVE).apply {
                            this.file = file.name
                            isVisible = true
                        }

                        if (fileDialog.file != null && fileDialog.directory != null) {
                            val selectedFile = File(fileDialog.directory, fileDialog.file)
                            if (!saveToFile(file.absolutePath, selectedFile.absolutePath)) {
                                JOptionPane.showMessageDialog(null, "Nie udało się zapisać pliku", "Błąd", JOptionPane.ERROR_MESSAGE)
                            }
                        }
                    } finally {
                        withContext(Dispatchers.Main) {
                            onSaveComplete()
                        }
                    }
                }
            }
        }
    }

}
