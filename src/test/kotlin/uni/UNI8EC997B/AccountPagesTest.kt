/*
 * Drives the account pages end to end with the App harness while reading and changing Server.store
 * directly. Each test registers an account with Backend, seeds orders or change logs in the store,
 * logs in, taps its way to a page and checks the printed screen text. Every store access here is
 * wrapped in synchronized(store), so it is serialized with any other code that locks the same
 * object. The helpers build on each other: orders calls user, and openFromUserCenter assumes that
 * tapping .user-info from the current page reaches the user center.
 */
package uni.UNI8EC997B

import org.junit.Assert.assertEquals
import org.junit.Test
import server.Server
import uts.sdk.modules.DCloudUniPayment.PaymentProvider

// The quota log, order list, select type, About and agreement pages.
class AccountPagesTest {
    /**
     * A getter rather than a stored value, so each use reads Server.store afresh instead of
     * keeping whatever it held when the test class was built.
     */
    private val store get() = Server.store

    /**
     * The !! throws NullPointerException if no account has this phone. The tests only pass phones
     * returned by Backend.newAccount.
     */
    private fun user(phone: String) = synchronized(store) { store.userByPhone(phone)!! }

    /** Orders of [packageId] created on the server for [phone]; the first [paid] of them paid. */
    private fun orders(phone: String, n: Int, paid: Int, packageId: String = "pkg-basic") = synchronized(store) {
        // createOrder returns a pair whose first element is the order, and payNotify with its
        // prepayid marks that order paid. Orders are made in index order, so the paid ones are the
        // earliest created. With n = 21 and paid = 21 every order is paid; with paid = 0 none are.
        repeat(n) { i -> store.createOrder(user(phone), packageId).first.also { if (i < paid) store.payNotify(it.prepayid) } }
    }

    /**
     * Returns only the output of the row tap, so callers see what the opened page printed. The 500
     * ms waits let each navigation finish before the next command runs.
     */
    private fun openFromUserCenter(app: App, row: String): String {
        app.run("tap .user-info", "wait 500")
        return app.run("tap $row", "wait 500")
    }

    /**
     * Counts lines that equal the node name once trimmed, so "view.log-item" matches but a line
     * carrying a class suffix or text does not. Inside this class this private member is used
     * instead of the package-level count in the chat tests, which counts substrings.
     */
    private fun count(screen: String, node: String) = screen.lines().count { it.trim() == node }

    @Test
    fun quotaLogShowsRewardChatSpendingAndAPaidPackage() {
        val phone = Backend.newAccount(type = "水果")
        val app = App().logIn(phone)
        // Sending one chat message spends one quota, which gives the decrease entry from 10 to 9
        // that is checked below.
        app.run("type 给 美希运营官 发送消息 = 你好", "tap .send", "wait 5000")
        app.run("tap .user-info", "wait 500", "tap 更多权益", "wait 500")
        // Makes the payment provider report success. The finally block sets it back to false, so
        // later tests start with it unset.
        PaymentProvider.setPaid(true)
        try {
            assertShows(app.run("tap 购买 4", "wait 2000"), "[toast] 支付成功")
        } finally {
            PaymentProvider.setPaid(false)
        }
        // The log must hold three entries: the registration reward (+10 to 10), the chat spend (10
        // to 9) and the VIP extension of 30 days from the monthly package bought with "购买 4".
        val log = app.run("tap 配额日志", "wait 500")
        app.expectPage("pages/quota-log/quota-log")
        // take(10) keeps the yyyy-MM-dd part of the stored ISO expiry, which is how the log prints
        // the new expiry date.
        val after = synchronized(store) { store.membership(user(phone)).vipExpireAt!! }.take(10)
        assertShows(log,
            "text.badge-text \"VIP延期\"", "text.extend-label \"延长\"\n              text.extend-value \"30\"", "text.expire-after \"$after\"",
            "text.info-value \"订单\"", "text.reason-value \"购买套餐：月度会员\"",
            "text.badge-text \"次数减少\"", "text.before-value \"10\"", "text.after-value.decrease \"9\"", "text.change-value.decrease \" (-1) \"",
            "text.reason-value \"AI对话消耗\"",
            "text.badge-text \"次数增加\"", "text.after-value.increase \"10\"", "text.change-value.increase \" (+10) \"",
            "text.info-value \"注册奖励\"", "text.reason-value \"注册奖励\"", "没有更多了")
        // Newest first.
        assertEquals(listOf("VIP延期", "次数减少", "次数增加"),
            Regex("text.badge-text \"([^\"]+)\"").findAll(app.screen()).map { it.groupValues[1] }.toList())
    }

