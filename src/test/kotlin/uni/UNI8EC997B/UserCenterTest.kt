/*
 * These tests open the user center from the index and check the profile, avatar, nickname, package
 * popup, purchases, rows and log-out flows. Checks run on the rendered text and on the records in
 * Server.store. The store is read under synchronized(store), and changes such as vipUntil are made
 * directly to it between screens. Paid purchases depend on PaymentProvider.setPaid, and each test
 * that turns it on turns it off again in finally.
 */
package uni.UNI8EC997B

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import server.Server
import uts.sdk.modules.DCloudUniPayment.PaymentProvider

// The user center page (profile, avatar, nickname, packages, buying, its links, log out).
class UserCenterTest {
    /**
     * A getter, so each use reads whatever Server.store holds at that moment.
     */
    private val store get() = Server.store

    private fun openUserCenter(app: App): String {
        val out = app.run("tap .user-info", "wait 500")
        app.expectPage("pages/user-center/user-center")
        return out
    }

    /**
     * A missing user fails the test with an exception from !!.
     */
    private fun user(phone: String) = synchronized(store) { store.userByPhone(phone)!! }

    @Test
    fun showsTheProfileAndBenefits() {
        val phone = Backend.newAccount(type = "水果")
        val app = App().logIn(phone)
        val out = openUserCenter(app)
        // A new account shows the default nickname 用户 plus the last four digits, its phone masked
        // as first three, ****, last four, and a quota of 10.
        assertShows(out, "text.nickname \"用户${phone.takeLast(4)}\"", "text.phone \"${phone.take(3)}****${phone.takeLast(4)}\"",
            "text.quota-value \"10\"", "剩余对话配额", "text.info-value \"未开通VIP\"", "text.info-value \"注册奖励\"")
    }

    @Test
    fun vipExpiryShowsTheDateWhileValidAndExpiredAfter() {
        val phone = Backend.newAccount(type = "水果")
        val app = App().logIn(phone)
        // Ten days ahead: 10 × 86,400,000 ms.
        val until = System.currentTimeMillis() + 10 * 86_400_000L
        synchronized(store) { store.membership(user(phone)).vipUntil = until }
        // The page shows the expiry to the minute, so the same pattern with the JVM's default time
        // zone gives the expected text.
        assertShows(openUserCenter(app), "text.info-value.vip \"${SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(until))}\"")
        // One day in the past makes the membership expired; going back and reopening the page
        // reads it again.
        synchronized(store) { store.membership(user(phone)).vipUntil = System.currentTimeMillis() - 86_400_000L }
        app.run("back")
        assertShows(openUserCenter(app), "\"会员已过期\"")
    }

    @Test
    fun withoutALoginItSendsToLogin() {
        val app = App().loggedIn()
        openUserCenter(app)
        app.run("tap 退出登录", "confirm")
        app.expectPage("pages/login/login")
        // Back on the (now logged-out) index page, the menu's "my" link opens the user center, which redirects.
        app.run("back")
        app.expectPage("pages/index/index")
        app.run("tap .user-info", "wait 500")
        app.expectPage("pages/login/login")
    }

