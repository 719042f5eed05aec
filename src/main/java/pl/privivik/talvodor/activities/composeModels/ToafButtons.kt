/*
 * Builds the app's shared Material 3 button composables, all with the same border and white label
 * text. The green and red text buttons pass their colour to one of two private ToafButton
 * overloads, which differ only in whether the label is a plain String or a StringResource looked
 * up during composition. ImageButton is a separate tile button that stacks an image, a title and a
 * subtitle, and scales its font sizes to the button's measured size. No state is kept: each button
 * only forwards onClick, the modifier and, where it takes one, the enabled flag to
 * FilledTonalButton.
 */
package pl.privivik.talvodor.activities.composeModels

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.activities.definitions.ToafStyles
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.usb_connected

object ToafButtons {
    val toafShape = RoundedCornerShape(16.dp)

    /**
     * Use this overload when the label is already a runtime String, such as a name built in code,
     * since it skips resource lookup.
     */
    @Composable
    fun GreenButton(
        buttonText: String,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean = true
    ) {
        ToafButton(buttonText, ToafColors.greenButton,
            onClick, modifier,enabled)

    }

    /**
     * Use this overload for localized labels; the resource is resolved inside ToafButton, so the
     * text follows the current locale on recomposition.
     */
    @Composable
    fun GreenButton(
        buttonText: StringResource,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean = true
    ) {
        ToafButton(buttonText, ToafColors.greenButton,
            onClick, modifier,enabled)

    }

    /**
     * Only a StringResource form exists for the red button, so a plain String label needs
     * GreenButton or a new overload.
     */
    @Composable
    fun RedButton(
        buttonText: StringResource,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean = true
    ) {
        ToafButton(
            buttonText,
            ToafColors.redButton,
            onClick,
            modifier,
            enabled)
    }


    @Composable
    private fun ToafButton(buttonText: StringResource,
                           color: Color,
                           onClick: () -> Unit,
                           modifier: Modifier = Modifier,
                           enabled: Boolean){
        // The border width and colour come from ToafStyles and ToafColors, so every text button
        // shares one outline.
        val stroke = BorderStroke(ToafStyles.borderSize, ToafColors.borderColor)
        // Only the container colours are overridden; when enabled is false the container turns to
        // ToafColors.disabledButton, but the label stays white because Text sets its colour
        // explicitly.
        FilledTonalButton(
            onClick = { onClick() },
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = color,
                disabledContainerColor = ToafColors.disabledButton,
            ),
            border = stroke
        ) {
            Text(stringResource(buttonText),
                color = Color.White,
                fontSize = ToafStyles.buttonFontSize,
                textAlign = TextAlign.Center)
        }
    }

    /**
     * This mirrors the StringResource overload line for line, so a style change must be made in
     * both.
     */
    @Composable
    private fun ToafButton(buttonText: String,
                           color: Color,
                           onClick: () -> Unit,
                           modifier: Modifier = Modifier,
                           enabled: Boolean){
        val stroke = BorderStroke(ToafStyles.borderSize, ToafColors.borderColor)
        FilledTonalButton(
            onClick = { onClick() },
            modifier = modifier,
            enabled = enabled,
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = color,
                disabledContainerColor = ToafColors.disabledButton,
            ),
            border = stroke
        ) {
            Text(
                buttonText,
                color = Color.White,
                fontSize = ToafStyles.buttonFontSize,
                textAlign = TextAlign.Center)
        }
    }

    @Composable
    fun ImageButton(
        moduleName: String,
        moduleDescriptor: StringResource?,
        buttonImage: DrawableResource?,
        onClick: () -> Unit,
        modifier: Modifier,
    ){
       // Zero content padding lets the inner box span the whole button, so the constraints read
       // below are the button's full size.
       FilledTonalButton(
            onClick = { onClick() },
            modifier = modifier,
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = ToafColors.greenButton,
            ),
            border = BorderStroke(ToafStyles.borderSize, ToafColors.borderColor),
            contentPadding = PaddingValues(0.dp)
        ) {
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {

                // Font sizes scale with the smaller side of the button
                val minDimension = minOf(maxWidth, maxHeight).value
                // The dp number is reused as an sp number. For example, a 200 by 150 dp button
                // gives a smaller side of 150, a title of 18 sp and a subtitle of 12 sp.
                val titleFontSize = (minDimension * 0.12f).sp
                val subtitleFontSize = (minDimension * 0.08f).sp

                // Filling 0.8 of the box leaves a 10% margin on each side around the image and
                // text.
                Column(
                    modifier = Modifier.fillMaxSize(0.8f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With weight 1 the image takes whatever height the two texts leave. A null
                    // buttonImage falls back to the usb_connected drawable.
                    Image(
                        painter = painterResource(buttonImage ?: Res.drawable.usb_connected),
                        contentDescription = null,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(bottom = 4.dp),
                        contentScale = ContentScale.Fit
                    )

                    // Setting the line height equal to the font size keeps wrapped title lines
                    // tight, so the image keeps more of the height.
                    Text(
                        text = moduleName,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        fontSize = titleFontSize,
                        textAlign = TextAlign.Center,
                        lineHeight = titleFontSize
                    )
                    // A null descriptor shows the literal text "ERROR" in place of a subtitle.
                    Text(
                        text = moduleDescriptor?.let { stringResource(it) }
                            ?: "ERROR",
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        fontSize = subtitleFontSize,
                        textAlign = TextAlign.Center,
                        lineHeight = subtitleFontSize
                    )
                }
            }
        }

    }

}
