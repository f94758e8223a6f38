/*
 * Covers the login page from a fresh install: the privacy dialog, the checks of the password form,
 * remembered credentials, one-click sign-in and the links to other pages. Each test starts a new
 * App with its own storage folder. App.start points the uni.storage.dir property at that folder,
 * so getStorageSync reads the storage of the App started last. One-click sign-in fails while
 * uni.verify.phone is unset and succeeds when it names a registered phone. Tests set the property
 * just before they need it and clear it in finally, so that other tests fall back to the password
 * form.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uts.JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

// The login page (privacy dialog, password and one-click sign-in, remember me, links).
class LoginTest {
    /**
     * Title of the privacy dialog, used to tell whether the dialog is on screen.
     */
    private val dialog = "用户隐私保护提示"

    /** A fresh install that has agreed to the privacy terms (one-click refused), on the password form. */
    private fun agreed(): App = App().apply { start(); run("tap 同意") }

    @Test
    fun firstOpenShowsPrivacyDialogAndAgreeKeepsAnswerThenFallsBackToPasswordForm() {
        val app = App()
        assertShows(app.start(), dialog)
        val out = app.run("tap 同意")
        // Agreeing first tries one-click sign-in. Without a number for this device it fails, and
        // the password form's welcome text shows.
        assertShows(out, "[一键登录] 预登录失败", "未取得本机号码，请使用账号密码登录", "欢迎登录")
        assertHides(out, dialog)
        app.expectPage("pages/login/login")
        // The answer is stored as true, and that is what keeps the dialog away on the next start.
        assertEquals(true, getStorageSync("privacyAgreed"))
        // Once agreed, the dialog does not come back.
        assertHides(app.start(), dialog)
    }

    @Test
    fun disagreeExitsTheApp() {
        val app = App()
        app.start()
        // Disagreeing exits the app and stores no answer.
        assertShows(app.run("tap 不同意并退出"), "[exit]")
        assertTrue(app.exited)
        assertNull(getStorageSync("privacyAgreed"))
    }

    @Test
    fun dialogLinksOpenAgreementAndPrivacyPages() {
        val app = App()
        app.start()
        // The first link in the dialog opens the agreement and the second opens the privacy page.
        app.run("tap .link-text 1")
        app.expectPage("pages/agreement/agreement")
        app.run("back")
        app.expectPage("pages/login/login")
        // Back returns to a login page that still shows the dialog, since no answer was given.
        assertShows(app.screen(), dialog)
        app.run("tap .link-text 2")
        app.expectPage("pages/privacy/privacy")
    }

    @Test
    fun passwordLoginChecksTermsAccountPasswordAndShowsServerMessage() {
        // The account needs no type because login is expected to fail.
        val phone = Backend.newAccount()
        val app = agreed()
        // Checks run in this order: terms first, then account, then password, and only then the
        // server.
        assertShows(app.run("tap 登录"), "[toast] 请先阅读并同意用户协议和隐私政策")
        app.run("tap .agree-check")
        assertShows(app.run("tap 登录"), "[toast] 请输入账号")
        assertShows(app.run("type 请输入手机号/账号 = $phone", "tap 登录"), "[toast] 请输入密码")
        // The server's error message is shown as a toast.
        assertShows(app.run("type 请输入密码 = wrong99", "tap 登录", "wait 500"), "[toast] 账号或密码错误")
        app.expectPage("pages/login/login")
        // A failed login stores no token.
        assertNull(getStorageSync("token"))
    }

    @Test
    fun passwordLoginStoresSessionRunsInitAppAndGoesToIndexForUserWithType() {
        val phone = Backend.newAccount(type = "水果")
        val app = agreed()
        val out = app.run("type 请输入手机号/账号 = $phone", "type 请输入密码 = secret1", "tap .agree-check", "tap 登录", "wait 1500")
        assertShows(out, "[toast] 登录成功", "开始初始化应用")
        app.expectPage("pages/index/index")
        // A successful login stores a token string and user info that contains the phone.
        assertTrue(getStorageSync("token") is String)
        assertShows(JSON.stringify(getStorageSync("userInfo")), phone)
    }

    @Test
    fun passwordLoginSendsUserWithoutTypeToSelectType() {
        // Without a type the account goes to select-type instead of index.
        val app = App().logIn(Backend.newAccount())
        app.expectPage("pages/select-type/select-type")
    }

    private fun logOut(app: App) {
        // Starts from index: .user-info opens the user center, and confirm accepts the logout
        // modal.
        app.run("tap .user-info", "tap 退出登录", "confirm")
        app.expectPage("pages/login/login")
    }

    @Test
    fun rememberMeRestoresAccountAndPasswordAndUntickedClearsThem() {
        val phone = Backend.newAccount(type = "水果")
        val app = agreed()
        // 记住密码 ticks remember me, so the account is stored under login_saved_username.
        app.run("type 请输入手机号/账号 = $phone", "type 请输入密码 = secret1", "tap 记住密码", "tap .agree-check", "tap 登录", "wait 1500")
        app.expectPage("pages/index/index")
        assertEquals(phone, getStorageSync("login_saved_username"))
        logOut(app)
        // After logout the form refills the phone and password and shows the box ticked.
        assertShows(app.screen(), "\"$phone\"", "\"secret1\"", "\"✓\"")
        // Unticked: the next login forgets them.
        app.run("tap 记住密码", "tap .agree-check", "tap 登录", "wait 1500")
        app.expectPage("pages/index/index")
        logOut(app)
        assertShows(app.screen(), "placeholder=\"请输入手机号/账号\"", "placeholder=\"请输入密码\"")
        // Both stored keys are removed, not just left empty.
        assertNull(getStorageSync("login_remember_me"))
        assertNull(getStorageSync("login_saved_password"))
    }

    @Test
    fun oneClickLoginOnAgreeLogsInThisDevicesNumber() {
        val phone = Backend.newAccount(type = "水果")
        // Gives one-click sign-in a number for this device; it is cleared in finally.
        System.setProperty("uni.verify.phone", phone)
        try {
            val app = App()
            app.start()
            // With a number available, agreeing logs in right away without the password form.
            val out = app.run("tap 同意", "wait 1500")
            assertShows(out, "[toast] 登录成功", "已通过本机号码登录")
            app.expectPage("pages/index/index")
        } finally {
            System.clearProperty("uni.verify.phone")
        }
    }

    @Test
    fun backToQuickLoginFromPasswordForm() {
        val app = agreed()
        // Without a number from the carrier it is refused and the form stays.
        assertShows(app.run("tap 本机号码一键登录", "wait 500"), "[toast] 一键登录失败，请使用账号密码登录")
        app.expectPage("pages/login/login")
        val phone = Backend.newAccount(type = "水果")
        // Set only after the failing tap, so the same button now signs in.
        System.setProperty("uni.verify.phone", phone)
        try {
            assertShows(app.run("tap 本机号码一键登录", "wait 1500"), "[toast] 登录成功")
            app.expectPage("pages/index/index")
            assertShows(JSON.stringify(getStorageSync("userInfo")), phone)
        } finally {
            System.clearProperty("uni.verify.phone")
        }
    }

    @Test
    fun showOrHidePassword() {
        val app = agreed()
        // Each tap on the eye switches its label between the two states.
        assertShows(app.run("tap .eye-icon"), "text.eye-icon \"隐\"")
        assertShows(app.run("tap .eye-icon"), "text.eye-icon \"显\"")
    }

    @Test
    fun tickAndUntickAgreeToTerms() {
        val app = agreed()
        assertShows(app.run("tap .agree-check"), "text.checkbox-mark \"✓\"")
        // Unticking removes the mark, so login is refused again with the terms message.
        val out = app.run("tap .agree-check", "tap 登录")
        assertHides(out, "\"✓\"")
        assertShows(out, "[toast] 请先阅读并同意用户协议和隐私政策")
    }

    @Test
    fun forgotPasswordAndRegisterOpenTheirPages() {
        val app = agreed()
        app.run("tap 忘记密码?")
        app.expectPage("pages/reset-password/reset-password")
        // Back returns to login, where the register link is tapped.
        app.run("back")
        app.run("tap 立即注册")
        app.expectPage("pages/register/register")
    }
}
