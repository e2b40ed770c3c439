/*
 * Starts four independent Retrofit requests for general, wellness, love and career horoscopes.
 * Each reply is parsed into HoroscopeRoot objects, which are appended to a matching static list in
 * BaseActivity.Companion. The background step only enqueues the calls, so the lists fill later, in
 * whatever order the responses come back. Nothing here clears the lists between runs, so a second
 * run appends to what the first left.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.helper;

import android.os.AsyncTask;

import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity;
import calendar.todo.eventplanner.agenda.schedule.ui.horoscope.model.HoroscopeRoot;
import calendar.todo.eventplanner.agenda.schedule.utils.retrofit.RetrofitBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Loads the general, wellness, love and career horoscopes of all twelve signs into BaseActivity's lists.
public class WeatherDataFetcherAsync extends AsyncTask<Void, Void, String> {



    @Override
    protected String doInBackground(Void... voids) {

        // Each call is enqueued, not executed, so these four return at once and doInBackground
        // finishes before any response is handled.
        fetchGeneralHoroscopeData();
        fetchWellnessHoroscopeData();
        fetchLoveHoroscopeData();
        fetchCareerHoroscopeData();

        return null;
    }

    private void fetchGeneralHoroscopeData() {
        Call<JsonObject> data = RetrofitBuilder.horoscopeBuilder().getGeneralHoroscopes();

        data.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // A null body, which Retrofit gives for an unsuccessful HTTP status, leaves the
                // general list unchanged.
                if (body == null) {
                    return;
                }

                // Signs are keyed "1" to "12"
                for (int i = 1; i <= 12; i++) {
                    JsonObject horoscopeObject = body.getAsJsonObject(String.valueOf(i));

                    // A missing key is skipped rather than added as null, so the list can hold
                    // fewer than twelve entries and positions shift: if "3" is absent, sign 4
                    // lands at index 2.
                    if(horoscopeObject != null) {
                        // A new Gson instance is created for every sign, and the sign's JSON
                        // fields are mapped onto HoroscopeRoot.
                        HoroscopeRoot horoscopeData = new Gson().fromJson(horoscopeObject, HoroscopeRoot.class);
                        BaseActivity.Companion.getHoroscopeGeneralDataList().add(horoscopeData);
                    }
                }

            }

            // A network or parsing failure is ignored, so the general list stays as it was.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }

    /**
     * Same flow as the general fetch, but against the wellness endpoint and list.
     */
    private void fetchWellnessHoroscopeData() {
        Call<JsonObject> data = RetrofitBuilder.horoscopeBuilder().getWellnessHoroscopes();

        data.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (body == null) {
                    return;
                }

                for (int i = 1; i <= 12; i++) {

                    JsonObject horoscopeObject = body.getAsJsonObject(String.valueOf(i));

                    if(horoscopeObject != null) {
                        HoroscopeRoot horoscopeData = new Gson().fromJson(horoscopeObject, HoroscopeRoot.class);
                        // Entries go in ascending key order within this one response, but
                        // interleaving with the other three lists depends on response timing.
                        BaseActivity.Companion.getHoroscopeWellnessDataList().add(horoscopeData);
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }

    /**
     * Same flow as the general fetch, using the love endpoint and list.
     */
    private void fetchLoveHoroscopeData() {
        Call<JsonObject> data = RetrofitBuilder.horoscopeBuilder().getLoveHoroscopes();

        data.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (body == null) {
                    return;
                }
                for (int i = 1; i <= 12; i++) {

                    JsonObject horoscopeObject = body.getAsJsonObject(String.valueOf(i));
                    if(horoscopeObject != null) {
                        HoroscopeRoot horoscopeData = new Gson().fromJson(horoscopeObject, HoroscopeRoot.class);
                        BaseActivity.Companion.getHoroscopeLoveDataList().add(horoscopeData);
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }

    /**
     * Same flow as the general fetch, using the career endpoint and list.
     */
    private void fetchCareerHoroscopeData() {
        Call<JsonObject> data = RetrofitBuilder.horoscopeBuilder().getCareerHoroscopes();

        data.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (body == null) {
                    return;
                }

                for (int i = 1; i <= 12; i++) {
                    JsonObject horoscopeObject = body.getAsJsonObject(String.valueOf(i));
                    if(horoscopeObject != null) {
                        HoroscopeRoot horoscopeData = new Gson().fromJson(horoscopeObject, HoroscopeRoot.class);
                        BaseActivity.Companion.getHoroscopeCareerDataList().add(horoscopeData);
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });

    }

    /**
     * Runs once doInBackground returns, which can be before the enqueued responses arrive, so the
     * lists may still be empty or partly filled here.
     */
    @Override
    protected void onPostExecute(String result) {
    }
}
