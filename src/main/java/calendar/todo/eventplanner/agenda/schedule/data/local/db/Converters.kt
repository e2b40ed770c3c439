/*
 * Maps types that Room cannot store directly to text columns. Subtask lists become JSON through
 * Gson, and dates become ISO strings, with each to/from pair inverting the other.
 */
package calendar.todo.eventplanner.agenda.schedule.data.local.db

import androidx.room.TypeConverter
import calendar.todo.eventplanner.agenda.schedule.data.model.SubTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.time.LocalDate

class Converters {
    /**
     * One Gson instance is shared by both list methods.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromSubTaskList(subTasks: List<SubTask>): String {
        return gson.toJson(subTasks)
    }

    @TypeConverter
    fun toSubTaskList(json: String): List<SubTask> {
        // The TypeToken keeps the generic element type, so Gson builds SubTask objects rather than
        // generic maps.
        val type: Type = object : TypeToken<List<SubTask>>() {}.type
        return gson.fromJson(json, type)
    }


    @TypeConverter
    fun fromLocalDate(date: LocalDate?): String? {
        return date?.toString()
    }

    @TypeConverter
    fun toLocalDate(dateString: String?): LocalDate? {
        // A null column gives a null date, and LocalDate.parse throws on text that is not in ISO
        // yyyy-MM-dd form.
        return dateString?.let { LocalDate.parse(it) }
    }
}
