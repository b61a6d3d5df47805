/*
 * Picks the first usable picture address from either a JSON array or a comma-separated list.
 */
package com.syvefen.traceability.util

import com.alibaba.fastjson.JSON

/**
 * 图片地址工具：pictureList 为图片地址的 JSON 数组（或以逗号分隔的地址）。
 */
object PictureUtils {
    /**
     * The first picture's address, or "" when there is none.
     */
    @JvmStatic
    fun firstPicture(pictureList: String?): String {
        if (pictureList.isNullOrBlank()) return ""
        val pictures = if (pictureList.trim().startsWith("[")) JSON.parseArray(pictureList, String::class.java)
        else pictureList.split(",")
        // Blank entries are skipped and the chosen entry is trimmed, so ",, a.jpg ,b" gives
        // "a.jpg".
        return pictures.firstOrNull { it.isNotBlank() }?.trim() ?: ""
    }
}
