/*
 * Commodity record filled by Moshi and handed between activities as a Parcelable.
 */
package com.syvefen.traceability.commodity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.syvefen.traceability.util.valueCreator
import com.syvefen.traceability.util.writeValues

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

    /**
     * Nine values in a fixed order. CREATOR's valueCreator(9) rebuilds by position, so both lists
     * must change together, and isNewRecord is cast back to a non-null Boolean.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.writeValues(attrSku, brandName, code, id, isNewRecord, pictureList, reserve, skuId, title)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = valueCreator(9) { v ->
            Commodity(v[0] as String?, v[1] as String?, v[2] as String?, v[3] as String?, v[4] as Boolean,
                v[5] as String?, v[6] as String?, v[7] as String?, v[8] as String?)
        }
    }
}
