/*
 * Renders the physical rent and buy buttons for a product. PhysicalButtonsLayout keeps only titles
 * without coming-soon text, then lays out a rent PhysicalPurchaseButton and, when the product
 * allows purchase, a buy one. On tablets they sit side by side; otherwise they are stacked. Each
 * PhysicalPurchaseButton checks the cart for its mode: a matching item turns it into a
 * MovieInBagButton that opens the cart, otherwise it shows a RentOrBuyMovieButton with prices from
 * the store. A click either reports the single title straight to onPhysicalTitleSelected with a
 * sold-out flag, or opens a title picker dialog whose choice reaches the same callback.
 */
package app.ui.tdp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ConstraintLayout

import com.lanvarel.android.activity.R
import com.lanvarel.android.model.cart.Cart
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.TitleDetail
import com.lanvarel.android.sdk.networking.model.graphql.getLowestDefaultRentalPrice
import com.lanvarel.android.sdk.networking.model.graphql.getPhysicalTitles
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.util.DisplayUtils

import analytics.adobe.AdobeAnalyticsManager
import app.dialog.PhysicalTitlesDialog
import app.ui.components.PrimaryText
import app.ui.components.RedboxButton
import app.ui.components.isTablet
import ui.extensions.showIfResumed
import app.ui.theme.AppColors

@Composable
fun PhysicalButtonsLayout(
    buttonEnabled: Boolean,
    product: Product?,
    cart: MutableState<Cart?>,
    store: Store?,
    onPhysicalTitleSelected: (TitleDetail, Boolean, Boolean) -> Unit,
    onNavigateToCart: () -> Unit
) {
    // Titles whose comingSoon is null or empty pass and any with text are dropped, so a null
    // product or one whose titles are all coming soon yields a null or empty list and nothing is
    // drawn.
    val physicalTitles = product?.getPhysicalTitles()
        ?.filter { it.comingSoon.isNullOrEmpty() }

    if (!physicalTitles.isNullOrEmpty()) {
        // The tablet check only chooses between a Row and a Column; both hold the same buttons in
        // the same order, rent first.
        if (LocalConfiguration.current.isTablet) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Passing cart.value reads the MutableState during composition, so a cart change
                // recomposes these buttons and can switch them to the in-bag form.
                PhysicalPurchaseButton(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .weight(1f),
                    enabled = buttonEnabled,
                    isBuy = false,
                    physicalTitles = physicalTitles,
                    cart = cart.value,
                    store = store,
                    onPhysicalTitleSelected = onPhysicalTitleSelected,
                    onNavigateToCart = onNavigateToCart
                )

                when {
                    product?.canPurchasePhysical == true -> {
                        PhysicalPurchaseButton(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .weight(1f),
                            enabled = buttonEnabled,
                            isBuy = true,
                            physicalTitles = physicalTitles,
                            cart = cart.value,
                            store = store,
                            onPhysicalTitleSelected = onPhysicalTitleSelected,
                            onNavigateToCart = onNavigateToCart
                        )
                    }

                    else -> {
                        // The weighted Spacer takes the buy button's place so the rent button
                        // still gets half the row: with both weights at 1 and 8 dp spacing, a 400
                        // dp row gives each slot 196 dp.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        } else {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PhysicalPurchaseButton(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    enabled = buttonEnabled,
                    isBuy = false,
                    physicalTitles = physicalTitles,
                    cart = cart.value,
                    store = store,
                    onPhysicalTitleSelected = onPhysicalTitleSelected,
                    onNavigateToCart = onNavigateToCart
                )

                // On phones the buy button is simply left out when purchase is not allowed, since
                // a Column has no width to balance.
                if (product?.canPurchasePhysical == true) {
                    PhysicalPurchaseButton(
                        modifier = Modifier
                            .padding(top = 8.dp),
                        enabled = buttonEnabled,
                        isBuy = true,
                        physicalTitles = physicalTitles,
                        cart = cart.value,
                        store = store,
                        onPhysicalTitleSelected = onPhysicalTitleSelected,
                        onNavigateToCart = onNavigateToCart
                    )
                }
            }
        }
    }
}

