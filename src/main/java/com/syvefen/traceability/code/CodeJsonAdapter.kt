/*
 * Converts between JSON objects and Code instances with Moshi, covering fifteen named properties.
 * Reading matches each key against the options table, decodes its value with the adapter for its
 * type, and clears one bit of a mask. Code is then built through Kotlin's defaults constructor,
 * which uses the mask to fill in defaults for keys that never appeared. That constructor is looked
 * up by reflection on the first read and kept in constructorRef. Writing emits every property in
 * the order of the options table.
 */
package com.syvefen.traceability.code

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CodeJsonAdapter(moshi: Moshi) : JsonAdapter<Code>() {
  /**
   * The index of each name here is what selectName returns, so it must match the branch numbers in
   * fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "attrSku", "brandName",
      "count", "createDate", "goodsCode", "goodsPicture", "goodsTitle", "isNewRecord",
      "pictureList", "sourceCode", "state", "supplierName", "twoDimensionalUrl", "itemTypes")

  /**
   * One adapter serves all twelve string properties, each of which may be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * A boxed Int type lets a JSON null for count become a Kotlin null instead of an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isNewRecord")

  /**
   * A primitive-int adapter for itemTypes, the only property that rejects null; fromJson checks
   * its result.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "itemTypes")

  override fun toString(): String = "GeneratedJsonAdapter(Code)"

  override fun fromJson(reader: JsonReader): Code {
    var id: String? = null
    var attrSku: String? = null
    var brandName: String? = null
    var count: Int? = null
    var createDate: String? = null
    var goodsCode: String? = null
    var goodsPicture: String? = null
    var goodsTitle: String? = null
    var isNewRecord: Boolean? = null
    var pictureList: String? = null
    var sourceCode: String? = null
    var state: String? = null
    var supplierName: String? = null
    var twoDimensionalUrl: String? = null
    var itemTypes: Int = 0
    // The mask starts with all bits set, meaning every property still takes its default, and
    // branch n clears bit n. For example, reading only "id" and "count" clears bits 0 and 3,
    // giving 0xfffffff6, so the constructor uses defaults for the other thirteen properties.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the options index for a known key and -1 otherwise; a key seen twice is
      // read twice and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          attrSku = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          brandName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          createDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          goodsCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          goodsPicture = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          goodsTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          isNewRecord = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          pictureList = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          sourceCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          supplierName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          twoDimensionalUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // A JSON null here throws. If the key is missing, itemTypes stays 0 but bit 14 stays
          // set, so the constructor's default is used rather than this 0.
          itemTypes = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("itemTypes", "itemTypes", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole so that the next hasNext and selectName calls see the
          // following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val constructor = this.constructorRef ?: Code::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java,
        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        String::class.java, Boolean::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // Later reads reuse the stored constructor; two threads racing here would each store an
      // equivalent constructor.
      this.constructorRef = it
    }
    // Arguments follow the declared parameter order: the fifteen values, then mask0 telling the
    // constructor which of them to replace with defaults, then null for the marker parameter.
    return constructor.newInstance(id, attrSku, brandName, count, createDate, goodsCode, goodsPicture,
        goodsTitle, isNewRecord, pictureList, sourceCode, state, supplierName, twoDimensionalUrl,
        itemTypes, mask0, null)
  }

  /**
   * A null Code throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Code?) {
    if (value == null) {
      throw NullPointerException("value was null")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("attrSku")
    nullableStringAdapter.toJson(writer, value.attrSku)
    writer.name("brandName")
    nullableStringAdapter.toJson(writer, value.brandName)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value.count)
    writer.name("createDate")
    nullableStringAdapter.toJson(writer, value.createDate)
    writer.name("goodsCode")
    nullableStringAdapter.toJson(writer, value.goodsCode)
    writer.name("goodsPicture")
    nullableStringAdapter.toJson(writer, value.goodsPicture)
    writer.name("goodsTitle")
    nullableStringAdapter.toJson(writer, value.goodsTitle)
    writer.name("isNewRecord")
    nullableBooleanAdapter.toJson(writer, value.isNewRecord)
    writer.name("pictureList")
    nullableStringAdapter.toJson(writer, value.pictureList)
    writer.name("sourceCode")
    nullableStringAdapter.toJson(writer, value.sourceCode)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value.state)
    writer.name("supplierName")
    nullableStringAdapter.toJson(writer, value.supplierName)
    writer.name("twoDimensionalUrl")
    nullableStringAdapter.toJson(writer, value.twoDimensionalUrl)
    writer.name("itemTypes")
    intAdapter.toJson(writer, value.itemTypes)
    writer.endObject()
  }

  /**
   * Caches Code's defaults constructor; fromJson fills it lazily and reads it without a lock.
   */
  @Volatile
  private var constructorRef: Constructor<Code>? = null
}
