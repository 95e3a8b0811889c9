/*
 * Shows up to six rows of a live Realm highscore list and marks the current user's entry. Position
 * 0 gets its own view type, so the first row uses a separate layout. Every bind finds the user's
 * last index in the list. If that index lies past the visible rows, the sixth row shows the user's
 * own rank, score and name instead. The injected user is set in init, before any bind can read it.
 */
package de.galvira.tap.ui.highscore

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import de.galvira.tap.App
import de.galvira.tap.R
import de.galvira.tap.data.User
import de.galvira.tap.data.realm.HighscoreData

import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

import javax.inject.Inject

class HighscoreRecyclerAdapter(
        val items: OrderedRealmCollection<HighscoreData>,
        autoUpdate: Boolean
) : RealmRecyclerViewAdapter<HighscoreData, RecyclerView.ViewHolder>(items, autoUpdate) {
    @Inject lateinit var user: User
    /**
     * Row cap: getItemCount clamps to it, and onBindViewHolder uses HIGHSCORE_ITEMS - 1 as the
     * slot that can be taken over by the user's own entry.
     */
    val HIGHSCORE_ITEMS = 6

    init {
        // Fills user before any binding; getMyPosition reads user.id.
        App.component.inject(this)
    }

    // Returns the last index holding the current user's entry, or -1 if there is none
    fun getMyPosition(): Int {
        var pos = -1
        for (i in items.size - 1 downTo 0) {
            if (getItem(i)?.userid == user.id) {
                pos = i
                break
            }
        }
        return pos
    }

    class ScoreViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val counter: TextView = view.findViewById<TextView>(R.id.txt_counter)
        val score: TextView = view.findViewById<TextView>(R.id.txt_score)
        val name: TextView = view.findViewById<TextView>(R.id.txt_username)
    }

    /**
     * Only position 0 gets view type 0, which onCreateViewHolder maps to the first-row layout.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 0
        else -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> ScoreViewHolder(
                LayoutInflater.from(parent?.context)
                        .inflate(R.layout.highscore_row_first, parent, false)
        )

        else -> ScoreViewHolder(
                LayoutInflater.from(parent?.context)
                        .inflate(R.layout.highscore_row, parent, false)
        )
    }

    override fun getItemCount(): Int = when {
        items.size > HIGHSCORE_ITEMS -> HIGHSCORE_ITEMS
        else -> items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Recomputed on every bind and scans the whole collection, not only the visible rows.
        val me = getMyPosition()
        var rank_position = position + 1;
        var its_me = position == me;

        var item = getItem(position);

        // If the user's own entry lies beyond the visible rows, the last row shows it instead
        if (me >= 0 && position == HIGHSCORE_ITEMS - 1 && me >= HIGHSCORE_ITEMS) {
            its_me = true;
            // Example: the user at index 9 is drawn in the sixth row (position 5) with rank 10.
            rank_position = me + 1;
            item = getItem(me);
        }

        // For the user's row, the highscore_me_symbol string follows the score; it falls back to
        // empty when no context is reachable.
        val me_string = when (its_me) {
            true -> holder?.itemView?.context?.getString(R.string.highscore_me_symbol) ?: ""
            else -> ""
        }

        // The cast holds because onCreateViewHolder returns a ScoreViewHolder for every view type.
        with(holder as ScoreViewHolder) {
            counter.text = rank_position.toString()
            score.text = "${item?.score} $me_string"
            name.text = item?.name
        }
    }
}
