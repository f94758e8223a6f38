/*
 * Sets uniCloud client options: not in dev mode, secure network off, and one service space
 * described by a JSON array string in spaceList.
 */
package uni.UNI8EC997B

import uts.sdk.modules.DCloudUniCloudClient.InternalUniCloudConfig

open class UniCloudConfig: InternalUniCloudConfig {
    override var isDev: Boolean = false
    override var debuggerInfo: String? = null
    override var secureNetworkEnable: Boolean = false
    override var spaceList: String = "[{\"provider\":\"aliyun\",\"spaceName\":\"example-space\",\"spaceId\":\"YOUR_SPACE_ID\",\"clientSecret\":\"YOUR_CLIENT_SECRET\",\"endpoint\":\"https://api.next.bspapp.com\"}]"
    override var secureNetworkConfig: String? = "[]"
}
