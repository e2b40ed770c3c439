/*
 * Lets the user pick the app language from a fixed list shown in a RecyclerView, with the stored
 * choice selected at start. The adapter tracks the highlighted row. Save reads that position back,
 * stores the chosen LanguageRoot in SessionManager, passes it to LanguageViewModel, and returns
 * RESULT_OK with an "isLanguageChanged" extra before closing. Back closes with no result set, so
 * the caller sees RESULT_CANCELED. All wiring happens in initView, so initListener stays empty.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.screen

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.SessionManager
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityLanguageBinding
import calendar.todo.eventplanner.agenda.schedule.presentation.LanguageViewModel
import calendar.todo.eventplanner.agenda.schedule.ui.setting.adapter.LanguageAdapter
import calendar.todo.eventplanner.agenda.schedule.ui.setting.model.LanguageRoot
import calendar.todo.eventplanner.agenda.schedule.utils.extension.context.dpToPx
import calendar.todo.eventplanner.agenda.schedule.utils.helper.NoLastDividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity

/**
 * The annotation names BaseActivity as the superclass of the generated Hilt_LanguageActivity, so
 * this class still gets BaseActivity's binding and the initView and initListener hooks it
 * overrides.
 */
@AndroidEntryPoint(BaseActivity::class)
class LanguageActivity : Hilt_LanguageActivity<ActivityLanguageBinding>() {
    /**
     * Created lazily on first access and scoped to this activity, so it outlives configuration
     * changes but not finish().
     */
    private val viewModel: LanguageViewModel by viewModels()
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(javaClass.simpleName)
        // Positions in this list are what both the starting index and the adapter's selected
        // position refer to, so reordering entries shifts which language each index means.
        val supportedLanguages = mutableListOf(
            LanguageRoot(R.drawable.flag_andorra, "Catalan", "ca"),
            LanguageRoot(R.drawable.flag_english, "English - English", "en"),
            LanguageRoot(R.drawable.flag_bengali, "Bengali - বাংলা", "bn"),
            LanguageRoot(R.drawable.flag_china, "Chinese - 中國人", "zh"),
            LanguageRoot(R.drawable.flag_czech_republic, "Czech - čeština", "cs"),
            LanguageRoot(R.drawable.flag_denmark, "Danish - Dansk", "da"),
            LanguageRoot(R.drawable.flag_netherlands, "Dutch - Nederlands", "nl"),
            LanguageRoot(R.drawable.flag_finland, "Finnish - suomi", "fi"),
            LanguageRoot(R.drawable.flag_france, "French - Français", "fr"),
            LanguageRoot(R.drawable.flag_philippines, "Filipino - Filipino", "tl"),
            LanguageRoot(R.drawable.flag_germany, "German - Deutsch", "de"),
            LanguageRoot(R.drawable.flag_india, "Hindi - हिंदी", "hi"),
            LanguageRoot(R.drawable.flag_hungary, "Hungarian - Magyar", "hu"),
            LanguageRoot(R.drawable.flag_monaco, "Indonesian - bahasa", "in"),
            LanguageRoot(R.drawable.flag_italy, "Italian - Italiana", "it"),
            LanguageRoot(R.drawable.flag_japan, "Japanese - 日本", "ja"),
            LanguageRoot(R.drawable.flag_korea, "Korean - 한국인", "ko"),
            LanguageRoot(R.drawable.flag_lithuania, "Lithuanian - lietuvių", "lt"),
            LanguageRoot(R.drawable.flag_nepal, "Nepali - नेपाली", "ne"),
            LanguageRoot(R.drawable.flag_norway, "Norwegian - norsk", "no"),
            LanguageRoot(R.drawable.flag_poland, "Polish - Polski", "pl"),
            LanguageRoot(R.drawable.flag_portugeuse, "Portuguese - Português", "pt"),
            LanguageRoot(R.drawable.flag_romania, "Romanian -Română", "ro"),
            LanguageRoot(R.drawable.flag_russia, "Russian - Русский", "ru"),
            LanguageRoot(R.drawable.flag_slovenia, "Slovak - slovenský", "sk"),
            LanguageRoot(R.drawable.flag_serbia, "Serbian - Српски", "sr"),
            LanguageRoot(R.drawable.flag_sweden, "Swedish - svenska", "sv"),
            LanguageRoot(R.drawable.flag_spain, "Spanish - Español", "es"),
            LanguageRoot(R.drawable.flag_turkish, "Turkish - Türkçe", "tr"),
            LanguageRoot(R.drawable.flag_vietnamese, "Vietnamese - Tiếng Việt", "vi")
        )
        binding.apply {
            // indexOf compares with equals, so the saved language must equal one of the entries
            // above; otherwise the index is -1.
            var selectedLanguageIndex = supportedLanguages.indexOf(SessionManager.getLanguage())
            val adapter = LanguageAdapter(supportedLanguages, selectedLanguageIndex)
            // The !! throws if the divider drawable cannot be loaded.
            val drawable: Drawable = ContextCompat.getDrawable(this@LanguageActivity, R.drawable.divider)!!
            // Horizontal and vertical padding use the same 5 dp converted to pixels.
            val horizontalPadding = dpToPx(5)
            val verticalPadding = horizontalPadding
            binding.rvLanguage.addItemDecoration(
                NoLastDividerDecoration(drawable, horizontalPadding, verticalPadding)
            )
            rvLanguage.adapter = adapter

            btnBack.setOnClickListener { finish() }

            // The lambda captures selectedLanguageIndex and the adapter, so it works on the choice
            // at click time rather than the one at setup.
            binding.btnSaveLanguage.setOnClickListener {
                // Reads the position when Save is pressed, because the user may have picked
                // another row after the adapter was built.
                selectedLanguageIndex = adapter.selectedPosition
                // With no row highlighted or picked there is nothing to save.
                val selectedLanguage = supportedLanguages.getOrNull(selectedLanguageIndex) ?: return@setOnClickListener
                
                // The session is updated and the "isLangChangeShown" flag set before the view
                // model is told of the new language.
                SessionManager.putLanguage(selectedLanguage)
                SessionManager.putBoolean("isLangChangeShown", true)
                
                viewModel.setLanguage(selectedLanguage)
                // The result must be set before finish() to reach the caller, which can check
                // "isLanguageChanged" to react.
                setResult(RESULT_OK, Intent().putExtra("isLanguageChanged", true))
                finish()
            }
        }
    }

    /**
     * Empty because every listener is attached in initView.
     */
    override fun initListener() {}
}
