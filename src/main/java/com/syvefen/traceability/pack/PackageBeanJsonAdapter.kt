/*
 * Reads and writes PackageBean as a JSON object with four required keys: code, data, message and
 * version. fromJson matches each key against options by index, skips unknown keys with their
 * values, and builds the bean only after the whole object is read. toJson always writes all four
 * keys in a fixed order and rejects a null bean.
 */
package com.syvefen.traceability.pack

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PackageBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PackageBean>() {
  /**
   * Key order here fixes the indexes 0 to 3 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code",
      "data",
      "message",
      "version")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "code")

  private val packageDataAdapter: JsonAdapter<PackageData> =
      moshi.adapter(PackageData::class.java, emptySet(), "data")

  /**
   * Shared by message and version, since both are strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun toString(): String {
    return "GeneratedJsonAdapter(PackageBean)"
  }

  override fun fromJson(reader: JsonReader): PackageBean {
    var code: Int? = null
    var data: PackageData? = null
    var message: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here with unexpectedNull, while a key that never appears is
        // only caught after the loop by missingProperty. If a key repeats, the last value wins.
        0 -> code = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("code", "code", reader)
        1 -> data = packageDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data", "data", reader)
        2 -> message = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("message", "message", reader)
        3 -> version = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("version", "version", reader)
      }
    }
    reader.endObject()
    // For example {"code":0,"data":{},"message":"ok"} reaches this point with version still null
    // and throws missingProperty for version.
    return PackageBean(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        data = data ?: throw Util.missingProperty("data", "data", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )}

  /**
   * A null bean throws NullPointerException before anything is written.
   */
  override fun toJson(writer: JsonWriter, value: PackageBean?) {
    if (value == null) {
      throw NullPointerException("value == null")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("data")
    packageDataAdapter.toJson(writer, value.data)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
