/*
 * Use case that Hilt can inject with the calendar repository and content-resolver helper; callers
 * run it as a suspend function through its invoke operator.
 */
package calendar.todo.eventplanner.agenda.schedule.domain

import calendar.todo.eventplanner.agenda.schedule.data.repo.CalendarRepository
import calendar.todo.eventplanner.agenda.schedule.utils.helper.ContentResolverHelper
import javax.inject.Inject

class SyncCalendarUseCase @Inject constructor(
    private val repository: CalendarRepository,
    private val contentResolverHelper: ContentResolverHelper
) {
    // Currently performs no synchronization.
    suspend operator fun invoke() {
    }
}
