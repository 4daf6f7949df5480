/*
 * Turns a bitmap into a square puzzle image plus four masked pieces. createPuzzle scales the input
 * to a square sized against a 1080-pixel-wide reference screen. createPuzzlePieces then decodes
 * one corner-shaped mask, scales it, and hands it to four piece builders. Each builder rotates the
 * mask as needed, copies the matching corner region of the square into a mask-sized bitmap, and
 * uses DST_IN to clear everything the mask does not cover.
 */
package com.selravel.quiz.view.manager.puzzle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import app.quiz.model.PuzzleShatterImageBean
import app.resources.DrawableIds
import com.selravel.base.App
import com.selravel.utils.DimenUtils

object PuzzleBitmapFactory {
    /**
     * Create puzzle bitmap, it has four parts, left, top left, right, bottom right
     */
    private fun createPuzzlePieces(puzzleWholeBmp: Bitmap): ArrayList<Bitmap> {
        // get mask bitmap
        val bitmap = BitmapFactory.decodeResource(App.appContext.resources, DrawableIds.icon_puiz_puzzle_mask_left_top)
        val maskBp = Bitmap.createBitmap(bitmap)

        // scale mask size
        val bpMask = Bitmap.createScaledBitmap(maskBp, (puzzleWholeBmp.width * 0.59f).toInt(), (puzzleWholeBmp.height * 0.5f).toInt(), false)
        // Only the intermediate copy is released here; bpMask, the scaled result, is what every
        // piece builder reads.
        maskBp.recycle()


        // Index 0 is the top-left corner, 1 the strip along the upper right edge, 2 the strip
        // along the lower left edge, and 3 the bottom-right corner.
        return arrayListOf(
            createTopLeftPiece(puzzleWholeBmp, bpMask),
            createRightPiece(puzzleWholeBmp, bpMask),
            createLeftPiece(puzzleWholeBmp, bpMask),
            createBottomRightPiece(puzzleWholeBmp, bpMask),
        )
    }

    /**
     * Width and height both become 800 × screenWidth / 1080, so the result is square whatever the
     * source aspect ratio; a 720-pixel screen gives 800 × 0.667 = 533.
     */
    private fun scaleToPuzzleSize(puzzleWholeBmpTemp: Bitmap): Bitmap {
        val width = 800
        val scale = DimenUtils.getScreenWidth(App.appContext) / 1080f
        val scaledWidth = (width * scale).toInt()

        return Bitmap.createScaledBitmap(puzzleWholeBmpTemp, scaledWidth, scaledWidth, false)
    }

    private fun createLeftPiece(src: Bitmap, maskBp: Bitmap): Bitmap {

        // DST_IN keeps the already drawn image only where the mask is opaque, scaling its alpha by
        // the mask's alpha, so the mask shape cuts out the piece.
        val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        val paint = Paint()
        paint.isAntiAlias = true

        // rotate mask bitmap
        val matrixRotateLeft = Matrix()
        matrixRotateLeft.postRotate(-90f)
        // rotate mask bitmap
        val bpRotateLeft = Bitmap.createBitmap(maskBp, 0, 0, maskBp.width, maskBp.height, matrixRotateLeft, true)
        // create dst bitmap
        val bm = Bitmap.createBitmap(bpRotateLeft.width, bpRotateLeft.height, Bitmap.Config.ARGB_8888)

        // draw src bitmap Rect
        val srcRect = Rect()
        // Turned by -90 degrees, the mask is maskBp.height wide and maskBp.width tall, so the
        // source rect swaps them too: an 800x800 image and a 472x400 mask give (0, 328, 400, 800).
        srcRect.set(0, src.height - maskBp.width, maskBp.height, src.height)
        // draw dst bitmap Rect
        val dstRect = Rect(0, 0, maskBp.height, maskBp.width)

        // draw bitmap
        val canvas = Canvas(bm)
        canvas.drawBitmap(src, srcRect, dstRect, paint)

        // The xfermode is set only after the image is drawn; drawing the image itself with DST_IN
        // onto the empty bitmap would leave nothing.
        paint.xfermode = porterDuffXfermode
        // draw mask bitmap
        canvas.drawBitmap(bpRotateLeft, 0f, 0f, paint)

        bpRotateLeft.recycle()
        return bm
    }

