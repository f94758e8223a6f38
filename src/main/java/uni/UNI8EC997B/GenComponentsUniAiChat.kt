/*
 * Chat screen component that sends the typed question as a streamed POST to GRAPHQL_ENDPOINT +
 * "/aiDialogue" and shows the answer as it arrives. setup keeps all state in refs and closure
 * variables that its inner functions share. handleSend adds a user message and an empty AI
 * message, sendStreamRequest decodes chunks into lines, and processSSELine splits answer text from
 * <think> blocks. enqueueTyping and processTypingQueue then write the body a few characters at a
 * time on a 50 ms timer. loadConversation and loadMoreHistory fill and prepend pages from
 * getChatDetails, while keyboard, focus and scroll handlers move the input bar and decide when the
 * list jumps to its bottom anchor.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.console
import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniKeyboard.OnKeyboardHeightChangeCallbackResult
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestFail
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestSuccess
import uts.sdk.modules.DCloudUniNetwork.RequestTaskOnChunkReceivedListenerResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import io.dcloud.uniapp.extapi.offKeyboardHeightChange as uni_offKeyboardHeightChange
import io.dcloud.uniapp.extapi.onKeyboardHeightChange as uni_onKeyboardHeightChange
import io.dcloud.uniapp.extapi.showToast as uni_showToast

/**
 * The component's behaviour lives in the setup closure of the companion object; the class itself
 * holds only the two props and accessors for the two functions that setup exposes.
 */
