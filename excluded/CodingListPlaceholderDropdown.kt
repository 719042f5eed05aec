/*
 * Lets the user edit one coding element's value inside a list of byte blocks, as either a dropdown
 * of named options or a numeric text field. The choice depends on whether codingOptions has any
 * entries. Both paths copy currentCoding, rewrite the single block at item.block through setBits
 * with item.mask and item.byteInBlock, and pass the new list to onRefreshNeeded. Neither path
 * edits currentCoding in place. Nothing is written when currentCoding is empty.
 */
@file:JvmName("ActivityCodingModelKt")

package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import pl.privivik.talvodor.coding.CodingElement

// Dropdown and text field composables for editing a coding element's value,
// together with their click and input handlers.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CodingListPlaceholder(
    item: CodingElement,
    currentCoding: MutableList<ByteArray>,
    codingOptions: MutableList<Pair<Int, StringResource?>>,
    range: IntRange,
    onRefreshNeeded: (MutableList<ByteArray>) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // This holds the dropdown's label. It is seeded from item.codingText only on the first
    // composition and afterwards changes only in an item's onClick, so it does not follow later
    // changes to currentCoding.
    var currentCodingOption by remember { mutableStateOf<String?>(item.codingText) }
    Column {
        if (codingOptions.isNotEmpty()) {
            // The text field below is only the read-only anchor. Tapping it toggles expanded
            // through onExpandedChange, and the menu renders while expanded is true.
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = { expanded = it }
            ) {
                TextField(
                    value = currentCodingOption ?: "ERROR",
                    onValueChange = {},
                    modifier = Modifier
                        .menuAnchor(type = ExposedDropdownMenuAnchorType.PrimaryEditable, enabled = true)
                        .padding(1.dp)
                        .fillMaxWidth(),
                    readOnly = true,
                    textStyle = TextStyle(color = Color.White, fontSize = 14.sp),
                    trailingIcon = {
                        CompositionLocalProvider(LocalContentColor provides Color.White) {
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                        }
                    },
                    colors = OutlinedTextFieldDefaults.colors(
                        unfocusedBorderColor = Color.White,
                        focusedBorderColor = Color.White,
                        unfocusedLabelColor = Color.White,
                        disabledBorderColor = Color.White,
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White
                    )
                )

                // There is one DropdownMenuItem per codingOptions entry. Only the entry's
                // StringResource is used, never its Int.
                ExposedDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false }
                ) {
                    // The label is resolved during composition because stringResource is
                    // composable. A null resource yields a null label and an item with no text.
                    codingOptions.forEach { option ->
                        val optionText = option.second?.let { stringResource(it) }

                        DropdownMenuItem(
                            text = {
                                optionText?.let {
                                    Text(it)
                                }
                            },
                            onClick = {
                                val newCoding = currentCoding.toMutableList()
                                currentCodingOption = optionText

                                if (currentCoding.isNotEmpty()) {
                                    // The bit value comes from item.codingValues, not from the
                                    // option's Int. The lookup takes the first entry whose
                                    // resource equals option.second. An option whose resource is
                                    // null matches no entry, and first then throws
                                    // NoSuchElementException.
                                    val newCodingValue =
                                        item.codingValues.first { it.second?.equals(option.second) == true }.first
                                    // Only the block at item.block is replaced in the copied list,
                                    // and the other blocks keep the same array references.
                                    // Indexing throws if currentCoding is non-empty but shorter
                                    // than item.block + 1.
                                    newCoding.set(
                                        item.block, currentCoding[item.block].setBits(
                                            item.mask,
                                            newCodingValue,
                                            item.byteInBlock
                                        )
                                    )
                                    // The label was already set above, so it changes even when
                                    // currentCoding is empty and this call is skipped.
                                    onRefreshNeeded(newCoding)
                                }
                                expanded = false
                            },
                            contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                        )
                    }
                }
            }
        } else {
            // Read on every composition, so the field follows the current coding. It is
            // null when currentCoding has no block at item.block.
            val customValue = run {
                currentCoding.getOrNull(item.block)?.let {
                    getBits(
                        it,
                        item.mask,
                        item.byteInBlock
                    )
                }
            }
            // The shown value comes from currentCoding, not local state, so an accepted input
            // appears only once the caller passes back updated coding. It shows -1 when
            // customValue is null.
            TextField(
                value = (customValue ?: (0 - 1)).toString(),
                onValueChange = { input ->
                    // Only digits are accepted; values above the range are ignored
                    if (input.all { it.isDigit() }) {
                        // Empty input, and digit strings too large for Int, both fall back to
                        // range.first. For example, with range 0..15, clearing the field writes 0.
                        val newValue = input.toIntOrNull() ?: range.first
                        // For example, with range 0..15, input "20" is dropped and input "7"
                        // writes 7.
                        if (newValue <= range.last) {
                            // Only the lower bound can still apply here. With range 5..15, input
                            // "3" becomes 5.
                            val newCustomValue = newValue.coerceIn(range)

                            // With empty coding, the input is accepted but nothing is written, so
                            // the field keeps showing -1.
                            if (currentCoding.isNotEmpty()) {
                                val newCoding = currentCoding.toMutableList()
                                newCoding.set(
                                    item.block, currentCoding[item.block].setBits(
                                        item.mask,
                                        newCustomValue,
                                        item.byteInBlock
                                    )
                                )
                                // This is the only way the edit leaves the composable. The caller
                                // owns the coding list and decides what to recompose with.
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
        }
    }
}
