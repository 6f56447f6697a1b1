package app.data

class AdRequestBuilderProvider {

    fun newBuilder(): com.google.android.gms.ads.doubleclick.PublisherAdRequest.a_2 {
        return com.google.android.gms.ads.doubleclick.PublisherAdRequest.a_2()
    }
}
