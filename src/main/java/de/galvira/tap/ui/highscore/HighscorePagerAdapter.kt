/*
 * Supplies the highscore ViewPager with one HighscoreListFragment per entry of TYPES, in that
 * order, plus a tab title for each. Page positions are indexes into TYPES, so position 0 is TODAY
 * and position 1 is EVER.
 */
package de.galvira.tap.ui.highscore

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import de.galvira.tap.R

class HighscorePagerAdapter(val context: Context, fm: FragmentManager): FragmentStatePagerAdapter(fm) {

    companion object {
        val TYPES = listOf(
                HighscoreType.TODAY,
                HighscoreType.EVER
        )
    }


    override fun getItem(position: Int): Fragment {
        val fragment = HighscoreListFragment()
        fragment.arguments = Bundle()
        // Passes the type through the arguments so the list fragment can read it back in onAttach.
        fragment.arguments.putSerializable(HighscoreListFragment.ARG_TYPE, TYPES[position])
        return fragment
    }
    override fun getCount(): Int = TYPES.size
    override fun getPageTitle(position: Int): CharSequence = getPageTitle(TYPES[position])

    /**
     * Types other than TODAY and EVER get the fixed title unknown.
     */
    fun getPageTitle(type: HighscoreType) : String = when(type) {
        HighscoreType.TODAY -> context.getString(R.string.highscore_tab_day)
        HighscoreType.EVER -> context.getString(R.string.highscore_tab_ever)
        else -> "unknown"
    }

}
