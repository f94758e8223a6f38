/*
 * Shows a paged, scrollable history of membership changes: quota increases, quota decreases and
 * VIP extensions. The setup function keeps reactive state for the list, the loading flag, the
 * cursor and the has-more flag. loadLogList fills that state from
 * getMembershipChangeLogConnection: it replaces the list on the first load in onMounted and
 * appends a page each time the user scrolls to the bottom, through loadMore. The returned render
 * function reads this state to choose a loading, empty or list view, and uses the label and date
 * helpers to turn each MembershipChangeLog into a card. onUnmounted sets a flag so later replies
 * are dropped, then resets the state.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack

/**
 * Page whose behaviour lives in the companion's setup function and style maps; the constructor
 * only passes the instance and renderer on to Page.
 */
open class GenPagesQuotaLogQuotaLog : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    
    companion object {
        // Runs once per page instance. The local refs and closures below are that instance's
        // private state, and the function it returns is the render function, which runs again when
        // any ref it reads changes.
        var setup: (__props: GenPagesQuotaLogQuotaLog) -> Any? = fun(__props): Any? {
            // The non-null assertion requires setup to run while a component instance is current.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesQuotaLogQuotaLog
            val _cache = __ins.renderCache
            // Starts at 0 and stays 0 if the platform reports no height; it is filled in on mount.
            var statusBarHeight = ref<Number>(0)
            var isLoading = ref(false)
            // Cards currently shown: a reset load replaces this array, and each further page grows
            // it in place.
            var logList = ref(_uA<MembershipChangeLog>())
            // Starts true so the first page can load. After each successful reply it mirrors
            // hasNextPage, and it becomes false when a reply carries no pageInfo.
            var hasMore = ref(true)
            // Cursor of the last fetched page, passed to the next non-reset load; null means
            // paging starts from the beginning.
            var endCursor = ref<String?>(null)
            // Number of logs asked for per request, passed as the first MembershipChangeLogInput
            // argument.
            var pageSize: Number = 20
            // Set once the page is unmounted so late responses are ignored
            var isUnmounted = false
            // Reads the system info synchronously and falls back to 0 when statusBarHeight is
            // null.
            val getStatusBarHeight = fun() {
                val systemInfo = uni_getSystemInfoSync()
                statusBarHeight.value = systemInfo.statusBarHeight ?: (0)
            }
            
            // Formats a date string as year-month-day hour:minute using the local-time getters and
            // padding each field to two digits. For example, getMonth 2, getDate 5, getHours 9 and
            // getMinutes 7 become 03, 05, 09 and 07; the month gets +1 because getMonth counts
            // from zero. Null or empty input returns a dash.
            val formatDateTime = fun(dateStr: String?): String {
                if (dateStr == null || dateStr == "") {
                    return "-"
                }
                val date = Date(dateStr)
                val year = date.getFullYear()
                val month = (date.getMonth() + 1).toString(10).padStart(2, "0")
                val day = date.getDate().toString(10).padStart(2, "0")
                val hours = date.getHours().toString(10).padStart(2, "0")
                val minutes = date.getMinutes().toString(10).padStart(2, "0")
                return "${year.toString(10)}-${month}-${day} ${hours}:${minutes}"
            }
            
            // Uses the same parsing and padding as formatDateTime but stops at the day, so VIP
            // expiry values show dates only; null or empty input returns a dash.
            val formatDate = fun(dateStr: String?): String {
                if (dateStr == null || dateStr == "") {
                    return "-"
                }
                val date = Date(dateStr)
                val year = date.getFullYear()
                val month = (date.getMonth() + 1).toString(10).padStart(2, "0")
                val day = date.getDate().toString(10).padStart(2, "0")
                return "${year.toString(10)}-${month}-${day}"
            }
            
            // Maps a change type to a badge CSS class. The upper- and lower-case spellings of each
            // code are treated the same. Null and unknown codes both get "default", which has no
            // rule of its own, so the badge keeps its base neutral style.
            val getChangeTypeClass = fun(type: String?): String {
                if (type == null) {
                    return "default"
                }
                return when (type) {
                    "QUOTA_INCREASE", "quota_increase" -> "increase"
                    "QUOTA_DECREASE", "quota_decrease" -> "decrease"
                    "VIP_EXTEND", "vip_extend" -> "vip-extend"
                    else -> "default"
                }
            }
            
            // Gives the badge label for a change type and accepts both spellings of each code,
            // like getChangeTypeClass. Null gets a fixed fallback label, and an unknown code is
            // shown as the raw code itself.
            val getChangeTypeText = fun(type: String?): String {
                if (type == null) {
                    return "\u672A\u77E5"
                }
                return when (type) {
                    "QUOTA_INCREASE", "quota_increase" -> "\u6B21\u6570\u589E\u52A0"
                    "QUOTA_DECREASE", "quota_decrease" -> "\u6B21\u6570\u51CF\u5C11"
                    "VIP_EXTEND", "vip_extend" -> "VIP\u5EF6\u671F"
                    else -> type
                }
            }
            
            // Maps the source of a change (order, activity, register_reward, admin) to its display
            // label, and logs the raw value on every call. The render calls it only when
            // relatedType is non-empty. Null gets the fallback label, and unknown values pass
            // through unchanged.
            val getRelatedTypeText = fun(type: String?): String {
                console.log(type, "relatedTyperelatedTyperelatedType")
                if (type == null) {
                    return "\u672A\u77E5"
                }
                return when (type) {
                    "order" -> "\u8BA2\u5355"
                    "activity" -> "\u6D3B\u52A8"
                    "register_reward" -> "\u6CE8\u518C\u5956\u52B1"
                    "admin" -> "\u7BA1\u7406\u5458\u64CD\u4F5C"
                    else -> type
                }
            }
            
            // Uses the same scheme for operator types user, admin and system: null gets the same
            // fallback label and unknown values are returned as they are.
            val getOperatorTypeText = fun(type: String?): String {
                if (type == null) {
                    return "\u672A\u77E5"
                }
                return when (type) {
                    "user" -> "\u7528\u6237\u8D2D\u4E70"
                    "admin" -> "\u7BA1\u7406\u5458"
                    "system" -> "\u7CFB\u7EDF\u8D60\u9001"
                    else -> type
                }
            }
            
            // Fetches one page of logs. With reset true it starts without a cursor and replaces
            // the list; otherwise it continues from endCursor and appends to the list. No new call
            // starts while isLoading is true, and a non-reset call is dropped once hasMore is
            // false.
            val loadLogList = fun(reset: Boolean) {
                // Operator precedence makes this isLoading || (!reset && !hasMore), so a reset
                // load ignores hasMore but still waits for any load already in progress.
                if (isLoading.value || !reset && !hasMore.value) {
                    return
                }
                // Set before the request goes out, so the render shows a loading state and
                // repeated scroll events are turned away by the guard above.
                isLoading.value = true
                // Only the page size and the cursor are set, and the last three input fields stay
                // null. A reset sends a null cursor even when endCursor still holds one.
                getMembershipChangeLogConnection(MembershipChangeLogInput(pageSize, if (reset) { null } else { endCursor.value }, null, null, null)).then(fun(result: GraphQLResult<MembershipChangeLogConnectionResponse>): Unit {
                    // After unmount the reply is ignored entirely, isLoading included, because
                    // cleanup has already reset the state.
                    if (isUnmounted) {
                        return
                    }
                    // Cleared before the branches, so both failure paths below also leave the page
                    // able to load again; a failed load keeps the current list, hasMore and
                    // endCursor.
                    isLoading.value = false
                    if (result.success && result.data != null) {
                        // result.data is known to be non-null here because of the check just
                        // above.
                        val parsedResult = parseMembershipChangeLogResult(result.data)
                        if (parsedResult.success) {
                            if (reset) {
                                // The new page replaces the whole array, so earlier pages are
                                // dropped.
                                logList.value = parsedResult.logs
                            } else {
                                // Pushes the new logs onto the existing array one at a time. For
                                // example, 20 cards on screen plus a page of 20 gives 40. Logs
                                // that repeat across pages are not filtered out.
                                val currentLogs = logList.value
                                var i: Number = 0
                                while(i < parsedResult.logs.length){
                                    currentLogs.push(parsedResult.logs[i])
                                    i++
                                }
                                // The grown array is assigned back to the ref, so the update also
                                // goes through the ref's setter after the in-place pushes.
                                logList.value = currentLogs
                            }
                            if (parsedResult.pageInfo != null) {
                                // hasNextPage decides whether loadMore may fetch again; the cursor
                                // is stored exactly as returned, even when it is null.
                                hasMore.value = parsedResult.pageInfo!!.hasNextPage
                                endCursor.value = parsedResult.pageInfo!!.endCursor
                            } else {
                                // Without pageInfo there is no cursor to continue from, so paging
                                // stops and the list footer switches to the end-of-list text.
                                hasMore.value = false
                            }
                        } else {
                            // A parse failure is only logged; the list and the paging state stay
                            // as they were.
                            console.log("\u89E3\u6790\u65E5\u5FD7\u5931\u8D25:", parsedResult.message)
                        }
                    } else {
                        // A failed request, or a reply without data, is logged with errMsg and
                        // changes nothing else.
                        console.log("\u83B7\u53D6\u65E5\u5FD7\u5931\u8D25:", result.errMsg)
                    }
                })
            }
            
            // Bound to the scroll-view's scroll-to-bottom event. It checks the same conditions as
            // the guard in loadLogList before asking for the next page, so reaching the bottom
            // after the last page does nothing.
            val loadMore = fun() {
                if (hasMore.value && !isLoading.value) {
                    loadLogList(false)
                }
            }
            
            // Goes back to the previous page through uni navigateBack with default options.
            val goBack = fun() {
                uni_navigateBack(null)
            }
            
            // Page load runs only the login check; data loading waits for onMounted.
            onLoad(fun(options: OnLoadOptions) {
                console.log("quota-log onLoad - \u68C0\u67E5\u767B\u5F55\u72B6\u6001")
                checkLoginAndRedirect()
            })
            // Puts the state back to its starting values: an empty list, no cursor, hasMore true
            // and not loading. It is called from onUnmounted after isUnmounted has been set.
            val cleanup = fun() {
                logList.value = _uA<MembershipChangeLog>()
                endCursor.value = null
                hasMore.value = true
                isLoading.value = false
            }
            
            // Clears the unmount flag, reads the status bar height, then starts a reset load of
            // the first page.
            onMounted(fun() {
                isUnmounted = false
                getStatusBarHeight()
                loadLogList(true)
            })
            // The flag is set before cleanup runs, so a reply that arrives later cannot overwrite
            // the reset state.
            onUnmounted(fun() {
                isUnmounted = true
                cleanup()
            })
            // The page root always carries the ui-theme-light class and holds one vertical
            // scroll-view whose bottom edge calls loadMore. Inside it exactly one of the three
            // blocks below is shown, checked in order.
            return fun(): Any? {
                return _cE("view", _uM("class" to _nC(_uA(
                    "quota-log-page",
                    _uA(
                        "ui-theme-light"
                    )
                ))), _uA(
                    _cE("scroll-view", _uM("class" to "log-list", "scroll-y" to "true", "onScrolltolower" to loadMore), _uA(
                        if (isTrue(unref(isLoading) && numberEquals(unref(logList).length, 0))) {
                            // First choice: a loading message, shown only while loading with an
                            // empty list. Once any log exists, loading is shown as a footer
                            // instead.
                            _cE("view", _uM("key" to 0, "class" to "loading-box"), _uA(
                                _cE("text", _uM("class" to "loading-text"), "\u52A0\u8F7D\u4E2D...")
                            ))
                        } else if (numberEquals(unref(logList).length, 0)) {
                            // Second choice: not loading and no logs, for example after a failed
                            // or empty first load, shows the empty message.
                            _cE("view", _uM("key" to 1, "class" to "empty-box"), _uA(
                                _cE("text", _uM("class" to "empty-text"), "\u6682\u65E0\u53D8\u52A8\u65E5\u5FD7")
                            ))
                        } else {
                            // Otherwise the page shows the card list followed by a footer.
                            _cE("view", _uM("key" to 2, "class" to "log-items"), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(unref(logList), fun(log, index, __index, _cached): Any {
                                    // Each card is keyed by log.id, so existing cards keep their
                                    // identity when a new page is appended.
                                    return _cE("view", _uM("key" to log.id, "class" to "log-item"), _uA(
                                        _cE("view", _uM("class" to "log-header"), _uA(
                                            _cE("view", _uM("class" to _nC(_uA(
                                                "change-type-badge",
                                                getChangeTypeClass(log.changeType)
                                            ))), _uA(
                                                _cE("text", _uM("class" to "badge-text"), _tD(getChangeTypeText(log.changeType)), 1)
                                            ), 2),
                                            _cE("text", _uM("class" to "log-time"), _tD(formatDateTime(log.createdAt)), 1)
                                        )),
                                        _cE("view", _uM("class" to "log-content"), _uA(
                                            if (log.changeType == "VIP_EXTEND" || log.changeType == "vip_extend") {
                                                // Only VIP extensions, in either spelling, show this
                                                // block: the days added from changeValue, then the
                                                // expiry before and after, each passed through
                                                // formatDate.
                                                _cE("view", _uM("key" to 0, "class" to "vip-extend-info"), _uA(
                                                    _cE("view", _uM("class" to "extend-days"), _uA(
                                                        _cE("text", _uM("class" to "extend-label"), "\u5EF6\u957F"),
                                                        _cE("text", _uM("class" to "extend-value"), _tD(log.changeValue), 1),
                                                        _cE("text", _uM("class" to "extend-unit"), "\u5929")
                                                    )),
                                                    _cE("view", _uM("class" to "expire-change"), _uA(
                                                        _cE("text", _uM("class" to "expire-before"), _tD(formatDate(log.beforeExpire)), 1),
                                                        _cE("text", _uM("class" to "arrow"), "\u2192"),
                                                        _cE("text", _uM("class" to "expire-after"), _tD(formatDate(log.afterExpire)), 1)
                                                    ))
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                            ,
                                            if (log.changeType != "VIP_EXTEND" && log.changeType != "vip_extend") {
                                                // Every other change type shows the before and after
                                                // values. Both after-value and change-value get the
                                                // increase class when changeValue is above 0 and
                                                // decrease when it is below 0, so zero keeps the
                                                // neutral colour. The plus sign is added only for
                                                // positive numbers: 5 shows as (+5) and -3 as (-3).
                                                _cE("view", _uM("key" to 1, "class" to "value-change"), _uA(
                                                    _cE("text", _uM("class" to "before-value"), _tD(log.beforeValue), 1),
                                                    _cE("text", _uM("class" to "arrow"), "\u2192"),
                                                    _cE("text", _uM("class" to _nC(_uA(
                                                        "after-value",
                                                        _uM("increase" to (log.changeValue > 0), "decrease" to (log.changeValue < 0))
                                                    ))), _tD(log.afterValue), 3),
                                                    _cE("text", _uM("class" to _nC(_uA(
                                                        "change-value",
                                                        _uM("increase" to (log.changeValue > 0), "decrease" to (log.changeValue < 0))
                                                    ))), " (" + _tD(if (log.changeValue > 0) {
                                                        "+"
                                                    } else {
                                                        ""
                                                    }) + _tD(log.changeValue) + ") ", 3)
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                            ,
                                            if (isTrue(log.relatedType != null && log.relatedType != "")) {
                                                // The source row appears only when relatedType is
                                                // neither null nor empty, and its label comes from
                                                // getRelatedTypeText.
                                                _cE("view", _uM("key" to 2, "class" to "info-row"), _uA(
                                                    _cE("text", _uM("class" to "info-label"), "\u6765\u6E90\uFF1A"),
                                                    _cE("text", _uM("class" to "info-value"), _tD(getRelatedTypeText(log.relatedType)), 1)
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                            ,
                                            if (isTrue(log.reason != null && log.reason != "")) {
                                                // The reason row appears only when reason is neither
                                                // null nor empty, and shows the text exactly as
                                                // stored.
                                                _cE("view", _uM("key" to 3, "class" to "reason-row"), _uA(
                                                    _cE("text", _uM("class" to "reason-label"), "\u539F\u56E0\uFF1A"),
                                                    _cE("text", _uM("class" to "reason-value"), _tD(log.reason), 1)
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ))
                                    ))
                                }), 128),
                                if (isTrue(unref(isLoading) && unref(logList).length > 0)) {
                                    // Footer shown while a later page loads; it needs at least one
                                    // log already in the list.
                                    _cE("view", _uM("key" to 0, "class" to "loading-more"), _uA(
                                        _cE("text", _uM("class" to "loading-text"), "\u52A0\u8F7D\u4E2D...")
                                    ))
                                } else if (isTrue(!unref(hasMore) && unref(logList).length > 0)) {
                                    // End-of-list footer, shown once hasMore is false and logs
                                    // exist; when neither footer condition holds there is no
                                    // footer.
                                    _cE("view", _uM("key" to 1, "class" to "no-more"), _uA(
                                        _cE("text", _uM("class" to "no-more-text"), "\u6CA1\u6709\u66F4\u591A\u4E86")
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ))
                        }
                    ), 32)
                ))
            }
        }
        // Built lazily on first access from this page's styles0 together with GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenPagesQuotaLogQuotaLog.styles0
            ), _uA(
                GenApp.styles
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Builds a new map on every access; styles reads it once. It holds light and dark
                // sets of theme variables, but the page root here only applies the light set.
                // Class rules are keyed first by class name and then by the ancestor selector they
                // apply under, so loading-text is size 14 directly in the page but 13 under
                // loading-more or no-more. The badge background and text colours differ per
                // increase, decrease and vip-extend class.
                return _uM("ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--bg-tertiary" to "#efefef", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--text-disabled" to "#cccccc", "--border-primary" to "#dddddd", "--border-secondary" to "#eeeeee", "--border-color" to "#e0e0e0", "--accent-primary" to "#0066cc", "--accent-secondary" to "#4d94ff", "--accent-color" to "#007aff", "--error" to "#ff4d4f", "--warning" to "#faad14", "--success" to "#52c41a", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.1)")), "ui-theme-dark" to _pS(_uM("--bg-primary" to "#25282c", "--bg-secondary" to "#29292d", "--bg-tertiary" to "#3c3c3c", "--text-primary" to "#ffffff", "--text-secondary" to "#e0e0e0", "--text-tertiary" to "#b0b0b0", "--text-disabled" to "#666666", "--border-primary" to "#4a4a4a", "--border-secondary" to "#555555", "--border-color" to "#404040", "--accent-primary" to "#4d94ff", "--accent-secondary" to "#6ba4ff", "--accent-color" to "#4a9eff", "--error" to "#ff7875", "--warning" to "#ffc53d", "--success" to "#73d13d", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.3)")), "quota-log-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "var(--bg-secondary)")), "nav-bar" to _uM(".quota-log-page " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "backgroundColor" to "var(--bg-primary)")), "back-btn" to _uM(".quota-log-page .nav-bar " to _uM("width" to 44, "height" to 44, "justifyContent" to "center", "alignItems" to "center")), "back-icon" to _uM(".quota-log-page .nav-bar " to _uM("fontSize" to 20, "color" to "var(--text-primary)", "fontWeight" to "bold")), "nav-title" to _uM(".quota-log-page .nav-bar " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "var(--text-primary)")), "placeholder" to _uM(".quota-log-page .nav-bar " to _uM("width" to 44)), "log-list" to _uM(".quota-log-page " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15)), "loading-box" to _uM(".quota-log-page " to _uM("paddingTop" to 60, "paddingRight" to 0, "paddingBottom" to 60, "paddingLeft" to 0, "justifyContent" to "center", "alignItems" to "center")), "empty-box" to _uM(".quota-log-page " to _uM("paddingTop" to 60, "paddingRight" to 0, "paddingBottom" to 60, "paddingLeft" to 0, "justifyContent" to "center", "alignItems" to "center")), "loading-text" to _uM(".quota-log-page " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)"), ".quota-log-page .loading-more " to _uM("fontSize" to 13, "color" to "var(--text-tertiary)"), ".quota-log-page .no-more " to _uM("fontSize" to 13, "color" to "var(--text-tertiary)")), "empty-text" to _uM(".quota-log-page " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)")), "log-items" to _uM(".quota-log-page " to _uM("flexDirection" to "column")), "log-item" to _uM(".quota-log-page " to _uM("flexDirection" to "column", "backgroundColor" to "var(--bg-primary)", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "marginBottom" to 12)), "log-header" to _uM(".quota-log-page .log-item " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginBottom" to 12)), "change-type-badge" to _uM(".quota-log-page .log-item .log-header " to _uM("paddingTop" to 4, "paddingRight" to 10, "paddingBottom" to 4, "paddingLeft" to 10, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "backgroundColor" to "var(--bg-secondary)"), ".quota-log-page .log-item .log-header .increase" to _uM("backgroundColor" to "rgba(82,196,26,0.1)"), ".quota-log-page .log-item .log-header .decrease" to _uM("backgroundColor" to "rgba(255,77,79,0.1)"), ".quota-log-page .log-item .log-header .vip-extend" to _uM("backgroundColor" to "rgba(250,173,20,0.1)")), "badge-text" to _uM(".quota-log-page .log-item .log-header .change-type-badge.increase " to _uM("color" to "#52c41a"), ".quota-log-page .log-item .log-header .change-type-badge.decrease " to _uM("color" to "#ff4d4f"), ".quota-log-page .log-item .log-header .change-type-badge.vip-extend " to _uM("color" to "#faad14"), ".quota-log-page .log-item .log-header .change-type-badge " to _uM("fontSize" to 12, "color" to "var(--text-secondary)")), "log-time" to _uM(".quota-log-page .log-item .log-header " to _uM("fontSize" to 12, "color" to "var(--text-tertiary)")), "log-content" to _uM(".quota-log-page .log-item " to _uM("flexDirection" to "column")), "vip-extend-info" to _uM(".quota-log-page .log-item .log-content " to _uM("flexDirection" to "column", "marginBottom" to 8)), "extend-days" to _uM(".quota-log-page .log-item .log-content .vip-extend-info " to _uM("flexDirection" to "row", "marginBottom" to 6)), "extend-label" to _uM(".quota-log-page .log-item .log-content .vip-extend-info .extend-days " to _uM("fontSize" to 14, "color" to "var(--text-secondary)", "marginRight" to 4)), "extend-value" to _uM(".quota-log-page .log-item .log-content .vip-extend-info .extend-days " to _uM("fontSize" to 24, "fontWeight" to "bold", "color" to "#faad14")), "extend-unit" to _uM(".quota-log-page .log-item .log-content .vip-extend-info .extend-days " to _uM("fontSize" to 14, "color" to "var(--text-secondary)", "marginLeft" to 4)), "expire-change" to _uM(".quota-log-page .log-item .log-content .vip-extend-info " to _uM("flexDirection" to "row", "alignItems" to "center")), "expire-before" to _uM(".quota-log-page .log-item .log-content .vip-extend-info .expire-change " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)")), "arrow" to _uM(".quota-log-page .log-item .log-content .vip-extend-info .expire-change " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)", "marginTop" to 0, "marginRight" to 8, "marginBottom" to 0, "marginLeft" to 8), ".quota-log-page .log-item .log-content .value-change " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)", "marginTop" to 0, "marginRight" to 8, "marginBottom" to 0, "marginLeft" to 8)), "expire-after" to _uM(".quota-log-page .log-item .log-content .vip-extend-info .expire-change " to _uM("fontSize" to 14, "color" to "#faad14")), "value-change" to _uM(".quota-log-page .log-item .log-content " to _uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to 8)), "before-value" to _uM(".quota-log-page .log-item .log-content .value-change " to _uM("fontSize" to 16, "color" to "var(--text-secondary)")), "after-value" to _uM(".quota-log-page .log-item .log-content .value-change " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "var(--text-primary)"), ".quota-log-page .log-item .log-content .value-change .increase" to _uM("color" to "#52c41a"), ".quota-log-page .log-item .log-content .value-change .decrease" to _uM("color" to "#ff4d4f")), "change-value" to _uM(".quota-log-page .log-item .log-content .value-change " to _uM("fontSize" to 14, "marginLeft" to 8, "color" to "var(--text-secondary)"), ".quota-log-page .log-item .log-content .value-change .increase" to _uM("color" to "#52c41a"), ".quota-log-page .log-item .log-content .value-change .decrease" to _uM("color" to "#ff4d4f")), "reason-row" to _uM(".quota-log-page .log-item .log-content " to _uM("flexDirection" to "row", "alignItems" to "flex-start")), "reason-label" to _uM(".quota-log-page .log-item .log-content .reason-row " to _uM("fontSize" to 13, "color" to "var(--text-tertiary)")), "reason-value" to _uM(".quota-log-page .log-item .log-content .reason-row " to _uM("fontSize" to 13, "color" to "var(--text-secondary)", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "info-row" to _uM(".quota-log-page .log-item .log-content " to _uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to 4)), "info-label" to _uM(".quota-log-page .log-item .log-content .info-row " to _uM("fontSize" to 13, "color" to "var(--text-tertiary)")), "info-value" to _uM(".quota-log-page .log-item .log-content .info-row " to _uM("fontSize" to 13, "color" to "var(--text-secondary)")), "loading-more" to _uM(".quota-log-page " to _uM("paddingTop" to 20, "paddingRight" to 0, "paddingBottom" to 20, "paddingLeft" to 0, "justifyContent" to "center", "alignItems" to "center")), "no-more" to _uM(".quota-log-page " to _uM("paddingTop" to 20, "paddingRight" to 0, "paddingBottom" to 20, "paddingLeft" to 0, "justifyContent" to "center", "alignItems" to "center")), "no-more-text" to _uM(".quota-log-page .loading-more " to _uM("fontSize" to 13, "color" to "var(--text-tertiary)"), ".quota-log-page .no-more " to _uM("fontSize" to 13, "color" to "var(--text-tertiary)")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")")))
            }
        
        // Component options read by the framework: attributes are inherited, and the maps list no
        // injections, emitted events, props or child components.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
