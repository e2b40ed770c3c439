/*
 * Hilt module in the singleton component that builds one AppLanguageManager from the application
 * context and gives every injection point that same instance.
 */
package calendar.todo.eventplanner.agenda.schedule.di

import android.content.Context
import calendar.todo.eventplanner.agenda.schedule.core.locale.AppLanguageManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * The singleton scope keeps a single manager for the whole app.
     */
    @Provides
    @Singleton
    fun provideAppLanguageManager(
        @ApplicationContext context: Context
    ): AppLanguageManager {
        return AppLanguageManager(context)
    }
}
