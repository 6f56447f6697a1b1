package app.data

class AdRequestBuilderProvider {

    fun newBuilder(): n5.d_2.a_2 {
        return n5.d_2.a_2()
    }
}
