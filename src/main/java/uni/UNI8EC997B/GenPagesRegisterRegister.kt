/*
 * Builds the account registration page. setup keeps the form fields, a password-visibility flag, a
 * loading flag and a resend countdown in refs, and returns a render function that binds the inputs
 * to those refs and the buttons to the handlers. Requesting a code validates the phone number,
 * calls getCode, and on acceptance starts a one-second interval that the code button displays.
 * Registering validates every field, calls createUser, and after success waits 1.5 s before
 * returning to the login page. Failures are reported through the server's message or errorMessage,
 * and unmounting stops any running interval.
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
 * Page subclass that only forwards the instance and renderer name; state and behaviour are built
 * in the companion's setup.
 */
open class GenPagesRegisterRegister : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    companion object {
        // setup runs for each page instance. The refs, the timer id and the handlers below are
        // locals of this closure, so each page has its own state, shared by capture between the
        // handlers and the returned render function.
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (GenPagesRegisterRegister) -> Any? = fun(_: GenPagesRegisterRegister): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesRegisterRegister
            val _cache = __ins.renderCache
            // Form refs start empty and are written only by the inputs' onInput handlers; the
            // handlers read them when a button is tapped.
            val phone = ref("")
            val code = ref("")
            val password = ref("")
            val nickname = ref("")
            val showPassword = ref(false)
            val isLoading = ref(false)
            // Seconds left before another code may be requested; 0 means the code button shows its
            // normal label.
            val countdown = ref<Number>(0)
            // Holds the id returned by setInterval so that both the tick itself and onUnmounted
            // can clear it; null means no interval is running.
            var countdownTimer: Number? = null
            fun gen_togglePassword_fn() {
                showPassword.value = !showPassword.value
            }
            val togglePassword = ::gen_togglePassword_fn
            fun gen_isValidPhone_fn(phone: String): Boolean {
                // Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more.
                // 13812345678 passes; 12812345678 and 1381234567 fail. The anchors stop longer
                // strings from matching.
                val reg = UTSRegExp("^1[3-9]\\d{9}$", "")
                return reg.test(phone)
            }
            val isValidPhone = ::gen_isValidPhone_fn
            fun gen_startCountdown_fn() {
                // From 60, each 1000 ms tick subtracts one, and the tick that finds 0 clears the
                // interval. That makes 61 ticks, with the button reading 60s down to 1s before its
                // label returns.
                countdown.value = 60
                countdownTimer = setInterval(fun(){
                    if (countdown.value > 0) {
                        countdown.value--
                    } else {
                        if (countdownTimer != null) {
                            // Nulling the id after clearing lets onUnmounted see that no interval
                            // is left to stop.
                            clearInterval(countdownTimer!!)
                            countdownTimer = null
                        }
                    }
                }
                , 1000)
            }
            val startCountdown = ::gen_startCountdown_fn
            // Picks the text to show for a failed request: the first GraphQL error, then errMsg,
            // else the given default.
            fun gen_errorMessage_fn(result: GraphQLResult<*>, fallback: String): String {
                if (result.errors != null && result.errors!!.length > 0) {
                    return result.errors!![0].message
                } else if (result.errMsg != null && result.errMsg != "") {
                    // An empty errMsg counts as absent and falls through to the fallback text.
                    return result.errMsg!!
                }
                return fallback
            }
            val errorMessage = ::gen_errorMessage_fn
            fun gen_handleGetCode_fn() {
                // The button stays tappable while counting down, since only its class changes, so
                // this check is what keeps a second request from being sent.
                if (countdown.value > 0) {
                    return
                }
                // The trimmed number is both validated and sent, so " 13812345678 " passes and
                // goes out without the spaces.
                val phoneValue = phone.value.trim()
                if (phoneValue == "") {
                    uni_showToast(ShowToastOptions(icon = "none", title = "请输入手机号"))
                    return
                }
                if (!isValidPhone(phoneValue)) {
                    uni_showToast(ShowToastOptions(icon = "none", title = "请输入正确的手机号"))
                    return
                }
                // There are two levels of success here. result.success with data means the request
                // went through; the success from parseGetCodeResult says whether the server
                // accepted it. Only the inner success starts the countdown.
                getCode(phoneValue).then(fun(result: GraphQLResult<GetCodeResponse>){
                    if (result.success && result.data != null) {
                        val data = parseGetCodeResult(result.data)
                        if (data.success) {
                            uni_showToast(ShowToastOptions(icon = "success", title = "验证码已发送"))
                            startCountdown()
                        } else {
                            // An empty server message falls back to the generic failure text.
                            uni_showToast(ShowToastOptions(icon = "none", title = if (data.message != "") data.message else "获取验证码失败"))
                        }
                    } else {
                        // Reached when the request failed or returned no data; errorMessage
                        // prefers GraphQL errors, then errMsg.
                        uni_showToast(ShowToastOptions(icon = "none", title = errorMessage(result, "获取验证码失败")))
                    }
                }
                )
            }
            val handleGetCode = ::gen_handleGetCode_fn
            // Goes back to the login page that opened this one, or opens it when there is none.
            fun gen_handleToLogin_fn() {
                uni_navigateBack(NavigateBackOptions(fail = fun(_: NavigateBackFail) {
                    // redirectTo replaces the register page instead of stacking a new login page
                    // on it.
                    uni_redirectTo(RedirectToOptions(url = "/pages/login/login", success = null, fail = null, complete = null))
                }))
            }
            val handleToLogin = ::gen_handleToLogin_fn
            fun gen_handleRegister_fn() {
                // Blocks a second submit while createUser is pending. The flag is set just before
                // the call and cleared first thing in its callback, and the button shows the
                // submitting text meanwhile.
                if (isLoading.value) {
                    return
                }
                val phoneValue = phone.value.trim()
                val codeValue = code.value.trim()
                // The password is not trimmed, so leading or trailing spaces count toward its
                // length and are sent as typed.
                val passwordValue = password.value
                // Checks run in form order, and the first failure shows its toast and returns, so
                // one tap reports a single problem.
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
                if (passwordValue == "") {
                    uni_showToast(ShowToastOptions(icon = "none", title = "请输入密码"))
                    return
                }
                // Only the minimum is checked here; the input's maxlength of 20 caps the other
                // end.
                if (passwordValue.length < 6) {
                    uni_showToast(ShowToastOptions(icon = "none", title = "密码至少6位"))
                    return
                }
                // A blank nickname becomes "用户" and the last four digits of the phone number.
                var nicknameValue = nickname.value.trim()
                if (nicknameValue == "") {
                    // The phone has already passed the 11-digit check, so substring(7) takes
                    // indices 7 to 10: 13812345678 gives 用户5678.
                    nicknameValue = "用户" + phoneValue.substring(7)
                }
                isLoading.value = true
                // CreateUserInput receives phone, code, password and nickname in that order, all
                // taken from the checked local copies rather than the refs.
                createUser(CreateUserInput(phoneValue, codeValue, passwordValue, nicknameValue)).then(fun(result: GraphQLResult<CreateUserResponse>){
                    isLoading.value = false
                    if (result.success && result.data != null) {
                        val data = parseCreateUserResult(result.data)
                        if (data.success) {
                            uni_showToast(ShowToastOptions(icon = "success", title = "注册成功"))
                            // The 1500 ms delay leaves the success toast visible before leaving,
                            // which then goes back, or redirects to login when there is no page
                            // behind.
                            setTimeout(fun(){
                                gen_handleToLogin_fn()
                            }
                            , 1500)
                        } else {
                            uni_showToast(ShowToastOptions(icon = "none", title = if (data.message != "") data.message else "注册失败"))
                        }
                    } else {
                        // Request-level failure: no success flag or no data, so errorMessage picks
                        // the text with 注册失败 as the fallback.
                        uni_showToast(ShowToastOptions(icon = "none", title = errorMessage(result, "注册失败")))
                    }
                }
                )
            }
            val handleRegister = ::gen_handleRegister_fn
            // Stops a countdown still running when the page goes away, so the interval does not
            // keep writing to countdown afterwards.
            onUnmounted(fun() {
                if (countdownTimer != null) {
                    clearInterval(countdownTimer!!)
                    countdownTimer = null
                }
            })
            // Called on each render; unref reads the current ref values, so changes to phone,
            // countdown, showPassword or isLoading cause a fresh render.
            return fun(): Any? {
                return _cE("view", _uM("class" to _nC(_uA("register-page", _uA("ui-theme-light")))), _uA(
                    _cE("view", _uM("class" to "header-section"), _uA(
                        _cE("text", _uM("class" to "header-title"), "注册账号")
                    )),
                    _cE("view", _uM("class" to "form-section"), _uA(
                        _cE("view", _uM("class" to "input-group"), _uA(
                            _cE("text", _uM("class" to "input-label"), "手机号"),
                            _cE("view", _uM("class" to "input-wrapper"), _uA(
                                _cE("input", _uM("class" to "input-field phone-input", "type" to "number", "modelValue" to unref(phone), "onInput" to fun(event: UniInputEvent) {
                                    // Each keystroke copies the input's value into the ref.
                                    // Together with modelValue this forms a two-way binding, and
                                    // the trailing array names modelValue as the prop that changes
                                    // between renders.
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
                                _cE("input", _uM("class" to "input-field code-input", "type" to "number", "modelValue" to unref(code), "onInput" to fun(event: UniInputEvent) {
                                    // The code input allows at most 6 characters; handleRegister
                                    // checks only that the code is not blank.
                                    trySetRefValue(code, event.detail.value)
                                }
                                , "placeholder" to "请输入验证码", "placeholder-class" to "input-placeholder", "maxlength" to "6"), null, 40, _uA(
                                    "modelValue"
                                )),
                                _cE("view", _uM("class" to _nC(_uA("code-btn", _uM("disabled" to (unref(countdown) > 0)))), "onClick" to handleGetCode), _uA(
                                    _cE("text", _uM("class" to "code-btn-text"), _tD(if (unref(countdown) > 0) {
                                        // countdown is a Number, so toString(10) formats it in
                                        // base 10 and 45 shows as 45s; the disabled class above is
                                        // added under the same countdown > 0 test.
                                        unref(countdown).toString(10) + "s"
                                    } else {
                                        "获取验证码"
                                    }), 1)
                                ), 2)
                            ))
                        )),
                        _cE("view", _uM("class" to "input-group"), _uA(
                            _cE("text", _uM("class" to "input-label"), "密码"),
                            _cE("view", _uM("class" to "input-wrapper"), _uA(
                                _cE("input", _uM("class" to "input-field password-input", "type" to if (unref(showPassword)) {
                                    "text"
                                } else {
                                    "password"
                                }
                                , "modelValue" to unref(password), "onInput" to fun(event: UniInputEvent) {
                                    // The input type switches between text and password with
                                    // showPassword, which is why type is listed with modelValue as
                                    // a changing prop.
                                    trySetRefValue(password, event.detail.value)
                                }
                                , "placeholder" to "请输入密码（6-20位）", "placeholder-class" to "input-placeholder", "maxlength" to "20"), null, 40, _uA(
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
                            _cE("text", _uM("class" to "input-label"), "昵称"),
                            _cE("view", _uM("class" to "input-wrapper"), _uA(
                                _cE("input", _uM("class" to "input-field nickname-input", "type" to "text", "modelValue" to unref(nickname), "onInput" to fun(event: UniInputEvent) {
                                    // The nickname is optional; a blank value is replaced in
                                    // handleRegister.
                                    trySetRefValue(nickname, event.detail.value)
                                }
                                , "placeholder" to "请输入昵称（选填）", "placeholder-class" to "input-placeholder", "maxlength" to "20"), null, 40, _uA(
                                    "modelValue"
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to _nC(_uA("register-btn", _uM("disabled" to unref(isLoading)))), "onClick" to handleRegister), _uA(
                            _cE("text", _uM("class" to "btn-text"), _tD(if (unref(isLoading)) {
                                "提交中..."
                            } else {
                                "注册"
                            }), 1)
                        ), 2)
                    )),
                    _cE("view", _uM("class" to "login-section"), _uA(
                        _cE("text", _uM("class" to "login-text"), "已有账号?"),
                        _cE("text", _uM("class" to "login-link", "onClick" to handleToLogin), "返回登录")
                    ))
                ))
            }
        }
        // Built once, on first read, from this page's styles0 together with GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // code-btn also has a .disabled rule under input-group, so the disabled class
                // added during a countdown swaps the accent background for --bg-tertiary.
                // register-btn's .disabled rule lowers opacity to 0.6 while isLoading is true.
                // Colours resolve through the ui-theme-light variables on the root view.
                return _uM("ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--bg-tertiary" to "#efefef", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--text-disabled" to "#cccccc", "--accent-primary" to "#0066cc")), "register-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "var(--bg-primary)", "paddingTop" to "env(safe-area-inset-top)", "paddingRight" to 30, "paddingBottom" to 0, "paddingLeft" to 30)), "header-section" to _uM(".register-page " to _uM("marginTop" to 40, "marginBottom" to 30)), "header-title" to _uM(".register-page .header-section " to _uM("fontSize" to 26, "fontWeight" to "bold", "color" to "var(--text-primary)")), "form-section" to _uM(".register-page " to _uM("flexDirection" to "column")), "input-group" to _uM(".register-page .form-section " to _uM("marginBottom" to 20)), "input-label" to _uM(".register-page .form-section .input-group " to _uM("fontSize" to 14, "color" to "var(--text-secondary)", "marginBottom" to 8)), "input-wrapper" to _uM(".register-page .form-section .input-group " to _uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "var(--bg-secondary)", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "height" to 50), ".register-page .form-section .input-group .code-wrapper" to _uM("paddingRight" to 5)), "input-field" to _uM(".register-page .form-section .input-group " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 50, "fontSize" to 16, "color" to "var(--text-primary)")), "input-placeholder" to _uM(".register-page .form-section .input-group " to _uM("color" to "var(--text-disabled)")), "eye-icon" to _uM(".register-page .form-section .input-group " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)", "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10)), "code-btn" to _uM(".register-page .form-section .input-group " to _uM("height" to 36, "paddingTop" to 0, "paddingRight" to 12, "paddingBottom" to 0, "paddingLeft" to 12, "backgroundColor" to "var(--accent-primary)", "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "justifyContent" to "center", "alignItems" to "center"), ".register-page .form-section .input-group .disabled" to _uM("backgroundColor" to "var(--bg-tertiary)")), "code-btn-text" to _uM(".register-page .form-section .input-group .code-btn " to _uM("fontSize" to 14, "color" to "#ffffff")), "register-btn" to _uM(".register-page .form-section " to _uM("height" to 50, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "var(--accent-primary)", "justifyContent" to "center", "alignItems" to "center", "marginTop" to 10), ".register-page .form-section .disabled" to _uM("opacity" to 0.6)), "btn-text" to _uM(".register-page .form-section .register-btn " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#ffffff")), "login-section" to _uM(".register-page " to _uM("flexDirection" to "row", "justifyContent" to "center", "marginTop" to 30)), "login-text" to _uM(".register-page .login-section " to _uM("fontSize" to 14, "color" to "var(--text-secondary)")), "login-link" to _uM(".register-page .login-section " to _uM("fontSize" to 14, "color" to "var(--accent-primary)", "marginLeft" to 5)))
            }
        // The empty maps and props below mean the page declares no props, emits, injections or
        // child components.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
