package com.syvefen.traceability.commodity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 商品；attrSku 是规格 JSON（goodsSpecData 与 attrValueN）。作为 "commodity" 结果返回，所以可打包。
 */
@JsonClass(generateAdapter = true)
class Commodity(
    val attrSku: String?,
    val brandName: String?,
    val code: String?,
    val id: String?,
    val isNewRecord: Boolean,
    val pictureList: String?,
    val reserve: String?,
    val skuId: String?,
    val title: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(attrSku, brandName, code, id, isNewRecord, pictureList, reserve, skuId, title).forEach { dest.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Commodity> {
            override fun createFromParcel(source: Parcel): Commodity {
                val v = List(9) { source.readValue(Commodity::class.java.classLoader) }
                return Commodity(v[0] as String?, v[1] as String?, v[2] as String?, v[3] as String?, v[4] as Boolean,
                    v[5] as String?, v[6] as String?, v[7] as String?, v[8] as String?)
            }

            override fun newArray(size: Int): Array<Commodity?> = arrayOfNulls(size)
        }
    }
}
