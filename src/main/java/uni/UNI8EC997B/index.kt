/*
 * Wires the app together. Each top-level val pairs a component class with two lambdas: one builds
 * its Vue options and one builds an instance from a ComponentInternalInstance. main then registers
 * the page classes under their route paths, sets the app config and mounts the root app that
 * createApp builds around GenApp. Control runs from main through one definePageRoute per page,
 * then defineAppConfig, then createApp, then mount, so every route is registered before the app is
 * mounted. The page classes reach the app only through their routes. GenApp reaches it only
 * through createSSRApp.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.framework.IApp
import io.dcloud.uniapp.framework.PageRoute
import io.dcloud.uniapp.framework.VueApp
import io.dcloud.uniapp.framework.createSSRApp
import io.dcloud.uniapp.framework.defineAppConfig
import io.dcloud.uniapp.framework.definePageRoute
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

/**
 * The root component's options carry only its styles, with no props, emits or setup. Its instance
 * factory ignores the second argument. Both factories are lambdas, so the options object is built
 * only when the lambda is invoked, not when this val is initialised.
 */
val GenAppClass = CreateVueComponent(GenApp::class.java, fun() = VueComponentOptions(styles = GenApp.styles), fun(instance: ComponentInternalInstance, _: String?) = GenApp(instance))
/**
 * Menu and chat are the only two wrappers here whose setup receives the SetupContext; every other
 * wrapper discards it as an underscore. The props arrive typed as Any and are cast to the
 * component's own class, so props of any other type fail with a ClassCastException at setup time.
 */
val GenComponentsUniAiMenuClass = CreateVueComponent(GenComponentsUniAiMenu::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenComponentsUniAiMenu.inheritAttrs, props = GenComponentsUniAiMenu.props, propsNeedCastKeys = GenComponentsUniAiMenu.propsNeedCastKeys, emits = GenComponentsUniAiMenu.emits,
    components = GenComponentsUniAiMenu.components, styles = GenComponentsUniAiMenu.styles,
    setup = fun(props: Any, ctx: SetupContext): Any? = GenComponentsUniAiMenu.setup(props as GenComponentsUniAiMenu, ctx)
), fun(instance: ComponentInternalInstance, _: String?) = GenComponentsUniAiMenu(instance))
/**
 * The wrapper has the same shape as the menu's. inheritAttrs, props, propsNeedCastKeys, emits,
 * components and styles are read from the class's companion each time the options lambda runs, not
 * copied once when this val is created.
 */
val GenComponentsUniAiChatClass = CreateVueComponent(GenComponentsUniAiChat::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenComponentsUniAiChat.inheritAttrs, props = GenComponentsUniAiChat.props, propsNeedCastKeys = GenComponentsUniAiChat.propsNeedCastKeys, emits = GenComponentsUniAiChat.emits,
    components = GenComponentsUniAiChat.components, styles = GenComponentsUniAiChat.styles,
    setup = fun(props: Any, ctx: SetupContext): Any? = GenComponentsUniAiChat.setup(props as GenComponentsUniAiChat, ctx)
), fun(instance: ComponentInternalInstance, _: String?) = GenComponentsUniAiChat(instance))
/**
 * Like every non-page component here, it builds instances from the ComponentInternalInstance alone
 * and drops the renderer string its factory is handed. The page classes further down pass that
 * string on to their constructors.
 */
val GenComponentsUniAiIconUniAiIconClass = CreateVueComponent(GenComponentsUniAiIconUniAiIcon::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenComponentsUniAiIconUniAiIcon.inheritAttrs, props = GenComponentsUniAiIconUniAiIcon.props, propsNeedCastKeys = GenComponentsUniAiIconUniAiIcon.propsNeedCastKeys, emits = GenComponentsUniAiIconUniAiIcon.emits,
    components = GenComponentsUniAiIconUniAiIcon.components, styles = GenComponentsUniAiIconUniAiIcon.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenComponentsUniAiIconUniAiIcon.setup(props as GenComponentsUniAiIconUniAiIcon)
), fun(instance: ComponentInternalInstance, _: String?) = GenComponentsUniAiIconUniAiIcon(instance))
/**
 * This wrapper drops ctx, so the component's setup is called with its props only. If setup ever
 * needs emit or slots from the context, this lambda must forward ctx, as the menu and chat
 * wrappers do.
 */
