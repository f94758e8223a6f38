// Stand-in for the uni-app x payment module (uni.requestPayment): a payment provider that answers unpaid.
// Only a test's own PaymentProvider.setPaid(true) makes it pay; it then tells the server replacement's
// pay-notify route (<uni.server.url>/pay/notify) which order was paid, as a provider's notify would.
package uts.sdk.modules.DCloudUniPayment

import io.dcloud.uts.UTSObject

open class RequestPaymentOptions(
    var provider: String,
    var orderInfo: String,
    var success: ((RequestPaymentSuccess) -> Unit)? = null,
    var fail: ((RequestPaymentFail) -> Unit)? = null
)

open class RequestPaymentSuccess : UTSObject()

open class RequestPaymentFail(var errCode: Number, var errMsg: String) : UTSObject()

object PaymentProvider {
    @Volatile
    private var answersPaid: Boolean = false

    /** For tests only: true makes requestPayment pay (and notify the server); false (the default) answers unpaid. */
    fun setPaid(paid: Boolean) {
        answersPaid = paid
    }

    fun isPaid(): Boolean = answersPaid
}
