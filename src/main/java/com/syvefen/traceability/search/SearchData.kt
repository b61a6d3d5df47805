/*
 * Holds one source-code lookup result, which Moshi parses and screens pass along as a Parcelable.
 * writeToParcel hands all fourteen fields to writeValues. CREATOR reads fourteen values back and
 * casts each one by its position. The write list, the indexes and the constructor must therefore
 * keep one order.
 */
package com.syvefen.traceability.search

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.syvefen.traceability.util.valueCreator
import com.syvefen.traceability.util.writeValues

/**
 * 溯源码查询结果；作为扫码结果 "data" 返回，所以可打包。
 */
@JsonClass(generateAdapter = true)
class SearchData(
    val attrSku: String? = null,
    val brandName: String? = null,
    val goodsTitle: String? = null,
    val isNewRecord: Boolean? = null,
    val orderId: String? = null,
    val warehouseName: String? = null,
    val outboundCode: String? = null,
    val outboundStatus: String? = null,
    val sourceCode: String? = null,
    val bindStatus: String? = null,
    val sourceCodeId: String? = null,
    val sourceCreateDate: Long = 0L,
    val goodsPicture: String? = null,
    val goodsCode: String? = null
) : Parcelable {

    /**
     * To add or move a field, change this list, the count 14 and every index below together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.writeValues(attrSku, brandName, goodsTitle, isNewRecord, orderId, warehouseName, outboundCode, outboundStatus,
            sourceCode, bindStatus, sourceCodeId, sourceCreateDate, goodsPicture, goodsCode)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = valueCreator(14) { v ->
            SearchData(v[0] as String?, v[1] as String?, v[2] as String?, v[3] as Boolean?, v[4] as String?,
                v[5] as String?, v[6] as String?, v[7] as String?, v[8] as String?, v[9] as String?,
                v[10] as String?, v[11] as Long, v[12] as String?, v[13] as String?)
        }
    }
}
