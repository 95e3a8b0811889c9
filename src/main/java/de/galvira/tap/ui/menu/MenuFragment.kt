/*
 * Main menu screen that hands its clicks to the host activity. On attach it casts the activity to
 * the four listener interfaces and keeps the results. A tap anywhere on the view starts a game,
 * but only after a one-second delay that matches the fade-in of the tap-to-play label. Three
 * buttons forward share, highscore and settings clicks. Dependency injection runs in onCreate.
 */
package de.galvira.tap.ui.menu

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import de.galvira.tap.App
import de.galvira.tap.R
import de.galvira.tap.data.services.GameServiceApi
import de.galvira.tap.util.animateAlpha

import javax.inject.Inject

class MenuFragment : Fragment() {
    @Inject lateinit var game_api: GameServiceApi;

    var share_listener: OnShareClickListener? = null;
    var play_game_listener: OnPlayGameListener? = null;
    var highscore_listener: OnHighscoreClickListener? = null;
    var settings_listener: OnSettingsListener? = null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.component.inject(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Both attach overloads delegate here, so the listeners are set whichever one the
        // framework calls.
        onAttach();
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        onAttach();
    }

    fun onAttach() {
        // The casts run in order. If the activity lacks one interface, the exception is printed
        // and that listener and all later ones stay null, so their clicks do nothing through the
        // safe calls.
        try {
            share_listener = activity as OnShareClickListener
            play_game_listener = activity as OnPlayGameListener
            highscore_listener = activity as OnHighscoreClickListener
            settings_listener = activity as OnSettingsListener
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.menu_fragment, container, false);

        // The same 1000 ms sets the label's fade start delay and the tap guard below.
        val DELAY = 1000L;
        val create_time = System.currentTimeMillis();

        val txt_tap_to_play = view.findViewById<TextView>(R.id.txt_tap_to_play);
        // The label starts invisible so nothing shows before the delayed fade from 0 to 1.
        txt_tap_to_play.alpha = 0f
        animateAlpha(txt_tap_to_play, floatArrayOf(0f, 1f)) {
            it.startDelay = DELAY;
        }

        // Taps are ignored until the intro delay has passed
        view.setOnClickListener {
            // Example: a tap 800 ms after the view was created is dropped, while one at 1200 ms
            // calls onPlayGameClick.
            if (System.currentTimeMillis() - create_time > DELAY)
                play_game_listener?.onPlayGameClick()
        }

        view.findViewById<View>(R.id.btn_share).setOnClickListener { share_listener?.onShareClick(); }
        view.findViewById<View>(R.id.btn_highscore).setOnClickListener { highscore_listener?.onHighscoreClick(); }
        view.findViewById<View>(R.id.btn_settings).setOnClickListener { settings_listener?.onSettingsClick(); }

        return view;
    }
}
