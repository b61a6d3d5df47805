package com.syvefen.traceability.base

import android.support.v4.app.Fragment

/**
 * Fragment 的基类。
 */
abstract class BaseFragment : Fragment()
