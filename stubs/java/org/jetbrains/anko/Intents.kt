// Stand-in for Anko's startActivity (not served).
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(intentFor<T>(this, *params))

inline fun <reified T : Activity> intentFor(context: Context, vararg params: Pair<String, Any?>): Intent {
    val intent = Intent(context, T::class.java)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val extras = Bundle()
    for ((key, value) in params) {
        // Only Int and String values pass; unlike Anko, null or any other type throws.
        when (value) {
            is Int -> extras.putInt(key, value)
            is String -> extras.putString(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value?.javaClass?.name}")
        }
    }
    return intent.putExtras(extras)
}
