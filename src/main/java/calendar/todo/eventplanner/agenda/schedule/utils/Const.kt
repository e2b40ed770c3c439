/*
 * Gathers the app's fixed values in one shared object: month abbreviations, contact and web
 * addresses, string keys, table names, integer type and section codes, and a year range. Nothing
 * here changes at run time except the contents of the month array, so the keys and codes only stay
 * consistent if code refers to these constants rather than copies of their values.
 */
package calendar.todo.eventplanner.agenda.schedule.utils

object Const {
    /**
     * Index 0 is "Jan", so a zero-based month number maps straight in: month 11 gives "Dec". Being
     * an array rather than a const, its entries can still be reassigned.
     */
    val monthNames = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
    const val FEEDBACK_MAIL = "feedback@mail.example"
    const val PACKAGE_NAME = "com.android.chrome"
    const val MORE_APP_LINK = "https://play.google.com/store/apps/developer?id=Example+Studio"
    const val PRIVACY_POLICY_URL = "https://privacy-policy.example/policy.html"
    const val CALLBACK_ITEM = "callback_item"
    const val CALLBACK_DELETE = "callback_delete"
    const val CALLBACK_EDIT = "callback_edit"
    /**
     * The five type codes run from 1 to 5 with no gaps or repeats, and 0 is not among them.
     */
    const val TYPE_EVENT = 1
    const val TYPE_REMINDER = 2
    const val TYPE_TASK = 3
    const val TYPE_MEETING = 4
    const val TYPE_GOAL = 5
    const val TABLE_REMINDER = "calendar_reminder"
    const val TABLE_EVENTS = "calendar_events"
    const val TABLE_TASK = "calendar_task"
    const val TABLE_MEETING = "calendar_meeting"
    const val TABLE_GOAL = "calendar_goal"
    const val IS_SESSION_SAVED = "isSessionSaved"
    const val TITLE = "title"
    const val LANGUAGE = "language"
    const val TAGLIST_EVENT = "tagListEvent"
    const val MEMO_TAG_LIST = "memoTagList"
    /**
     * The stored key reads "Shown" while the constant name says SHOWED, so compare against the
     * constant rather than retyping its name.
     */
    const val IS_ONBOARDING_SHOWED = "isOnBoardingShown"
    const val IS_DEFAULT_CHANGED = "isDefaultChanged"
    const val MEETING_DATA = "meetingData"
    const val GOAL_DATA = "goal_data"
    const val READMORE_TYPE = "readmoreType"
    const val POSITION = "position"
    const val DATA = "data"
    const val EVENT_DATA = "eventData"
    const val MEMO_DATA = "memoData"
    const val TASK_CATEGORY = "taskCategory"
    const val HOROSCOPE_DATA = "horoscopeData"
    const val IS_THEME_CHANGED = "isThemeChanged"
    const val IS_CUSTOM_GOAL = "isCustomGoal"
    const val IS_SYNCED = "isSynced"
    const val PERMANENT_PLAN_TYPE = "permanentPlanType"
    const val MONTHLY_PLAN_TYPE = "monthlyPlanType"
    const val ANNUAL_PLAN_TYPE = "annualPlanType"
    /**
     * If both bounds are treated as inclusive, the range covers 101 years, 1945 through 2045.
     */
    const val MAX_YEAR = 2045
    const val MIN_YEAR = 1945
    /**
     * These four codes run from 0 to 3 in a row, so they can index a four-entry list directly.
     */
    const val TASK_TODAY = 0
    const val TASK_TOMORROW = 1
    const val TASK_UPCOMING = 2
    const val TASK_PAST = 3
    const val TIME_FORMAT = "timeFormat"
    const val FIRSTDAY_WEEK = "firstDayWeek"
    const val MONTH = "month"
    const val WEEK = "week"
    const val TODAY = "today"
    const val TOMORROW = "tomorrow"
    const val YESTERDAY = "yesterday"
    const val SUNDAY = "Sunday"
    const val MONDAY = "Monday"
    const val SATURDAY = "Saturday"
    const val COLOR = "color"
    const val IMAGE = "image"
    const val IS_LANGUAGE_CHANGED = "isLanguageChanged"
    const val IS_LANGUAGECHANGE_SHOWN = "isLangChangeShown"
    const val ONE_SIGNAL_KEY = "YOUR_ONESIGNAL_APP_ID"
    const val SELECTED_TAG = "selectedTag"
    const val SELECTED_DEFAULT_VIEW = "selectedDefaultView"
    const val MEMO_LIST_GRID_VIEW = "memoListGridView"
    const val FROM_CREATE = "fromCreate"
    const val CHANGE_LAYOUT = "changeLayout"
    const val IS_GRID_LAYOUT = "isGridLayout"
    const val ALL = "All"
    const val CITY = "city"
    const val IS_REMINDER_NOTIFICATION = "isReminderNotification"
    const val IS_TASK_NOTIFICATION = "isTaskNotification"
    const val IS_MEETING_NOTIFICATION = "isMeetingNotification"
    const val IS_FESTIVAL_NOTIFICATION = "isFestivalNotification"
    /**
     * The key's value is "isDayNotification", which does not match the constant's name.
     */
    const val IS_BIRTHDAY_NOTIFICATION = "isDayNotification"
    const val RATE_SHOW_FIRST_TIME = "rateShowFirstTime"
    const val TODAY_BTN_EVENT = "todayBtnEvent"
    const val NOTIFICATION_TYPE = "notificationType"
    const val NOTIFICATION_CHANNEL_ID = "notification_channel"
    const val NOTIFICATION_CHANNEL = "events"
    const val SELECTED_TIME_FORMAT = "SelectedTimeFormat"
    const val TAG = "BaseActivity";

    /**
     * Two distinct direction codes: 1 means bottom to up and 2 means up to bottom.
     */
    const val UP_TO_BOTTOM = 2;
    const val BOTTOM_TO_UP = 1;

    const val CLARITY_ID = "YOUR_CLARITY_PROJECT_ID";
}
