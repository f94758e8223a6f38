/*
 * The page renders a horizontal sliding container holding a side menu and a chat view, and moves
 * it with a translateX offset between -260 (menu hidden) and 0 (menu shown). Touch handlers follow
 * a drag from startX, clamp the offset to that range, and on release snap to the nearer state.
 * Button and child events all go through setMenuState, which keeps isMenuOpen and translateX in
 * step. The menu and chat children are reached through refs and driven with $callMethod calls. On
 * load, the page redirects to the login route whenever isLoggedIn() returns false.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.console

open class GenPagesIndexIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var emits: Map<String, Any?> = _uM()
        var components: Map<String, CreateVueComponent> = _uM()
        // Built once on first access by merging this page's styles0 with the app-wide
        // GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesIndexIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesIndexIndex
            val _cache = __ins.renderCache
            val startX = ref<Number>(0)
            // Starts at -260, the closed position, which matches the base transform in styles0.
            val translateX = ref<Number>(-260)
            val touching = ref(false)
            // Set to true while a drag moves and cleared after touch end; closeMenu reads it.
            val shouldSkipTransition = ref(false)
            val isMenuOpen = ref(false)
            val uniAiChatRef = ref<VueComponent?>(null)
            val uniAiMenuRef = ref<VueComponent?>(null)
            onLoad(fun(_: OnLoadOptions) {
                console.log("index onLoad - 检查登录状态")
                if (!isLoggedIn()) {
                    console.log("用户未登录，跳转登录页")
                    redirectTo(RedirectToOptions(url = "/pages/login/login"))
                    return
                }
                console.log("用户已登录，正常显示首页")
            })
            // The only place that writes isMenuOpen and translateX together, so the two can never
            // disagree after a snap.
            val setMenuState = fun(isOpen: Boolean) {
                isMenuOpen.value = isOpen
                translateX.value = if (isOpen) 0 else -260
            }
            val toggleMenu = fun() {
                val newMenuState = !isMenuOpen.value
                setMenuState(newMenuState)
                // Chat history is requested only when the menu opens, not when it closes.
                if (newMenuState) {
                    uniAiMenuRef.value?.`$callMethod`("loadChatHistory")
                }
            }
            val onTouchStart = fun(e: UniTouchEvent) {
                // Reads the first touch point, so the event must carry at least one touch.
                startX.value = e.touches[0].pageX
                touching.value = true
            }
            val onTouchMove = fun(e: UniTouchEvent) {
                if (!touching.value) {
                    return
                }
                shouldSkipTransition.value = true
                // Example: when closed with startX 50 and the finger at 150, moveX becomes 100 -
                // 260 = -160. When open, a 40px drag to the right gives 40, which is clamped to 0.
                var moveX = e.touches[0].pageX - startX.value
                if (isMenuOpen.value == false) {
                    moveX += -260
                }
                if (moveX > 0) {
                    moveX = 0
                }
                if (moveX < -260) {
                    moveX = -260
                }
                translateX.value = moveX
            }
            fun handleTouchEnd() {
                // The reset is scheduled before the early return, so it happens on every end or
                // cancel. It runs on the next tick, so a tap handler in the same tick still sees
                // the flag set.
                nextTick(fun() {
                    shouldSkipTransition.value = false
                })
                if (!touching.value) {
                    return
                }
                touching.value = false
                // Snap open once the menu is dragged past half of its width
                if (translateX.value > -130) {
                    setMenuState(true)
                } else {
                    setMenuState(false)
                }
            }
            val onTouchEnd = fun() {
                handleTouchEnd()
            }
            // A cancelled touch snaps exactly like a normal release.
            val onTouchCancel = fun() {
                handleTouchEnd()
            }
            // Ignores the tap that ends a drag
            val closeMenu = fun() {
                if (shouldSkipTransition.value) {
                    return
                }
                setMenuState(false)
            }
            val onCloseMenu = fun() {
                // A new conversation is started even when closeMenu then returns early because a
                // drag just ended.
                uniAiChatRef.value?.`$callMethod`("startNewConversation")
                closeMenu()
            }
            val onSelectChat = fun(chatId: String, title: String) {
                console.log("onSelectChat 选中对话:", chatId, title)
                uniAiChatRef.value?.`$callMethod`("loadConversation", _uA(
                    chatId,
                    title
                ))
                // Closes directly with setMenuState, so selecting a chat is not blocked by the
                // drag flag.
                setMenuState(false)
            }
            return fun(): Any? {
                // The root view gets the showMenu class when the menu is open, and an inline
                // transform built from translateX. Both children receive the menu state, and the
                // chat view also receives the current offset.
                return _cE("view", _uM("class" to _nC(_uA(
                    "uni-ai-page",
                    _uM("showMenu" to unref(isMenuOpen), "ui-theme-light" to true)
                )), "ref" to "uni-ai-page", "style" to _nS(_uM("transform" to "translateX(" + unref(translateX).toString(10) + "px)")), "onTouchstart" to onTouchStart, "onTouchmove" to onTouchMove, "onTouchend" to onTouchEnd, "onTouchcancel" to onTouchCancel), _uA(
                    _cV(unref(GenComponentsUniAiMenuClass), _uM("ref_key" to "uniAiMenuRef", "ref" to uniAiMenuRef, "onCloseMenu" to onCloseMenu, "onSelectChat" to onSelectChat), null as UTSArray<Any>?, 512),
                    _cV(unref(GenComponentsUniAiChatClass), _uM("ref_key" to "uniAiChatRef", "ref" to uniAiChatRef, "show-menu" to unref(isMenuOpen), "translate-x" to unref(translateX), "onChangeMenu" to toggleMenu, "onCloseMenu" to closeMenu), null as UTSArray<Any>?, 8, _uA(
                        "show-menu",
                        "translate-x"
                    ))
                ), 38)
            }
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // A new map is built on each access. It defines light and dark theme variables.
                // The base uni-ai-page rule starts the page at -260px with a 0.3s transform
                // transition. The .showMenu rule overrides that transform with an important flag
                // to move it to 0.
                return _uM("ui-theme-light" to _pS(_uM<String, Any>("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--bg-tertiary" to "#efefef", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--text-disabled" to "#cccccc", "--border-primary" to "#dddddd", "--border-secondary" to "#eeeeee", "--border-color" to "#e0e0e0", "--accent-primary" to "#0066cc", "--accent-secondary" to "#4d94ff", "--accent-color" to "#007aff", "--error" to "#ff4d4f", "--warning" to "#faad14", "--success" to "#52c41a", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.1)")), "ui-theme-dark" to _pS(_uM<String, Any>("--bg-primary" to "#25282c", "--bg-secondary" to "#29292d", "--bg-tertiary" to "#3c3c3c", "--text-primary" to "#ffffff", "--text-secondary" to "#e0e0e0", "--text-tertiary" to "#b0b0b0", "--text-disabled" to "#666666", "--border-primary" to "#4a4a4a", "--border-secondary" to "#555555", "--border-color" to "#404040", "--accent-primary" to "#4d94ff", "--accent-secondary" to "#6ba4ff", "--accent-color" to "#4a9eff", "--error" to "#ff7875", "--warning" to "#ffc53d", "--success" to "#73d13d", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.3)")), "uni-ai-page" to _uM("" to _uM("position" to "fixed", "transform" to "translateX(-260px)", "height" to "100%", "flexDirection" to "row", "backgroundColor" to "var(--bg-primary)", "transitionProperty" to "transform", "transitionDuration" to "0.3s"), ".showMenu" to _uM("!transform" to "translateX(0)")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")")), "@TRANSITION" to _uM("uni-ai-page" to _uM("property" to "transform", "duration" to "0.3s")))
            }
    }
}
