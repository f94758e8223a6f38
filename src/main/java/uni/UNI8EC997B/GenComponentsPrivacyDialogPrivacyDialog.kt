/*
 * Shows a full-screen privacy consent dialog whose visibility follows the visible prop. The dialog
 * reports the user's choice to its parent only through the agree and disagree events, and never
 * changes visible itself, so the parent must hide it. The agreement and policy links open their
 * own pages with navigateTo. setup runs once per instance and returns the render function, which
 * reads _ctx.visible on each render. Styles are normalized lazily into the companion's styles map.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Renders through the setup closure in the companion; the class body only binds the visible prop
 * to the instance.
 */
open class GenComponentsPrivacyDialogPrivacyDialog : VueComponent {
    constructor(instance: ComponentInternalInstance) : super(instance)

    /**
     * Delegates to `$props`, so reads always return the value the parent passed, or false by
     * default; no method here writes it.
     */
    open var visible: Boolean by `$props`

    companion object {
        /**
         * A getter, so every read builds a new nested map; styles below reads it once and keeps
         * the normalized result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("privacy-dialog-overlay" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.6)", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "zIndex" to 9999)), "privacy-dialog-container" to _pS(_uM("width" to "85%", "maxWidth" to 340, "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "overflow" to "hidden", "display" to "flex", "flexDirection" to "column")), "privacy-dialog-header" to _pS(_uM("paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 10, "paddingLeft" to 20, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "privacy-dialog-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333", "textAlign" to "center")), "privacy-dialog-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 15, "paddingRight" to 20, "paddingBottom" to 15, "paddingLeft" to 20, "overflowY" to "scroll")), "privacy-dialog-text" to _uM("" to _uM("fontSize" to 14, "lineHeight" to "22px", "color" to "#666666", "marginBottom" to 12), ".indent" to _uM("paddingLeft" to 15, "marginBottom" to 8)), "privacy-dialog-subtitle" to _pS(_uM("fontSize" to 15, "fontWeight" to "bold", "color" to "#333333", "marginTop" to 8, "marginBottom" to 8)), "app-name" to _pS(_uM("color" to "#007AFF")), "link-text" to _pS(_uM("color" to "#007AFF", "textDecoration" to "underline")), "bold-text" to _pS(_uM("color" to "#333333")), "privacy-dialog-footer" to _pS(_uM("paddingTop" to 15, "paddingRight" to 20, "paddingBottom" to 15, "paddingLeft" to 20, "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "#f0f0f0")), "btn-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "gap" to "10px")), "btn" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 44, "borderTopLeftRadius" to 22, "borderTopRightRadius" to 22, "borderBottomRightRadius" to 22, "borderBottomLeftRadius" to 22, "fontSize" to 16, "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "btn-cancel" to _pS(_uM("backgroundColor" to "#f5f5f5", "color" to "#666666")), "btn-confirm" to _pS(_uM("backgroundColor" to "#007AFF", "color" to "#ffffff")))
            }

        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares both events with null validators, so any payload is accepted, though the
         * handlers below send none.
         */
        var emits: Map<String, Any?> = _uM("agree" to null, "disagree" to null)
        /**
         * Declared Boolean with default false, so the dialog starts hidden unless the parent sets
         * visible.
         */
        var props = _nP(_uM("visible" to _uM("type" to "Boolean", "default" to false)))
        /**
         * Lists visible as a prop needing a cast to the declared Boolean type when it is read.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "visible"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Runs once per component instance; the local handlers below close over __ins, so each
         * instance emits only its own events.
         */
        var setup: (GenComponentsPrivacyDialogPrivacyDialog) -> Any? = fun(__props: GenComponentsPrivacyDialogPrivacyDialog): Any? {
            var __ins = getCurrentInstance()!!
            // The proxy is this component's own instance, which gives the render function typed
            // access to visible.
            var _ctx = __ins.proxy as GenComponentsPrivacyDialogPrivacyDialog
            var _cache = __ins.renderCache
            // Only emits; hiding the dialog after agreement is left to the listener, which is
            // expected to flip visible.
            fun handleAgree() {
                __ins.emit("agree")
            }
            // Like handleAgree, it sends the event without closing or exiting; the button label
            // promises an exit that only the listener can perform.
            fun handleDisagree() {
                __ins.emit("disagree")
            }
            // Still bound as the overlay's click handler, so a tap outside the container reaches
            // it and leaves visible unchanged.
            fun handleOverlayClick() {
            // 点击遮罩不关闭
            }
            // Pushes a new page onto the stack, so the dialog's page stays below it and the dialog
            // is still showing on return.
            fun openAgreement() {
                navigateTo(NavigateToOptions(url = "/pages/agreement/agreement"))
            }
            fun openPrivacy() {
                navigateTo(NavigateToOptions(url = "/pages/privacy/privacy"))
            }
            // The returned closure is the render function; it reads _ctx.visible each time, so a
            // prop change re-runs it and updates vShow.
            return fun():Any? {
                // vShow keeps the tree mounted and only toggles its display, so scroll position
                // and state survive hiding and showing again.
                return withDirectives(_cE("view", _uM("class" to "privacy-dialog-overlay", "onClick" to ::handleOverlayClick), _uA(
                    _cE("view", _uM("class" to "privacy-dialog-container", "onClick" to withModifiers(fun(){}, _uA("stop"))), _uA(
                        _cE("view", _uM("class" to "privacy-dialog-header"), _uA(
                            _cE("text", _uM("class" to "privacy-dialog-title"), "用户隐私保护提示")
                        )),
                        _cE("scroll-view", _uM("class" to "privacy-dialog-content", "scroll-y" to "true"), _uA(
                            _cE("text", _uM("class" to "privacy-dialog-text"), _uA(
                                " 欢迎使用",
                                _cE("text", _uM("class" to "app-name"), "示例助手"),
                                "！我们非常重视您的隐私保护和个人信息安全。 "
                            )),
                            _cE("text", _uM("class" to "privacy-dialog-text"), _uA(
                                " 为了更好地保障您的个人信息权益，在使用我们的产品前，请认真阅读",
                                _cE("text", _uM("class" to "link-text", "onClick" to ::openAgreement), "《用户协议》"),
                                "和",
                                _cE("text", _uM("class" to "link-text", "onClick" to ::openPrivacy), "《隐私政策》"),
                                "，了解我们如何收集、使用、存储和保护您的个人信息。 "
                            )),
                            _cE("text", _uM("class" to "privacy-dialog-subtitle"), "特别说明："),
                            _cE("text", _uM("class" to "privacy-dialog-text"), _uA(
                                " 1. ",
                                _cE("text", _uM("class" to "bold-text"), "我们将收集的信息类型"),
                                "：设备信息（设备型号、操作系统版本、设备标识符OAID/IMEI）、网络信息、日志信息等，用于提供和改进服务、进行安全风控及统计分析。 "
                            )),
                            _cE("text", _uM("class" to "privacy-dialog-text"), _uA(
                                " 2. ",
                                _cE("text", _uM("class" to "bold-text"), "第三方SDK收集的信息"),
                                "： "
                            )),
                            _cE("text", _uM("class" to "privacy-dialog-text indent"), _uA(
                                " • ",
                                _cE("text", _uM("class" to "bold-text"), "微信开放平台SDK"),
                                "：用于微信支付功能，可能收集设备信息、网络信息 "
                            )),
                            _cE("text", _uM("class" to "privacy-dialog-text indent"), _uA(
                                " • ",
                                _cE("text", _uM("class" to "bold-text"), "移动安全联盟OAID SDK"),
                                "：用于设备标识，收集OAID（Android匿名设备标识符） "
                            )),
                            _cE("text", _uM("class" to "privacy-dialog-text indent"), _uA(
                                " • ",
                                _cE("text", _uM("class" to "bold-text"), "阿里云OSS SDK"),
                                "：用于文件存储服务，可能收集网络信息 "
                            )),
                            _cE("text", _uM("class" to "privacy-dialog-text indent"), _uA(
                                " • ",
                                _cE("text", _uM("class" to "bold-text"), "个推消息推送SDK"),
                                "：用于消息推送服务，可能收集设备标识符（OAID）、网络信息、应用列表信息 "
                            )),
                            _cE("text", _uM("class" to "privacy-dialog-text"), _uA(
                                " 3. ",
                                _cE("text", _uM("class" to "bold-text"), "您的权利"),
                                "：您有权访问、更正、删除您的个人信息，或撤回授权同意。如需行使权利，请通过APP内\"我的-设置-隐私设置\"或联系客服。 "
                            )),
                            _cE("text", _uM("class" to "privacy-dialog-text"), _uA(
                                " 4. ",
                                _cE("text", _uM("class" to "bold-text"), "重要提示"),
                                "：在您同意本隐私政策前，我们不会收集任何个人信息。点击\"同意\"后，我们将开始为您提供服务并根据隐私政策收集必要信息。 "
                            )),
                            _cE("text", _uM("class" to "privacy-dialog-text"), " 点击\"同意\"即表示您已阅读并同意上述协议。如您不同意，您可以选择\"不同意并退出\"。 ")
                        )),
                        _cE("view", _uM("class" to "privacy-dialog-footer"), _uA(
                            _cE("view", _uM("class" to "btn-row"), _uA(
                                _cE("button", _uM("class" to "btn btn-cancel", "onClick" to ::handleDisagree), "不同意并退出"),
                                _cE("button", _uM("class" to "btn btn-confirm", "onClick" to ::handleAgree), "同意")
                            ))
                        ))
                    ), 8, _uA(
                        "onClick"
                    ))
                ), 512), _uA(
                    _uA(
                        vShow,
                        _ctx.visible
                    )
                ))
            }
        }
        /**
         * Built on first access through _nCS from the one-element styles0 list, then reused by
         * every later read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
    }
}