val GenComponentsUniAiXMsgUniAiXMsgClass = CreateVueComponent(GenComponentsUniAiXMsgUniAiXMsg::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenComponentsUniAiXMsgUniAiXMsg.inheritAttrs, props = GenComponentsUniAiXMsgUniAiXMsg.props, propsNeedCastKeys = GenComponentsUniAiXMsgUniAiXMsg.propsNeedCastKeys, emits = GenComponentsUniAiXMsgUniAiXMsg.emits,
    components = GenComponentsUniAiXMsgUniAiXMsg.components, styles = GenComponentsUniAiXMsgUniAiXMsg.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenComponentsUniAiXMsgUniAiXMsg.setup(props as GenComponentsUniAiXMsgUniAiXMsg)
), fun(instance: ComponentInternalInstance, _: String?) = GenComponentsUniAiXMsgUniAiXMsg(instance))
/**
 * In each wrapper, the class passed first to CreateVueComponent, the target of the props cast and
 * the class the instance factory constructs are the same. A wrapper copied for a new component
 * needs all three changed together.
 */
val GenComponentsAddChatClass = CreateVueComponent(GenComponentsAddChat::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenComponentsAddChat.inheritAttrs, props = GenComponentsAddChat.props, propsNeedCastKeys = GenComponentsAddChat.propsNeedCastKeys, emits = GenComponentsAddChat.emits,
    components = GenComponentsAddChat.components, styles = GenComponentsAddChat.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenComponentsAddChat.setup(props as GenComponentsAddChat)
), fun(instance: ComponentInternalInstance, _: String?) = GenComponentsAddChat(instance))
/**
 * The components option lists the child components this component registers locally for its
 * template. Like the other options, it is read from the class when the options are built.
 */
val GenComponentsInputToolBarClass = CreateVueComponent(GenComponentsInputToolBar::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenComponentsInputToolBar.inheritAttrs, props = GenComponentsInputToolBar.props, propsNeedCastKeys = GenComponentsInputToolBar.propsNeedCastKeys, emits = GenComponentsInputToolBar.emits,
    components = GenComponentsInputToolBar.components, styles = GenComponentsInputToolBar.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenComponentsInputToolBar.setup(props as GenComponentsInputToolBar)
), fun(instance: ComponentInternalInstance, _: String?) = GenComponentsInputToolBar(instance))
/**
 * emits lists the events the component declares. In Vue, inheritAttrs together with the declared
 * props and emits decides which attributes and listeners from a parent fall through to the root
 * element.
 */
val GenComponentsMsgToolBarClass = CreateVueComponent(GenComponentsMsgToolBar::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenComponentsMsgToolBar.inheritAttrs, props = GenComponentsMsgToolBar.props, propsNeedCastKeys = GenComponentsMsgToolBar.propsNeedCastKeys, emits = GenComponentsMsgToolBar.emits,
    components = GenComponentsMsgToolBar.components, styles = GenComponentsMsgToolBar.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenComponentsMsgToolBar.setup(props as GenComponentsMsgToolBar)
), fun(instance: ComponentInternalInstance, _: String?) = GenComponentsMsgToolBar(instance))
/**
 * The privacy dialog is built like the other components but is given no route in main. Navigation
 * by path therefore cannot open it; it can only appear where another component's template uses it.
 */
val GenComponentsPrivacyDialogPrivacyDialogClass = CreateVueComponent(GenComponentsPrivacyDialogPrivacyDialog::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenComponentsPrivacyDialogPrivacyDialog.inheritAttrs, props = GenComponentsPrivacyDialogPrivacyDialog.props, propsNeedCastKeys = GenComponentsPrivacyDialogPrivacyDialog.propsNeedCastKeys, emits = GenComponentsPrivacyDialogPrivacyDialog.emits,
    components = GenComponentsPrivacyDialogPrivacyDialog.components, styles = GenComponentsPrivacyDialogPrivacyDialog.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenComponentsPrivacyDialogPrivacyDialog.setup(props as GenComponentsPrivacyDialogPrivacyDialog)
), fun(instance: ComponentInternalInstance, _: String?) = GenComponentsPrivacyDialogPrivacyDialog(instance))
/**
 * From here on the classes are pages. Their instance factory forwards the renderer string to the
 * constructor, and each one is registered with definePageRoute in main. The index page's path is
 * also the one passed to defineAppConfig.
 */
