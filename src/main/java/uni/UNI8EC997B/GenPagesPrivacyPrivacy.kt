/*
 * Shows a fixed privacy policy page. The companion object holds the component options the
 * framework reads: props, emits, injections, child components and styles. setup returns a render
 * function that builds one scrollable column of title, section-heading and paragraph text. The
 * page has no reactive state, so every render yields the same tree. Colours come from CSS
 * variables that the root view brings in by also carrying the ui-theme-light class.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Page subclass that only passes the component instance and renderer name to Page; its behaviour
 * lives in the companion object's static options.
 */
open class GenPagesPrivacyPrivacy : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * The empty maps and empty props below mean the page declares no props, emits, injections
         * or child components, so nothing is cast or passed in from a parent.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Built once, on first read, from this page's styles0 together with the app-wide
         * GenApp.styles; later reads reuse that result.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * A getter, so each read builds a new map; styles reads it only once. The outer key is a
         * class name and the inner key is the ancestor chain the rule needs: title applies only
         * inside .privacy-page .content-container.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The var(--…) values resolve against ui-theme-light, so a paragraph's
                // var(--text-secondary) becomes #666666. The content container's bottom padding
                // uses the safe-area inset, so the last paragraph is not hidden under the device
                // edge.
                return _uM(
                    "ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--border-secondary" to "#eeeeee")),
                    "privacy-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "var(--bg-primary)", "width" to "750rpx", "height" to "100%")),
                    "scroll-content" to _uM(".privacy-page " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "content-container" to _uM(".privacy-page " to _uM("flexDirection" to "column", "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to "env(safe-area-inset-bottom)", "paddingLeft" to 20)),
                    "title" to _uM(".privacy-page .content-container " to _uM("fontSize" to 20, "fontWeight" to "bold", "color" to "var(--text-primary)", "textAlign" to "center", "marginBottom" to 15)),
                    "section-title" to _uM(".privacy-page .content-container " to _uM("fontSize" to 16, "fontWeight" to "bold", "color" to "var(--text-primary)", "marginTop" to 20, "marginBottom" to 10)),
                    "paragraph" to _uM(".privacy-page .content-container " to _uM("fontSize" to 14, "color" to "var(--text-secondary)", "lineHeight" to "24px", "marginBottom" to 8))
                )
            }
        /**
         * The page only shows static text: what the privacy dialog already tells the user about the
         * data the app uses. Going back is left to the system back.
         */
        var setup: (__props: GenPagesPrivacyPrivacy) -> Any? = fun(__props: GenPagesPrivacyPrivacy): Any? {
            // The !! throws if setup runs outside a component's setup, because there is no current
            // instance there.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesPrivacyPrivacy
            val _cache = __ins.renderCache
            // The framework calls this closure on each render. Every text is literal, so it reads
            // no ref and nothing reactive can trigger a re-render.
            return fun(): Any {
                    // The root carries both privacy-page and ui-theme-light, so the theme
                    // variables are defined on the same node whose background reads
                    // var(--bg-primary).
                    return _cE("view", _uM("class" to _nC(_uA("privacy-page", _uA("ui-theme-light")))), _uA<VNode>(
                        _cE("scroll-view", _uM("class" to "scroll-content", "scroll-y" to "true"), _uA<VNode>(
                            _cE("view", _uM("class" to "content-container"), _uA<VNode>(
                                _cE("text", _uM("class" to "title"), "隐私政策"),
                                _cE("text", _uM("class" to "paragraph"), "我们非常重视您的隐私保护和个人信息安全。本政策说明我们如何收集、使用、存储和保护您的个人信息。"),
                                _cE("text", _uM("class" to "section-title"), "一、我们收集的信息"),
                                _cE("text", _uM("class" to "paragraph"), "设备信息（设备型号、操作系统版本、设备标识符OAID/IMEI）、网络信息、日志信息等，用于提供和改进服务、进行安全风控及统计分析。"),
                                _cE("text", _uM("class" to "section-title"), "二、第三方SDK收集的信息"),
                                _cE("text", _uM("class" to "paragraph"), "• 微信开放平台SDK：用于微信支付功能，可能收集设备信息、网络信息"),
                                _cE("text", _uM("class" to "paragraph"), "• 移动安全联盟OAID SDK：用于设备标识，收集OAID（Android匿名设备标识符）"),
                                _cE("text", _uM("class" to "paragraph"), "• 阿里云OSS SDK：用于文件存储服务，可能收集网络信息"),
                                _cE("text", _uM("class" to "paragraph"), "• 个推消息推送SDK：用于消息推送服务，可能收集设备标识符（OAID）、网络信息、应用列表信息"),
                                _cE("text", _uM("class" to "section-title"), "三、您的权利"),
                                _cE("text", _uM("class" to "paragraph"), "您有权访问、更正、删除您的个人信息，或撤回授权同意。如需行使权利，请通过APP内\"我的-设置-隐私设置\"或联系客服。"),
                                _cE("text", _uM("class" to "section-title"), "四、重要提示"),
                                _cE("text", _uM("class" to "paragraph"), "在您同意本隐私政策前，我们不会收集任何个人信息。点击\"同意\"后，我们将开始为您提供服务并根据隐私政策收集必要信息。")
                            ))
                        ))
                    ))
                }
        }
    }
}
