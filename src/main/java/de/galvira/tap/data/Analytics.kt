/*
 * Sends gameplay and navigation events to Firebase Analytics and Fabric Answers through the two
 * instances passed in. Some calls go to one backend and some to both, and no state is kept between
 * calls.
 */
package de.galvira.tap.data

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.crashlytics.android.answers.LevelEndEvent
import com.crashlytics.android.answers.LevelStartEvent
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics(val firebase_analytics: FirebaseAnalytics, val fabric_answer: Answers){


    fun setCurrentScreen(activity: Activity, fragment: Fragment){
        // The fragment's simple class name serves as both the screen name and the screen class
        // override.
        val name = fragment.javaClass.simpleName
        firebase_analytics.setCurrentScreen(activity, name, name)
    }


    fun logLogin(){
        firebase_analytics.logEvent("login", Bundle())
    }

    /**
     * Logged to both backends: a content view in Answers and a select_content event in Firebase
     * with matching id and name.
     */
    fun logHighscoreView(){
        fabric_answer.logContentView(ContentViewEvent()
                .putContentName("Highscore")
                .putContentType("Info screen")
                .putContentId("highscore"))

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "highscore")
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Highscore")
        firebase_analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    fun logStartGame(){
        fabric_answer.logLevelStart(LevelStartEvent())
    }

    fun logEndGame(score: Int){
        // A score of 0 is reported as a failed level, and the score also names the level, so a
        // score of 12 is logged as level "LVL 12".
        fabric_answer.logLevelEnd(LevelEndEvent()
                .putLevelName("LVL $score")
                .putScore(score)
                .putSuccess(score > 0))

        val bundle = Bundle()
        bundle.putLong("score", score.toLong())
        bundle.putLong(FirebaseAnalytics.Param.LEVEL, score.toLong())
        firebase_analytics.logEvent("post_score", bundle)
    }
}
