/*
 * Runs the sign-in page, which offers two ways into the app: an account and password form, and
 * one-click sign-in with the device's phone number through the host's UniverifyManager. setup
 * builds the page's refs, wraps each handler in a callback object, and wires those objects to the
 * template and to each other. On load it restores remembered credentials and shows the privacy
 * dialog until consent is stored; agreeing runs preLogin, whose success starts handleQuickLogin.
 * Both sign-in paths end in loginSucceeded, which stores the token and user, then redirects after
 * a one-second timer that onUnmounted cancels if the page goes away first.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.exit as uni_exit
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getUniverifyManager as uni_getUniverifyManager
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniVerify.LoginFail
import uts.sdk.modules.DCloudUniVerify.LoginOptions
import uts.sdk.modules.DCloudUniVerify.LoginSuccess
import uts.sdk.modules.DCloudUniVerify.PreLoginFail
import uts.sdk.modules.DCloudUniVerify.PreLoginOptions
import uts.sdk.modules.DCloudUniVerify.PreLoginSuccess
import uts.sdk.modules.DCloudUniVerify.UniverifyManager

/**
 * Page component. Its state and handlers are built in the companion's setup, and the handler
 * bodies are the companion functions below.
 */
open class GenPagesLoginLogin : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
    companion object {
        // Runs once per page instance and returns the render function; every ref is created here
        // and captured by the callback objects.
        var setup: (GenPagesLoginLogin) -> Any? = fun(_: GenPagesLoginLogin): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesLoginLogin
            val _cache = __ins.renderCache
            // Shared by handleLogin and handleQuickLogin, so while either sign-in is waiting the
            // other returns at once; it also dims the login button.
            val isLoading = ref(false)
            // Tested only by handleLogin, which refuses to send a request until it is true.
            val agreeTerms = ref(false)
            val username = ref("")
            val password = ref("")
            // Decides whether a successful password login stores or clears the saved credentials;
            // loadSavedCredentials sets it to true from storage.
            val rememberMe = ref(false)
            val showPassword = ref(false)
            // Drives the visible prop of the privacy dialog; onLoad decides its first value.
            val showPrivacyDialog = ref(false)
            // Filled on first need by handlePrivacyAgree or preLogin, both of which check it for
            // null first.
            val uniVerifyManager = ref<UniverifyManager?>(null)
            // Set to true or false from the outcome of preLogin.
            val preLoginSuccess = ref(false)
            // A Kotlin ObjectRef rather than a Vue ref, so loginSucceeded and onUnmounted share
            // one plain mutable slot for the pending redirect timer without making it reactive.
            val redirectTimerId = kotlin.jvm.internal.Ref.ObjectRef<Number?>()
            redirectTimerId.element = null
            // Storage keys for the remember flag, the saved account and the saved password; the
            // save, clear and load steps all use these same three keys.
            val STORAGE_KEY_REMEMBER = "login_remember_me"
            val STORAGE_KEY_USERNAME = "login_saved_username"
            val STORAGE_KEY_PASSWORD = "login_saved_password"
            // The handlers are the callback classes; the ones handed to another handler go in as
            // the KFunction their receiver asks for.
            val togglePassword = TogglePasswordCallback(showPassword)
            val toggleAgreeTerms = ToggleAgreeTermsCallback(agreeTerms)
            val saveCredentials = SaveCredentialsCallback(STORAGE_KEY_REMEMBER, STORAGE_KEY_USERNAME, username, STORAGE_KEY_PASSWORD, password)
            val clearSavedCredentials = ClearSavedCredentialsCallback(STORAGE_KEY_REMEMBER, STORAGE_KEY_USERNAME, STORAGE_KEY_PASSWORD)
            val loadSavedCredentials = LoadSavedCredentialsCallback(STORAGE_KEY_REMEMBER, rememberMe, STORAGE_KEY_USERNAME, STORAGE_KEY_PASSWORD, username, password)
            // handleQuickLogin shares isLoading and redirectTimerId with handleLogin.
            val handleQuickLogin = HandleQuickLoginCallback(isLoading, redirectTimerId)
            // The quick-login link calls handleQuickLogin straight away, without running preLogin
            // again.
            val backToQuickLogin = BackToQuickLoginCallback(handleQuickLogin as KFunction<UTSPromise<Unit>>)
            // handleLogin receives the save and clear callbacks and calls one of them after a
            // successful login.
            val handleLogin = HandleLoginCallback(isLoading, agreeTerms, username, password, rememberMe, saveCredentials as KFunction<Unit>, clearSavedCredentials as KFunction<Unit>, redirectTimerId)
            val preLogin = PreLoginCallback(uniVerifyManager, preLoginSuccess, handleQuickLogin as KFunction<UTSPromise<Unit>>)
            // GetPhoneNumberCallback has no captured state, so the object itself is passed in; it
            // runs as the done step after preLogin.
            val handlePrivacyAgree = HandlePrivacyAgreeCallback(showPrivacyDialog, uniVerifyManager, preLogin as KFunction<Unit>, GetPhoneNumberCallback as KFunction<Unit>)
            // Handlers with no captured state are used as the objects themselves.
            val handlePrivacyDisagree = HandlePrivacyDisagreeCallback
            val handleUserAgreement = HandleUserAgreementCallback
            val handlePrivacyPolicy = HandlePrivacyPolicyCallback
            val handleForgetPassword = HandleForgetPasswordCallback
            val handleRegister = HandleRegisterCallback
            // Runs before the first render: remembered credentials fill the form, and then the
            // dialog is shown if consent is missing.
            onLoad(fun(_: OnLoadOptions) {
                loadSavedCredentials()
                // The dialog stays up until the user has agreed once; the answer is kept in storage.
                showPrivacyDialog.value = !hasAgreedPrivacy()
            })
            // Without this, a sign-in that succeeded just before the page went away would still
            // redirect and start the app; clearing the timer here stops both.
            onUnmounted(fun() {
                if (redirectTimerId.element != null) {
                    clearTimeout(redirectTimerId.element!!)
                    redirectTimerId.element = null
                }
            })
            // Re-run whenever a ref it reads changes, such as isLoading, showPassword or the
            // checkbox flags.
            return fun(): Any? {
                return _cE("view", _uM("class" to _nC(_uA("login-page", _uA("ui-theme-light")))), _uA(
                    _cE("view", _uM("class" to "header-section"), _uA(
                        _cE("text", _uM("class" to "app-title"), "欢迎登录"),
                        _cE("text", _uM("class" to "app-desc"), "使用手机号和密码登录")
                    )),
                    _cE("view", _uM("class" to "form-section"), _uA(
                        _cE("view", _uM("class" to "input-group"), _uA(
                            _cE("text", _uM("class" to "input-label"), "账号"),
                            _cE("view", _uM("class" to "input-wrapper"), _uA(
                                _cE("input", _uM("class" to "input-field username-input", "type" to "text", "modelValue" to unref(username), "onInput" to fun(event: UniInputEvent) {
                                    // Each keystroke is copied into username, and maxlength caps
                                    // it at 30 characters.
                                    trySetRefValue(username, event.detail.value)
                                }
                                , "placeholder" to "请输入手机号/账号", "placeholder-class" to "input-placeholder", "maxlength" to "30"), null, 40, _uA(
                                    "modelValue"
                                ))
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
                                    // Password input. Its type switches between text and password
                                    // with showPassword, and maxlength caps it at 20 characters.
                                    trySetRefValue(password, event.detail.value)
                                }
                                , "placeholder" to "请输入密码", "placeholder-class" to "input-placeholder", "maxlength" to "20"), null, 40, _uA(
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
                        _cE("view", _uM("class" to "options-row"), _uA(
                            _cE("view", _uM("class" to "remember-row", "onClick" to fun() {
                                // Only flips the flag; storage changes happen after the next
                                // successful password login.
                                rememberMe.value = !rememberMe.value
                            }), _uA(
                                _cE("view", _uM("class" to _nC(_uA("checkbox", _uM("checked" to unref(rememberMe))))), _uA(
                                    _cE("text", _uM("class" to "checkbox-mark"), _tD(if (unref(rememberMe)) {
                                        "✓"
                                    } else {
                                        ""
                                    }), 1)
                                ), 2),
                                _cE("text", _uM("class" to "option-text"), "记住密码")
                            )),
                            _cE("text", _uM("class" to "forget-link", "onClick" to handleForgetPassword), "忘记密码?")
                        )),
                        _cE("view", _uM("class" to _nC(_uA("login-btn", _uM("disabled" to unref(isLoading)))), "onClick" to handleLogin), _uA(
                            _cE("text", _uM("class" to "btn-text"), _tD(if (unref(isLoading)) {
                                "登录中..."
                            } else {
                                "登录"
                            }), 1)
                        ), 2),
                        _cE("view", _uM("class" to "quick-login-row"), _uA(
                            _cE("text", _uM("class" to "quick-login-link", "onClick" to backToQuickLogin), "本机号码一键登录")
                        )),
                        _cE("view", _uM("class" to "agree-row"), _uA(
                            _cE("view", _uM("class" to "agree-check", "onClick" to toggleAgreeTerms), _uA(
                                _cE("view", _uM("class" to _nC(_uA("checkbox", _uM("checked" to unref(agreeTerms))))), _uA(
                                    _cE("text", _uM("class" to "checkbox-mark"), _tD(if (unref(agreeTerms)) {
                                        "✓"
                                    } else {
                                        ""
                                    }), 1)
                                ), 2),
                                _cE("text", _uM("class" to "agree-text"), "我已阅读并同意")
                            )),
                            _cE("text", _uM("class" to "agree-link", "onClick" to handleUserAgreement), "《用户协议》"),
                            _cE("text", _uM("class" to "agree-text"), "和"),
                            _cE("text", _uM("class" to "agree-link", "onClick" to handlePrivacyPolicy), "《隐私政策》")
                        ))
                    )),
                    _cE("view", _uM("class" to "register-section"), _uA(
                        _cE("text", _uM("class" to "register-text"), "还没有账号?"),
                        _cE("text", _uM("class" to "register-link", "onClick" to handleRegister), "立即注册")
                    )),
                    _cV(unref(GenComponentsPrivacyDialogPrivacyDialogClass), _uM("visible" to unref(showPrivacyDialog), "onAgree" to handlePrivacyAgree, "onDisagree" to handlePrivacyDisagree), null as UTSArray<Any>?, 8, _uA(
                        "visible"
                    ))
                ))
            }
        }

        // Flips showPassword, which the render turns into the input's type and the eye label.
        fun `setup$lambda$11$gen_togglePassword_fn`(showPassword: Ref<Boolean>) {
            showPassword.value = !showPassword.value
        }

        fun `setup$lambda$11$gen_toggleAgreeTerms_fn`(agreeTerms: Ref<Boolean>) {
            agreeTerms.value = !agreeTerms.value
        }

        // Writes the flag as true and stores the account trimmed, while the password is stored
        // exactly as typed, matching what handleLogin sent.
        fun `setup$lambda$11$gen_saveCredentials_fn`(storageKeyRemember: String, storageKeyUsername: String, username: Ref<String>, storageKeyPassword: String, password: Ref<String>) {
            uni_setStorageSync(storageKeyRemember, true)
            uni_setStorageSync(storageKeyUsername, username.value.trim())
            uni_setStorageSync(storageKeyPassword, password.value)
        }

        // Removes all three keys, so the next loadSavedCredentials finds no flag and leaves the
        // form empty.
        fun `setup$lambda$11$gen_clearSavedCredentials_fn`(storageKeyRemember: String, storageKeyUsername: String, storageKeyPassword: String) {
            uni_removeStorageSync(storageKeyRemember)
            uni_removeStorageSync(storageKeyUsername)
            uni_removeStorageSync(storageKeyPassword)
        }

        fun `setup$lambda$11$gen_loadSavedCredentials_fn`(storageKeyRemember: String, rememberMe: Ref<Boolean>, storageKeyUsername: String, storageKeyPassword: String, username: Ref<String>, password: Ref<String>) {
            // Only a stored true restores the form; anything else leaves it empty.
            if (uni_getStorageSync(storageKeyRemember) != true) {
                return
            }
            rememberMe.value = true
            // A missing or non-string value reads as empty text.
            username.value = (uni_getStorageSync(storageKeyUsername) as? String) ?: ""
            password.value = (uni_getStorageSync(storageKeyPassword) as? String) ?: ""
        }

        // Order matters here: the dialog closes and consent is stored before the verification
        // steps start, so onLoad will not show the dialog again even if one-click sign-in then
        // fails.
        fun `setup$lambda$11$gen_handlePrivacyAgree_fn`(showPrivacyDialog: Ref<Boolean>, uniVerifyManager: Ref<UniverifyManager?>, preLogin: KFunction<Unit>, getPhoneNumber: KFunction<Unit>) {
            showPrivacyDialog.value = false
            setAgreedPrivacy(true)
            if (uniVerifyManager.value == null) {
                uniVerifyManager.value = uni_getUniverifyManager()
            }
            // The phone-number step runs once the pre-login (and the one-click try it starts) is over.
            (preLogin as (() -> Unit) -> Any?)(fun() {
                (getPhoneNumber as () -> Any?)()
            })
        }

        // Declining the privacy terms leaves the app through the host's exit call.
        fun `setup$lambda$11$gen_handlePrivacyDisagree_fn`() {
            uni_exit(null)
        }

        // Calls done once in either branch: right away on failure, and on success only after
        // handleQuickLogin's promise resolves.
        fun `setup$lambda$11$gen_preLogin_fn`(uniVerifyManager: Ref<UniverifyManager?>, preLoginSuccess: Ref<Boolean>, handleQuickLogin: KFunction<UTSPromise<Unit>>, done: () -> Unit) {
            if (uniVerifyManager.value == null) {
                uniVerifyManager.value = uni_getUniverifyManager()
            }
            // The !! holds because the ref was filled just above when it was null.
            uniVerifyManager.value!!.preLogin(PreLoginOptions(success = fun(_: PreLoginSuccess) {
                console.log("[一键登录] 预登录成功")
                preLoginSuccess.value = true
                // The carrier can give this device's number: open the one-click sign-in.
                ((handleQuickLogin as () -> Any?)() as UTSPromise<Unit>).then(fun(_: Unit) {
                    done()
                })
            }, fail = fun(err: PreLoginFail) {
                // Refused: the password form stays on screen.
                console.log("[一键登录] 预登录失败:", err.errCode, err.errMsg)
                preLoginSuccess.value = false
                done()
            }))
        }

        // Only logs which path the user is left with, according to isLoggedIn; it changes no
        // state.
        fun `setup$lambda$11$gen_getPhoneNumber_fn`() {
            if (isLoggedIn()) {
                console.log("[一键登录] 已通过本机号码登录")
            } else {
                console.log("[一键登录] 未取得本机号码，请使用账号密码登录")
            }
        }

        // Turns the callback-style manager.login into a suspension, then exchanges the returned
        // access token and open id for the app's own token.
        fun `setup$lambda$11$gen_handleQuickLogin_fn`(isLoading: Ref<Boolean>, redirectTimerId: kotlin.jvm.internal.Ref.ObjectRef<Number?>): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                // The same re-entry guard as handleLogin, on the same ref.
                if (isLoading.value) {
                    return@w
                }
                isLoading.value = true
                // Takes the manager from the host call rather than from the uniVerifyManager ref.
                val manager = uni_getUniverifyManager()
                // Both callbacks resume with their own argument, so the coroutine continues once
                // whichever callback fires; the type test below tells the two apart.
                val res = suspendCoroutine<Any> { cont ->
                    manager.login(LoginOptions(univerifyStyle = null, success = fun(r: LoginSuccess) {
                        cont.resume(r)
                    }, fail = fun(e: LoginFail) {
                        cont.resume(e)
                    }))
                }
                // Failure path: loading is cleared here because the later reset is never reached.
                if (res !is LoginSuccess) {
                    isLoading.value = false
                    // Anything that is not LoginSuccess is cast to LoginFail, the only other value
                    // that is resumed.
                    val err = res as LoginFail
                    console.log("[一键登录] 登录失败:", err.errCode, err.errMsg)
                    uni_showToast(ShowToastOptions(icon = "none", title = "一键登录失败，请使用账号密码登录"))
                    return@w
                }
                // The one-click screen is closed before the server exchange starts.
                manager.close()
                // res is smart-cast to LoginSuccess here, so its accessToken and openId fill the
                // input.
                val result = await(oneClickLogin(OneClickLoginInput(res.accessToken, res.openId)))
                // Cleared before the reply is examined, so every outcome below re-enables the
                // buttons.
                isLoading.value = false
                // Fallback order for the toast: the parsed message, else the first GraphQL error,
                // else errMsg, else this default.
                var message = "登录失败"
                if (result.success && result.data != null) {
                    val parsed = parseOneClickLoginResult(result.data)
                    // Both a zero code and a token are needed; code 0 without a token falls
                    // through to the error toast.
                    if (parsed.success && parsed.token != null) {
                        loginSucceeded(parsed.token!!, parsed.user, redirectTimerId)
                        return@w
                    }
                    if (parsed.message != "") {
                        message = parsed.message
                    }
                } else if (result.errors != null && result.errors!!.length > 0) {
                    message = result.errors!![0].message
                } else if (result.errMsg != null && result.errMsg != "") {
                    message = result.errMsg!!
                }
                uni_showToast(ShowToastOptions(icon = "none", title = message))
            })
        }

        // Starts the same one-click flow from the link; the returned promise is not awaited.
        fun `setup$lambda$11$gen_backToQuickLogin_fn`(handleQuickLogin: KFunction<UTSPromise<Unit>>) {
            (handleQuickLogin as () -> Any?)()
        }

        // Checks run in this order: a sign-in already running, the agreement box, an empty account
        // after trimming, then an empty password. Each failing check after the first shows a toast
        // and stops.
        fun `setup$lambda$11$gen_handleLogin_fn`(isLoading: Ref<Boolean>, agreeTerms: Ref<Boolean>, username: Ref<String>, password: Ref<String>, rememberMe: Ref<Boolean>, saveCredentials: KFunction<Unit>, clearSavedCredentials: KFunction<Unit>, redirectTimerId: kotlin.jvm.internal.Ref.ObjectRef<Number?>): UTSPromise<Unit> {
            return wrapUTSPromise(suspend w@{
                if (isLoading.value) {
                    return@w
                }
                if (!agreeTerms.value) {
                    uni_showToast(ShowToastOptions(icon = "none", title = "请先阅读并同意用户协议和隐私政策"))
                    return@w
                }
                val account = username.value.trim()
                if (account == "") {
                    uni_showToast(ShowToastOptions(icon = "none", title = "请输入账号"))
                    return@w
                }
                // The password is not trimmed, so a password of only spaces passes this check and
                // is sent as typed.
                if (password.value == "") {
                    uni_showToast(ShowToastOptions(icon = "none", title = "请输入密码"))
                    return@w
                }
                // Set only after validation, so a rejected form leaves the button usable.
                isLoading.value = true
                // The trimmed account is sent, which is the same value saveCredentials stores.
                val result = await(userLogin(account, password.value))
                isLoading.value = false
                var message = "登录失败"
                if (result.success && result.data != null) {
                    val parsed = parseUserLoginResult(result.data)
                    if (parsed.success && parsed.token != null) {
                        // Storage follows the checkbox only after the server has accepted the
                        // credentials; a failed login leaves the saved values as they were.
                        if (rememberMe.value) {
                            (saveCredentials as () -> Any?)()
                        } else {
                            (clearSavedCredentials as () -> Any?)()
                        }
                        loginSucceeded(parsed.token!!, parsed.user, redirectTimerId)
                        return@w
                    }
                    if (parsed.message != "") {
                        message = parsed.message
                    }
                } else if (result.errors != null && result.errors!!.length > 0) {
                    message = result.errors!![0].message
                } else if (result.errMsg != null && result.errMsg != "") {
                    message = result.errMsg!!
                }
                uni_showToast(ShowToastOptions(icon = "none", title = message))
            })
        }

        // Shared end of both sign-ins: keep the session, start the app, then leave the page.
        private fun loginSucceeded(token: String, user: UserInfo__1?, redirectTimerId: kotlin.jvm.internal.Ref.ObjectRef<Number?>) {
            // The token is stored before the user info and before any navigation is scheduled.
            setToken(token)
            // A reply without a user stores only the token; toUserInfo converts the reply's user
            // class into the one that is stored.
            if (user != null) {
                setUserInfo(toUserInfo(user))
            }
            uni_showToast(ShowToastOptions(icon = "success", title = "登录成功"))
            // A user without an industry type picks one first.
            val url = if ((user?.type ?: "") == "") "/pages/select-type/select-type" else "/pages/index/index"
            // A timer left by an earlier success is cancelled, so only one redirect is ever
            // pending.
            if (redirectTimerId.element != null) {
                clearTimeout(redirectTimerId.element!!)
            }
            // The one-second delay lets the success toast be seen before the page is replaced.
            redirectTimerId.element = setTimeout(fun() {
                // Cleared before redirecting, so onUnmounted does not try to cancel a timer that
                // has already fired.
                redirectTimerId.element = null
                uni_redirectTo(RedirectToOptions(url = url))
                // Started after the redirect, so that an upgrade popup it opens stays above the new page.
                (io.dcloud.uniapp.framework.appVm as? GenApp)?.initApp?.invoke()
            }, 1000)
        }

        // navigateTo keeps the login page on the stack, so going back returns here with the form
        // as it was; the same holds for the three handlers below.
        fun `setup$lambda$11$gen_handleUserAgreement_fn`() {
            uni_navigateTo(NavigateToOptions(url = "/pages/agreement/agreement"))
        }

        fun `setup$lambda$11$gen_handlePrivacyPolicy_fn`() {
            uni_navigateTo(NavigateToOptions(url = "/pages/privacy/privacy"))
        }

        // Opens the password reset page on top of this one.
        fun `setup$lambda$11$gen_handleForgetPassword_fn`() {
            uni_navigateTo(NavigateToOptions(url = "/pages/reset-password/reset-password"))
        }

        fun `setup$lambda$11$gen_handleRegister_fn`() {
            uni_navigateTo(NavigateToOptions(url = "/pages/register/register"))
        }

        // Built once, on first use, by merging the page rules with the app-wide GenApp styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        // A getter, so each read builds a new map; styles reads it only once.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--text-disabled" to "#cccccc", "--border-secondary" to "#eeeeee", "--accent-primary" to "#0066cc")), "login-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "var(--bg-primary)", "paddingTop" to "env(safe-area-inset-top)", "paddingRight" to 30, "paddingBottom" to 0, "paddingLeft" to 30)), "header-section" to _uM(".login-page " to _uM("marginTop" to 60, "marginBottom" to 40)), "app-title" to _uM(".login-page .header-section " to _uM("fontSize" to 28, "fontWeight" to "bold", "color" to "var(--text-primary)")), "app-desc" to _uM(".login-page .header-section " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)", "marginTop" to 8)), "form-section" to _uM(".login-page " to _uM("flexDirection" to "column")), "input-group" to _uM(".login-page .form-section " to _uM("marginBottom" to 20)), "input-label" to _uM(".login-page .form-section .input-group " to _uM("fontSize" to 14, "color" to "var(--text-secondary)", "marginBottom" to 8)), "input-wrapper" to _uM(".login-page .form-section .input-group " to _uM("flexDirection" to "row", "alignItems" to "center", "backgroundColor" to "var(--bg-secondary)", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "height" to 50)), "input-field" to _uM(".login-page .form-section .input-group " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 50, "fontSize" to 16, "color" to "var(--text-primary)")), "input-placeholder" to _uM(".login-page .form-section .input-group " to _uM("color" to "var(--text-disabled)")), "eye-icon" to _uM(".login-page .form-section .input-group " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)", "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10)), "options-row" to _uM(".login-page .form-section " to _uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "marginBottom" to 20)), "remember-row" to _uM(".login-page .form-section .options-row " to _uM("flexDirection" to "row", "alignItems" to "center")), "checkbox" to _pS(_uM("width" to 18, "height" to 18, "borderTopLeftRadius" to 9, "borderTopRightRadius" to 9, "borderBottomRightRadius" to 9, "borderBottomLeftRadius" to 9, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#cccccc", "borderRightColor" to "#cccccc", "borderBottomColor" to "#cccccc", "borderLeftColor" to "#cccccc", "justifyContent" to "center", "alignItems" to "center", "marginRight" to 6)), "checked" to _uM(".checkbox" to _uM("backgroundColor" to "var(--accent-primary)")), "checkbox-mark" to _pS(_uM("fontSize" to 12, "color" to "#ffffff")), "option-text" to _pS(_uM("fontSize" to 14, "color" to "var(--text-secondary)")), "forget-link" to _pS(_uM("fontSize" to 14, "color" to "var(--accent-primary)")), "login-btn" to _uM(".login-page .form-section " to _uM("height" to 50, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "var(--accent-primary)", "justifyContent" to "center", "alignItems" to "center"), ".login-page .form-section .disabled" to _uM("opacity" to 0.6)), "btn-text" to _uM(".login-page .form-section .login-btn " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#ffffff")), "quick-login-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "center", "marginTop" to 16)), "quick-login-link" to _pS(_uM("fontSize" to 14, "color" to "var(--accent-primary)")), "agree-row" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "alignItems" to "center", "marginTop" to 24)), "agree-check" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "agree-text" to _pS(_uM("fontSize" to 12, "color" to "var(--text-tertiary)")), "agree-link" to _pS(_uM("fontSize" to 12, "color" to "var(--accent-primary)")), "register-section" to _uM(".login-page " to _uM("flexDirection" to "row", "justifyContent" to "center", "marginTop" to 30)), "register-text" to _uM(".login-page .register-section " to _uM("fontSize" to 14, "color" to "var(--text-secondary)")), "register-link" to _uM(".login-page .register-section " to _uM("fontSize" to 14, "color" to "var(--accent-primary)", "marginLeft" to 5)))
            }
        // No props, injections, emits or registered components are declared; the privacy dialog is
        // rendered directly from its class in the template.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
