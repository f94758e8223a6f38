/*
 * Builds the store configuration page, which shows the signed-in user's store phone and has an
 * input and save button for replacing it. The setup function creates the reactive state: a
 * computed entry derived from userInfoRef, the input text in phone, and the isLoading flag. It
 * returns a render function that reads that state each time it builds the view. Tapping the button
 * runs handleSave, which validates the trimmed input and sends it through updateUserInfo. On
 * success it passes the returned user to setUserInfo and clears the input; on any failure it shows
 * the most specific error message it has.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page's behaviour lives in the companion: setup returns the render function. Apart from
 * styles, the other companion settings are empty maps or arrays.
 */
open class GenPagesStoreConfigStoreConfig : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        var setup: (__props: GenPagesStoreConfigStoreConfig) -> Any? = fun(__props: GenPagesStoreConfigStoreConfig): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesStoreConfigStoreConfig
            val _cache = __ins.renderCache
            // The current entry, read from the signed-in user's info; an unset phone is "".
            val storeConfig = computed(fun(): StoreConfig {
                val user = userInfoRef.value
                return StoreConfig(phone = user?.storePhone ?: "", phoneLabel = "门店电话", type = user?.type ?: "")
            })
            // Text bound to the input, kept apart from storeConfig so the displayed current phone
            // does not change while the user types.
            val phone = ref("")
            // Blocks a second submit while a request is in flight. It also switches the button to
            // its disabled class and its busy label.
            val isLoading = ref(false)
            fun gen_isValidPhone_fn(phone: String): Boolean {
                // Accepts exactly 11 digits whose first digit is 1 and whose second is 3 to 9. For
                // example, "13812345678" passes, "12812345678" fails on the second digit, and
                // "1381234567" fails because it has only 10 digits.
                val reg = UTSRegExp("^1[3-9]\\d{9}$", "")
                return reg.test(phone)
            }
            val isValidPhone = ::gen_isValidPhone_fn
            fun gen_handleSave_fn(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                        // Returns at once if a save is already running, so repeated taps send only
                        // one request.
                        if (isLoading.value) {
                            return@w
                        }
                        // Trimmed so that input made only of spaces counts as empty, and
                        // surrounding spaces are never sent or validated.
                        val phoneValue = phone.value.trim()
                        if (phoneValue == "") {
                            showToast(ShowToastOptions(title = "请输入门店电话", icon = "none"))
                            return@w
                        }
                        if (!isValidPhone(phoneValue)) {
                            showToast(ShowToastOptions(title = "请输入正确的手机号", icon = "none"))
                            return@w
                        }
                        // Set only after both checks pass, so rejected input never leaves the
                        // button in its busy state.
                        isLoading.value = true
                        // Only the fifth argument, the store phone, is filled.
                        val result = await(updateUserInfo(UpdateUserInfoInput(null, null, null, null, phoneValue)))
                        // Cleared before the result is inspected, so the button is re-enabled on
                        // both the success and the failure paths.
                        isLoading.value = false
                        // Default toast text, replaced below by a more specific message whenever
                        // one is available.
                        var errorMsg: String = "保存失败"
                        // A request that succeeded and returned data still has to be parsed. The
                        // parsed result carries its own success flag and user, and both must be
                        // present to count as saved.
                        if (result.success && result.data != null) {
                            val parsed: ParsedUpdateUserInfoResult = parseUpdateUserInfoResult(result.data)
                            console.log("更新门店电话返回:", parsed)
                            if (parsed.success && parsed.user != null) {
                                setUserInfo(toUserInfo(parsed.user!!))
                                // Only the input is cleared here. The displayed value comes from
                                // storeConfig, not from this field.
                                phone.value = ""
                                showToast(ShowToastOptions(title = "保存成功", icon = "success"))
                            } else {
                                if (parsed.message != "") {
                                    errorMsg = parsed.message
                                }
                                showToast(ShowToastOptions(title = errorMsg, icon = "none"))
                            }
                        } else {
                            // Order of failure messages: the first entry of errors when that array
                            // is non-empty, otherwise errMsg when it is non-empty, otherwise the
                            // default. For example, an empty errors array with errMsg "timeout"
                            // produces a toast reading "timeout".
                            if (result.errors != null && result.errors!!.length > 0) {
                                errorMsg = result.errors!![0].message
                            } else if (result.errMsg != null && result.errMsg != "") {
                                errorMsg = result.errMsg!!
                            }
                            showToast(ShowToastOptions(title = errorMsg, icon = "none"))
                        }
                })
            }
            val handleSave = ::gen_handleSave_fn
            return fun(): Any? {
                return _cE("view", _uM("class" to _nC(_uA("store-config-page", _uA("ui-theme-light")))), _uA(
                    _cE("text", _uM("class" to "page-title"), "门店配置"),
                    _cE("view", _uM("class" to "info-item"), _uA(
                        _cE("text", _uM("class" to "info-label"), _tD(unref(storeConfig).phoneLabel), 1),
                        _cE("text", _uM("class" to "info-value"), _tD(if (unref(storeConfig).phone != "") {
                            unref(storeConfig).phone
                        } else {
                            "未设置"
                        }), 1)
                    )),
                    _cE("text", _uM("class" to "input-label"), "新的门店电话"),
                    _cE("input", _uM("class" to "input-field", "type" to "number", "modelValue" to unref(phone), "onInput" to fun(event: UniInputEvent) {
                        trySetRefValue(phone, event.detail.value)
                    }
                    , "placeholder" to "请输入门店电话", "maxlength" to "11"), null, 40, _uA(
                        "modelValue"
                    )),
                    _cE("view", _uM("class" to _nC(_uA("save-btn", _uM("disabled" to unref(isLoading)))), "onClick" to handleSave), _uA(
                        _cE("text", _uM("class" to "btn-text"), _tD(if (unref(isLoading)) {
                            "保存中..."
                        } else {
                            "保存"
                        }), 1)
                    ), 2)
                ))
            }
        }
        /**
         * Computed lazily from styles0 and GenApp.styles on first access, and the same map is
         * reused on every later read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * This is a getter, so every read builds a new map. The disabled rule under save-btn
         * lowers the button's opacity to 0.6 while isLoading is true.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--accent-primary" to "#0066cc")),
                    "store-config-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "var(--bg-primary)", "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)),
                    "page-title" to _uM(".store-config-page " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "var(--text-primary)", "textAlign" to "center", "marginBottom" to 20)),
                    "info-item" to _uM(".store-config-page " to _uM("flexDirection" to "row", "justifyContent" to "space-between", "paddingTop" to 15, "paddingBottom" to 15)),
                    "info-label" to _uM(".store-config-page .info-item " to _uM("fontSize" to 15, "color" to "var(--text-secondary)")),
                    "info-value" to _uM(".store-config-page .info-item " to _uM("fontSize" to 15, "color" to "var(--text-primary)")),
                    "input-label" to _uM(".store-config-page " to _uM("fontSize" to 14, "color" to "var(--text-secondary)", "marginTop" to 15, "marginBottom" to 8)),
                    "input-field" to _uM(".store-config-page " to _uM("height" to 50, "fontSize" to 16, "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "backgroundColor" to "var(--bg-secondary)", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)),
                    "save-btn" to _uM(".store-config-page " to _uM("height" to 50, "marginTop" to 30, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "var(--accent-primary)", "justifyContent" to "center", "alignItems" to "center"), ".store-config-page .disabled" to _uM("opacity" to 0.6)),
                    "btn-text" to _uM(".store-config-page .save-btn " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#ffffff"))
                )
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
