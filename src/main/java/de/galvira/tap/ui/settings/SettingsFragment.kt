/*
 * Shows a settings screen that fills a username field and two vibration switches from the stored
 * preferences and writes them back only when save is pressed. App.component injection in onCreate
 * fills the injected fields before onCreateView reads them. A games button signs in to or out of
 * the game service. While the fragment is resumed, login-state changes update that button and,
 * when signed in, replace the username with the player's name and lock the field. Both back and
 * save hand control to the hosting activity's back handler.
 */
package de.galvira.tap.ui.settings

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import de.galvira.tap.App
import de.galvira.tap.R
import de.galvira.tap.data.Analytics
import de.galvira.tap.data.AppPreference
import de.galvira.tap.data.firebase.Highscore
import de.galvira.tap.data.services.GamePlayer
import de.galvira.tap.data.services.GameServiceApi
import de.galvira.tap.ui.OnBackClickListener
import javax.inject.Inject

class SettingsFragment : Fragment()
{
  @Inject
  lateinit var prefs : AppPreference
  @Inject
  lateinit var game_api : GameServiceApi
  @Inject
  lateinit var highscore : Highscore
  @Inject
  lateinit var game_player : GamePlayer
  @Inject
  lateinit var analytics : Analytics

  /**
   * Set only when the hosting activity implements OnBackClickListener; if the cast fails, the
   * exception is printed and the field stays uninitialized.
   */
  lateinit var back_listener : OnBackClickListener
  lateinit var edit_username : EditText
  lateinit var btn_play_games : Button
  lateinit var sw_haptic_feedback : SwitchCompat
  lateinit var sw_game_over_vibration : SwitchCompat

  override fun onCreate(savedInstanceState : Bundle?)
  {
    super.onCreate(savedInstanceState)
    App.component.inject(this)
  }

  /**
   * Both attach overloads call the same helper, so the listener is set whichever one the framework
   * calls.
   */
  override fun onAttach(context : Context?)
  {
    super.onAttach(context)
    onAttach()
  }

  override fun onAttach(activity : Activity?)
  {
    super.onAttach(activity)
    onAttach()
  }

  fun onAttach()
  {
    try
    {
      back_listener = activity as OnBackClickListener
    }
    catch (e : Exception)
    {
      e.printStackTrace()
    }
  }

  override fun onCreateView(inflater : LayoutInflater?, container : ViewGroup?,
                            savedInstanceState : Bundle?) : View
  {
    val view = inflater!!.inflate(R.layout.settings_fragment, container, false)
    val btn_back = view.findViewById<ImageButton>(R.id.btn_back)
    btn_back.setOnClickListener {
      back_listener.onBackClick()
    }

    edit_username = view.findViewById<EditText>(R.id.edit_username)
    edit_username.setText(prefs.username)

    sw_haptic_feedback = view.findViewById<SwitchCompat>(R.id.sw_haptic_feedback)
    sw_haptic_feedback.isChecked = prefs.haptic_feedback_enabled

    sw_game_over_vibration = view.findViewById<SwitchCompat>(R.id.sw_game_over_vibration)
    sw_game_over_vibration.isChecked = prefs.game_over_vibration_enabled

    val btn_save = view.findViewById<Button>(R.id.btn_save)
    // Field edits and switch changes are kept only here. The name goes to both prefs and
    // highscore, so the stored and highscore names match.
    btn_save.setOnClickListener {

      val username = edit_username.text.toString()
      prefs.username = username
      highscore.setName(username)

      prefs.haptic_feedback_enabled = sw_haptic_feedback.isChecked
      prefs.game_over_vibration_enabled = sw_game_over_vibration.isChecked

      back_listener.onBackClick()
    }

    btn_play_games = view.findViewById<Button>(R.id.btn_play_games)
    btn_play_games.setOnClickListener {
      // The login event is logged as soon as connecting starts. The button label changes later,
      // through the login-state listener.
      if (!game_api.connection.isSignedIn())
      {
        game_api.connection.connect()
        analytics.logLogin()
      }
      else
      {
        game_api.signOut()
        prefs.wasLoggedIn = false
      }
    }
    // The listener is only added in onResume, so the initial label and field state are set here.
    updateLoginState(game_api.connection.isSignedIn())
    return view
  }

  override fun onResume()
  {
    super.onResume()

    // It is added and removed under the same class key, so updates arrive only between onResume
    // and onPause.
    game_api.addOnLoginStateChangeListener(SettingsFragment::class, {
      updateLoginState(it)
    })
  }

  override fun onPause()
  {
    super.onPause()
    game_api.removeOnLoginStateChangeListener(SettingsFragment::class)
  }

  fun updateLoginState(logged_in : Boolean)
  {
    if (logged_in)
    {
      // Signing in saves the player's name, or the default string, to prefs at once, without save.
      // Signing out re-enables the field but keeps that name.
      val name = game_player.getPlayerName(getString(R.string.game_player_default_name))
      prefs.username = name

      btn_play_games.text = getString(R.string.btn_play_games_logout)
      edit_username.setText(name)
      edit_username.isEnabled = false
    }
    else
    {
      btn_play_games.text = getString(R.string.btn_play_games_login)
      edit_username.isEnabled = true
    }
  }

}
