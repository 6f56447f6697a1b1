/*
 * Enumerates download outcomes, including partial and in-progress states and an Unknown fallback.
 */
package app.di.factories

enum class DownloadState {
    Completed,
    CompletedPartially,
    Failed,
    FailedPartially,
    Downloading,
    Unknown,
}
