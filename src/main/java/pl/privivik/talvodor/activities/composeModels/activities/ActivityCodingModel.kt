/*
 * Builds the coding screen and the click handlers around it, with every element's value kept in a
 * list of byte blocks (currentCoding). Each row reads its value with extractWithMask and shows it
 * as a dropdown choice or a numeric field. An edit builds a new list with setBits and passes it to
 * onRefreshNeeded, and onCodingChanged provides that callback by storing the list back into the
 * shared MutableState. The click handlers do no work themselves: each puts a suspend lambda into
 * action, sets actionType and then raises showProgressDialog. readBackup fetches a stored coding
 * from ToafApi and accepts it only after an XOR check.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.experimental.xor
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.jetbrains.compose.resources.stringResource
import pl.privivik.talvodor.BuildKonfig
import pl.privivik.talvodor.activities.composeModels.ActionTypeEnum
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.coding.CodingElement
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.network.Coding
import pl.privivik.talvodor.network.ToafApi
import pl.privivik.talvodor.tools.Tools

// Requests a backup's coding from the API, splits it into chunks, converts each chunk
// to bytes and accepts the result only if the XOR of all bytes matches the checksum.
suspend fun readBackup(
    toafApi: ToafApi,
    backupId: Int
): List<ByteArray>? {
    // A negative id is rejected before any request is made, and the caller gets null, the same
    // result as a failed checksum.
    if (backupId < 0) {
        return null
    }

    // The request body carries the backup id and this build's version code as a string.
    val data = buildJsonObject {
        put("id", backupId)
        put("toaf_version", BuildKonfig.VERSION_CODE.toString())
    }

    // If the API returns null, or a coding with no checksum, checksum stays null and can never
    // equal the computed Byte, so the function ends by returning null.
    val result: Coding? = toafApi.getCoding(data)
    val checksum = result?.checksum?.toByte()
    // Chunks are separated by ';'. Trailing empty pieces, such as the one after a final ';', are
    // dropped, while empty pieces in the middle are kept and still converted. An empty coding
    // string yields no chunks at all.
    val backup = result?.coding?.split(Regex(";"))?.dropLastWhile { it.isEmpty() }?.toTypedArray()
    val backupBytes = mutableListOf<ByteArray>()
    if (backup != null) {
        for (backupChunk in backup)
            backupBytes.add(Tools.stringToByteArray(backupChunk))
    }
    // Worked example: chunks [0x12, 0x34] and [0x0F] give 0x12 xor 0x34 = 0x26, then 0x26 xor 0x0F
    // = 0x29, so the backup is accepted only if the checksum converts to 0x29. An empty coding
    // stays at 0 and is returned as an empty list only when the checksum converts to 0.
    var calculatedChecksum: Byte = 0
    for (backupChunk in backupBytes)
        for (byte in backupChunk)
            calculatedChecksum = calculatedChecksum.xor(byte)
    return if (checksum == calculatedChecksum) {
        backupBytes
    } else {
        null
    }
}

@Composable
fun CodingList(
    items: List<CodingElement>,
    currentCoding: List<ByteArray>,
    onRefreshNeeded: (List<ByteArray>) -> Unit
) {
    // Builds one CodingListPlaceholder per element, and all rows share the same coding list and
    // callback. An edit in any row therefore hands a complete new list, not just its own block, to
    // onRefreshNeeded.
    LazyColumn(
        modifier = Modifier
            .background(ToafColors.toafBackground),
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {


        items(items) {
            CodingListPlaceholder(it, currentCoding, onRefreshNeeded)
        }
    }
}

/**
 * Renders one element as a bordered row, with its name or description on the left (weight 1) and
 * its value on the right (weight 0.5). The value is not kept locally between edits; it is read
 * again from currentCoding on each composition. An edit produces a new list via setBits for
 * onRefreshNeeded, so the row changes only once the parent passes the updated coding back in.
 */
