// Stand-in for uni.chooseImage: waits for the file the launcher is given (see DCloudUniMedia.ImagePicker).
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ImagePicker

fun chooseImage(options: ChooseImageOptions) {
    ImagePicker.ask(options)
}
