// Stand-in for the uni-app x cloud client (uniCloud.callFunction): POSTs the data as JSON to
// <uni.server.url>/cloud/<name> (default the server replacement on this machine), never to the address in
// UniCloudConfig, and resolves with the parsed JSON object.
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.HostLoop
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniNetwork.HostHttp

/** The app's cloud-space settings (UniCloudConfig implements it); the stand-in does not read them. */
interface InternalUniCloudConfig {
    var isDev: Boolean
    var debuggerInfo: String?
    var secureNetworkEnable: Boolean
    var spaceList: String
    var secureNetworkConfig: String?
}

open class UniCloudCallFunctionOptions(var name: String, var data: UTSJSONObject? = null)

open class UniCloudCallFunctionResult(var result: UTSJSONObject) : UTSObject()

object uniCloud {
    fun callFunction(options: UniCloudCallFunctionOptions): UTSPromise<UniCloudCallFunctionResult> {
        return UTSPromise<UniCloudCallFunctionResult>(fun(resolve: (UniCloudCallFunctionResult) -> Unit, reject: (Any?) -> Unit) {
            val url = HostHttp.serverUrl() + "/cloud/" + options.name
            val body = JSON.stringify(options.data ?: UTSJSONObject())
            HostHttp.runExternal({
                val (status, text) = HostHttp.postJson(url, body)
                val done: () -> Unit = {
                    val parsed = try { JSON.parse(text) } catch (e: Throwable) { null }
                    if (status in 200..299 && parsed is UTSJSONObject) {
                        resolve(UniCloudCallFunctionResult(parsed))
                    } else {
                        val message = (parsed as? UTSJSONObject)?.getString("message") ?: ("HTTP $status")
                        reject(_uO("code" to status, "message" to message))
                    }
                }
                done
            }, fun(e: Throwable) {
                reject(_uO("code" to -1, "message" to HostHttp.failMessage("callFunction", e)))
            })
        })
    }
}
