/*
 * Holds one commodity record for a list adapter that supports more than one row type, and reports
 * its row type through getItemType. Every field is set by the single constructor. itemTypes is
 * fixed after construction, while the other properties stay mutable and open.
 */
package com.syvefen.traceability.put

import android.support.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
open class CommodityBean : MultiItemEntity {

    open var id: Int = 0
    open var code: String = ""
    open var date: String = ""
    open var number: String = ""
    open var imageUrl : String = ""
    open var title:String = ""
    open var encoding :String =""

    val itemTypes : Int


    override fun getItemType(): Int = itemTypes


    /**
     * Property initializers, including brand's even though it is declared below, run before this
     * body, so the brand argument is the value that remains. Omitting itemTypes gives 0, which
     * equals SIMPLE.
     */
    constructor(id: Int,code : String,date: String,number: String ,imageUrl : String,title:String,encoding :String,brand : String,itemTypes : Int = 0)
    {
        this.id = id
        this.code = code
        this.date = date
        this.number = number
        this.imageUrl = imageUrl
        this.title = title
        this.encoding = encoding
        this.brand = brand

        this.itemTypes = itemTypes

    }


    open var brand : String = ""

    companion object {

        const val SIMPLE = 0
        const val DESC = 1
    }

}
