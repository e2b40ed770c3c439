/*
 * Carries the "monthly" section of a horoscope response: a date string, star ratings and the
 * horoscope text, each mapped by Gson from its JSON key.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.horoscope.model;

import com.google.gson.annotations.SerializedName;

public class Monthly {
    @SerializedName("date")
    private String date;

    /**
     * Parsed into a nested StarRatings object. It stays null if the key is missing or holds JSON
     * null.
     */
    @SerializedName("star_ratings")
    private StarRatings starRatings;

    @SerializedName("horoscope")
    private String horoscope;

    public String getDate() {
        return date;
    }

    public StarRatings getStarRatings() {
        return starRatings;
    }

    public String getHoroscope() {
        return horoscope;
    }

    /**
     * Strings are wrapped in single quotes, so a null one prints as 'null' inside them.
     */
    @Override
    public String toString() {
        return "Monthly{" +
                "date='" + date + '\'' +
                ", starRatings=" + starRatings +
                ", horoscope='" + horoscope + '\'' +
                '}';
    }
}
