// Stand-in for uni.requestPayment: answers unpaid (fail) unless a test set PaymentProvider.setPaid(true);
// then it POSTs {"prepayid": <orderInfo.prepayid>} to <uni.server.url>/pay/notify and calls success.
package io.dcloud.uniapp.extapi

import io.dcloud.uts.HostLoop
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniNetwork.HostHttp
import uts.sdk.modules.DCloudUniPayment.PaymentProvider
import uts.sdk.modules.DCloudUniPayment.RequestPaymentFail
import uts.sdk.modules.DCloudUniPayment.RequestPaymentOptions
import uts.sdk.modules.DCloudUniPayment.RequestPaymentSuccess

fun requestPayment(options: RequestPaymentOptions) {
    // Unlike uni.requestPayment, which hands orderInfo to the provider's payment SDK, this stub
    // reads only a prepayid from it and fails as cancelled when that is missing.
    val prepayid = try { (JSON.parse(options.orderInfo) as? UTSJSONObject)?.getString("prepayid") } catch (e: Throwable) { null }
    if (!PaymentProvider.isPaid() || prepayid == null) {
        HostLoop.out.println("[payment] ${options.provider} order $prepayid: not paid")
        HostLoop.post { options.fail?.invoke(RequestPaymentFail(-2, "requestPayment:fail cancel")) }
        return
    }
    HostLoop.out.println("[payment] ${options.provider} order $prepayid: paid")
    val body = JSON.stringify(_uO("prepayid" to prepayid))
    HostHttp.runExternal({
        val (status, text) = HostHttp.postJson(HostHttp.serverUrl() + "/pay/notify", body)
        val done: () -> Unit = {
            if (status in 200..299) options.success?.invoke(RequestPaymentSuccess())
            else options.fail?.invoke(RequestPaymentFail(-1, "requestPayment:fail notify HTTP $status $text"))
        }
        done
    }, fun(e: Throwable) {
        options.fail?.invoke(RequestPaymentFail(-1, HostHttp.failMessage("requestPayment", e)))
    })
}
