package calendar.todo.eventplanner.agenda.schedule.utils.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import calendar.todo.eventplanner.agenda.schedule.R

/**
 * A custom Multi-Option Floating Action Button.
 *
 * - Background: #80000000 overlay, closes the menu when clicked
 * - Main FAB: ic_main_fab, 52x52dp at bottom right
 * - Options: stacked above the main FAB, each with text and icon
 * - Animation: circular reveal, fade and scale on expand and collapse
 */
class MultiOptionFAB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One menu entry. `onClick` runs before the menu collapses.
     */
    data class FABOption(
        val icon: Drawable,
        val text: String,
        val textColor: Int = Color.WHITE,
        val textSizeSp: Float = 14f,
        val typeface: Typeface? = null,
        val onClick: () -> Unit
    )

    private var isExpanded = false
    // The running expand or collapse, cancelled when the other one starts.
    private var fullAnimation: AnimatorSet? = null
    /**
     * Each entry holds an option container and its label, in the same order as `fabOptions`.
     */
    private val optionViews = mutableListOf<Pair<ViewGroup, TextView>>()
    private var fabOptions = emptyList<FABOption>()

    // Animation settings
    private val animationDuration = 300L
    private val staggerDelay = 50L // Delay between each FAB animation
    private val fabSpacing = 70f // Vertical spacing between FABs in dp

    private val revealOverlay: View
    private val mainButton: ImageView
    
    init {

        // Create the background overlay
        revealOverlay = View(context).apply {
            // The overlay starts gone and transparent. `expand` shows it and `collapse` hides it
            // again after the fade.
            visibility = GONE
            setBackgroundColor(Color.parseColor("#80000000"))
            alpha = 0f
        }
        addView(revealOverlay, LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))


        // Create the main FAB button
        mainButton = ImageView(context).apply {
            setImageResource(R.drawable.ic_main_fab)
            setBackgroundResource(R.drawable.ripple_ellipse)
            isClickable = true
            isFocusable = true
        }

        val mainParams = LayoutParams(dpToPx(52), dpToPx(52)).apply {
            gravity = Gravity.END or Gravity.BOTTOM
            setMargins(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(40))
        }
        addView(mainButton, mainParams)

        // A tap anywhere on the overlay, outside the options, closes the menu.
        revealOverlay.setOnClickListener { collapse() } // 👈 Close when clicked outside
    }

    /**
     * Set the click listener for the main FAB button.
     */
    fun setOnMainButtonClickListener(listener: OnClickListener) {
        mainButton.setOnClickListener(listener)
    }

    /**
     * Set the options to display ABOVE the main FAB.
     */
    fun setOptions(options: List<FABOption>) {
        fabOptions = options
        createOptionViews()
    }

    private fun createOptionViews() {
        // Remove old option views
        optionViews.forEach { removeView(it.first) }
        optionViews.clear()

        // Create FAB views ABOVE the main button
        fabOptions.forEachIndexed { index, option ->
            val fabContainer = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // Options start hidden and at zero scale, which matches the start values of the
                // expand animators.
                alpha = 0f
                scaleX = 0f
                scaleY = 0f
                // Invisible rather than gone, so it is laid out before its first expand.
                visibility = View.INVISIBLE
                isClickable = true
                isFocusable = true
                // Any option click runs its action and then closes the menu.
                setOnClickListener {
                    option.onClick()
                    collapse()
                }
            }

            // Create text TextView
            val textView = TextView(context).apply {
                text = option.text
                setTextColor(option.textColor)
                textSize = option.textSizeSp
                typeface = option.typeface ?: Typeface.DEFAULT
                setPadding(0, 0, dpToPx(18), 0)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }

            // Create FAB ImageView
            val fabIcon = ImageView(context).apply {
                setImageDrawable(option.icon)
                setBackgroundResource(R.drawable.ripple_ellipse)
                layoutParams = LinearLayout.LayoutParams(
                    dpToPx(45), dpToPx(45)
                )
            }

            // 🔥 Add Text first, then Icon
            fabContainer.addView(textView)
            fabContainer.addView(fabIcon)

            // 🔥 Place each FAB ABOVE the main button using vertical offset
            val bottomMargin = (mainButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin +
                (index + 1) * dpToPx(fabSpacing)

            val optionParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END or Gravity.BOTTOM
                // The 22 dp end margin is 6 dp more than the main button's 16 dp. A 45 dp icon
                // inside it lines up with the centre of the 52 dp main button: 16 + 26 = 22 +
                // 22.5, within half a dp.
                setMargins(dpToPx(16), dpToPx(16), dpToPx(22), bottomMargin)
            }

            addView(fabContainer, optionParams)
            // The label is kept with its container so it can fade and slide on its own.
            optionViews.add(fabContainer to textView)
        }
    }


    fun toggleExpansion() {
        if (isExpanded) collapse() else expand()
    }

    /**
     * Sets the flag before any animation runs, so a second call during the animation returns at
     * once and does not start a competing animator set.
     */
    private fun expand() {
        if (isExpanded) return
        isExpanded = true
        fullAnimation?.cancel()

        revealOverlay.visibility = VISIBLE
        val revealAnimator = createCircularRevealAnimator(expand = true)

        // Fade-in animation for background overlay
        val fadeInOverlay = ObjectAnimator.ofFloat(revealOverlay, "alpha", 0f, 1f).apply {
            duration = animationDuration
        }

        // Main button rotation (0° → 45°)
        val rotateMain = ObjectAnimator.ofFloat(mainButton, "rotation", 0f, 45f).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Animate options - start from center of main FAB
        val optionAnimators = mutableListOf<AnimatorSet>()
        val mainCenterX = mainButton.x + mainButton.width / 2
        val mainCenterY = mainButton.y + mainButton.height / 2

        optionViews.forEachIndexed { index, (container, textView) ->
            container.visibility = VISIBLE
            
            // Target position: the laid-out place, without any translation a collapse left
            val targetX = container.left + container.width / 2
            val targetY = container.top + container.height / 2
            
            // Set initial position to center of main FAB
            container.translationX = mainCenterX - targetX
            container.translationY = mainCenterY - targetY
            
            // Animate from center to final position
            val slideX = ObjectAnimator.ofFloat(container, "translationX", 0f)
            val slideY = ObjectAnimator.ofFloat(container, "translationY", 0f)
            val scaleX = ObjectAnimator.ofFloat(container, "scaleX", 0f, 1f)
            val scaleY = ObjectAnimator.ofFloat(container, "scaleY", 0f, 1f)
            val alpha = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f)
            val textAlpha = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f)
            val textTranslation = ObjectAnimator.ofFloat(textView, "translationX", 50f, 0f)
            
            val individualAnimation = AnimatorSet().apply {
                playTogether(slideX, slideY, scaleX, scaleY, alpha, textAlpha, textTranslation)
                // Each option finishes 50 ms before the 300 ms overlay fade.
                duration = animationDuration - 50
                interpolator = AccelerateDecelerateInterpolator()
                // Stagger by list order. With 3 options the delays are 0, 50 and 100 ms, and each
                // option runs for 250 ms.
                startDelay = index * staggerDelay
            }
            
            optionAnimators.add(individualAnimation)
        }

        // Combine all animations
        val finalAnimators = mutableListOf<Animator>(fadeInOverlay, rotateMain)
        if (revealAnimator != null) finalAnimators.add(revealAnimator)
        finalAnimators.addAll(optionAnimators)
        fullAnimation = AnimatorSet().apply {
            playTogether(finalAnimators)
        }
        fullAnimation?.start()
    }

    /**
     * The flag is cleared at the start rather than when the animation ends, so `toggleExpansion`
     * during a collapse calls `expand` straight away.
     */
    private fun collapse() {
        if (!isExpanded) return
        isExpanded = false
        fullAnimation?.cancel()

        // Start circular reveal for collapsing
        val revealAnimator = createCircularRevealAnimator(expand = false)

        // Fade-out animation for background overlay
        val fadeOutOverlay = ObjectAnimator.ofFloat(revealOverlay, "alpha", 1f, 0f).apply {
            duration = animationDuration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The overlay is hidden only after the fade ends, so it still blocks touches
                    // while it fades out; a cancel by a new expand leaves it shown.
                    if (!isExpanded) revealOverlay.visibility = GONE
                }
            })
        }

        // Main FAB rotation back (45° → 0°)
        val rotateMain = ObjectAnimator.ofFloat(mainButton, "rotation", 45f, 0f).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Animate options collapsing back to main FAB
        val optionAnimators = mutableListOf<AnimatorSet>()
        val mainCenterX = mainButton.x + mainButton.width / 2
        val mainCenterY = mainButton.y + mainButton.height / 2

        optionViews.forEachIndexed { index, (container, textView) ->
            // Get current position as starting point
            val currentX = container.x + container.width / 2
            val currentY = container.y + container.height / 2
            
            // Calculate target position (main FAB center)
            val targetTranslationX = mainCenterX - currentX
            val targetTranslationY = mainCenterY - currentY
            
            // Animate to collapsed position
            val slideX = ObjectAnimator.ofFloat(container, "translationX", targetTranslationX)
            val slideY = ObjectAnimator.ofFloat(container, "translationY", targetTranslationY)
            val scaleX = ObjectAnimator.ofFloat(container, "scaleX", 1f, 0f)
            val scaleY = ObjectAnimator.ofFloat(container, "scaleY", 1f, 0f)
            val alpha = ObjectAnimator.ofFloat(container, "alpha", 1f, 0f)
            val textAlpha = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f)
            val textTranslation = ObjectAnimator.ofFloat(textView, "translationX", 0f, 50f)
            
            val individualAnimation = AnimatorSet().apply {
                playTogether(slideX, slideY, scaleX, scaleY, alpha, textAlpha, textTranslation)
                // The collapse is faster, at 200 ms per option.
                duration = animationDuration - 100
                interpolator = AccelerateDecelerateInterpolator()
                // Reverse order for collapse: last item collapses first
                startDelay = (optionViews.size - 1 - index) * (staggerDelay / 2)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Hidden once shrunk so invisible options stop taking clicks. `expand`
                        // makes them visible again.
                        if (!isExpanded) container.visibility = GONE
                    }
                })
            }
            
            optionAnimators.add(individualAnimation)
        }

        // Combine all animations
        val finalAnimators = mutableListOf<Animator>(fadeOutOverlay, rotateMain)
        if (revealAnimator != null) finalAnimators.add(revealAnimator)
        finalAnimators.addAll(optionAnimators)
        fullAnimation = AnimatorSet().apply {
            playTogether(finalAnimators)
        }
        fullAnimation?.start()
    }

    private fun createCircularRevealAnimator(expand: Boolean): Animator? {
        val centerX = (mainButton.x + mainButton.width / 2).toInt()
        val centerY = (mainButton.y + mainButton.height / 2).toInt()

        // Calculate the maximum radius needed
        val maxRadius = Math.hypot(
            Math.max(centerX, revealOverlay.width - centerX).toDouble(),
            Math.max(centerY, revealOverlay.height - centerY).toDouble()
        ).toFloat()

        // The collapse runs the same circle in reverse, from full size back to 0.
        val startRadius = if (expand) 0f else maxRadius
        val endRadius = if (expand) maxRadius else 0f

        val circularReveal = ViewAnimationUtils.createCircularReveal(
            revealOverlay,
            centerX,
            centerY,
            startRadius,
            endRadius
        )

        circularReveal.duration = animationDuration
        circularReveal.interpolator = AccelerateDecelerateInterpolator() // 👈 smooth + symmetric
        return circularReveal
    }

    /**
     * `toInt` truncates, so 52 dp at density 2.625 gives 136 px, not 137.
     */
    private fun dpToPx(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    private fun dpToPx(value: Float): Int = (value * context.resources.displayMetrics.density).toInt()
}
