/*
 * Holds the quiz bank for the current app language in process-wide state, loaded once from bundled
 * JSON assets. init picks a localized main file and a separate origin file and parses each into a
 * list. It then fills in blank quiz IDs from the title and reports how many were blank through an
 * analytics event. The getters return whatever lists are held, so they give empty lists until init
 * has run, and saveRecords writes answer records to the database on its own.
 */
package quiz2

import com.minovex.analytics.core.Analytics
import android.content.Context
import android.os.Bundle
import app.config.LanguageUtils
import app.core.QuizIdHelper
import com.google.gson.reflect.TypeToken
import com.minovex.library.base.CollectionUtil
import com.minovex.library.base.GsonUtil
import com.minovex.library.base.StringUtil
import com.selravel.bean.db.model.QuizAnswerRecord
import com.selravel.quiz.view.entity.BibleQuiz
import db2.DbManager
import logging2.Logger2

object BibleQuizRepository {
    private var quizzes = listOf<BibleQuiz>()

    private var originQuizzes = listOf<BibleQuiz>()

    /**
     * Captures the generic ArrayList<BibleQuiz> type so Gson builds BibleQuiz elements instead of
     * losing the element type to erasure.
     */
    class BibleQuizListType : TypeToken<ArrayList<BibleQuiz>>()

    private var loadedQuizzes = listOf<BibleQuiz>()
    private var initialized = false;
    private val tag = this.javaClass.simpleName

    /**
     * Returns a new empty list when the asset text is empty or when CollectionUtil reports the
     * parsed list as empty; otherwise returns the list Gson produced.
     */
    private fun loadFromAssets(context: Context, path: String): ArrayList<BibleQuiz> {
        val jsonStr = GsonUtil.readAssetFile(context, path)
        val quizzes = arrayListOf<BibleQuiz>()
        if (!StringUtil.isEmpty(jsonStr)) {
            val quizzes = GsonUtil.getGson().fromJson<ArrayList<BibleQuiz>>(
                jsonStr,
                BibleQuizListType().type
            )
            return if (CollectionUtil.isEmpty(quizzes)) {
                arrayListOf()
            } else {
                quizzes
            }
        }
        return quizzes
    }

    fun getQuizzes(): List<BibleQuiz> {
        return quizzes
    }

    fun getOriginQuizzes(): List<BibleQuiz> {
        return originQuizzes
    }

    fun getLoadedQuizzes(): List<BibleQuiz> {
        return loadedQuizzes
    }

    fun init(context: Context) {
        Logger2.log(tag, "init")
        // Repeat calls return at once; a non-empty loadedQuizzes also counts as done and only sets
        // the flag, without reading assets again.
        if (initialized) return
        if (!CollectionUtil.isEmpty(loadedQuizzes)) {
            initialized = true
            return
        }
        // Portuguese and Spanish each have their own file; every other language falls back to
        // English.
        val quizPath = if (LanguageUtils.isPortuguese()) {
            "data/quiz_pt.json"
        } else if (LanguageUtils.isSpanish()) {
            "data/quiz_es.json"
        } else {
            "data/quiz_en.json"
        }
        quizzes = loadFromAssets(context, quizPath)

        // loadedQuizzes points at the same list as quizzes, so the ID backfill below also changes
        // what getQuizzes returns.
        loadedQuizzes = quizzes
        // 加载原始版本的题库文件
        val originQuizPath = if (LanguageUtils.isPortuguese()) {
            "data/quiz_pt_origin.json"
        } else {
            "data/quiz_en_origin.json"
        }
        // The origin file has no Spanish variant, so Spanish reads the English origin file like
        // every other non-Portuguese language.
        originQuizzes = loadFromAssets(context, originQuizPath)

        // 检查 quizId 并记录空值的数量
        var nullIdQuizCount = 0
        var nullIdOriginQuizCount = 0

        // Null or empty IDs are replaced in place with an ID generated from the quiz title, and
        // each one is counted for the event below.
        loadedQuizzes.forEach { quiz ->
            if (quiz.quizId.isNullOrEmpty()) {
                nullIdQuizCount++
                quiz.quizId = QuizIdHelper.generateId(quiz.quizTitle)
            }
        }
        originQuizzes.forEach { quiz ->
            if (quiz.quizId.isNullOrEmpty()) {
                nullIdOriginQuizCount++
                quiz.quizId = QuizIdHelper.generateId(quiz.quizTitle)
            }
        }
        // Sent only when at least one list had a blank ID; slashes and dots in paths become
        // underscores, so data/quiz_en.json is reported as data_quiz_en_json.
        if (nullIdQuizCount > 0 || nullIdOriginQuizCount > 0) {
            val bundle = Bundle()
            bundle.putString("id_null_count", nullIdQuizCount.toString())
            bundle.putString("origin_null_count", nullIdOriginQuizCount.toString())
            bundle.putString(
                "quiz_source_path",
                quizPath.replace("/", "_").replace(".", "_")
            )
            bundle.putString(
                "origin_quiz_source_path",
                originQuizPath.replace("/", "_").replace(".", "_")
            )
            Analytics.sendEvent("dev_quiz_id_null", bundle)
        }
        // Set last, so if loading throws before this point a later call tries again.
        initialized = true
    }

    /**
     * Writes all records in a single transaction, replacing stored rows that share a key.
     */
    fun saveRecords(records: List<QuizAnswerRecord>) {
        DbManager.getDaoSession().getQuizAnswerRecordDao().insertOrReplaceInTx(records)
    }
}
