/*
 * Hosts the game, score and menu fragments in three frames and routes the fragments' listener
 * events between them: menu clicks, score updates, back presses and game over. last_score and
 * score_fragment are shared state: game play writes them, and back handling, sharing and game over
 * read them. Results are also sent to a game services API, to local highscore storage, to
 * analytics and to Realm. onCreate must set screen metrics and run injection before any injected
 * field is touched.
 */
package de.galvira.tap

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import de.galvira.tap.data.Analytics
import de.galvira.tap.data.AppPreference
import de.galvira.tap.data.firebase.Highscore
import de.galvira.tap.data.realm.ScoreData
import de.galvira.tap.data.services.GamePlayer
import de.galvira.tap.data.services.GameServiceApi
import de.galvira.tap.ui.OnBackClickListener
import de.galvira.tap.ui.game.GameFragment
import de.galvira.tap.ui.game.GameSurface
import de.galvira.tap.ui.game.interfaces.OnGameOverListener
import de.galvira.tap.ui.highscore.HighscoreFragment
import de.galvira.tap.ui.menu.MenuFragment
import de.galvira.tap.ui.menu.OnHighscoreClickListener
import de.galvira.tap.ui.menu.OnPlayGameListener
import de.galvira.tap.ui.menu.OnSettingsListener
import de.galvira.tap.ui.menu.OnShareClickListener
import de.galvira.tap.ui.score.OnScoreListener
import de.galvira.tap.ui.score.ScoreFragment
import de.galvira.tap.ui.settings.SettingsFragment
import de.galvira.tap.util.VibrateFeedback
import de.galvira.tap.util.convert
import de.galvira.tap.util.doCommit
import io.realm.Realm
import javax.inject.Inject
import android.support.v7.app.AppCompatActivity

