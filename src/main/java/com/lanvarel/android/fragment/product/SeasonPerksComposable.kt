package com.lanvarel.android.fragment.product

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.isEligibleTVODPerksRedemption
import app.ui.tdp.TvodPerksRedemptionInfoView

/**
 * A Compose function which adds a TVOD perks unlock view onto a TV Show [Product] season's detail page.
 *
 * @param product the [Product] to check for eligibility.
 * @param fragment the fragment whose navigation controller is passed to the perks view.
 */
@Composable
fun SeasonPerksComposable(product: Product, fragment: TitleDetailsPageTvShowFragment) {
    // The perks view is shown only when the season has no entitlement. Otherwise nothing is
    // composed.
    if (product.lockerContext?.entitlementType == null) {
        TvodPerksRedemptionInfoView(
            modifier = Modifier.padding(top = 24.dp),
            showInfo = product.isEligibleTVODPerksRedemption(),
            productType = ProductTypeEnum.TVSERIES,
            navController = fragment.findNavController()
        )
    }
}
