/*
 * Converts WarehouseBean, a reply holding code, data, message and version, to and from a JSON
 * object. Only data is required; the other three stay null when absent or null. Reading maps names
 * through the options table and delegates each value to a typed adapter, while unknown names are
 * skipped. Writing emits all four names in a fixed order.
 */
package com.syvefen.traceability.warehouse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WarehouseBeanJsonAdapter(moshi: Moshi) : JsonAdapter<WarehouseBean>() {


	/**
	 * Index order must match the branches in fromJson: 0 code, 1 data, 2 message, 3 version.
	 */
	private val options = JsonReader.Options.of("code", "data",
		"message", "version")

	/**
	 * The boxed Integer type lets a JSON null for code be read as null instead of failing.
	 */
	private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
		"code")

	private val warehouseDataAdapter = moshi.adapter<WarehouseData>(WarehouseData::class.java,
		emptySet(), "data")

	/**
	 * This adapter serves both message and version.
	 */
	private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
		"message")

	override fun fromJson(reader: JsonReader): WarehouseBean {
		var code: Int? = null
		var data: WarehouseData? = null
		var message: String? = null
		var version: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> code = nullableIntAdapter.fromJson(reader)
				// Unlike the other members, a null data throws at once.
				1 -> data = warehouseDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"data", "data", reader)
				2 -> message = nullableStringAdapter.fromJson(reader)
				3 -> version = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Only data is checked here; for example {"data":{}} yields a bean with code, message and
		// version all null.
		return WarehouseBean(
			code = code,
			data = data ?: throw Util.missingProperty("data", "data", reader),
			message = message,
			version = version)
	}

	override fun toJson(writer: JsonWriter, value: WarehouseBean?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("code")
		nullableIntAdapter.toJson(writer, value.code)
		writer.name("data")
		warehouseDataAdapter.toJson(writer, value.data)
		writer.name("message")
		nullableStringAdapter.toJson(writer, value.message)
		writer.name("version")
		nullableStringAdapter.toJson(writer, value.version)
		writer.endObject()
	}

	/**
	 * The capacity 35 is 21 characters of prefix, 13 for the class name and 1 for the parenthesis.
	 */
	override fun toString(): String = buildString(35) {
		append("GeneratedJsonAdapter(").append("WarehouseBean").append(')')
	}
}