open class GenComponentsUniAiChat : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * Read only by the render function, which adds a "showMenu" class to the chat view when it is
     * true; it defaults to false.
     */
    open var showMenu: Boolean by `$props`
    /**
     * Side-menu offset that drives the dim mask: -260, the default, hides the mask, and larger
     * values raise its opacity linearly, e.g. -130 gives opacity 0.5 and background alpha 0.15.
     */
    open var translateX: Number by `$props`
    /**
     * Reads the function that setup registered through expose, so a parent holding this instance
     * can call the closure-based implementation; the setter writes a replacement back into
     * $exposed.
     */
    open var startNewConversation: () -> Unit
        get() {
            return unref(this.`$exposed`["startNewConversation"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "startNewConversation", value)
        }
    /**
     * Same pattern as startNewConversation; the exposed function accepts either an array of
     * [conversation id, title] or a bare id string.
     */
    open var loadConversation: (params: Any) -> Unit
        get() {
            return unref(this.`$exposed`["loadConversation"]) as (params: Any) -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "loadConversation", value)
        }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsUniAiChat, ctx: SetupContext) -> Any? = fun(__props, ctx): Any? {
            val expose = ctx.expose
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsUniAiChat
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Bound to the scroll-view's scroll-into-view; scrollToLastMsg blanks it and sets
            // "last-msg" on the next tick, so the view sees a change even when the target is the
            // same as last time.
            val scrollIntoView = ref<String>("")
            val scrollWithAnimation = ref<Boolean>(false)
            val inputText = ref<String>("")
            val chatTitle = ref<String>("新对话")
            val isLoading = ref<Boolean>(false)
            val isThinking = ref<Boolean>(false)
            val isCommentReply = ref<Boolean>(false)
            // Last height reported by the keyboard listener, 0 when hidden; the input bar's bottom
            // offset and the blur handler read it.
            val keyboardHeight = ref<Number>(0)
            // Bottom padding of the scroll box in px; 0 tells the render function to use the
            // default padding of 120.
            val inputBottom = ref<Number>(0)
            // The placeholder text follows the comment-reply toggle, so the input prompt changes
            // as soon as the mode flips.
            val placeholder = computed<String>(fun(): String {
                return if (isCommentReply.value) {
                    "请输入差评内容"
                } else {
                    "给 美希运营官 发送消息"
                }
            }
            )
            // Set for 3 seconds after a scroll made while a reply is loading; during that time
            // non-forced calls to scrollToLastMsg do nothing.
            var userScrolling = false
            var scrollTimer: Number? = null
            var typingTimer: Number? = null
            // 打字机效果中尚未写入消息的字符
            var typingBuffer = ""
            // Characters moved into typingBuffer since the last write to the message; the typing
            // loop writes the buffer out when this reaches 12.
            var typingFlushCount: Number = 0
            // The rendered conversation; ids end in "_user"/"_ai" for history records and come
            // from generateId for messages sent in this session.
            val msgList = ref<UTSArray<MsgItem>>(_uA())
            // Holds the text after the last newline of the received data, i.e. a line not yet
            // complete, until the next chunk finishes it.
            var sseBuffer = ""
            // 使用全局 conversationId 进行历史查询
            val convId = computed<String?>(fun(): String? {
                return getCurrentConversationIdRef().value
            }
            )
            val isLoadingMore = ref<Boolean>(false)
            val hasMore = ref<Boolean>(false)
            // 分页游标：已加载记录中最早一条的 id
            var lastChatId: String? = null
            // Number of records asked for per getChatDetails page, both for the first page and for
            // each older page.
            val pageSize: Number = 20
            // True between a streamed "<think>" and its "</think>"; while set, message text goes
            // to thinkContent instead of the typing queue.
            var isInThink = false
            // 用于识别 <think> 标签的流式内容缓冲
            var answerBuffer = ""
            // All text queued for typing in the current stream; it only grows, and typingIndex
            // marks how much of it has been consumed, until resetTypingState clears both.
            var typingQueue = ""
            var isTyping = false
            // Index into msgList that typed text is written to, -1 for none; each enqueueTyping
            // call overwrites it with its own target.
            var typingMsgIndex: Number = -1
            var typingIndex: Number = 0
            // Flips the deep-thinking flag; its value is sent as inputs.Thinking with the next
            // request.
            fun gen_thinking_fn() {
                isThinking.value = !isThinking.value
                console.log("深度思考:", isThinking.value)
            }
            val thinking = ::gen_thinking_fn
            // Stops the typing loop and clears its queue, position, target and counters;
            // characters still in typingBuffer are discarded rather than written to a message.
            fun gen_resetTypingState_fn() {
                typingQueue = ""
                isTyping = false
                typingMsgIndex = -1
                typingIndex = 0
                typingBuffer = ""
                typingFlushCount = 0
                if (typingTimer != null) {
                    clearTimeout(typingTimer!!)
                    typingTimer = null
                }
            }
            val resetTypingState = ::gen_resetTypingState_fn
            // This resets the conversation id, messages and paging cursor, and stops the typing
            // loop. A running stream goes on; its pieces find their message by id.
            fun gen_startNewConversation_fn() {
                resetTypingState()
                setCurrentConversationId(null)
                msgList.value = _uA()
                chatTitle.value = "新对话"
                hasMore.value = false
                lastChatId = null
                isCommentReply.value = false
            }
            val startNewConversation = ::gen_startNewConversation_fn
            // Flips comment-reply mode and, like startNewConversation, clears the id, messages,
            // title and paging state, so the new mode starts in a fresh conversation and later
            // requests carry type 1 while it is on.
            fun gen_commentReply_fn() {
                console.log("AI评论回复 点击前:", isCommentReply.value)
                isCommentReply.value = !isCommentReply.value
                console.log("AI评论回复 点击后:", isCommentReply.value)
                resetTypingState()
                setCurrentConversationId(null)
                msgList.value = _uA()
                chatTitle.value = "新对话"
                hasMore.value = false
                lastChatId = null
            }
            val commentReply = ::gen_commentReply_fn
            // A forced call cancels the user-scroll lock and scrolls with animation; a non-forced
            // call scrolls without animation and is skipped while the user is scrolling during a
            // reply.
            fun gen_scrollToLastMsg_fn(force: Boolean) {
                // 用户手动滚动期间不自动滚到底部，除非强制
                if (userScrolling && !force) {
                    return
                }
                if (force) {
                    userScrolling = false
                    if (scrollTimer != null) {
                        clearTimeout(scrollTimer!!)
                        scrollTimer = null
                    }
                }
                // Blanking first and setting the anchor id after the next render makes the
                // scroll-view treat the target as changed and scroll again.
                scrollIntoView.value = ""
                scrollWithAnimation.value = force
                nextTick(fun() {
                    scrollIntoView.value = "last-msg"
                }
                )
            }
            val scrollToLastMsg = ::gen_scrollToLastMsg_fn
            fun gen_handleInputFocus_fn() {
                // A fixed 440 px padding is applied before the keyboard reports its height; the
                // keyboard listener later replaces it with the real height plus 140.
                inputBottom.value = (300 as Number) + (140 as Number)
                scrollToLastMsg(true)
                // The second forced scroll after 50 ms catches the list again once the new padding
                // has been laid out.
                setTimeout(fun() {
                    scrollToLastMsg(true)
                }
                , 50)
            }
            val handleInputFocus = ::gen_handleInputFocus_fn
            fun gen_handleInputBlur_fn() {
                // Waits 100 ms and only drops the padding if the keyboard has reported 0 by then;
                // while the keyboard is still up the keyboard listener keeps control of the
                // padding.
                setTimeout(fun() {
                    if (numberEquals(keyboardHeight.value, 0)) {
                        inputBottom.value = 0
                    }
                }
                , 100)
            }
            val handleInputBlur = ::gen_handleInputBlur_fn
            // Only scrolling during a pending reply matters; every scroll event restarts the 3000
            // ms timer, so auto-scroll resumes 3 seconds after the last scroll.
            fun gen_handleUserScroll_fn() {
                if (isLoading.value) {
                    userScrolling = true
                    if (scrollTimer != null) {
                        clearTimeout(scrollTimer!!)
                    }
                    scrollTimer = setTimeout(fun() {
                        userScrolling = false
                        scrollTimer = null
                    }
                    , 3000)
                }
            }
            val handleUserScroll = ::gen_handleUserScroll_fn
            // Emits "change-menu" to the parent; the nav-bar icon calls it.
            val menuHandler = fun() {
                console.log("点击左侧栏", "****")
                emit("change-menu")
            }
            // Emits "close-menu" to the parent; tapping the mask calls it.
            val closeHandler = fun() {
                console.log("点击聊天记录")
                emit("close-menu")
            }
            // Current milliseconds in decimal followed by up to 7 base-36 characters from
            // Math.random, e.g. a 13-digit number then something like "k3j9x2a"; only used to
            // match stream pieces and list keys to messages.
            fun gen_generateId_fn(): String {
                return Date.now().toString(10) + Math.random().toString(36).substring(2, 9)
            }
            val generateId = ::gen_generateId_fn
            // Clears the partial-line buffer and the think-tag parser state; called at the start
            // of every stream so nothing leaks from the previous reply.
            fun gen_resetSSEBuffer_fn() {
                sseBuffer = ""
                isInThink = false
                answerBuffer = ""
            }
            val resetSSEBuffer = ::gen_resetSSEBuffer_fn
            // Used for stored history, where the whole answer is known: the first "<think>" and
            // first "</think>" delimit thinkContent, and 7 and 8 are the tag lengths. E.g.
            // "a<think>x</think> b" gives thinkContent "x" and body "a b"; without both tags in
            // that order the answer is returned untouched with thinkContent null.
            fun gen_parseAnswerWithThink_fn(answer: String): ParsedAnswer {
                val result = ParsedAnswer(body = answer, thinkContent = null)
                val thinkStartIdx = answer.indexOf("<think>")
                val thinkEndIdx = answer.indexOf("</think>")
                if (!numberEquals(thinkStartIdx, -1) && !numberEquals(thinkEndIdx, -1) && thinkEndIdx > thinkStartIdx) {
                    result.thinkContent = answer.substring(thinkStartIdx + 7, thinkEndIdx)
                    result.body = answer.substring(0, thinkStartIdx) + answer.substring(thinkEndIdx + 8)
                    result.body = result.body.trim()
                }
                return result
            }
            val parseAnswerWithThink = ::gen_parseAnswerWithThink_fn
            // Switches to a stored conversation: it stops typing, leaves comment-reply mode, sets
            // the global id, clears the list and fetches the newest page with no cursor.
            fun gen_loadConversation_fn(params: Any) {
                resetTypingState()
                isCommentReply.value = false
                var targetId: String
                var title: String
                // An array is read as [id, title]; anything else is cast to a String id and the
                // title falls back to the default.
                if (params is UTSArray<*>) {
                    targetId = params[0] as String
                    title = params[1] as String
                } else {
                    targetId = params as String
                    title = "新对话"
                }
                setCurrentConversationId(targetId)
                val finalTitle = if (title != "") title else "新对话"
                // The title is blanked now and given its final value on the next tick, so the view
                // sees two changes even when the new title equals the old one.
                chatTitle.value = ""
                nextTick(fun() {
                    chatTitle.value = finalTitle
                    console.log("loadConversation - nextTick 设置后 chatTitle.value:", chatTitle.value)
                }
                )
                msgList.value = _uA()
                hasMore.value = false
                lastChatId = null
                // Setting this before the fetch shows the "loading more" row and makes
                // loadMoreHistory return early until the first page arrives.
                isLoadingMore.value = true
                getChatDetails(ChatDetailsParams(targetId, null, pageSize)).then(fun(result: GraphQLResult<ChatDetailsFieldResponse>) {
                    console.log("getChatDetails 返回结果:", JSON.stringify(result))
                    isLoadingMore.value = false
                    if (result.success && result.data != null) {
                        val details = parseChatDetailsList(result.data!!)
                        console.log("解析后的对话详情:", details.list.length, "hasMore:", details.hasMore)
                        val msgs = UTSArray<MsgItem>()
                        run {
                            var i: Number = 0
                            while (i < details.list.length) {
                                val item = details.list[i]
                                console.log("loadConversation - item:", item.id, "query:", item.query.substring(0, 20), "answer:", item.answer.substring(0, 50))
                                // Each history record becomes two messages, the query as
                                // "<id>_user" and the answer as "<id>_ai" with its think block
                                // split off, in the order the records arrive.
                                msgs.push(MsgItem(item.id + "_user", item.query, "user", null, null))
                                val parsedAnswer = parseAnswerWithThink(item.answer)
                                console.log("loadConversation - parsedAnswer body length:", parsedAnswer.body.length, "hasThink:", parsedAnswer.thinkContent != null)
                                msgs.push(MsgItem(item.id + "_ai", parsedAnswer.body, "uni-ai", null, parsedAnswer.thinkContent))
                                i++
                            }
                        }
                        msgList.value = msgs
                        hasMore.value = details.hasMore
                        if (details.list.length > 0) {
                            // The cursor for the next (older) page is the id of the first record in this
                            // page. It is passed to getChatDetails together with pageSize.
                            lastChatId = details.list[0].id
                        }
                        // Waits for the new list to render, then does a non-forced scroll to the
                        // newest message.
                        nextTick(fun() {
                            scrollToLastMsg(false)
                        }
                        )
                    } else {
                        console.log("加载对话详情失败:", result.errMsg)
                        uni_showToast(ShowToastOptions(title = result.errMsg ?: "加载失败", icon = "none"))
                    }
                }
                )
            }
            val loadConversation = ::gen_loadConversation_fn
            // Triggered by reaching the top of the list or tapping the tip; it returns early while
            // a page is loading, when there are no more pages, or when no conversation id is set.
            fun gen_loadMoreHistory_fn() {
                if (isLoadingMore.value || !hasMore.value || convId.value == null) {
                    return
                }
                isLoadingMore.value = true
                getChatDetails(ChatDetailsParams(convId.value!!, lastChatId, pageSize)).then(fun(result: GraphQLResult<ChatDetailsFieldResponse>) {
                    isLoadingMore.value = false
                    if (result.success && result.data != null) {
                        val details = parseChatDetailsList(result.data!!)
                        console.log("加载更多历史:", details.list.length, "hasMore:", details.hasMore)
                        // An empty page ends paging even if the server reported more.
                        if (numberEquals(details.list.length, 0)) {
                            hasMore.value = false
                            return
                        }
                        hasMore.value = details.hasMore
                        val newMsgs = UTSArray<MsgItem>()
                        run {
                            var i: Number = 0
                            while (i < details.list.length) {
                                val item = details.list[i]
                                newMsgs.push(MsgItem(item.id + "_user", item.query, "user", null, null))
                                val parsedAnswer = parseAnswerWithThink(item.answer)
                                newMsgs.push(MsgItem(item.id + "_ai", parsedAnswer.body, "uni-ai", null, parsedAnswer.thinkContent))
                                i++
                            }
                        }
                        // Older messages go before the current ones, and concat yields a new array
                        // that replaces msgList as a whole.
                        msgList.value = newMsgs.concat(msgList.value)
                        if (details.list.length > 0) {
                            lastChatId = details.list[0].id
                        }
                    } else {
                        console.log("加载更多历史失败:", result.errMsg)
                        uni_showToast(ShowToastOptions(title = result.errMsg ?: "加载更多失败", icon = "none"))
                    }
                }
                )
            }
            val loadMoreHistory = ::gen_loadMoreHistory_fn
            // 打字机效果：每次取少量字符，累积到一定数量或队列结束时写入消息
            fun gen_processTypingQueue_fn() {
                // Queue used up: the loop marks itself idle, writes out any remaining buffer and
                // schedules no further tick.
                if (typingIndex >= typingQueue.length) {
                    isTyping = false
                    typingTimer = null
                    if (typingBuffer != "" && !numberEquals(typingMsgIndex, -1)) {
                        val item = msgList.value[typingMsgIndex]
                        item.body = item.body + typingBuffer
                        typingBuffer = ""
                        scrollToLastMsg(false)
                    }
                    return
                }
                isTyping = true
                val charsPerTick: Number = 3
                var count: Number = 0
                while (typingIndex < typingQueue.length && count < charsPerTick) {
                    typingBuffer = typingBuffer + typingQueue.charAt(typingIndex)
                    typingIndex++
                    count++
                    typingFlushCount++
                }
                // Batching writes to every 12 characters limits how often the message body, and so
                // the rendered list, is changed.
                if ((typingFlushCount >= 12 || typingIndex >= typingQueue.length) && !numberEquals(typingMsgIndex, -1)) {
                    val item = msgList.value[typingMsgIndex]
                    item.body = item.body + typingBuffer
                    typingBuffer = ""
                    typingFlushCount = 0
                    scrollToLastMsg(false)
                }
                // The loop re-arms itself every 50 ms, about 60 characters per second, until the
                // queue is exhausted; typingTimer lets resetTypingState and onUnmounted cancel it.
                typingTimer = setTimeout(fun() {
                    gen_processTypingQueue_fn()
                }
                , 50)
            }
            val processTypingQueue = ::gen_processTypingQueue_fn
            // Appends text and retargets the loop; if a tick is already pending it picks the text
            // up, otherwise the loop starts at once and continues from typingIndex in the existing
            // queue.
            fun gen_enqueueTyping_fn(text: String, msgIndex: Number) {
                typingQueue = typingQueue + text
                typingMsgIndex = msgIndex
                if (!isTyping) {
                    processTypingQueue()
                }
            }
            val enqueueTyping = ::gen_enqueueTyping_fn
            // Handles one line of the event stream: only lines starting with "data: " are read,
            // their JSON gives event, answer and conversation_id, message events pass through the
            // think-tag splitter, and end events flush what is held.
            fun gen_processSSELine_fn(line: String, msgId: String?) {
                if (line.startsWith("data: ")) {
                    val jsonStr = line.substring(6).trim()
                    if (jsonStr != "" && jsonStr != "[DONE]") {
                        val data = JSON.parse(jsonStr) as UTSJSONObject
                        val event = data["event"] as String?
                        val msgAnswer = data["answer"] as String?
                        val conversationId = data["conversation_id"] as String?
                        if (conversationId != null && convId.value == null) {
                            setCurrentConversationId(conversationId)
                        }
                        console.log(event == "message", event, msgAnswer, msgAnswer != null, "处理 message 事件，累积 answer")
                        if (event == "message" && msgAnswer != null) {
                            answerBuffer = answerBuffer + msgAnswer
                            val thinkStartIdx = answerBuffer.indexOf("<think>")
                            // On an opening tag, the text before it is typed into the body and the
                            // buffer keeps only what follows the tag; e.g. "Hi<think>plan" types
                            // "Hi", leaves "plan" and enters think mode.
                            if (!numberEquals(thinkStartIdx, -1)) {
                                console.log("触发 <think> 开始标签 ")
                                isInThink = true
                                // Answer text before the tag is typed into the body.
                                val before = answerBuffer.substring(0, thinkStartIdx)
                                val beforeIdx = msgList.value.findIndex(fun(item: MsgItem): Boolean { return item._id == msgId })
                                if (before != "" && beforeIdx != -1) { enqueueTyping(before, beforeIdx) }
                                answerBuffer = answerBuffer.substring(thinkStartIdx + 7)
                            }
                            // On a closing tag, the text before it is appended to thinkContent and
                            // the rest is typed as is; e.g. "plan</think>Answer" adds "plan" to
                            // thinkContent and types "Answer", leaving the buffer empty.
                            val thinkEndIdx = answerBuffer.indexOf("</think>")
                            if (!numberEquals(thinkEndIdx, -1)) {
                                console.log("触发 </think> 结束标签 ")
                                isInThink = false
                                val thinkIdx = msgList.value.findIndex(fun(item: MsgItem): Boolean { return item._id == msgId })
                                if (thinkIdx != -1 && thinkEndIdx > 0) { msgList.value[thinkIdx].thinkContent = (msgList.value[thinkIdx].thinkContent ?: "") + answerBuffer.substring(0, thinkEndIdx) }
                                val rest = answerBuffer.substring(thinkEndIdx + 8)
                                answerBuffer = ""
                                if (rest != "" && msgId != null) {
                                    val idx = msgList.value.findIndex(fun(item: MsgItem): Boolean {
                                        return item._id == msgId
                                    }
                                    )
                                    if (idx != -1) {
                                        enqueueTyping(rest, idx)
                                        return
                                    }
                                }
                                return
                            }
                            console.log(isInThink, "isInThinkTag, buffer length:", answerBuffer.length)
                            console.log(msgId, "msgIdmsgId22")
                            // While inside a think block, the buffered text (tag removed) goes into
                            // thinkContent with no typing effect. Its last 7 characters are held back so
                            // a closing tag split across pieces can still be detected.
                            if (isInThink) {
                                // 思考内容直接追加到 thinkContent，不走打字队列
                                val shown = if (answerBuffer.length > 7) answerBuffer.substring(0, answerBuffer.length - 7) else ""
                                // E.g. a 10-character buffer sends its first 3 characters to
                                // thinkContent and keeps the last 7; a buffer of 7 or fewer
                                // characters stays whole. Since "</think>" has 8 characters, 7 is
                                // the longest prefix of it that can be split across pieces.
                                answerBuffer = answerBuffer.substring(shown.length)
                                if (msgId != null) {
                                    val idx = msgList.value.findIndex(fun(item: MsgItem): Boolean {
                                        return item._id == msgId
                                    }
                                    )
                                    if (idx != -1) {
                                        val item = msgList.value[idx]
                                        if (item.thinkContent == null) {
                                            item.thinkContent = ""
                                        }
                                        item.thinkContent = (item.thinkContent ?: "") + shown
                                    }
                                }
                                // 只保留末尾一段，足以识别跨块的 </think>
                                if (answerBuffer.length > 20) {
                                    answerBuffer = answerBuffer.substring(answerBuffer.length - 20)
                                    return
                                }
                                return
                            }
                            // Outside a think block only a tail that may start a split "<think>" is
                            // kept; the rest is typed. This keeps the buffer from growing with the
                            // whole answer.
                            var keep: Number = 6
                            while (keep > 0 && !answerBuffer.endsWith("<think>".substring(0, keep))) { keep-- }
                            val typed = answerBuffer.substring(0, answerBuffer.length - keep)
                            answerBuffer = answerBuffer.substring(typed.length)
                            if (typed != "" && msgId != null) {
                                val idx = msgList.value.findIndex(fun(item: MsgItem): Boolean {
                                    console.log(item._id == msgId, "*****", item)
                                    return item._id == msgId
                                }
                                )
                                if (idx != -1) {
                                    enqueueTyping(typed, idx)
                                }
                            }
                        }
                        // The end of the reply releases whatever tail the splitter held back,
                        // closes any open think state and clears the loading flag; typing already
                        // queued keeps running on its timer.
                        if (event == "message_end" || event == "workflow_finished") {
                            // A tail still held back goes out: to thinkContent in an unclosed think
                            // block, else typed into the body.
                            val endIdx = msgList.value.findIndex(fun(item: MsgItem): Boolean { return item._id == msgId })
                            if (answerBuffer != "" && endIdx != -1) {
                                if (isInThink) { msgList.value[endIdx].thinkContent = (msgList.value[endIdx].thinkContent ?: "") + answerBuffer } else { enqueueTyping(answerBuffer, endIdx) }
                            }
                            answerBuffer = ""
                            if (isInThink) {
                                console.log("警告: 流结束时 think 标签未闭合，强制关闭")
                                isInThink = false
                            }
                            isLoading.value = false
                            scrollToLastMsg(false)
                        }
                    }
                }
            }
            val processSSELine = ::gen_processSSELine_fn
            // Starts one streamed reply for the AI message with id msgId, after clearing the
            // parser and typing state left from the previous reply.
            fun gen_sendStreamRequest_fn(query: String, msgId: String?) {
                resetSSEBuffer()
                resetTypingState()
                // inputs carries a null store_id and the deep-thinking flag; "id" is the current
                // conversation id, null for a new conversation.
                val requestData = _uO("inputs" to object : UTSJSONObject() {
                    var store_id = null
                    var Thinking = isThinking.value
                }, "query" to query, "id" to convId.value)
                // Comment-reply mode is marked only by adding type 1; in normal mode the key is
                // absent.
                if (isCommentReply.value) {
                    requestData["type"] = 1
                }
                console.log("发送请求 - CommentReply.value:", isCommentReply.value, "requestData:", JSON.stringify(requestData))
                // The body is posted to the dialogue endpoint with a Bearer token from token__1,
                // asking for text and chunked delivery so onChunkReceived gets the answer piece by
                // piece.
                val url = GRAPHQL_ENDPOINT + "/aiDialogue"
                val options = RequestOptions<Any>(url = url, data = requestData, header = object : UTSJSONObject() {
                    var Content_Type = "application/json"
                    var Authorization = "Bearer " + token__1
                }, method = "POST", responseType = "text", enableChunked = true, success = fun(res: RequestSuccess<Any>) {
                    console.log("请求完成 success")
                    isLoading.value = false
                }, fail = fun(err: RequestFail) {
                    console.log("请求失败 fail:", err)
                    isLoading.value = false
                    val idx = msgList.value.findIndex(fun(item: MsgItem): Boolean {
                        return item._id == msgId
                    }
                    )
                    if (idx != -1) {
                        msgList.value[idx].error_msg = "请求失败: " + err.errMsg
                    }
                })
                // The Any type and its raw class name are passed to RequestNetworkListener for the
                // response type.
                val type = object : TypeToken<Any>() {}.type
                val className = object : TypeToken<Any>() {}.rawType.name
                // One decoder for the whole response: a character split between two chunks is
                // completed by the next chunk.
                val decoder = TextDecoder()
                // Each chunk is decoded, appended to sseBuffer and split on "\n"; the complete
                // lines are handled in order. E.g. "data: {a}\ndata: {b" handles "data: {a}" and
                // keeps "data: {b" for the next chunk.
                NetworkManager.getInstance().request(options, RequestNetworkListener<Any>(options, type, className)).onChunkReceived(fun(res: RequestTaskOnChunkReceivedListenerResult) {
                    val eventText = decoder.decode(Uint8Array(res.data), TextDecodeOptions(stream = true))
                    console.log("收到数据块:", eventText.substring(0, 100))
                    sseBuffer = sseBuffer + eventText
                    val lines = sseBuffer.split("\n")
                    // 最后一段可能不完整，留到下一个数据块
                    sseBuffer = lines.pop() ?: ""
                    run {
                        var i: Number = 0
                        while (i < lines.length) {
                            val line = lines[i]
                            processSSELine(line, msgId)
                            i++
                        }
                    }
                }
                )
            }
            val sendStreamRequest = ::gen_sendStreamRequest_fn
            // Ignores empty input and any send while a reply is loading or still being typed, so
            // only one stream writes to the list at a time.
            fun gen_handleSend_fn() {
                val text = inputText.value.trim()
                if (text == "" || isLoading.value || isTyping) {
                    return
                }
                inputText.value = ""
                isLoading.value = true
                val userMsgId = generateId()
                // The user message is shown first; after it renders and 100 ms pass, an empty AI
                // message is added and the stream is started with that message's id, which every
                // stream piece uses to find its target.
                msgList.value.push(MsgItem(userMsgId, text, "user", null, null))
                nextTick(fun() {
                    scrollToLastMsg(true)
                    setTimeout(fun() {
                        val aiMsgId = generateId()
                        msgList.value.push(MsgItem(aiMsgId, "", "uni-ai", null, null))
                        nextTick(fun() {
                            scrollToLastMsg(true)
                        }
                        )
                        isLoading.value = true
                        sendStreamRequest(text, aiMsgId)
                    }
                    , 100)
                }
                )
            }
            val handleSend = ::gen_handleSend_fn
            // Makes these two functions reachable through the class properties
            // startNewConversation and loadConversation.
            expose(_uM("startNewConversation" to startNewConversation, "loadConversation" to loadConversation))
            onMounted(fun() {
                // A positive keyboard height lifts the input bar by that height and pads the list
                // by height plus 140, e.g. 300 gives 440, then forces a scroll; a height of 0
                // resets both to 0.
                uni_onKeyboardHeightChange(fun(res: OnKeyboardHeightChangeCallbackResult) {
                    console.log("键盘高度变化:", res.height)
                    val h = res.height
                    if (h > 0) {
                        keyboardHeight.value = h
                        inputBottom.value = h + 140
                        nextTick(fun() {
                            scrollToLastMsg(true)
                        }
                        )
                    } else {
                        keyboardHeight.value = 0
                        inputBottom.value = 0
                    }
                }
                )
            }
            )
            // Removes the keyboard listener and cancels the scroll-lock and typing timers so their
            // callbacks do not run after the component is gone.
            onUnmounted(fun() {
                uni_offKeyboardHeightChange(null)
                if (scrollTimer != null) {
                    clearTimeout(scrollTimer!!)
                    scrollTimer = null
                }
                if (typingTimer != null) {
                    clearTimeout(typingTimer!!)
                    typingTimer = null
                }
            }
            )
            // Builds the view tree: nav bar, message list with paging rows and welcome text,
            // floating buttons, input bar and the side-menu mask; it reads the refs through unref
            // so changes re-render.
            return fun(): Any? {
                val _component_uni_ai_icon = resolveEasyComponent("uni-ai-icon", GenComponentsUniAiIconUniAiIconClass)
                val _component_uni_ai_x_msg = resolveEasyComponent("uni-ai-x-msg", GenComponentsUniAiXMsgUniAiXMsgClass)
                return _cE("view", _uM("class" to _nC(_uA("chat-box", _uA("ui-theme-light")))), _uA(
                    _cE("view", _uM("class" to "nav-bar"), _uA(
                        _cV(_component_uni_ai_icon, _uM("onClick" to menuHandler, "code" to "e622", "color" to "var(--text-primary)", "size" to "20")),
                        _cE("text", _uM("class" to "chat-title"), _tD(unref(chatTitle)), 1),
                        _cV(unref(GenComponentsAddChatClass), _uM("onAddChat" to startNewConversation))
                    )),
                    _cE("view", _uM("class" to _nC(_uA("chat", _uM("showMenu" to _ctx.showMenu))), "ref" to "chat"), _uA(
                        _cE("view", _uM("class" to "scroll-view-box", "style" to _nS(_uM("paddingBottom" to ((if (unref(inputBottom) > 0) unref(inputBottom) else 120) + "px")))), _uA(
                            _cE("scroll-view", _uM("direction" to "vertical", "class" to "msg-list", "scroll-into-view" to unref(scrollIntoView), "id" to "msg-list", "scroll-with-animation" to unref(scrollWithAnimation), "onScrolltoupper" to loadMoreHistory, "onScroll" to handleUserScroll), _uA(
                                if (isTrue(unref(isLoadingMore))) {
                                    _cE("view", _uM("key" to 0, "class" to "loading-more"), _uA(
                                        _cE("text", _uM("class" to "loading-text"), "加载更多...")
                                    ))
                                } else {
                                    // The tap-to-load tip appears only when more pages exist and
                                    // the list is not empty, and only when no page is loading.
                                    if (isTrue(unref(hasMore) && unref(msgList).length > 0)) {
                                        _cE("view", _uM("key" to 1, "class" to "load-more-tip", "onClick" to loadMoreHistory), _uA(
                                            _cE("text", _uM("class" to "load-more-text"), "上拉加载更多")
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                },
                                _cE(Fragment, null, RenderHelpers.renderList(unref(msgList), fun(item, _, __index, _cached): Any {
                                    return _cE(Fragment, _uM("key" to item._id), _uA(
                                        if (item.from_uid == "uni-ai") {
                                            _cV(_component_uni_ai_x_msg, _uM("key" to 0, "_id" to item._id, "body" to item.body, "from_uid" to item.from_uid, "error_msg" to item.error_msg, "thinkContent" to item.thinkContent, "id" to ("msg-item-" + item._id)), null, 8, _uA(
                                                "_id",
                                                "body",
                                                "from_uid",
                                                "error_msg",
                                                "thinkContent",
                                                "id"
                                            ))
                                        } else {
                                            _cE("view", _uM("key" to 1, "class" to "user-msg"), _uA(
                                                _cE("text", _uM("class" to "text", "selectable" to true, "user-select" to true), _tD(item.body), 1)
                                            ))
                                        }
                                    ), 64)
                                }
                                ), 128),
                                if (numberEquals(unref(msgList).length, 0)) {
                                    _cE("view", _uM("key" to 2, "class" to "welcome-msg-box"), _uA(
                                        _cE("text", _uM("class" to "title"), "嗨！我是 美希运营官"),
                                        _cE("text", _uM("class" to "text"), "我可以帮你解答问题、知识培训、差评回复与申诉以及AI数据分析。")
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM("style" to _nS(_uM("height" to "35px")), "id" to "last-msg"), null, 4)
                            ), 40, _uA(
                                "scroll-into-view",
                                "scroll-with-animation"
                            )),
                            _cV(unref(GenComponentsAddChatClass), _uM("onAddChat" to startNewConversation, "style" to _nS(_uM("position" to "absolute", "bottom" to "5px", "left" to "50%", "transform" to "translateX(-50%)"))), null, 8, _uA(
                                "style"
                            )),
                            _cE("view", _uM("class" to "scroll-to-bottom", "onClick" to fun() {
                                scrollToLastMsg(true)
                            }
                            ), _uA(
                                _cE("text", null, "↓")
                            ), 8, _uA(
                                "onClick"
                            ))
                        ), 4),
                        _cE("view", _uM("class" to "bottom", "style" to _nS(_uM("bottom" to (unref(keyboardHeight) + "px")))), _uA(
                            _cE("textarea", _uM("class" to "chat-input", "modelValue" to unref(inputText), "onInput" to fun(event: UniInputEvent) {
                                // Copies the textarea value into inputText on every input event;
                                // handleSend reads and trims it.
                                trySetRefValue(inputText, event.detail.value)
                            }
                            , "placeholder" to unref(placeholder), "adjust-position" to false, "placeholder-class" to "chat-input-placeholder", "cursor-spacing" to 0, "onFocus" to handleInputFocus, "onBlur" to handleInputBlur, "auto-height" to true), null, 40, _uA(
                                "modelValue",
                                "placeholder"
                            )),
                            _cV(unref(GenComponentsInputToolBarClass), _uM("onScrollToLastMsg" to fun() {
                                scrollToLastMsg(true)
                            }
                            , "onSend" to handleSend, "onClick" to withModifiers(fun() {}, _uA(
                                "stop"
                            )), "onThinking" to thinking, "isThinking" to unref(isThinking), "onCommentReply" to commentReply, "isCommentReply" to unref(isCommentReply)), null, 8, _uA(
                                "onScrollToLastMsg",
                                "onClick",
                                "isThinking",
                                "isCommentReply"
                            ))
                        ), 4),
                        _cE("text", _uM("class" to "tip"), "内容由AI生成，仅供参考")
                    ), 2),
                    if (!numberEquals(_ctx.translateX, -260)) {
                        _cE("view", _uM("key" to 0, "class" to "mask", "onClick" to closeHandler, "style" to _nS(_uM("opacity" to ((_ctx.translateX + 260) / 260), "backgroundColor" to ("rgba(0,0,0," + (0.3 * (_ctx.translateX + 260) / 260).toString(10) + ")")))), null, 4)
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Normalised once, on first use, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Defines light and dark colour variables plus nested-selector rules; the render function
         * always applies "ui-theme-light" to the root view.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--bg-tertiary" to "#efefef", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--text-disabled" to "#cccccc", "--border-primary" to "#dddddd", "--border-secondary" to "#eeeeee", "--border-color" to "#e0e0e0", "--accent-primary" to "#0066cc", "--accent-secondary" to "#4d94ff", "--accent-color" to "#007aff", "--error" to "#ff4d4f", "--warning" to "#faad14", "--success" to "#52c41a", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.1)", "--mask-overlay" to "rgba(0, 0, 0, 0.05)", "--user-msg-bg" to "#f9fbff")),
                    "ui-theme-dark" to _pS(_uM("--bg-primary" to "#25282c", "--bg-secondary" to "#29292d", "--bg-tertiary" to "#3c3c3c", "--text-primary" to "#ffffff", "--text-secondary" to "#e0e0e0", "--text-tertiary" to "#b0b0b0", "--text-disabled" to "#666666", "--border-primary" to "#4a4a4a", "--border-secondary" to "#555555", "--border-color" to "#404040", "--accent-primary" to "#4d94ff", "--accent-secondary" to "#6ba4ff", "--accent-color" to "#4a9eff", "--error" to "#ff7875", "--warning" to "#ffc53d", "--success" to "#73d13d", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.3)", "--mask-overlay" to "rgba(0, 0, 0, 0.2)", "--user-msg-bg" to "#414158")),
                    "chat-box" to _pS(_uM("width" to "750rpx", "height" to "100%", "flexDirection" to "column", "paddingTop" to "env(safe-area-inset-top)")),
                    "nav-bar" to _uM(".chat-box " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "backgroundColor" to "var(--bg-primary)")),
                    "chat-title" to _uM(".chat-box .nav-bar " to _uM("fontSize" to 16, "color" to "var(--text-primary)")),
                    "mask" to _uM(".chat-box " to _uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "100%", "height" to "100%", "backgroundColor" to "var(--mask-overlay)", "zIndex" to 100)),
                    "chat" to _uM(".chat-box " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "var(--bg-primary)", "position" to "relative")),
                    "scroll-view-box" to _uM(".chat-box .chat " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "position" to "relative")),
                    "msg-list" to _uM(".chat-box .chat .scroll-view-box " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")),
                    "loading-more" to _uM(".chat-box .chat .scroll-view-box .msg-list " to _uM("paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "justifyContent" to "center", "alignItems" to "center")),
                    "load-more-tip" to _uM(".chat-box .chat .scroll-view-box .msg-list " to _uM("paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "justifyContent" to "center", "alignItems" to "center")),
                    "loading-text" to _uM(".chat-box .chat .scroll-view-box .msg-list " to _uM("fontSize" to 12, "color" to "var(--text-tertiary)")),
                    "load-more-text" to _uM(".chat-box .chat .scroll-view-box .msg-list " to _uM("fontSize" to 12, "color" to "var(--text-tertiary)")),
                    "user-msg" to _uM(".chat-box .chat .scroll-view-box .msg-list " to _uM("alignItems" to "flex-end", "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10)),
                    "text" to _uM(".chat-box .chat .scroll-view-box .msg-list .user-msg " to _uM("fontSize" to 16, "maxWidth" to "600rpx", "paddingTop" to 12, "paddingRight" to 12, "paddingBottom" to 12, "paddingLeft" to 12, "borderTopLeftRadius" to 15, "borderTopRightRadius" to 15, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 15, "backgroundColor" to "var(--user-msg-bg)", "color" to "var(--text-primary)"), ".chat-box .chat .scroll-view-box .msg-list .welcome-msg-box " to _uM("fontSize" to 16, "color" to "var(--text-secondary)", "textAlign" to "center", "lineHeight" to "24px", "marginTop" to 0, "marginRight" to 30, "marginBottom" to 0, "marginLeft" to 30)),
                    "welcome-msg-box" to _uM(".chat-box .chat .scroll-view-box .msg-list " to _uM("marginTop" to "auto", "marginRight" to 20, "marginBottom" to "auto", "marginLeft" to 20, "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")),
                    "logo" to _uM(".chat-box .chat .scroll-view-box .msg-list .welcome-msg-box " to _uM("width" to 50, "height" to 50, "marginBottom" to 20)),
                    "title" to _uM(".chat-box .chat .scroll-view-box .msg-list .welcome-msg-box " to _uM("fontSize" to 24, "fontWeight" to "bold", "color" to "var(--text-primary)", "marginBottom" to 10)),
                    "scroll-to-bottom" to _uM(".chat-box .chat .scroll-view-box " to _uM("position" to "absolute", "bottom" to 10, "right" to 10, "width" to 35, "height" to 35, "justifyContent" to "center", "alignItems" to "center", "backgroundColor" to "var(--bg-primary)", "borderTopLeftRadius" to 50, "borderTopRightRadius" to 50, "borderBottomRightRadius" to 50, "borderBottomLeftRadius" to 50, "paddingTop" to 5, "paddingRight" to 5, "paddingBottom" to 5, "paddingLeft" to 5, "boxShadow" to "0 0 10px 0 var(--shadow)", "zIndex" to 10)),
                    "bottom" to _uM(".chat-box .chat " to _uM("position" to "absolute", "left" to 0, "right" to 0, "bottom" to 0, "flexDirection" to "column", "backgroundColor" to "var(--bg-primary)", "paddingTop" to 10, "paddingRight" to 15, "paddingBottom" to "env(safe-area-inset-bottom)", "paddingLeft" to 15, "borderTopLeftRadius" to 15, "borderTopRightRadius" to 15, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "var(--border-secondary)", "borderRightColor" to "var(--border-secondary)", "borderBottomColor" to "var(--border-secondary)", "borderLeftColor" to "var(--border-secondary)", "zIndex" to 50)),
                    "chat-input" to _uM(".chat-box .chat .bottom " to _uM("minHeight" to 50, "maxHeight" to 200, "width" to "100%")),
                    "chat-input-placeholder" to _uM(".chat-box .chat .bottom " to _uM("color" to "var(--text-disabled)")),
                    "tip" to _uM(".chat-box .chat " to _uM("position" to "absolute", "bottom" to 70, "left" to 0, "right" to 0, "textAlign" to "center", "fontSize" to 12, "color" to "var(--text-tertiary)", "paddingTop" to 5, "paddingRight" to 0, "paddingBottom" to 5, "paddingLeft" to 0, "backgroundColor" to "rgba(0,0,0,0)")),
                    "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")"))
                )
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * The two events the parent can listen for: the menu icon emits "change-menu" and the mask
         * emits "close-menu".
         */
        var emits: Map<String, Any?> = _uM("change-menu" to null, "close-menu" to null)
        /**
         * Both props are optional; translateX defaults to -260, the value at which the render
         * function hides the mask.
         */
        var props = _nP(_uM("showMenu" to _uM("type" to "Boolean", "required" to false, "default" to false), "translateX" to _uM("type" to "Number", "required" to false, "default" to -260)))
        var propsNeedCastKeys = _uA(
            "showMenu",
            "translateX"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
