package pl.privivik.talvodor.activities.composeModels

/**
 * Which action a screen handed to its progress or waiting dialog, so the result callback knows
 * how to read the result.
 */
enum class ActionTypeEnum {
    None,
    AddFastAction,
    AddKey,
    BuyElement,
    CheckingPurchase,
    ClearErrors,
    Control,
    DeleteFastAction,
    DeleteKey,
    FastActionLimit,
    ReadCoding,
    ReadCodingBackup,
    ReadEkaCode,
    ReadErrors,
    ReadIdentification,
    ReadKeys,
    SaveCodingBackup,
    WriteCoding,
    WriteEkaCode
}
