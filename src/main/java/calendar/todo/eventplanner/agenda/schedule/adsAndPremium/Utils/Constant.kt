package calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Utils

/**
 * Purchase state as BillingInitializeClass last stored it from Play; both read false until Play
 * reports an acknowledged purchase.
 */
object Constant {
    const val LIFETIME_PURCHASE = "isLifeTimePurchase"
    const val SUBSCRIBE = "isSubScribe"

    /**
     * Read from SpUtil on each access and never cached, so SpUtil.init must have run first.
     */
    val isLifeTimePurchase: Boolean
        get() = SpUtil.getInstance().getBoolean(LIFETIME_PURCHASE)

    val isSubScribe: Boolean
        get() = SpUtil.getInstance().getBoolean(SUBSCRIBE)
}
