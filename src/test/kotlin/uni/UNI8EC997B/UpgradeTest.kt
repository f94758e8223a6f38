package uni.UNI8EC997B

import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import server.Server

// The update check (default__1) and the upgrade popup.
class UpgradeTest {
    private val popup = "uni_modules/uni-upgrade-center-app/pages/uni-app-x/upgrade-popup"

    private fun App.checkFromAbout(): String {
        run("tap .user-info", "tap 关于我们")
        expectPage("pages/about/about")
        // The wait lets the version request answer before the output is returned.
        return run("tap 检查APP版本更新", "wait 500")
    }

    /** A new user logs in; then the server offers [version] while [body] runs, and 1.1.2 again afterwards. */
    private fun offering(version: String, mandatory: Boolean = false, body: (App) -> Unit) {
        val app = App().loggedIn()
        // The latest version lives in the shared store and affects every app. The finally puts
        // 1.1.2 back even when the body fails.
        Server.store.setLatestVersion(version, mandatory)
        try { body(app) } finally { Server.store.setLatestVersion("1.1.2") }
    }

    @Test
    fun aboutCheckWhenCurrentToastsTheServersMessage() {
        val app = App().loggedIn()
        val out = app.checkFromAbout()
        // 1.1.2 equals the app's version, so no popup opens.
        assertShows(out, "[toast] 当前已是最新版本")
        app.expectPage("pages/about/about")
    }

    @Test
    fun updateFoundOpensThePopupAtLaunchAndFromAbout() = offering("1.2.0") { app ->
        // Launch of a logged-in user who has agreed to the privacy terms.
        val launch = app.start() + app.run("wait 500")
        app.expectPage(popup)
        assertShows(launch, "发现新版本", "优化对话体验", "新版本 1.2.0")
        app.run("tap 以后再说")
        app.expectPage("pages/index/index")
        // The same from About's check, which toasts nothing then.
        val checked = app.checkFromAbout()
        app.expectPage(popup)
        assertShows(checked, "发现新版本", "修复已知问题", "新版本 1.2.0")
        // Unlike the up-to-date case, a found update toasts nothing.
        assertHides(checked, "[toast]")
        app.run("tap 以后再说")
        app.expectPage("pages/about/about")
    }

    @Test
    fun anUpdateFoundAtLoginStaysAboveTheIndex() {
        val phone = Backend.newAccount(type = "水果")
        // Set before login so that the check run at login finds it.
        Server.store.setLatestVersion("1.2.0")
        try {
            val app = App().logIn(phone)
            app.expectPage(popup)
            app.run("tap 以后再说")
            app.expectPage("pages/index/index")
            // The login page is gone: back from the index only warns before leaving the app.
            assertShows(app.run("back"), "[toast] 再按一次退出应用")
            app.expectPage("pages/index/index")
        } finally {
            Server.store.setLatestVersion("1.1.2")
        }
    }

    @Test
    fun fromThePopupTheAppOpensTheStoreOrDownloadsThePackage() = offering("1.2.0") { app ->
        app.checkFromAbout()
        app.expectPage(popup)
        // The enabled store with the highest priority (huawei, 2) is opened, by either button.
        assertShows(app.run("tap 前往应用市场"), "[open] appmarket://details?id=uni.UNI8EC997B")
        val update = app.run("tap 立即更新")
        assertShows(update, "[open] appmarket://details?id=uni.UNI8EC997B")
        assertHides(update, "[download]")
        // With no enabled store entry, "update" downloads the package and there is no store button.
        val stores = Server.store.latest.getAsJsonArray("store_list").map { it as JsonObject }
        // The flags are saved so the finally can restore them for other tests.
        val enabled = stores.map { it.get("enable").asBoolean }
        try {
            stores.forEach { it.addProperty("enable", false) }
            // back closes the popup and returns to About.
            app.run("back")
            val again = app.run("tap 检查APP版本更新", "wait 500")
            app.expectPage(popup)
            assertHides(again, "前往应用市场")
            val download = app.run("tap 立即更新", "wait 500")
            assertShows(download, "[download] https://download.example.com/ai-assistant/latest.apk")
            assertHides(download, "[open]")
        } finally {
            stores.forEachIndexed { i, s -> s.addProperty("enable", enabled[i]) }
        }
    }

    @Test
    fun aMandatoryUpdateCannotBeClosed() = offering("1.2.0", mandatory = true) { app ->
        val shown = app.start() + app.run("wait 500")
        app.expectPage(popup)
        assertShows(shown, "新版本 1.2.0", "立即更新")
        assertHides(shown, "以后再说")
        // back is refused, also twice in a row (no double-back exit either).
        app.run("back", "back")
        app.expectPage(popup)
        assertTrue(!app.exited)
    }
}
