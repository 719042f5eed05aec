/*
 * Provides two rows for information dialogs. InfoRow shows a label and a text value, and InputRow
 * is an editable single-line field with a numeric keyboard. Both draw white text and resolve their
 * labels from string resources on each composition.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * One read-only "label: value" line of an information dialog. A null value shows an empty text.
 */
@Composable
fun InfoRow(label: StringResource, value: String?) {
    // SpaceBetween puts the label at the start edge and the value at the end edge of the
    // full-width row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(2.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(label), style = TextStyle(color = Color.White))
        // For example, a null value and an empty string both render as an empty Text, so the two
        // cases look the same.
        Text(text = value ?: "", style = TextStyle(color = Color.White))
    }
}

/**
 * One editable numeric line of an information dialog. Every edit is shown at once and handed to
 * onValueChange; the field restarts from value when value changes.
 */
@Composable
fun InputRow(label: StringResource, value: String, onValueChange: (String) -> Unit) {
    // Keying remember on value recreates the state when the caller passes a new value. For
    // example, with value "10" the user types "105". If the caller stores it and passes "105"
    // back, the state restarts with the same text. If the caller keeps passing "10", the field
    // keeps showing "105".
    var text by remember(value) { mutableStateOf(value) }
    // KeyboardType.Number only picks the on-screen keyboard and does not filter input, so
    // non-digit text such as pasted letters still reaches onValueChange.
    OutlinedTextField(
        value = text,
        onValueChange = {
            text = it
            onValueChange(it)
        },
        modifier = Modifier.fillMaxWidth().padding(2.dp),
        textStyle = TextStyle(color = Color.White),
        label = { Text(text = stringResource(label)) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        colors = OutlinedTextFieldDefaults.colors(
            unfocusedBorderColor = Color.White,
            focusedBorderColor = Color.White,
            unfocusedLabelColor = Color.White,
            disabledBorderColor = Color.White
        )
    )
}
