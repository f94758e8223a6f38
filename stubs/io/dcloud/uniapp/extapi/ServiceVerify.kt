// Stand-in for uni.getUniverifyManager (one-click sign-in); the manager is in uts.sdk.modules.DCloudUniVerify.
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniVerify.UniverifyManager

private val univerifyManager = UniverifyManager()

fun getUniverifyManager(): UniverifyManager = univerifyManager
