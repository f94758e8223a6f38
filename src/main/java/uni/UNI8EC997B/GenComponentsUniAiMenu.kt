/*
 * Renders a side menu that lists the user's chat history, pages through it and lets the user pick
 * or delete a conversation. Setup creates reactive state (the list, loading flags and a lastId
 * cursor), and that state is shared by the loader closures and the render function it returns. The
 * first page loads on mount, and a parent can reload it through the exposed loadChatHistory.
 * Scrolling to the bottom appends the next page after lastId. Tapping a row emits select-chat, and
 * a long press or the more button deletes the row after confirmation.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Instances are built by the framework from a ComponentInternalInstance; all behaviour lives in
 * the companion's setup closure, and this class only adds typed access to what setup exposes.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenComponentsUniAiMenu : VueComponent {
    /**
     * Reads and writes go through the component's exposed map, which holds a value only after
     * setup has called expose; casting a missing entry to the non-null function type throws.
     */
    open var loadChatHistory: () -> Unit
        get() {
            return unref(this.`$exposed`["loadChatHistory"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "loadChatHistory", value)
        }
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    companion object {
        /**
         * Runs once per component instance; every ref below is captured by the closures and by the
         * returned render function, so they live as long as the instance.
         */
        var setup = fun(menu: GenComponentsUniAiMenu, context: SetupContext): Any {
            val expose = context.expose
            // A current instance exists only while setup runs synchronously, so the non-null
            // assertion holds here but would throw if this code ran later.
            val currentInstance = getCurrentInstance()!!
            val proxy = currentInstance.proxy as GenComponentsUniAiMenu
            val renderCache = currentInstance.renderCache
            fun emit(event: String, vararg args: Any?) {
                currentInstance.emit(event, *args)
            }
            // Mirrors the shared current conversation id; null is mapped to an empty string so
            // rows can compare their id against a plain String.
            val conversationIdRef = computed<String>(fun(): String {
                return currentConversationIdRef.value ?: ""
            }
            )
            val chatList = ref(_uA<ChatItem>())
            val isLoading = ref(false)
            val isLoadingMore = ref<Boolean>(false)
            val hasMore = ref<Boolean>(true)
            // Pagination cursor: the id of the last item loaded so far, sent as lastId to fetch
            // the page after it; null asks for the first page.
            var lastId = ref<String?>(null)
            // Page size for every request, for both the first load and the follow-up pages.
            val pageLimit: Number = 20
            // Picks the display name in order: nickname, then phone, then a not-logged-in label;
            // for example, a user with an empty nickname and a set phone shows the phone.
            val userNameRef = computed<String>(fun(): String {
                val userInfo = userInfoRef.value
                if (userInfo != null) {
                    if (userInfo.nickname != "") {
                        return userInfo.nickname
                    }
                    if (userInfo.phone != "") {
                        return userInfo.phone
                    }
                }
                return "未登录"
            }
            )
            // Reloads from the first page and replaces the whole list; when not logged in it
            // returns early, so the current list and flags stay as they are.
            val loadChatHistoryFn = fun() {
                if (!isLoggedIn()) {
                    console.log("loadChatHistory 未登录，跳过加载")
                    return
                }
                console.log("loadChatHistory 开始加载")
                // Setting isLoading blocks loadMoreFn until this response arrives, so a stale next
                // page cannot be appended to the list being rebuilt.
                isLoading.value = true
                // The cursor and hasMore are reset before the request so paging after a refresh
                // restarts from the first page.
                lastId.value = null
                hasMore.value = true
                getChatHistory(PaginationParams(lastId = null, limit = pageLimit)).then(fun(result: GraphQLResult<ChatFieldResponse>) {
                    console.log("getChatHistory 返回结果:", JSON.stringify(result))
                    // Cleared before the success check so both branches end the loading state.
                    isLoading.value = false
                    if (result.success && result.data != null) {
                        val historyList = parseChatHistoryList(result.data)
                        console.log("解析后的历史列表:", historyList.list.length, "hasMore:", historyList.hasMore)
                        // Maps each server entry's id and name to a ChatItem id and title;
                        // assigning a fresh array drops every previously appended page.
                        val list = _uA<ChatItem>()
                        run {
                            var i: Number = 0
                            while(i.compareTo(historyList.list.length) < 0) {
                                list.push(ChatItem(id = historyList.list[i].id, title = historyList.list[i].name))
                                i++
                            }
                        }
                        chatList.value = list
                        hasMore.value = historyList.hasMore
                        // The cursor only moves when the page had items; after an empty first page
                        // it stays null.
                        if (list.length > 0) {
                            lastId.value = list[list.length - 1].id
                        }
                    } else {
                        console.log("请求失败:", result.errMsg)
                        uni_showToast(ShowToastOptions(title = result.errMsg ?: "加载失败", icon = "none"))
                    }
                }
                )
            }
            // Appends the page after lastId; the guard skips calls while a page is loading, after
            // the server reports no more pages, or during a full reload, so repeated scroll events
            // send only one request at a time.
            val loadMoreFn = fun() {
                console.log("loadMore 触发")
                if (isLoadingMore.value || !hasMore.value || isLoading.value) {
                    return
                }
                isLoadingMore.value = true
                getChatHistory(PaginationParams(lastId = lastId.value, limit = pageLimit)).then(fun(result: GraphQLResult<ChatFieldResponse>) {
                    // Cleared first so both the success and the failure paths release the guard
                    // for the next scroll.
                    isLoadingMore.value = false
                    if (result.success && result.data != null) {
                        val historyList = parseChatHistoryList(result.data)
                        // An empty page ends paging no matter what the server reported; for
                        // example, hasMore true with zero items still sets hasMore to false.
                        if (numberEquals(historyList.list.length, 0)) {
                            hasMore.value = false
                            return
                        }
                        hasMore.value = historyList.hasMore
                        var i: Number = 0
                        while(i.compareTo(historyList.list.length) < 0) {
                            // Pushing in place onto the reactive array keeps earlier pages and
                            // adds the new rows at the end.
                            chatList.value.push(ChatItem(id = historyList.list[i].id, title = historyList.list[i].name))
                            i++
                        }
                        // The cursor advances to the last id of this page, so the next call
                        // continues from there; for example, after two pages of 20 it points at
                        // the 40th item.
                        if (historyList.list.length > 0) {
                            lastId.value = historyList.list[historyList.list.length - 1].id
                        }
                    } else {
                        uni_showToast(ShowToastOptions(title = result.errMsg ?: "加载更多失败", icon = "none"))
                    }
                }
                )
            }
            // The initial load runs once the component is mounted; later reloads come from the
            // parent through the exposed function.
            onMounted(fun() {
                console.log("uni-ai-menu onMounted 触发")
                loadChatHistoryFn()
            }
            )
            // Only emits; closing the menu is left to the parent.
            val closeMenu = fun() {
                emit("close-menu")
            }
            // Emits the chosen id and title so the parent can open that conversation.
            val selectChat = fun(item: ChatItem) {
                console.log("selectChat 查询 聊天记录, chatId:", item.id)
                // The computed has no setter, so this write only warns; the row is marked active
                // when the parent's loadConversation sets the current conversation id.
                conversationIdRef.value = item.id
                emit("select-chat", item.id, item.title)
            }
            // Confirms with a modal, then calls deleteChat; cancelling the modal does nothing.
            val deleteChatItem = fun(item: ChatItem) {
                uni_showModal(ShowModalOptions(title = "删除对话", content = "是否删除该对话？", success = fun(modalResult: UniShowModalResult) {
                    if (modalResult.confirm) {
                        deleteChat(item.id).then(fun(result: GraphQLResult<DeleteChatResponse>) {
                            if (result.success && result.data != null) {
                                // The non-null assertion holds because the condition above has
                                // just checked data against null.
                                val response: Any = result.data!!
                                // The response may arrive as a raw JSON object instead of a typed value
                                if (response is UTSJSONObject) {
                                    val json = response.getJSON("deleteChat")
                                    // Success needs a deleteChat object whose code is 0; any other
                                    // code, or a missing object, shows the server's message or a
                                    // generic failure text.
                                    if (json != null && numberEquals(json.getNumber("code"), 0)) {
                                        // Filtering by id assigns a new array, which triggers a
                                        // re-render; the lastId cursor is left unchanged.
                                        chatList.value = chatList.value.filter(fun(chatItem: ChatItem): Boolean {
                                            return chatItem.id != item.id
                                        }
                                        )
                                        uni_showToast(ShowToastOptions(title = "删除成功", icon = "success"))
                                        return
                                    }
                                    uni_showToast(ShowToastOptions(title = json?.getString("message") ?: "删除失败", icon = "none"))
                                    return
                                }
                            }
                            // Reached when the request failed, returned no data, or returned data
                            // that is not a UTSJSONObject.
                            uni_showToast(ShowToastOptions(title = result.errMsg ?: "删除失败", icon = "none"))
                        }
                        )
                    }
                }
                ))
            }
            // Opens the user center page on top of the current page.
            val goToUserCenter = fun() {
                uni_navigateTo(NavigateToOptions(url = "/pages/user-center/user-center"))
            }
            // Only shows a toast; no settings screen is opened.
            val openSettings = fun() {
                uni_showToast(ShowToastOptions(title = "设置", icon = "none"))
            }
            // Puts loadChatHistoryFn into the exposed map that backs the class's loadChatHistory
            // property.
            expose(_uM("loadChatHistory" to loadChatHistoryFn))
            // The render function re-runs whenever a ref it reads through unref changes: the list,
            // the loading flags, hasMore, the conversation id or the user name.
            return fun(): Any? {
                return _cE("view", _uM("class" to _nC(_uA(
                    "menu-box",
                    _uA(
                        "ui-theme-light"
                    )
                ))), _uA(
                    _cE("text", _uM("class" to "title"), "美希运营官", (0)),
                    _cV(
                        unref(GenComponentsAddChatClass),
                        _uM("onClick" to fun(){
                            // The add-chat button only asks the parent to close the menu.
                            closeMenu()
                        }
                        ),
                        null,
                        8,
                        _uA(
                            "onClick"
                        )
                    ),
                    _cE("text", _uM("class" to "nav"), "历史对话", (0)),
                    _cE("scroll-view", _uM("scroll-y" to true, "class" to "chat-list", "onScrolltolower" to fun(){
                        // Fires each time the list reaches its bottom; loadMoreFn's guard drops
                        // calls that come while a load is in progress or after paging has ended.
                        loadMoreFn()
                    }
                    ), _uA(
                        if (isTrue(unref(isLoading) && numberEquals(unref(chatList).length, 0))) {
                            // The loading placeholder appears only while the list is empty; during
                            // a reload of a non-empty list the old rows stay visible until the new
                            // ones arrive.
                            _cE("view", _uM("key" to 0, "class" to "loading-box"), _uA(
                                _cE("text", _uM("class" to "loading-text"), "加载中...", (0))
                            ), (0))
                        } else if (isTrue(!unref(isLoading) && numberEquals(unref(chatList).length, 0))) {
                            // Shown after a load has finished with no items, and also when loading
                            // was skipped for a logged-out user.
                            _cE("view", _uM("key" to 1, "class" to "empty-box"), _uA(
                                _cE("text", _uM("class" to "empty-text"), "暂无对话历史", (0))
                            ), (0))
                        } else {
                            // Otherwise the rows are followed by a footer that reports the paging
                            // state.
                            _cE(Fragment, _uM("key" to 2), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(unref(chatList), fun(item, index, __index, _cached): Any {
                                    // Rows are keyed by id so appends and deletes keep each row's
                                    // identity; a row gets the active class when its id equals the
                                    // current conversation id.
                                    return _cE("view", _uM("key" to item["id"], "onClick" to fun(){
                                        selectChat(item)
                                    }
                                    ,
                                    "class" to _nC(_uA(
                                        "chat-item",
                                        _uM("active" to (item["id"] == unref(conversationIdRef)))
                                    )),
                                    "onLongpress" to fun(){
                                        // A long press on a row opens the same delete confirmation
                                        // as the more button.
                                        deleteChatItem(item)
                                    }
                                    ), _uA(
                                        _cE("text", _uM("class" to _nC(_uA(
                                            "title",
                                            _uM("active" to (item["id"] == unref(conversationIdRef)))
                                        ))), _tD(item["title"]), (3)),
                                        _cE("view", _uM("class" to "more-box", "onClick" to withModifiers(fun(){
                                            // The stop modifier keeps this tap from also reaching
                                            // the row's click handler, so deleting does not select
                                            // the chat.
                                            deleteChatItem(item)
                                        }
                                        , _uA(
                                            "stop"
                                        ))), _uA(
                                            _cE("text", null, "⋮", (0))
                                        ), (8), _uA(
                                            "onClick"
                                        ))
                                    ), (42), _uA(
                                        "onClick",
                                        "onLongpress"
                                    ))
                                }
                                ), (128)),
                                if (isTrue(unref(isLoadingMore))) {
                                    // The footer shows loading-more while a page is in flight,
                                    // shows no-more once paging has ended with at least one row,
                                    // and otherwise renders a comment placeholder.
                                    _cE("view", _uM("key" to 0, "class" to "loading-more"), _uA(
                                        _cE("text", _uM("class" to "loading-text"), "加载更多...", (0))
                                    ), (0))
                                } else if (isTrue(!unref(hasMore) && unref(chatList).length > 0)) {
                                    _cE("view", _uM("key" to 1, "class" to "no-more"), _uA(
                                        _cE("text", _uM("class" to "no-more-text"), "没有更多了", (0))
                                    ), (0))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), (64))
                        }
                    ), (32)),
                    _cE("view", _uM("class" to "bottom"), _uA(
                        _cE("view", _uM("class" to "user-info", "onClick" to goToUserCenter), _uA(
                            _cE("image", _uM("class" to "avatar", "src" to "/static/logo.png"), null, (0)),
                            _cE("text", _uM("class" to "name"), _tD(unref(userNameRef)), (1))
                        ), (0)),
                        _cE("view", _uM("class" to "btn-group", "onClick" to openSettings), _uA(
                            _cE("text", null, "⚙️", (0))
                        ), (0))
                    ), (0))
                ), (0))
            }
        }

        ;
        /**
         * The style map is normalized once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Builds a new map on every access; it holds light and dark theme variables, but
                // the root element is only given the light theme class. Each class name maps to
                // the ancestor selectors under which its rules apply.
                return _uM("ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--bg-tertiary" to "#efefef", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--text-disabled" to "#cccccc", "--border-primary" to "#dddddd", "--border-secondary" to "#eeeeee", "--border-color" to "#e0e0e0", "--accent-primary" to "#0066cc", "--accent-secondary" to "#4d94ff", "--accent-color" to "#007aff", "--error" to "#ff4d4f", "--warning" to "#faad14", "--success" to "#52c41a", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.1)", "--menu-bg" to "#f9fbff", "--menu-active-bg" to "#eef3ff", "--menu-border" to "#e6ecf5")), "ui-theme-dark" to _pS(_uM("--bg-primary" to "#25282c", "--bg-secondary" to "#29292d", "--bg-tertiary" to "#3c3c3c", "--text-primary" to "#ffffff", "--text-secondary" to "#e0e0e0", "--text-tertiary" to "#b0b0b0", "--text-disabled" to "#666666", "--border-primary" to "#4a4a4a", "--border-secondary" to "#555555", "--border-color" to "#404040", "--accent-primary" to "#4d94ff", "--accent-secondary" to "#6ba4ff", "--accent-color" to "#4a9eff", "--error" to "#ff7875", "--warning" to "#ffc53d", "--success" to "#73d13d", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.3)", "--menu-bg" to "#2b2d31", "--menu-active-bg" to "#3a3d45", "--menu-border" to "#404040")), "menu-box" to _pS(_uM("width" to 260, "height" to "100%", "flexDirection" to "column", "backgroundColor" to "var(--menu-bg)", "borderRightWidth" to 1, "borderRightStyle" to "solid", "borderRightColor" to "var(--menu-border)", "paddingTop" to "env(safe-area-inset-top)", "paddingBottom" to "env(safe-area-inset-bottom)", "position" to "relative", "zIndex" to 101)), "title" to _uM(".menu-box " to _uM("paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "fontSize" to 18, "fontWeight" to "700", "color" to "var(--text-primary)"), ".menu-box .chat-list .chat-item " to _uM("color" to "var(--text-secondary)", "whiteSpace" to "nowrap", "fontSize" to 14, "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "overflow" to "hidden", "textOverflow" to "ellipsis")), "nav" to _uM(".menu-box " to _uM("paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "marginTop" to 10, "fontSize" to 16, "color" to "var(--text-tertiary)")), "chat-list" to _uM(".menu-box " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "loading-box" to _uM(".menu-box .chat-list " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "justifyContent" to "center", "alignItems" to "center", "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)), "empty-box" to _uM(".menu-box .chat-list " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "justifyContent" to "center", "alignItems" to "center", "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)), "loading-text" to _uM(".menu-box .chat-list " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)")), "empty-text" to _uM(".menu-box .chat-list " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)")), "loading-more" to _uM(".menu-box .chat-list " to _uM("paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "justifyContent" to "center", "alignItems" to "center")), "no-more" to _uM(".menu-box .chat-list " to _uM("paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10, "justifyContent" to "center", "alignItems" to "center")), "no-more-text" to _uM(".menu-box .chat-list " to _uM("fontSize" to 12, "color" to "var(--text-disabled)")), "chat-item" to _uM(".menu-box .chat-list " to _uM("marginTop" to 1, "marginRight" to 5, "marginBottom" to 1, "marginLeft" to 5, "height" to 40, "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 0, "paddingRight" to 10, "paddingBottom" to 0, "paddingLeft" to 10), ".menu-box .chat-list .active" to _uM("backgroundColor" to "var(--menu-active-bg)")), "more-box" to _uM(".menu-box .chat-list .chat-item " to _uM("display" to "none")), "active" to _uM(".menu-box .chat-list .chat-item .title" to _uM("color" to "var(--accent-primary)")), "bottom" to _uM(".menu-box " to _uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 10, "paddingRight" to 10, "paddingBottom" to 10, "paddingLeft" to 10)), "user-info" to _uM(".menu-box .bottom " to _uM("flexDirection" to "row", "alignItems" to "center", "marginTop" to 10, "marginRight" to 10, "marginBottom" to 10, "marginLeft" to 10)), "avatar" to _uM(".menu-box .bottom .user-info " to _uM("marginRight" to 10, "width" to 25, "height" to 25)), "name" to _uM(".menu-box .bottom .user-info " to _uM("fontSize" to 14, "color" to "var(--text-primary)")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the two events that setup emits: close-menu with no arguments and select-chat
         * with id and title.
         */
        var emits: Map<String, Any?> = _uM("close-menu" to null, "select-chat" to null)
        /**
         * The component takes no props, so there are no keys to cast.
         */
        var props = _nP(_uM())
        var propsNeedCastKeys = _uA<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
