/*
 * Shows the highscore screen: a pager of highscore lists, one per period, plus a back button.
 * Dependencies are injected at construction, so they are ready before onCreate logs the view and
 * starts HighscoreService. onDestroy stops that same service intent and closes the injected Realm.
 * The page the user picks is saved in preferences and restored the next time the view is built.
 */
package de.galvira.tap.ui.highscore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import de.galvira.tap.App
import de.galvira.tap.R
import de.galvira.tap.data.Analytics
import de.galvira.tap.data.AppPreference
import de.galvira.tap.data.firebase.Highscore
import de.galvira.tap.data.services.GamePlayer
import de.galvira.tap.data.services.GameServiceApi
import de.galvira.tap.service.HighscoreService
import de.galvira.tap.ui.OnBackClickListener

import io.realm.Realm

import javax.inject.Inject

class HighscoreFragment : Fragment() {
    @Inject lateinit var prefs: AppPreference
    @Inject lateinit var realm: Realm
    @Inject lateinit var highscore: Highscore
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var game_api: GameServiceApi
    @Inject lateinit var game_player: GamePlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.logHighscoreView()
        service_intent = Intent(activity, HighscoreService::class.java)
        activity.startService(service_intent)
    }

    /**
     * Runs at construction, before any lifecycle callback, which is why onCreate can already use
     * analytics.
     */
    init { App.component.inject(this) }

    lateinit var back_listener: OnBackClickListener

    /**
     * Both overloads route into the shared onAttach(), so the listener is set whichever one the
     * platform calls.
     */
    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        onAttach()

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        onAttach()
    }

    /**
     * Set in onCreate and reused in onDestroy, so the stop request names the same service that was
     * started.
     */
    lateinit var service_intent: Intent

    /**
     * The host activity must implement OnBackClickListener; if the cast fails, the error is only
     * printed and back_listener stays unset.
     */
    fun onAttach() {
        try {
            back_listener = activity as OnBackClickListener
        } catch (e: Exception) { e.printStackTrace() }
    }


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.highscore_fragment, container, false)

        val pager = view.findViewById(R.id.pager) as ViewPager
        pager.adapter = HighscorePagerAdapter(activity, fragmentManager)
        pager.addOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            override fun onPageSelected(position: Int) {
                // Stores the type rather than the index, so position 0 saves TODAY and position 1
                // saves EVER.
                prefs.highscore_type_selected = HighscorePagerAdapter.TYPES[position]
            }
        })


        // Maps the saved type back to its page; indexOf returns -1 when the saved type is not one
        // of TYPES.
        pager.currentItem = HighscorePagerAdapter.TYPES.indexOf(prefs.highscore_type_selected)

        (view.findViewById(R.id.btn_back) as ImageButton).setOnClickListener {
            back_listener.onBackClick()
        }
        return view
    }

    override fun onDestroy() {
        activity.stopService(service_intent)
        realm.close()
        super.onDestroy()

    }
}
