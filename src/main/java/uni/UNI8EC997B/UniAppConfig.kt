/*
 * Supplies the app's fixed name, app id and version values by overriding AppConfig fields.
 */
package uni.UNI8EC997B

import io.dcloud.uniapp.appframe.AppConfig

open class UniAppConfig: AppConfig {
    override var name: String = "示例应用"
    override var appid: String = "YOUR_APPID"
    override var versionName: String = "1.1.2"
    override var versionCode: String = "112"
    override var uniCompilerVersion: String = "4.87"
}