    @Test
    fun quotaLogLoadsMoreAtTheBottomAndSaysWhenEmpty() {
        val phone = Backend.newAccount(type = "水果")
        // 21 paid orders add 21 VIP entries to the registration reward, 22 entries in all. A page
        // of 20 therefore leaves two entries for the next load, and the oldest of those is the
        // reward.
        orders(phone, 21, paid = 21)
        val app = App().logIn(phone)
        openFromUserCenter(app, "配额日志")
        assertEquals(20, count(app.screen(), "view.log-item"))
        assertHides(app.screen(), "没有更多了", "\"注册奖励\"")
        val more = app.run("scroll bottom .log-list", "wait 500")
        // The scroll output holds more than one print of the page. substringAfterLast keeps only
        // the last print of the quota log, so items are not counted twice.
        assertEquals(22, count(more.substringAfterLast("=== pages/quota-log"), "view.log-item"))
        assertShows(app.screen(), "\"注册奖励\"", "没有更多了")

        val empty = Backend.newAccount(type = "水果")
        // Deletes every change log of this account's membership, the registration reward included,
        // so that the page reaches its empty state.
        synchronized(store) { store.changeLogs.removeIf { it.membershipId == store.membership(user(empty)).id } }
        val app2 = App().logIn(empty)
        assertShows(openFromUserCenter(app2, "配额日志"), "暂无变动日志")
    }

    @Test
    fun orderListShowsEachOrder() {
        val phone = Backend.newAccount(type = "水果")
        // One unpaid basic order first, then one paid monthly order.
        orders(phone, 1, paid = 0)
        orders(phone, 1, paid = 1, packageId = "pkg-vip-month")
        val app = App().logIn(phone)
        val out = openFromUserCenter(app, "订单查询")
        app.expectPage("pages/order-list/order-list")
        // The indexes show that ordersOf lists newest first: index 0 is the paid monthly order and
        // index 1 the pending one.
        val (pending, paid) = synchronized(store) { store.ordersOf(user(phone)).let { it[1] to it[0] } }
        // Turns "yyyy-MM-ddTHH:mm:ss+zone" into "yyyy-MM-dd HH:mm", the minute-precision form the
        // list prints.
        fun time(iso: String) = iso.take(16).replace('T', ' ')
        assertShows(out,
            "text.order-no \"订单号：${paid.orderNo}\"", "text.badge-text \"已支付\"", "text.info-value \"月度会员\"", "\"¥39.90\"",
            "text.info-label \"支付时间\"", "text.info-value \"${time(paid.paidAt!!)}\"",
            "text.order-no \"订单号：${pending.orderNo}\"", "text.badge-text \"待支付\"", "text.info-value \"体验套餐\"", "\"¥9.90\"",
            "text.info-value \"微信支付\"", "text.info-value \"${time(pending.createdAt)}\"", "没有更多了")
        // Only the paid order has a payment time.
        assertEquals(1, Regex("支付时间").findAll(app.screen()).count())
    }

    @Test
    fun orderListLoadsMoreAtTheBottomAndSaysWhenEmpty() {
        val phone = Backend.newAccount(type = "水果")
        // 21 unpaid orders: one more than the first page of 20.
        orders(phone, 21, paid = 0)
        val app = App().logIn(phone)
        openFromUserCenter(app, "订单查询")
        assertEquals(20, count(app.screen(), "view.order-item"))
        assertHides(app.screen(), "没有更多了")
        app.run("scroll bottom .order-list", "wait 500")
        assertEquals(21, count(app.screen(), "view.order-item"))
        assertShows(app.screen(), "没有更多了")

        // loggedIn registers a new account, which has no orders, so this reaches the empty state.
        val app2 = App().loggedIn()
        assertShows(openFromUserCenter(app2, "订单查询"), "暂无订单记录")
    }

