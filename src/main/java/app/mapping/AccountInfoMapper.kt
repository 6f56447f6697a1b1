/*
 * Converts an AppConfig into an AccountInfo, filling missing text fields through NullSafeUtils
 * with empty-string fallbacks and missing usage figures with -1.
 */
package app.mapping

import com.lanvonex.android.coremodule.util.NullSafeUtils
import model.AppConfig
import session2.SessionConfig

class AccountInfoMapper(private val config: SessionConfig) {
    fun map(accountInfoDto: AppConfig): AccountInfo {
        val accountPublicId = NullSafeUtils.firstNonNull(accountInfoDto.publicId, "", TAG, config.enabled)
        val accountLogin = NullSafeUtils.firstNonNull(accountInfoDto.name, "", TAG, config.enabled)
        // A null isNew counts as not a new SSO user.
        val isNewSsoUser = accountInfoDto.isNew ?: false
        // When restrictedUsage is absent, all three usage figures become -1 rather than null.
        return AccountInfo(
            accountPublicId,
            accountLogin,
            isNewSsoUser,
            accountInfoDto.restrictedUsage?.usageLimit ?: -1,
            accountInfoDto.restrictedUsage?.nextReset ?: -1,
            accountInfoDto.restrictedUsage?.currentUsage ?: -1
        )
    }

    companion object {
        /**
         * Tag passed to each NullSafeUtils.firstNonNull call in map.
         */
        private const val TAG = "AccountInfoMapper"
    }
}
