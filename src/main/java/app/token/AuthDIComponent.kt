package app.token

import V4.c_2
import routing.RouterProvider
import app.billing2.ITorsaVikFlowRouter
import app.upload.ImageUploader
import network.ApiFactory
import auth.AuthRepository

abstract class AuthDIComponent(private val token: String) : c_2.a_2 {

    /**
     * Created once per component instance and returned on every access.
     */
    val routerHolder = RouterProvider<ITorsaVikFlowRouter>()

    /**
     * Each call builds a new ApiFactory and uploader; only authApi uses the token.
     */
    fun createSession() : AuthRepository  {

        val apiFactory = ApiFactory(token = token)

        return ImageUploader(
            authApi = apiFactory.createApi(),
            anonymousApi = apiFactory.createApiWithoutToken()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
