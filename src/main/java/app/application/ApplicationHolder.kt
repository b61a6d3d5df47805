/*
 * Holds the process-wide Application; reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.application

import android.app.Application

lateinit var application: Application
