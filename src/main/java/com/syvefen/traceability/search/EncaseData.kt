/*
 * Carries an unpacked outer box between screens. Moshi fills it from the server's answer, and it
 * travels in an Intent as a Parcelable. Its four fields are written and read back through the
 * ValueParcels helpers, in constructor order.
 */
package com.syvefen.traceability.search

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.syvefen.traceability.util.valueCreator
import com.syvefen.traceability.util.writeValues

/**
 * 未装箱的外箱；作为 "encasebean" 结果返回，所以可打包。
 */
@JsonClass(generateAdapter = true)
class EncaseData(
    val id: String? = null,
    val createDate: String? = null,
    val packingCode: String? = null,
    val isNewRecord: Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.writeValues(id, createDate, packingCode, isNewRecord)

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = valueCreator(4) { v ->
            EncaseData(v[0] as String?, v[1] as String?, v[2] as String?, v[3] as Boolean?)
        }
    }
}
