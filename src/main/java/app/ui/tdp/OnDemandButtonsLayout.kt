/*
 * Renders a product's on-demand rent and buy purchase buttons, or a fallback text button when the
 * remote flag is off. OnDemandButtonsLayout first checks the product, then splits its orderable
 * pricing plans by purchase type. It hands each group to OnDemandPurchaseButton, placing the
 * buttons side by side on tablets and stacked otherwise. Each button shows the lowest plan price
 * and, on click, opens a DigitalFormatDialog. When ownsProduct is true, the click first raises a
 * bundle reminder whose confirmation opens the same dialog.
 */
package app.ui.tdp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import app.bottomdialog.bundleReminderDialog
import app.di2.PurchaseType
import app.purchase.dialog.DigitalFormatDialog
import app.remoteconfig.RemoteConfig
import app.ui.components.PrimaryText
import app.ui.components.RedboxButton
import app.ui.components.isTablet
import app.ui.theme.AppColors
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.PricingPlan
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.doesPricingPlansHaveDifferentPrices
import com.lanvarel.android.sdk.networking.model.graphql.getPricingPlansByPurchaseType
import com.lanvarel.android.sdk.networking.model.graphql.isAvailableForPurchase
import com.lanvarel.android.sdk.networking.model.graphql.userOwnsProductFromBundle
import com.lanvarel.android.view.CustomTextBottomDialogFragment
import java.text.NumberFormat
import java.util.Locale
import ui.extensions.showIfResumed

/**
 * Emits nothing at all when plans is null or empty, so callers may pass an unfiltered group and
 * get no layout space for it.
 */
@Composable
fun OnDemandPurchaseButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    plans: List<PricingPlan>?,
    purchaseType: PurchaseType,
    ownsProduct: Boolean?,
    onDigitalTitleSelected: (PricingPlan?) -> Unit,
) {
    if (!plans.isNullOrEmpty()) {
        val context = LocalContext.current
        // Remembered across recompositions so the reminder stays open once the click sets it;
        // bundleReminderDialog reads this state to decide whether to show.
        val showAlreadyOwnDialog = remember { mutableStateOf(false) }

        // Shared by the reminder's confirm path and the direct click path so both open an
        // identical dialog; the boolean argument is true only for Rent.
        fun showDigitalDialog() {
            val dialog = DigitalFormatDialog(context, plans, purchaseType == PurchaseType.Rent, onDigitalTitleSelected)
            dialog.showIfResumed()
        }

        // Confirming the reminder still opens the format dialog.
        bundleReminderDialog(showAlreadyOwnDialog) {
            showDigitalDialog()
        }

        RedboxButton(
            onClick = {
                if (ownsProduct == true) {
                    showAlreadyOwnDialog.value = true
                } else {
                    showDigitalDialog()
                }
            },
            modifier = modifier,
            enabled = enabled
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                // The basePrice reference is constrained only when a discount is shown; otherwise
                // it stays unused.
                val (title, basePrice, price) = createRefs()

                val buttonTitle =
                    if (purchaseType == PurchaseType.Rent) context.getString(R.string.digitalCheckoutRentButtonText)
                    else context.getString(R.string.digitalCheckoutBuyButtonText)
                PrimaryText(
                    text = buttonTitle,
                    modifier = Modifier.constrainAs(title) {
                        start.linkTo(parent.start, 24.dp)
                    },
                    style = AppColors.primaryTextStyle().copy(fontWeight = FontWeight.Bold),
                    alpha = 0.95f
                )
                // Picks the cheapest plan to advertise; for plans priced 3.99 and 5.99 this is the
                // 3.99 plan. It cannot yield null here because plans was checked non-empty above.
                plans.minByOrNull { it.price!! }?.let { minPricingPlan ->
                    var priceText = NumberFormat.getCurrencyInstance(Locale.US).format(minPricingPlan.price)
                    // The plus sign marks the shown amount as a starting price when
                    // doesPricingPlansHaveDifferentPrices reports true for the group.
                    if (plans.doesPricingPlansHaveDifferentPrices()) {
                        priceText += "+"
                    }

                    PrimaryText(
                        text = priceText,
                        modifier = Modifier.constrainAs(price) {
                            end.linkTo(parent.end, 24.dp)
                        },
                        style = AppColors.primaryTextStyle(),
                        alpha = 0.95f
                    )
                    // A discount is shown only when price and basePrice differ. For example, a
                    // price of 3.99 with a base of 5.99 renders a faded, struck-through "$5.99"
                    // next to "$3.99".
                    if (minPricingPlan.price != minPricingPlan.basePrice) {
                        val basePriceText = NumberFormat.getCurrencyInstance(Locale.US).format(minPricingPlan.basePrice)
                        PrimaryText(
                            text = basePriceText,
                            modifier = Modifier.constrainAs(basePrice) {
                                // Anchored 6dp left of the price and vertically centred in the
                                // button, so it sits beside the price rather than under the title.
                                end.linkTo(price.start, 6.dp)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                            style = AppColors.strikethroughTextStyle(),
                            alpha = 0.5f,
                            strikethrough = true
                        )
                    }
                }
            }
        }
    }
}

