/*
 * Uses a GameSurface as the fragment's whole view, starting it in preview mode and resuming or
 * pausing it with the fragment lifecycle. Score and game-over callbacks from the surface are
 * posted to the UI thread and passed on to the host activity, which must implement both
 * OnScoreListener and OnGameOverListener or the casts fail.
 */
package de.galvira.tap.ui.game

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.galvira.tap.ui.game.interfaces.OnGameOverListener
import de.galvira.tap.ui.score.OnScoreListener

/**
 * This is just a Fragment wrapping around the GameSurface.
 */
class GameFragment : Fragment(), OnGameOverListener, OnScoreListener {
    lateinit var game: GameSurface

    override fun onCreateView(
            inflater: LayoutInflater?,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {


        game = GameSurface(activity)

        game.let {
            it.setGameOverListener(this)
            it.setOnScoreListener(this)
            it.isPreview = true
        }

        return game
    }

    override fun onResume() {
        super.onResume()
        game.resume()
    }

    override fun onStop() {
        super.onStop()
        // The surface is paused in onStop, so it keeps running while the fragment is only paused.
        game.pause()
    }

    fun restart() {
        // Leaves preview mode before restarting, so a real game follows.
        game.isPreview = false
        game.restart()
    }

    override fun onScoreUpdate(value: Int) {
        // Posted to the UI thread so the activity can update its views from it.
        activity.runOnUiThread {
            (activity as OnScoreListener).onScoreUpdate(value)
        }

    }

    override fun onGameOver(score: Int) {
        activity.runOnUiThread {
            (activity as OnGameOverListener).onGameOver(score)
        }
    }

}
