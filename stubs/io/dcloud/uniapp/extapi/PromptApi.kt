// Stand-in for the uni-app x runtime: uni.showToast / showLoading / hideLoading / showModal through the text renderer.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.host.Host
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/** Prints "[toast] <title>" and keeps the toast on screen for its duration (default 1500 ms, virtual clock). */
fun showToast(options: ShowToastOptions) = Host.showToast(options.title, options.duration?.toLong() ?: 1500L)

fun showLoading(options: ShowLoadingOptions) = Host.showLoading(options.title)

fun hideLoading() = Host.hideLoading()

/** Shows the modal; success is called when the launcher's confirm/cancel answers it. */
fun showModal(options: ShowModalOptions) = Host.showModal(options)
