/*
 * Plays short quiz sound effects, one at a time. init loads four raw sounds into a single-stream
 * SoundPool through ThreadUtil and starts a dedicated handler thread. play posts the stored sound
 * ID as a message, and SoundHandler stops the previous stream before starting the new one. play
 * does nothing until loading has queued all sounds.
 */
package com.selravel.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.minovex.library.base.ThreadUtil
import app.resources.RawRes2

/**
 * SoundPool util to play sound effect
 */
object SoundPoolUtil {
    private val TAG = "SoundPoolUtil"
    private var soundPool: SoundPool? = null
    private var handler: Handler? = null
    /**
     * Maps each sound type to the ID returned by SoundPool.load; play sends these IDs as message
     * codes.
     */
    private val soundIds = LinkedHashMap<SoundType, Int>()
    @Volatile
    private var loaded = false
    private var loading = false

    private fun createSoundPool(): SoundPool {
        val audioAttributes =
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(
                    AudioAttributes.CONTENT_TYPE_MUSIC).build()
        return SoundPool.Builder().setMaxStreams(1).setAudioAttributes(
                audioAttributes).build()
    }

    private fun loadSounds(context: Context) {
        val pool = createSoundPool()
        soundIds[SoundType.QUIZ_RIGHT_MEDIA_SOUND1] =
            pool.load(context, SoundType.QUIZ_RIGHT_MEDIA_SOUND1.resource, 1);
        soundIds[SoundType.QUIZ_RIGHT_MEDIA_SOUND2] =
            pool.load(context, SoundType.QUIZ_RIGHT_MEDIA_SOUND2.resource, 1);
        soundIds[SoundType.QUIZ_RIGHT_MEDIA_SOUND3] =
            pool.load(context, SoundType.QUIZ_RIGHT_MEDIA_SOUND3.resource, 1);

        soundIds[SoundType.QUIZ_ERROR_MEDIA_SOUND] =
            pool.load(context, SoundType.QUIZ_ERROR_MEDIA_SOUND.resource, 1);

        soundPool = pool
        // Set after soundPool is assigned, so a reader that sees loaded as true also sees the
        // pool. SoundPool.load is asynchronous, so a sample may still be decoding at this point.
        loaded = true
    }

    fun init(context: Context) {
        // Repeated calls return early once loading has started.
        if (loaded || loading) {
            return
        }
        loading = true
        ThreadUtil.submitDefault {
            loadSounds(context)
        }

        // The handler thread is started immediately, so play can post as soon as loading finishes.
        val thread = HandlerThread("quiz_sound")
        thread.start()
        val looper = thread.looper
        handler = SoundHandler(looper);
    }

    enum class SoundType(@android.annotation.SuppressLint("UseRawResId") val resource: Int) {
        QUIZ_RIGHT_MEDIA_SOUND1(RawRes2.quiz_sound1),
        QUIZ_RIGHT_MEDIA_SOUND2(RawRes2.quiz_sound2),
        QUIZ_RIGHT_MEDIA_SOUND3(RawRes2.quiz_sound3),
        QUIZ_ERROR_MEDIA_SOUND(RawRes2.quiz_wrong)
    }


    fun play(type: SoundType?) {
        // A null type, or a type with no stored ID, plays nothing.
        if (loaded && soundIds[type] != null) {
            handler?.sendEmptyMessage(soundIds[type]!!);
        }
    }


    class SoundHandler(looper: Looper) : Handler(looper) {
        private var lastStreamId = -1
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            soundPool?.let {
                if (lastStreamId > -1) {
                    it.stop(lastStreamId)
                    lastStreamId = -1
                }
                // Plays at full volume on both channels with priority 0, no loop and normal rate.
                // The returned stream ID is kept so the next message can stop it.
                lastStreamId = it.play(msg.what, 1f, 1f, 0, 0, 1f)
            }
        }
    }
}
