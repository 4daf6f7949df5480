package app.cytavel

import com.selravel.home.model.VodInfo

/**
 * Receives like and share updates from VodActionPresenter; implementations draw the VodInfo counts
 * and like state.
 */
interface VodActionCallback {

    /**
     * 更新点赞状态。
     *
     * @param vodInfo        VOD 信息数据类
     * @param isPlanAnimator 是否播放点赞动画
     */
    fun updateLikeState(vodInfo: VodInfo, isPlanAnimator: Boolean)

    /**
     * 更新点赞数。
     *
     * @param vodInfo VOD 信息数据类
     */
    fun updateLikeCount(vodInfo: VodInfo)

    /**
     * 更新分享数。
     *
     * @param vodInfo VOD 信息数据类
     */
    fun updateShareCount(vodInfo: VodInfo)

    /**
     * 初始化视图样式。
     */
    fun setupViews()

}
