/*
 * Builds two Material 3 alert dialogs, one for information and one for yes/no questions, and both
 * delegate to one private Dialog composable. Callers pass a message resource and two callbacks.
 * Dialog shows a fixed title and the centered white message above a column holding a red button
 * and a green button. Tapping outside or pressing back runs the negative callback, because
 * onDismissRequest is wired to onNoClick. Any caption left null falls back to the question
 * dialog's no and yes strings.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.border
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_information_ok
import talvodor.composeapp.generated.resources.dialog_information_title
import talvodor.composeapp.generated.resources.dialog_input_cancel
import talvodor.composeapp.generated.resources.dialog_question_no
import talvodor.composeapp.generated.resources.dialog_question_title
import talvodor.composeapp.generated.resources.dialog_question_yes

/**
 * Relabels both buttons: the negative one shows the input dialog's cancel string and the positive
 * one shows the OK string. Dismissing the dialog also calls onCancelClick.
 */
@Composable
fun DialogInformation(information: StringResource, onCancelClick: () -> Unit, onOkClick: () -> Unit) {
    Dialog(
        tittle = Res.string.dialog_information_title,
        question = information,
        onNoClick = onCancelClick,
        noCaption = Res.string.dialog_input_cancel,
        onYesClick = onOkClick,
        yesCaption = Res.string.dialog_information_ok
    )
}

/**
 * Passes no captions, so both stay null and Dialog fills in the default no and yes strings.
 */
@Composable
fun DialogQuestion(question: StringResource, onNoClick: () -> Unit, onYesClick: () -> Unit){
    Dialog(
        tittle = Res.string.dialog_question_title,
        question = question,
        onNoClick = onNoClick,
        onYesClick = onYesClick
    )
}

/**
 * The tittle parameter is used only as the title text. Both caption parameters are optional, so
 * callers may override either button label independently.
 */
@Composable
private fun Dialog(
    tittle: StringResource,
    question: StringResource,
    onNoClick: () -> Unit,
    noCaption: StringResource? = null,
    onYesClick: () -> Unit,
    yesCaption: StringResource? = null
){
    // The border is drawn with the same toafShape as the dialog's own shape, so the white 1 dp
    // outline follows the dialog's corners instead of a plain rectangle.
    AlertDialog(
        onDismissRequest = onNoClick,
        confirmButton = {
            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both buttons sit in the confirmButton slot as one column, so they stack at full
                // width with the negative action on top. With noCaption null, as from
                // DialogQuestion, the label is dialog_question_no.
                ToafButtons.RedButton(
                    buttonText = noCaption ?: Res.string.dialog_question_no,
                    onClick = onNoClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(2.dp)
                )

                // The Elvis fallback works the same way here: a null yesCaption shows
                // dialog_question_yes.
                ToafButtons.GreenButton(
                    buttonText = yesCaption ?: Res.string.dialog_question_yes,
                    onClick = onYesClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(2.dp)
                )
            }
        },
        modifier = Modifier
            .border(
                width = 1.dp,
                color = ToafColors.toafTextColorWhite,
                shape = ToafButtons.toafShape
            ),
        shape = ToafButtons.toafShape,
        containerColor = ToafColors.toafBackground,
        title = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(1.dp)
            ) {
                // The title is 20 sp and the message below is 16 sp, both centered white with 5 dp
                // padding, so the title reads larger over the same background.
                Text(
                    text = stringResource(tittle),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp),
                    color = Color.White,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )
            }
        },
        text = {
            Text(
                text = stringResource(question),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
    )
}
