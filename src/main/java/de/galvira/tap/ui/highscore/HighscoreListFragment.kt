/*
 * Lists the stored highscores of one period, read from the fragment arguments, in a RecyclerView.
 * The Realm query filters HighscoreData by the type's name and, for time-limited types, by update
 * time. Results come back sorted by score, highest first, and a change listener refreshes the
 * adapter whenever Realm updates them. The injected Realm is closed in onDestroy.
 */
package de.galvira.tap.ui.highscore

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.galvira.tap.App
import de.galvira.tap.R
import de.galvira.tap.data.firebase.getHighscoreMinTimestamp
import de.galvira.tap.data.firebase.getHighscoreTypeName
import de.galvira.tap.data.realm.HighscoreData

import io.realm.Realm
import io.realm.Sort

import javax.inject.Inject

class HighscoreListFragment : Fragment() {

    companion object {
        val ARG_TYPE = "highscore_type"
    }

    @Inject lateinit var realm: Realm

    /**
     * Placeholder until onAttach replaces it with the type passed under ARG_TYPE.
     */
    var type: HighscoreType = HighscoreType.EVER

    init { App.component.inject(this) }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        onAttach()

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        onAttach()
    }

    fun onAttach() {
        // The arguments must hold a HighscoreType under ARG_TYPE, which
        // HighscorePagerAdapter.getItem supplies before the fragment is attached.
        type = arguments?.getSerializable(ARG_TYPE) as HighscoreType
    }


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater!!.inflate(R.layout.highscore_list_fragment, container, false)


        val list = view.findViewById(R.id.list) as RecyclerView
        list.layoutManager = HighscoreLayoutManager(activity)

        // Query & Adapter

        val query = realm.where(HighscoreData::class.java)
                .equalTo("type", getHighscoreTypeName(type))
        // Only WEEK and TODAY keep entries updated after their period's minimum timestamp; EVER
        // matches every record with its type name.
        if (type == HighscoreType.WEEK || type == HighscoreType.TODAY)
            query.greaterThan("updated", getHighscoreMinTimestamp(type))

        val results = query.findAllSorted("score", Sort.DESCENDING)

        list.adapter = HighscoreRecyclerAdapter(results, false)

        // Realm results are live, so this listener redraws the whole list on each change.
        results.addChangeListener { _, _ ->
            list.adapter.notifyDataSetChanged()
        }


        return view
    }

    override fun onDestroy() {
        realm.close()
        super.onDestroy()
    }


}
