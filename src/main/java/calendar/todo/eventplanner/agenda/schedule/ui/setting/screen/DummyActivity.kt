/*
 * Restarts MainActivity as the root of a new task when launched with a true "isThemeChanged"
 * extra; otherwise it only runs the base onCreate.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.screen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import calendar.todo.eventplanner.agenda.schedule.ui.home.MainActivity

class DummyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as false, so nothing is started.
        if (intent.getBooleanExtra("isThemeChanged", false)) {
            startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
