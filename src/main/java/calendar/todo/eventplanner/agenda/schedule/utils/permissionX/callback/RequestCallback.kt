package calendar.todo.eventplanner.agenda.schedule.utils.permissionX.callback

/**
 * Final answer of a permission request: grantedList and deniedList together hold every requested
 * permission.
 */
fun interface RequestCallback {
    /**
     * allGranted is true exactly when deniedList is empty.
     */
    fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>)
}
