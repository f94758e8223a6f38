// Stand-in for the uni-app x media module (uni.chooseImage): instead of a gallery, the request waits for the
// launcher's `file` command, which calls ImagePicker.give(path) (null = the user cancelled).
package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.HostLoop
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts._uA
import java.io.File

open class ChooseImageOptions(
    var count: Number? = 9,
    var sizeType: UTSArray<String>? = null,
    var sourceType: UTSArray<String>? = null,
    var success: ((ChooseImageSuccess) -> Unit)? = null,
    var fail: ((ChooseImageFail) -> Unit)? = null
)

open class ChooseImageTempFile(var path: String, var size: Number) : UTSObject()

open class ChooseImageSuccess(var errMsg: String, var tempFilePaths: UTSArray<String>, var tempFiles: UTSArray<ChooseImageTempFile>) : UTSObject()

open class ChooseImageFail(var errCode: Number, var errMsg: String) : UTSObject()

object ImagePicker {
    private var waiting: ChooseImageOptions? = null

    /** Called by chooseImage: remembers the request until the launcher gives a file. */
    fun ask(options: ChooseImageOptions) {
        waiting = options
        HostLoop.out.println("[chooseImage] waiting for a file")
    }

    fun isWaiting(): Boolean = waiting != null

    /** The launcher's `file` command: a path picks that file, null cancels. */
    fun give(path: String?) {
        HostLoop.post {
            val options = waiting
            if (options == null) {
                HostLoop.out.println("[chooseImage] nothing is waiting for a file")
                return@post
            }
            waiting = null
            val file = if (path == null) null else File(path.removePrefix("file://"))
            when {
                file == null -> options.fail?.invoke(ChooseImageFail(11, "chooseImage:fail cancel"))
                !file.isFile -> options.fail?.invoke(ChooseImageFail(11, "chooseImage:fail file not found: $path"))
                else -> options.success?.invoke(ChooseImageSuccess("chooseImage:ok", _uA(file.path), _uA(ChooseImageTempFile(file.path, file.length()))))
            }
        }
    }
}
