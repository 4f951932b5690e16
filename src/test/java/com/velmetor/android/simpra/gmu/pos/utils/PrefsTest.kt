/*
 * Checks that Prefs values written to the plain preferences file survive
 * migrateToEncryptedSharedPreferences and a following Prefs.init, and that the access token ends
 * up neither in the plain file nor readable in the encrypted one.
 */
package com.velmetor.android.simpra.gmu.pos.utils

import android.content.Context
import androidkeystore.FakeAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesWrittenBeforeMigrationAreReadFromTheEncryptedFileAfterTheNextInit() {
        // FakeAndroidKeyStore is installed before init so the encrypted file has a key store to
        // use under Robolectric.
        FakeAndroidKeyStore.install()
        Prefs.init(context)
        Prefs.accessToken = "header.payload.signature"
        Prefs.enableGmu = false
        Prefs.unitTypeList = listOf("Item", "Kilogram")

        Prefs.migrateToEncryptedSharedPreferences(context)
        // init runs again after the migration, so the reads below come from the file it then
        // opens.
        Prefs.init(context)

        assertEquals("header.payload.signature", Prefs.accessToken)
        assertFalse(Prefs.enableGmu)
        assertEquals(listOf("Item", "Kilogram"), Prefs.unitTypeList)
        // the token is neither left in the plain file nor stored readably in the encrypted one
        assertNull(context.getSharedPreferences("simpra_gmu_pos_preferences", Context.MODE_PRIVATE).getString("accessToken", null))
        val stored = context.getSharedPreferences("simpra_gmu_pos_encrypted_preferences", Context.MODE_PRIVATE).all
        // Neither the key name nor the token text may appear among the encrypted file's raw
        // entries.
        assertFalse(stored.keys.contains("accessToken") || stored.values.contains("header.payload.signature"))
    }
}
