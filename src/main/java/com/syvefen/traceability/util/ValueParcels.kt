/*
 * Shared Parcelable plumbing for data classes, where values go in and come out by position only.
 */
package com.syvefen.traceability.util

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcels that hold a class's fields as plain values in constructor order: writeValues writes
 * them, and valueCreator reads [count] of them back and hands them to [create].
 */
fun Parcel.writeValues(vararg values: Any?) = values.forEach { writeValue(it) }

/**
 * Reads exactly count values with T's class loader. count and order must match what writeValues
 * wrote, or the fields shift.
 */
inline fun <reified T> valueCreator(count: Int, crossinline create: (List<Any?>) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = create(List(count) { source.readValue(T::class.java.classLoader) })

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