@Composable
fun CodingListPlaceholder(
    item: CodingElement,
    currentCoding: List<ByteArray>,
    onRefreshNeeded: (List<ByteArray>) -> Unit
) {
    val codingOptions = item.codingValues
    var expanded by remember { mutableStateOf(false) }
    // Holds the label of the matched option and is set during composition below whenever options
    // exist. Null means the matched option has no string resource, which the row shows as
    // "Unknown".
    var currentCodingOption by remember { mutableStateOf<String?>("") }

    // Index of the option matching the value currently stored in the coding bytes
    val codingValue =
        if (currentCoding.isNotEmpty()) {
            // currentCoding must hold a block at item.block on this path, because it is indexed
            // directly.
            val extractedValue = currentCoding[item.block].extractWithMask(
                item.byteInBlock,
                item.mask
            )

            // A stored value with no matching option gives -1, which is raised to 0, so it is
            // shown as the first option.
            item.codingValues.indexOfFirst {
                it.first == extractedValue
            }.coerceAtLeast(0)
        } else {
            // Before any coding is loaded, the first option is shown.
            0
        }

    // This is false only when there are no options, since codingValue is at least 0 and is an
    // index into the option list.
    if (codingValue < codingOptions.size) {
        val alteredText = codingOptions[codingValue].second

        currentCodingOption = if (alteredText == null) {
            null
        } else {
            stringResource(alteredText)
        }
    }


    Surface(
        shape = RoundedCornerShape(5.dp),
        color = Color.Transparent,
        border = BorderStroke(
            width = 1.dp,
            color = Color.White
        ),
        modifier = Modifier
            .padding(3.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        Row(
            modifier = Modifier
                .padding(2.dp)
                .fillMaxHeight()
        ) {
            Box(
                modifier = Modifier
                    .weight(weight = 1.0f, fill = true)
                    .padding(5.dp)
                    .align(alignment = Alignment.CenterVertically)
            ) {
                // Uses the description resource when present, otherwise the raw name.
                Text(
                    text = item.description?.let { stringResource(it) } ?: item.name,
                    color = ToafColors.toafTextColorWhite,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = 14.sp,
                )
            }

            // Tapping anywhere in this right-hand box opens the option menu, if there are options.
            Box(
                modifier = Modifier
                    .clickable { expanded = codingOptions.isNotEmpty() }
                    .weight(weight = 0.5f, fill = true)
                    .padding(5.dp)
                    .align(alignment = Alignment.CenterVertically),
                contentAlignment = AbsoluteAlignment.CenterRight,
            ) {
                // Elements without predefined options are edited as a number. The range comes from
                // codingCustomValues as first..second, or is 0..0 when that is null.
                if (codingOptions.isEmpty()) {
                    val range = item.codingCustomValues?.let { it.first..it.second } ?: 0..0
                    // Keyed on the coding, so the field follows every accepted change. It is
                    // null when currentCoding has no block at item.block.
                    val customValue = remember(currentCoding) {
                        currentCoding.getOrNull(item.block)?.let {
                            it.extractWithMask(
                                item.byteInBlock,
                                item.mask
                            )
                        }
                    }
                    // Shows -1 when there is no block to read from.
                    TextField(
                        value = (customValue ?: (0 - 1)).toString(),
                        onValueChange = { input ->
                            // Only digits are accepted; values above the range are ignored
                            if (input.all { it.isDigit() }) {
                                // Digits-only input can still fail toIntOrNull: an empty field, or
                                // a number past Int range, falls back to range.first. Worked
                                // example with range 10..50: "5" passes the upper check and is
                                // raised to 10, "60" is ignored, and clearing the field writes 10.
                                val newValue = input.toIntOrNull() ?: range.first
                                if (newValue <= range.last) {
                                    val newCustomValue = newValue.coerceIn(range)

                                    // With no coding loaded the edit is dropped, and because the
                                    // field always shows customValue, the typed text does not
                                    // stay.
                                    if (currentCoding.isNotEmpty()) {
                                        val newCoding = currentCoding.toMutableList()
                                        newCoding.set(
                                            item.block, currentCoding[item.block].setBits(
                                                item.mask,
                                                newCustomValue,
                                                item.byteInBlock
                                            )
                                        )
                                        // The field updates only after the parent stores this list
                                        // and recomposes with it, since customValue is keyed on
                                        // currentCoding.
                                        onRefreshNeeded(newCoding)
                                    }
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        colors = OutlinedTextFieldDefaults.colors(
                            unfocusedBorderColor = Color.White,
                            focusedBorderColor = Color.White,
                            unfocusedLabelColor = Color.White,
                            disabledBorderColor = Color.White,
                            focusedTextColor = Color.White,
                            unfocusedTextColor = Color.White
                        ),
                    )
                } else if (currentCodingOption == null) {
                    Text(
                        text = "Unknown",
                        color = ToafColors.toafTextColorWhite,
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp,
                        lineHeight = 14.sp,
                    )
                } else {
                    Text(
                        text = currentCodingOption!!,
                        color = ToafColors.toafTextColorWhite,
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp,
                        lineHeight = 14.sp,
                    )
                }

                // The menu is opened only by the click above, which requires options, so it stays
                // closed for numeric elements.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier.fillMaxWidth(0.5f)
                ) {

                    // Each item shows its resource label or, failing that, the raw value. Choosing
                    // one writes option.first into the element's bits and closes the menu. With no
                    // coding loaded, the choice only closes the menu.
                    codingOptions.forEach { option ->

                        DropdownMenuItem(
                            text = {
                                Text(
                                    option.second?.let { stringResource(it) } ?: option.first.toString(),
                                    color = ToafColors.toafTextColorWhite
                                )
                            },
                            onClick = {
                                if (currentCoding.isNotEmpty()) onRefreshNeeded(
                                    currentCoding.toMutableList().apply {
                                        set(
                                            item.block,
                                            get(item.block).setBits(item.mask, option.first, item.byteInBlock)
                                        )
                                    }
                                )

                                expanded = false
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Reads a big-endian value of as many bytes as the mask needs, starting at pos, keeps the masked
 * bits and shifts them down to bit 0. The byte count comes from the mask's unsigned size, so a
 * negative mask reads 4 bytes. Worked example: bytes [0xAB, 0xCD], pos 0 and mask 0x0FF0 read 2
 * bytes as 0xABCD. Masking gives 0x0BC0, and shifting by the mask's 4 trailing zeros returns 0xBC.
 */
@OptIn(ExperimentalUnsignedTypes::class)
private fun ByteArray.extractWithMask(pos: Int, mask: Int): Int {
    // Convert mask to UInt and determine the number of bytes based on its size
    val maskSizeInBytes = when (mask.toUInt()) {
        in 0u..0xFFu -> 1
        in 0u..0xFFFFu -> 2
        in 0u..0xFFFFFFu -> 3
        else -> 4
    }

    // Extract the data from the ByteArray
    var extractedData = 0
    // Bytes past the end still take their 8-bit slot, so the assembled value stays aligned with
    // the mask.
    for (i in 0 until maskSizeInBytes) {
        val byte = if (pos + i + 1 <= this.size) {
            this[pos + i].toInt() and 0xFF  // Read the byte and mask it to unsigned
        } else {
            0 // Default to 0 if out of bounds
        }
        extractedData = (extractedData shl 8) or byte  // Shift left and add each byte
    }

    // Apply the mask
    val maskedData = extractedData and mask

    // Shift the result to remove trailing zeros based on the mask
    val shiftAmount = mask.countTrailingZeroBits()  // Find how many trailing zero bits to shift
    return maskedData ushr shiftAmount   // Variable shift based on the mask
}

/**
 * The inverse of extractWithMask: it writes data into the masked bits of a copy, so the receiver
 * is never changed. The copy matters because callers only shallow-copy the block list; changing
 * this array in place would also change the block still held by the old currentCoding. Data wider
 * than the mask is cut off by the final "and mask". A position outside the array throws
 * IllegalArgumentException.
 */
private fun ByteArray.setBits(mask: Int, data: Int, position: Int): ByteArray {
    // Create a copy of the input ByteArray to avoid modifying the original
    val result = this.copyOf()

    // Check for valid position
    if (position < 0 || position >= result.size) throw IllegalArgumentException()

    // Calculate the shift for the data based on the mask's position
    val shiftedData = data shl mask.countTrailingZeroBits() and mask

    var currentResultData = shiftedData
    var currentMask = mask
    // For a mask spanning n bytes this is position + n - 1, the last byte of the big-endian field,
    // which holds the mask's lowest 8 bits.
    var currentPos = if (mask.toUInt() <= 0xFFu) position// Start at the lowest-order byte covered by the mask
    else if (mask.toUInt() <= 0xFFFFu) position + 1
    else if (mask.toUInt() <= 0xFFFFFFu) position + 2
    else position + 3

    // Process mask and data from right to left
    while (currentMask != 0 && currentPos >= 0) {
        // Apply the least significant byte of the mask and data to the result
        val maskByte = (currentMask and 0xFF)  // Extract the current byte from the mask
        // Bytes where the mask has no bits, or that lie past the end of the array, are left untouched.
        if (maskByte != 0 && currentPos < result.size) {
            // Worked example: position 0, mask 0x0FF0 and data 0xBC give shiftedData 0x0BC0. Byte
            // 1 takes mask 0xF0 and becomes (old and 0x0F) or 0xC0. Byte 0 then takes mask 0x0F
            // and becomes (old and 0xF0) or 0x0B. extractWithMask reads this back as 0xBC.
            val currentDataByte = (currentResultData and 0xFF)  // Apply corresponding data byte

            // Clear bits in result at maskByte position, then set new bits from currentDataByte
            val modifiedByte = (result[currentPos].toInt() and (maskByte.inv())) or (currentDataByte and maskByte)
            result[currentPos] = modifiedByte.toByte()
        }

        // Shift the mask and data to the right for the next byte
        currentMask = currentMask ushr 8
        // Like the mask, the data is shifted with ushr, so zeros enter from the left and even a
        // mask with bit 31 set reaches 0 after four steps, ending the loop.
        currentResultData = currentResultData ushr 8

        // Move one byte back
        currentPos--
    }

    return result
}



/**
 * Returns a click handler rather than acting at once. Each call of that handler stores a suspend
 * lambda running loadCodingElements into action, marks the action as ReadCoding and raises the
 * progress dialog. Nothing here invokes action; the staged work runs only where action is read.
 */
fun onReadCodingClick
            (
            currentModule: IModule?
            , codingElements: MutableState<List<CodingElement>>
            , action: MutableState<suspend () -> Any?>
            , actionType: MutableState<ActionTypeEnum>
            , showProgressDialog: MutableState<Boolean>
        ) = {
                action.value = {
                    loadCodingElements(
                        currentModule = currentModule,
                        codingElements = codingElements
                    )
                }

                actionType.value = ActionTypeEnum.ReadCoding
                showProgressDialog.value = true

            }
/**
 * Stages a write the same way as the read handler. currentCoding is passed as its MutableState
 * rather than as a list, so the action can read the coding as it is when it runs, not as it was at
 * click time.
 */
fun onWriteCodingClick
            (
            actionType: MutableState<ActionTypeEnum>
            , currentModule: IModule?
            , currentCoding: MutableState<List<ByteArray>>
            , action: MutableState<suspend () -> Any?>
            , showProgressDialog: MutableState<Boolean>
        ) = {
                actionType.value = ActionTypeEnum.WriteCoding

                action.value = {
                    writeCurrentCoding(
                        currentModule = currentModule,
                        currentCoding = currentCoding
                    )
                }

                showProgressDialog.value = true

            }
/**
 * Builds the onRefreshNeeded callback for CodingList. It stores a fresh list so the state always
 * receives a new value, but the byte arrays inside are shared with newCoding, not copied.
 */
fun onCodingChanged
            (
            currentCoding: MutableState<List<ByteArray>>
        ) = { newCoding: List<ByteArray> ->
            currentCoding.value = newCoding.toList()
        }
/**
 * Returns a (description, isPublic) handler. An empty description only shows the failure text in a
 * snackbar and stages nothing. Any non-empty description, even a single space, stages runBackup
 * with the three module references and the current coding holder.
 */
fun onSaveBackupClick
            (
            scope: kotlinx.coroutines.CoroutineScope
            , snackBarHostState: androidx.compose.material3.SnackbarHostState
            , backupNameTooShortText: String
            , actionType: MutableState<ActionTypeEnum>
            , toafApi: ToafApi
            , currentModule: IModule?
            , ewsModule: IModule?
            , ipkModule: IModule?
            , currentCoding: MutableState<List<ByteArray>>
            , action: MutableState<suspend () -> Any?>
            , showProgressDialog: MutableState<Boolean>
        ) = { description: String, isPublic: Boolean ->
                if(description.isEmpty()) {
                    showResult(
                        scope
                        , snackBarHostState
                        , result = false
                        , onSuccess = null
                        , onFail = backupNameTooShortText
                    )
                }
                else {
                    actionType.value = ActionTypeEnum.SaveCodingBackup

                    action.value = {
                        runBackup(
                            toafApi = toafApi
                            , currentModule = currentModule
                            , ewsModule = ewsModule
                            , ipkModule = ipkModule
                            , description = description
                            , isPublic = isPublic
                            , currentCoding = currentCoding
                        )
                    }
                    showProgressDialog.value = true
                }

            }
/**
 * Stages readBackupAction for the chosen id, raises the progress dialog and hides the read-backup
 * dialog, all in the same call.
 */
fun onLoadBackupClick
            (
            actionType: MutableState<ActionTypeEnum>
            , toafApi: ToafApi
            , action: MutableState<suspend () -> Any?>
            , showProgressDialog: MutableState<Boolean>
            , showReadBackupDialog: MutableState<Boolean>
        ) = { backupId: Int ->
            actionType.value = ActionTypeEnum.ReadCodingBackup

            action.value = {
                readBackupAction(
                    toafApi = toafApi
                    , backupId = backupId
                )
            }

            showProgressDialog.value = true

            showReadBackupDialog.value = false

        }
