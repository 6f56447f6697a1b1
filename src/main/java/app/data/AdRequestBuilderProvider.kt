/*
 * Creates a new, empty publisher ad request builder on every call.
 */
package app.data

class AdRequestBuilderProvider {

    fun newBuilder(): com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder {
        return com.google.android.gms.ads.doubleclick.PublisherAdRequest.Builder()
    }
}
