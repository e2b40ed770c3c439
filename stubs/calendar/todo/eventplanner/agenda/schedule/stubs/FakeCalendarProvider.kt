// Stand-in for the device's calendar provider (CalendarContract, authority com.android.calendar),
// which Robolectric does not have: calendars and events held in memory, answering the queries of
// utils/helper/CalendarHelper.kt and utils/helper/ContentResolverHelper.kt.
package calendar.todo.eventplanner.agenda.schedule.stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract

/**
 * Serves content://com.android.calendar/calendars and /events (and /events/ID). Queries honour the
 * projection, a selection of `COLUMN = ?` terms joined by AND with their arguments, and a sort order
 * of `COLUMN [ASC|DESC]` items. An event inserted without LAST_DATE gets its DTEND there, as the
 * device provider does for an event that does not repeat.
 */
class FakeCalendarProvider : ContentProvider() {

    private val columns = mapOf(
        "calendars" to listOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME
        ),
        "events" to listOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.CALENDAR_ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.LAST_DATE,
            CalendarContract.Events.ALL_DAY
        )
    )
    private val rows = mapOf(
        "calendars" to mutableListOf<MutableMap<String, Any?>>(),
        "events" to mutableListOf<MutableMap<String, Any?>>()
    )
    private val nextIds = mutableMapOf("calendars" to 1L, "events" to 1L)

    override fun onCreate(): Boolean = true

    /** Adds a calendar and returns its id. */
    fun addCalendar(displayName: String): Long {
        val values = ContentValues()
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName)
        return ContentUris.parseId(insert(CalendarContract.Calendars.CONTENT_URI, values)!!)
    }

    /** Adds an event to a calendar and returns its id. */
    fun addEvent(calendarId: Long, title: String, description: String?, start: Long, end: Long, allDay: Boolean = false): Long {
        val values = ContentValues()
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        values.put(CalendarContract.Events.TITLE, title)
        values.put(CalendarContract.Events.DESCRIPTION, description)
        values.put(CalendarContract.Events.DTSTART, start)
        values.put(CalendarContract.Events.DTEND, end)
        values.put(CalendarContract.Events.ALL_DAY, if (allDay) 1 else 0)
        return ContentUris.parseId(insert(CalendarContract.Events.CONTENT_URI, values)!!)
    }

    /** Removes every calendar and event. */
    @Synchronized
    fun clear() {
        rows.values.forEach { it.clear() }
    }

    @Synchronized
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val table = table(uri)
        val names = projection?.toList() ?: columns.getValue(table)
        names.forEach { require(it in columns.getValue(table)) { "Invalid column $it" } }
        var found = matching(uri, selection, selectionArgs)
        sortOrder?.takeIf { it.isNotBlank() }?.let { found = sorted(table, found, it) }
        val cursor = MatrixCursor(names.toTypedArray())
        found.forEach { row -> cursor.addRow(names.map { row[it] }) }
        return cursor
    }

    /**
     * Insert accepts an event with no EVENT_TIMEZONE, and that column is not in the events list
     * here, whereas the device calendar provider rejects a new event without a time zone with an
     * IllegalArgumentException.
     */
    @Synchronized
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val table = table(uri)
        val row = mutableMapOf<String, Any?>()
        values?.keySet()?.forEach { key ->
            require(key in columns.getValue(table)) { "Invalid column $key" }
            row[key] = values.get(key)
        }
        if (table == "events" && row[CalendarContract.Events.LAST_DATE] == null) {
            row[CalendarContract.Events.LAST_DATE] = row[CalendarContract.Events.DTEND]
        }
        val id = nextIds.getValue(table)
        nextIds[table] = id + 1
        row[CalendarContract.Calendars._ID] = id
        rows.getValue(table).add(row)
        return ContentUris.withAppendedId(uri, id)
    }

    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val table = table(uri)
        val found = matching(uri, selection, selectionArgs)
        values?.keySet()?.forEach { key ->
            require(key in columns.getValue(table) && key != CalendarContract.Calendars._ID) { "Invalid column $key" }
            found.forEach { it[key] = values.get(key) }
        }
        return found.size
    }

    @Synchronized
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val found = matching(uri, selection, selectionArgs)
        rows.getValue(table(uri)).removeAll { row -> found.any { it === row } }
        return found.size
    }

    /**
     * In this stub getType gives null for every URI, whereas the device calendar provider returns
     * a MIME type for its calendars and events URIs.
     */
    override fun getType(uri: Uri): String? = null

    private fun table(uri: Uri): String {
        val table = uri.pathSegments.firstOrNull()
        require(table != null && table in rows) { "Unknown URI $uri" }
        return table
    }

    /** Rows of the URI's table that the URI's id (if any) and the selection pick. */
    private fun matching(uri: Uri, selection: String?, selectionArgs: Array<out String>?): List<MutableMap<String, Any?>> {
        val table = table(uri)
        val conditions = mutableListOf<Pair<String, String>>()
        uri.pathSegments.getOrNull(1)?.let { conditions += CalendarContract.Calendars._ID to it }
        if (!selection.isNullOrBlank()) {
            val terms = selection.split(Regex("\\s+AND\\s+", RegexOption.IGNORE_CASE))
            require(terms.size == (selectionArgs?.size ?: 0)) { "Selection $selection needs ${terms.size} arguments" }
            terms.forEachIndexed { i, term ->
                val column = Regex("^\\s*(\\w+)\\s*=\\s*\\?\\s*$").find(term)?.groupValues?.get(1)
                require(column != null && column in columns.getValue(table)) { "Unsupported selection $selection" }
                conditions += column to selectionArgs!![i]
            }
        }
        return rows.getValue(table).filter { row -> conditions.all { (column, arg) -> row[column]?.toString() == arg } }
    }

    private fun sorted(table: String, found: List<MutableMap<String, Any?>>, sortOrder: String): List<MutableMap<String, Any?>> {
        val comparators = sortOrder.split(",").map { item ->
            val parts = item.trim().split(Regex("\\s+"))
            val column = parts[0]
            require(column in columns.getValue(table)) { "Invalid sort column $column" }
            val byColumn = Comparator<MutableMap<String, Any?>> { a, b -> compareCells(a[column], b[column]) }
            if (parts.getOrNull(1).equals("DESC", ignoreCase = true)) byColumn.reversed() else byColumn
        }
        return found.sortedWith(comparators.reduce { first, next -> first.then(next) })
    }

    /** Nulls first, numbers by value, anything else as text. */
    private fun compareCells(a: Any?, b: Any?): Int = when {
        a == null || b == null -> (if (a == null) 0 else 1) - (if (b == null) 0 else 1)
        a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
        else -> a.toString().compareTo(b.toString())
    }
}