/**
 * The whole layout renders nothing unless three conditions hold: the product has no lockerContext,
 * its orderable plans are non-empty and isAvailableForPurchase returns true. A null product fails
 * the second check and so shows nothing.
 */
@Composable
fun OnDemandButtonsLayout(
    enabled: Boolean,
    product: Product?,
    navController: NavController,
    onDigitalTitleSelected: (PricingPlan?) -> Unit
) {
    if (product?.lockerContext == null && !product?.orderablePricingPlan.isNullOrEmpty()
        && product?.isAvailableForPurchase() == true
    ) {
        // Read on every recomposition; when false, no purchase buttons are built and only the text
        // button below is shown.
        val showOnDemandRow = RemoteConfig.getConfigValues().testingFlags.onDemandRowEnabled
        if (showOnDemandRow) {
            val screenOrientation = LocalConfiguration.current
            // Tablets get one row of equal-width buttons; other devices get a column where each
            // button takes its own modifier width.
            if (screenOrientation.isTablet) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    val rentPricingPlan =
                        product?.orderablePricingPlan?.getPricingPlansByPurchaseType(PurchaseType.Rent.name)
                    if (!rentPricingPlan.isNullOrEmpty()) {
                        // Where it is possible for both to show Rent will be first, followed by Buy, we are weighting and setting 1 so the buttons are equal size.
                        OnDemandPurchaseButton(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .weight(1f),
                            enabled = enabled,
                            plans = rentPricingPlan,
                            purchaseType = PurchaseType.Rent,
                            onDigitalTitleSelected = onDigitalTitleSelected,
                            ownsProduct = product.userOwnsProductFromBundle()
                        )
                    }

                    val buyPricingPlan =
                        product?.orderablePricingPlan?.getPricingPlansByPurchaseType(PurchaseType.Buy.name)
                    // Weighted spacers keep each present button at half the row width. With only
                    // Rent, the spacer after it fills the right half. With only Buy, the Buy
                    // button comes first and the spacer after the Buy block fills the right half.
                    // So a lone button always sits on the left.
                    if (!buyPricingPlan.isNullOrEmpty()) {
                        OnDemandPurchaseButton(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .weight(1f),
                            enabled = enabled,
                            plans = buyPricingPlan,
                            purchaseType = PurchaseType.Buy,
                            onDigitalTitleSelected = onDigitalTitleSelected,
                            ownsProduct = product.userOwnsProductFromBundle()
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }

                    // If Rent plans are null, but we need to fill a column for Buy rendering still. add a spacer.
                    if (rentPricingPlan.isNullOrEmpty()) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            } else {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val rentPricingPlan =
                        product?.orderablePricingPlan?.getPricingPlansByPurchaseType(PurchaseType.Rent.name)
                    // Passed without an emptiness check because OnDemandPurchaseButton renders
                    // nothing for a null or empty list, so a missing Rent group adds no padding.
                    OnDemandPurchaseButton(
                        modifier = Modifier
                            .padding(top = 8.dp),
                        enabled = enabled,
                        plans = rentPricingPlan,
                        purchaseType = PurchaseType.Rent,
                        onDigitalTitleSelected = onDigitalTitleSelected,
                        ownsProduct = product.userOwnsProductFromBundle()
                    )

                    val buyPricingPlan =
                        product?.orderablePricingPlan?.getPricingPlansByPurchaseType(PurchaseType.Buy.name)
                    OnDemandPurchaseButton(
                        modifier = Modifier
                            .padding(top = 8.dp),
                        enabled = enabled,
                        plans = buyPricingPlan,
                        purchaseType = PurchaseType.Buy,
                        onDigitalTitleSelected = onDigitalTitleSelected,
                        ownsProduct = product.userOwnsProductFromBundle()
                    )
                }
            }
        } else {
            // Context is captured here because the onClick lambda runs outside composition, where
            // LocalContext cannot be read.
            val context = LocalContext.current
            MaterialTheme {
                // The button has empty content, so only its 50dp height and click area are
                // visible. The click navigates to a bottom dialog fragment, passing the
                // how-to-watch text as its argument.
                TextButton(onClick = {
                    navController.navigate(
                        R.id.action_global_navigate_to_customTextBottomDialogFragment,
                        CustomTextBottomDialogFragment.createArguments(context.getString(R.string.how_to_watch_on_demand_answered))
                    )
                }, modifier = Modifier
                    .height(50.dp),
                    content = {})
            }
        }
    }
}
