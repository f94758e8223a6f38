/*
 * Exercises the index page's chat against the in-process server. It also defines package-level
 * helpers that the menu tests reuse: seeding conversations straight into Server.store, reading a
 * user's conversations and quota, counting substrings and cutting the screen down to its chat
 * part. The app only sees seeded data when it next asks the server, so tests seed before logging
 * in or before opening a conversation. Answers are streamed and typed out over time, so tests use
 * the harness's wait command for several seconds before reading the final screen. Two tests stop
 * Server to use port 8787 themselves and always start it again in finally.
 */
package uni.UNI8EC997B

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.ChatRecord
import server.Conversation
import server.Server

/** A conversation of [records] questions "问题1".. (oldest first), answered "回答1".., put straight into the server's store. */
internal fun seedConversation(phone: String, name: String, records: Int, lastAnswer: String? = null): Conversation {
    val store = Server.store
    // Everything is built and added under the store's lock, so no other code that locks the store
    // sees a half-built conversation.
    synchronized(store) {
        val user = store.userByPhone(phone)!!
        // Activity orders the menu, newest first; the server's own conversations count from 10000 up.
        val conv = Conversation("seed-" + System.nanoTime(), user.id, name, "2025-06-01T10:00:00+08:00", store.conversations.size + 1L)
        // With records = 3 and lastAnswer set, the pairs are (问题1, 回答1), (问题2, 回答2) and (问题3,
        // lastAnswer). Without lastAnswer the third answer is 回答3. Record ids are the conversation
        // id plus "-" and the index.
        for (i in 1..records) conv.records += ChatRecord(conv.id + "-" + i, "问题$i", if (i == records && lastAnswer != null) lastAnswer else "回答$i", "2025-06-01T10:00:00+08:00")
        store.conversations += conv
        return conv
    }
}

internal fun conversationsOf(phone: String) = synchronized(Server.store) { Server.store.conversationsOf(Server.store.userByPhone(phone)!!) }

internal fun quotaOf(phone: String) = synchronized(Server.store) { Server.store.membership(Server.store.userByPhone(phone)!!).remainingQuota }

/**
 * Escaping makes characters such as "(" or "." match literally. Non-overlapping occurrences are
 * counted anywhere in the screen, not per line.
 */
internal fun count(screen: String, text: String) = Regex(Regex.escape(text)).findAll(screen).count()

/** The chat part of the screen (the menu is always drawn beside it). */
internal fun chatPart(screen: String) = screen.substringAfter("view.chat-box")

/**
 * expectPage fails if the account has no type, because login then goes to select-type instead of
 * index.
 */
internal fun loggedInAs(phone: String): App = App().logIn(phone).also { it.expectPage("pages/index/index") }

// The index page and the chat (UniAiChat, UniAiXMsg, MsgToolBar).
class ChatTest {
    /**
     * Both the chat box placeholder and the label that type commands use to find the input.
     */
    private val input = "给 美希运营官 发送消息"

    @Test
    fun homeSendsALoggedOutUserToLoginAndShowsMenuAndChatWhenLoggedIn() {
        // A fresh App has no stored login, so the home page sends it to login.
        val out = App().start()
        assertShows(out, "=== pages/login/login ===")
        val home = App().loggedIn().screen()
        assertShows(home, "view.menu-box", "text.nav \"历史对话\"", "view.chat-box", "text.title \"嗨！我是 美希运营官\"", "placeholder=\"$input\"")
    }

    @Test
    fun swipingPastHalfTheMenuOpensItAndSwipingBackClosesIt() {
        val app = App().loggedIn()
        app.run("swipe 0 100")          // 100 of 260: not past half
        assertHides(app.screen(), "showMenu", "view.mask")
        // 200 of the 260-wide menu passes the halfway point of 130, so the menu opens.
        app.run("swipe 0 200")
        assertShows(app.screen(), "view.uni-ai-page.showMenu", "view.mask")
        app.run("swipe 200 150")        // a short drag back leaves it open
        assertShows(app.screen(), "view.uni-ai-page.showMenu")
        // Dragging all the way back to 0 closes the menu and removes the mask.
        app.run("swipe 200 0")
        assertHides(app.screen(), "showMenu", "view.mask")
    }

