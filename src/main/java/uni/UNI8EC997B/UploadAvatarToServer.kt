/*
 * Passes a temporary file path to gen_uploadAvatarToServer_fn; the call returns nothing.
 */
package uni.UNI8EC997B

internal object UploadAvatarToServer: (String) -> Unit {
    override fun invoke(tempFilePath: String) {
        return gen_uploadAvatarToServer_fn(tempFilePath)
    }
}
