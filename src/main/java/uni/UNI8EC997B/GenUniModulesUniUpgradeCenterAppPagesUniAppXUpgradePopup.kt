/*
 * Shows an upgrade prompt page built from an upgrade result saved in local storage. On load, it
 * reads the result under the key given in the page options, or a default key. It checks the
 * result, copies it into refs, and picks the highest-priority enabled store scheme for the
 * optional store button. The companion functions take the setup's refs and callbacks as
 * parameters: show fills the refs, and updateApp downloads the package from url only when no store
 * scheme opens. Mandatory updates hide the close button and keep the page when back is pressed;
 * otherwise closing navigates back.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.extapi.downloadFile
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.openSchema as uni_openSchema
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniNetwork.DownloadFileFail
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadFileSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import kotlin.reflect.KFunction

open class GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Fills the popup from an upgrade result. A result missing one of requiredKey closes the
         * popup instead.
         */
        fun `setup$lambda$28$gen_show_fn`(requiredKey: UTSArray<String>, closePopup: KFunction<Unit>, title: Ref<String>, url: Ref<String>, contents: Ref<String>, is_mandatory: Ref<Boolean>, platform: Ref<UTSArray<String>>, version: Ref<String>, store_list: Ref<UTSArray<StoreListItem>>, result: UniUpgradeCenterResult) {
            // Keys are checked in order, and the loop stops at the first empty one. Setup passes
            // version, url and type, so title and contents may be empty. A key outside the when
            // maps to "" and therefore always closes the popup.
            for (i in 0 until requiredKey.length.toInt()) {
                val key = requiredKey[i]
                val value = when (key) {
                    "version" -> result.version
                    "url" -> result.url
                    "type" -> result.type
                    "title" -> result.title
                    "contents" -> result.contents
                    else -> ""
                }
                if (value == "") {
                    console.error("参数 " + key + " 必填，请检查后重试")
                    // closePopup arrives as a function reference, so it is invoked through a cast
                    // to a plain function type.
                    @Suppress("UNCHECKED_CAST")
                    (closePopup as () -> Unit)()
                    return
                }
            }
            // Fields are copied only after every required key passes, so a rejected result leaves
            // all refs at their defaults.
            title.value = result.title
            url.value = result.url
            contents.value = result.contents
            is_mandatory.value = result.is_mandatory
            platform.value = result.platform
            version.value = result.version
            // A missing store list becomes an empty array, so the enabled-store lookup finds
            // nothing.
            store_list.value = result.store_list ?: _uA()
        }
        /**
         * Tries the app stores first; when none opens, downloads the package at url.
         */
        fun `setup$lambda$28$gen_updateApp_fn`(checkStoreScheme: KFunction<UTSPromise<Boolean>>, downloadPackage: KFunction<Unit>, openSchemePromise: kotlin.jvm.internal.Ref.ObjectRef<UTSPromise<Boolean>>) {
            // Each call replaces the promise held in openSchemePromise with a new store attempt.
            @Suppress("UNCHECKED_CAST")
            openSchemePromise.element = (checkStoreScheme as () -> UTSPromise<Boolean>)()
            openSchemePromise.element.then(fun(opened: Boolean) {
                // The checkStoreScheme built in setup never rejects, so a false result is the only
                // path to the download.
                if (!opened) {
                    @Suppress("UNCHECKED_CAST")
                    (downloadPackage as () -> Unit)()
                }
            })
        }
        /**
         * Opens whatever scheme is held in the given ref. The returned promise is not observed, so
         * a failure is only logged by openSchema.
         */
        fun `setup$lambda$28$gen_jumpToAppStore_fn`(openSchema: (String) -> UTSPromise<Boolean>, url: Ref<String>) {
            openSchema(url.value)
        }
        var setup: (__props: GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup) -> Any? = fun(__props: GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup
            val _cache = __ins.renderCache
            // The keys show requires to be non-empty. Title starts with default prompt text, but
            // show overwrites it with the result's title even when that title is empty.
            val requiredKey = _uA<String>("version", "url", "type")
            val title = ref("更新提示")
            val contents = ref("")
            val url = ref("")
            // Controls both the back-key handler and whether the close button is rendered.
            val is_mandatory = ref(false)
            val platform = ref(_uA<String>())
            val version = ref("")
            val store_list = ref(_uA<StoreListItem>())
            // Scheme of the highest-priority enabled store; empty hides the app-store button.
            val storeScheme = ref("")
            // Holder for the latest store-opening promise, shared with the companion updateApp
            // function. It has no value until that function first runs.
            val openSchemePromise = kotlin.jvm.internal.Ref.ObjectRef<UTSPromise<Boolean>>()
            fun gen_closePopup_fn() {
                // The popup is a page, so closing it means navigating back from it.
                navigateBack(null)
            }
            val closePopup = ::gen_closePopup_fn
            // Opens a scheme through the host; resolves true when it opened, rejects otherwise.
            val openSchema = fun(schemeUrl: String): UTSPromise<Boolean> {
                return UTSPromise<Boolean>(fun(resolve: (given: Boolean) -> Unit, reject: (reason: Any?) -> Unit) {
                    try {
                        // Success here means only that the call returned without throwing. Any
                        // such call resolves true.
                        uni_openSchema(schemeUrl)
                        resolve(true)
                    } catch (e: Throwable) {
                        console.error("打开失败:", schemeUrl, e)
                        reject(e)
                    }
                })
            }
            // Keeps enabled entries that have a non-empty scheme and orders them by priority. For
            // example, priorities 1, 5 and 3 come out as 5, 3, 1. It is recomputed on every call,
            // so it always reflects the current store_list.
            fun gen_enabledStores_fn(): List<StoreListItem> {
                val items = mutableListOf<StoreListItem>()
                store_list.value.forEach(fun(item: StoreListItem) {
                    if (item.enable && item.scheme != "") {
                        items.add(item)
                    }
                })
                // Higher priority first.
                items.sortByDescending { it.priority.toDouble() }
                return items
            }
            // Tries each enabled store in priority order; resolves true once one opens, false
            // when none does.
            fun gen_checkStoreScheme_fn(): UTSPromise<Boolean> {
                val items = gen_enabledStores_fn()
                return UTSPromise<Boolean>(fun(resolve: (given: Boolean) -> Unit, _: (reason: Any?) -> Unit) {
                    // Each rejection moves on to the next store. With stores A, B and C where A
                    // fails and B opens, the promise resolves true after two attempts and C is
                    // never tried. If all three fail, index reaches 3 and it resolves false; an
                    // empty list resolves false at once.
                    fun tryAt(index: Int) {
                        if (index >= items.size) {
                            resolve(false)
                            return
                        }
                        openSchema(items[index].scheme).then(fun(_: Boolean) {
                            resolve(true)
                        }, fun(_: Any?) {
                            tryAt(index + 1)
                        })
                    }
                    tryAt(0)
                })
            }
            val checkStoreScheme = ::gen_checkStoreScheme_fn
            // Reports the download outcome by toast. The temporary file path is only written to
            // the log.
            fun gen_downloadPackage_fn() {
                showToast(ShowToastOptions(title = "正在下载新版本", icon = "none"))
                downloadFile(DownloadFileOptions(url = url.value, success = fun(res: DownloadFileSuccess) {
                    console.log("下载完成:", res.tempFilePath)
                    showToast(ShowToastOptions(title = "下载完成", icon = "none"))
                }, fail = fun(err: DownloadFileFail) {
                    console.error("下载失败:", err)
                    showToast(ShowToastOptions(title = "下载失败", icon = "none"))
                }))
            }
            val downloadPackage = ::gen_downloadPackage_fn
            // These handlers are built from this setup's refs and callbacks. The load handler and
            // the render function's click handlers use them.
            val show = ShowFn(requiredKey, closePopup, title, url, contents, is_mandatory, platform, version, store_list)
            val updateApp = UpdateAppFn(checkStoreScheme, downloadPackage, openSchemePromise)
            val jumpToAppStore = JumpToAppStoreFn(openSchema, storeScheme)
            // A mandatory update keeps the popup when the user presses back.
            onBackPress(fun(_: OnBackPressOptions): Boolean {
                return is_mandatory.value
            })
            onLoad(fun(options: OnLoadOptions) {
                // The page option local_storage_key replaces the default storage key when it is
                // present.
                val key = (options["local_storage_key"] as String?) ?: UNI_UPGRADE_CENTER_RESULT_STORAGE_KEY
                val stored = getStorageSync(key)
                // Any stored value that is not a JSON object closes the popup before anything is
                // shown.
                if (stored !is UTSJSONObject) {
                    console.error("未找到升级信息:", key)
                    closePopup()
                    return
                }
                show(toUniUpgradeCenterResult(stored))
                // Computed after show, so it sees the result's store list. With no enabled store,
                // storeScheme stays empty and the store button is not rendered.
                val stores = gen_enabledStores_fn()
                storeScheme.value = if (stores.isEmpty()) {
                    ""
                } else {
                    stores[0].scheme
                }
            })
            return fun(): Any? {
                return _cE("view", _uM("class" to "upgrade-popup-mask"), _uA(
                    _cE("view", _uM("class" to "upgrade-popup"), _uA(
                        _cE("text", _uM("class" to "upgrade-title"), _tD(unref(title)), 1),
                        _cE("text", _uM("class" to "upgrade-version"), _tD("新版本 " + unref(version)), 1),
                        _cE("scroll-view", _uM("class" to "upgrade-content", "scroll-y" to "true"), _uA(
                            _cE("text", _uM("class" to "upgrade-contents"), _tD(unref(contents)), 1)
                        )),
                        _cE("view", _uM("class" to "upgrade-btn", "onClick" to updateApp), _uA(
                            _cE("text", _uM("class" to "upgrade-btn-text"), "立即更新")
                        )),
                        if (unref(storeScheme) != "") {
                            // Rendered only when a store scheme was found on load.
                            _cE("view", _uM("key" to 0, "class" to "store-btn", "onClick" to jumpToAppStore), _uA(
                                _cE("text", _uM("class" to "store-btn-text"), "前往应用市场")
                            ))
                        } else {
                            _cC("v-if", true)
                        },
                        if (isTrue(!unref(is_mandatory))) {
                            // The close button exists only for optional updates, matching the
                            // back-key rule in onBackPress.
                            _cE("view", _uM("key" to 1, "class" to "close-btn", "onClick" to closePopup), _uA(
                                _cE("text", _uM("class" to "close-btn-text"), "以后再说")
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    ))
                ))
            }
        }
        /**
         * Computed lazily from styles0 and GenApp.styles on first access, then reused on every
         * later read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * This is a getter that builds a new map on each read; styles reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "upgrade-popup-mask" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "rgba(0,0,0,0.4)", "justifyContent" to "center", "alignItems" to "center")),
                    "upgrade-popup" to _pS(_uM("width" to "80%", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomRightRadius" to 12, "borderBottomLeftRadius" to 12, "paddingTop" to 20, "paddingRight" to 20, "paddingBottom" to 20, "paddingLeft" to 20)),
                    "upgrade-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333", "textAlign" to "center")),
                    "upgrade-version" to _pS(_uM("fontSize" to 14, "color" to "#999999", "textAlign" to "center", "marginTop" to 6)),
                    "upgrade-content" to _pS(_uM("maxHeight" to 200, "marginTop" to 15, "marginBottom" to 15)),
                    "upgrade-contents" to _pS(_uM("fontSize" to 14, "color" to "#666666", "lineHeight" to "22px")),
                    "upgrade-btn" to _pS(_uM("height" to 44, "borderTopLeftRadius" to 22, "borderTopRightRadius" to 22, "borderBottomRightRadius" to 22, "borderBottomLeftRadius" to 22, "backgroundColor" to "#007AFF", "justifyContent" to "center", "alignItems" to "center")),
                    "upgrade-btn-text" to _pS(_uM("fontSize" to 16, "color" to "#ffffff")),
                    "store-btn" to _pS(_uM("height" to 44, "marginTop" to 10, "justifyContent" to "center", "alignItems" to "center")),
                    "store-btn-text" to _pS(_uM("fontSize" to 15, "color" to "#007AFF")),
                    "close-btn" to _pS(_uM("height" to 40, "marginTop" to 6, "justifyContent" to "center", "alignItems" to "center")),
                    "close-btn-text" to _pS(_uM("fontSize" to 14, "color" to "#999999"))
                )
            }
        /**
         * The remaining settings are empty: no injections, emits or child components, and props
         * built from an empty map.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
