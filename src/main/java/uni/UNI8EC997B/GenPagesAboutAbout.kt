/*
 * Builds an about page that shows the app's logo, name and version, and offers update checking,
 * feedback, account deletion, a privacy policy link and an ICP number toast. The companion's setup
 * function runs once per page instance. It creates the reactive versionInfo, registers a mount
 * hook that fills it from getAppBaseInfo, defines the click handlers, and returns a render closure
 * that rebuilds the view tree from those values. Handlers reach the rest of the app only through
 * page navigation, toasts, a modal, default__1 and logout. Styles are static tables merged lazily
 * with the app-wide ones, and the other companion fields declare that the page takes no props,
 * emits or injections.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.getAppBaseInfo
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass whose behaviour is defined entirely in its companion object: the setup function,
 * the style tables and the component options.
 */
open class GenPagesAboutAbout : Page {
    /**
     * Passes the component instance and renderer name straight to Page and keeps no state of its
     * own.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Called with the page proxy, and the closure it returns is the render function, so
         * everything created before that return lives as long as the page and is shared by every
         * render and handler.
         */
        var setup: (__props: GenPagesAboutAbout) -> Any? = fun (__props: GenPagesAboutAbout): Any? {
            // The !! throws if setup runs outside an active component instance, so it may only be
            // invoked while the framework is setting up the component.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesAboutAbout
            val _cache = __ins.renderCache
            
            // 软件版本信息
            val versionInfo = ref("")
            
            // 获取版本信息
            onMounted(fun(){
                // With null options the call returns the result directly.
                var info = getAppBaseInfo(null)
                // Either field may be null; if appVersion is null, versionInfo stays empty and the
                // version line renders blank whatever the code is.
                var version = info.appVersion
                var versionCode = info.appVersionCode
                if (version != null) {
                    // Example: version 1.2.0 with code 120 gives "V 1.2.0 (120)", while a null
                    // code leaves the text at "V 1.2.0".
                    versionInfo.value = "V "+version
                    if(versionCode != null){
                        versionInfo.value = "V "+version + " ("+versionCode+")"
                    }
                }
            })
            
            // 跳转到意见反馈
            val handleFeedback = fun(){
                // navigateTo pushes the feedback page onto the stack, so going back returns to
                // this page.
                navigateTo(NavigateToOptions(
                    url = "/pages/feedback/feedback"
                ))
            }

            // 检查更新
            val handleCheckUpdate = fun(){
                console.log("检查更新")
                // default__1 yields a promise of a nullable UniUpgradeCenterResult; only a result
                // whose code equals 0 produces a toast, and a null result or any other code is
                // only logged.
                default__1().then(fun(res: UniUpgradeCenterResult?){
                    console.log(res, "resresres")
                    if (res != null && numberEquals(res.code, 0)) {
                        // The toast title is res.message, shown without an icon for 2000 ms.
                        showToast(ShowToastOptions(
                            title = res.message,
                            icon = "none",
                            duration = 2000
                        ))
                    }
                }).`catch`(fun(error: Any?) {
                    console.log(error, "error")
                    if (error != null) {
                        // The cast requires the rejection value to be a UTSJSONObject; code and
                        // message are read from it by key.
                        val errorObj = error as UTSJSONObject
                        val errorCode = errorObj.get("code")
                        val errorMessage = errorObj.get("message")
                        // Both branches show the same toast, so in effect any non-null message is
                        // displayed for 2000 ms whatever the code, and a null message shows
                        // nothing.
                        if (numberEquals(errorCode, 0) && errorMessage != null) {
                            showToast(ShowToastOptions(
                                title = errorMessage as String,
                                icon = "none",
                                duration = 2000
                            ))
                        } else if (errorMessage != null) {
                            showToast(ShowToastOptions(
                                title = errorMessage as String,
                                icon = "none",
                                duration = 2000
                            ))
                        }
                    }
                })
            }
            
            // 注销账号
            val handleDeleteAccount = fun(){
                // The modal only explains the cancellation window; on confirm the app logs out and
                // leaves, and on cancel nothing happens.
                showModal(ShowModalOptions(
                    title = "提示",
                    content = "在申请注销后的七日内，若您再次登录账号，注销过程将自动终止。成功注销后，您将收到我们的短信通知，以确认注销已完成。感谢您的理解与配合。如有任何疑问，请随时联系我们的客服团队。",
                    success = fun(res: UniShowModalResult){
                        if (res.confirm) {
                            // 用户点击确定，执行退出登录
                            logout();
                            // logout runs before the redirect, and redirectTo replaces this page
                            // instead of pushing a new one, so back cannot return to the about
                            // page of the logged-out session.
                            redirectTo(RedirectToOptions(
                                url = "/pages/login/login"
                            ))
                        }
                    }
                ))
            }
            
            // 跳转到隐私政策
            val handlePrivacy = fun(){
                // Pushes the privacy policy page onto the stack in the same way as the feedback
                // link.
                navigateTo(NavigateToOptions(
                    url = "/pages/privacy/privacy"
                ))
            }
            
            // ICP备案号点击
            val handleICP = fun(){
                // Repeats the footer's ICP text as an icon-less toast for 2000 ms and does not
                // navigate anywhere.
                showToast(ShowToastOptions(
                    title = "ICP备00000000号-1",
                    icon = "none",
                    duration = 2000
                ))
            }

            return fun(): Any? {
                // Runs on every render, and reading versionInfo.value here ties the version text
                // to the ref, so the mount hook's update redraws it; the onClick entries bind the
                // handlers defined above.
                return _cE("view", _uM("class" to _nC(_uA(
                        "about-page",
                        _uA(
                            "ui-theme-light"
                        )
                    ))), _uA(
                    _cE("scroll-view", _uM("class" to "scroll-content", "scroll-y" to "true"), _uA(
                        _cE("view", _uM("class" to "content-container"), _uA(
                            _cE("view", _uM("class" to "logo-section"), _uA(
                                _cE("image", _uM("class" to "logo-image", "src" to "/static/logo.png", "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "app-name"), "示例应用"),
                                _cE("text", _uM("class" to "version-info"), _tD(versionInfo.value), 1)
                            )),
                            _cE("view", _uM("class" to "update-section"), _uA(
                                _cE("view", _uM("class" to "update-item", "onClick" to handleCheckUpdate), _uA(
                                    _cE("view", _uM("class" to "update-left"), _uA(
                                        _cE("text", _uM("class" to "update-title"), "App更新"),
                                        _cE("text", _uM("class" to "update-desc"), "及时更新以获得最佳体验")
                                    )),
                                    _cE("view", _uM("class" to "update-right"), _uA(
                                        _cE("text", _uM("class" to "update-action"), "检查APP版本更新"),
                                        _cE("text", _uM("class" to "update-arrow"), ">")
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "menu-list"), _uA(
                                _cE("view", _uM("class" to "menu-item", "onClick" to handleFeedback), _uA(
                                    _cE("text", _uM("class" to "menu-text"), "意见反馈"),
                                    _cE("text", _uM("class" to "menu-arrow"), ">")
                                )),
                                _cE("view", _uM("class" to "menu-item", "onClick" to handleDeleteAccount), _uA(
                                    _cE("text", _uM("class" to "menu-text"), "注销账号"),
                                    _cE("text", _uM("class" to "menu-arrow"), ">")
                                ))
                            )),
                            _cE("view", _uM("class" to "footer-section"), _uA(
                                _cE("text", _uM("class" to "footer-link", "onClick" to handlePrivacy), "隐私政策"),
                                _cE("text", _uM("class" to "footer-company"), "示例公司"),
                                _cE("text", _uM("class" to "footer-icp", "onClick" to handleICP), "ICP备00000000号-1")
                            ))
                        ))
                    ))
                ));
            }
        }
        /**
         * Computed once, on first access, by merging this page's styles0 with GenApp.styles, and
         * the merged result is then reused for the page.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * Declared as a getter, so each read builds a fresh map; through the lazy styles it is
         * read only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Maps class names used in the render tree to property tables; the :last-child
                // keys on menu-item remove the bottom border of the final menu row, and @FONT-FACE
                // registers the iconfont family from the bundled ttf file.
                return _uM("about-page" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "#f5f5f5")), "scroll-content" to _pS(_uM("width" to "100%", "height" to "100%")), "content-container" to _pS(_uM("width" to "100%", "paddingBottom" to "40rpx")), "logo-section" to _pS(_uM("width" to "100%", "paddingTop" to "80rpx", "paddingRight" to 0, "paddingBottom" to "60rpx", "paddingLeft" to 0, "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "backgroundColor" to "#ffffff")), "logo-image" to _pS(_uM("width" to "200rpx", "height" to "200rpx", "marginBottom" to "30rpx")), "app-name" to _pS(_uM("fontSize" to "36rpx", "color" to "#333333", "marginBottom" to "16rpx")), "version-info" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "update-section" to _pS(_uM("width" to "100%", "marginTop" to "20rpx", "backgroundColor" to "#ffffff", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx")), "update-item" to _pS(_uM("width" to "100%", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0, "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center")), "update-left" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "update-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "marginBottom" to "10rpx")), "update-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "update-right" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "update-action" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "marginRight" to "10rpx")), "update-arrow" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "menu-list" to _pS(_uM("width" to "100%", "marginTop" to "20rpx", "backgroundColor" to "#ffffff", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx")), "menu-item" to _pS(_uM("width" to "100%", "height" to "100rpx", "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f5f5f5", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000")), "menu-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333")), "menu-arrow" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999")), "footer-section" to _pS(_uM("width" to "100%", "paddingTop" to "60rpx", "paddingRight" to "30rpx", "paddingBottom" to "40rpx", "paddingLeft" to "30rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "footer-link" to _pS(_uM("fontSize" to "28rpx", "color" to "#0066cc", "marginBottom" to "20rpx")), "footer-company" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "marginBottom" to "10rpx")), "footer-icp" to _pS(_uM("fontSize" to "28rpx", "color" to "#0066cc")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")")))
            }
        /**
         * The remaining options are empty: the page declares no props, emits, injections or child
         * components, and inheritAttrs set to true keeps default attribute fallthrough.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
