// Stand-in for the uni-app x runtime: result of uni.getAppBaseInfo.
package uts.sdk.modules.DCloudUniGetAppBaseInfo

open class GetAppBaseInfoResult(
    val appId: String?,
    val appName: String?,
    val appVersion: String?,
    val appVersionCode: String?
)
