package sso.model

import ssomodel.SsoCredential

/** A provider's access or ID token, sent to the zapi's SSO login. */
data class ZAccessToken(val token: String) : SsoCredential
