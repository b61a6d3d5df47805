/*
 * Trace-code row model: filled by Moshi, shown by a multi-type list adapter through getItemType,
 * and passed between screens as a Parcelable.
 */
package com.syvefen.traceability.code

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.squareup.moshi.JsonClass
import com.syvefen.traceability.util.valueCreator
import com.syvefen.traceability.util.writeValues

/**
 * 溯源码。Fields and their order follow CodeJsonAdapter; itemTypes picks the row layout
 * (0 simple, 1 with the goods detail). Two codes are the same code when id and sourceCode match.
 */
@JsonClass(generateAdapter = true)
class Code(
    val id: String? = null,
    val attrSku: String? = null,
    val brandName: String? = null,
    val count: Int? = null,
    val createDate: String? = null,
    val goodsCode: String? = null,
    val goodsPicture: String? = null,
    val goodsTitle: String? = null,
    val isNewRecord: Boolean? = null,
    val pictureList: String? = null,
    val sourceCode: String? = null,
    val state: String? = null,
    val supplierName: String? = null,
    val twoDimensionalUrl: String? = null,
    var itemTypes: Int = 0
) : MultiItemEntity, Parcelable {

    override fun getItemType(): Int = itemTypes

    /**
     * Only id and sourceCode count, so a re-fetched row with other details still matches.
     * itemTypes is mutable and left out, which keeps hashCode stable when it changes.
     */
    override fun equals(other: Any?): Boolean = other is Code && other.id == id && other.sourceCode == sourceCode

    /**
     * Null parts hash as 0, in line with equals, where two nulls are equal.
     */
    override fun hashCode(): Int = (id?.hashCode() ?: 0) * 31 + (sourceCode?.hashCode() ?: 0)

    /**
     * Order and count here must match CREATOR, which reads 15 values back by position; a new field
     * means changing the constructor, this list and CREATOR together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.writeValues(id, attrSku, brandName, count, createDate, goodsCode, goodsPicture, goodsTitle, isNewRecord,
            pictureList, sourceCode, state, supplierName, twoDimensionalUrl, itemTypes)

    override fun describeContents(): Int = 0

    companion object {
        /**
         * v[14] is cast to a non-null Int because itemTypes is always written with a value.
         */
        @JvmField
        val CREATOR = valueCreator(15) { v ->
            Code(v[0] as String?, v[1] as String?, v[2] as String?, v[3] as Int?, v[4] as String?,
                v[5] as String?, v[6] as String?, v[7] as String?, v[8] as Boolean?, v[9] as String?,
                v[10] as String?, v[11] as String?, v[12] as String?, v[13] as String?, v[14] as Int)
        }
    }
}
