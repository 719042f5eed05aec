/*
 * Billing contract: suspendable price and checkout-session lookups, plus a non-suspending purchase
 * call.
 */
package pl.privivik.talvodor.billing

interface IToafBilling {
    suspend fun getElementPrice(elementName: String) : String?
    fun buyElement(productName: String)
    suspend fun getStripeSession(elementName: String): StripeSession?
}
