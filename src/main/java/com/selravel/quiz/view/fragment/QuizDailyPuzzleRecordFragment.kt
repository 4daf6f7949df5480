/*
 * Shows the user's saved puzzle records in a two-column grid, or an empty-state view when there
 * are none. Once the view exists, the fragment subscribes to the PuzzleManager record stream and
 * moves delivery to the main thread. Each emitted list sets the count text, toggles the tips, grid
 * and empty layout, and installs a fresh adapter. The subscription is kept in recordsDisposable
 * and disposed in onDestroyView, so later emissions stop reaching the binding. The nested adapter
 * sends "local:" records to a bundled image and loads all others through Glide, with a loading
 * animation hidden once the image arrives.
 */
package com.selravel.quiz.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.QuizDailyPuzzleRecordBinding
import app.ext.setVisible
import app.quiz.model.QuizPuzzleRecord
import app.resources.AttrIds
import app.resources.DimenRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StringResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.selravel.base.BaseFragment
import com.selravel.quiz.view.manager.puzzle.PuzzleManager
import io.reactivex.disposables.Disposable
import observer.ObserverAdapter
import scheduler.MainThreadScheduler
import shape.RectSolid
import shape.RoundRectDrawable
import shape.ViewStyler
import theme2.ThemeHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class QuizDailyPuzzleRecordFragment : BaseFragment() {

    private lateinit var binding: QuizDailyPuzzleRecordBinding
    /**
     * Set from onSubscribe and stays null until loadPuzzleRecords has subscribed, which is why the
     * dispose call uses a safe call.
     */
    private var recordsDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = QuizDailyPuzzleRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPuzzleRecords()
    }

    private fun loadPuzzleRecords() {
        // Each emission carries the whole record list rather than a change, and observeOn is
        // needed because onNext writes to views.
        PuzzleManager.observePuzzleRecords()
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(object : ObserverAdapter<List<QuizPuzzleRecord>>() {
                override fun onSubscribe(d: Disposable) {
                    recordsDisposable = d
                }

                override fun onNext(puzzleRecord: List<QuizPuzzleRecord>) {
                    // Set before the branch, so with three records the count "3" is formatted into
                    // jigsaw_collect_text, and an empty list formats "0".
                    binding.recordTipsTv.text =
                        getString(StringResources.jigsaw_collect_text, puzzleRecord.size.toString())

                    if (puzzleRecord.isNotEmpty()) {
                        binding.recordTipsTv.visibility = View.VISIBLE
                        binding.quizPuzzleRecordRv.visibility = View.VISIBLE
                        binding.emptyLayout.layout.visibility = View.GONE
                        // Every non-empty emission builds a new GridLayoutManager and adapter
                        // instead of updating the current adapter's data.
                        binding.quizPuzzleRecordRv.apply {
                            layoutManager = GridLayoutManager(context, 2)
                            adapter = PuzzleRecordAdapter(mContext, puzzleRecord)
                        }
                    } else {
                        binding.recordTipsTv.visibility = View.GONE
                        binding.quizPuzzleRecordRv.visibility = View.GONE
                        binding.emptyLayout.layout.visibility = View.VISIBLE
                        Glide.with(this@QuizDailyPuzzleRecordFragment)
                            .load(DrawableIds.icon_common_data_empty)
                            .into(binding.emptyLayout.emptyIv)
                        // The empty branch hides recordTipsTv, so the same count text is repeated
                        // here with a size of 0.
                        binding.emptyLayout.emptyTv.text =
                            getString(StringResources.jigsaw_collect_text, puzzleRecord.size.toString())
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The records are read again when the view is created again.
        recordsDisposable?.dispose()
    }

    /**
     * Declared as a nested class rather than an inner one, so it cannot reach the fragment and
     * takes the context explicitly.
     */
    class PuzzleRecordAdapter(
        private val context: Context,
        data: List<QuizPuzzleRecord>
    ) : BaseQuickAdapter<QuizPuzzleRecord, BaseViewHolder>(
        LayoutIds.item_quiz_puzzle_record,
        data
    ) {

        private val themeManager = ThemeHelper.getInstance()
        /**
         * Built once per adapter and shared as the background of every row's image, with the theme
         * colour read only at construction.
         */
        private val backgroundDrawable = RoundRectDrawable(
            context.resources.getDimension(DimenRes2.qb_px_12),
            RectSolid(themeManager.getColor(AttrIds.commonChildBackgroundWhite))
        )

        override fun convert(helper: BaseViewHolder, item: QuizPuzzleRecord) {
            val puzzleImage = helper.itemView.findViewById<ImageView>(ResourceIds.puzzleImageIv)
            val animationView = helper.itemView.findViewById<ImageView>(ResourceIds.animationView)

            puzzleImage.background = backgroundDrawable
            // For "local:4", split gives ["local", "4"] and toInt gives 4, which PuzzleManager
            // maps to a drawable; a suffix that is not a number makes toInt throw.
            if (item.url.startsWith("local:")) {
                val localId = item.url.split(":")[1].toInt()
                val resId = PuzzleManager.getLocalImageRes(localId)
                // A recycled holder may still have a remote request running, and clearing it keeps
                // that load from later replacing the local image.
                Glide.with(puzzleImage).clear(puzzleImage)
                puzzleImage.setImageResource(resId)
                animationView.setVisible(false)

            } else {
                // Turned back on here because a recycled holder may have had it hidden by a local
                // row or by an earlier successful load.
                animationView.setVisible(true)
                Glide.with(puzzleImage)
                    .load(item.url)
                    .placeholder(ViewStyler.getDrawable(helper.itemView.context, DrawableIds.icon_plan_loading))
                    .listener(PuzzleImageListener(animationView))
                    .into(puzzleImage)
            }

            // 设置日期文本
            helper.setText(ResourceIds.puzzleDateTv, item.title)
        }

        /**
         * 图片加载监听器，用于在图片加载完成后隐藏动画
         */
        private class PuzzleImageListener(
            private val imageView: ImageView
        ) : com.bumptech.glide.request.RequestListener<Drawable> {
            /**
             * Returning false leaves failure handling to Glide, and since nothing hides the
             * animation, it stays visible.
             */
            override fun onLoadFailed(
                e: com.bumptech.glide.load.engine.GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // 加载失败，保持 loading 状态
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // 图片加载成功，隐藏动画
                imageView.setVisible(false)
                // Returning false lets Glide still place the drawable into the target after the
                // animation is hidden.
                return false
            }
        }
    }
}
