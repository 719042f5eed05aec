/*
 * Draws an outlined text field with white text, borders and label on a transparent background,
 * plus an optional status icon. The shown text always comes from the caller's value; each edit is
 * stored in local state and forwarded to onValueChanged, so the caller must pass the new text back
 * for it to appear.
 */
package pl.privivik.talvodor.activities.composeModels

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The label uses the name resource when given, else nameString, else an empty string. isError has
 * three states: null shows no icon and no error state, true shows a red icon and error state, and
 * false shows a green icon.
 */
@Composable
fun ToafEditText(
    modifier: Modifier,
    name: StringResource? = null,
    nameString: String? = null,
    value: String,
    readOnly: Boolean = false,
    isError: Boolean? = null,
    onValueChanged: (String) -> Unit
) {
    // remember has no key, so this keeps the first value it received; later changes to value do
    // not reset it.
    var newValue by remember { mutableStateOf(value) }
    // 1. Text style
    val newTextStyle = TextStyle(color = Color.White)
    // 2. Border radius
    val newShape = RoundedCornerShape(8.dp)
    // 3. Colors
    val newColors = OutlinedTextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        focusedBorderColor = Color.White,
        unfocusedBorderColor = Color.White,
        disabledBorderColor = Color.White,
        errorBorderColor = Color.White,
        unfocusedLabelColor = Color.White
    )
    // value, not newValue, drives the field, so the text changes only after the caller recomposes
    // with the updated string.
    OutlinedTextField(
        value = value,
        onValueChange = {
            newValue = it
            onValueChanged(newValue)
        },
        modifier = modifier,
        readOnly = readOnly,
        textStyle = newTextStyle,
        label = {
            Text(
                text = if (name != null) stringResource(name) else nameString ?: "",
                style = TextStyle(color = Color.White, fontSize = 14.sp)
            )
        },
        leadingIcon = {
            if (isError != null) {
                // With a null content description, accessibility services skip this icon and the
                // colour alone carries the status.
                Icon(
                    imageVector = Icons.Default.Info,
                    contentDescription = null,
                    tint = if (isError) Color.Red else Color.Green
                )
            }
        },
        isError = isError == true,
        shape = newShape,
        colors = newColors
    )
}
