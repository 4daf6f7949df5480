/*
 * Wires the share, like and image taps of a VOD header binding to actions, and pushes like and
 * count changes to a VodActionView through the VodActionCallback interface. bind has to run first:
 * it stores the VodInfo, reads the host entry to choose immersive mode, styles the views, shows
 * the current like state and counts, and then loads counts. In immersive mode, likes, shares and
 * counts go through ImmersiveVodInteractionStore and its snapshots. Otherwise the presenter
 * changes the VodInfo directly, uploads stats over RxJava and fetches counts once per VodInfo.
 * loadInfo and cancelLoad share one held subscription.
 */
package app.cytavel

import android.app.Activity
import android.content.Context
import app.achievement.FaithAchievementManager
import app.dalneza.DalneZa
import app.binding.VodHeadBinding
import app.detail.DetailHostSpec
import app.network2.CommonResponse
import app.reading.bean.VodItemHolderM
import app.rxutil.RxTransformers
import com.minovex.common.analyze.AnalyzeHelper
import com.minovex.library.base.StringUtil
import com.selravel.activity.ShowLargeImageActivity
import com.selravel.bean.vodmanage.VodManager
import com.selravel.detail.spec.DetailContent
import com.selravel.detail.spec.DetailEntry
import com.selravel.home.model.BreadBean
import com.selravel.home.model.VodInfo
import com.selravel.newhome.vodstate.ImmersiveVodInteractionStore
import com.selravel.utils.CrashlyticsUtil
import com.selravel.utils.GalvoRiaNames
import login2.EventDispatcher
import logging2.Logger2
import rx.Subscription
import com.minovex.library.common.network.rx.subscriber.EmptySubscriber
import sync.VodTypeHelper

/**
 * VOD 操作：分享、喜欢、查看大图。
 */
class VodActionPresenter(private val binding: VodHeadBinding) {

    private val context: Context = binding.root.context
    /**
     * Null until bind receives a non-null VodInfo, and every action returns early while it is
     * null.
     */
    private var vodInfo: VodInfo? = null
    private var from: String = ""
    /**
     * Copied from the bound VodInfo's isNight and used to pick the VOD type for uploads and
     * favorites.
     */
    private var night: Boolean = false
    private var listener: VodActionCallback? = null
    /**
     * Stays HOME_TAB until bind reads the entry from the DetailHostSpec found for the root view;
     * its immersiveLayout then sets immersive.
     */
    private var entry: DetailEntry = DetailEntry.HOME_TAB
    private var immersive: Boolean = false
    /**
     * The pending count fetch; each non-immersive loadInfo replaces it and cancelLoad stops it.
     */
    private var subscription: Subscription? = null

    init {
        binding.shareAreaView.setOnClickListener { share() }
        binding.likeAreaView.setOnClickListener { toggleLike() }
        binding.verseImg.setOnClickListener { openLargeImage() }
        // The listener is always a VodActionView over the same binding, so every UI update goes to
        // that view.
        listener = VodActionView(binding)
    }

    /**
     * 绑定数据并初始化视图。
     *
     * @param activity      Activity
     * @param vodInfo       VOD 信息数据类
     * @param from          Page source（用于分析）
     */
    fun bind(activity: Activity?, vodInfo: VodInfo?, from: String) {
        // A null VodInfo leaves the earlier binding and its state as they were.
        if (vodInfo == null) {
            return
        }
        this.vodInfo = vodInfo
        night = vodInfo.isNight
        // Must be read before immersive is set and before loadInfo, which branches on it.
        entry = DetailHostSpec.findSpec(binding.root).entry
        immersive = entry.immersiveLayout
        this.from = from
        if (immersive) {
            // Makes sure the store has a snapshot for this VodInfo before the like state is drawn.
            ImmersiveVodInteractionStore.getOrCreateSnapshot(vodInfo)
        }
        // The order matters: the views are styled, then the current like state and counts are
        // shown, and only then are fresh counts fetched.
        listener?.setupViews()
        refreshLikeUi()
        loadInfo()
    }

    /**
     * 加载点赞数和分享数。
     */
    private fun loadInfo() {
        val vod = vodInfo ?: return
        if (immersive) {
            // Immersive counts come from the store, so the isLoadInfo flag and the subscription
            // are not used here.
            ImmersiveVodInteractionStore.loadFromServer(vod)
            return
        }
        // Counts are fetched at most once per VodInfo object, because the observer sets isLoadInfo
        // after a successful response.
        if (vod.isLoadInfo) {
            return
        }
        // Drops any earlier fetch so that only the latest observer writes counts.
        subscription?.unsubscribe()
        // Fetches the bread bean for the date and night type with the IO transformer and retries
        // once on error, so a failing request is tried twice in all.
        subscription = DalneZa.fetchBreadBean(vod.date, VodTypeHelper.vodTypeFromNight(vod.isNight))
            .compose(RxTransformers.getIoTransformer())
            .retry(1L)
            .subscribe(VodInfoLoadObserver(vod))
    }

    /**
     * Stops the pending count fetch if it is still active; the subscription reference is kept.
     */
    fun cancelLoad() {
        subscription?.let { subscription ->
            if (!subscription.isUnsubscribed) {
                subscription.unsubscribe()
            }
        }
    }

    /**
     * A nested class that holds only the VodInfo, so it keeps no reference to the presenter.
     */
    class VodInfoLoadObserver(private val vod: VodInfo) :
        EmptySubscriber<CommonResponse<BreadBean>>() {
        override fun onSuccess(vodInfoCommonResponse: CommonResponse<BreadBean>) {
            // A response without data leaves the VodInfo unchanged and isLoadInfo false, so a
            // later bind fetches again.
            val res = vodInfoCommonResponse.data ?: return
            vod.likeCount = res.likeCount
            vod.shareCount = res.shareCount
            vod.isLoadInfo = true
            // Counts are published as a VodItemHolderM event; this observer does not refresh the
            // views itself.
            EventDispatcher.post(VodItemHolderM(vod))
        }

        override fun onFailure(e: Throwable) {
            // Failures are only logged and isLoadInfo stays false.
            CrashlyticsUtil.logException(e)
        }
    }

