package uni.UNI8EC997B

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The app's start and its back-press rule.
class AppStartTest {
    @Test
    fun launchSendsANewUserToLoginAndInitialisesOnlyWhenAgreedAndLoggedIn() {
        val app = App()
        val first = app.start()
        app.expectPage("pages/login/login")
        // Without the privacy answer and a login, initApp does not run.
        assertHides(first, "开始初始化应用")
        val phone = Backend.newAccount(type = "水果")
        app.run("tap 同意", "type 请输入手机号/账号 = $phone", "type 请输入密码 = secret1", "tap .agree-check", "tap 登录", "wait 1500")
        app.expectPage("pages/index/index")
        // A restart with both the privacy answer and the login stored runs initApp, and stays on index.
        val again = app.start()
        assertShows(again, "开始初始化应用")
        app.expectPage("pages/index/index")
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val app = App().loggedIn()
        assertShows(app.run("back"), "[toast] 再按一次退出应用")
        assertFalse(app.exited)
        // After two seconds the window has closed: a back only warns again.
        app.run("wait 2100")
        assertShows(app.run("back"), "[toast] 再按一次退出应用")
        assertFalse(app.exited)
        // The earlier back was only 500 ms ago, within the two seconds, so this back exits.
        app.run("wait 500", "back")
        assertTrue(app.exited)
    }
}
