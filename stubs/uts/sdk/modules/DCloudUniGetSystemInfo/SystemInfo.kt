// Stand-in for the uni-app x runtime: result of uni.getSystemInfoSync (typed fields and keyed get).
package uts.sdk.modules.DCloudUniGetSystemInfo

open class GetSystemInfoResult(
    val osName: String,
    val osVersion: String,
    val platform: String,
    val statusBarHeight: Number?,
    val windowWidth: Number,
    val windowHeight: Number,
    val appId: String?,
    val appVersion: String?,
    val appVersionCode: String?
) {
    /**
     * Keys the real result carries beyond these, such as deviceId or screenWidth, give null here.
     */
    operator fun get(key: String): Any? = when (key) {
        "osName" -> osName
        "osVersion" -> osVersion
        "platform" -> platform
        "uniPlatform" -> "app"
        "statusBarHeight" -> statusBarHeight
        "windowWidth" -> windowWidth
        "windowHeight" -> windowHeight
        "appId" -> appId
        "appVersion", "appWgtVersion" -> appVersion
        "appVersionCode" -> appVersionCode
        else -> null
    }
}
