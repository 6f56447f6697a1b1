/*
 * Receives the image URI chosen by ImagePresenter, which may pass null.
 */
package app.badge

interface ImageView2 {
    fun setImageURI(uri: String?)
}
