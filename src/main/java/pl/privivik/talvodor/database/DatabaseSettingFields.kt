/*
 * Holds the names of settings as strings, each equal to its own property name. The properties are
 * var, so any code can reassign a name at runtime.
 */
package pl.privivik.talvodor.database

object DatabaseSettingFields
{
    // These two names, like TOAF_FULL_VERSION, have no matching column in the settings row seeded
    // when the database is created.
    var    INTERNET_ACCOUNT_NECESSARY               = "INTERNET_ACCOUNT_NECESSARY"
    var    ACCESS_TO_PUBLIC_BACKUP                  = "ACCESS_TO_PUBLIC_BACKUP"

                                                                            //FIELD NAME
    var    LAST_DEVICE_TYPE                         = "LAST_DEVICE_TYPE"
    var    WIFI_DEVICE_IP                           = "WIFI_DEVICE_IP"
    var    TOAF_FULL_VERSION                        = "TOAF_FULL_VERSION"
    var    TOAF_BCU_KEYS                            = "TOAF_BCU_KEYS"
    var    TOAF_EKA_CODES                           = "TOAF_EKA_CODES"
    var    TOAF_CURRENT_CAR_TYPE                    = "TOAF_CURRENT_CAR_TYPE"
    var    TOAF_KWP_FAST_INIT_SLEEP                 = "TOAF_KWP_FAST_INIT_SLEEP"
    var    SERIAL_PORT_NAME                         = "SERIAL_PORT_NAME"
}
