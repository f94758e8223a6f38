/*
 * Implements a password-reset page: setup keeps the form state in reactive refs, defines the input
 * and click handlers, and returns a render function that builds the form from those refs. The user
 * first asks for a verification code for a checked phone number; on a successful reply a 60-second
 * countdown starts and blocks further requests. The user then submits phone, code and new
 * password. These are checked in a fixed order before the reset request is sent, and success
 * redirects to the login page after 1.5 seconds. The countdown's interval handle is shared by the
 * countdown, its own tick and the unmount hook, and each of them can clear it.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page class whose behaviour and styling all come from its companion's setup and style maps.
 */
open class GenPagesResetPasswordResetPassword : Page {
    /**
     * Passes the component instance and renderer unchanged to Page.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        // Runs once per page instance. Each ref and the timer variable below is captured by the
        // handler closures, so each open page has its own form state. The returned function is the
        // render function.
        var setup: (GenPagesResetPasswordResetPassword) -> Any? = fun(_: GenPagesResetPasswordResetPassword): Any? {
            // The `!!` throws if no current instance exists, so setup must only run while the
            // component is being set up.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesResetPasswordResetPassword
            val _cache = __ins.renderCache
            // These four refs hold the raw input text. Validation trims only phone and code, so
            // passwords keep any spaces the user typed.
            val phone = ref("")
            val code = ref("")
            val newPassword = ref("")
            val confirmPassword = ref("")
            // Each flag switches its password input between the "text" and "password" types and
            // flips the eye-icon label.
            val showPassword = ref(false)
            val showConfirmPassword = ref(false)
            // True only while a reset request is in flight. It blocks a second submit and switches
            // the button label and disabled class.
            val isLoading = ref(false)
            // Seconds left before another code may be requested. Any value above 0 makes
            // handleGetCode return early and shows "Ns" on the button.
            val countdown = ref<Number>(0)
            // A plain variable rather than a ref, so setting it never triggers a re-render. Null
            // means no interval is currently running.
            var countdownTimer: Number? = null
            fun gen_togglePassword_fn() {
                showPassword.value = !showPassword.value
            }
            val togglePassword = ::gen_togglePassword_fn
            fun gen_toggleConfirmPassword_fn() {
                showConfirmPassword.value = !showConfirmPassword.value
            }
            val toggleConfirmPassword = ::gen_toggleConfirmPassword_fn
            fun gen_isValidPhone_fn(phone: String): Boolean {
                // Accepts exactly 11 digits, where the first is 1 and the second is 3 to 9. For
                // example, 13000000000 passes, while 12000000000 and the 10-digit 1300000000 fail.
                val reg = UTSRegExp("^1[3-9]\\d{9}$", "")
                return reg.test(phone)
            }
            val isValidPhone = ::gen_isValidPhone_fn
            // Ticks once per second and stops the interval after reaching zero
            fun gen_startCountdown_fn() {
                // Resets to 60 on every start. The value reaches 0 after 60 ticks, and the 61st
                // tick clears the interval, so it lives about 61 seconds.
                countdown.value = 60
                // The handle is kept in the outer variable so both the tick below and the
                // onUnmounted hook can stop the interval.
                countdownTimer = setInterval(fun(){
                    if (countdown.value > 0) {
                        countdown.value--
                    } else {
                        // Nulling the handle after clearing it lets the unmount hook skip an
                        // interval that has already stopped.
                        if (countdownTimer != null) {
                            clearInterval(countdownTimer!!)
                            countdownTimer = null
                        }
                    }
                }
                , 1000)
            }
            val startCountdown = ::gen_startCountdown_fn
            fun gen_handleGetCode_fn() {
                // The code button is only styled as disabled through a class and still fires
                // clicks, so this check is what actually blocks repeat requests during the
                // countdown.
                if (countdown.value > 0) {
                    return
                }
                // Trimmed so surrounding spaces don't fail the regex. An empty value and a badly
                // formed one get different toasts.
                val phoneValue = phone.value.trim()
                if (phoneValue == "") {
                    uni_showToast(ShowToastOptions(icon = "none", title = "请输入手机号"))
                    return
                }
                if (!isValidPhone(phoneValue)) {
                    uni_showToast(ShowToastOptions(icon = "none", title = "请输入正确的手机号"))
                    return
                }
                // The countdown starts only when the server reports success, so a failed request
                // leaves the button usable right away.
                getCode(phoneValue).then(fun(result: GraphQLResult<GetCodeResponse>){
                    console.log("getCode result:", JSON.stringify(result))
                    // The toast text is picked in this order. The server's own message replaces
                    // the default when the call succeeded but the business result failed.
                    // Otherwise the first GraphQL error wins over errMsg. For example, with no
                    // errors and errMsg "timeout", the toast reads "timeout".
                    var message = "获取验证码失败"
                    if (result.success && result.data != null) {
                        val data = parseGetCodeResult(result.data)
                        if (data.success) {
                            uni_showToast(ShowToastOptions(icon = "success", title = "验证码已发送"))
                            startCountdown()
                        } else {
                            if (data.message != "") {
                                message = data.message
                            }
                            uni_showToast(ShowToastOptions(icon = "none", title = message))
                        }
                    } else {
                        // Only the first error's message is shown. errMsg is used only when there
                        // are no errors, and only if it is non-empty.
                        if (result.errors != null && result.errors!!.length > 0) {
                            message = result.errors!![0].message
                        } else if (result.errMsg != null && result.errMsg != "") {
                            message = result.errMsg!!
                        }
                        console.log("获取验证码错误:", message)
                        uni_showToast(ShowToastOptions(icon = "none", title = message))
                    }
                }
                )
            }
            val handleGetCode = ::gen_handleGetCode_fn
            fun gen_handleReset_fn() {
                // Ignores taps while a submit is pending, so one form cannot send two reset
                // requests at once.
                if (isLoading.value) {
                    return
                }
                // Checks run in a fixed order, and the first failure shows its toast and returns,
                // so the user sees exactly one message per tap. Phone and code are trimmed here,
                // but the passwords are used exactly as entered.
                val phoneValue = phone.value.trim()
                val codeValue = code.value.trim()
                val passwordValue = newPassword.value
                val confirmValue = confirmPassword.value
                if (phoneValue == "") {
                    uni_showToast(ShowToastOptions(icon = "none", title = "请输入手机号"))
                    return
                }
                if (!isValidPhone(phoneValue)) {
                    uni_showToast(ShowToastOptions(icon = "none", title = "请输入正确的手机号"))
                    return
                }
                if (codeValue == "") {
                    uni_showToast(ShowToastOptions(icon = "none", title = "请输入验证码"))
                    return
                }
                // The code is checked only for length. "123" is rejected and "1234" passes, while
                // the input's maxlength caps it at 6 characters.
                if (codeValue.length < 4) {
                    uni_showToast(ShowToastOptions(icon = "none", title = "验证码格式不正确"))
                    return
                }
                if (passwordValue == "") {
                    uni_showToast(ShowToastOptions(icon = "none", title = "请输入新密码"))
                    return
                }
                // Only the 6-character minimum is checked here. The 20-character upper limit comes
                // solely from the input's maxlength.
                if (passwordValue.length < 6) {
                    uni_showToast(ShowToastOptions(icon = "none", title = "密码至少6位"))
                    return
                }
                if (confirmValue == "") {
                    uni_showToast(ShowToastOptions(icon = "none", title = "请确认新密码"))
                    return
                }
                // Compares the untrimmed strings, so "abc123" and "abc123 " count as different.
                if (newPassword.value != confirmPassword.value) {
                    console.log("密码不一致")
                    uni_showToast(ShowToastOptions(icon = "none", title = "两次密码不一致"))
                    return
                }
                // Set just before the request and cleared first thing in the callback, so every
                // reply, success or failure, re-enables the button.
                isLoading.value = true
                resetPasswordWithCode(ResetPasswordWithCodeInput(phoneValue, codeValue, passwordValue)).then(fun(result: GraphQLResult<ResetPasswordWithCodeResponse>){
                    isLoading.value = false
                    console.log("resetPasswordWithCode result:", JSON.stringify(result))
                    var message = "重置密码失败"
                    // Uses the same message-selection order as the get-code callback, with its own
                    // default text.
                    if (result.success && result.data != null) {
                        val data = parseResetPasswordResult(result.data)
                        if (data.success) {
                            uni_showToast(ShowToastOptions(icon = "success", title = "密码重置成功"))
                            // The 1.5-second delay leaves the success toast visible before the
                            // redirect. redirectTo replaces this page, so going back from login
                            // does not return here.
                            setTimeout(fun(){
                                uni_redirectTo(RedirectToOptions(url = "/pages/login/login", success = null, fail = null, complete = null))
                            }
                            , 1500)
                        } else {
                            if (data.message != "") {
                                message = data.message
                            }
                            uni_showToast(ShowToastOptions(icon = "none", title = message))
                        }
                    } else {
                        if (result.errors != null && result.errors!!.length > 0) {
                            message = result.errors!![0].message
                        } else if (result.errMsg != null && result.errMsg != "") {
                            message = result.errMsg!!
                        }
                        console.log("重置密码错误:", message)
                        uni_showToast(ShowToastOptions(icon = "none", title = message))
                    }
                }
                )
            }
            val handleReset = ::gen_handleReset_fn
            // Falls back to the login page when there is nothing to go back to
            fun gen_handleBack_fn() {
                // Any navigateBack failure, not just an empty page stack, leads to the redirect.
                // The failure details are ignored.
                uni_navigateBack(NavigateBackOptions(fail = fun(_: NavigateBackFail) {
                    uni_redirectTo(RedirectToOptions(url = "/pages/login/login", success = null, fail = null, complete = null))
                }))
            }
            val handleBack = ::gen_handleBack_fn
            // Redirects unconditionally, unlike handleBack, which first tries to go back.
            fun gen_handleToLogin_fn() {
                uni_redirectTo(RedirectToOptions(url = "/pages/login/login", success = null, fail = null, complete = null))
            }
            val handleToLogin = ::gen_handleToLogin_fn
            // Stops a countdown still running when the page is torn down, so ticks don't keep
            // updating a ref of a page that no longer exists.
            onUnmounted(fun() {
                if (countdownTimer != null) {
                    clearInterval(countdownTimer!!)
                    countdownTimer = null
                }
            })
            // The framework re-runs this function when a ref it reads changes. Refs are read
            // through unref, so the countdown label, button classes and input types stay in step
            // with the state.
            return fun(): Any? {
                // The root always carries the ui-theme-light class, so the light-theme custom
                // properties in styles0 apply to this page.
                return _cE("view", _uM("class" to _nC(_uA("reset-page", _uA("ui-theme-light")))), _uA(
                    _cE("view", _uM("class" to "reset-container"), _uA(
                        _cE("view", _uM("class" to "form-section"), _uA(
                            _cE("view", _uM("class" to "input-group"), _uA(
                                _cE("text", _uM("class" to "input-label"), "手机号"),
                                _cE("view", _uM("class" to "input-wrapper"), _uA(
                                    _cE("input", _uM("class" to "input-field", "type" to "number", "modelValue" to unref(phone), "onInput" to fun(event: UniInputEvent) {
                                        // Writes the typed value back into its ref, which together
                                        // with modelValue forms a two-way binding. The maxlength
                                        // of 11 matches the regex's required length.
                                        trySetRefValue(phone, event.detail.value)
                                    }
                                    , "placeholder" to "请输入手机号", "placeholder-class" to "input-placeholder", "maxlength" to "11"), null, 40, _uA(
                                        "modelValue"
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "input-group"), _uA(
                                _cE("text", _uM("class" to "input-label"), "验证码"),
                                _cE("view", _uM("class" to "input-wrapper code-wrapper"), _uA(
                                    _cE("input", _uM("class" to "input-field", "type" to "number", "modelValue" to unref(code), "onInput" to fun(event: UniInputEvent) {
                                        // Same two-way binding for the code. The maxlength of 6 is
                                        // the only upper bound on the code's length.
                                        trySetRefValue(code, event.detail.value)
                                    }
                                    , "placeholder" to "请输入验证码", "placeholder-class" to "input-placeholder", "maxlength" to "6"), null, 40, _uA(
                                        "modelValue"
                                    )),
                                    _cE("view", _uM("class" to _nC(_uA("code-btn", _uM("disabled" to (unref(countdown) > 0)))), "onClick" to handleGetCode), _uA(
                                        _cE("text", _uM("class" to "code-btn-text"), _tD(if (unref(countdown) > 0) {
                                            // Shows the remaining seconds in base 10. For example,
                                            // a countdown of 42 renders as "42s", and at 0 the
                                            // label returns to the request text.
                                            unref(countdown).toString(10) + "s"
                                        } else {
                                            "获取验证码"
                                        }), 1)
                                    ), 2)
                                ))
                            )),
                            _cE("view", _uM("class" to "input-group"), _uA(
                                _cE("text", _uM("class" to "input-label"), "新密码"),
                                _cE("view", _uM("class" to "input-wrapper"), _uA(
                                    _cE("input", _uM("class" to "input-field", "type" to if (unref(showPassword)) {
                                        "text"
                                    } else {
                                        "password"
                                    }
                                    , "modelValue" to unref(newPassword), "onInput" to fun(event: UniInputEvent) {
                                        // Same two-way binding. Only the type attribute is
                                        // switched by showPassword, so the typed text survives
                                        // toggling between hidden and shown.
                                        trySetRefValue(newPassword, event.detail.value)
                                    }
                                    , "placeholder" to "请输入新密码（6-20位）", "placeholder-class" to "input-placeholder", "maxlength" to "20"), null, 40, _uA(
                                        "type",
                                        "modelValue"
                                    )),
                                    _cE("text", _uM("class" to "eye-icon", "onClick" to togglePassword), _tD(if (unref(showPassword)) {
                                        "隐"
                                    } else {
                                        "显"
                                    }), 1)
                                ))
                            )),
                            _cE("view", _uM("class" to "input-group"), _uA(
                                _cE("text", _uM("class" to "input-label"), "确认新密码"),
                                _cE("view", _uM("class" to "input-wrapper"), _uA(
                                    _cE("input", _uM("class" to "input-field", "type" to if (unref(showConfirmPassword)) {
                                        "text"
                                    } else {
                                        "password"
                                    }
                                    , "modelValue" to unref(confirmPassword), "onInput" to fun(event: UniInputEvent) {
                                        // Same binding for the confirmation field. handleReset
                                        // compares it to newPassword only on submit, not while
                                        // typing.
                                        trySetRefValue(confirmPassword, event.detail.value)
                                    }
                                    , "placeholder" to "请再次输入新密码", "placeholder-class" to "input-placeholder", "maxlength" to "20"), null, 40, _uA(
                                        "type",
                                        "modelValue"
                                    )),
                                    _cE("text", _uM("class" to "eye-icon", "onClick" to toggleConfirmPassword), _tD(if (unref(showConfirmPassword)) {
                                        "隐"
                                    } else {
                                        "显"
                                    }), 1)
                                ))
                            )),
                            _cE("view", _uM("class" to _nC(_uA("reset-btn", _uM("disabled" to unref(isLoading)))), "onClick" to handleReset), _uA(
                                _cE("text", _uM("class" to "btn-text"), _tD(if (unref(isLoading)) {
                                    "提交中..."
                                } else {
                                    "重置密码"
                                }), 1)
                            ), 2)
                        )),
                        _cE("view", _uM("class" to "login-section"), _uA(
                            _cE("text", _uM("class" to "login-text"), "想起密码了?"),
                            _cE("text", _uM("class" to "login-link", "onClick" to handleToLogin), "返回登录")
                        ))
                    ))
                ))
            }
        }
        // Computed on first access and then reused. It merges this page's styles0 with the
        // app-wide GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        // The getter builds a fresh map on every access, but styles reads it only once because
        // styles is lazy.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are class names, and each maps to the ancestor selectors it applies under.
                // The disabled entries under code-btn and reset-btn style the class that the
                // countdown and isLoading toggle in the render function. Both theme blocks define
                // the same set of custom properties.
                return _uM("ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--bg-tertiary" to "#efefef", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--text-disabled" to "#cccccc", "--border-primary" to "#dddddd", "--border-secondary" to "#eeeeee", "--border-color" to "#e0e0e0", "--accent-primary" to "#0066cc", "--accent-secondary" to "#4d94ff", "--accent-color" to "#007aff", "--error" to "#ff4d4f", "--warning" to "#faad14", "--success" to "#52c41a", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.1)")), "ui-theme-dark" to _pS(_uM("--bg-primary" to "#25282c", "--bg-secondary" to "#29292d", "--bg-tertiary" to "#3c3c3c", "--text-primary" to "#ffffff", "--text-secondary" to "#e0e0e0", "--text-tertiary" to "#b0b0b0", "--text-disabled" to "#666666", "--border-primary" to "#4a4a4a", "--border-secondary" to "#555555", "--border-color" to "#404040", "--accent-primary" to "#4d94ff", "--accent-secondary" to "#6ba4ff", "--accent-color" to "#4a9eff", "--error" to "#ff7875", "--warning" to "#ffc53d", "--success" to "#73d13d", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.3)")), "reset-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "var(--bg-primary)", "paddingTop" to "env(safe-area-inset-top)", "paddingRight" to 30, "paddingBottom" to 0, "paddingLeft" to 30)), "reset-container" to _uM(".reset-page " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "header" to _uM(".reset-page " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 15, "paddingRight" to 0, "paddingBottom" to 15, "paddingLeft" to 0, "marginBottom" to 20)), "back-btn" to _uM(".reset-page .header " to _uM("width" to 40, "height" to 40, "justifyContent" to "center", "alignItems" to "center")), "back-icon" to _uM(".reset-page .header " to _uM("fontSize" to 20, "color" to "var(--text-primary)")), "header-title" to _uM(".reset-page .header " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "var(--text-primary)")), "placeholder" to _uM(".reset-page .header " to _uM("width" to 40)), "form-section" to _uM(".reset-page " to _uM("flexDirection" to "column")), "input-group" to _uM(".reset-page .form-section " to _uM("marginBottom" to 20)), "input-label" to _uM(".reset-page .form-section .input-group " to _uM("fontSize" to 14, "color" to "var(--text-secondary)", "marginBottom" to 8)), "input-wrapper" to _uM(".reset-page .form-section .input-group " to _uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "var(--bg-secondary)", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "height" to 50, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "var(--border-secondary)", "borderRightColor" to "var(--border-secondary)", "borderBottomColor" to "var(--border-secondary)", "borderLeftColor" to "var(--border-secondary)"), ".reset-page .form-section .input-group .code-wrapper" to _uM("paddingRight" to 5)), "input-field" to _uM(".reset-page .form-section .input-group " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 50, "fontSize" to 16, "color" to "var(--text-primary)")), "input-placeholder" to _uM(".reset-page .form-section .input-group " to _uM("color" to "var(--text-disabled)")), "eye-icon" to _uM(".reset-page .form-section .input-group " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)", "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10)), "code-btn" to _uM(".reset-page .form-section .input-group " to _uM("height" to 36, "paddingTop" to 0, "paddingRight" to 12, "paddingBottom" to 0, "paddingLeft" to 12, "backgroundColor" to "var(--accent-primary)", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "justifyContent" to "center", "alignItems" to "center"), ".reset-page .form-section .input-group .disabled" to _uM("backgroundColor" to "var(--bg-tertiary)")), "code-btn-text" to _uM(".reset-page .form-section .input-group .code-btn " to _uM("fontSize" to 14, "color" to "#ffffff"), ".reset-page .form-section .input-group .code-btn.disabled " to _uM("color" to "var(--text-tertiary)")), "reset-btn" to _uM(".reset-page .form-section " to _uM("height" to 50, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "var(--accent-primary)", "justifyContent" to "center", "alignItems" to "center", "marginTop" to 10), ".reset-page .form-section .disabled" to _uM("opacity" to 0.6)), "btn-text" to _uM(".reset-page .form-section .reset-btn " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#ffffff")), "login-section" to _uM(".reset-page " to _uM("flexDirection" to "row", "justifyContent" to "center", "marginTop" to 30)), "login-text" to _uM(".reset-page .login-section " to _uM("fontSize" to 14, "color" to "var(--text-secondary)")), "login-link" to _uM(".reset-page .login-section " to _uM("fontSize" to 14, "color" to "var(--accent-primary)", "marginLeft" to 5)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")")))
            }
        // The page declares no props, emits, injections or child components, and attributes passed
        // to it fall through to its root.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