val GenPagesIndexIndexClass = CreateVueComponent(GenPagesIndexIndex::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenPagesIndexIndex.inheritAttrs, props = GenPagesIndexIndex.props, propsNeedCastKeys = GenPagesIndexIndex.propsNeedCastKeys, emits = GenPagesIndexIndex.emits,
    components = GenPagesIndexIndex.components, styles = GenPagesIndexIndex.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenPagesIndexIndex.setup(props as GenPagesIndexIndex)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenPagesIndexIndex(instance, renderer))
/**
 * checkLoginAndRedirect in Store.kt redirects to "/pages/login/login", which is this page's route
 * with a leading slash. Renaming the route means changing that URL as well.
 */
val GenPagesLoginLoginClass = CreateVueComponent(GenPagesLoginLogin::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenPagesLoginLogin.inheritAttrs, props = GenPagesLoginLogin.props, propsNeedCastKeys = GenPagesLoginLogin.propsNeedCastKeys, emits = GenPagesLoginLogin.emits,
    components = GenPagesLoginLogin.components, styles = GenPagesLoginLogin.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenPagesLoginLogin.setup(props as GenPagesLoginLogin)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenPagesLoginLogin(instance, renderer))
val GenPagesRegisterRegisterClass = CreateVueComponent(GenPagesRegisterRegister::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenPagesRegisterRegister.inheritAttrs, props = GenPagesRegisterRegister.props, propsNeedCastKeys = GenPagesRegisterRegister.propsNeedCastKeys, emits = GenPagesRegisterRegister.emits,
    components = GenPagesRegisterRegister.components, styles = GenPagesRegisterRegister.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenPagesRegisterRegister.setup(props as GenPagesRegisterRegister)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenPagesRegisterRegister(instance, renderer))
val GenPagesUserCenterUserCenterClass = CreateVueComponent(GenPagesUserCenterUserCenter::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenPagesUserCenterUserCenter.inheritAttrs, props = GenPagesUserCenterUserCenter.props, propsNeedCastKeys = GenPagesUserCenterUserCenter.propsNeedCastKeys, emits = GenPagesUserCenterUserCenter.emits,
    components = GenPagesUserCenterUserCenter.components, styles = GenPagesUserCenterUserCenter.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenPagesUserCenterUserCenter.setup(props as GenPagesUserCenterUserCenter)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenPagesUserCenterUserCenter(instance, renderer))
/**
 * main reads these vals by name, so the order of the vals has no effect on main. Kotlin
 * initialises every top-level val in this file when the file's class is first loaded, which
 * happens before main's body runs.
 */
val GenPagesQuotaLogQuotaLogClass = CreateVueComponent(GenPagesQuotaLogQuotaLog::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenPagesQuotaLogQuotaLog.inheritAttrs, props = GenPagesQuotaLogQuotaLog.props, propsNeedCastKeys = GenPagesQuotaLogQuotaLog.propsNeedCastKeys, emits = GenPagesQuotaLogQuotaLog.emits,
    components = GenPagesQuotaLogQuotaLog.components, styles = GenPagesQuotaLogQuotaLog.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenPagesQuotaLogQuotaLog.setup(props as GenPagesQuotaLogQuotaLog)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenPagesQuotaLogQuotaLog(instance, renderer))
val GenPagesOrderListOrderListClass = CreateVueComponent(GenPagesOrderListOrderList::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenPagesOrderListOrderList.inheritAttrs, props = GenPagesOrderListOrderList.props, propsNeedCastKeys = GenPagesOrderListOrderList.propsNeedCastKeys, emits = GenPagesOrderListOrderList.emits,
    components = GenPagesOrderListOrderList.components, styles = GenPagesOrderListOrderList.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenPagesOrderListOrderList.setup(props as GenPagesOrderListOrderList)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenPagesOrderListOrderList(instance, renderer))
