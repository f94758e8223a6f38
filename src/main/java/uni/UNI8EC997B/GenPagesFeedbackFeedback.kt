/*
 * Runs the feedback form: a type picked from three chips, a content text area and an optional
 * contact field, all held in refs that the render function reads. Submitting validates the refs,
 * builds a CreateFeedbackInput with the device's OS name and the app version, awaits
 * createFeedback and reads the reply with parseCreateFeedbackResult. On success it shows a toast
 * and goes back a page; otherwise it shows the most specific error text it can find. isLoading
 * blocks a second submit while one is in flight, and it also switches the button's label and
 * dimmed style.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.getAppBaseInfo
import io.dcloud.uniapp.extapi.getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.trySetRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page component; all of its behaviour lives in the setup function of the companion object.
 */
open class GenPagesFeedbackFeedback : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. It creates the refs and handlers and returns the render
         * function that captures them.
         */
        var setup: (__props: GenPagesFeedbackFeedback) -> Any? = fun(__props: GenPagesFeedbackFeedback): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesFeedbackFeedback
            val _cache = __ins.renderCache
            // The feedback types offered; one must be chosen before submitting.
            val typeList = ref(_uA<String>("功能建议", "问题反馈", "其他"))
            // Empty means no type has been chosen yet; handleSubmit refuses to send until a chip
            // is tapped.
            val selectedType = ref("")
            val content = ref("")
            val contact = ref("")
            val isLoading = ref(false)
            // Tapping the chip that is already chosen keeps it chosen; there is no way back to no
            // selection.
            fun gen_handleSelectType_fn(type: String) {
                selectedType.value = type
            }
            val handleSelectType = ::gen_handleSelectType_fn
            fun gen_handleSubmit_fn(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                        // Guards against re-entry: taps made while a submit is waiting return at
                        // once without a toast.
                        if (isLoading.value) {
                            return@w
                        }
                        if (selectedType.value == "") {
                            showToast(ShowToastOptions(title = "请选择反馈类型", icon = "none"))
                            return@w
                        }
                        // Content is trimmed, so text made only of spaces counts as empty, and the
                        // trimmed text is what gets sent.
                        val contentValue = content.value.trim()
                        if (contentValue == "") {
                            showToast(ShowToastOptions(title = "请输入反馈内容", icon = "none"))
                            return@w
                        }
                        // Contact is trimmed too, and a blank value is sent as null rather than as
                        // an empty string.
                        val contactValue = contact.value.trim()
                        // Platform and app version come from the host.
                        val info = getAppBaseInfo(null)
                        // osName is read from the system info map and cast, so a missing key gives
                        // a null platform.
                        val platform = getSystemInfoSync().get("osName") as String?
                        isLoading.value = true
                        // isLoading is set only after every check has passed, so a rejected form
                        // leaves the button usable. images is always null from this page.
                        val input = CreateFeedbackInput(type = selectedType.value, content = contentValue, contact = if (contactValue == "") {
                            null
                        } else {
                            contactValue
                        }, images = null, platform = platform, version = info.appVersion)
                        val result = await(createFeedback(input))
                        // Cleared before the reply is examined, so both outcomes re-enable the
                        // button.
                        isLoading.value = false
                        // Fallback order for the error toast: the parsed message, else the first
                        // GraphQL error, else errMsg, else this default.
                        var errorMsg: String = "提交失败"
                        // This means the transport and GraphQL layer succeeded; whether the server
                        // accepted the feedback is the separate code check in parsed.success.
                        if (result.success && result.data != null) {
                            val parsed = parseCreateFeedbackResult(result.data)
                            console.log("提交反馈返回:", parsed)
                            if (parsed.success) {
                                showToast(ShowToastOptions(title = "提交成功", icon = "success"))
                                // Leaves the page right after the success toast; nothing on this
                                // page is reset first.
                                navigateBack(null)
                            } else {
                                if (parsed.message != "") {
                                    errorMsg = parsed.message
                                }
                                showToast(ShowToastOptions(title = errorMsg, icon = "none"))
                            }
                        } else {
                            // Reached when the request itself failed or returned no data, so the
                            // parsed message is not available.
                            if (result.errors != null && result.errors!!.length > 0) {
                                errorMsg = result.errors!![0].message
                            } else if (result.errMsg != null && result.errMsg != "") {
                                errorMsg = result.errMsg!!
                            }
                            showToast(ShowToastOptions(title = errorMsg, icon = "none"))
                        }
                })
            }
            val handleSubmit = ::gen_handleSubmit_fn
            // The render function is re-run whenever a ref it reads changes.
            return fun(): Any? {
                return _cE("view", _uM("class" to _nC(_uA("feedback-page", _uA("ui-theme-light")))), _uA(
                    _cE("text", _uM("class" to "section-label"), "反馈类型"),
                    _cE("view", _uM("class" to "type-row"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(unref(typeList), fun(item, index, __index, _cached): Any {
                            // The chip whose text equals selectedType gets the active class, which
                            // the styles colour with the accent colour.
                            return _cE("view", _uM("key" to index, "class" to _nC(_uA("type-item", _uM("active" to (unref(selectedType) == item)))), "onClick" to fun(){
                                handleSelectType(item)
                            }), _uA(
                                _cE("text", _uM("class" to "type-name"), _tD(item), 1)
                            ), 10, _uA(
                                "onClick"
                            ))
                        }), 128)
                    )),
                    _cE("text", _uM("class" to "section-label"), "反馈内容"),
                    _cE("textarea", _uM("class" to "content-input", "modelValue" to unref(content), "onInput" to fun(event: UniInputEvent) {
                        // Copies each keystroke into content; maxlength caps it at 500 characters.
                        trySetRefValue(content, event.detail.value)
                    }
                    , "placeholder" to "请描述您遇到的问题或建议", "maxlength" to "500"), null, 40, _uA(
                        "modelValue"
                    )),
                    _cE("text", _uM("class" to "section-label"), "联系方式（选填）"),
                    _cE("input", _uM("class" to "contact-input", "modelValue" to unref(contact), "onInput" to fun(event: UniInputEvent) {
                        // Copies each keystroke into contact; maxlength caps it at 50 characters.
                        trySetRefValue(contact, event.detail.value)
                    }
                    , "placeholder" to "手机号或邮箱", "maxlength" to "50"), null, 40, _uA(
                        "modelValue"
                    )),
                    _cE("view", _uM("class" to _nC(_uA("submit-btn", _uM("disabled" to unref(isLoading)))), "onClick" to handleSubmit), _uA(
                        _cE("text", _uM("class" to "btn-text"), _tD(if (unref(isLoading)) {
                            "提交中..."
                        } else {
                            "提交"
                        }), 1)
                    ), 2)
                ))
            }
        }
        /**
         * Built once, on first use, by merging the page's own rules with the app-wide GenApp
         * styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * A getter, so each read builds a fresh map; styles reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--accent-primary" to "#0066cc")),
                    "feedback-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "var(--bg-primary)", "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)),
                    "section-label" to _uM(".feedback-page " to _uM("fontSize" to 14, "color" to "var(--text-secondary)", "marginTop" to 15, "marginBottom" to 8)),
                    "type-row" to _uM(".feedback-page " to _uM("flexDirection" to "row", "flexWrap" to "wrap")),
                    "type-item" to _uM(".feedback-page .type-row " to _uM("paddingTop" to 8, "paddingRight" to 16, "paddingBottom" to 8, "paddingLeft" to 16, "marginRight" to 10, "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "backgroundColor" to "var(--bg-secondary)"), ".feedback-page .type-row .active" to _uM("backgroundColor" to "var(--accent-primary)")),
                    "type-name" to _uM(".feedback-page .type-row .type-item " to _uM("fontSize" to 14, "color" to "var(--text-primary)"), ".feedback-page .type-row .type-item.active " to _uM("color" to "#ffffff")),
                    "content-input" to _uM(".feedback-page " to _uM("height" to 150, "fontSize" to 15, "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "backgroundColor" to "var(--bg-secondary)", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8)),
                    "contact-input" to _uM(".feedback-page " to _uM("height" to 44, "fontSize" to 15, "paddingTop" to 0, "paddingRight" to 10, "paddingBottom" to 0, "paddingLeft" to 10, "backgroundColor" to "var(--bg-secondary)", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8)),
                    "submit-btn" to _uM(".feedback-page " to _uM("height" to 50, "marginTop" to 30, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "var(--accent-primary)", "justifyContent" to "center", "alignItems" to "center"), ".feedback-page .disabled" to _uM("opacity" to 0.6)),
                    "btn-text" to _uM(".feedback-page .submit-btn " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#ffffff"))
                )
            }
        /**
         * No props, injections, emits or child components are declared for this page.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
