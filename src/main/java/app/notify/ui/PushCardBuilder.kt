/*
 * Inflates the push card from one of two generated bindings, and bindCard fills in the title,
 * body, image, pill background and click listeners for both. In square mode the card's side is set
 * first from the screen bounds, then set again from the root's measured width on each layout of
 * the root. Layout listeners on the text viewport and text block then limit the body to the lines
 * that fit and move the block toward the card's vertical centre. fitSide and maxTextLines are
 * plain integer arithmetic shared by these paths.
 */
package app.notify.ui

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.binding.FloatWindowStandardBinding
import app.binding.PraySquareBinding
import content.NotificationContent
import app.resources.DimenRes2
import app.resources.StyleRes
import com.selravel.yuku.alkitab.base.util.TypefaceCache

object PushCardBuilder {

  /**
   * Shared by both layouts; a null listener leaves the matching view's click handling as inflated.
   */
  private fun bindCard(
    themed: Context,
    content: NotificationContent,
    image: Drawable,
    card: View,
    imageView: ImageView,
    titleView: TextView,
    bodyView: TextView,
    pill: View,
    closeButton: View,
    onCardClick: View.OnClickListener?,
    onActionClick: View.OnClickListener?,
    onCloseClick: View.OnClickListener?,
  ) {
    // Clips the card's children to its outline, so the image follows the card's rounded background
    // shape.
    card.clipToOutline = true
    imageView.setImageDrawable(image)
    titleView.text = content.title
    bodyView.text = content.body
    bodyView.typeface = TypefaceCache.getGenBkBasI(themed)
    // Each card gets its own drawable, so each pill caches a bitmap at its own size.
    pill.background = CardShadowDrawable(themed)
    onCardClick?.let(card::setOnClickListener)
    onActionClick?.let(pill::setOnClickListener)
    onCloseClick?.let(closeButton::setOnClickListener)
  }

  /**
   * Inflates the push card for [content] into [parent] without attaching it. When [square] is false
   * the plain layout is used as is; otherwise the square layout is used, its card side following the
   * root's width (capped at half the screen height) and its body limited to the lines that fit.
   */
  @JvmStatic
  fun inflateCard(
    context: Context,
    parent: ViewGroup,
    content: NotificationContent,
    square: Boolean,
    background: Drawable,
    rootClick: View.OnClickListener?,
    actionClick: View.OnClickListener?,
    closeClick: View.OnClickListener?,
  ): View {
    // The themed wrapper is used both for inflation and for later resource lookups, so all of them
    // resolve against this style.
    val themed = ContextThemeWrapper(context, StyleRes.KJV_White)
    val inflater = LayoutInflater.from(themed)
    if (square) {
      val binding = PraySquareBinding.inflate(inflater, parent, false)
      bindCard(
        themed, content, background, binding.card, binding.background,
        binding.titleTv, binding.body, binding.actionLayout, binding.closeIcon,
        rootClick, actionClick, closeClick,
      )
      // Initial size from the screen bounds; refined once the root has been laid out.
      setCardSize(binding.card, computeCardSide(themed))
      // Width excludes the root's padding; a zero width before the first real layout is skipped so
      // the initial size stays.
      binding.root.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        val width = view.width - view.paddingLeft - view.paddingRight
        if (width > 0) {
          setCardSize(binding.card, fitSide(width, getScreenBounds(themed).height()))
        }
      }
      // Refit and recenter the text whenever the text area is laid out.
      val resetTextPosition = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        layoutText(binding)
      }
      // Both views are watched because a size change in either one alters the centring and the
      // line budget.
      binding.textViewport.addOnLayoutChangeListener(resetTextPosition)
      binding.textBlock.addOnLayoutChangeListener(resetTextPosition)
      return binding.root
    }

    val binding = FloatWindowStandardBinding.inflate(inflater, parent, false)
    bindCard(
      themed, content, background, binding.cardLayout, binding.backgroundImage,
      binding.titleText, binding.bodyText, binding.actionLayout, binding.closeButton,
      rootClick, actionClick, closeClick,
    )
    return binding.root
  }

  private fun getScreenBounds(context: Context): Rect {
    val manager = context.getSystemService(WindowManager::class.java)
    // On API 30+ only the horizontal system bar and cutout insets are removed, so the height still
    // includes the bars; older versions use the raw display size with no insets.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && manager != null) {
      val metrics = manager.currentWindowMetrics
      val bounds = Rect(metrics.bounds)
      val insets =
        metrics.windowInsets.getInsetsIgnoringVisibility(
          WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout(),
        )
      bounds.left += insets.left
      bounds.right -= insets.right
      bounds
    } else {
      val metrics = context.resources.displayMetrics
      Rect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
  }

  private fun layoutText(binding: PraySquareBinding) {
    val viewport = binding.textViewport
    val text = binding.textBlock
    val body = binding.body
    val title = binding.titleTv
    val labelGap = body.resources.getDimensionPixelSize(DimenRes2.qb_px_8)
    // Example: a viewport of 300, a title of 60 and a gap of 8 leave 232; at a line height of 50
    // that is 4 lines, capped to 3.
    val lineBudget = viewport.height - title.measuredHeight - labelGap
    val allowedLines = maxTextLines(lineBudget.coerceAtLeast(0), body.lineHeight)
    // With no room for a single line the body is hidden entirely rather than cut off.
    val nextVisibility = if (allowedLines == 0) View.GONE else View.VISIBLE
    if (body.visibility != nextVisibility) body.visibility = nextVisibility
    if (allowedLines > 0 && body.maxLines != allowedLines) body.maxLines = allowedLines
    val targetCenter = binding.card.height / 2f
    val currentCenter = viewport.top + viewport.height / 2f
    // Example: card height 400 gives a target of 200; a viewport at top 150 with height 200 is
    // centred at 250, so preferred is -50; a text block of 120 allows a shift of ±40, giving -40.
    val preferred = targetCenter - currentCenter
    val maxShift = ((viewport.height - text.height) / 2f).coerceAtLeast(0f)
    text.translationY = preferred.coerceIn(-maxShift, maxShift)
  }

  private fun setCardSize(card: View, side: Int) {
    val params = card.layoutParams as FrameLayout.LayoutParams
    // Returning when the size is unchanged avoids reassigning layoutParams, which would request
    // another layout from inside the layout listener.
    if (params.width == side && params.height == side) return
    params.width = side
    params.height = side
    params.gravity = Gravity.CENTER_HORIZONTAL
    card.layoutParams = params
  }

  @JvmStatic
  fun computeCardSide(context: Context): Int {
    val screen = getScreenBounds(context)
    // The inset is removed from both sides of the screen width.
    val inset = context.resources.getDimensionPixelSize(DimenRes2.qb_px_16)
    return fitSide(screen.width() - inset * 2, screen.height())
  }

  /**
   * Example: an available width of 1000 and a screen height of 1600 give min(1000, 800) = 800;
   * each term is kept at 1 or more.
   */
  fun fitSide(availableWidthPx: Int, screenHeightPx: Int): Int =
    minOf(availableWidthPx.coerceAtLeast(1), (screenHeightPx / 2).coerceAtLeast(1))

  /**
   * Floor division, never negative and capped at 3; a line height of 0 or less counts as 1.
   */
  fun maxTextLines(availableHeightPx: Int, lineHeightPx: Int): Int =
    (availableHeightPx.coerceAtLeast(0) / lineHeightPx.coerceAtLeast(1)).coerceAtMost(3)
}
