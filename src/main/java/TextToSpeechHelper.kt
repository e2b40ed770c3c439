/*
 * Wraps an Android TextToSpeech engine. The constructor starts the engine, onInit marks it ready
 * once it reports success, and speak does nothing until then. stop and shutdown are passed
 * straight to the engine.
 */
import android.content.Context
import android.speech.tts.TextToSpeech

import java.util.Locale

class TextToSpeechHelper(
    private val context: Context,
    private val locale: Locale = Locale.US // Default to US English
) : TextToSpeech.OnInitListener {

    private var tts: TextToSpeech? = null
    private var isReady = false

    init {
        tts = TextToSpeech(context, this)
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            tts?.setLanguage(locale)
            isReady =
                true // Ready even if the language is unavailable; speak() sets the language again
        }
    }

    fun speak(
        text: String,
        locale: Locale
    ) {
        if (isReady) {
            // The locale given to speak replaces the one set in onInit. QUEUE_FLUSH drops any
            // utterance that is still queued or playing.
            tts?.language = locale
            tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        }
    }

    fun stop() {
        tts?.stop()
    }

    fun shutdown() {
        tts?.shutdown()
    }
}
