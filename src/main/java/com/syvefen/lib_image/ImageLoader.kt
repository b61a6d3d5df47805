/*
 * Process-wide singleton that fetches images over a plain URL stream on a two-thread pool and
 * posts a rounded drawable back on the main thread.
 */
package com.syvefen.lib_image

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/**
 * 图片加载：从地址读取图片，以圆角显示；地址为空或读取失败时保留原来的图片。
 */
class ImageLoader private constructor() {

    private val executor = Executors.newFixedThreadPool(2)
    private val main = Handler(Looper.getMainLooper())

    fun loadRound(view: ImageView, url: String?, radius: Int) {
        if (url.isNullOrEmpty()) return
        // The tag holds the newest URL asked for this view, and the main-thread check drops any
        // older result, as with a recycled list row.
        view.tag = url
        executor.execute {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            } ?: return@execute
            main.post {
                if (view.tag == url) {
                    view.setImageDrawable(RoundedBitmapDrawableFactory.create(view.resources, bitmap).apply {
                        cornerRadius = radius.toFloat()
                    })
                }
            }
        }
    }

    companion object {
        private val instance by lazy { ImageLoader() }

        @JvmStatic
        fun get(): ImageLoader = instance
    }
}
