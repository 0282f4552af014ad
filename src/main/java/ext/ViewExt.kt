package ext

import android.view.View
import utils.ClickUtils

/** A click listener that ignores repeated taps in quick succession. */
fun View.singleClick(action: (View) -> Unit) {
    setOnClickListener {
        // ClickUtils keeps one timestamp for the whole app, so a recent tap on another view also
        // blocks this one.
        if (!ClickUtils.isFastClick()) {
            action(it)
        }
    }
}
