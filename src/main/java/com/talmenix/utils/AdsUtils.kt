package com.talmenix.utils

/**
 * [AdsUtils] contains all utils related to ads
 */
object AdsUtils {

    /**
     * Decide should show an ad when each asset displayed or not
     *
     * @param numberView number of asset displayed
     * @return should displayed the ad or not
     */
    fun shouldShowAdByNumberViewAssets(numberView: Int) =
        (numberView > 0 && numberView.mod(3) == 0)
}
