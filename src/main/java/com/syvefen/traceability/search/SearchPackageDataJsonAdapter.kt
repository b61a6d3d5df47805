/*
 * Converts SearchPackageData to and from a JSON object whose four members, count, id, isNewRecord
 * and sourcePackageCode, are all required. Reading matches each name to an index in a prebuilt
 * options table, hands the value to the Moshi adapter for its type, and skips unknown names. The
 * object is built only after the closing brace, so each absent member is reported there. Writing
 * emits the four members in a fixed order through the same adapters.
 */
package com.syvefen.traceability.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchPackageDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchPackageData>() {


	/**
	 * The index order must match the branches in fromJson (0 count, 1 id, 2 isNewRecord, 3
	 * sourcePackageCode); reordering these names would store values in the wrong fields.
	 */
	private val options = JsonReader.Options.of("count", "id",
		"isNewRecord", "sourcePackageCode")

	private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
		"count")

	/**
	 * The same adapter reads and writes both id and sourcePackageCode.
	 */
	private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
		"id")

	private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
		emptySet(), "isNewRecord")

	override fun fromJson(reader: JsonReader): SearchPackageData {
		var count: Int? = null
		var id: String? = null
		var isNewRecord: Boolean? = null
		var sourcePackageCode: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null throws unexpectedNull at once, which keeps a null value
				// apart from a missing key; the missing key is caught by missingProperty below.
				0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
					"count", reader)
				1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
					reader)
				2 -> isNewRecord = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNewRecord",
					"isNewRecord", reader)
				3 -> sourcePackageCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourcePackageCode",
					"sourcePackageCode", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A repeated key overwrites the local, so the last value wins; any local still null here
		// means its key never appeared.
		return SearchPackageData(
			count = count ?: throw Util.missingProperty("count", "count", reader),
			id = id ?: throw Util.missingProperty("id", "id", reader),
			isNewRecord = isNewRecord ?: throw Util.missingProperty("isNewRecord", "isNewRecord",
				reader),
			sourcePackageCode = sourcePackageCode ?: throw Util.missingProperty("sourcePackageCode",
				"sourcePackageCode", reader))
	}

	override fun toJson(writer: JsonWriter, value: SearchPackageData?) {
		if (value == null) {
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("count")
		intAdapter.toJson(writer, value.count)
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("isNewRecord")
		booleanAdapter.toJson(writer, value.isNewRecord)
		writer.name("sourcePackageCode")
		stringAdapter.toJson(writer, value.sourcePackageCode)
		writer.endObject()
	}

	/**
	 * The capacity 39 is the exact result length: 21 characters of prefix, 17 for the class name
	 * and 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("SearchPackageData").append(')')
	}
}
