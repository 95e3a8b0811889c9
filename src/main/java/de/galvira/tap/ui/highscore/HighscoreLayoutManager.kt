package de.galvira.tap.ui.highscore

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

/**
 * The highscore list's layout manager: a vertical list.
 */
class HighscoreLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
