/*
 * Carries a calendar id and account name through an Android Parcel, writing and reading the two
 * fields by hand in matching order.
 */
package calendar.todo.eventplanner.agenda.schedule.data.model

import android.os.Parcel
import android.os.Parcelable

data class CalendarInfo(
    val calendarId: Long = 0,
    val accountName: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(calendarId)
        parcel.writeString(accountName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarInfo> = Creator()
    }

    class Creator : Parcelable.Creator<CalendarInfo> {
        override fun createFromParcel(parcel: Parcel): CalendarInfo {
            // Reads must follow the write order: the long first, then the string. The !! throws if
            // the string comes back null.
            return CalendarInfo(parcel.readLong(), parcel.readString()!!)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<CalendarInfo?> {
            return arrayOfNulls(size)
        }
    }
}
