/*
 * Manages the Google API client connection to Play Games and tracks whether the player counts as
 * signed in. Client callbacks and onActivityResult update signedIn and report changes through
 * onConnectionChange. A failed connection first tries the result's own resolution, then, on the
 * first attempt or after a sign-in click, the BaseGameUtils sign-in flow. The
 * mResolvingConnectionFailure flag keeps one resolution running at a time until onActivityResult,
 * which the owning activity must forward, clears it.
 */
package de.galvira.tap.data.services

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.games.Games
import com.google.android.gms.games.GamesActivityResultCodes
import com.google.example.games.basegameutils.BaseGameUtils
import de.galvira.tap.R

class GameServiceConnection(val activity: Activity) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private val RC_SIGN_IN = 9001
    private val RC_RESOLVE_ERR = 9002
    var onConnectionChange: OnConnectionChangeInterface? = null
    /**
     * Set by onConnected or a successful resolution; isSignedIn also needs a live connection.
     */
    private var signedIn = false

    private var mResolvingConnectionFailure = false
    /**
     * Lets the sign-in flow start on its own once; after the first failure it stays false, so only
     * mSignInClicked can start the flow again.
     */
    private var mAutoStartSignInflow  = true
    private var mSignInClicked = false

    val api: GoogleApiClient = GoogleApiClient.Builder(activity)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(Games.API)
            .addScope(Games.SCOPE_GAMES).build()

    fun isConnected(): Boolean {
        return api.isConnected
    }

    fun isSignedIn(): Boolean {
        return isConnected() && signedIn
    }

    public fun connect() {
        api.connect()
    }

    public fun disconnect() {
        api.disconnect()
    }

    /**
     * Disconnects right after requesting sign-out; the callback later clears signedIn, disconnects
     * again and tells listeners, so they hear of it only when sign-out completes.
     */
    fun signOut() {
        try {
            if (api.isConnected) {
                Games.signOut(api).setResultCallback {
                    signedIn = false
                    api.disconnect()
                    onConnectionChange?.let { it.onLoginChange(false) }
                }
                api.disconnect()
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * Sign-in succeeded, notify the listener
     */
    override fun onConnected(connectionHint: Bundle?) {
        signedIn = true
        onConnectionChange?.let { it.onLoginChange(true) }
    }

    override fun onConnectionSuspended(cause: Int) {
        signedIn = false
        onConnectionChange?.let { it.onLoginChange(false) }
        // Reconnects at once, so listeners see false now and true again when onConnected fires.
        api.connect()
    }

    /**
     * Listeners hear of the logout before any resolution starts. A resolvable result launches
     * resolution with RC_RESOLVE_ERR, unless one is running; the sign-in flow below then waits for
     * its result.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        signedIn = false
        onConnectionChange?.let { it.onLoginChange(false) }
        if (connectionResult.hasResolution() && !mResolvingConnectionFailure) {
            try {
                connectionResult.startResolutionForResult(activity, RC_RESOLVE_ERR)
                mResolvingConnectionFailure = true
            } catch (e: IntentSender.SendIntentException) {
                api.connect()
            }
        }
        if (!mResolvingConnectionFailure)
        {
            // Reached only when no resolution started above, e.g. for a result without a
            // resolution or after a failed send; both flags are cleared, so the flow runs at most
            // once per trigger.
            if (mSignInClicked || mAutoStartSignInflow)
            {
                mAutoStartSignInflow = false
                mSignInClicked = false
                mResolvingConnectionFailure = true

                if (!BaseGameUtils.resolveConnectionFailure(activity, api,
                        connectionResult, RC_SIGN_IN,
                        activity.getString(R.string.signin_other_error)))
                {
                    // The flow could not start, so the flag is released for the next failure.
                    mResolvingConnectionFailure = false
                    signedIn = false;
                }
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == RC_SIGN_IN || requestCode == RC_RESOLVE_ERR) {
            mSignInClicked = false
            mResolvingConnectionFailure = false

            // signedIn is set before the reconnect completes; onConnected then notifies listeners.
            if (resultCode == Activity.RESULT_OK) {
                api.connect()
                signedIn = true
            } else {
                signedIn = false
                api.disconnect()
                onConnectionChange?.let { it.onLoginChange(false) }
            }
        }

        // Checked for every request code, including the leaderboard's, and disconnects without
        // notifying listeners.
        if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
            signedIn = false
            if (api.isConnected) {
                api.disconnect()
            }
        }
    }

    interface OnConnectionChangeInterface {
        fun onLoginChange(logged_in: Boolean)
    }
}
