package he

/**
 * Translated language names keyed by ISO 639-1 code ("default" for unknown codes).
 */
class LanguageNameMap : HashMap<String, LanguageNames>()
