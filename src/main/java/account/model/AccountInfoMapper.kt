package account.model

import app.mapping.AccountInfo

internal class AccountInfoMapper {
    fun toAccountInfo(accountInfoV2: AccountInfoV2) = AccountInfo(
        publicId = accountInfoV2.publicId.orEmpty(),
        login = accountInfoV2.login.orEmpty(),
        newSsoUser = accountInfoV2.newSsoUser,
        restrictedUsageLimit = accountInfoV2.restrictedUsageLimit,
        restrictedUsageReset = accountInfoV2.restrictedUsageReset,
        restrictedUsageSoFar = accountInfoV2.restrictedUsageSoFar
    )
}
