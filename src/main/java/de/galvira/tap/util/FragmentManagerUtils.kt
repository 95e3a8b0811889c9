/*
 * Lets a caller configure a fragment transaction in a lambda, then commits it even after state has
 * been saved.
 */
package de.galvira.tap.util

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction

//wrapper for executing a fragment transaction
fun FragmentManager.doCommit(f: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction()
    f(transaction)
    transaction.commitAllowingStateLoss()
}
