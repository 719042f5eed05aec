/*
 * Polls a live-data module for raw data blocks, decodes each configured element into a scaled
 * number, a lookup label or a string, and logs the stream to a timestamped CSV file.
 * setLiveDataElements must supply the elements before startLiveData, which launches one IO
 * coroutine that writes the header, starts the module read, then repeats readLiveData,
 * calculateLiveData and publishing until _isActive turns false. Each pass replaces liveDataResults
 * with the latest values and extends each element's history in liveDataChartResult by one
 * rawValue. stopLiveData clears the flag, after which the file closes and saveFileEvent delivers
 * it if any results came.
 */
package pl.privivik.talvodor.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.livedata.LiveDataFormat
import pl.privivik.talvodor.livedata.LiveDataResultElement
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleLiveData

/**
 * logFolder is created on a start if missing and gets one CSV file per run.
 */
class LiveDataViewModel(
    val module: IModule,
    private val logFolder: File
) : ViewModel() {
    private val tag = "LiveDataViewModel"
    /**
     * Read at launch for the header and the chart size, and again on every calculateLiveData call;
     * an empty list makes startLiveData do nothing.
     */
    private var liveDataElements: List<LiveDataElement> = emptyList()

    private val _liveDataResults = MutableStateFlow<List<LiveDataResultElement>>(emptyList())

    val liveDataResults: StateFlow<List<LiveDataResultElement>> = _liveDataResults.asStateFlow()

    private val _isActive = MutableStateFlow(false)
    val isActive: StateFlow<Boolean> = _isActive.asStateFlow()

    /**
     * Buffered, so the send at the end of a run does not wait for a collector while the buffer has
     * room; receiveAsFlow hands each file to a single collector.
     */
    private val _saveFileEvent = Channel<File>(Channel.BUFFERED)
    val saveFileEvent: Flow<File> = _saveFileEvent.receiveAsFlow()

    /**
     * One history list per element, in liveDataElements order, holding that element's rawValue
     * from every pass of the current run.
     */
    private val _liveDataChartResults = MutableStateFlow<List<List<Float>>>(emptyList())

    val liveDataChartResult: StateFlow<List<List<Float>>> = _liveDataChartResults.asStateFlow()

    private var liveDataJob: Job? = null
    /**
     * The cast runs at construction, so a module that does not implement IModuleLiveData throws
     * ClassCastException there.
     */
    private val liveDataModule: IModuleLiveData = module as IModuleLiveData

    fun startLiveData() {
        // A job still finishing after stopLiveData counts as active, so a restart in that window
        // is ignored.
        if (liveDataJob?.isActive == true) {
            return
        }

        if (liveDataElements.isNotEmpty()) {
            _isActive.value = true

            liveDataJob = viewModelScope.launch(Dispatchers.IO) {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault())
                // Both flows are reset so a new run does not show the previous run's values.
                _liveDataResults.value = emptyList()
                _liveDataChartResults.value = emptyList()
                // Descriptions Speed and Temp with units km/h and C give the header line "Speed
                // [km/h];Temp [C]".
                val resultHeader = liveDataElements.joinToString(
                    separator = ";",
                    postfix = "\n"
                ) { "${it.description} [${it.unit}]" }
                val stringDate = sdf.format(Date())
                val fileName = "LiveDataLog $stringDate.csv"
                var resultsAvailable = false

                if (!logFolder.exists()) {
                    logFolder.mkdirs()
                }

                val file = File(logFolder, fileName)

                // use closes the writer, flushing its 8 KiB buffer, when the loop ends or the
                // coroutine fails, and before the file is announced.
                BufferedWriter(OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8), 8 * 1024).use { writer ->
                    writer.write(resultHeader)

                    val i = liveDataModule.startLiveDataRead(liveDataElements)
                    Logger.i("$tag: LiveData start result - $i")

                    while (_isActive.value) {
                        // A fresh mutable copy is built every pass, so the value assigned below is
                        // a new list that StateFlow does not skip as equal, and lists already
                        // handed to collectors are not changed.
                        val chartForAllLiveData: MutableList<MutableList<Float>> =
                            if (_liveDataChartResults.value.isNotEmpty()) {
                                _liveDataChartResults.value.map { it.toMutableList() }.toMutableList()
                            } else {
                                MutableList(liveDataElements.size) { mutableListOf() }
                            }

                        val result = liveDataModule.readLiveData()
                        // A null read skips this pass but still waits 5 ms.
                        if (result != null) {
                            val calculatedResults = calculateLiveData(result)

                            if (!resultsAvailable && calculatedResults.isNotEmpty()) {
                                resultsAvailable = true
                            }

                            // calculatedResults can be shorter than liveDataElements but never
                            // longer, so each index has a history list.
                            for (i in calculatedResults.indices) {
                                chartForAllLiveData[i].add(calculatedResults[i].rawValue)
                            }

                            _liveDataResults.value = calculatedResults

                            _liveDataChartResults.value = chartForAllLiveData

                            // valueWithoutUnit is empty for lookup and String elements, so their
                            // CSV fields are empty.
                            val csvLine =
                                _liveDataResults.value.joinToString(
                                    separator = ";",
                                    postfix = "\n"
                                ) { it.valueWithoutUnit.toString() }

                            writer.write(csvLine)
                        }
                        // The delay is also a suspension point where cancellation of the job takes
                        // effect.
                        delay(5)
                    }
                }

                // The file is announced only if a non-empty result arrived, once it is closed.
                // Otherwise a header-only file stays in logFolder.
                if (resultsAvailable) {
                    _saveFileEvent.send(file)
                }
            }
        }
    }

    /**
     * Decodes one read into one result per element, in element order. A null map or a missing
     * block ends the loop, so that element and every later one are left out.
     */
    private fun calculateLiveData(liveData: Map<Int, Any?>?): List<LiveDataResultElement> {
        val result = mutableListOf<LiveDataResultElement>()
        for (element in liveDataElements) {
            var rawValue = 0f
            var formattedValue = ""
            var valueWithoutUnit = ""
            var staticValue: StringResource? = null

            var mask = element.mask

            if (liveData == null) {
                break
            }

            val block: Any = liveData[element.block] ?: break

            val byteInBlock = element.byteInBlock

            if (element.liveDataFormat == LiveDataFormat.Standard) {
                // The byte count comes from the mask: for mask 0x0FF0 calculateLengthFromMask
                // gives 2, so two bytes starting at byteInBlock are taken.
                val tempByteValue = (block as ByteArray).copyOfRange(
                    byteInBlock,
                    byteInBlock + calculateLengthFromMask(mask)
                )

                // Both branches read the bytes big-endian; the u2 branch left-pads them with zeros
                // to 8 bytes for ByteBuffer.
                val l = if (element.u2) {
                    val paddedBytes = ByteArray(8)
                    tempByteValue.copyInto(paddedBytes, 8 - tempByteValue.size)
                    ByteBuffer.wrap(paddedBytes).long
                } else {
                    convertToLong(tempByteValue)
                }

                // With bytes 0x12 0x34 and mask 0x0FF0 this is 0x0230; the loop below shifts both
                // four times, leaving mask 0xFF and value 0x23.
                var tempValue = l and mask

                // Align the masked value so that the lowest set bit of the mask becomes bit 0
                while ((mask and 1L) != 1L) {
                    mask = mask shr 1
                    tempValue = tempValue shr 1
                }

                // Signed elements take the top bit of the aligned mask as the sign bit.
                if (element.u2) {
                    // For mask 0xFF the shift is 56: an aligned 0xFF becomes -1, while 0x23 stays
                    // 35.
                    val signShift = mask.countLeadingZeroBits()
                    tempValue = (tempValue shl signShift) shr signShift
                }

                // Without a lookup table the value is scaled: factorA 0.5 and factorB -40 turn 35
                // into -22.5, or with invertA into 0.5/35 - 40.
                if (element.values == null) {
                    if (element.invertA) {
                        rawValue =
                            (element.factorA * (1f / tempValue)) + element.factorB
                    } else {
                        rawValue = (element.factorA * tempValue) + element.factorB
                    }

                    // A unit of a single space marks a unitless value, printed as a whole number;
                    // any other unit gets two decimals.
                    val isUnitExist = element.unit != " "
                    val format = if (!isUnitExist) {
                        "%.0f"
                    } else {
                        "%.2f"
                    }

                    // String.format without a Locale uses the default locale, so the decimal
                    // separator may be a comma, which does not clash with the ';' CSV separator.
                    valueWithoutUnit = String.format(format, rawValue)

                    formattedValue = if (isUnitExist) {
                        valueWithoutUnit + " " + element.unit
                    } else {
                        valueWithoutUnit
                    }
                } else {
                    // Lookup elements keep rawValue 0 and empty text; an unmatched value leaves
                    // staticValue null.
                    staticValue = element.values?.firstOrNull { value -> value?.first?.toInt()?.toLong() == tempValue }?.second
                }
            } else if (element.liveDataFormat == LiveDataFormat.String) {
                // The whole block is shown through toString; byteInBlock and mask are not used
                // here.
                formattedValue = liveData[element.block].toString()
            }

            val liveDataResult = LiveDataResultElement(
                element.name,
                rawValue,
                valueWithoutUnit,
                formattedValue,
                element.descriptionResKey,
                staticValue
            )
            result.add(liveDataResult)
        }
        return result
    }

    /**
     * Only clears the flag: the run ends after its current pass and delay, then closes and
     * announces the file, and the launched coroutine waits for that before dropping the job
     * reference.
     */
    fun stopLiveData() {
        _isActive.value = false

        viewModelScope.launch {
            liveDataJob?.join()
            liveDataJob = null
        }
    }

    override fun onCleared() {
        super.onCleared()
        stopLiveData()
    }

    fun setLiveDataElements(elements: List<LiveDataElement>) {
        this.liveDataElements = elements
    }

    /**
     * Counts the bytes the mask spans by dividing by 256 until zero: 0x0FF0 gives 2 and 0xFF gives
     * 1; a zero or negative mask gives 0.
     */
    private fun calculateLengthFromMask(value: Long): Int {
        var tempByte = value
        var result = 0
        while (tempByte > 0) {
            result++
            tempByte /= 256
        }
        return result
    }

    /**
     * Unsigned big-endian: [0x12, 0x34] becomes (0x12 shl 8) + 0x34 = 4660; masking with 0xFF
     * keeps each byte from being sign-extended.
     */
    private fun convertToLong(byteArray: ByteArray): Long {
        var result: Long = 0
        val length = byteArray.size
        for (i in byteArray.indices) {
            result += (byteArray[i].toLong() and 0xFF) shl (8 * (length - 1 - i))
        }
        return result
    }
}
