/*
 * Converts an AccountInfoV2 into the app's AccountInfo. A null public id or login becomes an empty
 * string, and the restricted-usage values pass through unchanged.
 */
package account.model

import app.mapping.AccountInfo

class AccountInfoV2Mapper {
    fun toAccountInfo(accountInfoV2: AccountInfoV2) = AccountInfo(
        publicId = accountInfoV2.publicId.orEmpty(),
        login = accountInfoV2.login.orEmpty(),
        isNewSsoUser = accountInfoV2.newSsoUser,
        usageLimitInSeconds = accountInfoV2.restrictedUsageLimit,
        usageResetTimestampInSeconds = accountInfoV2.restrictedUsageReset,
        usageUsedInSeconds = accountInfoV2.restrictedUsageSoFar
    )
}