class MainActivity : AppCompatActivity(), 
    OnPlayGameListener, 
    OnSettingsListener, 
    OnScoreListener, 
    OnHighscoreClickListener, 
    OnShareClickListener,
    OnBackClickListener,
    OnGameOverListener {

    /**
     * These lateinit fields are only set by App.component.inject in onCreate, so reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var prefs: AppPreference
    @Inject lateinit var game_player : GamePlayer
    @Inject lateinit var highscore: Highscore
    @Inject lateinit var games_api: GameServiceApi
    @Inject lateinit var vibrator: VibrateFeedback
    @Inject lateinit var analytics: Analytics

    /**
     * Each fragment is created once per activity and reused across games; score_fragment is a var
     * because onBackPressed may swap in a fresh instance that carries last_score.
     */
    val menu_fragment  = MenuFragment()
    var score_fragment = ScoreFragment()
    val game_fragment  = GameFragment()
    /**
     * -1 means no game yet, 0 means a game just started, and after that it holds the latest score;
     * share text and back handling only use it when it is above 0.
     */
    var last_score = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws, so this
        // setup comes before the layout is inflated.
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            this.window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.supportActionBar?.hide()

        // Pixel and dp screen sizes go into static GameSurface fields before the layout and
        // fragments are created.
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        GameSurface.SCREEN_HEIGHT_DP = convert(this, dm.heightPixels)
        GameSurface.SCREEN_WIDTH_DP  = convert(this, dm.widthPixels)
        GameSurface.SCREEN_HEIGHT    = dm.heightPixels
        GameSurface.SCREEN_WIDTH     = dm.widthPixels

        this.setContentView(R.layout.activity_main)
        // The component has to exist and be injected before the fragment setup and games_api calls
        // below, which read injected fields.
        App.initAppComponent(this)
        App.component.inject(this)
        this.supportFragmentManager.doCommit {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.game_frame, game_fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.score_frame, score_fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.menu_frame, menu_fragment)
        }
        // Keeps prefs.wasLoggedIn in step with sign-in changes so onStart knows whether to start
        // the games API.
        games_api.addOnLoginStateChangeListener(MainActivity::class.toString()) {
            prefs.wasLoggedIn = it
        }

        analytics.setCurrentScreen(this, menu_fragment)

        // Migrate stored data from older versions
        if(prefs.version < 3){
            highscore.clearLocalHighscores()
            prefs.version = 3
        }

        if(prefs.version < 6){
            if(prefs.username.length != 0){
                prefs.username = prefs.username.replace("\n","")
                highscore.setName(prefs.username)
                prefs.version  = 6
            }
        }

        if(prefs.version < AppPreference.DATA_VERSION){
            prefs.version = AppPreference.DATA_VERSION
        }
        highscore.updateTimezone()
    }

    override fun onStart() {
        super.onStart()
        // Screen stays on only while the activity is visible; onStop clears the flag.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The games API is only started if the user was signed in last time.
        if(prefs.wasLoggedIn){
            games_api.onStart()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the stored flag from the live connection each time the activity returns to the
        // foreground.
        prefs.wasLoggedIn = games_api.connection.isSignedIn()
    }

    override fun onStop() {
        super.onStop()
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        games_api.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        games_api.removeOnLoginStateChangeListener(MainActivity::class)
    }

    override fun onBackPressed() {
        // The highscore and settings screens are added with these tags and also remove the score
        // fragment without a back stack entry. Here it is put back by hand, as a new instance
        // holding last_score if that is positive, before super pops the back stack and restores
        // the menu.
        if(supportFragmentManager.findFragmentByTag("highscore") != null
                || supportFragmentManager.findFragmentByTag("settings") != null) {
            if(last_score > 0)
                score_fragment = ScoreFragment.instance(last_score)
            this.supportFragmentManager.doCommit {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.score_frame, score_fragment)
            }
            analytics.setCurrentScreen(this, menu_fragment)
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded to the games API as well.
        games_api.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The menu is removed and the score display is reset to 0 with the highscore hidden before the
     * game restarts.
     */
    override fun onPlayGameClick() {
        analytics.logStartGame()
        this.supportFragmentManager.doCommit {
            setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .remove(menu_fragment)
        }
        last_score = 0
        score_fragment.updateScore(0)
        score_fragment.showHighscore(false)
        game_fragment.restart()
        analytics.setCurrentScreen(this, game_fragment)
    }

    override fun onScoreUpdate(value: Int) {
        if(prefs.haptic_feedback_enabled) {
            // Feedback is scaled by the score gain: going from 4 to 7 passes 3. last_score is
            // updated after this, so the difference is always taken from the previous update.
            vibrator.hapticFeedback(this, value - last_score)
        }
        score_fragment.updateScore(value)
        last_score = value
    }

    /**
     * The "highscore" tag and back stack entry let onBackPressed detect this screen. The score
     * fragment is removed in a separate commit that is not on the back stack.
     */
    override fun onHighscoreClick() {
        val highscore = HighscoreFragment()
        this.supportFragmentManager.doCommit {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.menu_frame, highscore, "highscore")
                .addToBackStack("highscore")
        }
        this.supportFragmentManager.doCommit {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .remove(score_fragment)
        }
        analytics.setCurrentScreen(this, highscore)
    }

    /**
     * Same pattern as onHighscoreClick, under the "settings" tag.
     */
    override fun onSettingsClick() {
        val settings = SettingsFragment()
        this.supportFragmentManager.doCommit {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.menu_frame,   settings, "settings")
                .addToBackStack("settings")
        }
        this.supportFragmentManager.doCommit {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .remove(score_fragment)
        }
        analytics.setCurrentScreen(this, settings)
    }

    override fun onShareClick() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject))
        // After a game ending with 12, the message includes 12; before any scoring game, the plain
        // message is used.
        if(last_score > 0)
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message_with_score, prefs.username, last_score))
        else
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message, prefs.username))
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(sendIntent, "Share"))
    }

    /**
     * Any exception from showing the leaderboard is passed to the caller's callback instead of
     * propagating.
     */
    fun showServiceHighscore(onFailure: () -> Unit){
        try {
            game_player.showHighscore(getString(R.string.leaderboard_highscore_id))
        }catch (e: Exception){
            onFailure()
        }
    }

    override fun onBackClick() {
        onBackPressed()
    }

    override fun onGameOver(score: Int) {
        if(prefs.game_over_vibration_enabled)
            vibrator.vibrateDoeDoeDoem()

        // With a blank username, the local submit only happens when the dialog's positive button
        // is pressed. Everything below, including the game services submit, runs at once without
        // waiting, and dismissing the dialog otherwise skips the local submit.
        if(!prefs.username.isBlank()) {
            highscore.submit(score, prefs.username)
        }else{
            val builder = AlertDialog.Builder(this)
            builder.setPositiveButton(R.string.dialog_btn_positive) {
                dialogInterface, which ->
                val username = (dialogInterface as AlertDialog).findViewById<EditText>(R.id.edit_username).text
                if(!username.toString().isBlank())
                    prefs.username = username.toString()
                else
                    prefs.username = getString(R.string.game_player_default_name)
                highscore.submit(score, prefs.username)
            }
            builder.setView(R.layout.dialog_username)
            builder.show()
        }

        game_player.submitHighscore(getString(R.string.leaderboard_highscore_id), score)
        if(score > 0)
            analytics.logEndGame(score)

        // Clears every back stack entry, such as highscore or settings, so the menu frame can be
        // reset to the menu fragment.
        while(supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }

        this.supportFragmentManager.doCommit {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.menu_frame, menu_fragment)
        }

        analytics.setCurrentScreen(this, menu_fragment)

        // A Realm instance is opened and closed within this call. Only scores above 0 are stored,
        // so a score of 0 leaves no ScoreData row.
        val realm = Realm.getDefaultInstance()
        if(score > 0) {
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(it: Realm) {
                    realm.copyToRealm(ScoreData(score))
                }
            })
        }
        realm.close()

        // Kept after game over so sharing and back navigation can show the final score.
        last_score = score
        score_fragment.showHighscore(true)
    }
}
