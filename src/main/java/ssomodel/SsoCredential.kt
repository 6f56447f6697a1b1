package ssomodel

/**
 * What a sign-in provider hands back after a successful login: a token for the zapi's SSO
 * login or the user's own credentials.
 */
interface SsoCredential
