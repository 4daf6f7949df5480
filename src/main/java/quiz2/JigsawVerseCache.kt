/*
 * Serves one puzzle verse per week of the year from a localized JSON asset, loading the list
 * lazily and keeping it in memory. getForWeek reloads only while the held list is empty, and
 * reload picks Portuguese, Spanish or English by the current app language.
 */
package quiz2

import androidx.annotation.WorkerThread
import app.config.LanguageUtils
import com.google.gson.reflect.TypeToken
import com.minovex.library.base.CollectionUtil
import com.minovex.library.base.GsonUtil
import com.minovex.library.base.StringUtil
import com.selravel.base.App
import com.selravel.quiz.view.entity.QuizPuzzleContent

object JigsawVerseCache {
    private var contents = listOf<QuizPuzzleContent>()

    class PuzzleListType : TypeToken<ArrayList<QuizPuzzleContent>>()

    private val category = "quiz_puzzle"

    /**
     * Gives back a new empty list when the asset text is empty or the parse comes out empty.
     */
    private fun loadFromAssets(path: String): ArrayList<QuizPuzzleContent> {
        val jsonStr = GsonUtil.readAssetFile(App.appContext, path)
        val quizzes = arrayListOf<QuizPuzzleContent>()
        if (!StringUtil.isEmpty(jsonStr)) {
            val quizzes = GsonUtil.getGson().fromJson<ArrayList<QuizPuzzleContent>>(
                jsonStr,
                PuzzleListType().type
            )
            return if (CollectionUtil.isEmpty(quizzes)) {
                arrayListOf()
            } else {
                quizzes
            }
        }
        return quizzes
    }


    private fun reload() {
        contents = if (LanguageUtils.isPortuguese()) {
            loadFromAssets("data/jigsaw_verse_pt.json")
        } else if (LanguageUtils.isSpanish()) {
            loadFromAssets("data/jigsaw_verse_es.json")
        } else {
            loadFromAssets("data/jigsaw_verse_en.json")
        }
    }


    /**
     * Week 1 maps to index 0; weekOfYear must run from 1 to the list size or the lookup throws
     * IndexOutOfBoundsException.
     */
    @WorkerThread
    fun getForWeek(weekOfYear: Int): QuizPuzzleContent {
        if (contents.isEmpty()) {
            reload()
        }
        return contents[weekOfYear - 1]
    }
}
