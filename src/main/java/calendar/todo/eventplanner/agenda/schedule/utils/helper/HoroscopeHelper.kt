/*
 * Maps a zodiac position to the string array of details stored in resources for that sign. The
 * array is read through the caller's Context, so the text matches that Context's locale.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.helper

import android.content.Context
import calendar.todo.eventplanner.agenda.schedule.R

object HoroscopeHelper {

     /**
      * Positions 0 to 11 run from Aries to Pisces in order. Any other value, such as -1 or 12,
      * falls through to else and also returns the Pisces array, so an out-of-range position is not
      * rejected.
      */
     fun getAboutZodiac(position: Int, context: Context): Array<String> {
        when (position) {
            0 -> return context.resources.getStringArray(R.array.info_aries)
            1 -> return context.resources.getStringArray(R.array.info_taurus)
            2 -> return context.resources.getStringArray(R.array.info_gemini)
            3 -> return context.resources.getStringArray(R.array.info_cancer)
            4 -> return context.resources.getStringArray(R.array.info_leo)
            5 -> return context.resources.getStringArray(R.array.info_virgo)
            6 -> return context.resources.getStringArray(R.array.info_libra)
            7 -> return context.resources.getStringArray(R.array.info_scorpio)
            8 -> return context.resources.getStringArray(R.array.info_sagittarius)
            9 -> return context.resources.getStringArray(R.array.info_capricorn)
            10 -> return context.resources.getStringArray(R.array.info_aquarius)
            11 -> return context.resources.getStringArray(R.array.info_pisces)
            else -> return context.resources.getStringArray(R.array.info_pisces)
        }
    }
}
