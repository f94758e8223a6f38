// Stand-in for the uni-app x runtime: the app's identity and version, given to defineAppConfig.
package io.dcloud.uniapp.appframe

interface AppConfig {
    var name: String
    var appid: String
    var versionName: String
    var versionCode: String
    var uniCompilerVersion: String
}
