/*
 * Receives the formatted time text from ViewTimeProgressPresenter, which may be empty.
 */
package app.badge

interface TimeProgressView {
    fun setViewTimeProgress(time: String)
}
