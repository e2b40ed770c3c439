// Stand-in for the horoscope web service (host part, not reachable here): a local HTTP server
// answering the four requests of utils/retrofit/RetrofitBuilder.HoroscopeApi in the JSON shape that
// utils/helper/WeatherDataFetcherAsync parses, built from horoscope-data.json beside this file.
package calendar.todo.eventplanner.agenda.schedule.stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.Random

/**
 * Serves GET horoscope/{general,wellness,love,career}. Each answer holds keys "1" to "12" (Aries to
 * Pisces), each with the periods yesterday, today, tomorrow, weekly and monthly. A period has the
 * date it covers, a text of two sentences of that category and star ratings 1..5, all chosen from
 * the sign, the category and the period's date, so one day's answers are always the same.
 */
class HoroscopeServer(
    private val dataFile: File = File("stubs/calendar/todo/eventplanner/agenda/schedule/stubs/horoscope-data.json")
) {
    private val categories = listOf("general", "wellness", "love", "career")
    private var server: HttpServer? = null

    /** Starts on a free port of 127.0.0.1 and returns the base URL, ending in "/". */
    fun start(): String {
        val data = JsonParser.parseString(dataFile.readText()).asJsonObject
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        httpServer.createContext("/horoscope/") { exchange -> answer(exchange, data) }
        httpServer.start()
        server = httpServer
        return "http://127.0.0.1:${httpServer.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun answer(exchange: HttpExchange, data: JsonObject) {
        val category = exchange.requestURI.path.removePrefix("/horoscope/")
        val body = if (exchange.requestMethod == "GET" && category in categories) {
            horoscopes(data, category, LocalDate.now()).toString()
        } else {
            null
        }
        val bytes = (body ?: "{\"error\":\"not found\"}").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body != null) 200 else 404, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun horoscopes(data: JsonObject, category: String, today: LocalDate): JsonObject {
        val signs = data.getAsJsonArray("signs").map { it.asString }
        val sentences = data.getAsJsonArray(category).map { it.asString }
        val categoryIndex = categories.indexOf(category)
        val day = DateTimeFormatter.ofPattern("d MMMM", Locale.ENGLISH)
        val month = DateTimeFormatter.ofPattern("MMMM", Locale.ENGLISH)
        val monday = today.with(DayOfWeek.MONDAY)

        // period name -> (date text, seed that stays the same for the whole period)
        val periods = linkedMapOf(
            "yesterday" to Pair(today.minusDays(1).format(day), today.minusDays(1).toEpochDay()),
            "today" to Pair(today.format(day), today.toEpochDay()),
            "tomorrow" to Pair(today.plusDays(1).format(day), today.plusDays(1).toEpochDay()),
            "weekly" to Pair("${monday.format(day)} - ${monday.plusDays(6).format(day)}", monday.toEpochDay() / 7),
            "monthly" to Pair(today.format(month), today.year * 12L + today.monthValue)
        )

        val result = JsonObject()
        signs.forEachIndexed { sign, signName ->
            val root = JsonObject()
            periods.forEach { (period, dateAndSeed) ->
                // Seeded by period, sign and category: the same request gives the same answer.
                val random = Random(dateAndSeed.second * 1000 + sign * 10 + categoryIndex)
                val first = random.nextInt(sentences.size)
                // A step of 1..size-1 never lands on the first sentence again.
                val second = (first + 1 + random.nextInt(sentences.size - 1)) % sentences.size
                val ratings = JsonObject()
                listOf("Hustle", "Sex", "Vibe", "Success").forEach { ratings.addProperty(it, 1 + random.nextInt(5)) }
                val entry = JsonObject()
                entry.addProperty("date", dateAndSeed.first)
                entry.addProperty("horoscope", "$signName: ${sentences[first]} ${sentences[second]}")
                entry.add("star_ratings", ratings)
                root.add(period, entry)
            }
            result.add((sign + 1).toString(), root)
        }
        return result
    }
}
