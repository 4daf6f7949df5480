package store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.quiz.model.PuzzleData
import app.quiz.model.PuzzleShatterImageBean
import com.selravel.quiz.view.entity.QuizPuzzleContent

/**
 * Holds the daily puzzle's content, data and shatter image for observers. The setters are called
 * from background schedulers, so values are posted to the main thread.
 */
class PuzzleLiveDataStore {
    private val contentData = MutableLiveData<QuizPuzzleContent>()
    private val puzzleData = MutableLiveData<PuzzleData>()
    private val shatterImageData = MutableLiveData<PuzzleShatterImageBean>()

    val puzzleContentLiveData: LiveData<QuizPuzzleContent>
        get() = contentData

    val puzzleLiveData: LiveData<PuzzleData>
        get() = puzzleData

    val puzzleShatterImageLiveData: LiveData<PuzzleShatterImageBean>
        get() = shatterImageData

    fun setPuzzleContent(content: QuizPuzzleContent) {
        contentData.postValue(content)
    }

    fun setPuzzleData(data: PuzzleData) {
        puzzleData.postValue(data)
    }

    fun setPuzzleShatterImage(image: PuzzleShatterImageBean) {
        shatterImageData.postValue(image)
    }
}
