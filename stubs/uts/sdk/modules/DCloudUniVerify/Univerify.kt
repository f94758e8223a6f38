// Stand-in for uni-app x one-click sign-in (uni.getUniverifyManager). Like a phone without carrier sign-in it
// refuses, unless the setting uni.verify.phone gives this device's number; then it hands back an access token
// ("uv." + Base64-URL of the number, no padding) and openId ("openid-" + number) that the server replacement's
// oneClickLogin exchanges for that number.
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uts.HostLoop
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import java.util.Base64

open class PreLoginOptions(
    var success: ((PreLoginSuccess) -> Unit)? = null,
    var fail: ((PreLoginFail) -> Unit)? = null
)

open class PreLoginSuccess : UTSObject()

open class PreLoginFail(var errCode: Number, var errMsg: String) : UTSObject()

open class LoginOptions(
    var univerifyStyle: UTSJSONObject? = null,
    var success: ((LoginSuccess) -> Unit)? = null,
    var fail: ((LoginFail) -> Unit)? = null
)

open class LoginSuccess(var openId: String, var accessToken: String) : UTSObject()

open class LoginFail(var errCode: Number, var errMsg: String) : UTSObject()

open class UniverifyManager {
    private fun phone(): String? = System.getProperty("uni.verify.phone")?.trim()?.ifEmpty { null }

    fun preLogin(options: PreLoginOptions) {
        val phone = phone()
        HostLoop.post {
            if (phone != null) options.success?.invoke(PreLoginSuccess())
            else options.fail?.invoke(PreLoginFail(30005, "preLogin:fail 当前设备不支持一键登录"))
        }
    }

    fun login(options: LoginOptions) {
        val phone = phone()
        HostLoop.post {
            if (phone != null) {
                val token = "uv." + Base64.getUrlEncoder().withoutPadding().encodeToString(phone.toByteArray(Charsets.UTF_8))
                options.success?.invoke(LoginSuccess("openid-$phone", token))
            } else {
                options.fail?.invoke(LoginFail(30006, "login:fail 当前设备不支持一键登录"))
            }
        }
    }

    /**
     * This does nothing here, while the runtime's close shuts the one-click login page.
     */
    fun close() {}
}
