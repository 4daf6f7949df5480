package app.quiz.model

import android.graphics.Bitmap

//拼图图片
data class PuzzleShatterImageBean(
    var wholeImage: Bitmap? = null,
    var shatterList: ArrayList<Bitmap> = ArrayList()
)
