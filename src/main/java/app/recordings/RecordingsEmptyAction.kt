package app.recordings

internal enum class RecordingsEmptyAction {
    OPEN_GUIDE
}
