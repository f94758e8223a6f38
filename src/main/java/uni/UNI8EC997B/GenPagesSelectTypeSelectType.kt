package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page whose companion object holds the setup lambda, the style maps and the component options.
 * Setup keeps all page state in refs that its local functions and the returned render closure
 * capture, so the class declares no instance fields.
 */
open class GenPagesSelectTypeSelectType : Page {
    /**
     * Only passes the component instance and renderer on to Page. The page's own work happens in
     * the companion's setup lambda.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Setup runs once for each page instance. It reads the current instance, creates the refs,
         * registers onMounted and returns the render closure that draws the page from those refs.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesSelectTypeSelectType) -> Any? = fun(__props): Any? {
            // getCurrentInstance is only read while setup is running, and the !! throws if no
            // instance is active at that point.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesSelectTypeSelectType
            val _cache = __ins.renderCache
            // Thirteen fixed entries, each with an emoji icon. Each passes the same label twice,
            // so the type saved to the server always matches the name shown under the icon.
            val itemsRef = ref(_uA<TypeItem>(TypeItem("商超便利", "商超便利", "🛒"), TypeItem("水果", "水果", "🍎"), TypeItem("生鲜菜场", "生鲜菜场", "🥬"), TypeItem("药店", "药店", "💊"), TypeItem("鲜花绿植", "鲜花绿植", "🌸"), TypeItem("美妆", "美妆", "💄"), TypeItem("宠物", "宠物", "🐱"), TypeItem("酒水", "酒水", "🍷"), TypeItem("母婴", "母婴", "👶"), TypeItem("手机数码", "手机数码", "📱"), TypeItem("百货礼品", "百货礼品", "🎁"), TypeItem("眼镜店", "眼镜店", "👓"), TypeItem("成人用品", "成人用品", "💋")))
            // Stays 0 until mount fills it. The render appends "px", so a height of 24 becomes
            // paddingTop "24px" on the nav bar.
            val statusBarHeight = ref<Number>(0)
            // An empty string means nothing is chosen. While it is empty, confirm returns at once
            // and the button carries the disabled class.
            val selectedType = ref("")
            // True only while updateUserInfo is awaited. It blocks a second submit and switches
            // the button text to 提交中....
            val isLoading = ref(false)
            // Set on mount from whether a stored type exists. It picks the back button or a
            // placeholder, and it picks where a successful confirm goes.
            val isFromLogin = ref(false)
            fun gen_getStatusBarHeight_fn() {
                val systemInfo = getSystemInfoSync()
                // A missing statusBarHeight falls back to 0, so the padding becomes "0px" rather
                // than failing.
                statusBarHeight.value = systemInfo.statusBarHeight ?: 0
            }
            // Function references let the render closure and onMounted call these local functions.
            val getStatusBarHeight = ::gen_getStatusBarHeight_fn
            fun gen_goBack_fn() {
                // Leaves this page. It is bound only to the back button, which renders only when
                // isFromLogin is false.
                navigateBack(null)
            }
            val goBack = ::gen_goBack_fn
            // Only records the choice; nothing is sent until confirm. A later tap replaces the
            // value, so at most one item is ever active.
            fun gen_handleSelectType_fn(item: TypeItem) {
                selectedType.value = item.value
            }
            val handleSelectType = ::gen_handleSelectType_fn
            // The suspend block is wrapped in a UTSPromise so it can serve as an onClick handler.
            // An early return resolves the promise without any request.
            fun gen_handleConfirm_fn(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                        // The disabled class only dims the button to opacity 0.6. This guard is
                        // what actually ignores taps with no selection or with a request still
                        // pending.
                        if (selectedType.value === "" || isLoading.value) {
                            return@w
                        }
                        isLoading.value = true
                        // Only the fourth field carries the chosen type; the other four are passed
                        // as null.
                        val input: UpdateUserInfoInput = UpdateUserInfoInput(null, null, null, selectedType.value, null)
                        val result = await(updateUserInfo(input))
                        // Cleared as soon as the response arrives, before any parsing, so the
                        // button text reverts whether a success or an error toast follows.
                        isLoading.value = false
                        // Default toast text. It is kept when neither the parsed message nor the
                        // error details supply anything.
                        var errorMsg: String = "设置失败"
                        // Success is checked on two levels: first the request result must succeed
                        // and carry data, then the parsed payload must report success with a user.
                        if (result.success && result.data != null) {
                            val parsed: ParsedUpdateUserInfoResult = parseUpdateUserInfoResult(result.data!!)
                            console.log("更新用户类型返回:", parsed)
                            console.log("parsed.success:", parsed.success)
                            console.log("parsed.user:", parsed.user)
                            // A parsed success with a null user counts as failure and falls into
                            // the message toast below.
                            if (parsed.success && parsed.user != null) {
                                val user: UserInfo__1 = parsed.user!!
                                // setUserInfo receives empty strings in place of a null email,
                                // avatar, type or storePhone. The id, phone and nickname are
                                // copied as they are.
                                console.log("user:", user)
                                // Save user info with store phone
                                setUserInfo(UserInfo(id = user.id, phone = user.phone, email = user.email ?: "", nickname = user.nickname, avatar = user.avatar ?: "", type = user.type ?: "", storePhone = user.storePhone ?: ""))
                                // The toast shows first, and the navigation below waits 1000 ms so
                                // the toast is visible before the page changes.
                                showToast(ShowToastOptions(title = "设置成功", icon = "success"))
                                // Coming from login, redirectTo replaces this page with the index
                                // page, so back cannot return here. Otherwise the page steps back
                                // to whichever page opened it.
                                if (isFromLogin.value) {
                                    setTimeout(fun(){
                                        redirectTo(RedirectToOptions(url = "/pages/index/index"))
                                    }, 1000)
                                } else {
                                    setTimeout(fun(){
                                        navigateBack(null)
                                    }, 1000)
                                }
                            } else {
                                // A non-empty server message wins. An empty one keeps 设置失败.
                                errorMsg = if (parsed.message != "") {
                                    parsed.message
                                } else {
                                    errorMsg
                                }
                                showToast(ShowToastOptions(title = errorMsg, icon = "none"))
                            }
                        } else {
                            // For a failed request, the first entry of errors is used if there is
                            // one, then a non-empty errMsg. For example, an empty errors list and
                            // errMsg "" leave the toast at 设置失败.
                            if (result.errors != null && result.errors!!.length > 0) {
                                errorMsg = result.errors!![0].message
                            } else if (result.errMsg != null && result.errMsg != "") {
                                errorMsg = result.errMsg!!
                            }
                            showToast(ShowToastOptions(title = errorMsg, icon = "none"))
                        }
                })
            }
            // Bound to the confirm button's onClick in the render below.
            val handleConfirm = ::gen_handleConfirm_fn
            // Runs after the first render. That first frame therefore uses a status bar height of
            // 0 and isFromLogin false, which shows the back button until this callback updates the
            // refs.
            onMounted(fun(){
                getStatusBarHeight()
                // 📖 获取已保存的用户类型
                val storageType = getUserType()
                // An empty stored type is read as arriving from login. A stored type is
                // preselected, so confirm is enabled at once and success steps back instead of
                // redirecting.
                if (storageType != "") {
                    selectedType.value = storageType
                    isFromLogin.value = false  // 已有类型，不是从登录页进入
                } else {
                    isFromLogin.value = true  // 无类型 = 从登录页进入
                }
            })
            // The render closure reads every ref through unref, so it always draws from the refs'
            // current values.
            return fun(): Any? {
                // The root always gets ui-theme-light. This render never adds ui-theme-dark, so
                // the var(--…) colours resolve to the light values.
                return _cE("view", _uM("class" to _nC(_uA("select-type-page", _uA("ui-theme-light")))), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to unref(statusBarHeight) + "px"))), _uA(
                        if (isTrue(!unref(isFromLogin))) {
                            // Keys 0 and 1 tell the two branches apart. The placeholder's width of
                            // 44 equals the back button's, and the trailing placeholder matches
                            // it, which keeps the title centred either way.
                            _cE("view", _uM("key" to 0, "class" to "back-btn", "onClick" to goBack), _uA(
                                _cE("text", _uM("class" to "back-icon"), "<")
                            ))
                        } else {
                            // Shown when arriving from login, so no back navigation is offered
                            // before a type is confirmed.
                            _cE("view", _uM("key" to 1, "class" to "placeholder"))
                        },
                        _cE("text", _uM("class" to "nav-title"), "选择行业类型"),
                        _cE("view", _uM("class" to "placeholder"))
                    ), 4),
                    _cE("view", _uM("class" to "header-section"), _uA(
                        _cE("text", _uM("class" to "header-title"), "选择您的行业类型"),
                        _cE("text", _uM("class" to "header-desc"), "请选择您所经营的行业，以便我们为您提供更精准的服务")
                    )),
                    _cE("view", _uM("class" to "type-grid"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(unref(itemsRef), fun(item, index, __index, _cached): Any {
                            // Keyed by list index, which holds because the list is fixed. The same
                            // value comparison sets active on the item, the icon circle and the
                            // name, so all three highlight together.
                            return _cE("view", _uM("key" to index, "class" to _nC(_uA("type-item", _uM("active" to (unref(selectedType) == item.value)))), "onClick" to fun(){
                                // Each item gets its own closure, so the tapped TypeItem reaches
                                // handleSelectType.
                                handleSelectType(item)
                            }), _uA(
                                _cE("view", _uM("class" to _nC(_uA("type-icon-wrapper", _uM("active" to (unref(selectedType) == item.value))))), _uA(
                                    _cE("text", _uM("class" to "type-icon"), _tD(item.icon), 1)
                                ), 2),
                                _cE("text", _uM("class" to _nC(_uA("type-name", _uM("active" to (unref(selectedType) == item.value))))), _tD(item.name), 3)
                            ), 10, _uA(
                                "onClick"
                            ))
                        }), 128)
                    )),
                    _cE("view", _uM("class" to "bottom-section"), _uA(
                        _cE("view", _uM("class" to _nC(_uA("confirm-btn", _uM("disabled" to (unref(selectedType) === "" || unref(isLoading))))), "onClick" to handleConfirm), _uA(
                            _cE("text", _uM("class" to "btn-text"), _tD(if (unref(isLoading)) {
                                "提交中..."
                            } else {
                                "确认选择"
                            }), 1)
                        ), 2)
                    ))
                ))
            }
        }
        /**
         * Merges this page's styles0 with GenApp.styles once, on first access, and reuses the
         * result afterwards.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * The getter builds a new map each time it is read; styles calls it only once because of
         * the lazy delegate.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // Each class maps a parent selector to its properties, and .active or .disabled
                // entries add state variants. Items are 30% wide with space-between and wrapping,
                // so thirteen items fill four rows of three and a last row of one at the left. The
                // bottom padding uses the safe-area inset.
                return _uM("ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--bg-tertiary" to "#efefef", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--text-disabled" to "#cccccc", "--border-primary" to "#dddddd", "--border-secondary" to "#eeeeee", "--border-color" to "#e0e0e0", "--accent-primary" to "#0066cc", "--accent-secondary" to "#4d94ff", "--accent-color" to "#007aff", "--error" to "#ff4d4f", "--warning" to "#faad14", "--success" to "#52c41a", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.1)")), "ui-theme-dark" to _pS(_uM("--bg-primary" to "#25282c", "--bg-secondary" to "#29292d", "--bg-tertiary" to "#3c3c3c", "--text-primary" to "#ffffff", "--text-secondary" to "#e0e0e0", "--text-tertiary" to "#b0b0b0", "--text-disabled" to "#666666", "--border-primary" to "#4a4a4a", "--border-secondary" to "#555555", "--border-color" to "#404040", "--accent-primary" to "#4d94ff", "--accent-secondary" to "#6ba4ff", "--accent-color" to "#4a9eff", "--error" to "#ff7875", "--warning" to "#ffc53d", "--success" to "#73d13d", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.3)")), "select-type-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "var(--bg-primary)")), "nav-bar" to _uM(".select-type-page " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "backgroundColor" to "var(--bg-primary)")), "back-btn" to _uM(".select-type-page .nav-bar " to _uM("width" to 44, "height" to 44, "justifyContent" to "center", "alignItems" to "center")), "back-icon" to _uM(".select-type-page .nav-bar " to _uM("fontSize" to 20, "color" to "var(--text-primary)", "fontWeight" to "bold")), "nav-title" to _uM(".select-type-page .nav-bar " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "var(--text-primary)")), "placeholder" to _uM(".select-type-page .nav-bar " to _uM("width" to 44)), "header-section" to _uM(".select-type-page " to _uM("flexDirection" to "column", "alignItems" to "center", "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 30, "paddingLeft" to 20)), "header-title" to _uM(".select-type-page .header-section " to _uM("fontSize" to 24, "fontWeight" to "bold", "color" to "var(--text-primary)", "marginBottom" to 12)), "header-desc" to _uM(".select-type-page .header-section " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)", "textAlign" to "center")), "type-grid" to _uM(".select-type-page " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "row", "flexWrap" to "wrap", "justifyContent" to "space-between", "paddingTop" to 0, "paddingRight" to 20, "paddingBottom" to 0, "paddingLeft" to 20)), "type-item" to _uM(".select-type-page .type-grid " to _uM("width" to "30%", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to 15, "paddingRight" to 10, "paddingBottom" to 15, "paddingLeft" to 10, "marginBottom" to 15, "backgroundColor" to "var(--bg-secondary)", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "borderTopWidth" to 2, "borderRightWidth" to 2, "borderBottomWidth" to 2, "borderLeftWidth" to 2, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(0,0,0,0)", "borderRightColor" to "rgba(0,0,0,0)", "borderBottomColor" to "rgba(0,0,0,0)", "borderLeftColor" to "rgba(0,0,0,0)"), ".select-type-page .type-grid .active" to _uM("borderTopColor" to "var(--accent-primary)", "borderRightColor" to "var(--accent-primary)", "borderBottomColor" to "var(--accent-primary)", "borderLeftColor" to "var(--accent-primary)", "backgroundColor" to "rgba(91,124,238,0.1)")), "type-icon-wrapper" to _uM(".select-type-page .type-grid .type-item " to _uM("width" to 50, "height" to 50, "borderTopLeftRadius" to 25, "borderTopRightRadius" to 25, "borderBottomRightRadius" to 25, "borderBottomLeftRadius" to 25, "backgroundColor" to "var(--bg-tertiary)", "justifyContent" to "center", "alignItems" to "center", "marginBottom" to 10), ".select-type-page .type-grid .type-item .active" to _uM("backgroundColor" to "var(--accent-primary)")), "type-icon" to _uM(".select-type-page .type-grid .type-item " to _uM("fontSize" to 24)), "type-name" to _uM(".select-type-page .type-grid .type-item " to _uM("fontSize" to 13, "color" to "var(--text-secondary)", "textAlign" to "center"), ".select-type-page .type-grid .type-item .active" to _uM("color" to "var(--accent-primary)", "fontWeight" to "bold")), "bottom-section" to _uM(".select-type-page " to _uM("paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to "env(safe-area-inset-bottom)", "paddingLeft" to 20)), "confirm-btn" to _uM(".select-type-page .bottom-section " to _uM("height" to 50, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "var(--accent-primary)", "justifyContent" to "center", "alignItems" to "center"), ".select-type-page .bottom-section .disabled" to _uM("opacity" to 0.6)), "btn-text" to _uM(".select-type-page .bottom-section .confirm-btn " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#ffffff")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")")))
            }
        /**
         * The page declares no props, emits, injections or child components; these maps stay
         * empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * _nP is applied even to an empty prop map, and propsNeedCastKeys below is empty to match.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
