/*
 * Registers the app's lifecycle handlers on the component instance when it is built. On launch,
 * initialization runs only if both hasAgreedPrivacy() and isLoggedIn() return true. Initialization
 * reads the OS name into the shared osName and then starts the update check. The last-page back
 * handler uses the shared firstBackTime to require two presses within 2000 ms before exiting.
 * Global styles are built once, in the companion, from styles0.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.exit
import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.framework.onAppHide
import io.dcloud.uniapp.framework.onAppShow
import io.dcloud.uniapp.framework.onExit
import io.dcloud.uniapp.framework.onLastPageBackPress
import io.dcloud.uniapp.framework.onLaunch
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenApp(__ins: ComponentInternalInstance): BaseApp(__ins)  {
    open fun gen_initApp_fn() {
        // 在隐私合规的情况下初始化应用
        console.log("[隐私合规] 用户已同意隐私政策,开始初始化应用")

        // 获取系统信息
        try {
            // The `as String` cast throws if osName is absent or not a String. The catch below
            // logs the error, leaves osName unchanged, and the update check still runs.
            val systemInfo = getSystemInfoSync()
            osName = systemInfo.get("osName") as String
            console.log("[隐私合规] 系统信息已获取:", osName)
        }
         catch (e: Throwable) {
            console.error("[隐私合规] 获取系统信息失败:", e)
        }

        // 检查更新
        default__1().then(fun(result: UniUpgradeCenterResult) {
            console.log("检测更新结果:", result)
        })
    }
    init {
        onLaunch(fun(_: OnLaunchOptions) {
            console.log("App Launch")
            // 添加隐私合规检查
            val hasAgreed = hasAgreedPrivacy()
            val isLogged = isLoggedIn()
            console.log("App Launch - 隐私政策已同意:", hasAgreed, "已登录:", isLogged)

            // 只有在隐私合规且已登录的情况下才初始化应用
            if (hasAgreed && isLogged) {
                // The call goes through the initApp property, so assigning another function to
                // initApp changes what launch runs.
                this.initApp()
            }
        }
        , __ins)
        onAppShow(fun(_: OnShowOptions) {
            console.log("App Show")
        }
        , __ins)
        onAppHide(fun() {
            console.log("App Hide")
        }
        , __ins)
        onLastPageBackPress(fun() {
            console.log("App LastPageBackPress")
            // A firstBackTime of 0 means no first press is pending. Example: a press at t shows
            // the toast and records t, and a timer clears it back to 0 at t+2000. A second press
            // at t+1500 gives 1500 < 2000, so the app exits. A press after the reset counts as a
            // new first press.
            if (numberEquals(firstBackTime, 0)) {
                showToast(ShowToastOptions(title = "再按一次退出应用", position = "bottom"))
                firstBackTime = Date.now()
                setTimeout(fun() {
                    firstBackTime = 0
                }
                , 2000)
            }
             else if (Date.now() - firstBackTime < 2000) {
                firstBackTime = Date.now()
                exit(null)
            }
        }
        , __ins)
        onExit(fun() {
            console.log("App Exit")
        }
        , __ins)
    }
    /**
     * Defaults to a reference to gen_initApp_fn. Because it is an open var, it can be replaced.
     */
    open var initApp = ::gen_initApp_fn
    companion object {
        /**
         * Computed once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenApp.styles0
            ))
        }
        /**
         * The getter builds a new map on every access.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("uni-row" to _pS(_uM("flexDirection" to "row")), "uni-column" to _pS(_uM("flexDirection" to "column")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url('/static/font/iconfont.ttf') format('truetype')")))
            }
    }
}
