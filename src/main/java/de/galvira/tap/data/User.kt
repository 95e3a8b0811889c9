/*
 * Exposes the signed-in Firebase user's uid, or an empty string when no one is signed in, and
 * isReady is computed once at construction.
 */
package de.galvira.tap.data

import com.google.firebase.auth.FirebaseAuth

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class User @Inject constructor(var auth: FirebaseAuth){

    val isReady: Boolean = id.isNotBlank()

    val id: String
        get() = auth.currentUser?.uid ?: ""
}