    @Test
    fun askingTheAiStreamsTheAnswerInOneConversationAndSpendsOneQuotaEach() {
        val phone = Backend.newAccount(type = "水果")
        val app = loggedInAs(phone)
        // Quota is read before the first send, so each answer must lower it by exactly one.
        val quota = quotaOf(phone)
        app.run("type $input = 你好吗", "tap .send")
        assertShows(app.screen(), "view.user-msg\n            text.text \"你好吗\"")
        // The answer is typed out a few characters at a time.
        app.run("wait 300")
        // 300 ms into the reply, the answer has started but not yet reached its ending.
        assertShows(app.screen(), "rich-text.rich-text \"您的问题是")
        assertHides(app.screen(), "持续优化")
        app.run("wait 5000")
        // single() fails if the first question created more than one conversation.
        val first = conversationsOf(phone).single()
        assertShows(app.screen(), "持续优化。(AI生成)")
        assertEquals(quota - 1, quotaOf(phone))
        // The second question goes to the conversation the server named.
        app.run("type $input = 1+2等于几", "tap .send", "wait 5000")
        assertShows(app.screen(), "计算结果：3")
        // The second question must not create a conversation: the list still holds only the first
        // one's id.
        assertEquals(listOf(first.id), conversationsOf(phone).map { it.id })
        assertEquals(2, first.records.size)
        assertEquals(quota - 2, quotaOf(phone))
    }

    @Test
    fun emptyTextAndASendDuringAReplyAreIgnored() {
        val phone = Backend.newAccount(type = "水果")
        val app = loggedInAs(phone)
        // An empty input: the send tap must add no message and keep the greeting.
        app.run("tap .send", "wait 500")
        assertShows(app.screen(), "嗨！我是 美希运营官")
        assertHides(app.screen(), "view.user-msg")
        // While the answer is awaited or still being typed, a second question is not sent.
        app.run("type $input = 你好吗", "tap .send", "type $input = 第二个问题", "tap .send", "wait 300", "tap .send", "wait 5000")
        // The first send starts a reply. The second send happens while that reply is awaited, and
        // the third 300 ms later while it is typed out. Only the first question reaches the chat
        // and the server.
        assertEquals(1, count(app.screen(), "view.user-msg"))
        assertEquals(1, conversationsOf(phone).single().records.size)
        assertShows(app.screen(), "持续优化。(AI生成)")
        // The ignored second question stays in the input instead of being cleared.
        assertShows(app.screen(), "textarea.chat-input \"第二个问题\"")
    }

    @Test
    fun aFailedRequestShowsTheErrorInTheAnswerBubble() {
        val app = App().loggedIn()
        // With the server stopped the request fails. The finally block starts it again on 8787 for
        // later tests.
        Server.stop()
        try {
            app.run("type $input = 你好吗", "tap .send", "wait 1000")
            assertShows(app.screen(), "text.error-msg \"请求失败: request:fail")
            assertHides(app.screen(), "(AI生成)")
        } finally {
            Server.start(8787)
        }
    }

    @Test
    fun deepThinkingFillsTheThinkBlockWithoutTagsAndItExpandsAndCollapses() {
        val app = App().loggedIn()
        // Deep thinking is switched on before the question is sent, so the reply carries a think
        // part.
        app.run("tap 深度思考", "type $input = 1+2等于几", "tap .send", "wait 6000")
        val screen = app.screen()
        assertShows(screen, "view.btn.active\n", "text.title \"深度思考", "text \"▼\"", "view.text-box.hideThinkContent",
            "text.text \"用户的问题是「1+2等于几」", "rich-text.rich-text \"您的问题是：「1+2等于几」")
        assertHides(screen, "<think>", "</think>", "think>")
        // The first line of the answer's rich text must not contain the think text, so the think
        // part went only to the think block.
        assertTrue(screen.substringAfter("rich-text.rich-text").substringBefore("\n").let { !it.contains("用户的问题是") })
        // Tapping the header toggles the think block between shown and hidden, and the arrow
        // changes with it.
        app.run("tap .header")
        assertShows(app.screen(), "text \"▲\"", "view.text-box\n")
        app.run("tap .header")
        assertShows(app.screen(), "text \"▼\"", "view.text-box.hideThinkContent")
    }

