/*
 * Checks through Robolectric's ShadowLog that defaultSink writes accepted records to Logcat,
 * tagged by category name, and cuts long tags only on older SDK levels.
 */
package no.nordicsemi.kotlin.log

import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class LogcatSinkTest {
    private enum class Category : Log.Category { Ble, Scanner }

    @Test
    fun writesAcceptedRecordsToLogcat() {
        // Clearing first makes getLogs hold only this test's records.
        ShadowLog.clear()
        val sink = defaultSink<Category> { category, _ -> category == Category.Ble }
        Log.Level.entries.forEach { sink.log(Category.Ble, it, null, Exception("boom")) { it.name } }
        sink.log(Category.Ble, Log.Level.INFO, "Gatt", null) { "sourced" }
        // The filter rejects Scanner, so this message lambda must never run; fail() proves it is
        // skipped.
        sink.log(Category.Scanner, Log.Level.ERROR, null, null) { fail(); "" }

        // Each level's ordinal plus 2 is its Logcat priority, so TRACE gives 2 and ASSERT gives 7;
        // a source joins the tag in parentheses.
        assertEquals(
            Log.Level.entries.mapIndexed { i, level -> "${i + 2} Ble $level boom" } + "4 Ble (Gatt) sourced null",
            ShadowLog.getLogs().map { "${it.type} ${it.tag} ${it.msg} ${it.throwable?.message}" },
        )
    }

    @Test
    fun cutsLongTagsBelowApi26Only() {
        ShadowLog.clear()
        val sink = defaultSink<Category> { _, _ -> true }
        // At SDK 25 the 25-character tag keeps only its first 23 characters, while at 35 it stays
        // whole.
        listOf(25, 35).forEach {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", it)
            sink.log(Category.Scanner, Log.Level.INFO, "central-manager", null) { "" }
        }
        assertEquals(listOf("Scanner (central-manage", "Scanner (central-manager)"), ShadowLog.getLogs().map { it.tag })
    }
}
