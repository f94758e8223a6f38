/*
 * Checks the side menu drawn beside the chat: opening and closing it, its paged history of
 * conversations, opening and deleting past conversations, and its user row and gear button.
 * Conversations come from seedConversation, which writes them into the server's store, and from
 * real sends. The menu shows what the server returned when it last loaded, so tests seed before
 * logging in, or close and reopen the menu after seeding.
 */
package uni.UNI8EC997B

import org.junit.Assert.assertEquals
import org.junit.Test

// The side menu (UniAiMenu) and how the index page opens and closes it.
class MenuTest {
    @Test
    fun theIconOpensTheMenuAndTappingTheDimmedChatClosesIt() {
        val phone = Backend.newAccount(type = "水果")
        seedConversation(phone, "旧对话", 2)
        val app = loggedInAs(phone)
        // Sending a question creates a conversation, which becomes the active one in the menu.
        app.run("type 给 美希运营官 发送消息 = 你好吗", "tap .send", "wait 4000")
        app.run("tap \\ue622")
        // The active row is the conversation just made, titled by its first question, and the
        // seeded one is listed too.
        assertShows(app.screen(), "view.uni-ai-page.showMenu", "view.mask", "text.title \"旧对话\"", "view.chat-item.active\n        text.title.active \"你好吗\"")
        // Tapping the dimmed chat closes the menu and keeps the chat as it was.
        app.run("tap .mask")
        assertHides(app.screen(), "showMenu", "view.mask")
        assertShows(app.screen(), "view.user-msg\n            text.text \"你好吗\"")
    }

    @Test
    fun historyShowsEmptyThenPagesToTheEnd() {
        val phone = Backend.newAccount(type = "水果")
        val app = loggedInAs(phone)
        app.run("tap \\ue622")
        // A new account has no conversations yet.
        assertShows(app.screen(), "暂无对话历史")
        for (i in 1..25) seedConversation(phone, "对话$i", 1)
        // Closing and reopening the menu reloads the history, which now holds the conversations
        // seeded after the first opening.
        app.run("tap .mask", "tap \\ue622")
        // Newest first, one page of 20.
        assertShows(app.screen(), "text.title \"对话25\"", "text.title \"对话6\"")
        assertHides(app.screen(), "\"对话5\"", "没有更多了", "暂无对话历史")
        // The first scroll loads the last five and the end message.
        app.run("scroll bottom")
        assertShows(app.screen(), "text.title \"对话1\"", "没有更多了")
        // A second scroll at the end must add nothing, so each title still appears once.
        app.run("scroll bottom")
        for (i in 1..25) assertEquals("对话$i once", 1, count(app.screen(), "text.title \"对话$i\""))
    }

    @Test
    fun openingAPastConversationLoadsItUnderItsTitleAndClosesTheMenu() {
        val phone = Backend.newAccount(type = "水果")
        // The last answer carries think tags, which must be split out when the conversation loads.
        seedConversation(phone, "旧对话", 2, lastAnswer = "<think>先想一想</think>这是答案")
        val app = loggedInAs(phone)
        app.run("tap \\ue622", "tap 旧对话")
        val screen = app.screen()
        assertShows(screen, "text.chat-title \"旧对话\"", "view.chat-item.active", "text.text \"问题1\"", "回答1(AI生成)",
            "text.text \"问题2\"", "text.text \"先想一想\"", "rich-text.rich-text \"这是答案(AI生成)\"")
        assertHides(screen, "showMenu", "<think>")
    }

    @Test
    fun deletingAConversationAsksFirstAndRemovesItOnConfirm() {
        val phone = Backend.newAccount(type = "水果")
        seedConversation(phone, "甲对话", 1)
        seedConversation(phone, "乙对话", 1)
        val app = loggedInAs(phone)
        app.run("tap \\ue622")
        // A long press asks before deleting.
        assertShows(app.run("longpress 甲对话"), "[modal] 删除对话: 是否删除该对话？")
        // Cancel keeps both conversations, on screen and on the server.
        app.run("cancel")
        assertShows(app.screen(), "text.title \"甲对话\"")
        assertEquals(2, conversationsOf(phone).size)
        // "⋮" of the first row (the newest, 乙对话).
        app.run("tap ⋮ 1")
        val out = app.run("confirm")
        assertShows(out, "[toast] 删除成功")
        assertHides(app.screen(), "乙对话")
        assertShows(app.screen(), "甲对话")
        // Only 乙对话 was removed on the server, so the ⋮ tap picked the first row.
        assertEquals(listOf("甲对话"), conversationsOf(phone).map { it.name })
    }

    @Test
    fun theUserRowOpensTheUserCenterAndTheGearOnlyToasts() {
        val app = App().loggedIn()
        app.run("tap \\ue622")
        // The gear only shows a toast and stays on index.
        assertShows(app.run("tap ⚙️"), "[toast] 设置")
        app.expectPage("pages/index/index")
        app.run("tap .user-info")
        app.expectPage("pages/user-center/user-center")
    }
}
