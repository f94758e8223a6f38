// Stand-in for XXPermissions' PermissionFragment (com.hjq.permissions), which no registry here serves:
// a plain android.app.Fragment. The member the project calls, requestPermissions(Array<String>, Int), is Fragment's own.
package com.hjq.permissions

@Suppress("DEPRECATION")
open class PermissionFragment : android.app.Fragment()
