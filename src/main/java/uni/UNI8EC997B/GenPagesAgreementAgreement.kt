/*
 * Renders a static, scrollable user service agreement page: a title, two date lines, nine numbered
 * sections of headings and paragraphs, and a closing footer line, all as fixed text nodes. The
 * companion object holds the page's component metadata, its style table and a setup function.
 * Setup creates a reactive status bar height and registers a mount hook that fills it from the
 * system info. It then returns the render function that rebuilds the node tree on each render.
 * Styles are class rules nested by ancestor selector, and they use CSS variables whose values come
 * from the theme class placed on the root view.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * The page class holds no state of its own; the constructor only forwards the component instance
 * and renderer to Page, and all behaviour sits in the companion object.
 */
open class GenPagesAgreementAgreement : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * With this set to true, attributes passed to the page that are not declared as props fall
         * through to its root view.
         */
        var inheritAttrs = true
        /**
         * The page injects nothing, declares no emitted events or props, needs no prop casting and
         * registers no child components, so each of these tables starts empty.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        // Page styles merged with the app-wide styles
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            // The lazy delegate builds the combined table on first access and returns the same
            // instance afterwards; page rules are passed first and the app rules second.
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * As a custom getter, this rebuilds the whole map on every read; styles reads it inside
         * its lazy block, so through that path the build happens once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Each top-level key is a class name. The theme and agreement-page entries map
                // straight to a rule set, while the others map an ancestor-selector prefix to a
                // rule set; for example, title applies only under ".agreement-page
                // .content-container ". The theme entries define the custom properties:
                // --text-tertiary is #999999 in light and #b0b0b0 in dark, and update-time and
                // footer-text take their colour from it. A width of 750rpx spans the full screen
                // in uni-app's rpx unit. The bottom padding of content-container comes from the
                // safe-area inset, so the footer stays clear of the device's bottom edge.
                return _uM(
                    "ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--bg-tertiary" to "#efefef", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--text-disabled" to "#cccccc", "--border-primary" to "#dddddd", "--border-secondary" to "#eeeeee", "--border-color" to "#e0e0e0", "--accent-primary" to "#0066cc", "--accent-secondary" to "#4d94ff", "--accent-color" to "#007aff", "--error" to "#ff4d4f", "--warning" to "#faad14", "--success" to "#52c41a", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.1)")),
                    "ui-theme-dark" to _pS(_uM("--bg-primary" to "#25282c", "--bg-secondary" to "#29292d", "--bg-tertiary" to "#3c3c3c", "--text-primary" to "#ffffff", "--text-secondary" to "#e0e0e0", "--text-tertiary" to "#b0b0b0", "--text-disabled" to "#666666", "--border-primary" to "#4a4a4a", "--border-secondary" to "#555555", "--border-color" to "#404040", "--accent-primary" to "#4d94ff", "--accent-secondary" to "#6ba4ff", "--accent-color" to "#4a9eff", "--error" to "#ff7875", "--warning" to "#ffc53d", "--success" to "#73d13d", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.3)")),
                    "agreement-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "var(--bg-primary)", "width" to "750rpx", "height" to "100%")),
                    "nav-bar" to _uM(".agreement-page " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "backgroundColor" to "var(--bg-primary)", "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "var(--border-secondary)")),
                    "back-btn" to _uM(".agreement-page .nav-bar " to _uM("width" to 44, "height" to 44, "justifyContent" to "center", "alignItems" to "center")),
                    "back-icon" to _uM(".agreement-page .nav-bar " to _uM("fontSize" to 20, "color" to "var(--text-primary)", "fontWeight" to "bold")),
                    "nav-title" to _uM(".agreement-page .nav-bar " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "var(--text-primary)")),
                    "placeholder" to _uM(".agreement-page .nav-bar " to _uM("width" to 44)),
                    "scroll-content" to _uM(".agreement-page " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "content-container" to _uM(".agreement-page " to _uM("flexDirection" to "column", "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to "env(safe-area-inset-bottom)", "paddingLeft" to 20)),
                    "title" to _uM(".agreement-page .content-container " to _uM("fontSize" to 20, "fontWeight" to "bold", "color" to "var(--text-primary)", "textAlign" to "center", "marginBottom" to 15)),
                    "update-time" to _uM(".agreement-page .content-container " to _uM("fontSize" to 13, "color" to "var(--text-tertiary)", "textAlign" to "center", "marginBottom" to 5)),
                    "section-title" to _uM(".agreement-page .content-container " to _uM("fontSize" to 16, "fontWeight" to "bold", "color" to "var(--text-primary)", "marginTop" to 20, "marginBottom" to 10)),
                    "paragraph" to _uM(".agreement-page .content-container " to _uM("fontSize" to 14, "color" to "var(--text-secondary)", "lineHeight" to "24px", "marginBottom" to 8)),
                    "footer-text" to _uM(".agreement-page .content-container " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)", "textAlign" to "center", "marginTop" to 30, "paddingTop" to 20, "borderTopWidth" to 1, "borderTopStyle" to "solid", "borderTopColor" to "var(--border-secondary)")),
                    "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")"))
                )
            }
        /**
         * Setup runs once per page instance and returns a render closure rather than a finished
         * tree, so the framework can call it again on updates while it keeps the refs created
         * here.
         */
        var setup: (__props: GenPagesAgreementAgreement) -> Any? = fun(__props: GenPagesAgreementAgreement): Any? {
            // The non-null assertion throws if setup runs outside an active component instance, so
            // this function must only be called by the framework during component setup.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesAgreementAgreement
            val _cache = __ins.renderCache
            // Status bar height, read from the system info once the page is mounted
            val statusBarHeight = ref<Number>(0)
            // The system info is read synchronously; a null statusBarHeight falls back to 0, so
            // the ref always holds a number. For example, a device reporting 24 leaves the ref at
            // 24.
            fun gen_getStatusBarHeight_fn() {
                val sysInfo = uni_getSystemInfoSync()
                statusBarHeight.value = sysInfo.statusBarHeight ?: 0
            }
            // Keeping a function reference under a plain name lets the mount hook and any template
            // binding call the same implementation.
            val getStatusBarHeight = ::gen_getStatusBarHeight_fn
            fun gen_goBack_fn() {
                // Passing null supplies no options object, so the navigation call gets no explicit
                // step count or callbacks from this page.
                uni_navigateBack(null)
            }
            val goBack = ::gen_goBack_fn
            // The hook fires after the page's first mount, so statusBarHeight reads 0 during the
            // initial render and takes the device value only once mounting has finished.
            onMounted(fun() {
                getStatusBarHeight()
            })
            // The render closure builds the tree entirely from literals: a root view wrapping a
            // vertical scroll-view, which holds one content-container view with text nodes in
            // reading order.
            return fun(): Any {
                    // The root class list pairs agreement-page with the fixed ui-theme-light
                    // class, so every var(--...) lookup on this page resolves against the light
                    // palette. Below it, each section-title text is followed by its paragraph
                    // texts, and the agreement wording lives only in these literals, so changing
                    // the terms means editing these nodes in place.
                    return _cE("view", _uM("class" to _nC(_uA("agreement-page", _uA("ui-theme-light")))), _uA<VNode>(
                        _cE("scroll-view", _uM("class" to "scroll-content", "scroll-y" to "true"), _uA<VNode>(
                            _cE("view", _uM("class" to "content-container"), _uA<VNode>(
                                _cE("text", _uM("class" to "title"), "美希运营官用户服务协议"),
                                _cE("text", _uM("class" to "update-time"), "更新日期：2025年1月1日"),
                                _cE("text", _uM("class" to "update-time"), "生效日期：2025年1月1日"),
                                _cE("text", _uM("class" to "section-title"), "一、总则"),
                                _cE("text", _uM("class" to "paragraph"), "1.1 欢迎您使用美希运营官（以下简称\"本应用\"）。本协议是您与本应用运营方之间关于使用本应用服务所订立的协议。"),
                                _cE("text", _uM("class" to "paragraph"), "1.2 在使用本应用前，请您仔细阅读本协议的全部内容。如果您不同意本协议的任何条款，请不要使用本应用。"),
                                _cE("text", _uM("class" to "paragraph"), "1.3 您使用本应用即表示您已阅读并同意受本协议的约束。"),
                                _cE("text", _uM("class" to "section-title"), "二、服务说明"),
                                _cE("text", _uM("class" to "paragraph"), "2.1 本应用是一款基于人工智能技术的智能助手应用，为用户提供智能对话、内容生成等服务。"),
                                _cE("text", _uM("class" to "paragraph"), "2.2 本应用提供的服务内容可能随时变更，我们有权随时修改或中断服务而不需通知您。"),
                                _cE("text", _uM("class" to "paragraph"), "2.3 您理解并同意，本应用可能会根据实际情况对服务进行优化或调整。"),
                                _cE("text", _uM("class" to "section-title"), "三、账号注册与管理"),
                                _cE("text", _uM("class" to "paragraph"), "3.1 您在使用本应用部分服务前需要注册账号。注册时，您应提供真实、准确、完整的个人信息。"),
                                _cE("text", _uM("class" to "paragraph"), "3.2 您有责任妥善保管账号和密码，因您保管不当造成的损失由您自行承担。"),
                                _cE("text", _uM("class" to "paragraph"), "3.3 如发现任何未经授权使用您账号的情况，请立即通知我们。"),
                                _cE("text", _uM("class" to "paragraph"), "3.4 我们有权对违反本协议的账号采取限制、冻结或注销等措施。"),
                                _cE("text", _uM("class" to "section-title"), "四、用户行为规范"),
                                _cE("text", _uM("class" to "paragraph"), "4.1 您在使用本应用时应遵守中华人民共和国相关法律法规。"),
                                _cE("text", _uM("class" to "paragraph"), "4.2 您不得利用本应用从事以下行为："),
                                _cE("text", _uM("class" to "paragraph"), "（1）发布、传播违法违规、虚假、侵权、淫秽、暴力等内容；"),
                                _cE("text", _uM("class" to "paragraph"), "（2）干扰、破坏本应用的正常运行；"),
                                _cE("text", _uM("class" to "paragraph"), "（3）利用技术手段恶意攻击本应用服务器；"),
                                _cE("text", _uM("class" to "paragraph"), "（4）未经授权获取其他用户的个人信息；"),
                                _cE("text", _uM("class" to "paragraph"), "（5）其他违反法律法规或本协议的行为。"),
                                _cE("text", _uM("class" to "section-title"), "五、知识产权"),
                                _cE("text", _uM("class" to "paragraph"), "5.1 本应用的所有内容，包括但不限于文字、图片、音频、视频、软件、程序、界面设计等，均受知识产权法律的保护。"),
                                _cE("text", _uM("class" to "paragraph"), "5.2 未经我们书面许可，您不得复制、修改、传播本应用的任何内容。"),
                                _cE("text", _uM("class" to "paragraph"), "5.3 您在使用本应用生成的内容，其知识产权归属按相关法律法规及本协议约定执行。"),
                                _cE("text", _uM("class" to "section-title"), "六、付费服务"),
                                _cE("text", _uM("class" to "paragraph"), "6.1 本应用部分服务为付费服务，您在购买前应仔细阅读相关说明。"),
                                _cE("text", _uM("class" to "paragraph"), "6.2 付费服务一经购买，非因本应用原因，不予退款。"),
                                _cE("text", _uM("class" to "paragraph"), "6.3 我们有权根据运营情况调整付费服务的价格和内容。"),
                                _cE("text", _uM("class" to "section-title"), "七、免责声明"),
                                _cE("text", _uM("class" to "paragraph"), "7.1 本应用基于人工智能技术，生成的内容仅供参考，不构成任何专业建议。"),
                                _cE("text", _uM("class" to "paragraph"), "7.2 对于因使用本应用而产生的任何直接或间接损失，我们不承担责任。"),
                                _cE("text", _uM("class" to "paragraph"), "7.3 对于因不可抗力或其他非我们原因导致的服务中断，我们不承担责任。"),
                                _cE("text", _uM("class" to "section-title"), "八、协议修改"),
                                _cE("text", _uM("class" to "paragraph"), "8.1 我们有权根据需要修改本协议，修改后的协议将通过本应用公布。"),
                                _cE("text", _uM("class" to "paragraph"), "8.2 如您继续使用本应用，即表示您接受修改后的协议。"),
                                _cE("text", _uM("class" to "section-title"), "九、其他"),
                                _cE("text", _uM("class" to "paragraph"), "9.1 本协议的成立、生效、履行、解释及纠纷解决，适用中华人民共和国法律。"),
                                _cE("text", _uM("class" to "paragraph"), "9.2 如本协议任何条款被认定为无效，不影响其他条款的效力。"),
                                _cE("text", _uM("class" to "paragraph"), "9.3 本协议最终解释权归本应用运营方所有。"),
                                _cE("text", _uM("class" to "footer-text"), "如您对本协议有任何疑问，请通过应用内的意见反馈功能联系我们。")
                            ))
                        ))
                    ))
                }
        }
    }
}
