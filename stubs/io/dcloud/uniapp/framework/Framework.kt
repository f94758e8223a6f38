// Stand-in for the uni-app x runtime: app/page base classes, routes, app config, lifecycle hooks and app start.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.host.Host
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.currentInstance

/** What the host hands to the app's main. */
interface IApp

open class Page(__ins: ComponentInternalInstance, __renderer: String?) : VueComponent(__ins)

open class BaseApp(__ins: ComponentInternalInstance) : VueComponent(__ins)

open class UniAppImpl()

/** The app instance (GenApp) once mounted. */
var appVm: Any? = null
    internal set

open class PageRoute(val path: String, val component: CreateVueComponent)

fun definePageRoute(route: PageRoute) { Host.routes[route.path.removePrefix("/")] = route }

fun defineAppConfig(entryPagePath: String, config: AppConfig) {
    Host.entryPath = entryPagePath.removePrefix("/")
    Host.appConfig = config
}

fun createSSRApp(app: CreateVueComponent): VueApp = VueApp(app)

open class VueApp(internal val component: CreateVueComponent) {
    /** Creates the app instance, sets appVm, runs onLaunch/onAppShow and opens the entry page. */
    fun mount(app: IApp, uniApp: UniAppImpl) { Host.mountApp(component) }
}

/** The query of the URL that opened the page. */
open class OnLoadOptions(internal val query: Map<String, String> = emptyMap()) {
    operator fun get(key: String): Any? = query[key]
}

fun onLaunch(hook: (OnLaunchOptions) -> Unit, target: ComponentInternalInstance? = currentInstance) { Host.addHook(target, "launch", hook) }
fun onAppShow(hook: (OnShowOptions) -> Unit, target: ComponentInternalInstance? = currentInstance) { Host.addHook(target, "appShow", hook) }
fun onAppHide(hook: () -> Unit, target: ComponentInternalInstance? = currentInstance) { Host.addHook(target, "appHide", hook) }
fun onLastPageBackPress(hook: () -> Unit, target: ComponentInternalInstance? = currentInstance) { Host.addHook(target, "lastPageBackPress", hook) }
fun onExit(hook: () -> Unit, target: ComponentInternalInstance? = currentInstance) { Host.addHook(target, "exit", hook) }
fun onLoad(hook: (OnLoadOptions) -> Unit, target: ComponentInternalInstance? = currentInstance) { Host.addHook(target, "load", hook) }
/** A page hook that returns true to keep the page when the user presses back. */
fun onBackPress(hook: (OnBackPressOptions) -> Boolean?, target: ComponentInternalInstance? = currentInstance) { Host.addHook(target, "backPress", hook) }
open class OnBackPressOptions(val from: String = "backbutton")
