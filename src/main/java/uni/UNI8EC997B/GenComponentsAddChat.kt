/*
 * Renders a row view holding an icon followed by the default slot. Tapping it emits "addChat" with
 * no arguments to the parent. The size prop, which defaults to "20", is passed through to the
 * icon. setup returns the render function, and the companion object holds the component's style,
 * prop and emit declarations.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenComponentsAddChat : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Delegates to `$props`, so the value always matches what the parent passed or the declared
     * default.
     */
    open var size: String by `$props`
    companion object {
        var setup = fun(__props: GenComponentsAddChat): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsAddChat
            val _cache = __ins.renderCache
            // Forwards the event name and any arguments to the component instance's emit.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // 通知父组件创建新对话
            val addChat = fun() {
                emit("addChat")
            }
            // The render function resolves uni-ai-icon again on each render and reads _ctx.size at
            // that time.
            return fun(): Any? {
                val _component_uni_ai_icon = resolveEasyComponent("uni-ai-icon", GenComponentsUniAiIconUniAiIconClass)
                return _cE("view", _uM("class" to "add-chat", "onClick" to addChat), _uA(
                    _cV(_component_uni_ai_icon, _uM("class" to "icon", "code" to "e907", "color" to "var(--text-primary)", "size" to _ctx.size), null, 8, _uA(
                        "size"
                    )),
                    renderSlot(_ctx.`$slots`, "default")
                ))
            }
        }
        ;
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenComponentsAddChat.styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("add-chat" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")")))
            }
        
        /**
         * Attributes not declared as props are passed to the root view.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares addChat as the only event this component emits, with no payload validator.
         */
        var emits: Map<String, Any?> = _uM("addChat" to null)
        /**
         * size is an optional String prop. If the parent omits it, it falls back to "20".
         */
        var props = _nP(_uM("size" to _uM("type" to "String", "required" to false, "default" to "20")))
        /**
         * Lists size as the prop whose value needs casting to its declared String type.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "size"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
