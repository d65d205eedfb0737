package unnamed

import com.ixlarel.social.data.ApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit [ApiService]. Its base URL is the setting `ixlarel.api.url` (a system
 * property), by default this machine's port 8080; every call carries the stored token.
 */
object ApiProvider {
    const val URL_SETTING = "ixlarel.api.url"

    private val api: ApiService by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = App.prefs?.getString("token", null)
            val request = chain.request().newBuilder()
            if (token != null) request.header("Authorization", "Bearer $token")
            chain.proceed(request.build())
        }.build()
        Retrofit.Builder()
            .baseUrl(System.getProperty(URL_SETTING, "http://localhost:8080/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    @JvmStatic
    fun get(): ApiService = api
}
