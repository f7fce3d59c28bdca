package app.lifecycle

import V4.d_2
import W4.e_2

fun d_2.bindToLifecycle(lifecycle: e_2): d_2 {
    // If already DESTROYED, destroy now instead of registering an observer.
    if (lifecycle.state == e_2.b_2.DESTROYED) {
        destroy()
    } else {
        lifecycle.b(object : e_2.a_2 {
            override fun onDestroy() {
                destroy()
            }
        })
    }
    return this
}
