// Stand-in for the Microsoft Clarity SDK (com.microsoft.clarity), which the registry does not serve. It records no
// session here: initialize only keeps the config it is given.
package com.microsoft.clarity

import android.content.Context

object Clarity {
    var config: ClarityConfig? = null
        private set

    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig) {
        this.config = config
    }
}
