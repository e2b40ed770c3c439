/*
 * Holds one parsed horoscope response. Gson fills one section object per period from the matching
 * top-level JSON key. The class has only getters and no setters, so its values come solely from
 * deserialization.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.horoscope.model;

import com.google.gson.annotations.SerializedName;

public class HoroscopeRoot {
    @SerializedName("yesterday")
    private Yesterday yesterday;

    @SerializedName("today")
    private Today today;

    @SerializedName("tomorrow")
    private Tomorrow tomorrow;

    @SerializedName("monthly")
    private Monthly monthly;

    @SerializedName("weekly")
    private Weekly weekly;

    /**
     * Returns null when the response has no "yesterday" key, because Gson leaves absent fields
     * unset. The other four getters behave the same way.
     */
    public Yesterday getYesterday() {
        return yesterday;
    }

    public Today getToday() {
        return today;
    }

    public Tomorrow getTomorrow() {
        return tomorrow;
    }

    public Monthly getMonthly() {
        return monthly;
    }

    public Weekly getWeekly() {
        return weekly;
    }

    /**
     * Nested sections print through their own toString methods, and a missing section prints as
     * null.
     */
    @Override
    public String toString() {
        return "HoroscopeRoot{" +
                "yesterday=" + yesterday +
                ", today=" + today +
                ", tomorrow=" + tomorrow +
                ", monthly=" + monthly +
                ", weekly=" + weekly +
                '}';
    }
}
