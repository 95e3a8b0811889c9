/*
 * Tests of the online highscore rules: how submitted scores update a user's last score, all-time
 * best and today's best; how HighscoreTypeUpdater mirrors one server list into Realm rows while
 * switched on; and which rows HighscoreRecyclerAdapter shows. Highscore is built on the Firebase
 * database with an anonymously signed-in user, and Realm comes from RealmModule.
 */
package de.galvira.tap.data

import android.widget.FrameLayout
import android.widget.TextView
import de.galvira.tap.AppTest
import de.galvira.tap.R
import de.galvira.tap.data.firebase.Highscore
import de.galvira.tap.data.firebase.getHighscoreMinTimestamp
import de.galvira.tap.data.realm.HighscoreData
import de.galvira.tap.di.modules.RealmModule
import de.galvira.tap.service.HighscoreTypeUpdater
import de.galvira.tap.ui.highscore.HighscoreRecyclerAdapter
import de.galvira.tap.ui.highscore.HighscoreType
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import io.realm.Realm
import io.realm.Sort
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HighscoreRulesTest : AppTest() {
    private val db = FirebaseDatabase.getInstance()

    private fun highscore(): Highscore {
        val auth = FirebaseAuth.getInstance()
        if (auth.currentUser == null) auth.signInAnonymously()
        return Highscore(db, User(auth))
    }

    private fun realm(): Realm = RealmModule(RuntimeEnvironment.getApplication()).provideRealm()

    @Test
    fun submitKeepsTheBestEverAndTodaysBestUntilItIsOutdated() {
        val highscore = highscore()
        // A score of 0 is expected to write nothing at all.
        highscore.submit(0, "Ann")
        assertNull(server())

        highscore.submit(5, "Ann")
        highscore.submit(3, "Ann")
        // users keeps the latest score, 3, while both best lists keep the 5.
        assertEquals(3L, server("users", uid, "score"))
        assertEquals(5L, server("highscore", uid, "score"))
        assertEquals(5L, server("highscore_today", uid, "score"))

        // One millisecond before today's cut-off makes the stored 9 outdated, so the later 2
        // replaces it in today's list while the all-time best stays 5.
        val yesterday = getHighscoreMinTimestamp(HighscoreType.TODAY) - 1
        db.reference.child("highscore_today").child(uid).setValue(Highscore.Item("Ann", 9, yesterday))
        highscore.submit(2, "Ann")
        assertEquals(2L, server("highscore_today", uid, "score"))
        assertEquals(5L, server("highscore", uid, "score"))

        highscore.submit(7, "Ann")
        assertEquals(7L, server("highscore", uid, "score"))
    }

    @Test
    fun updaterFollowsAddedChangedAndRemovedEntriesOnce() {
        val realm = realm()
        val entries = db.reference.child("highscore")
        entries.child("bob").setValue(Highscore.Item("Bob", 10, 1))
        // Mirrors the server's highscore list into HighscoreData rows keyed userid-highscore, as
        // in bob-highscore below.
        val updater = HighscoreTypeUpdater(db, realm, "highscore")
        updater.on()
        val rows = realm.where(HighscoreData::class.java).findAllSorted("score", Sort.DESCENDING)
        assertEquals(listOf("bob-highscore bob Bob 10"), rows.map { "${it.key} ${it.userid} ${it.name} ${it.score}" })

        var changes = 0
        // Switching off and on again must not rewrite rows that did not change, so no change is
        // reported.
        rows.addChangeListener { _, _ -> changes++ }
        updater.off()
        updater.on()
        assertEquals(0, changes)

        entries.child("cy").setValue(Highscore.Item("Cy", 20, 2))
        entries.child("bob").setValue(Highscore.Item("Bob", 30, 3))
        // Added and changed entries show in the rows at once, sorted by score: Bob's 30 now above
        // Cy's 20.
        assertEquals(listOf("Bob 30", "Cy 20"), rows.map { "${it.name} ${it.score}" })

        entries.child("cy").setValue(null)
        assertEquals(listOf("Bob"), rows.map { it.name })
        updater.off()
        // Once off, new entries such as Dan's no longer reach Realm.
        entries.child("dan").setValue(Highscore.Item("Dan", 40, 4))
        assertEquals(1, rows.size)
    }

    /** Shows each row of the adapter as "rank name score". */
    private fun rows(adapter: HighscoreRecyclerAdapter): List<String> = (0 until adapter.itemCount).map {
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(it))
        adapter.onBindViewHolder(holder, it)
        listOf(R.id.txt_counter, R.id.txt_username, R.id.txt_score)
            .joinToString(" ") { id -> (holder.itemView.findViewById(id) as TextView).text.toString().trim() }
    }

    @Test
    fun adapterShowsSixRowsAndTheOwnEntryInTheLastWhenItRanksLower() {
        start()
        val realm = realm()
        val me = uid
        realm.executeTransaction {
            // Eight others score 99 down to 92 and the own entry scores 1, ranking ninth.
            for (i in 1..8) it.insertOrUpdate(HighscoreData("u$i", "u$i", 100 - i, "highscore", 0, "P$i"))
            it.insertOrUpdate(HighscoreData("me", me, 1, "highscore", 0, "Me"))
        }
        val results = realm.where(HighscoreData::class.java).findAllSorted("score", Sort.DESCENDING)
        val adapter = HighscoreRecyclerAdapter(results, false)
        // With the own entry below the top, five top rows are shown and the sixth is the own entry
        // with its real rank, 9.
        assertEquals(listOf("1 P1 99", "2 P2 98", "3 P3 97", "4 P4 96", "5 P5 95", "9 Me 1 (me)"), rows(adapter))

        // At 97 the own entry ties P3 and is expected right after it at rank 4, so the six rows
        // are simply the top six.
        realm.executeTransaction { it.insertOrUpdate(HighscoreData("me", me, 97, "highscore", 0, "Me")) }
        assertEquals(listOf("1 P1 99", "2 P2 98", "3 P3 97", "4 Me 97 (me)", "5 P4 96", "6 P5 95"), rows(adapter))

        realm.executeTransaction { results.deleteAllFromRealm() }
        realm.executeTransaction { it.insertOrUpdate(HighscoreData("me", me, 5, "highscore", 0, "Me")) }
        // With the own entry alone, the adapter shows just that one row.
        assertEquals(listOf("1 Me 5 (me)"), rows(adapter))
    }
}
