/*
 * These tests reach the reset page from the login page after accepting the privacy dialog. They
 * check, through toasts, each field's client-side check in a fixed order. They then reset an
 * account's password with the SMS code read from the server store. Finally they confirm that login
 * takes the new password and refuses the old one.
 */
package uni.UNI8EC997B

import org.junit.Assert.assertEquals
import org.junit.Test

// The reset-password page, opened from the login page's "忘记密码?".
class ResetPasswordTest {
    private fun resetPage(): App = App().apply {
        start()
        run("tap 同意", "tap 忘记密码?")
        expectPage("pages/reset-password/reset-password")
    }

    @Test
    fun getCodeChecksPhoneThenCountsDownSixtySeconds() {
        // The phone belongs to an existing account, created before the page opens.
        val phone = Backend.newAccount()
        val app = resetPage()
        assertShows(app.run("tap 获取验证码"), "[toast] 请输入手机号")
        assertShows(app.run("type 请输入手机号 = 1380013800", "tap 获取验证码"), "[toast] 请输入正确的手机号")
        assertShows(app.run("type 请输入手机号 = $phone", "tap 获取验证码", "wait 500"), "[toast] 验证码已发送")
        val code = smsCodeSentTo(phone)
        // One virtual second after sending, the button reads 59s; after a further 60000 ms it
        // shows its label again.
        assertShows(app.run("wait 1000"), "\"59s\"")
        assertHides(app.run("tap 59s", "wait 500"), "[toast]")
        assertEquals(code, smsCodeSentTo(phone))
        assertShows(app.run("wait 60000"), "\"获取验证码\"")
    }

    @Test
    fun resetChecksEachFieldInOrder() {
        val app = resetPage()
        assertShows(app.run("tap 重置密码"), "[toast] 请输入手机号")
        assertShows(app.run("type 请输入手机号 = 12800138000", "tap 重置密码"), "[toast] 请输入正确的手机号")
        assertShows(app.run("type 请输入手机号 = 13800138000", "tap 重置密码"), "[toast] 请输入验证码")
        // Three digits fail the format check, while four pass on to the next field, so the client
        // does not ask for six.
        assertShows(app.run("type 请输入验证码 = 123", "tap 重置密码"), "[toast] 验证码格式不正确")
        assertShows(app.run("type 请输入验证码 = 1234", "tap 重置密码"), "[toast] 请输入新密码")
        assertShows(app.run("type 请输入新密码（6-20位） = abc12", "tap 重置密码"), "[toast] 密码至少6位")
        // The field is addressed by the text it now holds, abc12, and that text is replaced with
        // abc123.
        assertShows(app.run("type abc12 = abc123", "tap 重置密码"), "[toast] 请确认新密码")
        assertShows(app.run("type 请再次输入新密码 = abc124", "tap 重置密码"), "[toast] 两次密码不一致")
        app.expectPage("pages/reset-password/reset-password")
    }

    @Test
    fun resetWithSmsCodeThenLogInWithTheNewPassword() {
        val phone = Backend.newAccount(type = "水果")
        val app = resetPage()
        app.run("type 请输入手机号 = $phone", "tap 获取验证码", "wait 500")
        val code = smsCodeSentTo(phone)!!
        // The wrong code is chosen so that it can never equal the real one.
        val wrong = if (code == "000000") "111111" else "000000"
        app.run("type 请输入新密码（6-20位） = fresh88", "type 请再次输入新密码 = fresh88")
        assertShows(app.run("type 请输入验证码 = $wrong", "tap 重置密码", "wait 500"), "[toast] 验证码错误")
        assertShows(app.run("type 请输入验证码 = $code", "tap 重置密码", "wait 500"), "[toast] 密码重置成功")
        app.run("wait 1500")
        app.expectPage("pages/login/login")
        app.run("type 请输入手机号/账号 = $phone", "type 请输入密码 = secret1", "tap .agree-check")
        // After the reset, secret1 is refused.
        assertShows(app.run("tap 登录", "wait 500"), "[toast] 账号或密码错误")
        app.run("type secret1 = fresh88", "tap 登录", "wait 1500")
        app.expectPage("pages/index/index")
    }

    @Test
    fun showOrHideEachPassword() {
        val app = resetPage()
        // Taps on .eye-icon 1 and .eye-icon 2 toggle only their own field; two taps on the same
        // icon bring back its first state.
        val out = app.run("tap .eye-icon 1")
        assertShows(out, "text.eye-icon \"隐\"", "text.eye-icon \"显\"")
        assertHides(app.run("tap .eye-icon 2"), "text.eye-icon \"显\"")
        app.run("tap .eye-icon 1", "tap .eye-icon 2")
        assertHides(app.screen(), "text.eye-icon \"隐\"")
    }

    @Test
    fun backToLogin() {
        val app = resetPage()
        app.run("tap 返回登录")
        app.expectPage("pages/login/login")
    }
}
