package app.token

import ie.a_2
import ie.c_2

class SessionViewModel (
    token: String
) : AuthDIComponent(
    token,
),  c_2 {

    /**
     * Created once per instance, so a() always returns the same store.
     */
    private val viewModelStore: a_2 = a_2()

    override fun a(): a_2 = viewModelStore
}
