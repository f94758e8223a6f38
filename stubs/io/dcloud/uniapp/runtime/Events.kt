// Stand-in for the uni-app x runtime: the event objects the host passes to listeners.
package io.dcloud.uniapp.runtime

import io.dcloud.uts.UTSArray

open class UniEvent(val type: String) {
    internal var stopped = false
    fun stopPropagation() { stopped = true }
}

open class UniInputEventDetail(val value: String)

open class UniInputEvent(type: String, val detail: UniInputEventDetail) : UniEvent(type)

open class UniTouch(val identifier: Number, val pageX: Number, val pageY: Number) {
    /**
     * Client and screen coordinates always equal pageX/pageY here, unlike the DOM, where page
     * scrolling makes clientX differ from pageX.
     */
    val clientX: Number get() = pageX
    val clientY: Number get() = pageY
    val screenX: Number get() = pageX
    val screenY: Number get() = pageY
}

open class UniTouchEvent(type: String, val touches: UTSArray<UniTouch>, val changedTouches: UTSArray<UniTouch>) : UniEvent(type)
