package pl.privivik.talvodor.activities.composeModels.activities

import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.viewModels.UserInfoViewModel

/**
 * Stores the given credentials and logs the user in with them.
 */
internal suspend fun saveCredentialsAndLogin(
    database: Database,
    user: String,
    password: String,
    userInfoViewModel: UserInfoViewModel
) {
    // The new user and password are stored before login is triggered, not after.
    database.updateSettings(
        user,
        password
    )

    userInfoViewModel.performLoginUser()
}
