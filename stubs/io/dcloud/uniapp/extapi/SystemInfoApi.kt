// Stand-in for the uni-app x runtime: uni.getSystemInfoSync / getAppBaseInfo (an Android phone; versions from the AppConfig).
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.host.Host
import uts.sdk.modules.DCloudUniGetAppBaseInfo.GetAppBaseInfoResult
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult

fun getSystemInfoSync(): GetSystemInfoResult {
    val c = Host.appConfig
    // These are fixed device values, unlike the real call, which reads them from the device.
    return GetSystemInfoResult("android", "14", "android", 24, 375, 812, c?.appid, c?.versionName, c?.versionCode)
}

fun getAppBaseInfo(options: Any? = null): GetAppBaseInfoResult {
    val c = Host.appConfig
    return GetAppBaseInfoResult(c?.appid, c?.name, c?.versionName, c?.versionCode)
}
