/*
 * Implements VodActionCallback by writing counts and like state into the views of a VOD header
 * binding. Like and share counts are formatted by CompactNumberUtil. The like state is shown with
 * the animation view, which is played or set to its end frame when liked and reset to progress 0
 * when not. setupViews styles the header with the theme's alpha, text tint and gradient, and the
 * presenter's bind calls it before any like state is drawn.
 */
package app.cytavel

import app.binding.VodHeadBinding
import app.ext.loadImage
import app.ext.setVisible
import app.resources.AttrIds
import app.resources.DrawableIds
import app.resources.RawRes2
import com.selravel.home.model.VodInfo
import com.selravel.utils.CompactNumberUtil
import theme2.ThemeHelper

class VodActionView(private val binding: VodHeadBinding) : VodActionCallback {

    private val context = binding.root.context
    private val colorHelper = ThemeHelper.getInstance()

    override fun updateLikeCount(vodInfo: VodInfo) {
        binding.likeTv.text = CompactNumberUtil.formatCount(vodInfo.likeCount)
    }

    /**
     * Plays only when animation is requested, the view is shown and it still sits at progress 0;
     * in every other case it jumps straight to the end frame at progress 1.
     */
    private fun showLikeAnimation(isPlanAnimator: Boolean) {
        if (isPlanAnimator) {
            if (binding.animationView.isShown && binding.animationView.progress == 0.0f) {
                binding.animationView.playAnimation()
                return
            }
        }
        binding.animationView.cancelAnimation()
        binding.animationView.progress = 1.0f
    }

    /**
     * Progress 0 is the unliked frame, which also lets a later like play from the start.
     */
    private fun hideLikeAnimation() {
        binding.animationView.cancelAnimation()
        binding.animationView.progress = 0.0f
    }

    override fun updateLikeState(vodInfo: VodInfo, isPlanAnimator: Boolean) {
        if (vodInfo.iLiked) {
            showLikeAnimation(isPlanAnimator)
        } else {
            hideLikeAnimation()
        }
    }

    override fun updateShareCount(vodInfo: VodInfo) {
        binding.shareTv.text = CompactNumberUtil.formatCount(vodInfo.shareCount)
    }

    override fun setupViews() {
        // 分享、喜欢区域默认显示
        binding.headOperateLayout.setVisible(true)
        // The shadowed share icon is loaded here, and the like icon comes from the animation set
        // below.
        binding.shareImg.loadImage(DrawableIds.icon_share_with_shadow)

        // 喜欢动画
        binding.animationView.setAnimation(RawRes2.like)

        // 图片透明度
        binding.shareImg.alpha = colorHelper.resolveFloat(context, AttrIds.imageAlpha)
        // The icon and the animation both take the theme's image alpha.
        binding.animationView.alpha =
            colorHelper.resolveFloat(context, AttrIds.imageAlpha)

        // 文字颜色
        colorHelper.tintTexts(
            arrayOf(binding.shareTv, binding.likeTv),
            AttrIds.commonTextAntiWhite1,
            true
        )

        // 设置渐变背景色
        ThemeHelper.getInstance().setBackgroundGradientColors(
            binding.headOperateLayout,
            intArrayOf(
                ThemeHelper.getInstance().getColor(AttrIds.dailyHeaderGradientTop),
                ThemeHelper.getInstance().getColor(AttrIds.dailyHeaderGradientBottom)
            )
        )
    }
}
