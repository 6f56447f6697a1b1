package billing

data class SkuDetailsParams(val skuType: String, val skuList: List<String>) {
    fun build(): billing.SkuDetailsParams = billing.SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skuList).build()

    companion object
}
