package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.runtime.MutableState
import pl.privivik.talvodor.activities.composeModels.ActionTypeEnum
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.modules.interfaces.IModule

// Toggles the fast action for the item: deletes it if present, otherwise adds it unless the limit is reached
internal suspend fun addFastActionPlaceholder(
    module: IModule,
    item: ControlElement?,
    database: Database,
    actionType: MutableState<ActionTypeEnum>,
    showProgressDialog: MutableState<Boolean>
): Any {
    val moduleName = module.moduleName
    val itemName = item?.name ?: ""
    // Returns a Boolean for delete (true when a row was removed) or the limit case (false), and
    // the new row id when adding, which the progress dialog handles.
    return if (database.selectFastControlElement(moduleName, itemName) != null) {
        actionType.value = ActionTypeEnum.DeleteFastAction
        database.deleteFastActionControl(moduleName, itemName) > 0
    } else if (database.selectFastActionElementCount() > 1) {
        actionType.value = ActionTypeEnum.FastActionLimit
        false
    } else {
        actionType.value = ActionTypeEnum.AddFastAction
        showProgressDialog.value = true
        database.insertFastActionControl(moduleName, itemName, (item?.controlSetValue?.value ?: 0).toFloat(), null)
    }
}
