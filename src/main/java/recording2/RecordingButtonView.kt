/*
 * Declares the calls that set a recording button's icon, visibility, activation and text, or hide
 * it.
 */
package recording2

interface RecordingButtonView {
    fun setRecordingButtonIconFont(iconFontRes: Int)

    fun setRecordingButtonVisibility(visibility: Int)

    fun setRecordingButtonActivated(activated: Boolean)

    fun setRecordingButtonText(textRes: Int)

    fun hideRecordingButton()
}
