/*
 * Renders one AI chat message: an avatar, then either an error line or an optional collapsible
 * "thinking" block followed by the message body, then a toolbar component that receives the raw
 * body. `setup` wraps the props in computed values and returns a render function that reads them,
 * so the view re-renders when the parent changes a prop. The body is converted from a small
 * Markdown subset into inline-styled HTML by `markdownToHtml` and shown in a `rich-text` node.
 * Clicking the thinking header flips local state and emits `changeThinkContent` with the new
 * hidden flag. The companion fields declare the props, emits and scoped styles that the runtime
 * reads.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map

open class GenComponentsUniAiXMsgUniAiXMsg : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Each prop is delegated to `$props`, so values always come from the parent; the non-null ones
     * are declared required in `props` below and the nullable ones optional.
     */
    open var _id: String by `$props`
    open var body: String by `$props`
    open var from_uid: String by `$props`
    open var error_msg: String? by `$props`
    open var thinkContent: String? by `$props`
    companion object {
        var setup: (GenComponentsUniAiXMsgUniAiXMsg) -> Any? = fun(props: GenComponentsUniAiXMsgUniAiXMsg): Any? {
            val __ins = currentInstance!!
            val _ctx = __ins.proxy!! as GenComponentsUniAiXMsgUniAiXMsg
            val _cache = __ins.renderCache
            // Local state, not a prop; it starts as true, so the thinking block is collapsed on
            // first render.
            val hideThinkContent = ref<Boolean>(true)
            val body = computed<String>(fun(): String {
                return props.body
            }
            )
            // Passes `error_msg` through unchanged. When the render function treats it as truthy,
            // the error text replaces both the thinking block and the body.
            val errorMsg = computed<String?>(fun(): String? {
                return if (props.error_msg === null) {
                    null
                } else {
                    props.error_msg
                }
            }
            )
            val thinkMsg = computed<String?>(fun(): String? {
                return if (props.thinkContent === null) {
                    null
                } else {
                    props.thinkContent
                }
            }
            )
            // Recomputed only when `props.body` changes. A fixed bold label span is appended after
            // the converted body, so it always ends the rendered message.
            val htmlString = computed<String>(fun(): String {
                return markdownToHtml(props.body) + "<span style=\"font-size:14px;color:#000000;margin-left:6px;font-weight:bold;\">(AI生成)</span>"
            }
            )
            // The emitted value is the state after the flip, so the parent receives true when the
            // block has just been collapsed.
            val toggleThinkContent = fun(){
                hideThinkContent.value = !hideThinkContent.value
                __ins.emit("changeThinkContent", hideThinkContent.value)
            }
            return fun(): Any? {
                // The root always carries `ui-theme-light`, so the light set of CSS variables
                // applies. The toolbar at the end is rendered after either branch, error or
                // normal.
                return _cE("view", _uM("class" to _nC(_uA("msg-root", _uA("ui-theme-light")))), _uA(_cE("image", _uM("class" to "avatar", "src" to default__2)), if (isTrue(errorMsg.value)) {
                    _cE("text", _uM("key" to 0, "class" to "error-msg"), _tD(errorMsg.value), 1)
                } else {
                    _cE(Fragment, _uM("key" to 1), _uA(if (isTrue(thinkMsg.value)) {
                        // The arrow shows ▼ while collapsed. Collapsing does not remove the text:
                        // it adds the `hideThinkContent` class to `text-box`, whose style sets
                        // height 0 with overflow hidden.
                        _cE("view", _uM("key" to 0, "class" to "think-content"), _uA(_cE("view", _uM("class" to "header", "onClick" to toggleThinkContent), _uA(_cE("text", _uM("class" to "title"), "深度思考 \u00A0"), _cE("text", null, _tD(if (hideThinkContent.value) {
                            "▼"
                        } else {
                            "▲"
                        }
                        ), 1))), _cE("view", _uM("class" to _nC(_uA("text-box", _uM("hideThinkContent" to hideThinkContent.value)))), _uA(_cE("text", _uM("class" to "text", "selectable" to true, "user-select" to true), _tD(thinkMsg.value), 1)), 2)))
                    } else {
                        // A comment placeholder stands in for the thinking block when `thinkMsg`
                        // is null or falsy.
                        _cC("v-if", true)
                    }
                    , _cE("view", _uM("class" to "msg-body"), _uA(_cE("rich-text", _uM("nodes" to htmlString.value, "class" to "rich-text", "selectable" to true, "user-select" to true), null, 8, _uA("nodes"))))), 64)
                }
                , _cV(unref(GenComponentsMsgToolBarClass), _uM("body" to body.value), null, 8, _uA("body"))))
            }

        }

        var inheritAttrs: Boolean = true
        
        var inject: Map<String, Map<String, Any?>> = _uM()
        
        /**
         * Declares the single event that `toggleThinkContent` emits.
         */
        var emits: Map<String, Any?> = _uM("changeThinkContent" to null)
        
        /**
         * Marks `_id`, `body` and `from_uid` as required strings, and `error_msg` and
         * `thinkContent` as optional, matching the nullable types of the delegated properties.
         */
        var props = _nP(_uM("_id" to _uM("type" to "String", "required" to true), "body" to _uM("type" to "String", "required" to true), "from_uid" to _uM("type" to "String", "required" to true), "error_msg" to _uM("type" to "String", "required" to false), "thinkContent" to _uM("type" to "String", "required" to false)))
        
        var propsNeedCastKeys: UTSArray<String> = _uA()
        
        var components: Map<String, CreateVueComponent> = _uM()
        
        /**
         * Normalized once on first access from `styles0`.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        
        /**
         * Builds a new map on every read. In this code its only reader is the lazy `styles` above,
         * so it is built once.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // The light and dark themes define the same variable names with different values.
                // The class keys map to ancestor selectors, so for example `avatar` applies only
                // under `.msg-root`, and `hideThinkContent` applies only inside `.think-content`.
                return _uM("ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--bg-tertiary" to "#efefef", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--text-disabled" to "#cccccc", "--border-primary" to "#dddddd", "--border-secondary" to "#eeeeee", "--border-color" to "#e0e0e0", "--accent-primary" to "#0066cc", "--accent-secondary" to "#4d94ff", "--accent-color" to "#007aff", "--error" to "#ff4d4f", "--warning" to "#faad14", "--success" to "#52c41a", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.1)")), "ui-theme-dark" to _pS(_uM("--bg-primary" to "#25282c", "--bg-secondary" to "#29292d", "--bg-tertiary" to "#3c3c3c", "--text-primary" to "#ffffff", "--text-secondary" to "#e0e0e0", "--text-tertiary" to "#b0b0b0", "--text-disabled" to "#666666", "--border-primary" to "#4a4a4a", "--border-secondary" to "#555555", "--border-color" to "#404040", "--accent-primary" to "#4d94ff", "--accent-secondary" to "#6ba4ff", "--accent-color" to "#4a9eff", "--error" to "#ff7875", "--warning" to "#ffc53d", "--success" to "#73d13d", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.3)")), "msg-root" to _pS(_uM("position" to "relative", "flexDirection" to "row", "flexWrap" to "wrap", "backgroundColor" to "var(--bg-primary)", "paddingTop" to 10, "paddingRight" to 45, "paddingBottom" to 10, "paddingLeft" to 45, "minHeight" to 45)), "avatar" to _uM(".msg-root " to _uM("position" to "absolute", "top" to 0, "left" to 10, "width" to 25, "height" to 25, "paddingTop" to 3, "paddingRight" to 3, "paddingBottom" to 3, "paddingLeft" to 3, "borderTopLeftRadius" to 50, "borderTopRightRadius" to 50, "borderBottomRightRadius" to 50, "borderBottomLeftRadius" to 50, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "var(--border-secondary)", "borderRightColor" to "var(--border-secondary)", "borderBottomColor" to "var(--border-secondary)", "borderLeftColor" to "var(--border-secondary)")), "think-content" to _uM(".msg-root " to _uM("width" to "100%")), "header" to _uM(".msg-root .think-content " to _uM("flexDirection" to "row")), "title" to _uM(".msg-root .think-content .header " to _uM("color" to "var(--text-tertiary)")), "text-box" to _uM(".msg-root .think-content " to _uM("marginTop" to 10, "borderLeftWidth" to 3, "borderLeftStyle" to "solid", "borderLeftColor" to "var(--bg-tertiary)", "paddingLeft" to 10), ".msg-root .think-content .hideThinkContent" to _uM("marginTop" to 0, "height" to 0, "overflow" to "hidden")), "text" to _uM(".msg-root .think-content .text-box " to _uM("color" to "var(--text-tertiary)")), "error-msg" to _uM(".msg-root " to _uM("color" to "var(--error)", "fontSize" to 14, "lineHeight" to "26px", "width" to "100%")), "msg-body" to _uM(".msg-root " to _uM("width" to "100%", "marginTop" to 5, "marginRight" to 0, "marginBottom" to 5, "marginLeft" to 0)), "rich-text" to _uM(".msg-root .msg-body " to _uM("color" to "var(--text-primary)", "fontSize" to 16, "lineHeight" to "24px")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")")))
            }
        
        // Turns a small Markdown subset (list markers, headings, bold, italic, newlines) into inline-styled HTML for rich-text.
        private fun markdownToHtml(md: String): String {
            // Each pass below rewrites the whole string, so each one sees the output of the passes
            // before it.
            var html: String = md;
            // Ampersand must be escaped before the other entities, otherwise the "&" in "&lt;" or
            // "&quot;" produced below would be escaped again into "&amp;lt;".
            html = html.replace(UTSRegExp("&", "g"), "&amp;");
            html = html.replace(UTSRegExp("<", "g"), "&lt;");
            html = html.replace(UTSRegExp(">", "g"), "&gt;");
            html = html.replace(UTSRegExp("\"", "g"), "&quot;");
            html = html.replace(UTSRegExp("'", "g"), "&#39;");
            // Strips list markers ("* " or "- " at line start, after optional spaces or tabs) before
            // the bold and italic passes, so a leading "* item" is not read as an opening italic
            // asterisk. With the "m" flag, "^" matches at every line start.
            html = html.replace(UTSRegExp("^[ \\t]*[\\*\\-]\\s+", "gm"), "")
            // With the "m" flag each heading pattern matches a whole line. For example, "## Plan"
            // becomes a 20px bold span holding "Plan". A single "#" pattern needs whitespace right
            // after the "#", so it does not match "## Plan".
            html = html.replace(UTSRegExp("^###\\s+(.+)$", "gm"), "<span style=\"font-size:18px;font-weight:bold;\">$1</span>");
            html = html.replace(UTSRegExp("^##\\s+(.+)$", "gm"), "<span style=\"font-size:20px;font-weight:bold;\">$1</span>");
            html = html.replace(UTSRegExp("^#\\s+(.+)$", "gm"), "<span style=\"font-size:22px;font-weight:bold;\">$1</span>");
            // Bold runs before italic so that "**a**" becomes a bold span instead of being read as
            // italic markers. The `[^*]+` class keeps a match from spanning another asterisk.
            html = html.replace(UTSRegExp("\\*\\*([^*]+)\\*\\*", "g"), "<span style=\"font-weight:bold;\">$1</span>");
            // The lookbehind and lookahead reject asterisks next to another asterisk, so stray
            // "**" pairs left by the bold pass are not read as italic. For example, "*x*" becomes
            // an italic span holding "x".
            html = html.replace(UTSRegExp("(?<!\\*)\\*([^*]+)\\*(?!\\*)", "g"), "<span style=\"font-style:italic;\">$1</span>");
            // Runs last because the line-anchored heading and list patterns rely on "\n" to find
            // line starts and ends. Turning newlines into "<br/>" earlier would merge everything
            // into one line, and those patterns would stop matching.
            html = html.replace(UTSRegExp("\\n", "g"), "<br/>");
            return html;
        }
    }
}