    @Test
    fun selectTypeOnFirstLoginSavesTheChoiceAndGoesOn() {
        // An account without a type is sent to select-type after login.
        val phone = Backend.newAccount()
        val app = App().logIn(phone)
        app.expectPage("pages/select-type/select-type")
        // Reached at first login, the page has no back button and nothing is preselected.
        assertHides(app.screen(), ".back-btn", ".active")
        // Nothing picked: confirm does nothing.
        assertHides(app.run("tap 确认选择", "wait 1500"), "[toast]", "[loading]")
        app.expectPage("pages/select-type/select-type")
        // Tapping an item marks it active; confirm then has a choice to save.
        assertShows(app.run("tap 药店"), "view.type-item.active")
        val out = app.run("tap 确认选择", "wait 1000")
        assertShows(out, "[toast] 设置成功")
        app.expectPage("pages/index/index")
        // user(phone) reads the store again, so this checks that the server saved the type.
        assertEquals("药店", user(phone).type)
    }

    @Test
    fun selectTypeOpenedFromTheUserCenterRowPreselectsItGoesBackAndSavesAnother() {
        val phone = Backend.newAccount(type = "药店")
        val app = App().logIn(phone)
        // The user center row shows the current type before the page is opened.
        assertShows(app.run("tap .user-info", "wait 500"), "text.menu-text \"行业类型\"\n        text.menu-value \"药店\"")
        val page = app.run("tap 行业类型", "wait 500")
        app.expectPage("pages/select-type/select-type")
        // Opened from the row, the page preselects the saved type and offers a back button.
        assertShows(page, "view.back-btn", "view.type-item.active\n      view.type-icon-wrapper.active\n        text.type-icon \"💊\"\n      text.type-name.active \"药店\"")
        app.run("tap .back-btn", "wait 500")
        app.expectPage("pages/user-center/user-center")
        // After going back, the user center is the current page, so the row is tapped directly
        // without .user-info.
        app.run("tap 行业类型", "wait 500", "tap 水果")
        assertShows(app.run("tap 确认选择", "wait 1000"), "[toast] 设置成功")
        // Saving from this entry returns to the user center, not to index.
        app.expectPage("pages/user-center/user-center")
        assertShows(app.screen(), "text.menu-value \"水果\"")
        assertEquals("水果", user(phone).type)
    }

    @Test
    fun aboutShowsTheVersionIcpAndPrivacyLink() {
        val app = App().loggedIn()
        assertShows(openFromUserCenter(app, "关于我们"), "\"V 1.1.2 (112)\"")
        // The footer's ICP line only shows a toast and does not navigate.
        assertShows(app.run("tap .footer-icp"), "[toast] ICP备00000000号-1")
        app.run("tap 隐私政策", "wait 500")
        app.expectPage("pages/privacy/privacy")
        // Going back from privacy lands on about again, so the link pushed a page rather than
        // replacing it.
        app.run("back")
        app.expectPage("pages/about/about")
    }

    @Test
    fun deleteAccountAsksThenLogsOutToLogin() {
        val app = App().loggedIn()
        openFromUserCenter(app, "关于我们")
        // Only the start of the modal text is checked.
        assertShows(app.run("tap 注销账号"), "[modal] 提示: 在申请注销后的七日内")
        app.run("confirm", "wait 500")
        app.expectPage("pages/login/login")
        // After the restart the app still opens on login, so the account deletion also cleared the
        // stored login.
        app.start()
        app.expectPage("pages/login/login")
    }

    @Test
    fun agreementShowsItsText() {
        val app = App()
        // A fresh App has no stored privacy answer, so 同意 is tapped before the agreement link on
        // the login page.
        app.start()
        app.run("tap 同意", "tap 《用户协议》", "wait 300")
        app.expectPage("pages/agreement/agreement")
        assertShows(app.screen(), "text.title \"美希运营官用户服务协议\"", "一、总则", "六、付费服务")
    }
}
