/*
 * A FrameLayout that shows a floating action button at its bottom-end corner, a full-size dimming
 * overlay beneath it, and rows of label-plus-icon options that fan out from the button. setOptions
 * builds one row per option and stacks them above the button by bottom margin. toggleExpansion
 * switches between expand and collapse. Each direction builds one AnimatorSet from an overlay
 * fade, a circular reveal centred on the button, a button rotation and one staggered set per row.
 * Each direction cancels the other's running set, and end listeners read isExpanded so a newer
 * expand is not undone.
 */
package calendar.todo.eventplanner.agenda.schedule.utils.customviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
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

import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.math.hypot
import kotlin.math.max

/**
 * The overlay is added first, so it lies under the button and the rows and only catches taps that
 * miss them; option rows are added last and draw above the button.
 */
class MultiOptionFloatingActionButton @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Data class to define each FAB option
    data class FABOption(
      val icon: Drawable,
      val title: String,
      val textColor: Int = Color.WHITE,
      val titleTextSize: Float = 14f,
      val titleFontType: Typeface? = null,
      val onClick: () -> Unit
    )

    /**
     * Flipped at the start of expand and collapse, not when animations end, so a repeated call in
     * the same direction returns at once.
     */
    private var isExpanded = false
    // The running expand or collapse, cancelled when the other one starts.
    private var fullAnimation: AnimatorSet? = null
    /**
     * Pairs of row and its label, in the order of fabOptions; index 0 is the row nearest the
     * button.
     */
    private val optionViews: MutableList<Pair<ViewGroup, TextView>> = mutableListOf()
    private var fabOptions: List<FABOption> = emptyList()
    // Configuration properties
    private val animationDuration = 300L
    /**
     * Expand delays row i by i times this value; collapse uses half of it, counted from the last
     * row.
     */
    private val staggerDelay = 50L
    /**
     * In dp, converted per row; row i gets the button's bottom margin plus (i+1) times this value
     * in pixels. At density 2 that is 80 + 140 = 220 px for row 0 and 360 px for row 1.
     */
    private val fabSpacing = 70f

    private val revealOverlay: View
    private val mainButton: FloatingActionButton

    init {
        // Initialize reveal overlay
        revealOverlay = View(context).apply {
            visibility = GONE
            setBackgroundColor(Color.parseColor("#80000000"))
            // Matches the 0 to 1 fade that expand starts with.
            alpha = 0f  // Start fully transparent
        }
        addView(
            revealOverlay, LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
        )


        // With resolveRefs true a reference is followed, and data is then used directly as the
        // packed ARGB tint of the button, so the attribute has to end in a color.
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.baseColor, typedValue, true)
        val baseColorValue = typedValue.data

        // Initialize main FAB
        mainButton = FloatingActionButton(context).apply {
            setImageResource(R.drawable.ic_plus)
            imageTintList = ColorStateList.valueOf(context.getColor(R.color.white))
            backgroundTintList =
                ColorStateList.valueOf(baseColorValue) // Tinted with the theme's baseColor attribute
            isClickable = true
            isFocusable = true
        }

        addView(mainButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            // The 40 dp bottom margin is read back when rows are positioned, so changing it moves
            // every option row with the button.
            setMargins(16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 40.dpToPx())
        })

        // Handle overlay touch
        revealOverlay.setOnClickListener { collapse() }
    }

    // Sets the click listener of the main FAB
    fun setOnMainButtonClickListener(listener: OnClickListener) {
        // Only the button's click handling is set here; the listener decides whether to call
        // toggleExpansion.
        mainButton.setOnClickListener(listener)
    }

    // Public function to configure the FAB options
    fun setOptions(options: List<FABOption>) {
        // Each call rebuilds every row from the new list, after removing the rows of the previous
        // one.
        this.fabOptions = options
        createOptionViews()
    }

    private fun createOptionViews() {
        // Remove any existing option views
        optionViews.forEach { (view, _) -> removeView(view) }
        optionViews.clear()

        // Create view for each option
        fabOptions.forEachIndexed { index, option ->
            val optionLayout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // Options start invisible and at zero scale, which matches the 0 to 1 animations
                // in expand(). Invisible rather than gone, so they are laid out before the first
                // expand.
                alpha = 0f
                scaleX = 0f
                scaleY = 0f
                visibility = INVISIBLE
                isClickable = true
                isFocusable = true
                // The option's callback runs before the collapse animation starts.
                setOnClickListener {
                    option.onClick.invoke()
                    collapse()
                }
            }

            // Create text view
            val textView = TextView(context).apply {
                text = option.title
                setTextColor(option.textColor)
                textSize = option.titleTextSize
                typeface = option.titleFontType ?: Typeface.DEFAULT
                setPadding(0, 0, 18.dpToPx(), 0)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }

            // Create icon view
            val iconView = ImageView(context).apply {
                setImageDrawable(option.icon)
                setBackgroundResource(R.drawable.ripple_ellipse)
                layoutParams = LinearLayout.LayoutParams(45.dpToPx(), 45.dpToPx())
            }

            // Add views to layout
            optionLayout.addView(textView)
            optionLayout.addView(iconView)

            // Position the option
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.END
                // FrameLayout params extend MarginLayoutParams, and bottomMargin is already in
                // pixels, so it is not converted again.
                val fabMarginBottom = (mainButton.layoutParams as MarginLayoutParams).bottomMargin
                val yOffset = fabMarginBottom + fabSpacing.dpToPx() * (index+1)
                setMargins(16.dpToPx(), 16.dpToPx(), 22.dpToPx(), yOffset)
            }

            addView(optionLayout, params)
            // The label is kept with its row because both directions animate its alpha and
            // horizontal slide separately from the row.
            optionViews.add(Pair(optionLayout, textView))
        }
    }

    fun toggleExpansion() {
        // Expansion opens only through this call; collapse also runs from an overlay tap or an
        // option tap.
        if (isExpanded) collapse() else expand()
    }

    private fun expand() {
        if (isExpanded) return
        isExpanded = true
        // Cancelling a running collapse lets its end listeners fire, but they see isExpanded true
        // and hide nothing.
        fullAnimation?.cancel()


        revealOverlay.visibility = VISIBLE
        val revealAnimator = createCircularRevealAnimator(true)

        val alphaAnimator = ObjectAnimator.ofFloat(revealOverlay, "alpha", 0f, 1f).apply {
            duration = animationDuration
        }

        // Create rotation animation for the main FAB
        val fabRotation = ObjectAnimator.ofFloat(mainButton, "rotation", 0f, 45f).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
        }


        // Create all option animations with staggered effect
        val optionAnimations = mutableListOf<AnimatorSet>()
        // The button's x and y include its translation, giving its centre in this layout's
        // coordinates.
        val fabCenterX = mainButton.x + mainButton.width/2
        val fabCenterY = mainButton.y + mainButton.height/2

        optionViews.forEachIndexed { index, (optionView, textView) ->
            // Make views visible but transparent
            optionView.visibility = VISIBLE

            // Calculate offset to start from FAB position, from the laid-out place without any
            // translation a collapse left
            val optionCenterX = optionView.left + optionView.width/2
            val optionCenterY = optionView.top + optionView.height/2
            val startTranslationX = fabCenterX - optionCenterX
            val startTranslationY = fabCenterY - optionCenterY

            // Set initial position at FAB center
            optionView.translationX = startTranslationX
            optionView.translationY = startTranslationY

            // Animations to return to 0,0 (original position)
            val translateX = ObjectAnimator.ofFloat(optionView, "translationX", 0f)
            val translateY = ObjectAnimator.ofFloat(optionView, "translationY", 0f)
            val scaleX = ObjectAnimator.ofFloat(optionView, "scaleX", 0f, 1f)
            val scaleY = ObjectAnimator.ofFloat(optionView, "scaleY", 0f, 1f)
            val alpha = ObjectAnimator.ofFloat(optionView, "alpha", 0f, 1f)
            val textAlpha = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f)
            // The label starts 50 px to the right and slides in to rest.
            val slideIn = ObjectAnimator.ofFloat(textView, "translationX", 50f, 0f)


            // Combined animation with staggered start
            val animatorSet = AnimatorSet().apply {
                playTogether(translateX, translateY, scaleX, scaleY, alpha, textAlpha, slideIn)
                duration =  (animationDuration) -50
                interpolator = AccelerateDecelerateInterpolator()
                // With three rows the delays are 0, 50 and 100 ms at 250 ms each, so the last row
                // ends at 350 ms, after the 300 ms overlay fade.
                startDelay =   index * staggerDelay
            }
            optionAnimations.add(animatorSet)
        }

        // Play all animations together
        fullAnimation = AnimatorSet().apply {
            playTogether(
                mutableListOf<Animator>().apply {
                    add(alphaAnimator)
                    add(fabRotation)
                    revealAnimator?.let { add(it) }
                    addAll(optionAnimations)
                }
            )
            start()
        }
    }

    private fun collapse() {
        if (!isExpanded) return
        isExpanded = false
        fullAnimation?.cancel()

        // Collapse the overlay with animation
        val revealAnimator = createCircularRevealAnimator(false)

        val alphaAnimator = ObjectAnimator.ofFloat(revealOverlay, "alpha", 1f, 0f).apply {
            duration = animationDuration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The overlay becomes GONE only after the fade ends. From then on it no longer
                    // catches taps meant for the views beneath. A cancel by a new expand leaves it.
                    if (!isExpanded) revealOverlay.visibility = GONE
                }
            })
        }

        // Create rotation animation for the main FAB to bring it back to original position
        val fabRotation = ObjectAnimator.ofFloat(mainButton, "rotation", 45f, 0f).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Create all option animations with staggered effect (reverse order for collapsing)
        val optionAnimations = mutableListOf<AnimatorSet>()
        val fabCenterX = mainButton.x + mainButton.width/2
        val fabCenterY = mainButton.y + mainButton.height/2

        optionViews.forEachIndexed { index, (optionView, textView) ->
            // Calculate offset to return to FAB position
            val optionCenterX = optionView.x + optionView.width/2
            val optionCenterY = optionView.y + optionView.height/2
            val endTranslationX = fabCenterX - optionCenterX
            val endTranslationY = fabCenterY - optionCenterY

            // Move back to the FAB position
            val translateX = ObjectAnimator.ofFloat(optionView, "translationX", endTranslationX)
            val translateY = ObjectAnimator.ofFloat(optionView, "translationY", endTranslationY)

            // Scale down to zero
            val scaleX = ObjectAnimator.ofFloat(optionView, "scaleX", 1f, 0f)
            val scaleY = ObjectAnimator.ofFloat(optionView, "scaleY", 1f, 0f)

            // Fade out
            val alpha = ObjectAnimator.ofFloat(optionView, "alpha", 1f, 0f)
            val textAlpha = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f)
            val slideOut = ObjectAnimator.ofFloat(textView, "translationX", 0f, 50f)

            // Combined animation with reversed stagger
            val animatorSet = AnimatorSet().apply {
                playTogether(translateX, translateY, scaleX, scaleY, alpha, textAlpha, slideOut)
                duration = animationDuration - 100
                interpolator = AccelerateDecelerateInterpolator()
                // The farthest row leaves first. With three rows, index 2 starts at 0, index 1 at
                // 25 and index 0 at 50 ms, each lasting 200 ms, so all end by 250 ms.
                startDelay = (optionViews.size - 1 - index) * (staggerDelay / 2)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Only hidden if no newer expand has begun; expand sets the row VISIBLE
                        // again before animating it.
                        if (!isExpanded) optionView.visibility = GONE
                    }
                })
            }

            optionAnimations.add(animatorSet)
        }

        // Play all animations together
        fullAnimation = AnimatorSet().apply {
            playTogether(
                mutableListOf<Animator>().apply {
                    add(alphaAnimator)
                    add(fabRotation)
                    revealAnimator?.let { add(it) }
                    addAll(optionAnimations)
                }
            )
            start()
        }
    }
    private fun createCircularRevealAnimator(expand: Boolean): Animator? {
        // Truncated to whole pixels; the overlay fills this layout, so these are also its own
        // coordinates.
        val mainButtonCenterX = (mainButton.x + mainButton.width/2).toInt()
        val mainButtonCenterY = (mainButton.y + mainButton.height/2).toInt()

        // Distance from the button centre to the overlay's farthest corner, so the circle covers
        // it all. For a 1080 by 2000 overlay with the centre at (980, 1800), this is hypot(980,
        // 1800), about 2049.5.
        val maxRadius = hypot(
            max(mainButtonCenterX, revealOverlay.width - mainButtonCenterX).toDouble(),
            max(mainButtonCenterY, revealOverlay.height - mainButtonCenterY).toDouble()
        ).toFloat()

        val startRadius = if (expand) 0f else maxRadius
        val endRadius = if (expand) maxRadius else 0f

        return ViewAnimationUtils.createCircularReveal(
            revealOverlay,
            mainButtonCenterX,
            mainButtonCenterY,
            startRadius,
            endRadius
        ).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    /**
     * Truncates toward zero, so 45 dp at density 2.625 gives 118 px rather than 118.125.
     */
    private fun Float.dpToPx(): Int = (this * context.resources.displayMetrics.density).toInt()
    private fun Int.dpToPx(): Int = (this * context.resources.displayMetrics.density).toInt()
}
