/*
 * Connects to Google Play Billing once, when it is constructed. After a successful setup it
 * fetches details for both products, which fill the price strings and details lists, and reads
 * back current purchases. Results of a purchase flow arrive in onPurchasesUpdated. There an
 * unacknowledged purchase is acknowledged first and is stored only once the acknowledgement
 * succeeds. queryPurchases writes true or false for each product key in SpUtil, so a re-query can
 * also clear ownership. Launching a flow needs a ProductDetails, so callers must wait until the
 * details lists are filled.
 */
package calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Purchase

import android.app.Activity
import android.content.Context
import android.util.Log

import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Utils.Constant
import calendar.todo.eventplanner.agenda.schedule.adsAndPremium.Utils.SpUtil

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Google Play Billing for the paywall: the lifetime plan (in-app product PURCHASE_ID) and the
 * annual plan (subscription YEARLY_PURCHASE_ID). Connects once, loads both products and their
 * prices, launches the purchase flows, and stores in SpUtil only what Play reports as purchased
 * and acknowledged. Without Play, nothing loads, the prices stay empty and the app stays unpaid.
 */
class BillingInitializeClass(context: Context) : PurchasesUpdatedListener {
    /**
     * keyOf maps this id to LIFETIME_PURCHASE and any other id to SUBSCRIBE.
     */
    private val lifetimeId = context.getString(R.string.PURCHASE_ID)
    private val yearlyId = context.getString(R.string.YEARLY_PURCHASE_ID)

    /** First price of the annual plan: "Free" when it opens with a trial. */
    var yearSubPrice = ""
        private set

    /** Price the annual plan renews at. */
    var yearSubPriceFreeTrial = ""
        private set
    var inAppPurchasePrice = ""
        private set
    /**
     * Filled by queryProduct and empty until Play answers; the launch methods need an entry from
     * these lists.
     */
    var productYearlyDetailsList: List<ProductDetails> = emptyList()
        private set
    var productDetailsListInApp: List<ProductDetails> = emptyList()
        private set

    /**
     * Passing this as the listener sends purchase-flow results to onPurchasesUpdated; pending
     * purchases are later skipped, because only PURCHASED ones are handled.
     */
    private val billingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // If setup fails, nothing is queried: the prices stay empty and the stored flags
                // keep their last values.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "billing setup: ${billingResult.debugMessage}")
                    return
                }
                // All four requests are asynchronous, and the order in which they complete is not
                // fixed.
                queryProduct(yearlyId, BillingClient.ProductType.SUBS)
                queryProduct(lifetimeId, BillingClient.ProductType.INAPP)
                queryPurchases(BillingClient.ProductType.SUBS, yearlyId)
                queryPurchases(BillingClient.ProductType.INAPP, lifetimeId)
            }

            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "billing service disconnected")
            }
        })
    }

    private fun queryProduct(productId: String, productType: String) {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId).setProductType(productType).build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billingClient.queryProductDetailsAsync(params) { billingResult, result ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
            val details = result.productDetailsList
            if (productType == BillingClient.ProductType.SUBS) {
                productYearlyDetailsList = details
                // Only the first offer of the first product is read, the same offer whose token
                // launchSubscription uses.
                val phases = details.firstOrNull()?.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList.orEmpty()
                // With a trial phase followed by a yearly phase, yearSubPrice gets the trial's
                // price and yearSubPriceFreeTrial the yearly one; with a single phase, both get
                // the same price.
                phases.firstOrNull()?.let { yearSubPrice = it.formattedPrice }
                phases.lastOrNull()?.let { yearSubPriceFreeTrial = it.formattedPrice }
            } else {
                productDetailsListInApp = details
                // A product with no one-time offer leaves the previous price in place.
                details.firstOrNull()?.oneTimePurchaseOfferDetails?.let { inAppPurchasePrice = it.formattedPrice }
            }
        }
    }

    fun launchSubscription(activity: Activity, productDetails: ProductDetails) {
        // With no offer there is no token, and the method returns without launching anything.
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return
        launchBillingFlow(activity, BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails).setOfferToken(offerToken).build())
    }

    /**
     * An in-app product needs no offer token.
     */
    fun launchPurchaseInApp(activity: Activity, productDetails: ProductDetails) =
        launchBillingFlow(activity, BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails).build())

    private fun launchBillingFlow(activity: Activity, params: BillingFlowParams.ProductDetailsParams) {
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
        // The launch result is only logged; the purchase outcome arrives later in
        // onPurchasesUpdated.
        val billingResult = billingClient.launchBillingFlow(activity, flowParams)
        Log.d(TAG, "launch billing flow: ${billingResult.responseCode}")
    }

    /** Reads back from Play whether this product is owned. */
    fun restorePurchase(activity: Activity, productDetails: ProductDetails) =
        queryPurchases(productDetails.productType, productDetails.productId)

    /** Reads back from Play which plans are owned, so an expired or refunded one is dropped. */
    fun getBackPurchasePlane(activity: Activity) {
        // These are the same two reads done after setup, so the stored flags follow what Play
        // reports now.
        queryPurchases(BillingClient.ProductType.SUBS, yearlyId)
        queryPurchases(BillingClient.ProductType.INAPP, lifetimeId)
    }

    private fun queryPurchases(productType: String, productId: String) {
        // The query returns every purchase of that type, so the result is filtered to productId
        // below.
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@queryPurchasesAsync
            // Pending purchases are left out, so they count as not owned.
            val owned = purchases.filter {
                productId in it.products && it.purchaseState == Purchase.PurchaseState.PURCHASED
            }
            // This writes false when no acknowledged purchase remains, which clears an expired or
            // refunded plan. An unacknowledged one writes false here and becomes true once the
            // acknowledgement below succeeds.
            SpUtil.getInstance().putBoolean(keyOf(productId), owned.any { it.isAcknowledged })
            owned.filter { !it.isAcknowledged }.forEach(::acknowledge)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A cancelled or failed flow stores nothing.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        // Pending purchases are skipped here; a later queryPurchases picks them up once Play
        // reports them as purchased.
        purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach {
            if (it.isAcknowledged) save(it) else acknowledge(it)
        }
    }

    private fun acknowledge(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // If the acknowledgement fails, nothing is saved; the next queryPurchases finds the
        // purchase still unacknowledged and tries again.
        billingClient.acknowledgePurchase(params) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) save(purchase)
        }
    }

    private fun save(purchase: Purchase) {
        // Only the two known products are stored; any other product in the purchase is ignored.
        purchase.products.filter { it == lifetimeId || it == yearlyId }
            .forEach { SpUtil.getInstance().putBoolean(keyOf(it), true) }
    }

    private fun keyOf(productId: String) =
        if (productId == lifetimeId) Constant.LIFETIME_PURCHASE else Constant.SUBSCRIBE

    companion object {
        private const val TAG = "BillingInitializeClass"
    }
}