val GenPagesSelectTypeSelectTypeClass = CreateVueComponent(GenPagesSelectTypeSelectType::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenPagesSelectTypeSelectType.inheritAttrs, props = GenPagesSelectTypeSelectType.props, propsNeedCastKeys = GenPagesSelectTypeSelectType.propsNeedCastKeys, emits = GenPagesSelectTypeSelectType.emits,
    components = GenPagesSelectTypeSelectType.components, styles = GenPagesSelectTypeSelectType.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenPagesSelectTypeSelectType.setup(props as GenPagesSelectTypeSelectType)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenPagesSelectTypeSelectType(instance, renderer))
val GenPagesResetPasswordResetPasswordClass = CreateVueComponent(GenPagesResetPasswordResetPassword::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenPagesResetPasswordResetPassword.inheritAttrs, props = GenPagesResetPasswordResetPassword.props, propsNeedCastKeys = GenPagesResetPasswordResetPassword.propsNeedCastKeys, emits = GenPagesResetPasswordResetPassword.emits,
    components = GenPagesResetPasswordResetPassword.components, styles = GenPagesResetPasswordResetPassword.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenPagesResetPasswordResetPassword.setup(props as GenPagesResetPasswordResetPassword)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenPagesResetPasswordResetPassword(instance, renderer))
val GenPagesAboutAboutClass = CreateVueComponent(GenPagesAboutAbout::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenPagesAboutAbout.inheritAttrs, props = GenPagesAboutAbout.props, propsNeedCastKeys = GenPagesAboutAbout.propsNeedCastKeys, emits = GenPagesAboutAbout.emits,
    components = GenPagesAboutAbout.components, styles = GenPagesAboutAbout.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenPagesAboutAbout.setup(props as GenPagesAboutAbout)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenPagesAboutAbout(instance, renderer))
val GenPagesAgreementAgreementClass = CreateVueComponent(GenPagesAgreementAgreement::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenPagesAgreementAgreement.inheritAttrs, props = GenPagesAgreementAgreement.props, propsNeedCastKeys = GenPagesAgreementAgreement.propsNeedCastKeys, emits = GenPagesAgreementAgreement.emits,
    components = GenPagesAgreementAgreement.components, styles = GenPagesAgreementAgreement.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenPagesAgreementAgreement.setup(props as GenPagesAgreementAgreement)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenPagesAgreementAgreement(instance, renderer))
val GenPagesPrivacyPrivacyClass = CreateVueComponent(GenPagesPrivacyPrivacy::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenPagesPrivacyPrivacy.inheritAttrs, props = GenPagesPrivacyPrivacy.props, propsNeedCastKeys = GenPagesPrivacyPrivacy.propsNeedCastKeys, emits = GenPagesPrivacyPrivacy.emits,
    components = GenPagesPrivacyPrivacy.components, styles = GenPagesPrivacyPrivacy.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenPagesPrivacyPrivacy.setup(props as GenPagesPrivacyPrivacy)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenPagesPrivacyPrivacy(instance, renderer))
val GenPagesFeedbackFeedbackClass = CreateVueComponent(GenPagesFeedbackFeedback::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenPagesFeedbackFeedback.inheritAttrs, props = GenPagesFeedbackFeedback.props, propsNeedCastKeys = GenPagesFeedbackFeedback.propsNeedCastKeys, emits = GenPagesFeedbackFeedback.emits,
    components = GenPagesFeedbackFeedback.components, styles = GenPagesFeedbackFeedback.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenPagesFeedbackFeedback.setup(props as GenPagesFeedbackFeedback)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenPagesFeedbackFeedback(instance, renderer))
