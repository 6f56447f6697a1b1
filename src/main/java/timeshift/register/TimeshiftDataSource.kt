package timeshift.register

import app.core.PlayerSettings

interface TimeshiftDataSource {

    /**
     * Saves the given [PlayerSettings].
     * @param registerResponse Register response.
     */
    fun saveRegisterResponse(registerResponse: PlayerSettings)

    /**
     * Gets the saved [PlayerSettings].
     */
    fun getRegisterResponse(): PlayerSettings
}