@Composable
fun PhysicalPurchaseButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isBuy: Boolean,
    physicalTitles: List<TitleDetail>,
    cart: Cart?,
    store: Store?,
    onPhysicalTitleSelected: (TitleDetail, Boolean, Boolean) -> Unit,
    onNavigateToCart: () -> Unit
) {
    // The context is captured here because the click lambdas below build strings and the dialog
    // outside composition, where composition locals cannot be read.
    val context = LocalContext.current

    // Exactly one title gets a title-specific label and a direct callback; zero or several titles
    // take the else branch with generic labels and the picker dialog.
    if (physicalTitles.size == 1) {
        val physicalTitle = physicalTitles.first()

        // A null cart makes this comparison false, so without a cart the rent or buy button is
        // shown.
        if (cart?.hasFormatSpecificItem(physicalTitle, isBuy) == true) {
            MovieInBagButton(
                modifier = modifier,
                enabled = enabled,
                movieInBagTitle = context.getString(
                    R.string.in_bag,
                    physicalTitle.getTitleDisplayName()
                ),
                onNavigateToCart = onNavigateToCart
            )
        } else {
            RentOrBuyMovieButton(
                modifier = modifier,
                enabled = enabled,
                titleText = if (isBuy) {
                    context.getString(
                        R.string.buy_format,
                        physicalTitle.getTitleDisplayName()
                    )
                } else {
                    context.getString(
                        R.string.rent_format,
                        physicalTitle.getTitleDisplayName()
                    )
                },
                isBuy = isBuy,
                onClick = {
                    // Without a store the format counts as sold out.
                    val formatSoldOut = if (isBuy) {
                        // The availability check is keyed by the title's id property, and a null
                        // store or a false or null answer all count as sold out, yet the selection
                        // is still reported to the caller.
                        store?.isPhysicalFormatAvailableForPurchase(physicalTitle.redboxTitleId) != true
                    } else {
                        store?.isPhysicalFormatAvailableForRental(physicalTitle.redboxTitleId) != true
                    }

                    onPhysicalTitleSelected(physicalTitle, formatSoldOut, isBuy)
                },
                physicalTitles = physicalTitles,
                store = store
            )
        }
    } else {
        // find returns the first title already in the cart for this mode, or null when none is or
        // the list is empty, so one matching format is enough for the generic in-bag button.
        val hasInBagItem =
            physicalTitles.find { cart?.hasFormatSpecificItem(it, isBuy) == true }

        if (hasInBagItem != null) {
            MovieInBagButton(
                modifier = modifier,
                enabled = enabled,
                movieInBagTitle = context.getString(R.string.movie_in_bag),
                onNavigateToCart = onNavigateToCart
            )
        } else {
            // On click it builds a PhysicalTitlesDialog over all titles and calls showIfResumed;
            // the dialog callback supplies the chosen title and its sold-out flag, and isBuy is
            // added so the caller receives the same three arguments as in the single-title case.
            // The page tracking call runs right after, with the same fixed strings in both rent
            // and buy mode.
            RentOrBuyMovieButton(
                modifier = modifier,
                enabled = enabled,
                titleText = if (isBuy) {
                    context.getString(R.string.buy_at_the_kiosk)
                } else {
                    context.getString(R.string.rent_at_the_box)
                },
                isBuy = isBuy,
                onClick = {
                    PhysicalTitlesDialog(
                        dialogContext = context,
                        titles = physicalTitles,
                        purchaseMode = isBuy,
                        callback = { title, soldOutAtCurrentStore ->
                            onPhysicalTitleSelected(title, soldOutAtCurrentStore, isBuy)
                        }
                    ).showIfResumed()

                    AdobeAnalyticsManager.instance.trackPage(
                        pageName = "Checkout",
                        str2 = "Rent At The Box",
                        str3 = "Checkout",
                    )
                },
                physicalTitles = physicalTitles,
                store = store
            )
        }
    }
}

/**
 * Only renders and computes prices: onClick is passed straight to the button, and the label sits
 * at the left with one or two prices at the right.
 */
