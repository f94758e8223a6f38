/*
 * Renders an icon as a single text element whose characters are built from hex code points in the
 * code prop, coloured by color and sized by size. Setup turns the props into two computed values,
 * the CSS font size and the decoded text, and returns a render function that reads them. A tap on
 * the text is re-emitted as a click event carrying the original event. The class rule applies a
 * font family that the same style map registers through a font-face entry.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.fromCharCode
import io.dcloud.uts.parseInt
import io.dcloud.uts.split

open class GenComponentsUniAiIconUniAiIcon : VueComponent {
    constructor(__ins: ComponentInternalInstance): super(__ins) {
    }
    /**
     * Each prop is read through the component's props map, so it reflects whatever value the
     * parent currently passes.
     */
    open var code: String by `$props`;
    open var color: String by `$props`;
    open var size: String by `$props`;

    companion object {
        var setup: (props: GenComponentsUniAiIconUniAiIcon) -> Any? = fun(props: GenComponentsUniAiIconUniAiIcon): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsUniAiIconUniAiIcon
            val _cache = __ins.renderCache;
            // Turns "%u"-separated hex code points into characters
            fun genDecodeUnicodeFn(str: String): String {
                // Example: "e601%ue602" splits into "e601" and "e602", parsed as 58881 and 58882,
                // giving a two-character string.
                return str.split("%u").map(fun(it: String): String {
                    val code = parseInt(it, 16);
                    return String.fromCharCode(code);
                }).join("");
            }
            val decodeUnicode = ::genDecodeUnicodeFn
            fun emitEvent(name: String, vararg data: Any?) {
                __ins.emit(name, *data);
            }
            // Numeric sizes get a "px" unit, anything else is used as given
            val toCssSize = fun(value: String): String {
                // The regex is rebuilt on each call, so the global flag's lastIndex never carries
                // over between tests. It also matches the empty string, so "" becomes "px".
                val reg = UTSRegExp("^[0-9]*$", "g");
                if (UTSAndroid.`typeof`(value) == "number" || reg.test(value)) {
                    // Example: "16" becomes "16px", while "2em" is returned unchanged.
                    return value + "px";
                }
                return value;
            };
            // This re-runs only when props.size changes, so the render function reads the cached
            // result.
            val fontSize = computed(fun(): String {
                return toCssSize(props.size);
            });
            val iconText = computed(fun(): String {
                return decodeUnicode(props.code);
            });
            // The UniEvent is passed unchanged as the emit payload for the click event declared in
            // emits.
            val _click = fun(`$event`: UniEvent) {
                emitEvent("click", `$event`);
            };
            return fun(): Any? {
                // The inline font-size overrides the class rule's default of 16.
                return _cE("text", _uM("decode" to true, "style" to _nS(_uM("color" to _ctx.color, "font-size" to unref(fontSize))), "onClick" to _click, "class" to "uni-ai-icon"), _tD(unref(iconText)), 5 /* TEXT, STYLE */);
            }
        }
        /**
         * The raw map from styles0 is normalized once, on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("uni-ai-icon" to _pS(
                        _uM("!fontFamily" to "uni-ai-icon", "fontSize" to 16, "fontStyle" to "normal")
                    ), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "uni-ai-icon", "src" to "url('/static/font/iconfont.ttf')")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM("click" to null)
        /**
         * With the defaults, size "16" renders as "16px" and color is "#333333".
         */
        var props = _nP(_uM("code" to _uM("type" to "String", "required" to false, "default" to ""), "color" to _uM("type" to "String", "required" to false, "default" to "#333333"), "size" to _uM("type" to "String", "required" to false, "default" to "16")))
        var propsNeedCastKeys = _uA(
    "code",
    "color",
    "size"
)
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
