/*
 * Draws a row with two toggle buttons and a round send button, reading the toggle states only from
 * the isThinking and isCommentReply props and reporting clicks as events. The component keeps no
 * state of its own: setup defines click handlers that only emit events, and the returned render
 * function reads the props on every render to choose classes and icon colours. A parent must
 * listen for "thinking" and "commentReply" and flip the matching prop, or the buttons never look
 * active. The companion object holds the style table, the declared events and the props.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console

open class GenComponentsInputToolBar : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * Delegates to the instance's props map, so assigning it here does not replace the parent's
     * value; with no value passed it falls back to the declared default, false.
     */
    open var isThinking: Boolean by `$props`
    open var isCommentReply: Boolean by `$props`
    companion object {
        /**
         * Runs once per instance, and every handler below closes over that instance; the result is
         * the render function, not a view tree.
         */
        var setup: (GenComponentsInputToolBar) -> Any? = fun(__props: GenComponentsInputToolBar): Any? {
            // Throws if there is no current instance, so this only works while setup is being run
            // for a component.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsInputToolBar
            val _cache = __ins.renderCache
            fun emitFromSetup(eventName: String, vararg rest: Any?) {
                __ins.emit(eventName, *rest)
            }
            // Sends "thinking" with no arguments and leaves isThinking unchanged; the highlight
            // follows only when the parent passes the new value back in.
            fun toggleThinking() {
                emitFromSetup("thinking")
            }
            fun toggleCommentReply() {
                // Logs the value before any parent reaction, so it shows the state the click is
                // meant to leave.
                console.log("toggleCommentReply 点击前 isCommentReply:", __props.isCommentReply)
                emitFromSetup("commentReply")
            }
            // Emits "send" before "scrollToLastMsg", so listeners for the send event run first and
            // the scroll request comes after.
            fun sendMessage() {
                emitFromSetup("send")
                emitFromSetup("scrollToLastMsg")
            }
            // Re-evaluated on each render, so the class and colour choices always follow the
            // current props.
            return fun(): Any? {
                val _component_uni_ai_icon = resolveEasyComponent("uni-ai-icon", GenComponentsUniAiIconUniAiIconClass)
                // The root always carries "ui-theme-light", so its variables apply here and the
                // dark set is never selected by this template. For example, with isThinking true
                // the first button gets classes "btn active", and its icon turns "#3b82f6" and its
                // label "text active"; with false the icon is "#666".
                return _cE("view", _uM("class" to _nC(_uA("input-tool-bar", _uA("ui-theme-light")))), _uA(
                    _cE("view", _uM("class" to _nC(_uA("btn", _uM("active" to _ctx.isThinking))), "onClick" to ::toggleThinking), _uA(
                        _cV(_component_uni_ai_icon, _uM("code" to "e639", "color" to if (_ctx.isThinking) "#3b82f6" else "#666"), null, 8, _uA("color")),
                        _cE("text", _uM("class" to _nC(_uA("text", _uM("active" to _ctx.isThinking)))), "深度思考", 2)
                    ), 2),
                    _cE("view", _uM("class" to _nC(_uA("btn", _uM("active" to _ctx.isCommentReply))), "onClick" to ::toggleCommentReply), _uA(
                        _cV(_component_uni_ai_icon, _uM("code" to "e627", "color" to if (_ctx.isCommentReply) "#3b82f6" else "#666"), null, 8, _uA("color")),
                        _cE("text", _uM("class" to _nC(_uA("text", _uM("active" to _ctx.isCommentReply)))), "评价回复", 2)
                    ), 2),
                    _cE("view", _uM("class" to "send active", "onClick" to ::sendMessage), _uA(
                        _cV(_component_uni_ai_icon, _uM("code" to "e627", "color" to "#FFF", "size" to "20"))
                    ))
                ))
            }
        }
        /**
         * Built on first access and then reused for every later read.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * Nested as class name, then enclosing selector, then properties; for example "btn" inside
         * ".input-tool-bar " gets the grey var(--input-btn-bg), and the ".input-tool-bar .active"
         * entry swaps it for var(--input-btn-active-bg). The send button's class list always
         * includes "active", so its ".active" entry sets var(--accent-primary).
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--bg-tertiary" to "#efefef", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--text-disabled" to "#cccccc", "--border-primary" to "#dddddd", "--border-secondary" to "#eeeeee", "--border-color" to "#e0e0e0", "--accent-primary" to "#0066cc", "--accent-secondary" to "#4d94ff", "--accent-color" to "#007aff", "--error" to "#ff4d4f", "--warning" to "#faad14", "--success" to "#52c41a", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.1)", "--input-btn-active-bg" to "#dbeafe", "--input-btn-bg" to "#f3f4f6")), "ui-theme-dark" to _pS(_uM("--bg-primary" to "#25282c", "--bg-secondary" to "#29292d", "--bg-tertiary" to "#3c3c3c", "--text-primary" to "#ffffff", "--text-secondary" to "#e0e0e0", "--text-tertiary" to "#b0b0b0", "--text-disabled" to "#666666", "--border-primary" to "#4a4a4a", "--border-secondary" to "#555555", "--border-color" to "#404040", "--accent-primary" to "#4d94ff", "--accent-secondary" to "#6ba4ff", "--accent-color" to "#4a9eff", "--error" to "#ff7875", "--warning" to "#ffc53d", "--success" to "#73d13d", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.3)", "--input-btn-active-bg" to "#3d434b", "--input-btn-bg" to "#3d434b")), "input-tool-bar" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to 5, "paddingRight" to 0, "paddingBottom" to 0, "paddingLeft" to 0)), "btn" to _uM(".input-tool-bar " to _uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to 5, "paddingRight" to 10, "paddingBottom" to 5, "paddingLeft" to 10, "borderTopLeftRadius" to 30, "borderTopRightRadius" to 30, "borderBottomRightRadius" to 30, "borderBottomLeftRadius" to 30, "marginRight" to 5, "backgroundColor" to "var(--input-btn-bg)"), ".input-tool-bar .active" to _uM("backgroundColor" to "var(--input-btn-active-bg)")), "text" to _uM(".input-tool-bar .btn " to _uM("fontSize" to 12, "color" to "var(--text-secondary)", "marginLeft" to 3), ".input-tool-bar .btn .active" to _uM("color" to "var(--accent-primary)")), "search" to _uM(".input-tool-bar " to _uM("marginRight" to "auto")), "send" to _uM(".input-tool-bar " to _uM("backgroundColor" to "var(--accent-secondary)", "width" to 30, "height" to 30, "justifyContent" to "center", "alignItems" to "center", "borderTopLeftRadius" to 100, "borderTopRightRadius" to 100, "borderBottomRightRadius" to 100, "borderBottomLeftRadius" to 100, "marginLeft" to "auto"), ".input-tool-bar .active" to _uM("backgroundColor" to "var(--accent-primary)")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Lists the four event names that the handlers emit, with no validators attached.
         */
        var emits: Map<String, Any?> = _uM("scrollToLastMsg" to null, "send" to null, "thinking" to null, "commentReply" to null)
        /**
         * Both props are optional booleans defaulting to false, so an unbound toolbar renders with
         * neither button active.
         */
        var props = _nP(_uM("isThinking" to _uM("type" to "Boolean", "required" to false, "default" to false), "isCommentReply" to _uM("type" to "Boolean", "required" to false, "default" to false)))
        var propsNeedCastKeys = _uA(
            "isThinking",
            "isCommentReply"
        )
        /**
         * Left empty because the icon component is looked up by name inside the render function.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
