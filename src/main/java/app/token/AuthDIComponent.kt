/*
 * Session-scoped holder that keeps the auth token and one RouterProvider created with the
 * instance. It builds an AuthRepository on demand from an ApiFactory configured with that token.
 * As an InstanceKeeper.Instance, it receives onDestroy from the keeper that holds it.
 */
package app.token

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import routing.RouterProvider
import router.AgeAssuranceRouter
import app.upload.ImageUploader
import network.ApiFactory
import repository.AuthRepository

abstract class AuthDIComponent(private val token: String) : InstanceKeeper.Instance {

    val routerHolder = RouterProvider<AgeAssuranceRouter>()

    /**
     * Each call builds a new ApiFactory and uploader; only api uses the token.
     */
    fun authRepository() : AuthRepository  {

        val apiFactory = ApiFactory(token = token)

        return ImageUploader(
            api = apiFactory.createApi(),
            apiWithoutToken = apiFactory.createApiWithoutToken()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
