package session2

/**
 * Configuration handed to the session manager factory.
 */
class SessionConfig(val enabled: Boolean)
