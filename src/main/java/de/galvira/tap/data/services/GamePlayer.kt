/*
 * Wraps Google Play Games calls for the current player over a shared GameServiceConnection:
 * reading the display name, submitting and showing leaderboard scores, and loading player stats.
 * Name lookup and score submission check the connection first and swallow failures, while showing
 * the leaderboard and loading stats call straight through to the client.
 */
package de.galvira.tap.data.services

import android.app.Activity
import android.util.Log
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.games.Games
import com.google.android.gms.games.stats.Stats

class GamePlayer(val activity: Activity, val connection: GameServiceConnection) {
    /**
     * Request code the leaderboard activity is started with;
     * GameServiceConnection.onActivityResult acts on it only for a reconnect-required result.
     */
    val REQUEST_LEADERBOARD = 0x05

    /**
     * Returns the fallback when not connected or when the lookup throws, e.g.
     * getPlayerName("Guest") gives "Guest" while offline.
     */
    fun getPlayerName(default:String = ""): String {
        try {
            if (connection.isConnected()) {
                return Games.Players.getCurrentPlayer(connection.api).displayName
            }
        }catch (e:Exception){}
        return default
    }

    fun submitHighscore(leaderboard_id:String, value:Int){
        try {
            if (connection.isConnected()) {
                Games.Leaderboards.submitScore(connection.api, leaderboard_id, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the leaderboard screen from the connection's activity without checking the
     * connection, so any failure reaches the caller.
     */
    @Throws(SecurityException::class)
    fun showHighscore(leaderboard_id:String){
        connection.activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
                connection.api,
                leaderboard_id,0),
                REQUEST_LEADERBOARD)
    }

    fun getPlayerStats(){
        // The result arrives asynchronously in the callback, and false asks for cached stats
        // rather than a forced reload; the stats are only logged.
        Games.Stats.loadPlayerStats(connection.api, false).setResultCallback(object : ResultCallback<Stats.LoadPlayerStatsResult> {
            override fun onResult(result: Stats.LoadPlayerStatsResult) {
                val status = result.getStatus()
                if (status.isSuccess()) {
                    val stats = result.getPlayerStats()
                    if(stats != null){
                        Log.d("GameServiceApi", "Player stats loaded")
                        if (stats.getDaysSinceLastPlayed() > 7) {
                            Log.d("GameServiceApi", "It's been longer than a week")
                        }
                        if (stats.getNumberOfSessions() > 1000) {
                            Log.d("GameServiceApi", "Veteran player")
                        }
                        if (1.0f == stats.getChurnProbability()) {
                            Log.d("GameServiceApi", "Player is at high risk of churn")
                        }
                    }
                } else {
                    Log.d("GameServiceApi", "Failed to fetch Stats Data status: " + status.getStatusMessage())
                }
            }
        })
    }
}
