// Stand-in for the uni-app x upload/download options and results (uni.uploadFile, uni.downloadFile).
package uts.sdk.modules.DCloudUniNetwork

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class UploadFileOptions(
    var url: String,
    var filePath: String,
    var name: String,
    var formData: UTSJSONObject? = null,
    var header: UTSJSONObject? = null,
    var success: ((UploadFileSuccess) -> Unit)? = null,
    var fail: ((UploadFileFail) -> Unit)? = null
)

open class UploadFileSuccess(var data: String, var statusCode: Number) : UTSObject()

open class UploadFileFail(var errCode: Number, var errMsg: String) : UTSObject()

/**
 * Only url and the callbacks exist here, while uni.downloadFile also takes header and timeout.
 */
open class DownloadFileOptions(
    var url: String,
    var success: ((DownloadFileSuccess) -> Unit)? = null,
    var fail: ((DownloadFileFail) -> Unit)? = null
)

open class DownloadFileSuccess(var tempFilePath: String, var statusCode: Number) : UTSObject()

open class DownloadFileFail(var errCode: Number, var errMsg: String) : UTSObject()
