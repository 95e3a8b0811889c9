/*
 * Lifecycle facade over a GameServiceConnection: the activity forwards onStart, onStop and
 * onActivityResult here, and login changes from the connection are fanned out to every registered
 * listener. Listeners are kept by string id, so registering again under the same id replaces the
 * earlier one.
 */
package de.galvira.tap.data.services

import android.app.Activity
import android.content.Intent
import android.util.Log
import kotlin.reflect.KClass

class GameServiceApi(val activity: Activity) {
    private val login_state_change_listeners: HashMap<String, (Boolean) -> Unit> = HashMap()

    val connection: GameServiceConnection = GameServiceConnection(activity)

    init {
        // Replaces any callback already set on the connection, so login changes reach listeners
        // only through this map.
        connection.onConnectionChange = object : GameServiceConnection.OnConnectionChangeInterface {
            override fun onLoginChange(logged_in: Boolean) {
                for (listener in login_state_change_listeners.values) {
                    listener(logged_in)
                }
            }
        }
    }

    fun isConnected(): Boolean = connection.isConnected()

    fun signOut() = connection.signOut()

    fun onStart() = connection.connect()

    fun onStop() {
        if (this.connection.isConnected()) {
            this.connection.disconnect()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        connection.onActivityResult(requestCode, resultCode, intent)
    }

    fun addOnLoginStateChangeListener(id: String, listener: (Boolean) -> Unit) {
        this.login_state_change_listeners.put(id, listener)
        Log.d("GameServiceApi", "listeners: ${this.login_state_change_listeners.size}")
    }

    /**
     * The class's toString() is the key, so one class maps to one slot, and the listener must be
     * removed with the same class or the same string.
     */
    fun addOnLoginStateChangeListener(id: KClass<out Any>, listener: (Boolean) -> Unit) {
        this.addOnLoginStateChangeListener(id.toString(), listener)
    }

    fun removeOnLoginStateChangeListener(id: String) {
        this.login_state_change_listeners.remove(id)
    }

    fun removeOnLoginStateChangeListener(id: KClass<out Any>) {
        this.removeOnLoginStateChangeListener(id.toString())
    }

}