@Composable
fun RentOrBuyMovieButton(
    modifier: Modifier,
    enabled: Boolean,
    titleText: String,
    isBuy: Boolean,
    physicalTitles: List<TitleDetail>,
    store: Store?,
    onClick: () -> Unit
){
    RedboxButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        // This lookup passes isPreorderOrDefaultPrice = true and feeds the middle price; the
        // second lookup below omits that flag and feeds the right-hand price.
        val lowestPriceAllStores =
            store?.getLowestPrice(
                formatIds = physicalTitles,
                isPurchase = isBuy,
                isPreorderOrDefaultPrice = true
            )

        // first holds the price and second is passed along with it to formatSignedCurrency. With
        // no store or no price, a rental falls back to the titles' lowest default rental price
        // formatted with true, while a purchase gets null.
        val lowestPriceAllStoresText = if (lowestPriceAllStores?.first != null) {
            DisplayUtils.formatSignedCurrency(
                lowestPriceAllStores.first,
                lowestPriceAllStores.second
            ).toString()
        } else if (isBuy.not()) {
            physicalTitles.getLowestDefaultRentalPrice()?.let {
                DisplayUtils.formatSignedCurrency(
                    it.toFloat(),
                    true
                ).toString()
            }
        } else {
            null
        }

        val lowestPriceAtStore =
            store?.getLowestPrice(
                formatIds = physicalTitles,
                isPurchase = isBuy
            )

        // Same rule as the all-stores text: for example, with no store, a rental whose lowest
        // default price is 1.99 gets that formatted price in both texts, while a buy button gets
        // null in both.
        val lowestPriceAtStoreText = if (lowestPriceAtStore?.first != null) {
            DisplayUtils.formatSignedCurrency(
                lowestPriceAtStore.first,
                lowestPriceAtStore.second
            ).toString()
        } else if (isBuy.not()) {
            physicalTitles.getLowestDefaultRentalPrice()?.let {
                DisplayUtils.formatSignedCurrency(
                    it.toFloat(),
                    true
                ).toString()
            }
        } else {
            null
        }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // All three refs are created each time, but midTextRef is attached to a view only when
            // the middle price is shown.
            val (leftTextRef, midTextRef, rightTextRef) = createRefs()

            PrimaryText(
                modifier = Modifier.constrainAs(leftTextRef) {
                    start.linkTo(
                        parent.start,
                        24.dp
                    )
                },
                text = titleText,
                style = AppColors.primaryTextStyle(),
                lineHeight = 0.95f.em
            )

            // The middle price is shown only when both prices are known and the sale-aware one is higher.
            val lowestPriceBelowCurrent = lowestPriceAllStores?.first?.let { allStoresPrice ->
                lowestPriceAtStore?.first?.let { atStorePrice -> allStoresPrice > atStorePrice }
            } == true

            if (lowestPriceBelowCurrent) {
                PrimaryText(
                    modifier = Modifier.constrainAs(midTextRef) {
                        // The middle price is placed 8 dp left of the right-hand price and centred
                        // on it vertically by linking both its top and bottom to it.
                        end.linkTo(
                            rightTextRef.start,
                            8.dp
                        )
                        top.linkTo(rightTextRef.top)
                        bottom.linkTo(rightTextRef.bottom)
                    },
                    text = lowestPriceAllStoresText ?: "",
                    style = AppColors.secondaryTextStyle(),
                    lineHeight = 0.95f.em
                )
            }

            // ifEmpty turns an empty string into null, so both null and empty fall back to the
            // find_nearby resource.
            val priceInStockText = lowestPriceAtStoreText?.ifEmpty {
                null
            } ?: stringResource(id = R.string.find_nearby)

            PrimaryText(
                modifier = Modifier.constrainAs(rightTextRef) {
                    end.linkTo(
                        parent.end,
                        24.dp
                    )
                },
                text = priceInStockText,
                style = if (lowestPriceAtStoreText.isNullOrEmpty()) {
                    // The disabled style uses the same null-or-empty test as the text above, so
                    // the fallback label is always the one drawn as disabled.
                    AppColors.disabledTextStyle()
                } else {
                    AppColors.primaryTextStyle()
                },
                lineHeight = 0.95f.em
            )
        }
    }
}

@Composable
fun MovieInBagButton(
    modifier: Modifier,
    enabled: Boolean,
    movieInBagTitle: String?,
    onNavigateToCart: () -> Unit
){
    // Clicking only navigates to the cart; the button carries no title or mode.
    RedboxButton(
        onClick = onNavigateToCart,
        modifier = modifier,
        enabled = enabled
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so accessibility services skip the icon and rely on the
            // text beside it.
            Image(
                painter = painterResource(id = R.drawable.ic_movie_in_bag),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
            )
            // A null title renders as empty text, leaving only the centred icon visible.
            PrimaryText(
                text = movieInBagTitle ?: "",
                style = AppColors.primaryTextStyle(),
                lineHeight = 0.95f.em
            )
        }
    }
}
