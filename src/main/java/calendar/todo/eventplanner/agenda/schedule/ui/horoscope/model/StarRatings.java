/*
 * Holds four integer ratings that Gson reads from capitalised JSON keys. Every period section
 * shares this type.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.horoscope.model;

import com.google.gson.annotations.SerializedName;

public class StarRatings {
    /**
     * Gson matches these key names exactly, so a lowercase "hustle" key would leave this field
     * unfilled.
     */
    @SerializedName("Hustle")
    private int hustle;

    @SerializedName("Sex")
    private int sex;

    @SerializedName("Vibe")
    private int vibe;

    @SerializedName("Success")
    private int success;

    /**
     * A missing key leaves the value at zero, and callers cannot tell that apart from a real zero
     * rating.
     */
    public int getHustle() {
        return hustle;
    }

    public int getSex() {
        return sex;
    }

    public int getVibe() {
        return vibe;
    }

    public int getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "StarRatings{" +
                "hustle=" + hustle +
                ", sex=" + sex +
                ", vibe=" + vibe +
                ", success=" + success +
                '}';
    }
}
