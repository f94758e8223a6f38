package uni.UNI8EC997B

import org.junit.Assert.assertEquals
import org.junit.Test
import server.Server
import server.Store

/** The SMS code the server replacement last sent to [phone], read from its store (Store keeps it privately). */
internal fun smsCodeSentTo(phone: String): String? {
    val store = Server.store
    // The lock is on the store itself, as the other tests do when they read it.
    synchronized(store) {
        // codes is private in Store and is read by reflection. Renaming it, or the entry's code
        // field, breaks this at run time, not at compile time.
        val codes = Store::class.java.getDeclaredField("codes").apply { isAccessible = true }.get(store) as Map<*, *>
        // null when no code has been sent to this phone.
        val sms = codes[phone] ?: return null
        return sms.javaClass.getDeclaredField("code").apply { isAccessible = true }.get(sms) as String
    }
}

/** A phone number that no account uses: a unique one from Backend.newAccount, under another prefix. */
internal fun freshPhone(): String = "137" + Backend.newAccount().drop(3)

// The register page, opened from the login page.
class RegisterTest {
    private fun registerPage(): App = App().apply {
        start()
        run("tap 同意", "tap 立即注册")
        expectPage("pages/register/register")
    }

    @Test
    fun getCodeChecksPhoneThenCountsDownSixtySeconds() {
        val app = registerPage()
        assertShows(app.run("tap 获取验证码"), "[toast] 请输入手机号")
        // 12800138000 has 11 digits but is refused locally, before any request.
        assertShows(app.run("type 请输入手机号 = 12800138000", "tap 获取验证码"), "[toast] 请输入正确的手机号")
        val phone = freshPhone()
        val out = app.run("type 请输入手机号 = $phone", "tap 获取验证码", "wait 500")
        assertShows(out, "[toast] 验证码已发送")
        // !! fails the test if the send reached no store entry.
        val code = smsCodeSentTo(phone)!!
        assertShows(app.run("wait 1000"), "\"59s\"")
        // While counting down a tap asks for nothing.
        assertHides(app.run("tap 59s", "wait 500"), "[toast]")
        // An unchanged code shows that tapping during the countdown sent no second SMS.
        assertEquals(code, smsCodeSentTo(phone))
        // 1 s plus 60 s covers the whole 60 s countdown, so the button text is back.
        assertShows(app.run("wait 60000"), "\"获取验证码\"")
    }

    @Test
    fun registerChecksPhoneCodeAndPassword() {
        val app = registerPage()
        assertShows(app.run("tap 注册"), "[toast] 请输入手机号")
        // 1380013800 has only 10 digits.
        assertShows(app.run("type 请输入手机号 = 1380013800", "tap 注册"), "[toast] 请输入正确的手机号")
        assertShows(app.run("type 请输入手机号 = 13800138000", "tap 注册"), "[toast] 请输入验证码")
        // abc12 has 5 characters, one under the minimum of 6. The code is only checked for
        // presence, not against the server.
        assertShows(app.run("type 请输入验证码 = 123456", "tap 注册"), "[toast] 请输入密码")
        assertShows(app.run("type 请输入密码（6-20位） = abc12", "tap 注册"), "[toast] 密码至少6位")
        app.expectPage("pages/register/register")
    }

    @Test
    fun registerWithSmsCodeReturnsToLoginAndTheNewAccountLogsIn() {
        val app = registerPage()
        val phone = freshPhone()
        app.run("type 请输入手机号 = $phone", "tap 获取验证码", "wait 500")
        val code = smsCodeSentTo(phone)!!
        // Picks a code that is always different from the one sent, whichever it is.
        val wrong = if (code == "000000") "111111" else "000000"
        app.run("type 请输入密码（6-20位） = newpass1", "type 请输入昵称（选填） = 小明")
        // A wrong code shows the server's message and registers nothing.
        assertShows(app.run("type 请输入验证码 = $wrong", "tap 注册", "wait 500"), "[toast] 验证码错误")
        assertShows(app.run("type 请输入验证码 = $code", "tap 注册", "wait 500"), "[toast] 注册成功")
        app.run("wait 1500")
        app.expectPage("pages/login/login")
        app.run("type 请输入手机号/账号 = $phone", "type 请输入密码 = newpass1", "tap .agree-check", "tap 登录", "wait 1500")
        // A fresh account has no type yet, so login leads to select-type. Accounts made with type
        // = 水果 land on the index.
        app.expectPage("pages/select-type/select-type")
        assertEquals("小明", Server.store.userByPhone(phone)!!.nickname)
    }
}
