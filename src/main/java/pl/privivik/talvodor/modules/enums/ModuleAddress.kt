package pl.privivik.talvodor.modules.enums

/**
 * A control module's diagnostic address byte, the prefix of its error keys and coding file
 * (moduleName) and the name shown to the user, whose lower case is the prefix of its live-data and
 * control keys and files (showName).
 */
enum class ModuleAddress(val address: Byte, val moduleName: String, val showName: String) {
    // DS2
    MODULE_ABS(0x56, "ABS", "ABS"),
    MODULE_ATC(0x5B, "ATC", "ATC"),
    MODULE_BCU(0x00, "BCU", "BCU"),
    MODULE_BCU_L322(0x00, "BCU_L322", "BCU_L322"),
    MODULE_BMBT(0xF0.toByte(), "BMBT", "BMBT"),
    MODULE_CC(0x9C.toByte(), "CC", "CC"),
    MODULE_DSC(0x56, "DSC", "DSC"),
    MODULE_EHC(0xAC.toByte(), "EHC", "EHC"),
    MODULE_ELV(0x2E, "ELV", "ELV"),
    MODULE_EWS(0x44, "EWS", "EWS"),
    MODULE_GS20(0x32, "GS20", "GS20"),
    MODULE_GT(0x3B, "GT", "GT"),
    MODULE_HEVAC(0x5B, "HEVAC", "HEVAC"),
    MODULE_IPK(0x80.toByte(), "IPK", "IPK"),
    MODULE_LCM(0xD0.toByte(), "LCM", "LCM"),
    MODULE_LCM_L322(0xD0.toByte(), "LCM_L322", "LCM_L322"),
    MODULE_LWS(0x57, "LWS", "LWS"),
    MODULE_MFL(0x50, "MFL", "MFL"),
    MODULE_NAVMK3(0x7F, "NAVMK3", "NAVMK3"),
    MODULE_PDC(0x60, "PDC", "PDC"),
    MODULE_RADIO(0x68, "RADIO", "RADIO"),
    MODULE_RS(0xE8.toByte(), "RS", "RS"),
    MODULE_SHD(0x08, "SHD", "SHD"),
    MODULE_SMAC(0x72, "SMAC", "SMAC"),
    MODULE_SRS(0xA4.toByte(), "SRS", "SRS"),
    MODULE_SRS2(0xA5.toByte(), "SRS2", "SRS2"),
    MODULE_SRS_L322(0xA4.toByte(), "SRS_L322", "SRS_L322"),
    MODULE_VIDEO(0xED.toByte(), "VIDEO", "VIDEO"),
    MODULE_WEBASTO(0x6B, "WEBASTO", "WEBASTO"),

    // KWP
    MODULE_DDE(0x12, "DDE", "DDE"),
    MODULE_TXU(0x1C, "TXU", "TXU"),

    // KWP*
    MODULE_CCU(0x40, "CCU", "CCU"),
    MODULE_EDC15(0x15, "EDC15", "EDC15"),
    MODULE_EMS(0x13, "EMS", "EMS"),
    MODULE_JATCO(0x18, "JATCO", "JATCO"),
    MODULE_MEMS(0x16, "MEMS", "MEMS"),
    MODULE_SCU(0x40, "SCU", "SCU"),
}