    @Test
    fun answersStreamedInUnevenPiecesKeepTheirCharactersAndTheirThinkTagsOut() {
        val app = App().loggedIn()
        // Text before "<think>" in one event, then "<think>" split over two events; the network cuts the first
        // multi-byte character of each reply in two.
        val replies = ArrayDeque(listOf(listOf("好的<think>想一想</think>你好世界"), listOf("<thi", "nk>再想想</think>明白了")))
        // Server must release 8787 so this HttpServer can take the port that the app's requests go
        // to.
        Server.stop()
        val backend = HttpServer.create(InetSocketAddress("localhost", 8787), 0)
        backend.createContext("/graphql/aiDialogue") { ex ->
            ex.requestBody.readBytes()
            // Each piece becomes one SSE data event of type message, followed by a message_end
            // event. Each request takes the next reply from the queue, so the first send gets the
            // first list and the second send the second list.
            val bytes = (replies.removeFirst().joinToString("") { "data: {\"event\":\"message\",\"answer\":\"$it\"}\n\n" } +
                "data: {\"event\":\"message_end\"}\n\n").toByteArray()
            // A negative byte has its high bit set, so this finds the first byte of the first
            // non-ASCII UTF-8 character, and cut lies one past it. The first write therefore ends
            // inside that character. If there were no such byte, indexOfFirst gives -1 and cut is
            // 0.
            val cut = bytes.indexOfFirst { it < 0 } + 1
            // Length 0 sends the body chunked, with no fixed length, so it can be written in two
            // parts.
            ex.sendResponseHeaders(200, 0)
            // The 100 ms pause lets the first part arrive separately, before the rest of the split
            // character.
            ex.responseBody.write(bytes, 0, cut); ex.responseBody.flush(); Thread.sleep(100)
            ex.responseBody.write(bytes, cut, bytes.size - cut); ex.close()
        }
        backend.start()
        try {
            // Each send waits 3 s and uses up one queued reply.
            app.run("type $input = 你好吗", "tap .send", "wait 3000", "type $input = 懂了吗", "tap .send", "wait 3000")
        } finally {
            // stop(0) frees the port at once so Server can bind 8787 again.
            backend.stop(0)
            Server.start(8787)
        }
        val chat = chatPart(app.screen())
        assertShows(chat, "text.text \"想一想\"", "rich-text.rich-text \"好的你好世界(AI生成)\"", "text.text \"再想想\"", "rich-text.rich-text \"明白了(AI生成)\"")
        // A U+FFFD replacement character would show that the split character was decoded in two
        // halves.
        assertHides(chat, "\uFFFD", "<thi", "nk>")
    }

    @Test
    fun reviewReplyModeChangesThePlaceholderAndGetsAComplaintReply() {
        val app = App().loggedIn()
        app.run("tap 评价回复")
        assertShows(app.screen(), "placeholder=\"请输入差评内容\"")
        val out = app.run("type 请输入差评内容 = 送货太慢了", "tap .send", "wait 6000")
        // The printed output must contain "type":1 once review mode is on.
        assertShows(out, "\"type\":1")
        assertShows(app.screen(), "亲爱的顾客您好", "配送时效")
        // Leaving the mode starts afresh with the normal placeholder.
        app.run("tap 评价回复")
        assertShows(app.screen(), "placeholder=\"$input\"", "嗨！我是 美希运营官")
        assertHides(app.screen(), "送货太慢了")
    }

