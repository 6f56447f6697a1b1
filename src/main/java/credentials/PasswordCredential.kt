package credentials

import ssomodel.SsoCredential

/** A login and password picked from the saved credentials (Google One Tap). */
data class PasswordCredential(val login: String, val password: String) : SsoCredential {

    override fun toString(): String = "PasswordCredential(login=$login)"
}
