/*
 * These tests drive a logged-in or fresh App with scripted commands (tap, type, wait, back,
 * confirm). They check the printed screen text, the current page route and the records
 * Server.store holds. The private extensions each start from the index page and return only the
 * output of the last tap. So a test can assert on what the opened page first shows.
 */
package uni.UNI8EC997B

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import server.Server

// The privacy, feedback and store-config pages.
class PagesTest {
    /**
     * On the index page .user-info opens the user center, and that page's 关于我们 row leads to About,
     * as UserCenterTest also shows.
     */
    private fun App.openAbout(): String {
        run("tap .user-info")
        val out = run("tap 关于我们")
        expectPage("pages/about/about")
        return out
    }

    private fun App.openFeedback(): String {
        openAbout()
        val out = run("tap 意见反馈")
        expectPage("pages/feedback/feedback")
        return out
    }

    private fun App.openStoreConfig(): String {
        run("tap .user-info")
        val out = run("tap 门店配置")
        expectPage("pages/store-config/store-config")
        return out
    }

    @Test
    fun privacyPolicyIsReadFromTheDialogAndFromAbout() {
        val app = App()
        app.start()
        // Before login, start() shows the privacy dialog, and its link opens the same privacy page
        // as About's row; back returns to whichever page opened it.
        val fromDialog = app.run("tap 《隐私政策》")
        app.expectPage("pages/privacy/privacy")
        assertShows(fromDialog, "隐私政策", "我们收集的信息")
        app.run("back")
        app.expectPage("pages/login/login")

        app.logIn(Backend.newAccount(type = "水果"))
        app.expectPage("pages/index/index")
        app.openAbout()
        val fromAbout = app.run("tap 隐私政策")
        app.expectPage("pages/privacy/privacy")
        assertShows(fromAbout, "隐私政策", "我们收集的信息")
        app.run("back")
        app.expectPage("pages/about/about")
    }

    @Test
    fun sendFeedback() {
        val app = App().loggedIn()
        app.openFeedback()
        // Counting first lets the test find only its own entry in the shared store; single() fails
        // on zero or several new entries.
        val before = Server.store.feedbacks.size
        val out = app.run("tap 问题反馈", "type 请描述您遇到的问题或建议 = 回复太慢了", "type 手机号或邮箱 = a@b.cn", "tap 提交", "wait 1000")
        assertShows(out, "[toast] 提交成功")
        app.expectPage("pages/about/about")
        val sent = Server.store.feedbacks.drop(before).single()
        // Besides the chosen type and the typed text, the form sends the app's version, 1.1.2
        // here.
        assertEquals(listOf("问题反馈", "回复太慢了", "a@b.cn", "1.1.2"), listOf(sent.type, sent.content, sent.contact, sent.version))
    }

    @Test
    fun feedbackNeedsATypeAndContentAndShowsTheServersRefusal() {
        val phone = Backend.newAccount(type = "水果")
        val app = App().logIn(phone)
        app.openFeedback()
        // The type is checked before the content: with nothing chosen the type toast comes first,
        // and tapping 其他 picks a type so the content check is reached.
        assertShows(app.run("tap 提交", "wait 500"), "[toast] 请选择反馈类型")
        assertShows(app.run("tap 其他", "tap 提交", "wait 500"), "[toast] 请输入反馈内容")
        // The password is reset elsewhere: the server drops this login and refuses the feedback.
        val store = Server.store
        // The reset uses the code the store itself holds for this phone, so no SMS step is needed.
        store.resetPassword(phone, store.getCode(phone), "secret2")
        val refused = app.run("type 请描述您遇到的问题或建议 = 有问题", "tap 提交", "wait 1000")
        assertShows(refused, "[toast] 未登录")
        // After the refusal the page stays on feedback.
        app.expectPage("pages/feedback/feedback")
    }

    @Test
    fun setTheStorePhone() {
        val phone = Backend.newAccount(type = "水果")
        val app = App().logIn(phone)
        // A new account has no store phone, so the page shows 未设置.
        assertShows(app.openStoreConfig(), "门店电话", "未设置")
        val saved = app.run("type 请输入门店电话 = 13812345678", "tap 保存", "wait 1000")
        assertShows(saved, "[toast] 保存成功", "13812345678")
        assertEquals("13812345678", Server.store.userByPhone(phone)!!.storePhone)
        // The stored user info has the new phone: after a restart the page shows it.
        app.start()
        app.expectPage("pages/index/index")
        assertShows(app.openStoreConfig(), "13812345678")
    }

    @Test
    fun storePhoneMustBeGivenAndValid() {
        val phone = Backend.newAccount(type = "水果")
        val app = App().logIn(phone)
        app.openStoreConfig()
        assertShows(app.run("tap 保存", "wait 500"), "[toast] 请输入门店电话")
        // Eleven digits alone are not enough: this number is refused, nothing is saved and the
        // page still shows 未设置.
        val bad = app.run("type 请输入门店电话 = 12345678901", "tap 保存", "wait 500")
        assertShows(bad, "[toast] 请输入正确的手机号", "未设置")
        assertNull(Server.store.userByPhone(phone)!!.storePhone)
    }
}