    private fun createTopLeftPiece(src: Bitmap, maskBp: Bitmap): Bitmap {
        val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        val paint = Paint()
        paint.isAntiAlias = true

        // There is no source rect: the mask-sized bitmap clips the image drawn at the origin,
        // leaving its top-left 472x400 corner for an 800x800 image.
        val bm = Bitmap.createBitmap(maskBp.width, maskBp.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bm)
        canvas.drawBitmap(src, 0f, 0f, paint)

        paint.xfermode = porterDuffXfermode
        canvas.drawBitmap(maskBp, 0f, 0f, paint)

        return bm
    }
    private fun createBottomRightPiece(src: Bitmap, maskBp: Bitmap): Bitmap {

        val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        val paint = Paint()
        paint.isAntiAlias = true

        // rotate mask bitmap
        val matrix = Matrix()
        matrix.postRotate(180f)
        // A half turn keeps the mask's width and height, so the rects below use them unswapped.
        val bp = Bitmap.createBitmap(maskBp, 0, 0, maskBp.width, maskBp.height, matrix, true)

        // create dst bitmap
        val bm = Bitmap.createBitmap(bp.width, bp.height, Bitmap.Config.ARGB_8888)

        val srcRect = Rect()
        // The top edge is src.height - maskBp.height, so the source rect matches the mask size
        // even for an odd height.
        srcRect.set( src.width - maskBp.width, src.height - maskBp.height, src.width, src.height)
        val dstRect = Rect(0, 0, maskBp.width, maskBp.height)

        val canvas = Canvas(bm)
        canvas.drawBitmap(src, srcRect, dstRect, paint)

        paint.xfermode = porterDuffXfermode
        canvas.drawBitmap(bp, 0f, 0f, paint)

        bp.recycle()
        return bm
    }
    private fun createRightPiece(src: Bitmap, maskBp: Bitmap): Bitmap {
        val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        val paint = Paint()
        paint.isAntiAlias = true

        // rotate mask bitmap
        val matrixRotateRight = Matrix()
        matrixRotateRight.postRotate(90f)
        val bpRotateRight = Bitmap.createBitmap(maskBp, 0, 0, maskBp.width, maskBp.height, matrixRotateRight, true)
        val bm = Bitmap.createBitmap(bpRotateRight.width, bpRotateRight.height, Bitmap.Config.ARGB_8888)


        val srcRect = Rect()
        // After the quarter turn the mask is maskBp.height wide, so this takes the top strip of
        // the right edge: (400, 0, 800, 472) for an 800x800 image.
        srcRect.set(src.width - maskBp.height, 0, src.width, maskBp.width)
        val dstRect = Rect(0, 0, maskBp.height, maskBp.width)

        val canvas = Canvas(bm)
        canvas.drawBitmap(src, srcRect, dstRect, paint)

        paint.xfermode = porterDuffXfermode
        canvas.drawBitmap(bpRotateRight, 0f, 0f, paint)

        bpRotateRight.recycle()
        return bm
    }

    /**
     * Decodes the drawable resource and splits it into puzzle pieces
     */
    fun createPuzzleFromResource(imageResId: Int): PuzzleShatterImageBean {
        val src = BitmapFactory.decodeResource(App.appContext.resources, imageResId)
        // decodeResource returns null when the resource cannot be decoded, and the !! then throws
        // a NullPointerException.
        return createPuzzle(src!!)
    }

    fun createPuzzle(originBmp: Bitmap): PuzzleShatterImageBean {
        // The pieces are cut from this scaled square, which is also stored as the whole image, so
        // all of them share one coordinate space.
        val oldObjectBmp = scaleToPuzzleSize(originBmp)
        // set different mask bitmap
        val puzzleBitmap = createPuzzlePieces(oldObjectBmp)
        return PuzzleShatterImageBean(oldObjectBmp, puzzleBitmap)

    }

}