    /**
     * Returns true only when a VodInfo is bound, the mode is immersive and the store applies the
     * snapshot; in that case the like state is redrawn without animation and the counts are
     * refreshed.
     */
    fun applySnapshot(snapshot: ImmersiveVodInteractionStore.Snapshot): Boolean {
        val vod = vodInfo ?: return false
        if (!immersive) {
            return false
        }
        if (ImmersiveVodInteractionStore.applySnapshot(vod, snapshot)) {
            notifyLikeChanged(false)
            refreshCounts()
            return true
        }
        return false
    }

    fun getVodInfo(): VodInfo? = vodInfo

    fun isImmersive(): Boolean = immersive

    /**
     * Does nothing before bind or outside immersive mode; otherwise it makes sure a snapshot
     * exists and redraws the like state and counts.
     */
    fun clearImmersiveState() {
        if (!immersive) {
            return
        }
        val vod = vodInfo ?: return
        ImmersiveVodInteractionStore.getOrCreateSnapshot(vod)
        notifyLikeChanged(false)
        refreshCounts()
    }

    private fun share() {
        val vod = vodInfo ?: return
        // Immersive shares are recorded in the store; otherwise a daily stat upload is fired and
        // the VodInfo counts the share itself.
        if (immersive) {
            ImmersiveVodInteractionStore.recordShare(vod)
        } else {
            DalneZa.uploadDailyStat(vod.fullDate, VodTypeHelper.vodTypeFromNight(night))
                .compose(RxTransformers.getIoTransformer())
                .subscribe(EmptySubscriber())
            vod.share()
        }
        // The share view opens in both modes, after the count is updated.
        VodManager.getInstance()
            .shareView(context, vod, from, binding.shareViewLayout)
    }

    /**
     * Branches on the current iLiked flag: an unlike removes the favorite, while a like logs
     * analytics, reports the achievement and adds the favorite.
     */
    private fun toggleLike() {
        val vod = vodInfo ?: return
        Logger2.e(vod.date)
        if (vodInfo?.iLiked == true) {
            VodManager.getInstance()
                .unFavoriteVod(vodInfo?.fullDate, night, vodInfo?.locateId)
            // In immersive mode the UI is redrawn here from the store; the other branch only
            // updates the VodInfo.
            if (immersive) {
                ImmersiveVodInteractionStore.updateLiked(vodInfo!!, false)
                notifyLikeChanged(false)
                refreshCounts()
            } else {
                vodInfo?.like(false)
            }
        } else {
            // The like source comes from the entry spec for the content type derived from from.
            AnalyzeHelper.getInstance().logContentLike(
                vodInfo?.reference,
                entry.spec(DetailContent.ofFromType(from)).likeSource
            )
            FaithAchievementManager.onKjvFavoriteAdded(context, vod.toKjvFavoriteBean())
            VodManager.getInstance()
                .favoriteVod(vodInfo?.fullDate, night, vodInfo?.locateId)
            if (immersive) {
                ImmersiveVodInteractionStore.updateLiked(vodInfo!!, true)
                // Only a new like asks for the animation; an unlike passes false.
                notifyLikeChanged(true)
                refreshCounts()
            } else {
                // Non-immersive likes upload a daily record in the background, and its result is
                // ignored.
                DalneZa.uploadDailyRecord(vodInfo?.fullDate, VodTypeHelper.vodTypeFromNight(night))
                    .compose(RxTransformers.getIoTransformer())
                    .subscribe(EmptySubscriber())
                vodInfo?.like(true)
            }
        }
    }

    private fun openLargeImage() {
        val vod = vodInfo ?: return
        // Uses the cleaned image name when the VodInfo has an image, otherwise its full date.
        val imageName = if (!StringUtil.isEmpty(vod.image))
            GalvoRiaNames.cleanImageName(vod.image) else vod.getFullDate()
        ShowLargeImageActivity.start(
            context,
            0,
            imageUrl,
            from,
            vod.getFullDate(),
            imageName,
            vod.locateId,
            night,
            immersive,
        )
    }

    /**
     * Empty when nothing is bound; otherwise the manager's URL for the VodInfo image.
     */
    private val imageUrl: String
        get() {
            vodInfo?.let {
                return VodManager.getInstance().getImageUrl(it.image)
            } ?: return ""
        }

    /**
     * 初始化点赞和分享状态。
     *
     * 更新点赞数和分享数。
     */
    private fun refreshLikeUi() {
        notifyLikeChanged(false)
        refreshCounts()
    }

    /**
     * 更新喜欢和分享数。
     */
    fun refreshCounts() {
        vodInfo ?: return
        // A count below 1 becomes 1 if the user liked it and 0 if not. For example, likeCount -3
        // with iLiked true shows 1, and a count of 5 is left alone.
        if (vodInfo!!.likeCount < 1) {
            if (vodInfo!!.iLiked) {
                vodInfo!!.likeCount = 1
            } else {
                vodInfo!!.likeCount = 0
            }
        }
        listener?.updateLikeCount(vodInfo!!)
        listener?.updateShareCount(vodInfo!!)
    }

    /**
     * Does nothing before bind; otherwise it passes the animation flag on to the view.
     */
    fun notifyLikeChanged(isPlayFavouriteAnimator: Boolean) {
        vodInfo?.let { listener?.updateLikeState(it, isPlayFavouriteAnimator) }
    }
}
