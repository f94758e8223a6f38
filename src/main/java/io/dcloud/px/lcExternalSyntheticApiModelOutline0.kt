/*
 * Groups static one-line wrappers that forward to Android framework, AppCompat, Material and
 * permission-fragment calls, so callers can reach each API through a single object. Overloads
 * share the name m and are told apart by their parameter types. Each wrapper with a body passes
 * its arguments straight through, returns the callee's result unchanged and holds no state.
 */
package io.dcloud.px

import android.graphics.drawable.Drawable
import android.os.LocaleList
import android.view.ActionMode
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout
import com.hjq.permissions.PermissionFragment

import java.nio.file.FileSystemException
import java.nio.file.FileSystemLoopException
import java.util.Locale

@Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
public /* synthetic */ object lcExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(locales: Array<Locale>): LocaleList {
        // The spread operator hands the array to LocaleList's varargs constructor, so an empty
        // array gives an empty list.
        return LocaleList(*locales)
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout): AutofillId? {
        // Returns whatever autofill id the view has at the moment, which can be null.
        return textInputLayout.autofillId
    }

    @JvmStatic
    fun m() {
    }

    @JvmStatic
    fun m(appCompatEditText: AppCompatEditText, lineHeight: Int) {
        appCompatEditText.setLineHeight(lineHeight)
    }

    @JvmStatic
    fun m(appCompatEditText: AppCompatEditText, drawable: Drawable) {
        appCompatEditText.setTextCursorDrawable(drawable)
    }

    @JvmStatic
    fun m(appCompatEditText: AppCompatEditText, callback: ActionMode.Callback) {
        appCompatEditText.setCustomInsertionActionModeCallback(callback)
    }

    @JvmStatic
    fun m(textInputLayout: TextInputLayout, viewStructure: ViewStructure, flags: Int) {
        // Fills viewStructure for the view itself, while m$1 with the same parameters asks for the
        // virtual structure instead.
        textInputLayout.onProvideAutofillStructure(viewStructure, flags)
    }

    @JvmStatic
    fun m(permissionFragment: PermissionFragment, permissions: Array<String>, requestCode: Int) {
        permissionFragment.requestPermissions(permissions, requestCode)
    }

    @JvmStatic
    fun m(appCompatActivity: AppCompatActivity): Boolean {
        return appCompatActivity.isInMultiWindowMode
    }

    @JvmStatic
    fun m(snackbarBaseLayout: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? {
        // Null while the layout is not attached to a window.
        return snackbarBaseLayout.rootWindowInsets
    }

    @JvmStatic
    fun `m$1`() {
    }

    @JvmStatic
    fun `m$1`(textInputLayout: TextInputLayout, viewStructure: ViewStructure, flags: Int) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, flags)
    }

    @JvmStatic
    fun m(message: String): FileSystemException {
        // Builds the exception without throwing it, and m_3 does the same for the loop variant, so
        // the caller decides whether to throw.
        return FileSystemException(message)
    }

    @JvmStatic
    fun m_3(message: String): FileSystemLoopException {
        return FileSystemLoopException(message)
    }

    @JvmStatic
    fun `m$2`() {
    }
}