val GenPagesStoreConfigStoreConfigClass = CreateVueComponent(GenPagesStoreConfigStoreConfig::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenPagesStoreConfigStoreConfig.inheritAttrs, props = GenPagesStoreConfigStoreConfig.props, propsNeedCastKeys = GenPagesStoreConfigStoreConfig.propsNeedCastKeys, emits = GenPagesStoreConfigStoreConfig.emits,
    components = GenPagesStoreConfigStoreConfig.components, styles = GenPagesStoreConfigStoreConfig.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenPagesStoreConfigStoreConfig.setup(props as GenPagesStoreConfigStoreConfig)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenPagesStoreConfigStoreConfig(instance, renderer))
/**
 * default__1 navigates to this page's route with a leading slash and the query
 * local_storage_key=__UNI__UPGRADE_CENTER__RESULT__. That query names the storage entry holding
 * the found update, so this path and that URL must change together.
 */
val GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopupClass = CreateVueComponent(GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup::class.java, fun() = VueComponentOptions(
    inheritAttrs = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.inheritAttrs, props = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.props, propsNeedCastKeys = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.propsNeedCastKeys, emits = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.emits,
    components = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.components, styles = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.styles,
    setup = fun(props: Any, _: SetupContext): Any? = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup.setup(props as GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup)
), fun(instance: ComponentInternalInstance, renderer: String?) = GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopup(instance, renderer))
/**
 * Wraps the app in a UTSJSONObject under the key "app". main reads the same key back and casts the
 * value to VueApp, so the key and the value's type must stay in step with that cast.
 */
fun createApp(): UTSJSONObject {
    // Only the root component class goes to createSSRApp. Pages are attached through
    // definePageRoute rather than here.
    return _uO("app" to createSSRApp(GenAppClass))
}
/**
 * Entry point, given the host's IApp. The steps run in a fixed order: routes are registered, then
 * the app config, then a fresh app from createApp is mounted with a new GenUniApp. Each call
 * builds and mounts a new app.
 */
fun main(app: IApp) {
    // definePageRoute ties a path written without a leading slash to a page class. Navigation URLs
    // in this code use the same path with a leading slash, for example "/pages/login/login" for
    // the login route.
    definePageRoute(PageRoute("pages/index/index", GenPagesIndexIndexClass))
    definePageRoute(PageRoute("pages/login/login", GenPagesLoginLoginClass))
    definePageRoute(PageRoute("pages/register/register", GenPagesRegisterRegisterClass))
    definePageRoute(PageRoute("pages/user-center/user-center", GenPagesUserCenterUserCenterClass))
    definePageRoute(PageRoute("pages/quota-log/quota-log", GenPagesQuotaLogQuotaLogClass))
    // Fourteen routes are registered, one for each of the fourteen page classes above. None of the
    // eight non-page components gets a route.
    definePageRoute(PageRoute("pages/order-list/order-list", GenPagesOrderListOrderListClass))
    definePageRoute(PageRoute("pages/select-type/select-type", GenPagesSelectTypeSelectTypeClass))
    definePageRoute(PageRoute("pages/reset-password/reset-password", GenPagesResetPasswordResetPasswordClass))
    definePageRoute(PageRoute("pages/about/about", GenPagesAboutAboutClass))
    definePageRoute(PageRoute("pages/agreement/agreement", GenPagesAgreementAgreementClass))
    definePageRoute(PageRoute("pages/privacy/privacy", GenPagesPrivacyPrivacyClass))
    definePageRoute(PageRoute("pages/feedback/feedback", GenPagesFeedbackFeedbackClass))
    definePageRoute(PageRoute("pages/store-config/store-config", GenPagesStoreConfigStoreConfigClass))
    // The path sits under uni_modules rather than pages/. It must match, without the leading slash
    // and query, the URL that default__1 passes to navigateTo.
    definePageRoute(PageRoute("uni_modules/uni-upgrade-center-app/pages/uni-app-x/upgrade-popup", GenUniModulesUniUpgradeCenterAppPagesUniAppXUpgradePopupClass))
    // pages/index/index is the same path as the first route registered above. UniAppConfig is
    // built here with no arguments.
    defineAppConfig("pages/index/index", UniAppConfig())
    (createApp()["app"] as VueApp).mount(app, GenUniApp())
}
