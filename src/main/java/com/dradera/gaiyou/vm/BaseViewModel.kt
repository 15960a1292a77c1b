/*
 * Empty ViewModel with no state or behaviour of its own.
 */
package com.dradera.gaiyou.vm

import android.arch.lifecycle.ViewModel

class BaseViewModel : ViewModel()
