/*
 * Shows a score and, when asked, the best score stored in the default Realm, animating each
 * change. instance() puts the starting score into the arguments; onCreateView inflates the layout,
 * keeps the three views, hides the highscore wrapper and, if a score argument exists, calls
 * updateScore and then showHighscore(true). The converter is injected in onCreate. updateScore and
 * showHighscore use the kept views with !!, so they must run only after onCreateView has set them.
 */
package de.galvira.tap.ui.score

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import de.galvira.tap.App
import de.galvira.tap.R
import de.galvira.tap.data.realm.ScoreData
import de.galvira.tap.util.AnimationEndListener
import de.galvira.tap.util.DEFAULT_ANIMATION_TIME
import de.galvira.tap.util.DimensionConverter
import de.galvira.tap.util.animateScale
import de.galvira.tap.util.animateYOvershoot
import io.realm.Realm
import io.realm.Sort
import javax.inject.Inject

class ScoreFragment : Fragment() {
    companion object {
        // arguments
        val ARG_SCORE = "score"

        fun instance(score: Int): ScoreFragment {
            val f = ScoreFragment()
            f.arguments = Bundle()
            f.arguments.putInt(ARG_SCORE, score)
            return f
        }
    }

    @Inject
    lateinit var converter: DimensionConverter

    private var ll_highscore: View? = null
    private var txt_score: TextView? = null
    private var txt_highscore: TextView? = null

    private val fadein = AlphaAnimation(0f, 1f)
    private val fadeout = AlphaAnimation(1f, 0f)

    /**
     * Visibility is set only when an alpha animation ends, so the wrapper's visibility tells
     * whether the last fade that finished was a fade-in or a fade-out.
     */
    init {
        fadein.setAnimationListener(AnimationEndListener({
            ll_highscore?.visibility = View.VISIBLE
        }))
        fadeout.setAnimationListener(AnimationEndListener({
            ll_highscore?.visibility = View.INVISIBLE
        }))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.component.inject(this)
    }

    /**
     * Toggle highscore display. If [show] is true, highscore will be displayed
     * with the current highscore in [txt_highscore].
     */
    fun showHighscore(show: Boolean) {
        if (show) {
            val realm = Realm.getDefaultInstance()
            // Sorting by value in descending order puts the highest stored score at index 0. If
            // the store is empty, nothing is shown or animated.
            val scores = realm.where(ScoreData::class.java).findAllSorted("value", Sort.DESCENDING)
            if (scores.size > 0 && scores[0] != null) {
                txt_highscore?.text = scores[0]!!.value.toString()
                fadein.duration = DEFAULT_ANIMATION_TIME
                fadein.fillAfter = true
                ll_highscore?.startAnimation(fadein)
                animateYOvershoot(ll_highscore!!, floatArrayOf(converter.toPixel(-7.5f)), { })
                animateScale(txt_score!!, floatArrayOf(1.1f), { })

            }
            // The text is copied before the Realm instance is closed.
            realm.close()
        } else {
            // The fade-out runs only once a fade-in has ended, so a repeated hide call does not
            // play the animation again.
            if (ll_highscore?.visibility == View.VISIBLE) {
                fadeout.duration = DEFAULT_ANIMATION_TIME
                ll_highscore?.startAnimation(fadeout)
                animateYOvershoot(ll_highscore!!, floatArrayOf(converter.toPixel(10f)), { })
                animateScale(txt_score!!, floatArrayOf(1f), { })
            }
        }
    }

    /**
     * Updates the view with the new [value]
     */
    fun updateScore(value: Int) {
        // Compares the text form of the score. Calling updateScore(5) while "5" is shown skips
        // both the text update and the bounce.
        if (value.toString() != txt_score?.text) {
            txt_score?.text = value.toString()
            animateYOvershoot(txt_score!!, floatArrayOf(converter.toPixel(-15f), converter.toPixel(-7.5f)), { })
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.score_fragment, container, false)

        txt_score = view.findViewById<TextView>(R.id.txt_score)
        ll_highscore = view.findViewById<View>(R.id.wrapper_highscore)
        txt_highscore = view.findViewById<TextView>(R.id.txt_highscore)

        ll_highscore?.visibility = View.INVISIBLE


        // Without a score argument, the score text stays empty and the highscore wrapper stays
        // hidden.
        if (arguments != null && arguments.containsKey(ARG_SCORE)) {
            updateScore(arguments.getInt(ARG_SCORE))
            showHighscore(true)
        } else {
            // no score argument, set text empty
            txt_score?.text = ""
        }

        return view
    }
}
