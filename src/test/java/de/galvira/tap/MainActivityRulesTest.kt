/*
 * Robolectric tests of main-activity rules: which upgrade steps run for a stored data version, the
 * username dialog shown at game over when no name is stored, and that repeated sign-in failures
 * start a single resolution. Local highscores are counted and seeded through Realm's default
 * instance, and each helper closes the instance it opened.
 */
package de.galvira.tap

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import com.google.android.gms.common.ConnectionResult
import de.galvira.tap.data.realm.HighscoreData
import de.galvira.tap.data.services.GameServiceConnection
import de.galvira.tap.di.modules.RealmModule
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityRulesTest : AppTest() {

    private fun localHighscores(): Int {
        val realm = Realm.getDefaultInstance()
        return realm.where(HighscoreData::class.java).findAll().size.also { realm.close() }
    }

    private fun storeLocalHighscore() {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { it.insertOrUpdate(HighscoreData("k", "u", 1, "highscore", 0, "U")) }
        realm.close()
    }

    @Test
    fun upgradeStepsRunByStoredVersion() {
        RealmModule(RuntimeEnvironment.getApplication())
        storeLocalHighscore()
        // From version 2 the upgrade is expected to clear local highscores and strip the line
        // break from the name, sending AB to the server.
        prefs.edit().putInt("version", 2).putString("username", "A\nB").commit()
        start()
        assertEquals(0, localHighscores())
        assertEquals("AB", activity.prefs.username)
        assertEquals("AB", server("users", uid, "name"))

        storeLocalHighscore()
        emptyServer()
        // From version 5 local highscores stay, an empty name is not sent, and the version still
        // ends at 6; emptyServer() beforehand keeps the first run's name out of this check.
        prefs.edit().putInt("version", 5).putString("username", "").commit()
        start()
        assertEquals(1, localHighscores())
        assertNull(server("users", uid, "name"))
        assertEquals(6, activity.prefs.version)
    }

    /**
     * Types the name into the latest alert dialog and confirms it.
     */
    private fun answerDialog(name: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_username).setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(0)
    }

    @Test
    fun withoutUsernameTheDialogAsksForOneAndBlankGivesTheDefault() {
        start()
        activity.onGameOver(5)
        idle(0)
        // With no username the score is held back until the dialog is answered; a blank answer
        // gives Player, and only then is the score 5 sent.
        assertNull(server("users", uid, "score"))
        answerDialog("  ")
        assertEquals("Player", activity.prefs.username)
        assertEquals("Player", server("users", uid, "name"))
        assertEquals(5L, server("users", uid, "score"))
    }

    @Test
    fun aFailedSignInStartsOneResolutionAtATime() {
        start()
        val requests = mutableListOf<Int>()
        val failure = object : ConnectionResult() {
            override fun hasResolution() = true
            override fun startResolutionForResult(activity: Activity, requestCode: Int) { requests.add(requestCode) }
        }
        val connection = GameServiceConnection(activity)
        // The second failure arrives while the first resolution is still pending and must not
        // start another.
        connection.onConnectionFailed(failure)
        connection.onConnectionFailed(failure)
        assertEquals(1, requests.size)
    }
}