    @Test
    fun newConversationFromTheNavBarTheFloatingButtonAndTheMenu() {
        val phone = Backend.newAccount(type = "水果")
        val app = loggedInAs(phone)
        // .add-chat 1 is the menu's button, 2 the nav bar's, 3 the floating one.
        for ((i, button) in listOf(".add-chat 2", ".add-chat 3", ".add-chat 1").withIndex()) {
            app.run("type $input = 问题$i", "tap .send", "wait 4000")
            assertShows(app.screen(), "text.text \"问题$i\"")
            if (button == ".add-chat 1") {
                // The menu's own button can only be tapped while the menu is open, so the icon is
                // tapped first.
                app.run("tap \\ue622")
                assertShows(app.screen(), "view.uni-ai-page.showMenu")
            }
            app.run("tap $button")
            assertShows(app.screen(), "text.chat-title \"新对话\"", "嗨！我是 美希运营官")
            // After a new chat, the previous question is gone from the chat and the menu is
            // closed.
            assertHides(chatPart(app.screen()), "问题$i", "showMenu")
        }
        app.run("type $input = 最后", "tap .send", "wait 4000")
        // Three questions, each followed by a new chat, plus the final question make four
        // conversations.
        assertEquals(4, conversationsOf(phone).size)
    }

    @Test
    fun aNewChatWhileAnAnswerTypesOutStopsTheTypingAndTheNextQuestionIsAnswered() {
        val app = App().loggedIn()
        app.run("type $input = 你好吗", "tap .send", "wait 300")
        // The 15 s wait gives any leftover typing of the interrupted answer time to run, so an
        // error from it would appear in the output.
        val out = app.run("tap .add-chat 2", "wait 15000")
        assertHides(out, "Uncaught", "Exception")
        // No rich-text means the interrupted answer did not go on typing into the new chat.
        assertHides(chatPart(app.screen()), "你好吗", "rich-text")
        app.run("type $input = 1+2等于几", "tap .send", "wait 6000")
        assertShows(chatPart(app.screen()), "计算结果：3")
        assertHides(chatPart(app.screen()), "你好吗")
    }

    @Test
    fun olderMessagesArePrependedOnceEachUntilTheFirstRecord() {
        val phone = Backend.newAccount(type = "水果")
        seedConversation(phone, "长对话", 45)
        val app = loggedInAs(phone)
        app.run("tap \\ue622", "tap 长对话")
        // The first page shows the newest 20 records, 问题26 to 问题45.
        assertShows(app.screen(), "text.chat-title \"长对话\"", "text.text \"问题26\"", "text.text \"问题45\"", "上拉加载更多")
        assertHides(app.screen(), "\"问题25\"")
        // Scrolling to the top loads the next 20 records, 问题6 to 问题25. One page is still left.
        app.run("scroll top")
        assertShows(app.screen(), "text.text \"问题6\"", "上拉加载更多")
        assertHides(app.screen(), "\"问题5\"")
        // Tapping the load-more text brings in the last five records, 问题1 to 问题5.
        app.run("tap 上拉加载更多")
        val screen = app.screen()
        // Each question appears exactly once, so no page was added twice.
        for (i in 1..45) assertEquals("问题$i once", 1, count(screen, "text.text \"问题$i\""))
        // Loaded pages are put before the shown ones, so the oldest record stays first.
        assertTrue(screen.indexOf("\"问题1\"") < screen.indexOf("\"问题45\""))
        assertHides(screen, "上拉加载更多")
        // No more pages: scrolling to the top again changes nothing.
        assertHides(app.run("scroll top"), "GraphQL request", "加载更多历史")
    }

    @Test
    fun theArrowJumpsToTheNewestMessage() {
        val phone = Backend.newAccount(type = "水果")
        // 20 records fill one page. After scrolling to the top, the arrow must scroll back to the
        // newest record.
        seedConversation(phone, "长对话", 20)
        val app = loggedInAs(phone)
        app.run("tap \\ue622", "tap 长对话", "scroll top")
        val out = app.run("tap ↓")
        assertHides(out, "nothing handles", "[error]")
        assertShows(app.screen(), "text.text \"问题20\"")
    }

    @Test
    fun copyingAnAnswerPutsItsBodyOnTheClipboard() {
        val phone = Backend.newAccount(type = "水果")
        val app = loggedInAs(phone)
        app.run("type $input = 你好吗", "tap .send", "wait 5000")
        // The single stored answer is what the copy must put on the clipboard.
        val answer = conversationsOf(phone).single().records.single().answer
        val out = app.run("tap .copy")
        // The trailing newline checks that the clipboard holds the whole stored answer and nothing
        // after it.
        assertShows(out, "[clipboard] $answer\n", "[toast] 复制成功")
    }
}