    @Test
    fun changeAvatarUploadsThePickedFile() {
        val phone = Backend.newAccount(type = "水果")
        val app = App().logIn(phone)
        openUserCenter(app)
        // A permission notice modal comes before the picker, and the picker opens only on confirm.
        assertShows(app.run("tap .avatar-wrapper"), "[modal] 权限申请说明")
        assertShows(app.run("confirm"), "[chooseImage] waiting for a file")
        val file = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)); deleteOnExit() }
        // "file <path>" answers the waiting picker, and the wait leaves time for the upload to
        // finish.
        val out = app.run("file ${file.path}", "wait 1000")
        assertShows(out, "[loading] 上传中...", "[toast] 头像更新成功")
        val avatar = user(phone).avatar
        assertNotNull(avatar)
        assertEquals(8, synchronized(store) { store.files[avatar!!.substringAfter("/oss/")]!!.bytes.size })
        assertShows(app.screen(), "image.avatar src=$avatar")
    }

    @Test
    fun avatarCancelledAtTheModalOrThePickerChangesNothing() {
        val phone = Backend.newAccount(type = "水果")
        val app = App().logIn(phone)
        openUserCenter(app)
        app.run("tap .avatar-wrapper")
        // Cancelling at the modal opens no picker and sends nothing.
        assertHides(app.run("cancel", "wait 500"), "[chooseImage]", "[toast]", "[loading]")
        app.run("tap .avatar-wrapper", "confirm")
        // "file" without a path leaves the picker with no file, which gives the failure toast and
        // no upload.
        val out = app.run("file", "wait 500")
        assertShows(out, "[toast] 选择头像失败，请检查权限设置")
        assertHides(out, "[loading]")
        assertNull(user(phone).avatar)
    }

    @Test
    fun editNicknameSavesTheNewName() {
        val phone = Backend.newAccount(type = "水果")
        val app = App().logIn(phone)
        openUserCenter(app)
        // On the user center page .user-info opens the nickname modal, filled with the current
        // name.
        assertShows(app.run("tap .user-info"), "[modal] 修改昵称: 用户${phone.takeLast(4)}")
        val out = app.run("confirm 鲜果小铺", "wait 500")
        assertShows(out, "[toast] 昵称修改成功", "text.nickname \"鲜果小铺\"")
        assertEquals("鲜果小铺", user(phone).nickname)
    }

    @Test
    fun emptyNicknameIsRefusedAndAnUnchangedOneSendsNothing() {
        val phone = Backend.newAccount(type = "水果")
        val name = "用户" + phone.takeLast(4)
        val app = App().logIn(phone)
        openUserCenter(app)
        app.run("tap .user-info")
        // Confirming "" sends an empty name, which is refused on the client before any loading
        // shows.
        val empty = app.run("confirm \"\"", "wait 500")
        assertShows(empty, "[toast] 昵称不能为空")
        assertHides(empty, "[loading]")
        // The same name typed again: no request, no toast.
        app.run("tap .user-info")
        // An unchanged name sends no request, so neither the loading, a toast nor an
        // updateUserInfo line appears.
        assertHides(app.run("confirm $name", "wait 500"), "[loading]", "[toast]", "updateUserInfo")
        assertEquals(name, user(phone).nickname)
        assertShows(app.screen(), "text.nickname \"$name\"")
    }

    @Test
    fun moreBenefitsListsThePackagesAndCloses() {
        val app = App().loggedIn()
        openUserCenter(app)
        val popup = app.run("tap 更多权益", "wait 500")
        // The expected text follows the renderer's indented tree, so the 推荐 badge is checked as
        // part of the 标准套餐 item.
        assertShows(popup, "text.popup-title \"更多权益\"",
            "text.package-name \"体验套餐\"", "text.package-quota \"50 次对话\"", "text.price-value \"9.90\"", "text.original-price \"¥19.90\"",
            "view.package-item.recommended\n            view.recommended-badge\n              text.recommended-text \"推荐\"\n            view.package-info\n              text.package-name \"标准套餐\"",
            "text.package-name \"月度会员\"", "text.package-quota \"30 天会员\"", "text.price-value \"39.90\"")
        // No struck price where it equals the price (专业套餐, ¥99.00); the withdrawn package is not offered.
        assertHides(popup, "¥99.00\"", "旧版套餐")
        // The popup closes both by its × and by tapping the mask.
        assertHides(app.run("tap ×"), "view.popup-mask")
        app.run("tap 更多权益", "wait 500")
        assertHides(app.run("tap .popup-mask"), "view.popup-mask")
    }

    @Test
    fun theFeedbackRowShowsTheQrCodeAndItCloses() {
        val app = App().loggedIn()
        openUserCenter(app)
        assertShows(app.run("tap 意见反馈"), "image.feedback-image src=/static/feedback-qrcode.png", "text.feedback-tips \"扫描上方二维码联系客服\"")
        assertHides(app.run("tap ×"), "view.popup-mask")
        app.run("tap 意见反馈")
        assertHides(app.run("tap .popup-mask"), "view.popup-mask")
    }

    @Test
    fun anUnpaidPurchaseCreditsNothing() {
        val phone = Backend.newAccount(type = "水果")
        val app = App().logIn(phone)
        openUserCenter(app)
        app.run("tap 更多权益", "wait 500")
        // "购买 1" is the first buy button; with payment unpaid the order stays PENDING and the
        // quota stays 10.
        val out = app.run("tap 购买 1", "wait 2000")
        assertShows(out, "[loading] 创建订单中...", "[toast] 支付取消或失败", "text.quota-value \"10\"")
        val order = synchronized(store) { store.ordersOf(user(phone)).single() }
        assertEquals("PENDING", order.status)
        assertEquals(10, synchronized(store) { store.membership(user(phone)).remainingQuota })
    }

    @Test
    fun aPaidPurchaseAddsTheQuotaOrTheVipDays() {
        val phone = Backend.newAccount(type = "水果")
        val app = App().logIn(phone)
        openUserCenter(app)
        // The paid flag is shared by all tests, so finally turns it off again even when an
        // assertion fails.
        PaymentProvider.setPaid(true)
        try {
            app.run("tap 更多权益", "wait 500")
            val quota = app.run("tap 购买 1", "wait 2000")
            // The quota package adds its 50 chats to the starting 10, giving 60, and the popup
            // closes.
            assertShows(quota, "[toast] 支付成功", "text.quota-value \"60\"", "\"购买套餐：体验套餐\"")
            assertHides(app.screen(), "view.popup-mask")
            app.run("tap 更多权益", "wait 500")
            val vip = app.run("tap 购买 4", "wait 2000")
            assertShows(vip, "[toast] 支付成功", "\"购买套餐：月度会员\"")
            val until = synchronized(store) { store.membership(user(phone)).vipUntil!! }
            // The month package sets vipUntil 30 days from now, within 0.01 day (about 14
            // minutes).
            assertEquals(30.0, (until - System.currentTimeMillis()) / 86_400_000.0, 0.01)
            assertShows(app.screen(), "text.info-value.vip \"${SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(until))}\"")
        } finally {
            PaymentProvider.setPaid(false)
        }
    }

    @Test
    fun itsRowsOpenQuotaLogStoreConfigOrdersAndAbout() {
        val app = App().loggedIn()
        openUserCenter(app)
        for ((row, route) in listOf("配额日志" to "quota-log/quota-log", "门店配置" to "store-config/store-config",
                "订单查询" to "order-list/order-list", "关于我们" to "about/about")) {
            // Each row opens its page, and back returns to the user center before the next row is
            // tried.
            app.run("tap $row", "wait 500")
            app.expectPage("pages/$route")
            app.run("back")
            app.expectPage("pages/user-center/user-center")
        }
    }

    @Test
    fun logOutAsksAndOnConfirmEndsTheSession() {
        val app = App().loggedIn()
        openUserCenter(app)
        assertShows(app.run("tap 退出登录"), "[modal] 提示: 确定要退出登录吗？")
        app.run("cancel")
        app.expectPage("pages/user-center/user-center")
        app.run("back")
        // After cancelling, the session is kept: the page still loads the profile with its quota.
        assertShows(openUserCenter(app), "text.quota-value \"10\"")
        app.run("tap 退出登录", "confirm", "wait 500")
        app.expectPage("pages/login/login")
        // The session is gone: a restart stays on login.
        app.start()
        app.expectPage("pages/login/login")
    }
}
