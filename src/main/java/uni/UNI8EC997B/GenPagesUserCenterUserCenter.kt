/*
 * Builds the user center page: a profile card with avatar and nickname editing, a membership
 * section with remaining quota and VIP expiry, a navigation menu, logout, and overlay popups for
 * buying recharge packages and for feedback. The companion's setup creates refs and computed
 * values, passes the refs to the handler values it builds, registers onLoad and onMounted, and
 * returns a render function that reads that state. A purchase starts at the more-benefits button,
 * which opens the popup and loads packages, then creates an order, calls requestPayment with the
 * order fields, and on success closes the popup and reloads membership. Top-level functions after
 * the class take the refs they write as parameters.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.requestPayment as uni_requestPayment
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPayment.RequestPaymentOptions
import uts.sdk.modules.DCloudUniPayment.RequestPaymentSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import kotlin.reflect.KFunction

/**
 * Page subclass with no instance state of its own; everything the page shows lives in the refs
 * created by the companion's setup and is captured by the render closure it returns.
 */
open class GenPagesUserCenterUserCenter : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    /**
     * Holds setup, the helper functions it binds, the style tables and the component options; all
     * of them are shared by every instance of this page.
     */
    companion object {
        /**
         * setup runs once per page instance, builds all reactive state locally and returns the
         * render function, so that state is not shared between two open copies of the page.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (GenPagesUserCenterUserCenter) -> Any = fun(__props: GenPagesUserCenterUserCenter): Any {
            // The non-null assertion throws if setup is called when no component instance is
            // current, so setup must only be invoked by the framework while it mounts this page.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserCenterUserCenter
            val _cache = __ins.renderCache
            // Stays 0 until onMounted asks the system for the real status bar height.
            val statusBarHeight = ref<Number>(0)
            val isLoadingMembership = ref<Boolean>(false)
            // Null means either no membership record was returned or loading has not finished;
            // hasMembership and every membership-derived computed below branch on this null.
            val userMembership = ref<UserMembership?>(null)
            val showBenefitsPopup = ref<Boolean>(false)
            val isLoadingPackages = ref<Boolean>(false)
            // Starts empty and is filled only when the benefits popup is opened, so the popup
            // shows the empty message until the first successful load.
            val packageList = ref<UTSArray<RechargePackage>>(UTSArray())
            val showFeedbackPopup = ref<Boolean>(false)
            val formatPrice = GenPagesUserCenterUserCenterSetupFormatPrice
            val shouldShowOriginalPrice = ShouldShowOriginalPrice
            val getPackageQuotaText = GenPagesUserCenterUserCenterSetupGetPackageQuotaText
            // The status bar handler is built with the statusBarHeight ref because it writes the
            // measured height into that ref.
            val getStatusBarHeight = GenPagesUserCenterUserCenterSetupGetStatusBarHeight(statusBarHeight)
            val uploadAvatarToServer = UploadAvatarToServer
            // The avatar handler receives the upload step as a function reference, so choosing an
            // image and uploading it stay separate and the upload can be called with just the
            // selected path.
            val handleChooseAvatar = GenPagesUserCenterUserCenterSetupHandleChooseAvatar(uploadAvatarToServer::invoke)
            val handleEditNickname = GenPagesUserCenterUserCenterSetupHandleEditNickname
            // Drives the middle branch of the membership section; any non-null membership counts,
            // even one with zero quota.
            val hasMembership = computed(fun(): Boolean {
                return userMembership.value != null
            })
            // Falls back to 0 with no membership, although the template only shows this value
            // while hasMembership is true.
            val remainingQuota = computed(fun(): Number {
                val membership = userMembership.value
                if (membership != null) {
                    return membership.remainingQuota
                }
                return 0
            })
            // Both a null and an empty quotaSource fall back to "暂无" (none), so the quota log row
            // never shows a blank value.
            val quotaSource = computed(fun(): String {
                val membership = userMembership.value
                if (membership != null && membership.quotaSource != null && membership.quotaSource !== "") {
                    return membership.quotaSource!!
                }
                return "暂无"
            })
            val formatDateTime = GenPagesUserCenterUserCenterSetupFormatDateTime
            val isVipExpired = IsVipExpired
            // Three outcomes: "会员已过期" (expired) when the expiry time is in the past, the formatted
            // time when it is still ahead, and "未开通VIP" when no expiry is set. The current time is
            // read inside isVipExpired and is not a reactive dependency, so the text is recomputed
            // only when userMembership changes, not as time passes.
            val vipExpireText = computed(fun(): String {
                val membership = userMembership.value
                if (membership != null && membership.vipExpireAt != null && membership.vipExpireAt !== "") {
                    if (isVipExpired(membership.vipExpireAt!!)) {
                        return "会员已过期"
                    }
                    return formatDateTime(membership.vipExpireAt!!)
                }
                return "未开通VIP"
            })
            // True only for a non-empty expiry that is still in the future; it sets the vip class
            // on the expiry text, while the expired class is chosen by comparing vipExpireText to
            // the expired wording.
            val isVipActive = computed(fun(): Boolean {
                val membership = userMembership.value
                if (membership != null && membership.vipExpireAt != null && membership.vipExpireAt !== "") {
                    return !isVipExpired(membership.vipExpireAt!!)
                }
                return false
            })
            // Picks the first non-empty of nickname, then phone, and shows "未登录" (not logged in)
            // when userInfoRef holds no user or both fields are empty.
            val displayNickname = computed(fun(): String {
                val userInfo = userInfoRef.value
                if (userInfo != null) {
                    if (userInfo.nickname !== "") {
                        return userInfo.nickname
                    }
                    if (userInfo.phone !== "") {
                        return userInfo.phone
                    }
                }
                return "未登录"
            })
            // Masks only 11-character phone strings: "12345678901" keeps the first three and the
            // last four characters, giving "123****8901"; any other length is shown unchanged, and
            // no phone gives an empty string.
            val displayPhone = computed(fun(): String {
                val userInfo = userInfoRef.value
                if (userInfo != null && userInfo.phone !== "") {
                    val phone = userInfo.phone
                    return if (phone.length == 11) phone.substring(0, 3) + "****" + phone.substring(7) else phone
                }
                return ""
            })
            // Returns userAvatar unchanged; the avatar image src reads it through this computed.
            val displayAvatar = computed(fun(): String {
                return userAvatar
            })
            // Shows the stored user type, or "未设置" (not set) when it is an empty string.
            val displayUserType = computed(fun(): String {
                if (userType !== "") {
                    return userType
                }
                return "未设置"
            })
            // Built with the loading flag and the membership ref because the loader writes both;
            // the same value is called from onMounted and again after a successful payment.
            val loadMembershipInfo = LoadMembershipInfo(isLoadingMembership, userMembership)
            val goBack = GenPagesUserCenterUserCenterSetupGoBack
            val handleFeedback = GenPagesUserCenterUserCenterSetupHandleFeedback(showFeedbackPopup)
            val closeFeedbackPopup = GenPagesUserCenterUserCenterSetupCloseFeedbackPopup(showFeedbackPopup)
            val handleQuotaLog = GenPagesUserCenterUserCenterSetupHandleQuotaLog
            val handleOrderList = GenPagesUserCenterUserCenterSetupHandleOrderList
            val handleStoreConfig = HandleStoreConfig
            val handleChangeType = GenPagesUserCenterUserCenterSetupHandleChangeType
            val closeBenefitsPopup = GenPagesUserCenterUserCenterSetupCloseBenefitsPopup(showBenefitsPopup)
            // Package loading gets its own loading flag and list ref, separate from the membership
            // loading flag, so the popup and the membership section show their own loading states.
            val loadPackageList = LoadPackageList(isLoadingPackages, packageList)
            // The buy handler receives the popup close and the membership reload as function
            // references so that a successful payment can close the popup and refresh the quota
            // shown behind it.
            val handleBuyPackage = GenPagesUserCenterUserCenterSetupHandleBuyPackage(closeBenefitsPopup::invoke, loadMembershipInfo::invoke)
            // The more-benefits handler needs the popup flag and the loader, because it opens the
            // popup and then loads the packages in that order.
            val handleMoreBenefits = GenPagesUserCenterUserCenterSetupHandleMoreBenefits(showBenefitsPopup, loadPackageList::invoke)
            val handleAbout = GenPagesUserCenterUserCenterSetupHandleAbout
            val handleLogout = GenPagesUserCenterUserCenterSetupHandleLogout
            // The login check runs on every load of this page, before mounting and before any
            // membership request is made.
            onLoad(fun(options: OnLoadOptions) {
                console.log("user-center onLoad - 检查登录状态")
                checkLoginAndRedirect()
            })
            // Runs after the first render: the status bar height is read first, then the
            // membership request starts, and its loading flag switches the section to the loading
            // box until the reply arrives.
            onMounted(fun() {
                getStatusBarHeight()
                loadMembershipInfo()
            })
            // The returned function is the page's render function; it reads refs and computed
            // values through unref, so a change to any of them produces a new tree.
            return fun(): Any? {
                // The root carries ui-theme-light, which supplies the light values of the CSS
                // variables used throughout styles0; the dark theme class is defined but not
                // applied here.
                return _cE("view", _uM("class" to _nC(_uA("user-center-page", _uA("ui-theme-light")))), _uA(
                    _cE("scroll-view", _uM("class" to "scroll-content", "scroll-y" to "true"), _uA(
                        _cE("view", _uM("class" to "user-card"), _uA(
                            _cE("view", _uM("class" to "user-card-bg")),
                            _cE("view", _uM("class" to "user-card-content"), _uA(
                                _cE("view", _uM("class" to "avatar-wrapper", "onClick" to handleChooseAvatar), _uA(
                                    _cE("image", _uM("class" to "avatar", "src" to unref(displayAvatar)), null, 8, _uA("src")),
                                    _cE("view", _uM("class" to "avatar-edit-icon"), _uA(
                                        _cE("text", _uM("class" to "edit-icon-text"), "\ue622")
                                    ))
                                )),
                                _cE("view", _uM("class" to "user-info", "onClick" to handleEditNickname), _uA(
                                    _cE("text", _uM("class" to "nickname"), _tD(unref(displayNickname)), 1),
                                    _cE("text", _uM("class" to "phone"), _tD(unref(displayPhone)), 1)
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "section-card"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("view", _uM("class" to "section-icon"), _uA(
                                    _cE("text", _uM("class" to "icon-text emoji-icon"), "\ud83d\udc8e")
                                )),
                                _cE("text", _uM("class" to "section-title"), "我的权益"),
                                _cE("view", _uM("class" to "more-benefits-btn", "onClick" to handleMoreBenefits), _uA(
                                    _cE("text", _uM("class" to "more-benefits-text"), "更多权益")
                                ))
                            )),
                            if (isTrue(unref(isLoadingMembership))) {
                                // The membership section is a three-way chain checked in order:
                                // loading first, then an existing membership, then the empty
                                // message; while loading, a previously loaded membership stays
                                // hidden. Keys 0, 1 and 2 keep the three branches distinct.
                                _cE("view", _uM("key" to 0, "class" to "loading-box"), _uA(
                                    _cE("text", _uM("class" to "loading-text"), "加载中...")
                                ))
                            } else if (isTrue(unref(hasMembership))) {
                                // Inside this branch the expiry text gets the vip class from
                                // isVipActive and the expired class from an exact comparison of
                                // vipExpireText with "会员已过期", so changing that wording in
                                // vipExpireText also changes which class is applied.
                                _cE("view", _uM("key" to 1, "class" to "membership-content"), _uA(
                                    _cE("view", _uM("class" to "quota-display"), _uA(
                                        _cE("view", _uM("class" to "quota-number"), _uA(
                                            _cE("text", _uM("class" to "quota-value"), _tD(unref(remainingQuota)), 1),
                                            _cE("text", _uM("class" to "quota-unit"), "次")
                                        )),
                                        _cE("text", _uM("class" to "quota-label"), "剩余对话配额")
                                    )),
                                    _cE("view", _uM("class" to "info-list"), _uA(
                                        _cE("view", _uM("class" to "info-item"), _uA(
                                            _cE("text", _uM("class" to "info-label"), "VIP到期时间"),
                                            _cE("text", _uM("class" to _nC(_uA("info-value", _uM("vip" to unref(isVipActive), "expired" to (unref(vipExpireText) == "会员已过期"))))), _tD(unref(vipExpireText)), 3)
                                        )),
                                        _cE("view", _uM("class" to "info-item clickable", "onClick" to handleQuotaLog), _uA(
                                            _cE("text", _uM("class" to "info-label"), "配额日志"),
                                            _cE("view", _uM("class" to "info-right"), _uA(
                                                _cE("text", _uM("class" to "info-value"), _tD(unref(quotaSource)), 1),
                                                _cE("text", _uM("class" to "info-arrow"), ">")
                                            ))
                                        ))
                                    ))
                                ))
                            } else {
                                // Shown when loading has finished and userMembership is still
                                // null, including after a failed request.
                                _cE("view", _uM("key" to 2, "class" to "empty-box"), _uA(
                                    _cE("text", _uM("class" to "empty-text"), "暂无权益信息")
                                ))
                            }
                        )),
                        _cE("view", _uM("class" to "menu-section"), _uA(
                            _cE("view", _uM("class" to "menu-item", "onClick" to handleStoreConfig), _uA(
                                _cE("view", _uM("class" to "menu-icon"), _uA(
                                    _cE("text", _uM("class" to "icon-text emoji-icon"), "\ud83c\udfea")
                                )),
                                _cE("text", _uM("class" to "menu-text"), "门店配置"),
                                _cE("text", _uM("class" to "menu-arrow"), ">")
                            )),
                            _cE("view", _uM("class" to "menu-item", "onClick" to handleChangeType), _uA(
                                _cE("view", _uM("class" to "menu-icon"), _uA(
                                    _cE("text", _uM("class" to "icon-text emoji-icon"), "\ud83c\udff7\ufe0f")
                                )),
                                _cE("text", _uM("class" to "menu-text"), "行业类型"),
                                _cE("text", _uM("class" to "menu-value"), _tD(unref(displayUserType)), 1),
                                _cE("text", _uM("class" to "menu-arrow"), ">")
                            )),
                            _cE("view", _uM("class" to "menu-item", "onClick" to handleOrderList), _uA(
                                _cE("view", _uM("class" to "menu-icon"), _uA(
                                    _cE("text", _uM("class" to "icon-text emoji-icon"), "\ud83d\udccb")
                                )),
                                _cE("text", _uM("class" to "menu-text"), "订单查询"),
                                _cE("text", _uM("class" to "menu-arrow"), ">")
                            )),
                            _cE("view", _uM("class" to "menu-item", "onClick" to handleFeedback), _uA(
                                _cE("view", _uM("class" to "menu-icon"), _uA(
                                    _cE("text", _uM("class" to "icon-text emoji-icon"), "\ud83d\udcac")
                                )),
                                _cE("text", _uM("class" to "menu-text"), "意见反馈"),
                                _cE("text", _uM("class" to "menu-arrow"), ">")
                            )),
                            _cE("view", _uM("class" to "menu-item", "onClick" to handleAbout), _uA(
                                _cE("view", _uM("class" to "menu-icon"), _uA(
                                    _cE("text", _uM("class" to "icon-text emoji-icon"), "\u2139\ufe0f")
                                )),
                                _cE("text", _uM("class" to "menu-text"), "关于我们"),
                                _cE("text", _uM("class" to "menu-arrow"), ">")
                            ))
                        )),
                        _cE("view", _uM("class" to "logout-section"), _uA(
                            _cE("view", _uM("class" to "logout-btn", "onClick" to handleLogout), _uA(
                                _cE("text", _uM("class" to "logout-text"), "退出登录")
                            ))
                        )),
                        _cE("view", _uM("class" to "version-info"), _uA(
                            _cE("text", _uM("class" to "version-text"), "版本 1.0.0")
                        ))
                    )),
                    if (isTrue(unref(showBenefitsPopup))) {
                        // A tap on the dark mask closes the popup; the inner container's click
                        // handler carries the stop modifier so taps on package rows and buttons do
                        // not reach the mask and close it.
                        _cE("view", _uM("key" to 0, "class" to "popup-mask", "onClick" to closeBenefitsPopup), _uA(
                            _cE("view", _uM("class" to "popup-container", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-title"), "更多权益"),
                                    _cE("view", _uM("class" to "popup-close", "onClick" to closeBenefitsPopup), _uA(
                                        _cE("text", _uM("class" to "popup-close-icon"), "×")
                                    ))
                                )),
                                _cE("scroll-view", _uM("class" to "popup-content", "scroll-y" to "true"), _uA(
                                    if (isTrue(unref(isLoadingPackages))) {
                                        // Loading takes priority over the list, so a reload shows
                                        // the loading text even when packages from an earlier load
                                        // are still in packageList.
                                        _cE("view", _uM("key" to 0, "class" to "popup-loading"), _uA(
                                            _cE("text", _uM("class" to "popup-loading-text"), "加载中...")
                                        ))
                                    } else if (numberEquals(unref(packageList).length, 0)) {
                                        // Shown after loading when the list is empty, either
                                        // because the server returned no packages or because no
                                        // load has succeeded yet.
                                        _cE("view", _uM("key" to 1, "class" to "popup-empty"), _uA(
                                            _cE("text", _uM("class" to "popup-empty-text"), "暂无可用套餐")
                                        ))
                                    } else {
                                        // One row is rendered per package in packageList order.
                                        _cE("view", _uM("key" to 2, "class" to "package-list"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(unref(packageList), fun(pkg, index, __index, _cached): Any {
                                                // Rows are keyed by package id so an updated list
                                                // reuses rows by id; the recommended class is added
                                                // when isRecommended is true.
                                                return _cE("view", _uM("key" to pkg["id"], "class" to _nC(_uA("package-item", _uM("recommended" to pkg["isRecommended"])))), _uA(
                                                    if (isTrue(pkg["isRecommended"])) {
                                                        // The recommended badge is positioned absolutely in
                                                        // the row's top-right corner by the
                                                        // recommended-badge style.
                                                        _cE("view", _uM("key" to 0, "class" to "recommended-badge"), _uA(
                                                            _cE("text", _uM("class" to "recommended-text"), "推荐")
                                                        ))
                                                    } else {
                                                        _cC("v-if", true)
                                                    },
                                                    _cE("view", _uM("class" to "package-info"), _uA(
                                                        _cE("text", _uM("class" to "package-name"), _tD(pkg["name"]), 1),
                                                        _cE("text", _uM("class" to "package-quota"), _tD(getPackageQuotaText(pkg)), 1),
                                                        if (isTrue(pkg["description"] != null && pkg["description"] !== "")) {
                                                            // The description line appears only when the
                                                            // description is neither null nor an empty string.
                                                            _cE("text", _uM("key" to 0, "class" to "package-desc"), _tD(pkg["description"]), 1)
                                                        } else {
                                                            _cC("v-if", true)
                                                        }
                                                    )),
                                                    _cE("view", _uM("class" to "package-price"), _uA(
                                                        _cE("view", _uM("class" to "price-row"), _uA(
                                                            _cE("text", _uM("class" to "price-symbol"), "¥"),
                                                            _cE("text", _uM("class" to "price-value"), _tD(formatPrice(pkg["price"] as Number)), 1)
                                                        )),
                                                        if (isTrue(shouldShowOriginalPrice(pkg))) {
                                                            // The original price is shown, struck through by the
                                                            // original-price style, only when it exists and is
                                                            // higher than the current price; it goes through the
                                                            // same cents formatting as the price.
                                                            _cE("text", _uM("key" to 0, "class" to "original-price"), "¥" + _tD(formatPrice(pkg["originalPrice"] as Number)), 1)
                                                        } else {
                                                            _cC("v-if", true)
                                                        }
                                                    )),
                                                    _cE("view", _uM("class" to "package-btn", "onClick" to fun() {
                                                        // Each row's click closure captures its own package,
                                                        // so the buy handler always receives the package
                                                        // whose button was tapped.
                                                        handleBuyPackage(pkg)
                                                    }), _uA(
                                                        _cE("text", _uM("class" to "package-btn-text"), "购买")
                                                    ), 8, _uA("onClick"))
                                                ), 2)
                                            }), 128)
                                        ))
                                    }
                                ))
                            ), 8, _uA("onClick"))
                        ))
                    } else {
                        // Benefits popup and feedback popup have separate flags and keys 0 and 1,
                        // so both could be visible at once; each one closes only its own flag.
                        _cC("v-if", true)
                    },
                    if (isTrue(unref(showFeedbackPopup))) {
                        // The feedback popup only shows a static image from /static with a hint to
                        // scan it; it sends no data.
                        _cE("view", _uM("key" to 1, "class" to "popup-mask", "onClick" to closeFeedbackPopup), _uA(
                            _cE("view", _uM("class" to "feedback-popup-container", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "popup-header"), _uA(
                                    _cE("text", _uM("class" to "popup-title"), "意见反馈"),
                                    _cE("view", _uM("class" to "popup-close", "onClick" to closeFeedbackPopup), _uA(
                                        _cE("text", _uM("class" to "popup-close-icon"), "×")
                                    ))
                                )),
                                _cE("view", _uM("class" to "feedback-content"), _uA(
                                    _cE("image", _uM("class" to "feedback-image", "src" to "/static/feedback-qrcode.png", "mode" to "aspectFit")),
                                    _cE("text", _uM("class" to "feedback-tips"), "扫描上方二维码联系客服")
                                ))
                            ), 8, _uA("onClick"))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        // Prices are stored in cents
        fun `setup$lambda$28$gen_formatPrice_fn`(price: Number): String {
            return (price / 100).toFixed(2)
        }
        /**
         * Only the exact string "DAYS" gives the day wording, so 30 becomes "30 天会员" (days of
         * membership); any other packageType, including null or a different case, gives "30 次对话"
         * (conversations).
         */
        fun `setup$lambda$28$gen_getPackageQuotaText_fn`(pkg: RechargePackage): String {
            if (pkg.packageType == "DAYS") {
                return pkg.quotaValue.toString(10) + " 天会员"
            }
            return pkg.quotaValue.toString(10) + " 次对话"
        }
        /**
         * Falls back to 0 when the system info has no status bar height.
         */
        fun `setup$lambda$28$gen_getStatusBarHeight_fn`(statusBarHeight: Ref<Number>) {
            statusBarHeight.value = uni_getSystemInfoSync().statusBarHeight ?: 0
        }
        /**
         * Asks for consent in a modal before touching the album or camera; only after "同意" (agree)
         * is tapped does the image picker open, and a picked file goes to the upload function
         * through the private invoke(String) operator.
         */
        fun `setup$lambda$28$gen_handleChooseAvatar_fn`(uploadAvatarToServer: KFunction<Unit>) {
            uni_showModal(ShowModalOptions(
                title = "权限申请说明",
                content = "为了让您更换头像，需要访问您的相册或相机权限。您的照片仅用于个人头像显示，不会用于其他用途。",
                cancelText = "取消",
                confirmText = "同意",
                success = fun(res: UniShowModalResult) {
                    // Cancelling the consent modal does nothing: no picker, no toast.
                    if (res.confirm) {
                        // One compressed image, from either album or camera, so at most one path
                        // needs uploading.
                        uni_chooseImage(ChooseImageOptions(
                            count = 1,
                            sizeType = _uA("compressed"),
                            sourceType = _uA("album", "camera"),
                            success = fun(chooseResult) {
                                // A null result is ignored silently; only a result that fails
                                // while being read shows the error toast.
                                if (chooseResult != null) {
                                    try {
                                        // Read tempFilePaths through a generic JSON round-trip
                                        val parsed = JSON.parse(JSON.stringify(chooseResult))
                                        // The typeof checks make sure the parsed value and its
                                        // tempFilePaths are objects before they are cast; if
                                        // either check fails, nothing is uploaded and no message
                                        // is shown.
                                        if (parsed != null && UTSAndroid.`typeof`(parsed) == "object") {
                                            val tempFilePaths = (parsed as UTSJSONObject)["tempFilePaths"]
                                            if (tempFilePaths != null && UTSAndroid.`typeof`(tempFilePaths) == "object") {
                                                // The cast to a string array is unchecked; a value
                                                // that is an object but not an array of strings
                                                // lands in the catch block below.
                                                val paths = tempFilePaths as UTSArray<String>
                                                // Only the first path is used, and an empty path
                                                // string is skipped, so the upload starts only with
                                                // a real file path.
                                                if (paths.length > 0) {
                                                    val selectedPath: String = paths[0]
                                                    if (selectedPath.length > 0) {
                                                        uploadAvatarToServer(selectedPath)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    catch (e: Throwable) {
                                        // Any exception from the parse, the casts or the indexing
                                        // ends here with a generic "获取图片失败" (failed to get image)
                                        // toast.
                                        console.error("解析选择结果失败:", e)
                                        uni_showToast(ShowToastOptions(
                                            title = "获取图片失败",
                                            icon = "none"
                                        ))
                                    }
                                }
                            },
                            fail = fun(err) {
                                // Picker failure, including denied permission, shows a toast for
                                // 2000 ms that points the user to the permission settings.
                                console.error("选择头像失败:", err)
                                uni_showToast(ShowToastOptions(
                                    title = "选择头像失败，请检查权限设置",
                                    icon = "none",
                                    duration = 2000
                                ))
                            }
                        ))
                    }
                }
            ))
        }
        /**
         * Opens an editable modal prefilled with the current nickname, with an empty string when
         * no user is stored, and saves a changed nickname through updateUserInfo.
         */
        fun `setup$lambda$28$gen_handleEditNickname_fn`() {
            val currentNickname = userInfoRef.value?.nickname ?: ""
            uni_showModal(ShowModalOptions(
                title = "修改昵称",
                content = currentNickname,
                editable = true,
                placeholderText = "请输入新昵称",
                success = fun(res: UniShowModalResult) {
                    // Both a confirm tap and non-null edited content are required; otherwise the
                    // modal closes without any request.
                    if (res.confirm && res.content != null) {
                        // Surrounding spaces are dropped, so "  abc " is saved as "abc" and an
                        // input of only spaces counts as empty.
                        val newNickname = res.content!!.trim()
                        if (newNickname == "") {
                            uni_showToast(ShowToastOptions(
                                title = "昵称不能为空",
                                icon = "none"
                            ))
                            return
                        }
                        // An unchanged nickname returns quietly, without a request and without a
                        // toast.
                        if (newNickname == currentNickname) {
                            return
                        }
                        // The loading overlay stays until the update promise resolves; every
                        // branch of the callback starts by hiding it.
                        uni_showLoading(ShowLoadingOptions(
                            title = "保存中..."
                        ))
                        // Only the first field of the input is set; the four nulls leave the other
                        // user fields out of this update.
                        updateUserInfo(UpdateUserInfoInput(newNickname, null, null, null, null)).then(fun(result: GraphQLResult<UpdateUserInfoResponse>) {
                            uni_hideLoading()
                            if (result.success && result.data != null) {
                                val parsed = parseUpdateUserInfoResult(result.data)
                                if (parsed.success && parsed.user != null) {
                                    // The locally stored nickname takes the value the server
                                    // returned, not the typed text.
                                    updateNickname(parsed.user!!.nickname)
                                    uni_showToast(ShowToastOptions(
                                        title = "昵称修改成功",
                                        icon = "success"
                                    ))
                                } else {
                                    // The server's message is shown when it is non-empty,
                                    // otherwise a generic failure text.
                                    uni_showToast(ShowToastOptions(
                                        title = if (parsed.message !== "") parsed.message else "昵称修改失败",
                                        icon = "none"
                                    ))
                                }
                            } else {
                                uni_showToast(ShowToastOptions(
                                    title = "昵称修改失败",
                                    icon = "none"
                                ))
                            }
                        })
                    }
                }
            ))
        }
        /**
         * Formats a parsable date-time string as year-month-day hours:minutes in the device's
         * local time zone; seconds are dropped.
         */
        fun `setup$lambda$28$gen_formatDateTime_fn`(dateTime: String): String {
            val date = Date(dateTime)
            val year = date.getFullYear()
            // getMonth counts from 0, so 1 is added: month index 2 becomes 3 and is padded to
            // "03".
            val month = (date.getMonth() + 1).toString(10).padStart(2, "0")
            val day = date.getDate().toString(10).padStart(2, "0")
            // Hours and minutes are padded the same way, so 9 and 7 become "09" and "07".
            val hours = date.getHours().toString(10).padStart(2, "0")
            val minutes = date.getMinutes().toString(10).padStart(2, "0")
            return year.toString(10) + "-" + month + "-" + day + " " + hours + ":" + minutes
        }
        fun `setup$lambda$28$gen_goBack_fn`() {
            // Passing null uses the default navigateBack options, which go back one page.
            uni_navigateBack(null)
        }
        /**
         * Only toggles the flag; the render function adds or removes the feedback popup in
         * response.
         */
        fun `setup$lambda$28$gen_handleFeedback_fn`(showFeedbackPopup: Ref<Boolean>) {
            showFeedbackPopup.value = true
        }
        fun `setup$lambda$28$gen_closeFeedbackPopup_fn`(showFeedbackPopup: Ref<Boolean>) {
            showFeedbackPopup.value = false
        }
        /**
         * navigateTo pushes the quota log page on the stack, so the back button returns here with
         * this page's state intact.
         */
        fun `setup$lambda$28$gen_handleQuotaLog_fn`() {
            uni_navigateTo(NavigateToOptions(
                url = "/pages/quota-log/quota-log"
            ))
        }
        /**
         * Pushes the order list page on top of this one.
         */
        fun `setup$lambda$28$gen_handleOrderList_fn`() {
            uni_navigateTo(NavigateToOptions(
                url = "/pages/order-list/order-list"
            ))
        }
        /**
         * Pushes the type selection page; displayUserType shows the result of that choice when
         * this page renders again with the updated userType.
         */
        fun `setup$lambda$28$gen_handleChangeType_fn`() {
            uni_navigateTo(NavigateToOptions(
                url = "/pages/select-type/select-type"
            ))
        }
        /**
         * Bound both to the mask tap and to the close button, and called after a successful
         * payment.
         */
        fun `setup$lambda$28$gen_closeBenefitsPopup_fn`(showBenefitsPopup: Ref<Boolean>) {
            showBenefitsPopup.value = false
        }
        /**
         * Creates an order for the tapped package and starts the payment; the two function
         * parameters are called through the private no-argument invoke operator, closing the popup
         * and reloading membership once payment succeeds.
         */
        fun `setup$lambda$28$gen_handleBuyPackage_fn`(closeBenefitsPopup: KFunction<Unit>, loadMembershipInfo: KFunction<Unit>, pkg: RechargePackage): UTSPromise<Unit> {
            return wrapUTSPromise(suspend {
                // The loading overlay covers order creation only; each branch below hides it
                // before showing a toast or the payment UI.
                uni_showLoading(ShowLoadingOptions(
                    title = "创建订单中..."
                ))
                val input = CreateOrderInput(pkg.id)
                val result = await(createOrder(input))
                // Two checks in a row: the request itself must succeed with data, then the parsed
                // order must report success.
                if (result.success && result.data != null) {
                    val parsed = parseCreateOrderResult(result.data)
                    console.log("createOrder parsed:", parsed)
                    // A missing prepayid counts as a failed order even if parsed.success is true,
                    // since the payment cannot start without it.
                    if (parsed.success && parsed.prepayid != null) {
                        // The overlay is hidden before requestPayment so it does not sit over the
                        // payment UI.
                        uni_hideLoading()
                        // The property names of this object become the keys of the orderInfo JSON
                        // string; package is written in backticks because it is a Kotlin keyword.
                        val orderInfoObj = object : UTSJSONObject() {
                            var appid = parsed.appid
                            var noncestr = parsed.noncestr
                            var `package` = parsed.`package`
                            var partnerid = parsed.partnerid
                            var prepayid = parsed.prepayid
                            var timestamp = parsed.timestamp
                            var sign = parsed.sign
                        }
                        // requestPayment takes orderInfo as a string, so the object is serialized
                        // first.
                        val orderInfo = JSON.stringify(orderInfoObj)
                        console.log("orderInfo:", orderInfo)
                        // The provider is the literal "wxpay", so only that payment channel is
                        // requested.
                        uni_requestPayment(RequestPaymentOptions(
                            provider = "wxpay",
                            orderInfo = orderInfo,
                            success = fun(res: RequestPaymentSuccess) {
                                uni_showToast(ShowToastOptions(
                                    title = "支付成功",
                                    icon = "success"
                                ))
                                // The popup is closed and membership reloaded only on success, so
                                // the new quota and expiry appear behind the success toast.
                                closeBenefitsPopup()
                                loadMembershipInfo()
                            },
                            fail = fun(err) {
                                // User cancel and real failure share this callback and the same
                                // "支付取消或失败" (cancelled or failed) toast.
                                console.error("支付失败:", err)
                                uni_showToast(ShowToastOptions(
                                    title = "支付取消或失败",
                                    icon = "none"
                                ))
                            }
                        ))
                    } else {
                        // Order creation was answered but rejected; the server message is
                        // preferred over the generic text.
                        uni_hideLoading()
                        uni_showToast(ShowToastOptions(
                            title = if (parsed.message !== "") parsed.message else "创建订单失败",
                            icon = "none"
                        ))
                    }
                } else {
                    // The request failed or returned no data, so only the generic order failure
                    // text can be shown.
                    uni_hideLoading()
                    uni_showToast(ShowToastOptions(
                        title = "创建订单失败",
                        icon = "none"
                    ))
                }
            })
        }
        /**
         * Opens the benefits popup and loads the package list; the returned promise settles once
         * loading finishes or is skipped.
         */
        fun `setup$lambda$28$gen_handleMoreBenefits_fn`(showBenefitsPopup: Ref<Boolean>, loadPackageList: KFunction<UTSPromise<Unit>>): UTSPromise<Unit> {
            return wrapUTSPromise(suspend {
                // The popup is shown before the request starts, so it first renders the loading
                // state instead of waiting with nothing on screen.
                showBenefitsPopup.value = true
                await(loadPackageList())
            })
        }
        /**
         * Pushes the about page on top of this one.
         */
        fun `setup$lambda$28$gen_handleAbout_fn`() {
            uni_navigateTo(NavigateToOptions(
                url = "/pages/about/about"
            ))
        }
        /**
         * Asks for confirmation first; cancelling leaves the user logged in and on this page.
         */
        fun `setup$lambda$28$gen_handleLogout_fn`() {
            uni_showModal(ShowModalOptions(
                title = "提示",
                content = "确定要退出登录吗？",
                success = fun(res: UniShowModalResult) {
                    if (res.confirm) {
                        // Logout runs before the redirect, so the login page opens with the user
                        // already logged out.
                        userLogout()
                        // redirectTo replaces this page instead of pushing, so going back does not
                        // return to the user center.
                        uni_redirectTo(RedirectToOptions(
                            url = "/pages/login/login"
                        ))
                    }
                }
            ))
        }
        /**
         * Lets a KFunction parameter be called with no arguments by casting it to a plain function
         * type; the cast is unchecked, so a reference with a different arity fails only when it is
         * called.
         */
        @Suppress("UNCHECKED_CAST")
        private operator fun <R> KFunction<R>.invoke(): R = (this as () -> R)()
        /**
         * Same as above for one String argument, as used when the avatar path is passed to the
         * upload function.
         */
        @Suppress("UNCHECKED_CAST")
        private operator fun <R> KFunction<R>.invoke(p1: String): R = (this as (String) -> R)(p1)
        /**
         * Computed once, on first access, from this page's styles0 together with GenApp.styles,
         * and then reused for every instance.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * A getter without a backing field, so each read builds the whole map again; styles reads
         * it only once through the lazy value.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "ui-theme-light" to _pS(_uM("--bg-primary" to "#ffffff", "--bg-secondary" to "#f5f5f5", "--bg-tertiary" to "#efefef", "--text-primary" to "#333333", "--text-secondary" to "#666666", "--text-tertiary" to "#999999", "--text-disabled" to "#cccccc", "--border-primary" to "#dddddd", "--border-secondary" to "#eeeeee", "--border-color" to "#e0e0e0", "--accent-primary" to "#0066cc", "--accent-secondary" to "#4d94ff", "--accent-color" to "#007aff", "--error" to "#ff4d4f", "--warning" to "#faad14", "--success" to "#52c41a", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.1)")),
                    "ui-theme-dark" to _pS(_uM("--bg-primary" to "#25282c", "--bg-secondary" to "#29292d", "--bg-tertiary" to "#3c3c3c", "--text-primary" to "#ffffff", "--text-secondary" to "#e0e0e0", "--text-tertiary" to "#b0b0b0", "--text-disabled" to "#666666", "--border-primary" to "#4a4a4a", "--border-secondary" to "#555555", "--border-color" to "#404040", "--accent-primary" to "#4d94ff", "--accent-secondary" to "#6ba4ff", "--accent-color" to "#4a9eff", "--error" to "#ff7875", "--warning" to "#ffc53d", "--success" to "#73d13d", "--shadow" to "rgba(0, 0, 0, 0.3)", "--shadow-color" to "rgba(0,0,0,0.3)")),
                    "user-center-page" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "backgroundColor" to "var(--bg-secondary)")),
                    "scroll-content" to _uM(".user-center-page " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "nav-bar" to _uM(".user-center-page " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "backgroundColor" to "var(--bg-primary)")),
                    "back-btn" to _uM(".user-center-page .nav-bar " to _uM("width" to 44, "height" to 44, "justifyContent" to "center", "alignItems" to "center")),
                    "back-icon" to _uM(".user-center-page .nav-bar " to _uM("fontSize" to 20, "color" to "var(--text-primary)", "fontWeight" to "bold")),
                    "nav-title" to _uM(".user-center-page .nav-bar " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "var(--text-primary)")),
                    "placeholder" to _uM(".user-center-page .nav-bar " to _uM("width" to 44)),
                    "user-card" to _uM(".user-center-page " to _uM("position" to "relative", "marginTop" to 15, "marginRight" to 15, "marginBottom" to 15, "marginLeft" to 15, "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "overflow" to "hidden")),
                    "user-card-bg" to _uM(".user-center-page .user-card " to _uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundImage" to "linear-gradient(135deg, var(--accent-primary), var(--accent-secondary))", "backgroundColor" to "rgba(0,0,0,0)")),
                    "user-card-content" to _uM(".user-center-page .user-card " to _uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to 25, "paddingRight" to 20, "paddingBottom" to 25, "paddingLeft" to 20, "position" to "relative")),
                    "avatar-wrapper" to _uM(".user-center-page .user-card .user-card-content " to _uM("position" to "relative", "marginRight" to 15)),
                    "avatar" to _uM(".user-center-page .user-card .user-card-content .avatar-wrapper " to _uM("width" to 70, "height" to 70, "borderTopLeftRadius" to 35, "borderTopRightRadius" to 35, "borderBottomRightRadius" to 35, "borderBottomLeftRadius" to 35, "borderTopWidth" to 3, "borderRightWidth" to 3, "borderBottomWidth" to 3, "borderLeftWidth" to 3, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(255,255,255,0.3)", "borderRightColor" to "rgba(255,255,255,0.3)", "borderBottomColor" to "rgba(255,255,255,0.3)", "borderLeftColor" to "rgba(255,255,255,0.3)")),
                    "avatar-edit-icon" to _uM(".user-center-page .user-card .user-card-content .avatar-wrapper " to _uM("position" to "absolute", "right" to 0, "bottom" to 0, "width" to 24, "height" to 24, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "#ffffff", "justifyContent" to "center", "alignItems" to "center")),
                    "edit-icon-text" to _uM(".user-center-page .user-card .user-card-content .avatar-wrapper .avatar-edit-icon " to _uM("fontSize" to 12, "color" to "var(--accent-primary)", "fontFamily" to "iconfont")),
                    "user-info" to _uM(".user-center-page .user-card .user-card-content " to _uM("flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "nickname" to _uM(".user-center-page .user-card .user-card-content .user-info " to _uM("fontSize" to 22, "fontWeight" to "bold", "color" to "#ffffff", "marginBottom" to 6)),
                    "phone" to _uM(".user-center-page .user-card .user-card-content .user-info " to _uM("fontSize" to 14, "color" to "rgba(255,255,255,0.8)")),
                    "section-card" to _uM(".user-center-page " to _uM("flexDirection" to "column", "marginTop" to 0, "marginRight" to 15, "marginBottom" to 15, "marginLeft" to 15, "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20, "backgroundColor" to "var(--bg-primary)", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16)),
                    "section-header" to _uM(".user-center-page .section-card " to _uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to 15)),
                    "section-icon" to _uM(".user-center-page .section-card .section-header " to _uM("width" to 32, "height" to 32, "borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "backgroundImage" to "linear-gradient(135deg, var(--accent-primary), var(--accent-secondary))", "backgroundColor" to "rgba(0,0,0,0)", "justifyContent" to "center", "alignItems" to "center", "marginRight" to 10)),
                    "icon-text" to _uM(".user-center-page .section-card .section-header .section-icon " to _uM("fontSize" to 16, "color" to "#ffffff", "fontFamily" to "iconfont"), ".user-center-page .section-card .section-header .section-icon .emoji-icon" to _uM("fontFamily" to "system-ui, -apple-system, sans-serif", "fontSize" to 18), ".user-center-page .menu-section .menu-item .menu-icon " to _uM("fontSize" to 18, "color" to "var(--accent-primary)", "fontFamily" to "iconfont"), ".user-center-page .menu-section .menu-item .menu-icon .emoji-icon" to _uM("fontFamily" to "system-ui, -apple-system, sans-serif", "fontSize" to 20)),
                    "section-title" to _uM(".user-center-page .section-card .section-header " to _uM("fontSize" to 17, "fontWeight" to "bold", "color" to "var(--text-primary)", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")),
                    "more-benefits-btn" to _uM(".user-center-page .section-card .section-header " to _uM("paddingTop" to 6, "paddingRight" to 12, "paddingBottom" to 6, "paddingLeft" to 12, "backgroundImage" to "linear-gradient(135deg, var(--accent-primary), var(--accent-secondary))", "backgroundColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to 15, "borderTopRightRadius" to 15, "borderBottomRightRadius" to 15, "borderBottomLeftRadius" to 15)),
                    "more-benefits-text" to _uM(".user-center-page .section-card .section-header .more-benefits-btn " to _uM("fontSize" to 12, "color" to "#ffffff")),
                    "loading-box" to _uM(".user-center-page .section-card " to _uM("paddingTop" to 30, "paddingRight" to 30, "paddingBottom" to 30, "paddingLeft" to 30, "justifyContent" to "center", "alignItems" to "center")),
                    "empty-box" to _uM(".user-center-page .section-card " to _uM("paddingTop" to 30, "paddingRight" to 30, "paddingBottom" to 30, "paddingLeft" to 30, "justifyContent" to "center", "alignItems" to "center")),
                    "loading-text" to _uM(".user-center-page .section-card " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)")),
                    "empty-text" to _uM(".user-center-page .section-card " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)")),
                    "membership-content" to _uM(".user-center-page .section-card " to _uM("flexDirection" to "column")),
                    "quota-display" to _uM(".user-center-page .section-card .membership-content " to _uM("flexDirection" to "column", "alignItems" to "center", "paddingTop" to 20, "paddingRight" to 0, "paddingBottom" to 20, "paddingLeft" to 0, "backgroundColor" to "var(--bg-secondary)", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "marginBottom" to 15)),
                    "quota-number" to _uM(".user-center-page .section-card .membership-content .quota-display " to _uM("flexDirection" to "row")),
                    "quota-value" to _uM(".user-center-page .section-card .membership-content .quota-display .quota-number " to _uM("fontSize" to 42, "fontWeight" to "bold", "color" to "var(--accent-primary)")),
                    "quota-unit" to _uM(".user-center-page .section-card .membership-content .quota-display .quota-number " to _uM("fontSize" to 16, "color" to "var(--text-secondary)", "marginLeft" to 4)),
                    "quota-label" to _uM(".user-center-page .section-card .membership-content .quota-display " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)", "marginTop" to 5)),
                    "info-list" to _uM(".user-center-page .section-card .membership-content " to _uM("flexDirection" to "column")),
                    "info-item" to _uM(".user-center-page .section-card .membership-content .info-list " to _uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to 14, "paddingRight" to 0, "paddingBottom" to 14, "paddingLeft" to 0, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "var(--border-secondary)", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000"), ".user-center-page .section-card .membership-content .info-list .clickable" to _uM("cursor" to "pointer")),
                    "info-label" to _uM(".user-center-page .section-card .membership-content .info-list .info-item " to _uM("fontSize" to 15, "color" to "var(--text-secondary)")),
                    "info-value" to _uM(".user-center-page .section-card .membership-content .info-list .info-item " to _uM("fontSize" to 15, "color" to "var(--text-primary)"), ".user-center-page .section-card .membership-content .info-list .info-item .vip" to _uM("color" to "var(--warning, #faad14)"), ".user-center-page .section-card .membership-content .info-list .info-item .expired" to _uM("color" to "var(--error, #ff4d4f)")),
                    "info-right" to _uM(".user-center-page .section-card .membership-content .info-list .info-item " to _uM("flexDirection" to "row", "alignItems" to "center")),
                    "info-arrow" to _uM(".user-center-page .section-card .membership-content .info-list .info-item .info-right " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)", "marginLeft" to 8)),
                    "menu-section" to _uM(".user-center-page " to _uM("flexDirection" to "column", "marginTop" to 0, "marginRight" to 15, "marginBottom" to 15, "marginLeft" to 15, "backgroundColor" to "var(--bg-primary)", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "overflow" to "hidden")),
                    "menu-item" to _uM(".user-center-page .menu-section " to _uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to 16, "paddingRight" to 20, "paddingBottom" to 16, "paddingLeft" to 20, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "var(--border-secondary)", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000")),
                    "menu-icon" to _uM(".user-center-page .menu-section .menu-item " to _uM("width" to 36, "height" to 36, "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "backgroundColor" to "var(--bg-secondary)", "justifyContent" to "center", "alignItems" to "center", "marginRight" to 12)),
                    "menu-text" to _uM(".user-center-page .menu-section .menu-item " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to 16, "color" to "var(--text-primary)")),
                    "menu-value" to _uM(".user-center-page .menu-section .menu-item " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)", "marginRight" to 8)),
                    "menu-arrow" to _uM(".user-center-page .menu-section .menu-item " to _uM("fontSize" to 16, "color" to "var(--text-tertiary)")),
                    "logout-section" to _uM(".user-center-page " to _uM("paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "marginTop" to 20)),
                    "logout-btn" to _uM(".user-center-page .logout-section " to _uM("height" to 50, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "backgroundColor" to "var(--bg-primary)", "justifyContent" to "center", "alignItems" to "center", "borderTopWidth" to 1, "borderRightWidth" to 1, "borderBottomWidth" to 1, "borderLeftWidth" to 1, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "var(--error,#ff4d4f)", "borderRightColor" to "var(--error,#ff4d4f)", "borderBottomColor" to "var(--error,#ff4d4f)", "borderLeftColor" to "var(--error,#ff4d4f)")),
                    "logout-text" to _uM(".user-center-page .logout-section .logout-btn " to _uM("fontSize" to 16, "color" to "var(--error, #ff4d4f)")),
                    "version-info" to _uM(".user-center-page " to _uM("paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to "env(safe-area-inset-bottom)", "paddingLeft" to 15, "justifyContent" to "center", "alignItems" to "center")),
                    "version-text" to _uM(".user-center-page .version-info " to _uM("fontSize" to 12, "color" to "var(--text-disabled)")),
                    "popup-mask" to _uM(".user-center-page " to _uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "justifyContent" to "center", "alignItems" to "center")),
                    "popup-container" to _uM(".user-center-page " to _uM("width" to "85%", "backgroundColor" to "var(--bg-primary)", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "overflow" to "hidden", "flexDirection" to "column")),
                    "popup-header" to _uM(".user-center-page " to _uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to 16, "paddingRight" to 20, "paddingBottom" to 16, "paddingLeft" to 20, "borderBottomWidth" to 1, "borderBottomStyle" to "solid", "borderBottomColor" to "var(--border-secondary)")),
                    "popup-title" to _uM(".user-center-page .popup-header " to _uM("fontSize" to 18, "fontWeight" to "bold", "color" to "var(--text-primary)")),
                    "popup-close" to _uM(".user-center-page .popup-header " to _uM("width" to 30, "height" to 30, "justifyContent" to "center", "alignItems" to "center")),
                    "popup-close-icon" to _uM(".user-center-page .popup-header .popup-close " to _uM("fontSize" to 24, "color" to "var(--text-tertiary)")),
                    "popup-content" to _uM(".user-center-page " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15)),
                    "popup-loading" to _uM(".user-center-page " to _uM("paddingTop" to 40, "paddingRight" to 0, "paddingBottom" to 40, "paddingLeft" to 0, "justifyContent" to "center", "alignItems" to "center")),
                    "popup-empty" to _uM(".user-center-page " to _uM("paddingTop" to 40, "paddingRight" to 0, "paddingBottom" to 40, "paddingLeft" to 0, "justifyContent" to "center", "alignItems" to "center")),
                    "popup-loading-text" to _uM(".user-center-page .popup-loading " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)"), ".user-center-page .popup-empty " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)")),
                    "popup-empty-text" to _uM(".user-center-page .popup-loading " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)"), ".user-center-page .popup-empty " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)")),
                    "package-list" to _uM(".user-center-page " to _uM("flexDirection" to "column")),
                    "package-item" to _uM(".user-center-page " to _uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to 15, "paddingRight" to 15, "paddingBottom" to 15, "paddingLeft" to 15, "backgroundColor" to "var(--bg-secondary)", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "marginBottom" to 12, "position" to "relative", "marginBottom:last-child" to 0)),
                    "recommended-badge" to _uM(".user-center-page " to _uM("position" to "absolute", "top" to 0, "right" to 0, "backgroundImage" to "linear-gradient(135deg, var(--accent-primary), var(--accent-secondary))", "backgroundColor" to "rgba(0,0,0,0)", "paddingTop" to 2, "paddingRight" to 8, "paddingBottom" to 2, "paddingLeft" to 8, "borderBottomLeftRadius" to 8, "borderTopRightRadius" to 10)),
                    "recommended-text" to _uM(".user-center-page .recommended-badge " to _uM("fontSize" to 10, "color" to "#ffffff")),
                    "package-info" to _uM(".user-center-page " to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")),
                    "package-name" to _uM(".user-center-page .package-info " to _uM("fontSize" to 16, "fontWeight" to "bold", "color" to "var(--text-primary)", "marginBottom" to 4)),
                    "package-quota" to _uM(".user-center-page .package-info " to _uM("fontSize" to 14, "color" to "var(--accent-primary)", "marginBottom" to 2)),
                    "package-desc" to _uM(".user-center-page .package-info " to _uM("fontSize" to 12, "color" to "var(--text-tertiary)")),
                    "package-price" to _uM(".user-center-page " to _uM("flexDirection" to "column", "alignItems" to "flex-end", "marginRight" to 12)),
                    "price-row" to _uM(".user-center-page .package-price " to _uM("flexDirection" to "row")),
                    "price-symbol" to _uM(".user-center-page .package-price .price-row " to _uM("fontSize" to 14, "color" to "var(--error, #ff4d4f)")),
                    "price-value" to _uM(".user-center-page .package-price .price-row " to _uM("fontSize" to 20, "color" to "var(--error, #ff4d4f)", "fontWeight" to "bold")),
                    "original-price" to _uM(".user-center-page .package-price " to _uM("fontSize" to 12, "color" to "var(--text-disabled)", "textDecoration" to "line-through")),
                    "package-btn" to _uM(".user-center-page " to _uM("paddingTop" to 8, "paddingRight" to 16, "paddingBottom" to 8, "paddingLeft" to 16, "backgroundImage" to "linear-gradient(135deg, var(--accent-primary), var(--accent-secondary))", "backgroundColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20)),
                    "package-btn-text" to _uM(".user-center-page .package-btn " to _uM("fontSize" to 14, "color" to "#ffffff")),
                    "feedback-popup-container" to _uM(".user-center-page " to _uM("width" to "85%", "backgroundColor" to "var(--bg-primary)", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "overflow" to "hidden", "flexDirection" to "column")),
                    "feedback-content" to _uM(".user-center-page " to _uM("flexDirection" to "column", "alignItems" to "center", "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)),
                    "feedback-image" to _uM(".user-center-page .feedback-content " to _uM("width" to 280, "height" to 380, "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12)),
                    "feedback-tips" to _uM(".user-center-page .feedback-content " to _uM("fontSize" to 14, "color" to "var(--text-tertiary)", "marginTop" to 15)),
                    "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "iconfont", "src" to "url(\"/static/font/iconfont.ttf\") format(\"truetype\")"))
                )
            }
        /**
         * Component options for the framework: attributes fall through, and the page declares no
         * injections, events, props, props to cast or child components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
/**
 * Decides whether the struck-through original price is shown for a package row.
 */
fun gen_shouldShowOriginalPrice_fn(pkg: RechargePackage): Boolean {
    val originalPrice = pkg.originalPrice
    // A package without an original price never shows one.
    if (originalPrice == null) {
        return false
    }
    // Strictly greater: an original of 2990 against a price of 1990 is shown, while an equal
    // original price is hidden, since there is no discount to show.
    return originalPrice > pkg.price
}
/**
 * Uploads a picked image and saves its URL as the avatar in three steps: getOSSToken, then
 * uploadToOSS with the path and token, then updateUserInfo with the returned URL; each failure
 * path hides the loading overlay and shows a toast.
 */
fun gen_uploadAvatarToServer_fn(filePath: String) {
    uni_showLoading(ShowLoadingOptions(
        title = "上传中..."
    ))
    // The first callback handles a resolved token, the second handles a rejected promise.
    getOSSToken().then(fun(token) {
        // A resolved but null token ends the chain with the same toast as a rejected one; nothing
        // is uploaded.
        if (token == null) {
            uni_hideLoading()
            uni_showToast(ShowToastOptions(
                title = "获取上传凭证失败",
                icon = "none"
            ))
            return
        }
        // The URL returned by the upload goes straight into the profile update; this nested then
        // has its own rejection handler for upload failures.
        uploadToOSS(filePath, token).then(fun(avatarUrl) {
            // Only the second field, the avatar, is set; the other fields stay null so this update
            // changes the avatar alone.
            updateUserInfo(UpdateUserInfoInput(null, avatarUrl, null, null, null)).then(fun(result: GraphQLResult<UpdateUserInfoResponse>) {
                uni_hideLoading()
                if (result.success && result.data != null) {
                    val parsed = parseUpdateUserInfoResult(result.data)
                    if (parsed.success && parsed.user != null) {
                        // The avatar stored locally is the one the server returned; a null avatar
                        // leaves the current one in place but still shows the success toast.
                        val avatar = parsed.user!!.avatar
                        if (avatar != null) {
                            updateAvatar(avatar)
                        }
                        uni_showToast(ShowToastOptions(
                            title = "头像更新成功",
                            icon = "success"
                        ))
                    } else {
                        // Server message first, generic failure text otherwise.
                        uni_showToast(ShowToastOptions(
                            title = if (parsed.message !== "") parsed.message else "头像更新失败",
                            icon = "none"
                        ))
                    }
                } else {
                    uni_showToast(ShowToastOptions(
                        title = "头像更新失败",
                        icon = "none"
                    ))
                }
            })
        }, fun(err: Any?) {
            // Reached when uploadToOSS rejects; the token had already been obtained.
            uni_hideLoading()
            console.error("上传到OSS失败:", err)
            uni_showToast(ShowToastOptions(
                title = "上传失败，请重试",
                icon = "none"
            ))
        })
    }, fun(err: Any?) {
        // Reached when getOSSToken rejects; no upload was attempted.
        uni_hideLoading()
        console.error("获取OSS凭证失败:", err)
        uni_showToast(ShowToastOptions(
            title = "获取上传凭证失败",
            icon = "none"
        ))
    })
}
/**
 * Compares the expiry time with the current time in milliseconds; a new current Date is created on
 * every call.
 */
fun gen_isVipExpired_fn(expireTime: String): Boolean {
    val expire = Date(expireTime)
    val now = Date()
    // An expiry exactly equal to now still counts as not expired, since the comparison is strict.
    return expire.getTime() < now.getTime()
}
/**
 * Sets the loading flag, requests the membership, and stores the parsed membership when one is
 * returned.
 */
fun gen_loadMembershipInfo_fn(isLoadingMembership: Ref<Boolean>, userMembership: Ref<UserMembership?>) {
    isLoadingMembership.value = true
    getUserMembership().then(fun(result: GraphQLResult<UserMembershipResponse>) {
        // The flag is cleared before the result is inspected, so the section leaves the loading
        // box whether or not data came back.
        isLoadingMembership.value = false
        if (result.success && result.data != null) {
            val parsed = parseUserMembershipResult(result.data)
            // The ref is only written on success with a membership, so an empty or failed reply
            // keeps the previous value; after a payment a failed reload leaves the old quota on
            // screen.
            if (parsed.success && parsed.membership != null) {
                userMembership.value = parsed.membership!!
            }
        } else {
            // A failed request is only logged; the page shows the previous membership or the empty
            // message.
            console.log("获取会员权益失败:", result.errMsg)
        }
    })
}
/**
 * Pushes the store configuration page on top of this one.
 */
fun gen_handleStoreConfig_fn() {
    uni_navigateTo(NavigateToOptions(
        url = "/pages/store-config/store-config"
    ))
}
/**
 * Loads recharge packages into packageList; the isLoadingPackages flag doubles as a guard against
 * overlapping loads.
 */
fun gen_loadPackageList_fn(isLoadingPackages: Ref<Boolean>, packageList: Ref<UTSArray<RechargePackage>>): UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
        console.log("loadPackageList", 1)
        // A call made while a load is still running returns at once, so opening the popup twice
        // quickly sends a single request.
        if (isLoadingPackages.value) {
            return@w
        }
        console.log("loadPackageList", 2)
        // The flag is set before the await, so the popup shows its loading text and the guard
        // above blocks further calls until the reply arrives.
        isLoadingPackages.value = true
        val input = RechargePackageInput()
        console.log("loadPackageList", 3)
        // The input is built with no arguments, so every call asks for the same package set.
        val result = await(getRechargePackageConnection(input))
        console.log(result, "resultresultresultresult")
        // The flag is cleared before the result is checked, so loading ends on both the success
        // and the failure branch.
        isLoadingPackages.value = false
        if (result.success && result.data != null) {
            val parsed = parseRechargePackageResult(result.data)
            console.log("parsed packages:", parsed.packages.length)
            if (parsed.success) {
                // The whole array is replaced, not merged; rows with unchanged ids keep their keys
                // in the new render.
                packageList.value = parsed.packages
                console.log("packageList.value 已更新, 长度:", packageList.value.length)
            } else {
                // A reply that fails to parse leaves the previous list in place and is only
                // logged.
                console.log("解析套餐列表失败:", parsed.message)
            }
        } else {
            // A failed request is only logged; the popup then shows the previous list, or the
            // empty message if none was loaded.
            console.log("获取套餐列表失败:", result.errMsg)
        }
    })
}
