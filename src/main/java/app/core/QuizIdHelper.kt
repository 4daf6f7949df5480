package app.core

import com.minovex.library.base.HashUtil

/**
 * Ids for quizzes that ship without one. The id is the MD5 of the title, so a quiz gets the same
 * id on every load and its stored answers stay matched to it.
 */
object QuizIdHelper {

    @JvmStatic
    fun generateId(title: String?): String {
        return HashUtil.hash(title.orEmpty())
    }
}
