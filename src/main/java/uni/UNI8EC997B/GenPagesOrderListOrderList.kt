/*
 * A page that lists the user's recharge orders in pages fetched by cursor, appending each new page
 * as the list is scrolled to the bottom. The setup function creates the reactive state shared by
 * all helpers: the list, the loading flag, the more-pages flag and the cursor. On mount it reads
 * the status bar height and loads the first page. A scroll-to-bottom event calls loadMore, which
 * appends the next page. The returned render function reads that state to choose a loading, empty
 * or list view plus a footer, and the page's own styles are merged with the app-wide styles.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Page class whose behaviour lives in the companion's setup, styles and component options rather
 * than in instance members.
 */
open class GenPagesOrderListOrderList : Page {
  constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
  companion object {
    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    var setup: (__props: GenPagesOrderListOrderList) -> Any? = fun(__props): Any? {
      val __ins = getCurrentInstance()!!
      val _ctx = __ins.proxy as GenPagesOrderListOrderList
      val _cache = __ins.renderCache
      val statusBarHeight = ref<Number>(0)
      val isLoading = ref<Boolean>(false)
      val orderList = ref<UTSArray<RechargeOrder>>(UTSArray<RechargeOrder>())
      // hasMore starts true so the first non-refresh load is allowed; it is set false once the
      // server reports no next page or sends no page info.
      val hasMore = ref<Boolean>(true)
      // Null means start from the first page; after each successful load it holds the server's end
      // cursor and is sent as `after` on the next append.
      val endCursor = ref<String?>(null)
      // Sent as `first`, so each request asks for at most 20 orders.
      val pageSize: Number = 20
      fun getStatusBarHeight() {
        val systemInfo = uni_getSystemInfoSync()
        // Falls back to 0 when the system info has no status bar height.
        statusBarHeight.value = systemInfo.statusBarHeight ?: 0
      }
      // Amounts are in cents: 1990 becomes "19.90" and 5 becomes "0.05".
      fun formatPrice(cents: Number): String {
        return (cents / 100).toFixed(2)
      }
      // Null or empty input gives "-". Otherwise the string is parsed with Date and printed from
      // local-time fields as year-month-day hour:minute, dropping seconds. getMonth is zero-based,
      // hence the +1. Each part is padded to two digits, so month index 2, day 5, hour 9 and
      // minute 7 become "03-05 09:07".
      fun formatDateTime(dateStr: String?): String {
        if (dateStr == null || dateStr == "") {
          return "-"
        }
        val date = Date(dateStr)
        val year = date.getFullYear()
        val month = date.getMonth() + 1
        val day = date.getDate()
        val hour = date.getHours()
        val minute = date.getMinutes()
        return year.toString(10) + "-" + month.toString(10).padStart(2, "0") + "-" + day.toString(10).padStart(2, "0") + " " + hour.toString(10).padStart(2, "0") + ":" + minute.toString(10).padStart(2, "0")
      }
      // Maps all-upper or all-lower status codes to the lowercase class names that styles0 colours
      // under status-badge. Mixed case such as "Paid", any other value, or null all give
      // "default", which has no rule of its own and keeps the base badge style.
      fun getStatusClass(status: String?): String {
        if (status == null) {
          return "default"
        }
        when (status) {
          "PENDING", "pending" -> {
            return "pending"
          }
          "PAID", "paid" -> {
            return "paid"
          }
          "FINISHED", "finished" -> {
            return "finished"
          }
          "CLOSED", "closed" -> {
            return "closed"
          }
          "CANCELLED", "cancelled" -> {
            return "cancelled"
          }
          else -> {
            return "default"
          }
        }
      }
      // Uses the same keys as getStatusClass but returns display labels. An unrecognised status is
      // shown as-is, and null gives a fixed "unknown" label.
      fun getStatusText(status: String?): String {
        if (status == null) {
          return "未知"
        }
        when (status) {
          "PENDING", "pending" -> {
            return "待支付"
          }
          "PAID", "paid" -> {
            return "已支付"
          }
          "FINISHED", "finished" -> {
            return "已完成"
          }
          "CLOSED", "closed" -> {
            return "已关闭"
          }
          "CANCELLED", "cancelled" -> {
            return "已取消"
          }
          else -> {
            return status
          }
        }
      }
      // Four spellings of the WeChat channel collapse into one label. Unknown channels are shown
      // verbatim, and null shows "-".
      fun getPaymentChannelText(channel: String?): String {
        if (channel == null) {
          return "-"
        }
        when (channel) {
          "WECHAT", "wechat", "WXPAY", "wxpay" -> {
            return "微信支付"
          }
          "ALIPAY", "alipay" -> {
            return "支付宝"
          }
          else -> {
            return channel
          }
        }
      }
      // With refresh true it restarts from the first page and replaces the list. With refresh
      // false it appends the page after endCursor.
      fun loadOrderList(refresh: Boolean) {
        // Blocks overlapping requests, so two quick scroll events cannot fetch the same cursor
        // twice.
        if (isLoading.value) {
          return
        }
        // A refresh bypasses this check, so it always runs even after the last page was reached.
        if (!refresh && !hasMore.value) {
          return
        }
        isLoading.value = true
        getRechargeOrderConnection(RechargeOrderInput(first = pageSize, after = (if (refresh) {
          null
        } else {
          endCursor.value
        }))).then(fun(result: GraphQLResult<RechargeOrderConnectionResponse>) {
          // Cleared before any result check, so a failed or unparsable response does not lock out
          // later loads. On failure the list, hasMore and endCursor stay as they were, so the next
          // loadMore retries the same cursor.
          isLoading.value = false
          if (!result.success || result.data == null) {
            console.log("获取订单失败:", result.errMsg)
            return
          }
          val parseResult = parseRechargeOrderResult(result.data)
          if (!parseResult.success) {
            console.log("解析订单失败:", parseResult.message)
            return
          }
          if (refresh) {
            orderList.value = parseResult.orders
          } else {
            // The existing array is extended in place and then reassigned to the ref. For example,
            // with 20 orders shown and 20 more returned, it ends with 40 in server order.
            val newList = orderList.value
            run {
              var i: Number = 0
              while(i < parseResult.orders.length){
                newList.push(parseResult.orders[i])
                i++
              }
            }
            orderList.value = newList
          }
          // Stores the paging state for the next append. For example, a first page returning
          // hasNextPage true and cursor C makes loadMore send after = C. A missing pageInfo is
          // treated as the last page.
          if (parseResult.pageInfo != null) {
            val pageInfoValue = parseResult.pageInfo!!
            hasMore.value = pageInfoValue.hasNextPage
            endCursor.value = pageInfoValue.endCursor
          } else {
            hasMore.value = false
          }
        })
      }
      // Bound to the scroll view's scroll-to-bottom event. It repeats the guards in loadOrderList
      // so nothing is started when no page remains or a request is in flight.
      fun loadMore() {
        if (!hasMore.value || isLoading.value) {
          return
        }
        loadOrderList(refresh = false)
      }
      // Returns to the previous page with default options.
      fun goBack() {
        uni_navigateBack(null)
      }
      // Runs after the first render: it fills statusBarHeight, then starts a refresh load, so the
      // loading box is briefly shown with an empty list.
      onMounted(fun() {
        getStatusBarHeight()
        loadOrderList(refresh = true)
      }
      )
      // Render function: the scroll view holds one body branch and one footer branch. The keys on
      // the branches tell the renderer which branch is being swapped in.
      return fun(): Any? {
        return _cE("view", _uM("class" to _nC(_uA(
          "order-list-page",
          _uA("ui-theme-light")
        ))), _uA(
          _cE("scroll-view", _uM("class" to "order-list", "scroll-y" to "true", "onScrolltolower" to ::loadMore), _uA(
            if (isTrue(unref(isLoading) && numberEquals(unref(orderList).length, 0))) {
              _cE("view", _uM("key" to 0, "class" to "loading-box"), _uA(
                _cE("text", _uM("class" to "loading-text"), "加载中...")
              ))
            } else if (numberEquals(unref(orderList).length, 0)) {
              _cE("view", _uM("key" to 1, "class" to "empty-box"), _uA(
                _cE("text", _uM("class" to "empty-text"), "暂无订单记录")
              ))
            } else {
              _cE("view", _uM("key" to 2, "class" to "order-items"), _uA(
                _cE(Fragment, null, RenderHelpers.renderList(unref(orderList), fun(order, __key, __index, _cached): Any {
                  return _cE("view", _uM("key" to order["id"], "class" to "order-item"), _uA(
                    _cE("view", _uM("class" to "order-header"), _uA(
                      _cE("text", _uM("class" to "order-no"), "订单号：" + _tD(order["orderNo"]), 1),
                      _cE("view", _uM("class" to _nC(_uA(
                        "status-badge",
                        getStatusClass(order["status"] as String?)
                      ))), _uA(
                        _cE("text", _uM("class" to "badge-text"), _tD(getStatusText(order["status"] as String?)), 1)
                      ), 2)
                    )),
                    _cE("view", _uM("class" to "order-content"), _uA(
                      _cE("view", _uM("class" to "info-row"), _uA(
                        _cE("text", _uM("class" to "info-label"), "套餐名称"),
                        _cE("text", _uM("class" to "info-value"), _tD(order["name"] ?: "-"), 1)
                      )),
                      _cE("view", _uM("class" to "info-row"), _uA(
                        _cE("text", _uM("class" to "info-label"), "订单金额"),
                        _cE("text", _uM("class" to "info-value price"), "¥" + _tD(formatPrice(order["amount"] as Number)), 1)
                      )),
                      _cE("view", _uM("class" to "info-row"), _uA(
                        _cE("text", _uM("class" to "info-label"), "支付方式"),
                        _cE("text", _uM("class" to "info-value"), _tD(getPaymentChannelText(order["paymentChannel"] as String?)), 1)
                      )),
                      _cE("view", _uM("class" to "info-row"), _uA(
                        _cE("text", _uM("class" to "info-label"), "创建时间"),
                        _cE("text", _uM("class" to "info-value"), _tD(formatDateTime(order["createdAt"] as String?)), 1)
                      )),
                      if (order["paidAt"] != null) {
                        _cE("view", _uM("key" to 0, "class" to "info-row"), _uA(
                          _cE("text", _uM("class" to "info-label"), "支付时间"),
                          _cE("text", _uM("class" to "info-value"), _tD(formatDateTime(order["paidAt"] as String?)), 1)
                        ))
                      } else {
                        _cC("v-if", true)
                      }
                    ))
                  ))
                }), 128 /* KEYED_FRAGMENT */)
              ))
            },
            if (isTrue(unref(isLoading) && unref(orderList).length > 0)) {
              _cE("view", _uM("key" to 0, "class" to "loading-more"), _uA(
                _cE("text", _uM("class" to "loading-text"), "加载中...")
              ))
            } else if (isTrue(!unref(hasMore) && unref(orderList).length > 0)) {
              _cE("view", _uM("key" to 1, "class" to "no-more"), _uA(
                _cE("text", _uM("class" to "no-more-text"), "没有更多了")
              ))
            } else {
              _cC("v-if", true)
            }
          ), 32)
        ))
      }
    }
    /**
     * Built once on first access by combining this page's styles0 with the app-wide GenApp.styles.
     */
    val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
      _nCS(_uA(
        styles0
      ), _uA(
        GenApp.styles
      ))
    }
    /**
     * The getter rebuilds this map on every access. Keys are class names, each mapping a scoping
     * selector under .order-list-page to its properties. The theme entries define the CSS
     * variables that the later rules read with var().
     */
    val styles0: Map<String, Map<String, Map<String, Any>>>
      get() {
        return _uM(
          "ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--bg-tertiary" to "#efefef", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--text-disabled" to "#cccccc", "--border-primary" to "#dddddd", "--border-secondary" to "#eeeeee", "--border-color" to "#e0e0e0", "--accent-primary" to "#0066cc", "--accent-secondary" to "#4d94ff", "--accent-color" to "#007aff", "--error" to "#ff4d4f", "--warning" to "#faad14", "--success" to "#52c41a", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.1)")),
          "ui-theme-dark" to _pS(_uM("--bg-primary" to "#25282c", "--bg-secondary" to "#29292d", "--bg-tertiary" to "#3c3c3c", "--text-primary" to "#ffffff", "--text-secondary" to "#e0e0e0", "--text-tertiary" to "#b0b0b0", "--text-disabled" to "#666666", "--border-primary" to "#4a4a4a", "--border-secondary" to "#555555", "--border-color" to "#404040", "--accent-primary" to "#4d94ff", "--accent-secondary" to "#6ba4ff", "--accent-color" to "#4a9eff", "--error" to "#ff7875", "--warning" to "#ffc53d", "--success" to "#73d13d", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.3)")),
          "order-list-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "var(--bg-secondary)")),
          "nav-bar" to _uM(".order-list-page " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "backgroundColor" to "var(--bg-primary)")),
          "back-btn" to _uM(".order-list-page .nav-bar " to _uM("width" to 44, "height" to 44, "justifyContent" to "center", "alignItems" to "center")),
          "back-icon" to _uM(".order-list-page .nav-bar " to _uM("fontSize" to 20, "color" to "var(--text-primary)", "fontWeight" to "bold")),
          "nav-title" to _uM(".order-list-page .nav-bar " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "var(--text-primary)")),
          "placeholder" to _uM(".order-list-page .nav-bar " to _uM("width" to 44)),
          "order-list" to _uM(".order-list-page " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15)),
          "loading-box" to _uM(".order-list-page " to _uM("paddingTop" to 60, "paddingRight" to 0, "paddingBottom" to 60, "paddingLeft" to 0, "justifyContent" to "center", "alignItems" to "center")),
          "empty-box" to _uM(".order-list-page " to _uM("paddingTop" to 60, "paddingRight" to 0, "paddingBottom" to 60, "paddingLeft" to 0, "justifyContent" to "center", "alignItems" to "center")),
          "loading-text" to _uM(".order-list-page " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)"), ".order-list-page .loading-more " to _uM("fontSize" to 13, "color" to "var(--text-tertiary)"), ".order-list-page .no-more " to _uM("fontSize" to 13, "color" to "var(--text-tertiary)")),
          "empty-text" to _uM(".order-list-page " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)")),
          "order-items" to _uM(".order-list-page " to _uM("flexDirection" to "column")),
          "order-item" to _uM(".order-list-page " to _uM("flexDirection" to "column", "backgroundColor" to "var(--bg-primary)", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "marginBottom" to 12)),
          "order-header" to _uM(".order-list-page .order-item " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginBottom" to 12, "paddingBottom" to 12, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "var(--border-secondary)")),
          "order-no" to _uM(".order-list-page .order-item .order-header " to _uM("fontSize" to 13, "color" to "var(--text-secondary)")),
          "status-badge" to _uM(".order-list-page .order-item .order-header " to _uM("paddingTop" to 4, "paddingRight" to 10, "paddingBottom" to 4, "paddingLeft" to 10, "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "backgroundColor" to "var(--bg-secondary)"), ".order-list-page .order-item .order-header .pending" to _uM("backgroundColor" to "rgba(250,173,20,0.1)"), ".order-list-page .order-item .order-header .paid" to _uM("backgroundColor" to "rgba(24,144,255,0.1)"), ".order-list-page .order-item .order-header .finished" to _uM("backgroundColor" to "rgba(82,196,26,0.1)"), ".order-list-page .order-item .order-header .closed" to _uM("backgroundColor" to "rgba(153,153,153,0.1)"), ".order-list-page .order-item .order-header .cancelled" to _uM("backgroundColor" to "rgba(153,153,153,0.1)")),
          "badge-text" to _uM(".order-list-page .order-item .order-header .status-badge.pending " to _uM("color" to "#faad14"), ".order-list-page .order-item .order-header .status-badge.paid " to _uM("color" to "#1890ff"), ".order-list-page .order-item .order-header .status-badge.finished " to _uM("color" to "#52c41a"), ".order-list-page .order-item .order-header .status-badge.closed " to _uM("color" to "#999999"), ".order-list-page .order-item .order-header .status-badge.cancelled " to _uM("color" to "#999999"), ".order-list-page .order-item .order-header .status-badge " to _uM("fontSize" to 12, "color" to "var(--text-secondary)")),
          "order-content" to _uM(".order-list-page .order-item " to _uM("flexDirection" to "column")),
          "info-row" to _uM(".order-list-page .order-item .order-content " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 8, "paddingRight" to 0, "paddingBottom" to 8, "paddingLeft" to 0)),
          "info-label" to _uM(".order-list-page .order-item .order-content .info-row " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)")),
          "info-value" to _uM(".order-list-page .order-item .order-content .info-row " to _uM("fontSize" to 14, "color" to "var(--text-primary)"), ".order-list-page .order-item .order-content .info-row .price" to _uM("color" to "var(--error, #ff4d4f)")),
          "loading-more" to _uM(".order-list-page " to _uM("paddingTop" to 20, "paddingRight" to 0, "paddingBottom" to 20, "paddingLeft" to 0, "justifyContent" to "center", "alignItems" to "center")),
          "no-more" to _uM(".order-list-page " to _uM("paddingTop" to 20, "paddingRight" to 0, "paddingBottom" to 20, "paddingLeft" to 0, "justifyContent" to "center", "alignItems" to "center")),
          "no-more-text" to _uM(".order-list-page .loading-more " to _uM("fontSize" to 13, "color" to "var(--text-tertiary)"), ".order-list-page .no-more " to _uM("fontSize" to 13, "color" to "var(--text-tertiary)")),
          "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")"))
        )
      }
    /**
     * Component options: attributes fall through to the root, and there are no injections, emits,
     * props or registered child components.
     */
    var inheritAttrs = true
    var inject: Map<String, Map<String, Any?>> = _uM()
    var emits: Map<String, Any?> = _uM()
    var props: Map<String, Map<String, Any?>> = _nP(_uM())
    var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
    var components: Map<String, CreateVueComponent> = _uM()
  }
}
