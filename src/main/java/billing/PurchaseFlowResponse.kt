/*
 * Pairs a purchase with its flow result, which may be null.
 */
package billing

data class PurchaseFlowResponse(val iabResult: IabResult?, val purchase: Purchase2) {

}
