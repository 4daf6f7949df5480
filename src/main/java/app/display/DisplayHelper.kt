/*
 * Provides display helpers: it preloads fonts at init, caps layout sizes read from dimension
 * resources, picks a splash theme string and loads images with Glide. getSplashTheme compares the
 * day flag saved by its last computation with the current one from DateUtils.isBeforeRefreshTime,
 * then saves the current flag for the next run. It caches the result in cachedThemeMode until
 * resetTheme clears it.
 */
package app.display

import android.content.Context
import android.graphics.Typeface
import android.widget.ImageView
import app.resources.DimenRes2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.selravel.utils.DateUtils
import prefs.PrefsHelper

object DisplayHelper {
    /**
     * An empty string means no theme has been computed yet; resetTheme puts it back to empty.
     */
    private var cachedThemeMode: String = ""

    /**
     * The created Typeface objects are discarded, not kept.
     */
    private fun preloadFonts(context: Context) {
        Typeface.createFromAsset(context.assets, "fonts/OpenSans-ExtraBold.ttf")
        Typeface.createFromAsset(context.assets, "fonts/OpenSans-SemiBold.ttf")
    }

    fun getSmallLayoutSize(context: Context): Int {
        val size = context.resources.getDimension(DimenRes2.qb_px_120)
        // getDimension returns pixels, capped at 340 and then truncated, so 360.5 gives 340 and
        // 120.7 gives 120.
        return minOf(size, 340f).toInt()
    }

    fun getSplashTheme(): String {
        if (cachedThemeMode.isNotEmpty()) return cachedThemeMode
        val nowDay = DateUtils.isBeforeRefreshTime()
        // A stored day flag of true with a current night gives "day_2_night"; the four branches
        // pair the previous state with the current one.
        cachedThemeMode = if (PrefsHelper.contains("is_last_open_splash_day")) {
            val lastDay = PrefsHelper.getBoolean("is_last_open_splash_day", true)
            when {
                !lastDay && !nowDay -> "night_2_night"
                !lastDay && nowDay -> "night_2_day"
                lastDay && !nowDay -> "day_2_night"
                lastDay && nowDay -> "day_2_day"
                else -> "night_2_night"
            }
        } else {
            // With no stored flag, as on a first run, the theme stays on the current period, such
            // as "day_2_day".
            if (nowDay) "day_2_day" else "night_2_night"
        }
        // Runs only when the cache was empty, so a second computation after resetTheme sees the
        // flag just written and yields a same-period theme.
        PrefsHelper.putBoolean("is_last_open_splash_day", nowDay)
        return cachedThemeMode
    }

    fun getLargeLayoutSize(context: Context): Int {
        val size = context.resources.getDimension(DimenRes2.qb_px_287)
        // Same capping as the small size, but at 860 pixels.
        return minOf(size, 860f).toInt()
    }

    fun shouldShowSplash(): Boolean = true

    fun loadImage(
        context: Context,
        resId: Int,
        view: ImageView,
        width: Int,
        height: Int
    ) {
        // RGB_565 decodes at two bytes per pixel with no alpha; Glide treats it as a preference
        // rather than a guarantee.
        val options = RequestOptions()
            .format(DecodeFormat.PREFER_RGB_565)

        Glide.with(context)
            .load(resId)
            .apply(options)
            .override(width, height)
            .centerCrop()
            .into(view)
    }

    fun init(context: Context) {
        preloadFonts(context)
    }

    fun resetTheme() {
        cachedThemeMode = ""
    }
}
