/*
 * Shows a paywall that offers an annual subscription or a one-time lifetime purchase, reading
 * prices and product lists from the billing helper held by MainApplication. initView fills the
 * price labels and preselects the annual plan. The plan buttons update selectedPlan, the selection
 * highlight and the continue label. The continue and restore buttons then act on whichever plan
 * selectedPlan names, always using the first product of the matching list. When that list is
 * empty, they show a Snackbar instead of calling the billing helper. On every resume the screen
 * calls getBackPurchasePlane on the helper with this activity.
 */
package calendar.todo.eventplanner.agenda.schedule.ui.setting.screen

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import calendar.todo.eventplanner.agenda.schedule.R
import calendar.todo.eventplanner.agenda.schedule.core.app.MainApplication
import calendar.todo.eventplanner.agenda.schedule.core.base.BaseActivity
import calendar.todo.eventplanner.agenda.schedule.databinding.ActivityPremiumBinding
import calendar.todo.eventplanner.agenda.schedule.utils.extension.activity.openChrome
import com.google.android.material.snackbar.Snackbar

class PremiumActivity :
    BaseActivity<ActivityPremiumBinding>() {
    /**
     * Holds one of two keys, "annualPlanType" or "permanentPlanType". Any value other than the
     * annual key sends purchase clicks to the one-time product. It starts as annual to match the
     * button preselected in initView.
     */
    private var selectedPlan = "annualPlanType"

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityPremiumBinding {
        return ActivityPremiumBinding.inflate(layoutInflater)
    }

    override fun initView() {
        MainApplication.instance.logFirebaseEvent(PremiumActivity::class.java.simpleName)


        // A yearly price string of exactly "Free" switches the label to the free-trial text. Any
        // other value is shown as the price itself.
        if (MainApplication.billingInitializeClass.yearSubPrice == "Free") {
            binding.tvAnnualPrice.text =
                MainApplication.billingInitializeClass.yearSubPriceFreeTrial
        } else {
            binding.tvAnnualPrice.text = MainApplication.billingInitializeClass.yearSubPrice
        }
        // The lifetime label shows the in-app price as given, with no free-trial check.
        binding.tvLifeTimePrice.text = MainApplication.billingInitializeClass.inAppPurchasePrice





        //Select by default yearly plan
        binding.btnAnnualPlan.isSelected = true

    }

    /**
     * The purchase listeners read selectedPlan when clicked rather than when registered, so they
     * always act on the plan chosen most recently.
     */
    override fun initListener() {
        binding.btnClose.setOnClickListener {
            this@PremiumActivity.finish()
        }

        // Sends an ACTION_VIEW intent for the store's subscription management page, where the user
        // can cancel. This screen itself changes nothing.
        binding.cancelText.setOnClickListener {
            this@PremiumActivity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                )
            )
        }

        binding.tvPrivacyPolicy.setOnClickListener {
            openChrome("https://privacy-policy.example/privacy-policy.html")
        }


        // Restore calls restorePurchase on the first product of the chosen plan's list. In the
        // same click it then starts the purchase flow for that same product. With an empty list
        // neither call is made and only the Snackbar appears.
        binding.restoreText.setOnClickListener {
            if (selectedPlan == "annualPlanType") {
                if (MainApplication.billingInitializeClass.productYearlyDetailsList.isNotEmpty()) {
                    MainApplication.billingInitializeClass.restorePurchase(
                        this@PremiumActivity,
                        MainApplication.billingInitializeClass.productYearlyDetailsList[0]
                    )
                    MainApplication.billingInitializeClass.launchSubscription(
                        this@PremiumActivity,
                        MainApplication.billingInitializeClass.productYearlyDetailsList[0]
                    )
                } else {
                    Snackbar.make(
                        binding.main,
                        "Unable to initiate annual purchase",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            } else {
                // Any selectedPlan other than the annual key lands here and uses the one-time
                // product list.
                if (MainApplication.billingInitializeClass.productDetailsListInApp.isNotEmpty()) {
                    MainApplication.billingInitializeClass.restorePurchase(
                        this@PremiumActivity,
                        MainApplication.billingInitializeClass.productDetailsListInApp[0]
                    )
                    MainApplication.billingInitializeClass.launchPurchaseInApp(
                        this@PremiumActivity,
                        MainApplication.billingInitializeClass.productDetailsListInApp[0]
                    )
                } else {
                    Snackbar.make(
                        binding.main,
                        "Unable to initiate permanent purchase",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Choosing annual replays the free-trial popup and relabels continue as a free-trial
        // start. The two isSelected flags are always set together so only one plan appears
        // selected.
        binding.btnAnnualPlan.setOnClickListener {
            selectedPlan = "annualPlanType"
            makeFreeAnimation()
            binding.btnAnnualPlan.isSelected = true
            binding.btnPermanentPlan.isSelected = false
            binding.continueBtn.text = getString(R.string.start_free_trail)
        }


        // The permanent plan hides the free-trial text that makeFreeAnimation had made visible,
        // and plays no animation.
        binding.btnPermanentPlan.setOnClickListener {
            selectedPlan = "permanentPlanType"
            binding.btnAnnualPlan.isSelected = false
            binding.btnPermanentPlan.isSelected = true
            binding.continueBtn.text = getString(R.string.start_plan)
            binding.freeTrailText.visibility = View.GONE
        }


        // Unlike restore, continue only launches the purchase flow, with no restorePurchase call
        // beforehand.
        binding.continueBtn.setOnClickListener {
            if (selectedPlan == "annualPlanType") {
                if (MainApplication.billingInitializeClass.productYearlyDetailsList.isNotEmpty()) {
                    MainApplication.billingInitializeClass.launchSubscription(
                        this@PremiumActivity,
                        MainApplication.billingInitializeClass.productYearlyDetailsList[0]
                    )
                } else {
                    Snackbar.make(
                        binding.main,
                        "Unable to initiate annual purchase",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            } else {
                if (MainApplication.billingInitializeClass.productDetailsListInApp.isNotEmpty()) {
                    MainApplication.billingInitializeClass.launchPurchaseInApp(
                        this@PremiumActivity,
                        MainApplication.billingInitializeClass.productDetailsListInApp[0]
                    )
                } else {
                    Snackbar.make(
                        binding.main,
                        "Unable to initiate permanent purchase",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }


    }

    /**
     * Sets freeTrailText visible before animating, so returning from the permanent plan, which hid
     * it, shows it again. clearAnimation stops any earlier run, so repeated taps restart the popup
     * from its beginning.
     */
    private fun makeFreeAnimation() {
        binding.freeTrailText.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(this, R.anim.popup_animation)
        anim.reset()
        binding.freeTrailText.clearAnimation()
        binding.freeTrailText.startAnimation(anim)

    }


    /**
     * Runs on every return to the foreground, including after the purchase flow or the
     * subscriptions page, so the billing helper is handed this activity each time.
     */
    override fun onResume() {
        super.onResume()
        MainApplication.billingInitializeClass.getBackPurchasePlane(this@PremiumActivity)
    }
}
