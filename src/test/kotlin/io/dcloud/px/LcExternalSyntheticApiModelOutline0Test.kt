/*
 * Calls each overload of the helper object and compares what comes back with what went in. A
 * locale array comes back as a list of the same items in the same order, and an empty array gives
 * size 0. Each string comes back as the message of the returned object. The no-argument calls
 * return Unit, and a Robolectric-built activity gives false.
 */
package io.dcloud.px

import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// An example run of the helper object under Robolectric, its host here.
@RunWith(RobolectricTestRunner::class)
class LcExternalSyntheticApiModelOutline0Test {
    @Test
    fun helpersForwardToWhatTheyWrap() {
        val list = lcExternalSyntheticApiModelOutline0.m(arrayOf(Locale.FRANCE, Locale.JAPAN, Locale.US))
        assertEquals(3, list.size())
        // Reading the list back by index and comparing it with listOf checks the order as well as
        // the contents.
        assertEquals(listOf(Locale.FRANCE, Locale.JAPAN, Locale.US), (0 until list.size()).map { list[it] })
        assertEquals(0, lcExternalSyntheticApiModelOutline0.m(arrayOf()).size())

        assertEquals("disk gone", lcExternalSyntheticApiModelOutline0.m("disk gone").message)
        assertEquals("loop at /a", lcExternalSyntheticApiModelOutline0.m_3("loop at /a").message)

        assertEquals(Unit, lcExternalSyntheticApiModelOutline0.m())
        assertEquals(Unit, lcExternalSyntheticApiModelOutline0.`m$1`())
        assertEquals(Unit, lcExternalSyntheticApiModelOutline0.`m$2`())

        // get() returns the activity without driving it through create(), so the check runs
        // against a freshly constructed activity.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        assertFalse(lcExternalSyntheticApiModelOutline0.m(activity))
    }
}
