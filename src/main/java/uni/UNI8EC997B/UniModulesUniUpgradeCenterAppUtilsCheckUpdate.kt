package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.getAppBaseInfo
import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniCloudClient.UniCloudCallFunctionOptions
import uts.sdk.modules.DCloudUniCloudClient.UniCloudCallFunctionResult
import uts.sdk.modules.DCloudUniCloudClient.uniCloud
import uts.sdk.modules.DCloudUniGetAppBaseInfo.GetAppBaseInfoResult

/**
 * Storage key under which an update found by default__1 is kept for the upgrade popup; its URL
 * carries the key as local_storage_key.
 */
val UNI_UPGRADE_CENTER_RESULT_STORAGE_KEY: String = "__UNI__UPGRADE_CENTER__RESULT__"

/**
 * Builds the typed result from the JSON the upgrade-center function returns. Fields the server
 * leaves out (the "current version" answer has only code and message) become "", false or 0.
 */
fun toUniUpgradeCenterResult(json: UTSJSONObject): UniUpgradeCenterResult {
    // Only the string items of platform are kept; other entries are dropped without error.
    val platform = _uA<String>()
    val platformJson = json.get("platform")
    if (platformJson is UTSArray<*>) {
        platformJson.forEach(fun(item: Any?) {
            if (item is String) {
                platform.push(item)
            }
        })
    }
    // store_list stays null when the key is absent or is not an array. An array whose items are
    // all non-objects gives an empty list.
    var storeList: UTSArray<StoreListItem>? = null
    val storeListJson = json.get("store_list")
    if (storeListJson is UTSArray<*>) {
        val list = _uA<StoreListItem>()
        storeListJson.forEach(fun(item: Any?) {
            if (item is UTSJSONObject) {
                list.push(StoreListItem(enable = item.get("enable") == true, id = item.getString("id") ?: "", name = item.getString("name") ?: "", scheme = item.getString("scheme") ?: "", priority = item.getNumber("priority") ?: 0))
            }
        })
        storeList = list
    }
    // Only a JSON true sets stable_publish or is_mandatory. is_silently and min_uni_version stay
    // null when absent.
    return UniUpgradeCenterResult(_id = json.getString("_id") ?: "", appid = json.getString("appid") ?: "", name = json.getString("name") ?: "", title = json.getString("title") ?: "", contents = json.getString("contents") ?: "", url = json.getString("url") ?: "", platform = platform, version = json.getString("version") ?: "", uni_platform = json.getString("uni_platform") ?: "", stable_publish = json.get("stable_publish") == true, is_mandatory = json.get("is_mandatory") == true, is_silently = json.get("is_silently") as Boolean?, create_env = json.getString("create_env") ?: "", create_date = json.getNumber("create_date") ?: 0, message = json.getString("message") ?: "", code = json.getNumber("code") ?: 0, type = json.getString("type") ?: "", store_list = storeList, min_uni_version = json.getString("min_uni_version"))
}

/**
 * Asks the upgrade center (through the host's cloud client) whether a newer version exists.
 * Resolves with the result: code 0 means the app is current, a positive code means an update,
 * which is also stored and shown in the upgrade popup. Rejects with a UTSJSONObject {code, message}.
 */
fun default__1(): UTSPromise<UniUpgradeCenterResult> {
    return UTSPromise<UniUpgradeCenterResult>(fun(resolve: (given: UniUpgradeCenterResult) -> Unit, reject: (reason: Any?) -> Unit) {
        val baseInfo: GetAppBaseInfoResult = getAppBaseInfo(null)
        val systemInfo = getSystemInfoSync()
        val appid = baseInfo.appId ?: ""
        val appVersion = baseInfo.appVersion ?: ""
        // Without appWgtVersion, the wgt version is taken to equal the app version.
        val wgtVersion = (systemInfo.get("appWgtVersion") as String?) ?: appVersion
        val data = _uO("action" to "checkVersion", "appid" to appid, "appVersion" to appVersion, "wgtVersion" to wgtVersion, "platform" to "android")
        uniCloud.callFunction(UniCloudCallFunctionOptions(name = "uni-upgrade-center", data = data)).then(fun(res: UniCloudCallFunctionResult) {
            val json = res.result
            val code = json.getNumber("code")
            // A reply without a numeric code is treated as a failure with code -1.
            if (code == null) {
                reject(_uO("code" to -1, "message" to "检查更新失败"))
                return
            }
            if (code.toDouble() < 0) {
                // A negative code is the upgrade center's own error answer.
                reject(_uO("code" to code, "message" to (json.getString("message") ?: "检查更新失败")))
                return
            }
            val result = toUniUpgradeCenterResult(json)
            // Code 0 resolves without storing anything or opening the popup.
            if (!numberEquals(code, 0)) {
                // An update exists: keep it for the popup page, which reads it on load.
                setStorageSync(UNI_UPGRADE_CENTER_RESULT_STORAGE_KEY, json)
                navigateTo(NavigateToOptions(url = "/uni_modules/uni-upgrade-center-app/pages/uni-app-x/upgrade-popup?local_storage_key=" + UNI_UPGRADE_CENTER_RESULT_STORAGE_KEY))
            }
            // Resolve comes after the navigation, so callers learn of an update only once the
            // popup has been asked for.
            resolve(result)
        }).`catch`(fun(error: Any?) {
            console.error("检查更新失败:", error)
            if (error is UTSJSONObject) {
                // An error that is already a JSON object is passed on as is; anything else becomes
                // code -1.
                reject(error)
            } else {
                reject(_uO("code" to -1, "message" to "检查更新失败"))
            }
        })
    })
}
