package calendar.todo.eventplanner.agenda.schedule.utils.retrofit

import android.os.Handler
import android.os.Looper
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

object RetrofitBuilder {

    /**
     * Base URL of the horoscope service. Null reads the `horoscope_base_url` string resource;
     * the host sets it to the address of the server it started.
     */
    var baseUrl: String? = null

    /**
     * The four horoscope requests. Each body is an object keyed "1" to "12", Aries to Pisces.
     */
    interface HoroscopeApi {
        @GET("horoscope/general")
        fun getGeneralHoroscopes(): Call<JsonObject>

        @GET("horoscope/wellness")
        fun getWellnessHoroscopes(): Call<JsonObject>

        @GET("horoscope/love")
        fun getLoveHoroscopes(): Call<JsonObject>

        @GET("horoscope/career")
        fun getCareerHoroscopes(): Call<JsonObject>
    }

    /**
     * Builds the service on every call. Callbacks are delivered on the main thread, as Retrofit
     * does on a device.
     */
    @JvmStatic
    fun horoscopeBuilder(): HoroscopeApi {
        // A new handler is made on each call.
        val mainHandler = Handler(Looper.getMainLooper())
        return Retrofit.Builder()
            .baseUrl(baseUrl ?: MainApplication.appContext.getString(R.string.horoscope_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { mainHandler.post(it) }
            .build()
            .create(HoroscopeApi::class.java)
    }
}
