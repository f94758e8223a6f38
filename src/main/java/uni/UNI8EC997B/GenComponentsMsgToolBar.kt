/*
 * Renders a toolbar with a single icon under a message: tapping it copies the required body prop
 * to the clipboard and shows a success toast. setup runs once per instance. It builds glyph
 * strings from hex code points as computed values and returns a render function that reads them on
 * every render. Styles are written in styles0 and normalized once, lazily, into styles. The icon
 * text uses a font family declared in the font-face rules.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.setClipboardData as uni_setClipboardData
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.fromCharCode
import io.dcloud.uts.parseInt
import io.dcloud.uts.split
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenComponentsMsgToolBar : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var body: String by `$props`
    companion object {
        var setup: (__props: GenComponentsMsgToolBar) -> Any? = fun(__props: GenComponentsMsgToolBar): Any? {
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.`proxy`!! as uni.UNI8EC997B.GenComponentsMsgToolBar
            val _cache = __ins.renderCache
            // Turns "%u"-separated hex code points into the icon font glyph string
            val unicodeToChar = fun(str: String): String {
                // With no "%u" in the input, split yields a single item, so "e60c" becomes exactly
                // one character; "a%ub" would yield two items, each parsed as base 16 and joined
                // into two characters.
                return str.split("%u").map(fun(item: String): String {
                    return String.fromCharCode(parseInt(item, 16))
                }
                ).join("")
            }
            // The input is constant, so the value is computed once and cached; render reads it
            // through unref.
            val copyIcon = computed(fun(): String {
                    return unicodeToChar("e60c")
                }
                )
            val vipIcon = computed(fun(): String {
                    return unicodeToChar("e633")
                }
                )
            // The framework calls this function on each render, and the click handler reads
            // __props.body when tapped, so the body current at that moment is copied.
            return fun(): Any? {
                return _cE("view", _uM("class" to "uni-ai-tool-bar"), _uA(
                    _cE("text", _uM("class" to "btn copy", "onClick" to fun(){
                            // Only a success callback is passed, so the toast appears only after a
                            // successful copy.
                            uni_setClipboardData(SetClipboardDataOptions(data = __props.body, success = fun(res: SetClipboardDataSuccess){
                                uni_showToast(ShowToastOptions(icon = "success", title = "复制成功"))
                            }))
                        }), _tD(unref(copyIcon)), 1 /* TEXT */)
                ))
            }
        }
        ;
        /**
         * Normalized on first access, then reused for every instance.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        };
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The btn rules apply only inside .uni-ai-tool-bar; its fontFamily matches the
                // second font-face entry, which loads the same ttf file as the first.
                return _uM("uni-ai-tool-bar" to _pS(_uM("width" to "100%", "flexDirection" to "row")), "btn" to _uM(".uni-ai-tool-bar " to _uM("borderTopLeftRadius" to 5, "borderTopRightRadius" to 5, "borderBottomRightRadius" to 5, "borderBottomLeftRadius" to 5, "width" to 25, "height" to 25, "fontSize" to 20, "lineHeight" to "25px", "textAlign" to "center", "marginTop" to 5, "marginRight" to 15, "color" to "var(--text-tertiary)", "fontFamily" to "uniAiIconFontFamily")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")"), "1" to _uM("fontFamily" to "uniAiIconFontFamily", "src" to "url(\"/static/font/iconfont.ttf\")")))
            }
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        /**
         * body must be passed as a String.
         */
        var props = _nP(_uM("body" to _uM("type" to "String", "required" to true)))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
